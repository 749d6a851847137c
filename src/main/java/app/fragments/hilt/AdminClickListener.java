/*
 * Runs one of three admin-screen actions from a single View.OnClickListener, chosen by the kind
 * given at construction. Kind 0 navigates to the logo screen and kind 1 to the report screen. Any
 * other value opens a reset confirmation dialog. The dialog's Reset button is wired to
 * AdminHomeClickListener, which removes the token, so nothing changes until the user confirms.
 */
package app.fragments.hilt;

import android.app.AlertDialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.i2i.itanker.R;
import com.i2i.itanker.fragment.AdminFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AdminClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls through to the reset
     * dialog.
     */
    public final int kind;
    public final AdminFragment fragment;

    public AdminClickListener(AdminFragment adminFragment, int kind) {
        this.kind = kind;
        this.fragment = adminFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdminFragment fragmentForLogo = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForLogo, "this$0");
                NavHostFragment.findNavController(fragmentForLogo).navigate(R.id.admin_to_setlogo, null, null);
                return;
            case 1:
                AdminFragment fragmentForReport = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForReport, "this$0");
                NavHostFragment.findNavController(fragmentForReport).navigate(R.id.admin_to_report, null, null);
                return;
            default:
                AdminFragment fragmentForReset = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForReset, "this$0");
                // Cancel has a null listener, so it only closes the dialog; only Reset reaches
                // AdminHomeClickListener's kind-0 branch.
                new AlertDialog.Builder(fragmentForReset.getActivity()).setTitle("Reset?").setMessage("Are you sure to reset token number").setPositiveButton("Reset", new AdminHomeClickListener(fragmentForReset)).setNegativeButton("Cancel", null).show();
                return;
        }
    }
}
