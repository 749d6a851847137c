/*
 * Binds a url and a label to an image view and a text view. Each setter stores its value, sets its
 * dirty bit, notifies property listeners and requests a rebind. executeBindings then loads the
 * image only when the url or a full refresh is pending, and sets the text only when the label or a
 * full refresh is pending.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;

import app.bluetooth.ImageLoader;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageLabelBindingImpl extends ImageLabelBinding {

    /**
     * Bit 1 means label, bit 2 url and bit 4 full refresh. It starts with all bits set until the
     * constructor's invalidateAll sets 4.
     */
    public long mDirtyFlags = -1L;

    public ImageLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the text view and 2 the image view, with no
        // includes or id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because both inputs are plain strings pushed through setters, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.image.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.url == variableId) {
            setImageUrl((String) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(String url) {
        this.mUrl = url;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter called during this pass leave its bit for the
            // next pass.
            mDirtyFlags = 0L;
        }
        String label = mLabel;
        String url = mUrl;

        // Mask 6 means url or full refresh. Calling setLabel alone gives flags 1, and 1 & 6 is 0,
        // so a label change does not reload the image.
        if (((dirtyFlags & 6L) != 0)) {
            ImageLoader.load(this.image, url);
        }
        // Mask 5 means label or full refresh, so a url change alone leaves the text as it is.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.text, label);
        }
    }

}
