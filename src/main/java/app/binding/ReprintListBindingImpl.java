/*
 * Keeps the reprint list screen's views in step with a ReprintListViewModel. Observers on isEmpty,
 * loading, printerStatus and the reprints LiveData set dirty bits through onFieldChange, and
 * setViewModel and invalidateAll set bits too. executeBindings takes a snapshot of the bits,
 * re-registers observers on the current model's fields, works out visibilities for the progress
 * bar, empty text and list, and applies each one only when its mask is dirty. Typing in
 * searchInput runs SearchTextWatcher, which rewrites reprints and isEmpty and so sets off the next
 * pass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.Reprint;
import com.i2i.itanker.viewmodel.ReprintListViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Binding for the reprint list screen. It shows or hides the list, progress bar and empty text
 * from the view model's observables, and it filters the list as the user types in the search box.
 */
public class ReprintListBindingImpl extends ReprintListBinding {

    /**
     * Static, so every instance maps its views with the same include table, built once below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // There are 7 binding slots: 0 root, 1 statusText, 2 searchInput, 3 reprintList, 4
        // progressBar, 5 emptyText and 6 the included custom_header.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The first argument 0 names the root view as the one holding the include tag.
        sIncludes.setIncludes(0, new String[]{"custom_header"}, new int[]{6}, new int[]{R.layout.custom_header});
    }

    // Dirty bits: 0-4 observed fields and header, 5 view model, 6 rebind everything
    public long dirtyFlags = -1L;

    /**
     * Taken from slot 4 in the constructor and shown only while loading is true.
     */
    public final ProgressBar progressBar;

    /**
     * Taken from slot 5 and visible only when isEmpty is true and loading is false.
     */
    public final TextView emptyText;

    /**
     * Null until a pass runs with a non-null view model. It is read and written only inside
     * executeBindings.
     */
    public SearchTextWatcher searchTextWatcher;

