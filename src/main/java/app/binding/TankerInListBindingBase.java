/*
 * Holds the views and view model shared with the concrete tanker-in list binding. The search box,
 * list and header binding are fixed at construction. setViewModel is left to the subclass to store
 * the model and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.viewmodel.TankerInListViewModel;

public abstract class TankerInListBindingBase extends ViewDataBinding  {

    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageLabelBinding header;

    /**
     * executeBindings reads this field. Assigning it directly sets no dirty bit, so views change
     * only on a later rebind, while setViewModel also marks it.
     */
    public TankerInListViewModel viewModel;

    public TankerInListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   EditText searchInput, RecyclerView recyclerView, ImageLabelBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    public abstract void setViewModel(@Nullable TankerInListViewModel viewModel);
}
