/*
 * Abstract base for the tanker entry screen binding. The constructor keeps the buttons, exit
 * layout, spinner, pass title view and included header handed over by the subclass after layout
 * mapping, and passes the local field count on to ViewDataBinding. The subclass reads viewModel
 * while binding and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.TankerEntryViewModel;

public abstract class TankerEntryBinding extends ViewDataBinding {
  public final Button cancelButton;
  
  public final Button saveButton;
  
  public final LinearLayout exitLayout;
  
  public final Spinner spinner;
  
  public final ImageLabelBinding header;
  
  public final TextView passTitleText;
  
  /**
   * Null until setViewModel is called; the binding code then shows null or empty values.
   */
  public TankerEntryViewModel viewModel;
  
  public TankerEntryBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, Button saveButton, LinearLayout exitLayout, ScrollView scrollView, LinearLayout buttonLayout, Spinner spinner, ImageLabelBinding header, TextView passTitleText) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.exitLayout = exitLayout;
    this.spinner = spinner;
    this.header = header;
    this.passTitleText = passTitleText;
  }
  
  public abstract void setViewModel(TankerEntryViewModel viewModel);
}
