/*
 * Abstract holder for a tanker list item: a card, four text views for capacity, commodity,
 * vehicleRegNo and vendor name, and mTanker for the bound Tanker. The constructor hands the root
 * and field count to ViewDataBinding and keeps each view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.model.Tanker;

public abstract class TankerItemBinding extends ViewDataBinding {
    public static final int NONE;
    public Tanker mTanker;
    public final CardView cardView;
    public final TextView capacityText;
    public final TextView commodityText;
    public final TextView vehicleRegNoText;
    public final TextView vendorNameText;

    static {
        NONE = 0;
    }

    public TankerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView capacityText, TextView commodityText, TextView vehicleRegNoText, TextView vendorNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.capacityText = capacityText;
        this.commodityText = commodityText;
        this.vehicleRegNoText = vehicleRegNoText;
        this.vendorNameText = vendorNameText;
    }

    /**
     * The only typed way to supply the item's data. TankerItemBindingImpl also reaches it through
     * setVariable with the item id.
     */
    public abstract void bindTanker(Tanker tanker);
}
