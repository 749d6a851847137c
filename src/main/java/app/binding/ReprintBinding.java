/*
 * Shows one Reprint's vendor name, vehicle registration, commodity type and capacity in four
 * TextViews under a LinearLayout. The constructor takes the five mapped views, registers itself on
 * the root and calls invalidateAll. setReprint and invalidateAll each set a bit in dirtyFlags and
 * request a rebind. executeBindings later clears the flags under the lock and rewrites all four
 * views when either bit is set. No observable fields are watched, so changes inside a Reprint
 * appear only after setReprint or invalidateAll is called again.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.i2i.itanker.BR;
import com.i2i.itanker.R;
import com.i2i.itanker.model.Reprint;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReprintBinding extends ReprintBindingBase {

    @NonNull
    public final TextView vendorNameView;
    @NonNull
    public final TextView vehicleRegView;
    public final TextView commodityView;
    public final TextView capacityView;

    /**
     * Bit 1 marks a new reprint and bit 2 a full invalidation; the starting all-ones value is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ReprintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 4 of the five mapped views are the layout and the four TextViews, in the
        // order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ReprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        LinearLayout layout = (LinearLayout) bindings[0];
        layout.setTag(null);

        vendorNameView = (TextView) bindings[1];
        vendorNameView.setTag(null);

        vehicleRegView = (TextView) bindings[2];
        vehicleRegView.setTag(null);

        commodityView = (TextView) bindings[3];
        commodityView.setTag(null);

        capacityView = (TextView) bindings[4];
        capacityView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setReprint(@Nullable Reprint reprint) {
        this.reprint = reprint;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.reprint);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the reprint variable is accepted; returning false tells the caller the id belongs
        // to no variable here.
        if (BR.reprint == variableId) {
            setReprint((Reprint) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Reprint reprint = this.reprint;
        // Mask 3 covers both bits, so a new reprint or an invalidation rebinds every view
        // together.
        long reprintDirty = dirty & 3L;
        String vendorName = null;
        String vehicleRegNo = null;
        String commodityType = null;
        String capacityText = null;
        if (reprintDirty != 0L) {
            // With no reprint, capacity stays null and the joined text becomes "null" rather than
            // an empty string.
            String capacity = null;
            if (reprint != null) {
                commodityType = reprint.getCommodityType();
                vehicleRegNo = reprint.getVehicleRegNo();
                vendorName = reprint.getVendorName();
                capacity = reprint.getCapacity();
            }

            // Only capacity is joined to an empty prefix. The other three fields reach
            // their views as read, and are null when there is no reprint.
            capacityText = "" + capacity;
        }

        if (reprintDirty != 0L) {
            TextViewBindingAdapter.setText(this.vendorNameView, vendorName);
            TextViewBindingAdapter.setText(this.vehicleRegView, vehicleRegNo);
            TextViewBindingAdapter.setText(this.commodityView, commodityType);
            TextViewBindingAdapter.setText(this.capacityView, capacityText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }

        super.requestRebind();
    }
}
