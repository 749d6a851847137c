package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.TankerCreateViewModel;

/**
 * Holds the spinners, the buttons and the header binding of the tanker creation screen, plus the
 * current view model.
 */
public abstract class TankerCreateBindingBase extends ViewDataBinding {
    public final Spinner tankerTypeSpinner;

    public final Button saveButton;

    public final Button submitButton;

    public final ImageLabelBinding headerBinding;

    public final Spinner fuelTypeSpinner;

    public final Spinner brandSpinner;

    public TankerCreateViewModel viewModel;

    /**
     * Only the spinners, the buttons and the header binding are kept as fields.
     */
    public TankerCreateBindingBase(Object bindingComponent, View root, int localFieldCount, Spinner tankerTypeSpinner, Button saveButton, Button cancelButton, ScrollView scrollView, LinearLayout container, ImageLabelBinding imageLabelBinding, Spinner fuelTypeSpinner, Spinner brandSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.tankerTypeSpinner = tankerTypeSpinner;
        this.saveButton = saveButton;
        this.submitButton = cancelButton;
        this.headerBinding = imageLabelBinding;
        this.fuelTypeSpinner = fuelTypeSpinner;
        this.brandSpinner = brandSpinner;
    }

    /**
     * A subclass stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(TankerCreateViewModel viewModel);
}
