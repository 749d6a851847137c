/*
 * Keeps the tanker list screen's views in step with a TankerListViewModel. Observers on
 * emptyStateVisible, loaderVisible and refreshing set dirty bits, and setViewModel and
 * invalidateAll set bits too. executeBindings takes a snapshot of the bits, re-registers observers
 * on the current model, and works out visibilities for the loader, empty view, list, refresh
 * button and refresh spinner, applying each one only under its mask. Clicks on refreshFab come
 * back through ClickHandler to _internalCallbackOnClick, which refetches vehicles. Typing runs
 * TankerSearchWatcher, which rewrites tankerList and emptyStateVisible and so sets off the next
 * pass.
 */
package app.binding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.viewmodel.TankerListViewModel;

import app.callback.ClickHandler;
import app.viewmodel.TankerListResultHandler;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Binds the tanker list screen. Dirty bits: 1 emptyStateVisible, 2 loaderVisible, 4 header, 8
 * refreshing, 16 view model, 32 full rebind. Every mask below includes 32.
 */
public class TankerListBindingImpl extends TankerListBinding implements ClickHandler.ClickCallback {
    /**
     * Built once in the static block and shared by all instances.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 3 and visible only while loaderVisible is true.
     */
    @NonNull
    public final ProgressBar loaderProgressBar;
    /**
     * Taken from slot 4 and visible only when emptyStateVisible is true and loaderVisible is
     * false.
     */
    @NonNull
    public final TextView emptyView;
    /**
     * A single listener built in the constructor and attached to refreshFab on each full rebind.
     */
    @Nullable
    public final View.OnClickListener refreshClickListener;
    /**
     * Guarded by this. invalidateAll replaces the initial -1 with 32 at the end of the
     * constructor.
     */
    public long dirtyFlags;
    /**
     * Created on the first pass with a non-null view model and reused after that.
     */
    public TankerSearchWatcher searchWatcher;

    static {
        // Nine binding slots. The custom_header layout included in the root goes to slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"custom_header"}, new int[]{7}, new int[]{R.layout.custom_header});
        sViewsWithIds = new SparseIntArray();
        // The create button has no binding expression, so it is found by id and placed in slot 8.
        sViewsWithIds.put(R.id.create, 8);
    }

