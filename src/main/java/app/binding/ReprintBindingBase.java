/*
 * Holds the reprint variable shared with the concrete binding and declares setReprint, which the
 * subclass implements to store the value, mark it dirty and request a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.model.Reprint;

public abstract class ReprintBindingBase extends ViewDataBinding  {

    @Nullable
    public Reprint reprint;

    public static final int defaultIndex = 0;

    public ReprintBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setReprint(@Nullable Reprint reprint);
}
