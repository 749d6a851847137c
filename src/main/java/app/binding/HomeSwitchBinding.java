package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.AdminViewModel;

/**
 * Binding base for the admin screen, with a switch and an included header. The header is its own
 * ImageLabelBinding, so its url and label are set through that binding.
 */
public abstract class HomeSwitchBinding extends ViewDataBinding {
    public AdminViewModel mViewModel;
    public final LinearLayout logoRow;
    public final LinearLayout resetRow;
    public final SwitchCompat switchView;
    public final LinearLayout reportRow;
    public final ImageLabelBinding header;
    public HomeSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout logoRow, LinearLayout resetRow, SwitchCompat switchView, LinearLayout reportRow, ImageLabelBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoRow = logoRow;
        this.resetRow = resetRow;
        this.switchView = switchView;
        this.reportRow = reportRow;
        this.header = header;
    }
    public abstract void bindViewModel(com.i2i.itanker.viewmodel.AdminViewModel viewModel);
}
