/*
 * Observer for the tanker list screen whose branch is fixed by kind at construction. The
 * binding-first constructor sets kind 2, the list branch, which installs a vertical
 * LinearLayoutManager on first use and then replaces the adapter with a new TankerListAdapter over
 * the delivered list.
 */
package fragments;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.TankerListBinding;
import app.ui.click.TankerListAdapter;

import com.i2i.itanker.fragment.TankerListFragment;
import com.i2i.itanker.model.Tanker;

import java.util.List;

/**
 * Observes the tanker list screen. Kind 0 shows the message and kind 1 the refresh error, each as a
 * toast; built with the binding first, it sets the tanker list as the RecyclerView's adapter.
 */
public final class TankerListObserver implements Observer<Object> {
    public final TankerListFragment fragment;
    public final TankerListBinding binding;
    /**
     * 0 and 1 mean toasts; every other value, including the 2 from the binding-first constructor,
     * means the list.
     */
    public final int kind;

    public TankerListObserver(TankerListFragment fragment, TankerListBinding binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.kind = kind;
    }

    public TankerListObserver(TankerListBinding binding, TankerListFragment fragment) {
        this(fragment, binding, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                Toast.makeText(fragment.requireContext(), (String) value, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // The value must be a Throwable; its message is shown as it is.
                Toast.makeText(fragment.requireContext(), ((Throwable) value).getMessage(), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Checked so that only the first list installs a layout manager and later lists
                // keep it.
                if (binding.recyclerView.getLayoutManager() == null) {
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                }
                // A new adapter for every list, so all rows are rebuilt; an empty list gives an
                // empty view.
                binding.recyclerView.setAdapter(new TankerListAdapter(fragment, (List<Tanker>) value));
        }
    }
}
