/*
 * Keeps the admin number-keyboard switch, its shown status and the stored setting in step. Each
 * change puts "Enabled" or "Disabled" into the view model's keyboardStatus and saves the checked
 * state in the session under isNumberKeyboard.
 */
package app.fragments.hilt;

import android.widget.CompoundButton;

import androidx.databinding.ObservableField;

import com.i2i.itanker.fragment.AdminFragment;
import com.i2i.itanker.viewmodel.AdminViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AdminNumberKeyboardListener implements CompoundButton.OnCheckedChangeListener {
    public final AdminFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AdminFragment adminFragment = this.fragment;
        Intrinsics.checkNotNullParameter(adminFragment, "this$0");
        AdminViewModel viewModel = adminFragment.getViewModel();
        ObservableField<String> keyboardStatus = viewModel.keyboardStatus;
        String status = "Disabled";
        if (isChecked) {
            status = "Enabled";
        }
        // set() notifies observers only when the value changes
        if (status != keyboardStatus.get()) {
            keyboardStatus.set(status);
        }
        // The setting is written on every change, even when the status text did not need updating.
        viewModel.session.writeBoolean("isNumberKeyboard", isChecked);
    }

    public AdminNumberKeyboardListener(AdminFragment adminFragment) {
        this.fragment = adminFragment;
    }
}
