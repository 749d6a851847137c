/*
 * Binds the logo-setting screen to a SetLogoViewModel. Three observable fields enable the preview,
 * print and upload buttons and fill a status text, while the view model's title and logo string
 * feed an included header binding. Each source owns a bit in dirtyFlags. setViewModel,
 * invalidateAll and the onFieldChange handlers set bits and request a rebind. executeBindings
 * reads and clears the bits and updates only the views whose mask overlaps them. Observable fields
 * are registered again under local ids 0, 2 and 3 on each pass, so their set calls come back
 * through onFieldChange.
 */
package app.binding;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.SetLogoViewModel;

public class SetLogoBinding extends SetLogoBindingBase {

    /**
     * Places the custom_header layout, which is included in the root, at slot 5 of the ten-slot
     * binding array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 6 to 9 are views mapped by id; slots 0 to 4 are tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"custom_header"}, new int[]{5}, new int[]{R.layout.custom_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgsetting, 6);
        sViewsWithIds.put(R.id.selectedImg, 7);
        sViewsWithIds.put(R.id.previewImg, 8);
        sViewsWithIds.put(R.id.btn_gal, 9);
    }

    // Dirty bits: 0-3 observed fields and header, 4 view model, 5 rebind everything
    public long dirtyFlags = -1L;

    public SetLogoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SetLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 covers registration ids 0 to 3. The slot indices used here
        // must match sIncludes and sViewsWithIds.
        super(bindingComponent, root, 4, (Button) bindings[9], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[7], (ImageLabelBinding) bindings[5], (TextView) bindings[1]);
        this.previewButton.setTag(null);
        this.printLogoButton.setTag(null);
        this.uploadLogoButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the header's container, so the header's rebind requests go through
        // this binding.
        setContainedBinding(this.headerBinding);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with bit 32, which every mask below includes, so the first
        // pass runs every block.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during the pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean hasSelectedLogo = false;
        boolean hasLogoBitmap = false;
        String title = null;
        String companyLogo = null;
        String printerStatusGet = null;
        SetLogoViewModel setLogoViewModel = this.viewModel;
        // 61 covers every bit except the header's (2), so a header-only change skips reading the
        // view model. Each inner mask includes 16 and 32, so a new view model or invalidateAll
        // reruns all reads. For example, a Uri change alone gives flags 1, which matches only mask
        // 49.
        if ((61 & dirtyFlags) != 0) {
            if ((49 & dirtyFlags) != 0) {
                ObservableField<Uri> selectedLogoUri = setLogoViewModel != null ? setLogoViewModel.selectedLogoUri : null;
                updateRegistration(0, selectedLogoUri);

                // The preview button is enabled only when a selected Uri exists. A null view model or
                // field disables it.
                hasSelectedLogo = (selectedLogoUri != null ? selectedLogoUri.get() : null) != null;
            }
            // title and companyLogo are plain fields, read only when the view model is set or
            // everything is invalidated. Later changes to them show up only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 48) != 0) {
                if (setLogoViewModel != null) {
                    title = setLogoViewModel.title;
                    companyLogo = setLogoViewModel.companyLogo;
                }
            }
            if ((52 & dirtyFlags) != 0) {
                ObservableField<Bitmap> logoBitmap = setLogoViewModel != null ? setLogoViewModel.logoBitmap : null;
                updateRegistration(2, logoBitmap);

                // The print and upload buttons are enabled only while a bitmap is present.
                hasLogoBitmap = (logoBitmap != null ? logoBitmap.get() : null) != null;
            }
            if ((56 & dirtyFlags) != 0) {
                ObservableField<String> printerStatus = setLogoViewModel != null ? setLogoViewModel.printerStatus : null;
                // A null view model or field leaves the status null, which clears the text.
                updateRegistration(3, printerStatus);
                if (printerStatus != null) {
                    printerStatusGet = printerStatus.get();
                }
            }
        }
        if ((dirtyFlags & 49) != 0) {
            this.previewButton.setEnabled(hasSelectedLogo);
        }
        if ((dirtyFlags & 52) != 0) {
            this.printLogoButton.setEnabled(hasLogoBitmap);
            this.uploadLogoButton.setEnabled(hasLogoBitmap);
        }
        if ((dirtyFlags & 48) != 0) {
            this.headerBinding.setLabel(title);
            this.headerBinding.setImageUrl(companyLogo);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.titleText, printerStatusGet);
        }
        // Runs on every pass, so the header's own pending changes are applied even when no bit
        // here matches.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (headerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings; id 1 is the header
        // binding.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectedLogoUri((ObservableField<Uri>) object, fieldId);
            case 1:
                return onChangeHeaderBinding((ImageLabelBinding) object, fieldId);
            case 2:
                return onChangeViewModelLogoBitmap((ObservableField<Bitmap>) object, fieldId);
            case 3:
                return onChangeViewModelPrinterStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedLogoUri(ObservableField<Uri> object, int fieldId) {
        // fieldId 0 is the whole-object change that an ObservableField sends from set. Other ids
        // are ignored and reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(ImageLabelBinding object, int fieldId) {
        // Bit 2 lies outside mask 61, so a header change only requests a pass that reaches
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLogoBitmap(ObservableField<Bitmap> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrinterStatus(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; the cast throws if an object of another type is
        // passed.
        if (BR.viewModel == variableId) {
            setViewModel((SetLogoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SetLogoViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
