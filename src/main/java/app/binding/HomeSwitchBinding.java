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
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final SwitchCompat switchView;
    public final LinearLayout thirdRow;
    public final ImageLabelBinding header;
    public HomeSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstRow, LinearLayout secondRow, SwitchCompat switchView, LinearLayout thirdRow, ImageLabelBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.switchView = switchView;
        this.thirdRow = thirdRow;
        this.header = header;
    }
    public abstract void bindViewModel(com.i2i.itanker.viewmodel.AdminViewModel viewModel);
}
