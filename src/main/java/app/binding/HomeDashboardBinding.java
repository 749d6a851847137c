/*
 * Holds the home dashboard's views as final fields and leaves the binding of a HomeViewModel to a
 * subclass. The constructor first hands the binding component, root view and observed-field count
 * to ViewDataBinding. It then keeps each view it is given, so callers can reach the cards, icons
 * and texts directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.HomeViewModel;

/**
 * Binding base for the dashboard: six cards, three icons, and a title and subtitle
 * text. The view model is supplied through bindHomeViewModel.
 */
public abstract class HomeDashboardBinding extends ViewDataBinding {
    /**
     * Starts as null because the constructor never assigns it.
     */
    public HomeViewModel mHomeViewModel;
    public final CardView adminCard;
    public final ImageView logoImage;
    public final ImageView logoutIcon;
    public final ImageView syncIcon;
    public final CardView reportCard;
    public final CardView reprintInCard;
    public final CardView reprintOutCard;
    public final CardView tankerInCard;
    public final CardView tankerOutCard;
    public final TextView titleText;
    public final TextView subtitleText;

    public HomeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView adminCard, ImageView logoImage, LinearLayout contentLayout, ImageView logoutIcon, ImageView syncIcon, CardView reportCard, CardView reprintInCard, CardView reprintOutCard, CardView tankerInCard, CardView tankerOutCard, TextView titleText, TextView subtitleText) {
        // The base class must receive the root view and the number of observable slots the
        // subclass will track before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.adminCard = adminCard;
        this.logoImage = logoImage;
        this.logoutIcon = logoutIcon;
        this.syncIcon = syncIcon;
        this.reportCard = reportCard;
        this.reprintInCard = reprintInCard;
        this.reprintOutCard = reprintOutCard;
        this.tankerInCard = tankerInCard;
        this.tankerOutCard = tankerOutCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * The only hook for supplying the dashboard's data. Each concrete binding decides how the view
     * model's values reach these views.
     */
    public abstract void bindHomeViewModel(com.i2i.itanker.viewmodel.HomeViewModel homeViewModel);
}
