/*
 * Binds the report screen to a ReportViewModel and drives the included header binding.
 * onFieldChange turns a change in one observed source into its dirty bit, and setViewModel and
 * invalidateAll set their bits directly. executeBindings takes the bits, reads only the sources
 * they touch, and re-registers listeners on the current objects. It then updates the affected
 * views: content and loading bar visibility, the submit button and empty-list text, the two status
 * texts, and the header's label and image. The header binding is invalidated, checked for pending
 * work and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.ReportViewModel;

import java.util.List;

/**
 * Dirty bits: 0x1 loading, 0x2 header, 0x4 printerStatus, 0x8 reportDate, 0x10 reprintList, 0x20 view
 * model replaced, 0x40 full rebind. The submit button is enabled only when the list is non-empty
 * and nothing is loading.
 */
public class ReportBindingImpl extends ReportBinding {

    /**
     * Slot 0, the root, includes the custom_header layout; its binding lands in slot 7 of the
     * 10-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"custom_header"}, new int[]{7}, new int[]{R.layout.custom_header});
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 are found by id. The rest come from the binding-tagged views and the
        // include.
        sViewsWithIds.put(R.id.layHeader, 8);
        sViewsWithIds.put(R.id.recycle, 9);
    }

    // views
    public final TextView noDataText;
    public final ProgressBar loadingBar;

    public ReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 5 gives local ids 0 loading, 1 header, 2 printerStatus, 3 reportDate and 4
        // reprintList. Cast indexes must match the layout slots.
        super(bindingComponent, root, 5,
                (Button) bindings[6],
                (ConstraintLayout) bindings[3],
                (LinearLayout) bindings[8],
                (RecyclerView) bindings[9],
                (ImageLabelBinding) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
        this.submitButton.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.noDataText = (TextView) bindings[4];
        this.noDataText.setTag(null);
        this.loadingBar = (ProgressBar) bindings[5];
        this.loadingBar.setTag(null);
        // Makes this binding the header's containing binding, so a rebind the header asks for goes
        // through this one.
        setContainedBinding(this.header);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone reaches every update block, since each mask in executeBindings includes
            // it. The header gets its own full invalidation.
            mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the header still counts, because executeBindings runs the header
        // too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ReportViewModel viewModel) {
        this.mReportViewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every read mask, so a new view model refreshes all views and moves each
            // listener to its fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order given in the constructor; an id outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeHeader((ImageLabelBinding) object, fieldId);
            case 2:
                return onChangeViewModelPrinterStatus((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelReportDate((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelReprintList((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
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

    private boolean onChangeViewModelPrinterStatus(ObservableField<java.lang.String> viewModelPrinterStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReportDate(ObservableField<java.lang.String> ViewModelReportDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReprintList(androidx.lifecycle.MutableLiveData ViewModelReprintList, int fieldId) {
        // Once updateLiveDataRegistration has attached the observer, LiveData value changes arrive
        // with field id 0 and set 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock; bits set during the pass wait for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCompanyLogo = null;
        boolean viewModelLoadingJavaLangBoolean = false;
        boolean viewModelLoadingJavaLangBooleanNot = false;
        ObservableField<java.lang.String> viewModelPrinterStatus = null;
        ObservableField<java.lang.String> viewModelReportDate = null;
        java.lang.String viewModelReportTitle = null;
        ObservableBoolean viewModelLoading = null;
        List<?> viewModelReprintListGetValue = null;
        java.lang.String viewModelPrinterStatusGet = null;
        LiveData<? extends List<?>> viewModelReprintList = null;
        java.lang.String viewModelReportDateGet = null;
        ReportViewModel viewModel = mReportViewModel;
        boolean viewModelReprintListEmpty = false;
        boolean viewModelReprintListEmptyViewModelLoadingNotFalse = false;
        boolean viewModelReprintListEmptyTrueViewModelLoading = false;
        boolean viewModelReprintListEmptyTrueViewModelLoadingNot = false;
        int viewModelReprintListEmptyViewModelLoadingNotFalseViewVISIBLEViewGONE = 0;

        // 0x7d is every stored bit except 0x2, so a header change alone recomputes nothing here,
        // and only executeBindingsOn(header) at the end runs.
        if ((dirtyFlags & 0x7dL) != 0) {


            // With a null view model or a null loading field, loading counts as false.
            if ((dirtyFlags & 0x61L) != 0) {


                if ((viewModel) != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingJavaLangBoolean = viewModelLoading.get();
                }
                // The high bits set here only tag the branch in this local copy; they are never
                // stored back into mDirtyFlags.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelLoadingJavaLangBoolean) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.loading.get() ? View.INVISIBLE : View.VISIBLE
                viewModelLoadingViewINVISIBLEViewVISIBLE = ((viewModelLoadingJavaLangBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingJavaLangBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if ((viewModel) != null) {
                    // read viewModel.printerStatus
                    viewModelPrinterStatus = viewModel.printerStatus;
                }
                updateRegistration(2, viewModelPrinterStatus);


                if (viewModelPrinterStatus != null) {
                    // read viewModel.printerStatus.get()
                    viewModelPrinterStatusGet = viewModelPrinterStatus.get();
                }
            }
            // companyLogo and reportTitle are plain fields read only on 0x20 or 0x40, so later
            // assignments to them show only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                if ((viewModel) != null) {
                    // read viewModel.companyLogo
                    viewModelCompanyLogo = viewModel.companyLogo;
                    // read viewModel.reportTitle
                    viewModelReportTitle = viewModel.reportTitle;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if ((viewModel) != null) {
                    // read viewModel.reportDate
                    viewModelReportDate = viewModel.reportDate;
                }
                updateRegistration(3, viewModelReportDate);


                if (viewModelReportDate != null) {
                    // read viewModel.reportDate.get()
                    viewModelReportDateGet = viewModelReportDate.get();
                }
            }
            // This block also runs when loading changes, because the submit and empty-text rules
            // depend on both the list and loading.
            if ((dirtyFlags & 0x71L) != 0) {

                if ((viewModel) != null) {
                    // read viewModel.reprintList
                    viewModelReprintList = viewModel.reprintList;
                }
                updateLiveDataRegistration(4, viewModelReprintList);


                if (viewModelReprintList != null) {
                    // read viewModel.reprintList.getValue()
                    viewModelReprintListGetValue = viewModelReprintList.getValue();
                }


                // A null list value leaves the empty flag false, so the list counts as non-empty.
                // With loading false, the submit button is then enabled and noDataText is GONE.
                if (viewModelReprintListGetValue != null) {
                    // read viewModel.reprintList.getValue().isEmpty()
                    viewModelReprintListEmpty = viewModelReprintListGetValue.isEmpty();
                }
                if ((dirtyFlags & 0x71L) != 0) {
                    if (viewModelReprintListEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // the loading value is needed again for the empty-list branches
        if ((dirtyFlags & 0x8100L) != 0) {

            if ((viewModel) != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.loading;
            }
            updateRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingJavaLangBoolean = viewModelLoading.get();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModelLoadingJavaLangBoolean) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }

            // !loading is computed only for an empty list, the one case that uses it. For a
            // non-empty list it stays false and the ternary below does not pick it.
            if ((dirtyFlags & 0x100L) != 0) {

                // read !viewModel.loading.get()
                viewModelLoadingJavaLangBooleanNot = !viewModelLoadingJavaLangBoolean;
            }
        }

        // Examples: an empty list while not loading gives noDataText VISIBLE and submit disabled;
        // an empty list while loading gives noDataText GONE and submit disabled; two items while
        // not loading give submit enabled and noDataText GONE; two items while loading give submit
        // disabled.
        if ((dirtyFlags & 0x71L) != 0) {

            // read viewModel.reprintList.getValue().isEmpty() ? !viewModel.loading.get() : false
            viewModelReprintListEmptyViewModelLoadingNotFalse = ((viewModelReprintListEmpty) ? (viewModelLoadingJavaLangBooleanNot) : (false));
            // read viewModel.reprintList.getValue().isEmpty() ? true : viewModel.loading.get()
            viewModelReprintListEmptyTrueViewModelLoading = ((viewModelReprintListEmpty) ? (true) : (viewModelLoadingJavaLangBoolean));
            if ((dirtyFlags & 0x71L) != 0) {
                if (viewModelReprintListEmptyViewModelLoadingNotFalse) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


            // read !(viewModel.reprintList.getValue().isEmpty() ? true : viewModel.loading.get())
            viewModelReprintListEmptyTrueViewModelLoadingNot = !viewModelReprintListEmptyTrueViewModelLoading;


            // read (viewModel.reprintList.getValue().isEmpty() ? !viewModel.loading.get() : false) ? View.VISIBLE : View.GONE
            viewModelReprintListEmptyViewModelLoadingNotFalseViewVISIBLEViewGONE = ((viewModelReprintListEmptyViewModelLoadingNotFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x71L) != 0) {

            this.submitButton.setEnabled(viewModelReprintListEmptyTrueViewModelLoadingNot);
            this.noDataText.setVisibility(viewModelReprintListEmptyViewModelLoadingNotFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // While loading, the whole contentLayout is INVISIBLE and loadingBar is VISIBLE.
            // Otherwise contentLayout is VISIBLE and loadingBar is GONE.
            this.contentLayout.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
            this.loadingBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // Pushes the title and logo into the header binding; executeBindingsOn(header) below then
        // runs the header's pending bindings.
        if ((dirtyFlags & 0x60L) != 0) {

            this.header.setLabel(viewModelReportTitle);
            this.header.setImageUrl(viewModelCompanyLogo);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // statusText shows printerStatus, and dateText shows reportDate.
            TextViewBindingAdapter.setText(this.statusText, viewModelPrinterStatusGet);
        }
        // Example: with only 0x8 set, this is the one view updated here, apart from the header
        // pass.
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, viewModelReportDateGet);
        }
        // Runs last, so the header's label and image are applied in the same pass as this
        // binding's views.
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
