/*
 * Runs an AlertBuilder button action, then decides whether to close the dialog. Variant 0 is the
 * positive button: it calls positiveAction when set and dismisses only if the builder is
 * cancelable, so a non-cancelable dialog stays open after that tap. Every other variant is the
 * negative button: it calls negativeAction when set and always dismisses. Actions are read from
 * the builder at click time, so field changes made after show() still apply.
 */
package app.bluetooth;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int variant;
    public final AlertBuilder owner;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                AlertBuilder alertBuilder = this.owner;
                AlertDialog alertDialog = this.dialog;
                Intrinsics.checkNotNullParameter(alertBuilder, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                ClickAction clickAction = alertBuilder.positiveAction;
                if (clickAction != null) {
                    clickAction.perform();
                }
                if (alertBuilder.cancelable) {
                    alertDialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                AlertBuilder alertBuilder = this.owner;
                AlertDialog alertDialog = this.dialog;
                Intrinsics.checkNotNullParameter(alertBuilder, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                SecondaryClickAction secondaryClickAction = alertBuilder.negativeAction;
                if (secondaryClickAction != null) {
                    secondaryClickAction.perform();
                }
                alertDialog.dismiss();
                return;
            }
        }
    }

    /**
     * Stores the same two references for every variant; only onClick branches on it.
     */
    public DialogButtonClickListener(AlertBuilder alertBuilder, AlertDialog alertDialog, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.owner = alertBuilder;
                this.dialog = alertDialog;
                return;
            default:
                this.owner = alertBuilder;
                this.dialog = alertDialog;
                return;
        }
    }
}
