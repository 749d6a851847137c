/*
 * Abstract pair of an image view and a text view with two abstract setters, which
 * ImageLabelBindingImpl implements by storing the url and label in mUrl and mLabel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView text;
    public String mLabel;
    public String mUrl;
    public ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }

    public abstract void setLabel(String label);
    public abstract void setImageUrl(String url);
}
