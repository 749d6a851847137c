package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.i2i.itanker.viewmodel.ReprintListViewModel;

/**
 * Base binding for the reprint list layout. It holds the search input, list, included header and
 * status text, plus the view model given to setViewModel.
 */
public abstract class ReprintListBinding extends ViewDataBinding {

    public ReprintListBinding(Object bindingComponent, View root, int localFieldCount,
            EditText searchInput, RecyclerView reprintList, ImageLabelBinding header,
            TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.reprintList = reprintList;
        this.header = header;
        this.statusText = statusText;
    }

    public final EditText searchInput;

    public final RecyclerView reprintList;

    public final ImageLabelBinding header;

    public final TextView statusText;

    public ReprintListViewModel reprintViewModel;

    public abstract void setViewModel(ReprintListViewModel viewModel);
}
