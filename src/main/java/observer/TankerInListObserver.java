/*
 * Each new list of open TankerInOut entries replaces the RecyclerView's adapter with a
 * TankerInListAdapter over that list; the first delivery also gives the view a
 * LinearLayoutManager, which later deliveries keep.
 */
package observer;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.TankerInListBindingBase;
import app.ui.click.TankerInListAdapter;

import com.i2i.itanker.fragment.TankerInListFragment;
import com.i2i.itanker.model.TankerInOut;

import java.util.List;

/**
 * Sets the open entries (all of them, or those the search kept) as the RecyclerView's adapter.
 */
public final class TankerInListObserver implements Observer<List<TankerInOut>> {
    public final TankerInListBindingBase binding;
    public final TankerInListFragment fragment;

    public TankerInListObserver(TankerInListBindingBase binding, TankerInListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<TankerInOut> tankerInOuts) {
        // A RecyclerView with no layout manager lays out no rows, so one is set here unless the
        // view already has one.
        if (binding.recyclerView.getLayoutManager() == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        }
        // A new adapter on every change rebuilds all rows; an empty list shows none.
        binding.recyclerView.setAdapter(new TankerInListAdapter(fragment, tankerInOuts));
    }
}
