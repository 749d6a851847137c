package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.viewmodel.ReportViewModel;

/**
 * Base binding for the report layout. It holds the bound views, the included header binding and
 * the current ReportViewModel.
 */
public abstract class ReportBinding extends ViewDataBinding {

    public ReportBinding(Object bindingComponent, View root, int localFieldCount,
            Button submitButton, ConstraintLayout constraintLayout, LinearLayout lay,
            RecyclerView recycler, ImageLabelBinding imageLabelBinding, TextView empty,
            TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        // Field names differ from the parameters: contentLayout is constraintLayout, reportList is
        // recycler, header is imageLabelBinding, and statusText is empty.
        this.contentLayout = constraintLayout;
        this.reportList = recycler;
        this.header = imageLabelBinding;
        this.statusText = empty;
        this.dateText = dateText;
    }

    public final Button submitButton;

    public final ConstraintLayout contentLayout;

    public final RecyclerView reportList;

    public final ImageLabelBinding header;

    public final TextView statusText;

    public final TextView dateText;

    public ReportViewModel mReportViewModel;

    public abstract void setViewModel(ReportViewModel reportViewModel);
}
