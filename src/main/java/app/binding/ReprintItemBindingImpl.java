/*
 * Fills a reprint list item from one Reprint. bindReprint stores the reprint, sets bit 1 and
 * requests a rebind. executeBindings then reads every getter, joins each date with its time, turns
 * capacity and token into strings and writes all eight text views together. invalidateAll sets bit
 * 2, so the first pass after construction fills the views even before any reprint is bound.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.Reprint;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReprintItemBindingImpl extends ReprintItemBinding {

    /**
     * Bit 1 means new reprint and bit 2 full refresh. The constructor's invalidateAll replaces the
     * all-bits start value with 2.
     */
    public long mDirtyFlags = -1L;

    public ReprintItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the card, 1 token, 2 vehicleRegNo, 3 capacity, 4 dcNo, 5 vendorName, 6
        // commodity, 7 entry date-time and 8 exit date-time.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private ReprintItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Assigns rather than ORs. Bit 2 alone passes the mask 3 checks, so every text view is
            // rewritten.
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
            bindReprint((Reprint) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindReprint(Reprint reprint) {
        this.mReprint = reprint;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells property listeners the item changed. requestRebind then schedules executeBindings
        // instead of updating the views at once.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a bindReprint during this pass leaves bit 1 set
            // for the next pass.
            mDirtyFlags = 0L;
        }
        Reprint reprint = mReprint;
        java.lang.String reprintEntryDate = null;
        java.lang.String reprintCapacity = null;
        java.lang.String reprintDcNo = null;
        java.lang.String reprintVehicleRegNo = null;
        java.lang.String reprintExitDate = null;
        java.lang.String reprintEntryTime = null;
        java.lang.String reprintExitTime = null;
        java.lang.String reprintCommodityType = null;
        java.lang.String reprintVendorName = null;
        java.lang.String reprintTokenText = null;
        int reprintToken = 0;

        // With a null reprint the strings stay null and the token stays 0, and string
        // concatenation turns null into "null": the entry line reads "null null", capacity reads
        // "null" and the token reads "0".
        if ((dirtyFlags & 3L) != 0) {
            if (reprint != null) {
                reprintEntryDate = reprint.getEntryDate();
                reprintCapacity = reprint.getCapacity();
                reprintDcNo = reprint.getDcNo();
                reprintVehicleRegNo = reprint.getVehicleRegNo();
                reprintExitDate = reprint.getExitDate();
                reprintEntryTime = reprint.getEntryTime();
                reprintExitTime = reprint.getExitTime();
                reprintCommodityType = reprint.getCommodityType();
                reprintVendorName = reprint.getVendorName();
                reprintToken = reprint.getToken();
            }
            // Entry and exit lines are the date, one space, then the time, so entryDate "D" and
            // entryTime "T" give "D T".
            java.lang.String reprintEntryDateEntryTimeCombinedRes = reprintEntryDate + " ";
            java.lang.String reprintEntryDateEntryTimeReprintEntryTimeCombinedRes = reprintEntryDateEntryTimeCombinedRes + reprintEntryTime;
            // Prefixing "" gives the String form of capacity and of the int token, so token 42
            // becomes "42".
            java.lang.String reprintCapacityCombinedRes = "" + reprintCapacity;
            java.lang.String reprintTokenCombinedRes = "" + reprintToken;
            java.lang.String reprintExitDateExitTimeCombinedRes = reprintExitDate + " ";
            java.lang.String reprintExitDateExitTimeReprintExitTimeCombinedRes = reprintExitDateExitTimeCombinedRes + reprintExitTime;
            // The date variables are reused to hold the joined date-time text that the next block
            // writes.
            reprintEntryDate = reprintEntryDateEntryTimeReprintEntryTimeCombinedRes;
            reprintCapacity = reprintCapacityCombinedRes;
            reprintTokenText = reprintTokenCombinedRes;
            reprintExitDate = reprintExitDateExitTimeReprintExitTimeCombinedRes;
        }
        // Same mask as above, so the strings are written whenever they were computed. dcNo,
        // commodity, vehicleRegNo and vendorName pass through unchanged and may be null.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.capacityText, reprintCapacity);
            TextViewBindingAdapter.setText(this.dcNoText, reprintDcNo);
            TextViewBindingAdapter.setText(this.exitDateTimeText, reprintExitDate);
            TextViewBindingAdapter.setText(this.entryDateTimeText, reprintEntryDate);
            TextViewBindingAdapter.setText(this.commodityText, reprintCommodityType);
            TextViewBindingAdapter.setText(this.vehicleRegNoText, reprintVehicleRegNo);
            TextViewBindingAdapter.setText(this.tokenText, reprintTokenText);
            TextViewBindingAdapter.setText(this.vendorNameText, reprintVendorName);
        }
    }

}
