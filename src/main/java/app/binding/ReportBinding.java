/*
 * Abstract base for the report screen binding. It keeps the submit button, content layout, list,
 * included header binding and two text views as fields, and holds the ReportViewModel that the
 * subclass's setViewModel stores.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.viewmodel.ReportViewModel;

public abstract class ReportBinding extends ViewDataBinding {

    public ReportBinding(Object bindingComponent, View root, int localFieldCount,
            Button submitButton, ConstraintLayout contentLayout, LinearLayout lay,
            RecyclerView reportList, ImageLabelBinding header, TextView statusText,
            TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.reportList = reportList;
        this.header = header;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    public final Button submitButton;

    public final ConstraintLayout contentLayout;

    public final RecyclerView reportList;

    /**
     * A separate binding for the included header layout. ReportBindingImpl links it with
     * setContainedBinding, fills its label and image, and runs its bindings in the same pass.
     */
    public final ImageLabelBinding header;

    public final TextView statusText;

    public final TextView dateText;

    /**
     * Replaced by ReportBindingImpl.setViewModel and read afresh at the start of each
     * executeBindings.
     */
    public ReportViewModel mReportViewModel;

    public abstract void setViewModel(ReportViewModel reportViewModel);
}
