/*
 * Binds the tanker creation form to a TankerCreateViewModel. View-model and field changes set bits
 * in dirtyFlags and request a rebind; executeBindings then clears the bits and pushes only the
 * affected values into the views and the included header binding. Two inverse listeners copy the
 * typed registration number and capacity back into the view model's newTanker. A submit click runs
 * a fixed chain of checks before calling the add-vehicle API. The loading field is registered as
 * local field 1 during binding, so its changes return through onFieldChange and disable both
 * buttons while it is true.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.viewmodel.TankerCreateResultHandler;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.AddTanker;
import com.i2i.itanker.viewmodel.TankerCreateViewModel;

public class TankerCreateBindingImpl extends TankerCreateBindingBase implements ClickHandler.ClickCallback {
  /**
   * Declares that the root layout (index 0) includes custom_header at binding index 5, which the
   * constructor casts to ImageLabelBinding.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Gives views that have ids but no binding expressions their slots 6 to 10 in the array built by
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;
  public final EditText regNoEdit;
  public final EditText capacityEdit;
  /**
   * Created once in the constructor and attached to the submit button only during the initial
   * binding pass.
   */
  public final View.OnClickListener clickListener;
  /**
   * Copies the registration number field back into the model on each text change, once it is
   * attached as a text watcher in the first binding pass.
   */
  public InverseBindingListener regNoAttrChanged;
  public InverseBindingListener capacityAttrChanged;
  // dirty bits: 1 header, 2 loading, 4 view model, 8 initial binding
  public long dirtyFlags;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, new String[]{"custom_header"}, new int[]{5}, new int[]{R.layout.custom_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layCard, 6);
    sViewsWithIds.put(R.id.vspinner, 7);
    sViewsWithIds.put(R.id.tspinner, 8);
    sViewsWithIds.put(R.id.bspinner, 9);
    sViewsWithIds.put(R.id.llay_btn, 10);
  }

  public TankerCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps all 11 bound views of the inflated layout into an array indexed as in the static
    // tables, then hands it to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TankerCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields: id 0 is the header and id 1 the loading field,
    // as routed in onFieldChange.
    super(bindingComponent, root, 2, (Spinner)bindings[9], (Button)bindings[3], (Button)bindings[4], (ScrollView)bindings[6], (LinearLayout)bindings[10], (ImageLabelBinding)bindings[5], (Spinner)bindings[8], (Spinner)bindings[7]);
    // Does nothing when the view model or its newTanker is null, so text typed in that state is
    // not stored anywhere.
    this.regNoAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
          String regNo = TextViewBindingAdapter.getTextString(TankerCreateBindingImpl.this.regNoEdit);
          TankerCreateViewModel model = TankerCreateBindingImpl.this.viewModel;
          boolean hasTanker = true;
          if (model != null) {
            AddTanker addTanker = model.newTanker;
            if (addTanker == null)
              hasTanker = false; 
            if (hasTanker)
              addTanker.setRegNo(regNo); 
          } 
        }
      };
    this.capacityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
          String capacity = TextViewBindingAdapter.getTextString(TankerCreateBindingImpl.this.capacityEdit);
          TankerCreateViewModel model = TankerCreateBindingImpl.this.viewModel;
          boolean hasTanker = true;
          if (model != null) {
            AddTanker addTanker = model.newTanker;
            if (addTanker == null)
              hasTanker = false; 
            if (hasTanker)
              addTanker.setCapacity(capacity); 
          } 
        }
      };
    // invalidateAll() at the end of this constructor replaces this value with the initial binding bit
    // alone.
    this.dirtyFlags = -1L;
    this.cancelButton.setTag(null);
    this.submitButton.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.regNoEdit = (EditText)bindings[1];
    this.regNoEdit.setTag(null);
    this.capacityEdit = (EditText)bindings[2];
    this.capacityEdit.setTag(null);
    // The included header is registered as a contained binding only if mapping produced one.
    ViewDataBinding binding = this.headerBinding;
    if (binding != null) {
      setContainedBinding(binding);
    }
    // Stores this binding on the root view under R.id.dataBinding so it can be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // Built with this object as the ClickCallback and source id 1.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  /**
   * Sets the header bit (1) only for fieldId 0 (BR._all), the whole-object change, and returns
   * true; any other id is reported as not handled.
   */
  private boolean onChangeHeader(ImageLabelBinding binding, int fieldId) {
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

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view) {
    TankerCreateViewModel model = this.viewModel;
    if (model != null) {
      MutableLiveData<String> statusText;
      String message;
      if (model.newTanker.getVendorId() == -1) {
        statusText = model.statusText;
        message = "Select Vendor";
      } else if (model.newTanker.getTankerId() == -1) {
        statusText = model.statusText;
        message = "Select Tanker Type";
      } else if (model.newTanker.getBuidingId() == -1) {
        statusText = model.statusText;
        message = "Select Building";
      } else if (model.newTanker.getRegNo().length() == 0) {
        statusText = model.statusText;
        message = "Enter Reg No";
      } else {
        // An empty capacity string falls through to the Enter Capacity message below.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(model.newTanker.getCapacity(), "")) {
          model.disposables.add(model.apiService.addVehicle(model.newTanker).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new TankerCreateResultHandler(model, 0), new TankerCreateResultHandler(model, 1)));
          return;
        } 
        statusText = model.statusText;
        message = "Enter Capacity";
      } 
      statusText.setValue(message);
    } 
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes and zeroes the bits under the lock, so changes that arrive during this pass set fresh
    // bits for the next rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TankerCreateViewModel model = this.viewModel;
    int state = 0;
    String companyLogo;
    String title;
    String regNo;
    String capacity;
    int inputType;
    // Mask 0xe covers loading, view model and initial binding. If only loading changed (dirty 2),
    // the 0xc branch is skipped and state stays 0, so only the buttons' enabled state is computed
    // and applied.
    if ((dirtyFlags & 0xeL) != 0L) {
      long modelFlags = dirtyFlags & 0xcL;
      if (modelFlags != 0L) {
        AddTanker tanker;
        if (model != null) {
          // state is reused three times: first as the keyboard flag, then as the input type,
          // finally as the buttons' enabled flag.
          state = model.numberKeyboardEnabled ? 1 : 0;
          companyLogo = model.companyLogo;
          title = model.title;
          tanker = model.newTanker;
        } else {
          title = null;
          tanker = null;
          companyLogo = null;
        }
        if (modelFlags != 0L) {
          dirtyFlags |= state != 0 ? 32L : 16L;
        }
        if (state != 0) {
          state = InputType.TYPE_CLASS_NUMBER;
        } else {
          state = InputType.TYPE_CLASS_TEXT;
        }
        if (tanker != null) {
          regNo = tanker.getRegNo();
          capacity = tanker.getCapacity();
        } else {
          regNo = null;
          capacity = null;
        }
      } else {
        regNo = null;
        capacity = null;
        title = null;
        companyLogo = null;
      }
      ObservableField loading;
      if (model != null) {
        loading = model.loading;
      } else {
        loading = null;
      }
      // Registering the current loading field as local field 1 on each pass moves observation to
      // the new field when the view model is replaced.
      updateRegistration(1, loading);
      // A missing loading field or a null value unboxes to false, so the buttons are enabled; a
      // loading value of true disables both.
      int enabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.get() : null)) ? 1 : 0;
      inputType = state;
      state = enabled;
    } else {
      regNo = null;
      capacity = null;
      title = null;
      companyLogo = null;
      inputType = 0;
    }
    if ((0xeL & dirtyFlags) != 0L) {
      this.cancelButton.setEnabled(state != 0);
      this.submitButton.setEnabled(state != 0);
    }
    // The click listener and text watchers are attached only on initial binding, because
    // invalidateAll() sets bit 8 alone.
    if ((8L & dirtyFlags) != 0L) {
      this.submitButton.setOnClickListener(this.clickListener);
      TextViewBindingAdapter.setTextWatcher(this.regNoEdit, null, null, null, this.regNoAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.capacityEdit, null, null, null, this.capacityAttrChanged);
    }
    // Texts, input types and the header label and image are pushed only when the view model
    // changed or on the initial pass, so a loading-only or header-only rebind leaves the edit
    // fields untouched.
    if ((dirtyFlags & 0xcL) != 0L) {
      if (ViewDataBinding.getBuildSdkInt() >= 3) {
        // Both fields get the same input type: numeric when numberKeyboardEnabled is set, plain
        // text otherwise.
        this.regNoEdit.setInputType(inputType);
        this.capacityEdit.setInputType(inputType);
      }
      TextViewBindingAdapter.setText(this.regNoEdit, regNo);
      TextViewBindingAdapter.setText(this.capacityEdit, capacity);
      this.headerBinding.setLabel(title);
      this.headerBinding.setImageUrl(companyLogo);
    }
    // Runs the header's pending bindings after its label and image are set here; a header-only
    // change (dirty 1) reaches only this step.
    executeBindingsOn(this.headerBinding);
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding or the included header still has dirty bits.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.headerBinding.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel variable is accepted; any other id returns false to signal that nothing
    // was set.
    if (BR.viewModel == variableId) {
      setViewModel((TankerCreateViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(TankerCreateViewModel viewModel) {
    // Sets bit 4 and requests a rebind; the views change on the next executeBindings, not here.
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }
  
  @Override
  public void invalidateAll() {
    // Replaces all bits with 8 instead of OR-ing, and also invalidates the header, so the next
    // pass rebinds everything and attaches the listeners.
    synchronized (this) {
      this.dirtyFlags = 8L;
    } 
    this.headerBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes local field 0 to the header and 1 to the loading field; other ids return false.
    if (localFieldId != 0) {
      if (localFieldId != 1)
        return false; 
      return onChangeViewModelLoading((ObservableField)object, fieldId);
    } 
    return onChangeHeader((ImageLabelBinding)object, fieldId);
  }
}
