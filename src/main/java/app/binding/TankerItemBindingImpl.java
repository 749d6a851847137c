/*
 * Fills a tanker list item from one Tanker. bindTanker stores the tanker, sets bit 1 and requests
 * a rebind. executeBindings then reads the four getters, turns capacity into a string and writes
 * the four text views together. invalidateAll sets bit 2, so the first pass fills the views before
 * any tanker is bound.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.Tanker;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TankerItemBindingImpl extends TankerItemBinding {

    /**
     * Bit 1 means new tanker and bit 2 full refresh. The constructor's invalidateAll replaces the
     * all-bits start value with 2.
     */
    public long mDirtyFlags = -1L;

    public TankerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the card, 1 vehicleRegNo, 2 capacity, 3 vendorName and 4 commodity.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private TankerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        // Clears the tags mapBindings used to locate each view.
        this.cardView.setTag(null);
        this.capacityText.setTag(null);
        this.commodityText.setTag(null);
        this.vehicleRegNoText.setTag(null);
        this.vendorNameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone passes both mask 3 checks, so every text view
            // is rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // item is the only variable; any other id is ignored and returns false.
        if (BR.item == variableId) {
            bindTanker((Tanker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindTanker(Tanker tanker) {
        this.mTanker = tanker;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property listeners of the item change. The scheduled executeBindings applies
        // the new values later.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a bindTanker during this pass keep bit 1 for the next
            // pass.
            mDirtyFlags = 0L;
        }
        Tanker tanker = mTanker;
        java.lang.String tankerCapacity = null;
        java.lang.String tankerCommodityType = null;
        java.lang.String tankerVehicleRegNo = null;
        java.lang.String tankerVendorName = null;

        // Mask 3 is a new tanker or a full refresh. With a null tanker all four strings stay null.
        if ((dirtyFlags & 3L) != 0) {
            if (tanker != null) {
                tankerCapacity = tanker.getCapacity();
                tankerCommodityType = tanker.getCommodityType();
                tankerVehicleRegNo = tanker.getVehicleRegNo();
                tankerVendorName = tanker.getVendorName();
            }
            // Prefixing "" turns a null capacity into the text "null", while the other three
            // fields stay null.
            java.lang.String tankerCapacityCombinedRes = "" + tankerCapacity;
            tankerCapacity = tankerCapacityCombinedRes;
        }
        // Same mask as above, so the views are written in the same pass in which the values were
        // read.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.capacityText, tankerCapacity);
            TextViewBindingAdapter.setText(this.commodityText, tankerCommodityType);
            TextViewBindingAdapter.setText(this.vehicleRegNoText, tankerVehicleRegNo);
            TextViewBindingAdapter.setText(this.vendorNameText, tankerVendorName);
        }
    }

}
