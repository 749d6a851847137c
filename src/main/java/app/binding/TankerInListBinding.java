/*
 * Binds a tanker-in list screen to its view model: a search box, a list, a progress bar, an empty
 * message and an included header. Bits 1 and 2 of dirtyFlags come from the view model's observable
 * empty and loading flags through onFieldChange, bit 8 from setViewModel and bit 16 from
 * invalidateAll; executeBindings turns them into masks that choose which views to update. The
 * search watcher filters the view model's list on each keystroke and sets empty, which flows back
 * through onFieldChange into a new rebind. The header binding is invalidated, checked and executed
 * together with this one.
 */
package app.binding;

import android.util.Log;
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

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.TankerInOut;
import com.i2i.itanker.viewmodel.TankerInListViewModel;

import java.util.ArrayList;
import java.util.Collection;

public class TankerInListBinding extends TankerInListBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    static {
        sIncludes.setIncludes(0, new String[]{"custom_header"}, new int[]{5},
                new int[]{R.layout.custom_header});
    }

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView emptyView;

    public long dirtyFlags = -1L;
    public TankerInSearchWatcher searchWatcher;

    public TankerInListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private TankerInListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for observer registrations; slots 1, 2 and 5 become the
        // search box, list and header held by the base class.
        super(bindingComponent, root, 3, (EditText) bindings[1], (RecyclerView) bindings[2], (ImageLabelBinding) bindings[5]);
        searchInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        progressBar = (ProgressBar) bindings[3];
        progressBar.setTag(null);
        emptyView = (TextView) bindings[4];
        emptyView.setTag(null);
        recyclerView.setTag(null);
        if (header != null) {
            // Registers the header as a child binding of this one.
            setContainedBinding(header);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        TankerInListViewModel viewModel = this.viewModel;
        // Mask 0x1b combines empty (1), loading (2), view model (8) and invalidate (16); the block
        // below reads empty whenever any of them is set.
        long listDirty = dirty & 0x1bL;
        boolean empty;
        boolean notEmpty;
        ObservableBoolean loadingField;
        boolean loading;
        String title;
        String companyLogo;
        TankerInSearchWatcher watcher;
        int progressVisibility;
        if (listDirty != 0L) {
            ObservableBoolean emptyField;
            if (viewModel != null) {
                emptyField = viewModel.empty;
            } else {
                emptyField = null;
            }

            // Slot 0 watches empty, so a later change to it reaches onFieldChange with local id 0
            // and sets bit 1.
            updateRegistration(0, emptyField);
            if (emptyField != null) {
                empty = emptyField.get();
            } else {
                empty = false;
            }

            if (listDirty != 0L) {
                // Bits 32 to 16384 mark the branch each flag took; since notEmpty is the negation
                // of empty, one of 64 or 256 is always set here.
                dirty |= empty ? 64L : 32L;
            }

            notEmpty = !empty;
            if ((dirty & 0x1bL) != 0L) {
                dirty |= notEmpty ? 256L : 128L;
            }

            // Mask 0x1a leaves out bit 1, so a change to empty alone neither reads loading here
            // nor touches the progress bar.
            long loadingDirty = dirty & 0x1aL;
            if (loadingDirty != 0L) {
                if (viewModel != null) {
                    loadingField = viewModel.loading;
                } else {
                    loadingField = null;
                }

                updateRegistration(1, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }

                if (loadingDirty != 0L) {
                    if (loading) {
                        dirty |= 16384L;
                    } else {
                        dirty |= 8192L;
                    }
                }

                // progressBar is shown only while loading.
                if (!loading) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                loadingField = null;
                loading = false;
                progressVisibility = 0;
            }

            // Title, logo and watcher are refreshed only for a new view model or a full
            // invalidation (mask 0x18); the watcher object is created once and reused, with its
            // view model updated.
            if ((dirty & 0x18L) != 0L && viewModel != null) {
                title = viewModel.title;
                companyLogo = viewModel.companyLogo;
                watcher = searchWatcher;
                if (watcher == null) {
                    watcher = new TankerInSearchWatcher();
                    searchWatcher = watcher;
                }

                watcher.viewModel = viewModel;
            } else {
                companyLogo = null;
                watcher = null;
                title = null;
            }
        } else {
            companyLogo = null;
            watcher = null;
            notEmpty = false;
            loadingField = null;
            empty = false;
            loading = false;
            title = null;
            progressVisibility = 0;
        }

        boolean notLoading;
        // Because 64 or 256 is set whenever the list block ran, loading is read again here even
        // when only empty changed, giving notLoading its current value for the visibility step.
        if ((dirty & 0x140L) != 0L) {
            if (viewModel != null) {
                loadingField = viewModel.loading;
            }

            updateRegistration(1, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }

            if ((dirty & 0x1aL) != 0L) {
                if (loading) {
                    dirty |= 16384L;
                } else {
                    dirty |= 8192L;
                }
            }

            notLoading = !loading;
        } else {
            notLoading = false;
        }

        long visibilityDirty = dirty & 0x1bL;
        int emptyVisibility;
        int recyclerVisibility;
        if (visibilityDirty != 0L) {
            boolean showEmpty;
            // emptyView shows only when the list is empty and not loading; the list shows only
            // when it is not empty and not loading. For example, empty true and loading false
            // gives emptyView VISIBLE and list GONE.
            if (empty) {
                showEmpty = notLoading;
            } else {
                showEmpty = false;
            }

            // From here notLoading doubles as the list's visibility flag: it stays true only when
            // the list is not empty and not loading.
            if (!notEmpty) {
                notLoading = false;
            }

            if (visibilityDirty != 0L) {
                dirty |= showEmpty ? 1024L : 512L;
            }

            if ((dirty & 0x1bL) != 0L) {
                dirty |= notLoading ? 4096L : 2048L;
            }

            emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
            recyclerVisibility = notLoading ? View.VISIBLE : View.GONE;
        } else {
            recyclerVisibility = 0;
            emptyVisibility = 0;
        }

        if ((dirty & 0x18L) != 0L) {
            // Only the on-text-changed callback is set; the before and after callbacks and the
            // change listener are null.
            TextViewBindingAdapter.setTextWatcher(searchInput, null, watcher, null, null);
            this.header.setLabel(title);
            this.header.setImageUrl(companyLogo);
        }

        if ((dirty & 0x1aL) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }

        if ((dirty & 0x1bL) != 0L) {
            this.emptyView.setVisibility(emptyVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }

        // The header's pending bindings run at the end of every pass, after its label and image
        // URL may have been set above.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Maps local id 0 to bit 1 and id 1 to bit 2, as registered in executeBindings, and id 2
        // to bit 4; only notifications with fieldId 0 are handled, and anything else returns
        // false.
        boolean handled = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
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
        if (BR.viewModel == variableId) {
            setViewModel((TankerInListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TankerInListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 feeds masks 0x1b, 0x1a and 0x18, so a new view model updates every view and
            // the watcher.
            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header also counts, even when this binding has no flags set.
        return this.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than or-ing replaces earlier flags; bit 16 alone lies inside masks
            // 0x1b, 0x1a and 0x18, so the next pass redoes everything.
            dirtyFlags = 16L;
        }

        this.header.invalidateAll();
        super.requestRebind();
    }

    /**
     * Refilters tankerInOuts on each text change and resets empty, which raises flag 1. It
     * needs a view model set by executeBindings first, since none is checked for null.
     */
    public static class TankerInSearchWatcher implements TextViewBindingAdapter.OnTextChanged {
        public TankerInListViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            TankerInListViewModel viewModel = this.viewModel;
            Log.e("EditText Changed", "" + text);
            // Empty text puts back the full list returned by getTankerInList.
            if (text.length() > 0) {
                // Keep entries whose registration number or token id contains the text
                MutableLiveData filtered = viewModel.tankerInOuts;
                Iterable tankers = viewModel.getTankerInList();
                ArrayList list = new ArrayList<>();
                for (Object item : tankers) {
                    TankerInOut tankerInOut = (TankerInOut) item;
                    // Matching ignores case, so typing 12 keeps a tanker with token id 512 or
                    // registration ab12cd.
                    boolean regNoMatches = kotlin.text.StringsKt.contains(tankerInOut.getVehicleRegNo(), text, true);
                    if (kotlin.text.StringsKt.contains(String.valueOf(tankerInOut.getTokenId()), text, true) | regNoMatches) {
                        list.add(item);
                    }
                }
                filtered.setValue(list);
            } else {
                viewModel.tankerInOuts.setValue(viewModel.getTankerInList());
            }
            ObservableBoolean empty = viewModel.empty;
            Collection collection = viewModel.tankerInOuts.getValue();
            // A null or empty result sets empty to true, which shows the empty message once
            // loading is false.
            empty.set(collection == null || collection.isEmpty());
        }
    }
}
