/*
 * Adapts a fixed list of Reprint items to RecyclerView rows, inflating each row through data
 * binding and handing the fragment to every holder so that taps can reach it.
 */
package app.ui.click;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.R;
import com.i2i.itanker.fragment.ReprintFragment;
import com.i2i.itanker.model.Reprint;

import java.util.List;

/**
 * The reprint list's rows; FragmentCallback sets a new one each time the shown list changes.
 */
public final class ReprintListAdapter extends RecyclerView.Adapter<ReprintFragmentHolder> {
    public final ReprintFragment fragment;
    /**
     * Held as given, and nothing here notifies the view of changes, so showing a different list
     * means setting a new adapter.
     */
    public final List<Reprint> reprints;

    public ReprintListAdapter(ReprintFragment fragment, List<Reprint> reprints) {
        this.fragment = fragment;
        this.reprints = reprints;
    }

    @Override
    public ReprintFragmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new ReprintFragmentHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_tanker_entries, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(ReprintFragmentHolder holder, int position) {
        holder.bind(reprints.get(position));
    }

    @Override
    public int getItemCount() {
        return reprints.size();
    }
}
