/*
 * Abstract base for the login screen binding. It keeps the button, the two text inputs, the
 * progress bar and the footer text as fields, and holds the view model that the subclass's
 * setViewModel stores and its text listeners write into.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    public LoginBinding(Object bindingComponent, View root, int localFieldCount,
            TextView appTitle, Button loginButton, EditText usernameInput,
            EditText passwordInput, LinearLayout linearLayout, LinearLayout titleLayout,
            ProgressBar progressBar, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.progressBar = progressBar;
        this.footerText = footerText;
    }

    public final Button loginButton;

    public final EditText usernameInput;

    public final EditText passwordInput;

    public final ProgressBar progressBar;

    public final TextView footerText;

    /**
     * Not final: LoginBindingImpl.setViewModel replaces it, and executeBindings and the input
     * listeners each read whatever it holds at that moment.
     */
    public LoginViewModel mViewModel;

    public abstract void setViewModel(LoginViewModel viewModel);
}
