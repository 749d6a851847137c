/*
 * Abstract holder for a tanker in/out list item: a card, eight text views for capacity, dcNo, exit
 * and entry date-time, commodity, vehicleRegNo, token and vendor name, and mTankerInOut for the
 * bound record. The constructor hands the root and field count to ViewDataBinding and keeps each
 * view. Binding the data is left to bindTankerInOut in a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.model.TankerInOut;

public abstract class TankerInOutItemBinding extends ViewDataBinding {
    public static final int NONE;
    public TankerInOut mTankerInOut;
    public final CardView cardView;
    public final TextView capacityText;
    public final TextView dcNoText;
    public final TextView exitDateTimeText;
    public final TextView entryDateTimeText;
    public final TextView commodityText;
    public final TextView vehicleRegNoText;
    public final TextView tokenText;
    public final TextView vendorNameText;

    static {
        NONE = 0;
    }

    public TankerInOutItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView capacityText, TextView dcNoText, TextView exitDateTimeText, TextView entryDateTimeText, TextView commodityText, TextView vehicleRegNoText, TextView tokenText, TextView vendorNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.capacityText = capacityText;
        this.dcNoText = dcNoText;
        this.exitDateTimeText = exitDateTimeText;
        this.entryDateTimeText = entryDateTimeText;
        this.commodityText = commodityText;
        this.vehicleRegNoText = vehicleRegNoText;
        this.tokenText = tokenText;
        this.vendorNameText = vendorNameText;
    }

    /**
     * The only typed way to supply the item's data. TankerInOutItemBindingImpl also reaches it
     * through setVariable with the item id.
     */
    public abstract void bindTankerInOut(TankerInOut tankerInOut);
}
