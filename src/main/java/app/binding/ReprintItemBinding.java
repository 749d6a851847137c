/*
 * Abstract holder for a reprint list item: a card, eight text views for capacity, dcNo, exit and
 * entry date-time, commodity, vehicleRegNo, token and vendor name, and mReprint for the bound
 * Reprint. The constructor passes the root and field count to ViewDataBinding and keeps each view
 * it is given. Binding the data is left to bindReprint in a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.model.Reprint;

public abstract class ReprintItemBinding extends ViewDataBinding {
    public static final int NONE;
    public Reprint mReprint;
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

    public ReprintItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView capacityText, TextView dcNoText, TextView exitDateTimeText, TextView entryDateTimeText, TextView commodityText, TextView vehicleRegNoText, TextView tokenText, TextView vendorNameText) {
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
     * The only typed way to supply the item's data. ReprintItemBindingImpl also reaches it through
     * setVariable with the item id.
     */
    public abstract void bindReprint(Reprint reprint);
}
