/*
 * Adapts a fixed list of TankerInOut records to RecyclerView rows, inflating each row through data
 * binding and giving the fragment to every holder so that taps can use it.
 */
package app.ui.click;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.R;
import com.i2i.itanker.model.TankerInOut;

import java.util.List;

/**
 * The open entries' rows; TankerInListObserver sets a new one each time the shown list changes.
 */
public final class TankerInListAdapter extends RecyclerView.Adapter<TankerInOutHolder> {
    public final Fragment fragment;
    /**
     * Held as given, and nothing here notifies the view of changes, so a new list needs a new
     * adapter.
     */
    public final List<TankerInOut> tankerInOuts;

    public TankerInListAdapter(Fragment fragment, List<TankerInOut> tankerInOuts) {
        this.fragment = fragment;
        this.tankerInOuts = tankerInOuts;
    }

    @Override
    public TankerInOutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        return new TankerInOutHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_tanker_in, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(TankerInOutHolder holder, int position) {
        holder.bind(tankerInOuts.get(position));
    }

    @Override
    public int getItemCount() {
        return tankerInOuts.size();
    }
}
