/*
 * Binds the tanker entry or exit pass screen to a TankerEntryViewModel. The view model and three
 * observed items (pass title, loading, header) set bits in dirtyFlags; executeBindings clears them
 * and refreshes only the views tied to the set bits, and the header binding runs its own pending
 * work at the end. The screen follows isEntry: exit details show only on exit, and the DC number
 * field and spinner take input only on entry. One inverse listener writes typed DC numbers back
 * into the view model's TankerInOut.
 */
package app.binding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.TankerInOut;
import com.i2i.itanker.viewmodel.TankerEntryViewModel;

public class TankerEntryBindingImpl extends TankerEntryBinding {
  /**
   * Root layout index 0 includes custom_header at binding index 13, which the constructor casts to
   * ImageLabelBinding.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Gives the card and button layouts slots 14 and 15 in the mapped array.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public final TextView exitDateTimeView;
  
  public final TextView tokenView;
  
  public final EditText dcNoEdit;
  
  public final TextView vendorNameView;
  
  public final TextView commodityTypeView;
  
  public final TextView capacityView;
  
  public final TextView entryDateTimeView;
  
  /**
   * Writes the DC text into the view model's TankerInOut on every change, once attached in the
   * first binding pass.
   */
  public InverseBindingListener dcNoAttrChanged;
  
