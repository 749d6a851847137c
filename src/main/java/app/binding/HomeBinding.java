/*
 * Binds the home dashboard views to a HomeViewModel. bindHomeViewModel (or setVariable) stores the
 * view model and sets bit 0x2, invalidateAll sets 0x4, and a change to the observed offlineCount
 * field sets 0x1 through onFieldChange; each path then asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views they cover. The logo and
 * the three text lines change on 0x2 or 0x4, while the offline count text and syncIcon change on
 * any of the three bits. mDirtyFlags is the state all these methods share, and every access to it
 * runs under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.HomeViewModel;

import app.bluetooth.ImageLoader;

public class HomeBinding extends HomeDashboardBinding {

    /**
     * Maps layout ids to slots 7 to 14 of the 15-slot array built by mapBindings. Slots 0 to 6 are
     * filled from the views the layout marks for binding, which is why the constructor clears
     * their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        sViewsWithIds.put(R.id.llay1, 7);
        sViewsWithIds.put(R.id.logout, 8);
        sViewsWithIds.put(R.id.tankerIn, 9);
        sViewsWithIds.put(R.id.tankerOut, 10);
        sViewsWithIds.put(R.id.reprintIn, 11);
        sViewsWithIds.put(R.id.reprintOut, 12);
        sViewsWithIds.put(R.id.adminIntent, 13);
        sViewsWithIds.put(R.id.report_card, 14);
    }
    // views
    public final TextView detailText;
    public final TextView offlineCountText;

    /**
     * Builds the slot array once and hands it to the private constructor. Its casts depend on each
     * slot holding the view type the layout puts there.
     */
    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only offlineCount, at local id 0, which
        // matches updateRegistration(0, …) and case 0 in onFieldChange. The order of these casts
        // must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1,
                (CardView) bindings[13],
                (ImageView) bindings[1],
                (LinearLayout) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[5],
                (CardView) bindings[14],
                (CardView) bindings[11],
                (CardView) bindings[12],
                (CardView) bindings[9],
                (CardView) bindings[10],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        // Clearing the tags that marked these views for binding leaves each view's tag free for
        // other use.
        this.logoImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        this.offlineCountText = (TextView) bindings[6];
        this.offlineCountText.setTag(null);
        this.syncIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Storing the binding under R.id.dataBinding lets the library find this object again from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        // Runs after every view field is assigned. It replaces the field initializer's all-ones
        // value of mDirtyFlags with 0x4, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 already covers everything 0x1 and 0x2 would
                // update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any bind request until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the state alone and returns
        // false. A value of another type fails the cast.
        if (BR.viewModel == variableId) {
            bindHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindHomeViewModel(HomeViewModel homeViewModel) {
        this.mHomeViewModel = homeViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the plain view model fields as well as offlineCount, and
            // updateRegistration in that pass moves the count listener to the new view model's
            // field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelOfflineCount((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModelOfflineCount(ObservableField<java.lang.Integer> HomeViewModelOfflineCount, int fieldId) {
        // ObservableField reports its changes with field id 0, so only that id sets 0x1 and
        // returns true to ask for a rebind.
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
        // Copying and clearing the flags in one locked step means a change that lands while the
        // views are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer homeViewModelOfflineCountValue = null;
        HomeViewModel homeViewModel = mHomeViewModel;
        boolean homeViewModelOfflineCountValueJavaLangIntegerHomeViewModelOfflineCountValueZero = false;
        java.lang.String homeViewModelCompanyNameSlashLocationName = null;
        java.lang.String homeViewModelEmail = null;
        java.lang.String homeViewModelOfflineCountValueJavaLangInteger = null;
        java.lang.String homeViewModelLocationName = null;
        java.lang.String homeViewModelCompanyLogo = null;
        java.lang.String homeViewModelUserName = null;
        java.lang.String homeViewModelCompanyName = null;
        ObservableField<java.lang.Integer> homeViewModelOfflineCount = null;
        java.lang.String homeViewModelCompanyNameSlash = null;
        int homeViewModelOfflineCountValueJavaLangIntegerHomeViewModelOfflineCountValueZeroViewVISIBLEViewGONE = 0;

        // Example: with only 0x1 set, the 0x6 block is skipped and just the count text and
        // syncIcon change; the name, email and logo views are not touched.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves every string null, so detailText becomes "null / null"
                // and the other text views and the logo get null. With companyName "Depot" and
                // locationName "East", detailText shows "Depot / East".
                if ((homeViewModel) != null) {
                    // read homeViewModel.email
                    homeViewModelEmail = homeViewModel.email;
                    // read homeViewModel.locationName
                    homeViewModelLocationName = homeViewModel.locationName;
                    // read homeViewModel.companyLogo
                    homeViewModelCompanyLogo = homeViewModel.companyLogo;
                    // read homeViewModel.userName
                    homeViewModelUserName = homeViewModel.userName;
                    // read homeViewModel.companyName
                    homeViewModelCompanyName = homeViewModel.companyName;
                }


                // read homeViewModel.companyName + " / "
                homeViewModelCompanyNameSlash = homeViewModelCompanyName + " / ";

                // read homeViewModel.companyName + " / " + homeViewModel.locationName
                homeViewModelCompanyNameSlashLocationName = homeViewModelCompanyNameSlash + homeViewModelLocationName;
            }


                // Read on every pass, including count-only passes, so the registration always
                // follows the current view model's field.
                if ((homeViewModel) != null) {
                    // read homeViewModel.offlineCount
                    homeViewModelOfflineCount = homeViewModel.offlineCount;
                }
                // Passing null here drops any earlier registration, which happens when the view
                // model or its offlineCount is null.
                updateRegistration(0, homeViewModelOfflineCount);


                // A null field or value counts as 0 for visibility but shows as the text "null".
                // For example, a count of 3 shows "3" with syncIcon VISIBLE, while 0 shows "0"
                // with syncIcon GONE.
                if (homeViewModelOfflineCount != null) {
                    // read homeViewModel.offlineCount.get()
                    homeViewModelOfflineCountValue = homeViewModelOfflineCount.get();
                }


                // read "" + homeViewModel.offlineCount.get()
                homeViewModelOfflineCountValueJavaLangInteger = "" + homeViewModelOfflineCountValue;


                // read homeViewModel.offlineCount.get() > 0, a null count counting as 0
                homeViewModelOfflineCountValueJavaLangIntegerHomeViewModelOfflineCountValueZero = (homeViewModelOfflineCountValue == null ? 0 : homeViewModelOfflineCountValue.intValue()) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(homeViewModelOfflineCountValueJavaLangIntegerHomeViewModelOfflineCountValueZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read homeViewModel.offlineCount.get() > 0 ? View.VISIBLE : View.GONE
                homeViewModelOfflineCountValueJavaLangIntegerHomeViewModelOfflineCountValueZeroViewVISIBLEViewGONE = ((homeViewModelOfflineCountValueJavaLangIntegerHomeViewModelOfflineCountValueZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only on 0x2 or 0x4. The plain getters are not observed, so later changes to
            // them appear only after bindHomeViewModel or invalidateAll.
            ImageLoader.load(this.logoImage, homeViewModelCompanyLogo);
            TextViewBindingAdapter.setText(this.detailText, homeViewModelCompanyNameSlashLocationName);
            TextViewBindingAdapter.setText(this.subtitleText, homeViewModelEmail);
            TextViewBindingAdapter.setText(this.titleText, homeViewModelUserName);
        }
        // Runs for any of the three bits, so the count text and syncIcon are refreshed on every
        // pass.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.offlineCountText, homeViewModelOfflineCountValueJavaLangInteger);
            this.syncIcon.setVisibility(homeViewModelOfflineCountValueJavaLangIntegerHomeViewModelOfflineCountValueZeroViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags  = 0xffffffffffffffffL;
}
