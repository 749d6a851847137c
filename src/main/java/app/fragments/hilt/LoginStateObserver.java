/*
 * Turns observed login state into a short toast. The kind set at construction decides whether the
 * value is read as a message string or as an error whose localized message is shown.
 */
package app.fragments.hilt;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.binding.LoginBinding;

import com.i2i.itanker.fragment.LoginFragment;

/**
 * Shows the login screen's messages: kind 0 observes the view model's errorMessage (String), kind 1
 * its loginError (Throwable).
 */
public final class LoginStateObserver implements Observer<Object> {
    public final LoginFragment fragment;
    public final LoginBinding binding;
    public final int kind;

    public LoginStateObserver(LoginFragment fragment, LoginBinding binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        String message;
        switch (kind) {
            case 0:
                message = (String) value;
                break;
            // Any kind other than 0 casts the value to Throwable, so a value of another type
            // throws ClassCastException.
            default:
                Throwable error = (Throwable) value;
                // String.valueOf turns a missing localized message into the text "null", so an
                // error without a message still shows a toast; only a null value shows nothing.
                message = error == null ? null : String.valueOf(error.getLocalizedMessage());
                break;
        }
        if (message != null) {
            Toast.makeText(binding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
