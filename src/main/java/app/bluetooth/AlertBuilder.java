/*
 * Shows a custom dialog built from the alert_layout view, filled from public fields that the
 * caller sets before calling show(). show() inflates the layout and looks up its views. It copies
 * each non-null text and each number that isn't the -1 sentinel onto them, then wires each button
 * to DialogButtonClickListener when an action is set or to DismissClickListener when not. The
 * dialog is shown only while the activity is not finishing. Any exception on the way is caught and
 * dropped, so a failure shows nothing.
 */
package app.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.i2i.itanker.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AlertBuilder {
    public final Activity activity;

    /**
     * Passed to setCancelable and also read at click time: the positive button dismisses after its
     * action only when this is true.
     */
    public boolean cancelable;
    public String error;
    public String message;
    /**
     * Applied to all four sides of the image view; -1 keeps the layout's padding.
     */
    public int padding;
    /**
     * Applied to both the title and the description; -1 keeps the layout's colors.
     */
    public int textColor;
    public String title;

    public ClickAction positiveAction;
    public String positiveText;

    /**
     * A non-null negativeText is what makes the negative button visible; this action only decides
     * what a tap on it does.
     */
    public SecondaryClickAction negativeAction;
    public String negativeText;

    /**
     * Drawable resource for the image and color for the card; -1 in either keeps what the layout
     * defines.
     */
    public int icon = -1;
    public int cardBackground = -1;

    public AlertBuilder(Activity activity) {
        this.activity = activity;
        // These start at -1 so that show() leaves padding and text color alone unless the caller
        // sets them.
        this.textColor = -1;
        this.padding = -1;
    }

    public final void show() {
        try {
            View view = this.activity.getLayoutInflater().inflate(R.layout.alert_layout, null);
            Intrinsics.checkNotNullExpressionValue(view, "activity.layoutInflater.…ayout.alert_layout, null)");

            TextView titleView = view.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.txtTitle)");

            TextView descView = view.findViewById(R.id.txtdesc);
            Intrinsics.checkNotNullExpressionValue(descView, "view.findViewById(R.id.txtdesc)");

            TextView errorView = view.findViewById(R.id.txterr);
            Intrinsics.checkNotNullExpressionValue(errorView, "view.findViewById(R.id.txterr)");

            Button positiveButton = view.findViewById(R.id.btn);
            Intrinsics.checkNotNullExpressionValue(positiveButton, "view.findViewById(R.id.btn)");

            Button negativeButton = view.findViewById(R.id.btn_neg);
            Intrinsics.checkNotNullExpressionValue(negativeButton, "view.findViewById(R.id.btn_neg)");

            CardView cardView = view.findViewById(R.id.root);
            Intrinsics.checkNotNullExpressionValue(cardView, "view.findViewById(R.id.root)");

            ImageView imageView = view.findViewById(R.id.gifImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.findViewById(R.id.gifImageView)");

            String title = this.title;
            if (title != null) {
                titleView.setText(title);
            }

            String message = this.message;
            if (message != null) {
                descView.setText(message);
            }

            String error = this.error;
            if (error != null) {
                errorView.setText(error);
            }

            String positiveText = this.positiveText;
            if (positiveText != null) {
                positiveButton.setText(positiveText);
            }

            String negativeText = this.negativeText;
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                // With no negative text the button becomes INVISIBLE rather than GONE, so it still
                // takes up its space in the layout.
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                negativeButton.setVisibility(View.INVISIBLE);
            }

            if (this.cardBackground != -1) {
                cardView.setCardBackgroundColor(this.cardBackground);
            }

            int iconRes = this.icon;
            if (iconRes != -1) {
                imageView.setImageResource(iconRes);
            }

            int pad = this.padding;
            if (pad != -1) {
                imageView.setPadding(pad, pad, pad, pad);
            }

            int textColor = this.textColor;
            if (textColor != -1) {
                titleView.setTextColor(textColor);
                descView.setTextColor(this.textColor);
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setCancelable(this.cancelable);

            AlertDialog dialog = alertDialogBuilder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");

            // Listeners are attached after create() because they need the dialog in order to
            // dismiss it; variant 0 marks the positive button and 1 the negative.
            if (this.positiveAction != null) {
                positiveButton.setOnClickListener(new DialogButtonClickListener(this, dialog, 0));
            } else {
                positiveButton.setOnClickListener(new DismissClickListener(dialog, 0));
            }

            if (this.negativeAction != null) {
                negativeButton.setOnClickListener(new DialogButtonClickListener(this, dialog, 1));
            } else {
                negativeButton.setOnClickListener(new DismissClickListener(dialog, 1));
            }

            // FEATURE_NO_TITLE has to be requested before the dialog is shown.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = dialog.getWindow();
            // A dialog without a window throws here, and the catch below swallows it.
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Skips show() once the activity is finishing, so the dialog isn't attached to a
            // window that is going away.
            if (!this.activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }
}
