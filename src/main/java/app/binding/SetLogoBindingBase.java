/*
 * Declares the view references and the view model slot of the logo-setting layout. A subclass
 * passes the mapped views to the constructor and implements setViewModel to mark the binding dirty
 * and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.SetLogoViewModel;

public abstract class SetLogoBindingBase extends ViewDataBinding {
    public final Button galleryButton;

    public final Button previewButton;

    public final Button printLogoButton;

    public final Button uploadLogoButton;

    public final ImageView settingImage;

    public final ImageView previewImage;

    public final ImageView selectedImage;

    /**
     * Binding of the included header layout, passed in as imageLabelBinding; the header's views
     * are driven through this object.
     */
    public final ImageLabelBinding headerBinding;

    public final TextView titleText;

    /**
     * Public and mutable. Assigning it directly sets no dirty bit and requests no rebind, while
     * setViewModel does both.
     */
    public SetLogoViewModel viewModel;

    public SetLogoBindingBase(Object bindingComponent, View root, int localFieldCount, Button galleryButton, Button previewButton, Button printLogoButton, Button uploadLogoButton, ImageView settingImage, ImageView previewImage, ImageView selectedImage, ImageLabelBinding imageLabelBinding, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.galleryButton = galleryButton;
        this.previewButton = previewButton;
        this.printLogoButton = printLogoButton;
        this.uploadLogoButton = uploadLogoButton;
        this.settingImage = settingImage;
        this.previewImage = previewImage;
        this.selectedImage = selectedImage;
        this.headerBinding = imageLabelBinding;
        this.titleText = titleText;
    }

    public abstract void setViewModel(SetLogoViewModel viewModel);
}
