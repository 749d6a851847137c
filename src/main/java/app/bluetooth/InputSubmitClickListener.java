/*
 * Submits the text of an input field shown in a dialog. Non-empty text hides the keyboard, closes
 * the dialog and goes to the listener. Empty text shows a toast and leaves the dialog open.
 */
package app.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class InputSubmitClickListener implements View.OnClickListener {

    public final TextView input;
    public final Activity activity;
    public final AlertDialog dialog;
    public final ImageLoader.Input.InputResultListener listener;

    public InputSubmitClickListener(TextView input, Activity activity, AlertDialog dialog, ImageLoader.Input.InputResultListener listener) {
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Throws before any other step if input, activity or listener is null.
        Intrinsics.checkNotNullParameter(input, "$edt");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        boolean hasText = true;
        // Only the length counts, so whitespace such as three spaces is submitted as text.
        if (input.getText().toString().length() <= 0) {
            hasText = false;
        }
        if (hasText) {
            // Keeps the keyboard from staying up after the dialog closes.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.dismiss();
            // Reads the text again after dismissal and hands the full string to the listener
            // unchanged.
            listener.onInput(input.getText().toString());
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "Can't Submit", Toast.LENGTH_SHORT).show();
    }
}
