/*
 * Declares the view references and the view model slot for a tanker-creation form: spinners for
 * building, tanker type and vendor, cancel and submit buttons, and an included header binding. A
 * subclass supplies the mapped views to the constructor and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.TankerCreateViewModel;

public abstract class TankerCreateBindingBase extends ViewDataBinding {
    public final Spinner buildingSpinner;

    public final Button cancelButton;

    public final Button submitButton;

    /**
     * Binding of the included header layout, passed in as imageLabelBinding.
     */
    public final ImageLabelBinding headerBinding;

    public final Spinner tankerTypeSpinner;

    public final Spinner vendorSpinner;

    /**
     * Kept apart from setViewModel, which subclasses implement; assigning the field alone does not
     * call that method.
     */
    public TankerCreateViewModel viewModel;

    public TankerCreateBindingBase(Object bindingComponent, View root, int localFieldCount, Spinner buildingSpinner, Button cancelButton, Button submitButton, ScrollView scrollView, LinearLayout container, ImageLabelBinding imageLabelBinding, Spinner tankerTypeSpinner, Spinner vendorSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.buildingSpinner = buildingSpinner;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.headerBinding = imageLabelBinding;
        this.tankerTypeSpinner = tankerTypeSpinner;
        this.vendorSpinner = vendorSpinner;
    }

    public abstract void setViewModel(TankerCreateViewModel viewModel);
}
