/*
 * Holds the intro layout's image and version text views as final fields, fixed at construction, so
 * the subclass can fill them and callers can read them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IntroBindingBase extends ViewDataBinding {
    public final ImageView introImage;

    public final TextView versionText;

    public IntroBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView introImage, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.introImage = introImage;
        this.versionText = versionText;
    }
}
