/*
 * Each delivered list of Reprint records becomes a new RowAdapter on the report list; RowAdapter
 * inflates list_report through data binding into RowHolders and binds each row's record by
 * position. No layout manager is set here, so the report list needs one before rows can show.
 */
package observers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReportBinding;
import app.binding.ReprintBindingBase;

import com.i2i.itanker.R;
import com.i2i.itanker.model.Reprint;

import java.util.List;

/**
 * Shows the report's exits of the chosen date, one list_report row each (vendor, vehicle,
 * commodity, capacity).
 */
public final class ReportListObserver implements Observer<List<Reprint>> {
    public final ReportBinding binding;

    public ReportListObserver(ReportBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(List<Reprint> reprints) {
        // A new adapter for each list, so all rows are rebuilt; an empty list shows none.
        binding.reportList.setAdapter(new RowAdapter(reprints));
    }

    public static final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        public final List<Reprint> reprints;

        public RowAdapter(List<Reprint> reprints) {
            this.reprints = reprints;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself; the inflated
            // binding is handed to the holder.
            return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_report, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            // The record is applied at once by executePendingBindings, so a recycled row shows no
            // stale values.
            holder.binding.setReprint(reprints.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // Size of the held list, read on each call.
            return reprints.size();
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ReprintBindingBase binding;

        public RowHolder(ReprintBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
