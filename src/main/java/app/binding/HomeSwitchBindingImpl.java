/*
 * Binds an AdminViewModel to the admin screen: the title text follows the keyboard status, the
 * switch follows the number-keyboard flag, and the included header gets the company logo url and
 * the role. Every change is recorded as a bit in mDirtyFlags, set by observable callbacks,
 * bindViewModel or invalidateAll. requestRebind then schedules executeBindings, which takes and
 * clears the bits and updates only the views whose mask matches. The header is a contained
 * binding: it is invalidated along with this one and executed at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.AdminViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HomeSwitchBindingImpl extends HomeSwitchBinding {

    /**
     * Describes the one included layout: slot 3 of the bindings array, inside the view in slot 0,
     * is filled by the custom_header layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"custom_header"}
                , new int[] {3}
                , new int[] {R.layout.custom_header});
        // Gives the three rows, which have ids but no bound expressions, slots 4 to 6 so
        // mapBindings can place them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.reset, 5);
        sViewsWithIds.put(R.id.tankerReport, 6);
    }

    public final TextView titleText;
    /**
     * Bit 0x1 means keyboard status changed, 0x2 header changed, 0x4 number-keyboard flag changed,
     * 0x8 new view model and 0x10 full refresh. It starts with all bits set until the
     * constructor's invalidateAll resets it to 0x10.
     */
    public long mDirtyFlags = -1L;

    public HomeSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 7-slot array: 0 is the root layout, 1 the title,
        // 2 the switch, 3 the header binding, and 4 to 6 the rows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (SwitchCompat) bindings[2]
                , (LinearLayout) bindings[6]
                , (ImageLabelBinding) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        // Clears the tags mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.switchView.setTag(null);
        // mark this binding as the container of the included header
        ViewDataBinding headerBinding = this.header;
        // As the container, this binding receives any rebind the header requests.
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 is in every mask executeBindings checks, so
            // all views refresh and any earlier bits add nothing.
            mDirtyFlags = 16L;
        }
        // The header keeps its own flags, so it must be invalidated separately to redraw its image
        // and label.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding has any bit set, or when the header still has its own work
            // queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under. A case that marks its bit
        // returns true, which asks for a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelKeyboardStatus((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeHeader((ImageLabelBinding) object, fieldId);
            }
            case 2: {
                return onChangeViewModelNumberKeyboardEnabled((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelKeyboardStatus(ObservableField<String> ViewModelKeyboardStatus, int fieldId) {
        // An ObservableField reports a new value with field id 0. Any other id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(ImageLabelBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberKeyboardEnabled(ObservableBoolean ViewModelNumberKeyboardEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel is refused with false, leaving the binding unchanged.
        if (BR.viewModel == variableId) {
            bindViewModel((AdminViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindViewModel(AdminViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in all three view masks, so a new view model refreshes the title, the
            // switch and the header in the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.i2i.itanker.viewmodel.AdminViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNumberKeyboardEnabled = null;
        java.lang.String viewModelKeyboardStatusGet = null;
        java.lang.String viewModelRole;
        boolean viewModelNumberKeyboardEnabledGet;
        java.lang.String viewModelCompanyLogo;

        // 0x1d is the union of the three masks below. When none of them match, the view-model
        // values stay null and false.
        if ((dirtyFlags & 0x1dL) != 0) {
                // The title mask 0x19 covers keyboard status, a new view model or a full refresh.
                // A keyboard-status change alone gives flags 0x1, which passes here but fails the
                // 0x18 and 0x1c checks, so only the title text is rewritten.
                if ((dirtyFlags & 0x19L) != 0) {
                        androidx.databinding.ObservableField<String> viewModelKeyboardStatus;
                        if (viewModel != null) {
                            // read viewModel.keyboardStatus
                            viewModelKeyboardStatus = viewModel.keyboardStatus;
                        } else {
                            viewModelKeyboardStatus = null;
                        }
                        // Ties this observable to slot 0, so its later changes return through
                        // onFieldChange as bit 0x1. Without a view model, null is passed here.
                        updateRegistration(0, viewModelKeyboardStatus);

                        if (viewModelKeyboardStatus != null) {
                            // read viewModel.keyboardStatus.get()
                            viewModelKeyboardStatusGet = viewModelKeyboardStatus.get();
                        } else {
                            viewModelKeyboardStatusGet = null;
                        }
                } else {
                        viewModelKeyboardStatusGet = null;
                }
                // role and companyLogo are plain fields, not observables. They refresh only on a
                // new view model or a full refresh, and they become null when there is no view
                // model.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                        // read viewModel.role and viewModel.companyLogo
                        viewModelRole = viewModel.role;
                        viewModelCompanyLogo = viewModel.companyLogo;
                } else {
                        viewModelRole = null;
                        viewModelCompanyLogo = null;
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.numberKeyboardEnabled
                            viewModelNumberKeyboardEnabled = viewModel.numberKeyboardEnabled;
                        }
                        // Slot 2 watches the number-keyboard flag. Without a view model the
                        // observable stays null and the switch reads false.
                        updateRegistration(2, viewModelNumberKeyboardEnabled);


                        if (viewModelNumberKeyboardEnabled != null) {
                            // read viewModel.numberKeyboardEnabled.get()
                            viewModelNumberKeyboardEnabledGet = viewModelNumberKeyboardEnabled.get();
                        } else {
                            viewModelNumberKeyboardEnabledGet = false;
                        }
                } else {
                        viewModelNumberKeyboardEnabledGet = false;
                }
        } else {
                viewModelCompanyLogo = null;
                viewModelRole = null;
                viewModelNumberKeyboardEnabledGet = false;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelKeyboardStatusGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            SwitchCompat switchView = this.switchView;
            // Skips setChecked when the switch already shows the value.
            if (switchView.isChecked() != viewModelNumberKeyboardEnabledGet) {
                switchView.setChecked(viewModelNumberKeyboardEnabledGet);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // These setters only set the header's own dirty bits; the header's views change when
            // executeBindingsOn runs below.
            this.header.setImageUrl(viewModelCompanyLogo);
            this.header.setLabel(viewModelRole);
        }
        // Runs on every pass, even when no bit of this binding touched the header, so values given
        // to the header's setters are applied here.
        executeBindingsOn(this.header);
    }
}
