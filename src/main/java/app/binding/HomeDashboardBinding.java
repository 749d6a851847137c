package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.i2i.itanker.viewmodel.HomeViewModel;

/**
 * Binding base for the dashboard: a header card, three icons, five cards, and a title and subtitle
 * text. The view model is supplied through bindHomeViewModel.
 */
public abstract class HomeDashboardBinding extends ViewDataBinding {
    /**
     * Null until assigned; nothing in this class assigns it.
     */
    public HomeViewModel mHomeViewModel;
    public final CardView headerCard;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final CardView fourthCard;
    public final CardView fifthCard;
    public final TextView titleText;
    public final TextView subtitleText;

    public HomeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView headerCard, ImageView firstIcon, LinearLayout firstRow, ImageView secondIcon, ImageView thirdIcon, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, CardView fifthCard, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerCard = headerCard;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void bindHomeViewModel(com.i2i.itanker.viewmodel.HomeViewModel homeViewModel);
}
