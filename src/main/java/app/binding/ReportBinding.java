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

    public ReportBinding(Object bindings, View root, int localFieldCount,
            Button submitButton, ConstraintLayout constraintLayout, LinearLayout lay,
            RecyclerView recycler, ImageLabelBinding imageLabelBinding, TextView empty,
            TextView totalText) {
        super(bindings, root, localFieldCount);
        this.submitButton = submitButton;
        // Field names differ from the parameters: rootLayout is constraintLayout, reportList is
        // recycler, header is imageLabelBinding, and emptyText is empty.
        this.rootLayout = constraintLayout;
        this.reportList = recycler;
        this.header = imageLabelBinding;
        this.emptyText = empty;
        this.totalText = totalText;
    }

    public final Button submitButton;

    public final ConstraintLayout rootLayout;

    public final RecyclerView reportList;

    public final ImageLabelBinding header;

    public final TextView emptyText;

    public final TextView totalText;

    public ReportViewModel mReportViewModel;

    public abstract void setViewModel(ReportViewModel reportViewModel);
}
