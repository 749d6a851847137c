/*
 * Closes one dialog on click, for AlertBuilder buttons that have no action. Every variant
 * dismisses the same dialog. Variants 0 and 1 first run a Kotlin null check on it, while any other
 * value calls dismiss directly.
 */
package app.bluetooth;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                AlertDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 1: {
                AlertDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }

    /**
     * The variant only picks a branch in onClick; every value stores the dialog the same way.
     */
    public DismissClickListener(AlertDialog dialog, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.dialog = dialog;
                return;
            default:
                this.dialog = dialog;
                return;
        }
    }
}
