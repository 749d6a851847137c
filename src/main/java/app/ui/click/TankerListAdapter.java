/*
 * Turns a list of Tanker records into list_tanker rows, each inflated through data binding and
 * wrapped in a TankerHolder that also gets the owning fragment. The list is kept as given and
 * nothing here notifies of changes to it, so a changed list needs a new adapter.
 */
package app.ui.click;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.R;
import com.i2i.itanker.model.Tanker;

import java.util.List;

/**
 * The tanker list's rows; TankerListObserver sets a new one each time the shown list changes.
 */
public final class TankerListAdapter extends RecyclerView.Adapter<TankerHolder> {
    public final Fragment fragment;
    public final List<Tanker> tankers;

    public TankerListAdapter(Fragment fragment, List<Tanker> tankers) {
        this.fragment = fragment;
        this.tankers = tankers;
    }

    @Override
    public TankerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; the fragment is
        // passed on to each holder.
        return new TankerHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_tanker, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(TankerHolder holder, int position) {
        holder.bind(tankers.get(position));
    }

    @Override
    public int getItemCount() {
        // Read from the held list on every call, so an empty list gives an empty view.
        return tankers.size();
    }
}
