/*
 * Binds the login screen to a LoginViewModel in both directions. Outward, executeBindings sets the
 * button and progress bar visibility from the observed loading flag and copies username and
 * password into the inputs. Inward, two InverseBindingListeners write each typed value back into
 * the view model. onFieldChange, setViewModel and invalidateAll only set bits 0x1, 0x2 and 0x4 in
 * mDirtyFlags and request a rebind, and executeBindings consumes those bits. The input watchers
 * are attached only on a full rebind (0x4), which the constructor triggers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.LoginViewModel;

public class LoginBindingImpl extends LoginBinding {

    /**
     * Ids mapped to slots 5 to 8 of the 9-slot array. Slots 0 to 4 hold the root and the views the
     * layout marks for binding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        sViewsWithIds.put(R.id.ll_logo, 5);
        sViewsWithIds.put(R.id.llTitle, 6);
        sViewsWithIds.put(R.id.appTitle, 7);
        sViewsWithIds.put(R.id.txtAppDetail, 8);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener usernameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username
            java.lang.String username = TextViewBindingAdapter.getTextString(usernameInput);
            // Reads the current view model on each change, so text typed after setViewModel goes
            // to the new one; with no view model the text is dropped.
            LoginViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.username = username;
            }
        }
    };
    public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            java.lang.String password = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.password = password;
            }
        }
    };

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: loading, at local id 0. Slots 3, 1, 2 and 4 are the button, the two
        // inputs and the progress bar, the binding-tagged views whose tags are cleared below.
        super(bindingComponent, root, 1,
            (TextView) bindings[7],
            (Button) bindings[3],
            (EditText) bindings[1],
            (EditText) bindings[2],
            (LinearLayout) bindings[5],
            (LinearLayout) bindings[6],
            (ProgressBar) bindings[4],
            (TextView) bindings[8]
        );
        this.loginButton.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.progressBar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 covers every update below, including attaching the text watchers, so it
                // replaces any other bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled; others return false without side effects.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 refreshes visibility and input text but not the watchers. The watchers read
            // mViewModel on each change, so they need no re-attach.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // ObservableBoolean reports changes with field id 0; that id alone sets 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change arriving mid-pass schedule its
        // own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUsername = null;
        int viewModelLoadingJavaLangBooleanFalseViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelLoadingJavaLangBoolean = false;
        boolean viewModelLoadingJavaLangBooleanFalse = false;
        ObservableBoolean viewModelLoading = null;
        java.lang.String viewModelPassword = null;
        LoginViewModel viewModel = mViewModel;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model or a null loading field, loading counts as false, so the
                // button shows and the progress bar is INVISIBLE.
                if ((viewModel) != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingJavaLangBoolean = viewModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingJavaLangBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingJavaLangBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read !viewModel.loading.get()
                viewModelLoadingJavaLangBooleanFalse = !viewModelLoadingJavaLangBoolean;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingJavaLangBooleanFalseViewVISIBLEViewINVISIBLE = ((viewModelLoadingJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // Username and password are copied only for 0x2 or 0x4, so a loading change alone
            // (0x1) never overwrites what the user has typed.
            if ((dirtyFlags & 0x6L) != 0) {

                if ((viewModel) != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.username;
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: loading true makes the button INVISIBLE and the progress bar VISIBLE; false
            // gives the reverse. INVISIBLE keeps each view's space in the layout.
            this.loginButton.setVisibility(viewModelLoadingJavaLangBooleanFalseViewVISIBLEViewINVISIBLE);
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These are plain fields that are not observed, so a later direct assignment to
            // viewModel.username shows only after setViewModel or invalidateAll.
            TextViewBindingAdapter.setText(this.usernameInput, viewModelUsername);
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // In a full rebind the inputs get their text above before the watchers are attached,
            // so on the first pass that text is not written back through them.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags  = 0xffffffffffffffffL;
}