  // dirty bits: 1 pass title, 2 loading, 4 header, 8 view model, 16 initial binding
  public long dirtyFlags;
  
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] { "custom_header" }, new int[] { 13 }, new int[] { R.layout.custom_header });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layCard, 14);
    sViewsWithIds.put(R.id.llay_btn, 15);
  }
  
  public TankerEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps the 16 views of the inflated layout into an array; the private constructor then picks
    // views out of it by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  
  private TankerEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed local fields: 0 is pass title, 1 is loading and 2 is the
    // header, as routed in onFieldChange.
    super(bindingComponent, root, 3, (Button)bindings[11], (Button)bindings[12], (LinearLayout)bindings[9], (ScrollView)bindings[14], (LinearLayout)bindings[15], (Spinner)bindings[4], (ImageLabelBinding)bindings[13], (TextView)bindings[1]);
    this.dcNoAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
          String dcNo = TextViewBindingAdapter.getTextString(TankerEntryBindingImpl.this.dcNoEdit);
          TankerEntryViewModel model = TankerEntryBindingImpl.this.viewModel;
          // Skipped while no view model is set.
          if (model != null)
            model.getTankerInOut().setDcNo(dcNo); 
        }
      };
    // invalidateAll() at the end of the constructor replaces this value with bit 16 alone.
    this.dirtyFlags = -1L;
    this.cancelButton.setTag(null);
    this.saveButton.setTag(null);
    this.exitLayout.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.exitDateTimeView = (TextView)bindings[10];
    this.exitDateTimeView.setTag(null);
    this.tokenView = (TextView)bindings[2];
    this.tokenView.setTag(null);
    this.dcNoEdit = (EditText)bindings[3];
    this.dcNoEdit.setTag(null);
    this.vendorNameView = (TextView)bindings[5];
    this.vendorNameView.setTag(null);
    this.commodityTypeView = (TextView)bindings[6];
    this.commodityTypeView.setTag(null);
    this.capacityView = (TextView)bindings[7];
    this.capacityView.setTag(null);
    this.entryDateTimeView = (TextView)bindings[8];
    this.entryDateTimeView.setTag(null);
    this.spinner.setTag(null);
    // The header is registered as a contained binding only when mapping produced it.
    ViewDataBinding binding = this.header;
    if (binding != null) {
      setContainedBinding(binding);
    }
    this.passTitleText.setTag(null);
    // Attaches this binding to the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  /**
   * Each onChange method here reacts only to fieldId 0 (BR._all): it sets its own bit (1, 2 or 4)
   * and returns true, and any other id is not handled.
   */
  private boolean onChangeViewModelPassTitle(ObservableField<String> passTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeViewModelLoading(ObservableField<Boolean> loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeHeader(ImageLabelBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshots and zeroes the bits under the lock, so changes made during this pass queue a new
    // rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TankerEntryViewModel model = this.viewModel;
    String screenTitle;
    boolean isEntry;
    String vendorName;
    String commodityType;
    String capacityText;
    int exitVisibility;
    String companyLogo;
    String tokenText;
    String exitDateTime;
    String entryDateTime;
    boolean enabled;
    String dcNo;
    String passTitle;
    int inputType;
    // 0x1b covers every bit except the header's 4. A header-only change (dirty 4) skips all view
    // updates and only runs the header bindings at the end.
    if ((0x1bL & dirtyFlags) != 0L) {
      // 0x19 is pass title, view model and initial binding. The pass title field is re-registered
      // as local field 0, so a replaced view model's field is the one observed.
      if ((dirtyFlags & 0x19L) != 0L) {
        ObservableField passTitleField;
        if (model != null) {
          passTitleField = model.passTitle;
        } else {
          passTitleField = null;
        }
        updateRegistration(0, passTitleField);
        if (passTitleField != null) {
          passTitle = (String) passTitleField.get();
        } else {
          passTitle = null;
        }
      } else {
        passTitle = null;
      }
      // 0x18 means the view model changed or this is the initial pass; only then are TankerInOut
      // values and mode flags read.
      long modelFlags = dirtyFlags & 0x18L;
      if (modelFlags != 0L) {
        boolean numberKeyboard;
        TankerInOut tankerInOut;
        if (model != null) {
          companyLogo = model.companyLogo;
          screenTitle = model.screenTitle;
          numberKeyboard = model.numberKeyboardEnabled;
          isEntry = model.isEntry;
          tankerInOut = model.getTankerInOut();
        } else {
          screenTitle = null;
          numberKeyboard = false;
          companyLogo = null;
          isEntry = false;
          tankerInOut = null;
        }
        if (modelFlags != 0L) {
          dirtyFlags |= numberKeyboard ? 64L : 32L;
        }
        if ((0x18L & dirtyFlags) != 0L) {
          dirtyFlags |= isEntry ? 256L : 128L;
        }
        if (numberKeyboard) {
          inputType = InputType.TYPE_CLASS_NUMBER;
        } else {
          inputType = InputType.TYPE_CLASS_TEXT;
        }
        // the exit section is hidden (GONE) on entry
        exitVisibility = isEntry ? View.GONE : View.VISIBLE;
        String exitDate;
        String capacity;
        String exitTime;
        String entryTime;
        int tokenId;
        String entryDate;
        if (tankerInOut != null) {
          vendorName = tankerInOut.getVendorName();
          commodityType = tankerInOut.getCommodityType();
          exitDate = tankerInOut.getExitDate();
          capacity = tankerInOut.getCapacity();
          exitTime = tankerInOut.getExitTime();
          tokenId = tankerInOut.getTokenId();
          dcNo = tankerInOut.getDcNo();
          entryDate = tankerInOut.getEntryDate();
          entryTime = tankerInOut.getEntryTime();
        } else {
          capacity = null;
          exitTime = null;
          exitDate = null;
          entryTime = null;
          commodityType = null;
          vendorName = null;
          dcNo = null;
          entryDate = null;
          tokenId = 0;
        }
        // Concatenation turns null into the text null: tokenId 7 gives tokenText 7, and a missing
        // exit date and time give exitDateTime "null null". Date and time are joined with one
        // space.
        String exitDateText = "" + exitDate;
        capacityText = "" + capacity;
        tokenText = "" + tokenId;
        String entryDateText = "" + entryDate;
        String exitDatePrefix = exitDateText + " ";
        String entryDatePrefix = entryDateText + " ";
        exitDateTime = exitDatePrefix + exitTime;
        entryDateTime = entryDatePrefix + entryTime;
      } else {
        entryDateTime = null;
        exitDateTime = null;
        capacityText = null;
        tokenText = null;
        commodityType = null;
        screenTitle = null;
        companyLogo = null;
        isEntry = false;
        exitVisibility = 0;
        dcNo = null;
        vendorName = null;
        inputType = 0;
      }
      // 0x1a is loading, view model and initial binding. loading is re-registered as local field
      // 1, and a missing value counts as not loading, which enables both buttons.
      if ((dirtyFlags & 0x1aL) != 0L) {
        ObservableField loading;
        if (model != null) {
          loading = model.loading;
        } else {
          loading = null;
        }
        updateRegistration(1, loading);
        enabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.get() : null));
      } else {
        enabled = false;
      }
    } else {
      vendorName = null;
      entryDateTime = null;
      exitDateTime = null;
      capacityText = null;
      tokenText = null;
      enabled = false;
      exitVisibility = 0;
      commodityType = null;
      screenTitle = null;
      companyLogo = null;
      isEntry = false;
      dcNo = null;
      passTitle = null;
      inputType = 0;
    }
    // The enabled state is applied whenever loading may have changed; a pass-title-only rebind
    // (dirty 1) leaves the buttons alone.
    if ((dirtyFlags & 0x1aL) != 0L) {
      this.cancelButton.setEnabled(enabled);
      this.saveButton.setEnabled(enabled);
    }
    // Views driven by the view model. When isEntry is false, the DC field is disabled and the
    // spinner is neither focusable nor clickable.
    if ((dirtyFlags & 0x18L) != 0L) {
      this.exitLayout.setVisibility(exitVisibility);
      TextViewBindingAdapter.setText(this.exitDateTimeView, exitDateTime);
      TextViewBindingAdapter.setText(this.tokenView, tokenText);
      TextViewBindingAdapter.setText(this.dcNoEdit, dcNo);
      this.dcNoEdit.setEnabled(isEntry);
      TextViewBindingAdapter.setText(this.vendorNameView, vendorName);
      TextViewBindingAdapter.setText(this.commodityTypeView, commodityType);
      TextViewBindingAdapter.setText(this.capacityView, capacityText);
      TextViewBindingAdapter.setText(this.entryDateTimeView, entryDateTime);
      this.spinner.setFocusable(isEntry);
      this.spinner.setClickable(isEntry);
      this.header.setLabel(screenTitle);
      this.header.setImageUrl(companyLogo);
      // Numeric input when numberKeyboardEnabled is set, plain text otherwise; this applies only
      // to the DC field.
      if (ViewDataBinding.getBuildSdkInt() >= 3) {
        this.dcNoEdit.setInputType(inputType);
      }
    }
    // The DC watcher is attached only on initial binding, because invalidateAll() sets bit 16 alone.
    if ((0x10L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.dcNoEdit, null, null, null, this.dcNoAttrChanged);
    }
    // The pass title has its own bit, so an observable title change refreshes just this view.
    if ((dirtyFlags & 0x19L) != 0L) {
      TextViewBindingAdapter.setText(this.passTitleText, passTitle);
    }
    // The header label and image set above are applied by the header's own binding pass here.
    executeBindingsOn(this.header);
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Pending if bits of its own remain or the included header has pending bindings.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.header.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel variable id is handled; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((TankerEntryViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(TankerEntryViewModel viewModel) {
    // Bit 8 makes the next pass reload everything derived from the view model and re-register its
    // observable fields.
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }
  
  @Override
  public void invalidateAll() {
    // Resets to bit 16 alone and invalidates the header too, forcing a full rebind that also
    // attaches the DC watcher.
    synchronized (this) {
      this.dirtyFlags = 16L;
    } 
    this.header.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the pass title, 1 is loading and 2 is the header; any other id is ignored
    // and returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2)
          return false; 
        return onChangeHeader((ImageLabelBinding)object, fieldId);
      } 
      return onChangeViewModelLoading((ObservableField)object, fieldId);
    } 
    return onChangeViewModelPassTitle((ObservableField)object, fieldId);
  }
}