    /**
     * Entry point used at inflation. mapBindings walks root and returns a 7-element array indexed
     * by the slot numbers that sIncludes and the layout tags define.
     */
    public ReprintListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private ReprintListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 5 local fields has to match observer ids 0-4 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5, (EditText) bindings[2], (RecyclerView) bindings[3], (ImageLabelBinding) bindings[6], (TextView) bindings[1]);
        // The tags that mapBindings used to find these views are cleared once the views are
        // mapped.
        this.searchInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each cast must match the view type in that slot, or the constructor throws
        // ClassCastException.
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.emptyText = (TextView) bindings[5];
        this.emptyText.setTag(null);
        this.reprintList.setTag(null);
        // Makes the header a child of this binding, so its rebinds are driven by this binding's
        // passes.
        setContainedBinding(this.header);
        this.statusText.setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with bit 64, which every mask below includes, so the first pass
        // evaluates every branch.
        invalidateAll();
    }

    /**
     * Bits that the pass ORs into its local copy of dirtyFlags only steer later branches. They are
     * never written back to the field.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Take a snapshot of the bits and clear them under the lock. A change that arrives during
        // this pass sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        ReprintListViewModel reprintListViewModel = this.reprintViewModel;
        String printerStatusGet = null;
        String label = null;
        String imageUrl = null;
        SearchTextWatcher textWatcher = null;
        ObservableBoolean loading = null;
        boolean isEmptyGet = false;
        boolean isLoadingGet = false;
        boolean notLoading = false;
        boolean reprintsEmpty = false;
        // These start at 0, which is View.VISIBLE, but each is pushed to its view only under the
        // mask that also computes it.
        int progressBarVisibility = 0;
        int emptyTextVisibility = 0;
        int reprintListVisibility = 0;
        // 123 covers every source except the header bit 4, which only executeBindingsOn handles.
        if ((123 & dirtyFlags) != 0) {
            // 99 is isEmpty, loading, view model or rebind-all. Example: with isEmpty true,
            // loading changing to false sets bit 2, isEmpty is re-read as true, 4096 is set,
            // loading is read below as false, and the empty text becomes VISIBLE.
            if ((99 & dirtyFlags) != 0) {
                ObservableBoolean isEmpty = reprintListViewModel != null ? reprintListViewModel.isEmpty : null;
                // Registering even when the value is null drops the observer on the previous view
                // model's field after a view model swap.
                updateRegistration(0, isEmpty);

                if (isEmpty != null) {
                    isEmptyGet = isEmpty.get();
                }
                if ((99 & dirtyFlags) != 0) {
                    // 4096 records isEmpty as true and makes the block below read loading. 2048
                    // records false and is not tested again.
                    if (isEmptyGet) {
                        dirtyFlags = dirtyFlags | 4096;
                    } else {
                        dirtyFlags = dirtyFlags | 2048;
                    }
                }
            }
            // 114 is loading, reprints, view model or rebind-all. The reprint list visibility
            // depends on both loading and reprints.
            if ((114 & dirtyFlags) != 0) {
                loading = reprintListViewModel != null ? reprintListViewModel.loading : null;
                updateRegistration(1, loading);

                if (loading != null) {
                    isLoadingGet = loading.get();
                }
                if ((114 & dirtyFlags) != 0) {
                    // 1024 records loading as true. 512 records false and makes the later block
                    // read reprints.
                    if (isLoadingGet) {
                        dirtyFlags = dirtyFlags | 1024;
                    } else {
                        dirtyFlags = dirtyFlags | 512;
                    }
                }

                // Neither 16384 nor 8192 is tested later; they only mark the outcome.
                if ((98 & dirtyFlags) != 0) {
                    if (isLoadingGet) {
                        dirtyFlags = dirtyFlags | 16384;
                    } else {
                        dirtyFlags = dirtyFlags | 8192;
                    }
                }

                // This value is applied only when a bit in 98 is set, so the VISIBLE fallback is
                // never pushed to the view.
                progressBarVisibility = ((98 & dirtyFlags) != 0) ? (isLoadingGet ? View.VISIBLE : View.GONE) : View.VISIBLE;
            }
            if ((104 & dirtyFlags) != 0) {
                ObservableField<String> printerStatus = reprintListViewModel != null ? reprintListViewModel.printerStatus : null;

                // Observer id 3 ties later changes to printerStatus to bit 8 through
                // onFieldChange.
                updateRegistration(3, printerStatus);

                if (printerStatus != null) {
                    printerStatusGet = printerStatus.get();
                }
            }
            // 96 is only a view model swap or a full rebind. title and companyLogo are plain
            // fields with no observer, so they refresh only then.
            if ((96 & dirtyFlags) != 0) {
                if (reprintListViewModel != null) {
                    label = reprintListViewModel.title;
                    imageUrl = reprintListViewModel.companyLogo;
                    // Create one watcher and keep it. Only its viewModel is replaced, so the
                    // instance attached to searchInput stays the same.
                    if (searchTextWatcher == null) {
                        searchTextWatcher = new SearchTextWatcher();
                    }
                    textWatcher = searchTextWatcher;
                    textWatcher.viewModel = reprintListViewModel;
                }
            }
        }
        // Loading is read here only when isEmpty is true. If isEmpty is false, the empty text
        // stays hidden whatever loading holds.
        if ((dirtyFlags & 4096) != 0) {
            // Example: with only bit 1 dirty, the 114 block was skipped and loading is still null,
            // so it is fetched here. If loading is false, notLoading becomes true.
            if (reprintListViewModel != null) {
                loading = reprintListViewModel.loading;
            }
            updateRegistration(1, loading);
            if (loading != null) {
                isLoadingGet = loading.get();
            }
            if ((114 & dirtyFlags) != 0) {
                if (isLoadingGet) {
                    dirtyFlags = dirtyFlags | 1024;
                } else {
                    dirtyFlags = dirtyFlags | 512;
                }
            }

            if ((98 & dirtyFlags) != 0) {
                if (isLoadingGet) {
                    dirtyFlags = dirtyFlags | 16384;
                } else {
                    dirtyFlags = dirtyFlags | 8192;
                }
            }

            notLoading = !isLoadingGet;
        }
        if ((dirtyFlags & 99) != 0) {
            // Example: isEmpty true and loading false gives VISIBLE. If either is not the case,
            // the result is GONE.
            boolean showEmptyText = isEmptyGet && notLoading;
            dirtyFlags = dirtyFlags | (showEmptyText ? 256 : 128);
            emptyTextVisibility = showEmptyText ? View.VISIBLE : View.GONE;
        }
        // The reprints LiveData is read and observed only when loading is false. While loading,
        // the list is hidden regardless of its contents.
        if ((dirtyFlags & 512) != 0) {
            // Registered under id 4, which onFieldChange maps to bit 16.
            LiveData<List<Reprint>> reprints = reprintListViewModel != null ? reprintListViewModel.reprints : null;
            updateLiveDataRegistration(4, reprints);
            List<Reprint> reprintsGet = reprints != null ? reprints.getValue() : null;
            if (reprintsGet != null) {
                reprintsEmpty = reprintsGet.isEmpty();
            }
        }
        // Example: loading false with reprints holding 3 items gives VISIBLE. Loading false with
        // an empty list gives GONE.
        if ((dirtyFlags & 114) != 0) {
            // A null reprints value leaves reprintsEmpty false, so the list stays visible unless
            // loading is true.
            boolean reprintListHidden = isLoadingGet || reprintsEmpty;
            dirtyFlags = dirtyFlags | (reprintListHidden ? 65536 : 32768);
            reprintListVisibility = reprintListHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 96) != 0) {
            // Only the on-text-changed callback is installed. A null watcher, which happens when
            // the view model is null, leaves searchInput without one.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, textWatcher, null, null);
            // The header applies these values when executeBindingsOn runs it at the end of this
            // pass.
            this.header.setLabel(label);
            this.header.setImageUrl(imageUrl);
        }
        if ((dirtyFlags & 98) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 99) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 114) != 0) {
            this.reprintList.setVisibility(reprintListVisibility);
        }
        // The status text changes only with printerStatus, a view model swap or a full rebind.
        if ((dirtyFlags & 104) != 0) {
            TextViewBindingAdapter.setText(this.statusText, printerStatusGet);
        }
        // Run the header's own pending work after its label and image URL are set above.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // A pending change in the contained header also counts as pending here.
        if (this.header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 64 alone satisfies every mask in
            // executeBindings.
            this.dirtyFlags = 64;
        }
        // The contained header is invalidated too, so it fully rebinds with this binding.
        this.header.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Called by the registered observers with the local id each was registered under. Ids 0-4 map
     * to bits 1, 2, 4, 8 and 16, and any other id returns false. Returning true tells the caller a
     * rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReprintViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeReprintViewModelLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHeader((ImageLabelBinding) object, fieldId);
            case 3:
                return onChangeReprintViewModelPrinterStatus((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeReprintViewModelReprints((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReprintViewModelIsEmpty(ObservableBoolean observableBoolean, int fieldId) {
        // Field id 0 means the whole observable changed, which is how ObservableBoolean.set
        // notifies.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReprintViewModelLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(ImageLabelBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 appears in no mask in executeBindings. It only keeps hasPendingBindings
                // true until the next pass.
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReprintViewModelPrinterStatus(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReprintViewModelReprints(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than BR.viewModel is refused by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((ReprintListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ReprintListViewModel viewModel) {
        // The model is stored before bit 32 is set, so the pass that the bit schedules already
        // sees the new one.
        this.reprintViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is part of every mask that reads the view model, so all derived values
            // refresh on a swap.
            this.dirtyFlags = dirtyFlags | 32;
        }
        // Notifies listeners of this binding's viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Filters the full reprint list into model.reprints. A reprint is kept when its registration
     * number or token contains the typed text, ignoring case. An empty query restores the full
     * list.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Reassigned on every pass that has bit 32 or 64 set and a non-null view model.
         */
        public ReprintListViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            ReprintListViewModel model = viewModel;
            try {
                // Non-empty text filters the full list from getAllReprints, not the current
                // reprints, so deleting characters widens the result again.
                if (text.length() > 0) {
                    MutableLiveData reprints = model.reprints;
                    List<Reprint> allReprints = model.getAllReprints();
                    ArrayList<Reprint> filtered = new ArrayList<>();
                    for (Reprint reprint : allReprints) {
                        // Example: the query "ab" matches the registration number "XAB12" because
                        // the match ignores case.
                        boolean matchesRegNo = StringsKt.contains(reprint.getVehicleRegNo(), text, true);
                        // keep the reprint when either the registration number or the token matches
                        if (StringsKt.contains(String.valueOf(reprint.getToken()), text, true) | matchesRegNo) {
                            // Example: a token whose string form is "1234" matches the query "23".
                            filtered.add(reprint);
                        }
                    }
                    // Setting reprints raises bit 16 through the LiveData observer, so the next
                    // pass can update the list.
                    reprints.setValue(filtered);
                } else {
                    model.reprints.setValue(model.getAllReprints());
                }
            } catch (Exception e) {
                // If filtering throws, the full list is shown instead. No partial result reaches
                // reprints, because setValue comes only after the loop.
                model.reprints.setValue(model.getAllReprints());
            }
            // isEmpty is recomputed from whatever reprints holds now. A null value counts as
            // empty.
            Collection<?> shown = model.reprints.getValue();
            // Setting isEmpty raises bit 1. Example: the query "zz" matches nothing, the list is
            // empty, and isEmpty becomes true.
            model.isEmpty.set(shown == null || shown.isEmpty());
        }
    }
}
