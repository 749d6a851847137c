/*
 * Fills a tanker in/out list item from one TankerInOut. bindTankerInOut stores the record, sets
 * bit 1 and requests a rebind. executeBindings reads every getter, including getTokenId for the
 * token, joins each date with its time, turns capacity and token into strings and writes all eight
 * text views. invalidateAll sets bit 2, so the first pass fills the views before any record is
 * bound.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.TankerInOut;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TankerInOutItemBindingImpl extends TankerInOutItemBinding {

    /**
     * Bit 1 means new record and bit 2 full refresh. The constructor's invalidateAll replaces the
     * all-bits start value with 2.
     */
    public long mDirtyFlags = -1L;

    public TankerInOutItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the card, 1 token, 2 vehicleRegNo, 3 capacity, 4 dcNo, 5 vendorName, 6
        // commodity, 7 entry date-time and 8 exit date-time.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private TankerInOutItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        // Clears the tags mapBindings used to locate each view.
        this.cardView.setTag(null);
        this.capacityText.setTag(null);
        this.dcNoText.setTag(null);
        this.exitDateTimeText.setTag(null);
        this.entryDateTimeText.setTag(null);
        this.commodityText.setTag(null);
        this.vehicleRegNoText.setTag(null);
        this.tokenText.setTag(null);
        this.vendorNameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone passes both mask 3 checks, so all text views
            // are rewritten.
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
            bindTankerInOut((TankerInOut) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindTankerInOut(TankerInOut tankerInOut) {
        this.mTankerInOut = tankerInOut;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property listeners of the item change. The views update later, when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a record bound during this pass keeps bit 1 for the
            // next pass.
            mDirtyFlags = 0L;
        }
        int tankerInOutToken = 0;
        TankerInOut tankerInOut = mTankerInOut;
        java.lang.String tankerInOutEntryDate = null;
        java.lang.String tankerInOutEntryTime = null;
        java.lang.String tankerInOutCommodityType = null;
        java.lang.String tankerInOutCapacity = null;
        java.lang.String tankerInOutDcNo = null;
        java.lang.String tankerInOutExitDate = null;
        java.lang.String tankerInOutVehicleRegNo = null;
        java.lang.String tankerInOutExitTime = null;
        java.lang.String tankerInOutVendorName = null;
        java.lang.String tankerInOutTokenText = null;

        // With a null record the strings stay null and the token 0, so the entry and exit lines
        // read "null null", capacity reads "null" and the token reads "0".
        if ((dirtyFlags & 3L) != 0) {
            if (tankerInOut != null) {
                tankerInOutToken = tankerInOut.getTokenId();
                tankerInOutEntryTime = tankerInOut.getEntryTime();
                tankerInOutCommodityType = tankerInOut.getCommodityType();
                tankerInOutEntryDate = tankerInOut.getEntryDate();
                tankerInOutCapacity = tankerInOut.getCapacity();
                tankerInOutDcNo = tankerInOut.getDcNo();
                tankerInOutVehicleRegNo = tankerInOut.getVehicleRegNo();
                tankerInOutExitTime = tankerInOut.getExitTime();
                tankerInOutVendorName = tankerInOut.getVendorName();
                tankerInOutExitDate = tankerInOut.getExitDate();
            }
            // Prefixing "" gives the String form of the values, so token id 7 becomes "7".
            java.lang.String tankerInOutTokenCombinedRes = "" + tankerInOutToken;
            // The date gets a trailing space and then the time, so exitDate "D" and exitTime "T"
            // give "D T".
            java.lang.String tankerInOutEntryDateCombinedRes = tankerInOutEntryDate + " ";
            java.lang.String tankerInOutCapacityCombinedRes = "" + tankerInOutCapacity;
            java.lang.String tankerInOutExitDateCombinedRes = tankerInOutExitDate + " ";
            java.lang.String tankerInOutEntryDateEntryTimeCombinedRes = tankerInOutEntryDateCombinedRes + tankerInOutEntryTime;
            java.lang.String tankerInOutExitDateExitTimeCombinedRes = tankerInOutExitDateCombinedRes + tankerInOutExitTime;
            // The date variables are reused to carry the joined date-time text into the next
            // block.
            tankerInOutTokenText = tankerInOutTokenCombinedRes;
            tankerInOutEntryDate = tankerInOutEntryDateEntryTimeCombinedRes;
            tankerInOutCapacity = tankerInOutCapacityCombinedRes;
            tankerInOutExitDate = tankerInOutExitDateExitTimeCombinedRes;

        }
        // Same mask as above. dcNo, commodity, vehicleRegNo and vendorName are written as read and
        // may be null.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.capacityText, tankerInOutCapacity);
            TextViewBindingAdapter.setText(this.dcNoText, tankerInOutDcNo);
            TextViewBindingAdapter.setText(this.exitDateTimeText, tankerInOutExitDate);
            TextViewBindingAdapter.setText(this.entryDateTimeText, tankerInOutEntryDate);
            TextViewBindingAdapter.setText(this.commodityText, tankerInOutCommodityType);
            TextViewBindingAdapter.setText(this.vehicleRegNoText, tankerInOutVehicleRegNo);
            TextViewBindingAdapter.setText(this.tokenText, tankerInOutTokenText);
            TextViewBindingAdapter.setText(this.vendorNameText, tankerInOutVendorName);
        }
    }

}
