/*
 * Abstract base for the tanker list screen binding. The constructor stores the create and refresh
 * buttons, refresh progress bar, search input, recycler view and included header, and passes the
 * local field count on to ViewDataBinding. The viewModel field and setViewModel form the data
 * side, with setViewModel left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.i2i.itanker.viewmodel.TankerListViewModel;

public abstract class TankerListBinding extends ViewDataBinding {
  public final FloatingActionButton createFab;
  
  public final ProgressBar refreshProgressBar;
  
  public final EditText searchInput;
  
  public final FloatingActionButton refreshFab;
  
  public final RecyclerView recyclerView;
  
  /**
   * Set from the header parameter; holds the binding of the included header layout.
   */
  public final ImageLabelBinding headerBinding;
  
  public TankerListViewModel viewModel;
  
  public TankerListBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton createFab, ProgressBar refreshProgressBar, EditText searchInput, FloatingActionButton refreshFab, RecyclerView recyclerView, ImageLabelBinding header) {
    super(bindingComponent, root, localFieldCount);
    this.createFab = createFab;
    this.refreshProgressBar = refreshProgressBar;
    this.searchInput = searchInput;
    this.refreshFab = refreshFab;
    this.recyclerView = recyclerView;
    this.headerBinding = header;
  }
  
  public abstract void setViewModel(TankerListViewModel viewModel);
}