    /**
     * Entry point used at inflation. mapBindings returns 9 slots, with the tagged views, the
     * header binding in slot 7 and the create button in slot 8.
     */
    public TankerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TankerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: 0 emptyStateVisible, 1 loaderVisible, 2 header, 3 refreshing.
        super(bindingComponent, root, 4, (FloatingActionButton) bindings[8], (ProgressBar) bindings[6], (EditText) bindings[1], (FloatingActionButton) bindings[5], (RecyclerView) bindings[2], (ImageLabelBinding) bindings[7]);
        dirtyFlags = -1L;
        refreshProgressBar.setTag(null);
        searchInput.setTag(null);
        refreshFab.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        loaderProgressBar = (ProgressBar) bindings[3];
        loaderProgressBar.setTag(null);
        emptyView = (TextView) bindings[4];
        emptyView.setTag(null);
        recyclerView.setTag(null);
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Built before invalidateAll so the first pass, which attaches it under flag 32, finds it
        // set. _internalCallbackOnClick ignores source id 1.
        refreshClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Receives refreshFab clicks routed through ClickHandler. sourceId and view are not read.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // A click with no view model does nothing.
        TankerListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Without a connection only message is set, and refreshing keeps its current value.
            if (viewModel.networkUtils.isConnected()) {
                // Set before the fetch starts, so flag 8 shows refreshProgressBar and hides refreshFab
                // while it runs.
                viewModel.refreshing.set(true);
                // getVehicleDetails is subscribed on the io scheduler and observed on the main
                // thread. The first handler takes the result and the second takes the error, both
                // built on this view model. The subscription is added to the view model's
                // disposables.
                viewModel.disposables.add(viewModel.apiService.getVehicleDetails(viewModel.companyId, viewModel.locationId)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new TankerListResultHandler(viewModel, 0), new TankerListResultHandler(viewModel, 1)));
            } else {
                viewModel.message.setValue("Check Internet Connection");
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Taking and clearing the flags under the lock keeps any change that arrives during this
        // pass for the next one.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once, so the whole pass uses one view model.
        TankerListViewModel viewModel = this.viewModel;
        boolean empty;
        boolean loading;
        int progressVisibility;
        String companyLogo;
        String title;
        TankerSearchWatcher watcher;
        int fabVisibility;
        int refreshVisibility;
        // 0x3b is every input but the header. With only the header dirty, just the header's own
        // pass runs below.
        if ((dirty & 0x3bL) != 0L) {
            // 0x33 is emptyStateVisible, loaderVisible, view model or full rebind, which are the
            // inputs of the loader, empty view and list.
            long listDirty = dirty & 0x33L;
            if (listDirty != 0L) {
                ObservableBoolean emptyState;
                ObservableBoolean loader;
                if (viewModel != null) {
                    emptyState = viewModel.emptyStateVisible;
                    loader = viewModel.loaderVisible;
                } else {
                    emptyState = null;
                    loader = null;
                }

                // A null field, which happens when there is no view model, drops the earlier
                // registration. Otherwise later set calls raise flag 1 or 2.
                updateRegistration(0, emptyState);
                updateRegistration(1, loader);
                if (emptyState != null) {
                    empty = emptyState.get();
                } else {
                    empty = false;
                }

                if (listDirty != 0L) {
                    if (empty) {
                        // Bits from 64 up only record which way a condition went. Of them, only
                        // 0x20000 (empty true) is read again, for showEmpty.
                        dirty |= 0x20000L;
                    } else {
                        dirty |= 0x10000L;
                    }
                }

                if (loader != null) {
                    loading = loader.get();
                } else {
                    loading = false;
                }

                // None of the outcome bits set in these two steps is tested later in the pass.
                if ((dirty & 0x33L) != 0L) {
                    dirty |= loading ? 32768L : 16384L;
                }

                if ((dirty & 0x32L) != 0L) {
                    dirty |= loading ? 524288L : 262144L;
                }

                // loaderProgressBar is shown only while loading.
                progressVisibility = (dirty & 0x32L) != 0L && !loading ? View.GONE : View.VISIBLE;
            } else {
                // Defaults in these else branches are never applied, because each view is set
                // under the same mask that computes its value.
                loading = false;
                progressVisibility = 0;
                empty = false;
            }

            // 0x30 is a view model swap or a full rebind. companyLogo and title are plain fields,
            // so they are read only then, and a null view model leaves all three null.
            if ((dirty & 0x30L) != 0L && viewModel != null) {
                companyLogo = viewModel.companyLogo;
                title = viewModel.title;
                // One watcher is made on the first pass and reused. Each pass points it at the
                // current view model.
                watcher = searchWatcher;
                if (watcher == null) {
                    watcher = new TankerSearchWatcher();
                    searchWatcher = watcher;
                }

                watcher.viewModel = viewModel;
            } else {
                title = null;
                watcher = null;
                companyLogo = null;
            }

            // 0x38 is refreshing, view model or full rebind.
            long refreshingDirty = dirty & 0x38L;
            if (refreshingDirty != 0L) {
                ObservableBoolean refreshingField;
                if (viewModel != null) {
                    refreshingField = viewModel.refreshing;
                } else {
                    refreshingField = null;
                }

                updateRegistration(3, refreshingField);
                boolean refreshing;
                if (refreshingField != null) {
                    refreshing = refreshingField.get();
                } else {
                    refreshing = false;
                }

                if (refreshingDirty != 0L) {
                    long flags;
                    long extraFlags;
                    // 256 or 512 and 4096 or 8192 only record whether refreshing was true. None of
                    // them is tested later.
                    if (refreshing) {
                        flags = dirty | 512L;
                        extraFlags = 8192L;
                    } else {
                        flags = dirty | 256L;
                        extraFlags = 4096L;
                    }

                    dirty = flags | extraFlags;
                }

                // While refreshing, refreshFab is gone and refreshProgressBar shows; otherwise the
                // reverse.
                fabVisibility = refreshing ? View.GONE : View.VISIBLE;
                refreshVisibility = refreshing ? View.VISIBLE : View.GONE;
            } else {
                refreshVisibility = 0;
                fabVisibility = 0;
            }
        } else {
            refreshVisibility = 0;
            loading = false;
            progressVisibility = 0;
            title = null;
            watcher = null;
            empty = false;
            companyLogo = null;
            fabVisibility = 0;
        }

        boolean showEmpty;
        // showEmpty holds only when the list is empty and not loading.
        if ((dirty & 0x20000L) != 0L) {
            // Example: empty true with loading false makes showEmpty true. If loading is true,
            // showEmpty is false.
            showEmpty = !loading;
        } else {
            showEmpty = false;
        }

        long listDirty = dirty & 0x33L;
        int recyclerVisibility;
        if (listDirty != 0L) {
            boolean hideList;
            // The list is hidden while loading or when empty. For example, empty false and loading
            // true hides both the list and emptyView and shows loaderProgressBar.
            if (loading) {
                hideList = true;
            } else {
                hideList = empty;
            }

            if (listDirty != 0L) {
                // 128 or 64 records the outcome and is not tested later.
                dirty |= hideList ? 128L : 64L;
            }

            if (hideList) {
                recyclerVisibility = View.GONE;
            } else {
                recyclerVisibility = View.VISIBLE;
            }
        } else {
            recyclerVisibility = 0;
        }

        long emptyDirty = dirty & 0x33L;
        int emptyVisibility;
        if (emptyDirty != 0L) {
            if (!empty) {
                showEmpty = false;
            }

            if (emptyDirty != 0L) {
                dirty |= showEmpty ? 2048L : 1024L;
            }

            emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
        } else {
            emptyVisibility = 0;
        }

        // Both views are set together from opposite values, so exactly one of refreshFab and
        // refreshProgressBar is visible.
        if ((dirty & 0x38L) != 0L) {
            refreshProgressBar.setVisibility(refreshVisibility);
            refreshFab.setVisibility(fabVisibility);
        }

        if ((dirty & 0x30L) != 0L) {
            // Runs on a new view model or a full rebind. With no view model, the watcher, logo and
            // title passed are null.
            TextViewBindingAdapter.setTextWatcher(searchInput, null, watcher, null, null);
            headerBinding.setImageUrl(companyLogo);
            headerBinding.setLabel(title);
        }

        if ((dirty & 0x20L) != 0L) {
            // Only flag 32 reaches this, so the listener is attached on a full rebind, not on a
            // view model change.
            refreshFab.setOnClickListener(refreshClickListener);
        }

        if ((dirty & 0x32L) != 0L) {
            loaderProgressBar.setVisibility(progressVisibility);
        }

        // The empty view and the list share mask 0x33 because both depend on empty and loading.
        if ((dirty & 0x33L) != 0L) {
            emptyView.setVisibility(emptyVisibility);
            recyclerView.setVisibility(recyclerVisibility);
        }

        // The included header's pending bindings run in this same pass.
        executeBindingsOn(headerBinding);
    }

    /**
     * Called by the observers registered in executeBindings. A true result tells the caller a
     * rebind is due, and ids above 3 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        // Local field ids map to dirty bits 0→1, 1→2, 2→4, 3→8. Only fieldId 0, the whole-object
        // change that ObservableBoolean.set reports, marks anything dirty.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }

                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 8L;
                            handled = true;
                        }
                    }

                    return handled;
                }

                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                        handled = true;
                    }
                }

                return handled;
            }

            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    handled = true;
                }
            }

            return handled;
        }

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((TankerListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TankerListViewModel viewModel) {
        // The model is stored before flag 16 is set, so the scheduled pass sees the new one.
        this.viewModel = viewModel;
        synchronized (this) {
            // Flag 16 recomputes everything that reads the view model. requestRebind schedules the
            // pass rather than running it here.
            dirtyFlags |= 16L;
        }

        // Notifies listeners of this binding's viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // With no bits of its own set, the result follows the contained header.
        return headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because flag 32 alone satisfies every mask in
            // executeBindings.
            dirtyFlags = 32L;
        }

        // The header is invalidated too, so both bindings fully rebind in the next pass.
        headerBinding.invalidateAll();
        super.requestRebind();
    }

    /**
     * Refilters tankerList on each text change, then resets emptyStateVisible, which raises
     * flag 1. It reads its view model without a null check, so it needs executeBindings to have
     * set one first.
     */
    public static class TankerSearchWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Reassigned by executeBindings on each pass that has flag 16 or 32 set and a non-null
         * view model.
         */
        public TankerListViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            TankerListViewModel viewModel = this.viewModel;
            Log.e("EditText Changed", "" + text);
            // Non-empty text filters getTankers(), the full list, so removing characters widens
            // the match again. Empty text restores the full list.
            if (text.length() > 0) {
                // Keep tankers whose registration number or vendor name contains the text
                MutableLiveData filtered = viewModel.tankerList;
                Iterable tankers = viewModel.getTankers();
                ArrayList list = new ArrayList<>();
                for (Object item : tankers) {
                    Tanker tanker = (Tanker) item;
                    boolean regNoMatches = kotlin.text.StringsKt.contains(tanker.getVehicleRegNo(), text, true);
                    // The single | evaluates both contains calls. Example: the query "ab" keeps a
                    // tanker whose vendor is "Cabco" even when its registration number does not
                    // match.
                    if (kotlin.text.StringsKt.contains(tanker.getVendorName(), text, true) | regNoMatches) {
                        list.add(item);
                    }
                }
                // The filtered list replaces tankerList's value. LiveData.setValue must be called
                // on the main thread.
                filtered.setValue(list);
            } else {
                viewModel.tankerList.setValue(viewModel.getTankers());
            }
            // emptyStateVisible is updated after tankerList so it reflects the new list. The set
            // raises flag 1 through the observer registered in executeBindings.
            ObservableBoolean emptyState = viewModel.emptyStateVisible;
            Collection collection = viewModel.tankerList.getValue();
            // A null or empty result counts as empty.
            emptyState.set(collection == null || collection.isEmpty());
        }
    }
}
