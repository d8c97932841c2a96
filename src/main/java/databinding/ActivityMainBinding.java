/*
 * Maps the main screen layout to final fields, and does every lookup inside the private
 * constructor rather than in bind. inflate builds R.layout.activity_main with no parent, and bind
 * only constructs. The constructor resolves each field through the generic find, in declaration
 * order, and find throws on the first absent id. The balance area becomes a nested
 * ViewBalanceBinding, and the banner is held as a ViewStub.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.main.ScrollIndicator;
import com.galvador.wallet.ui.menu.MainMenuViewImpl;
import com.galvador.wallet.ui.menu.SimMenuViewImpl;
import com.galvador.wallet.ui.view.AlertsContainer;
import com.galvador.wallet.ui.view.FadingEdgeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_main. Every view is required; the first missing one is named in
 * the error.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Typed as View, since neither bind nor the constructor casts the root.
     */
    private final View rootView;
    public final View header;
    public final View bottomBar;
    /**
     * Declared as ViewStub, so the view found under main_promo_stub must be a ViewStub when bind
     * runs, or the assignment throws ClassCastException.
     */
    public final ViewStub bannerStub;
    public final MainMenuViewImpl leftMenu;
    public final SimMenuViewImpl rightMenu;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final ScrollIndicator scrollIndicator;
    public final ViewBalanceBinding balance;
    public final View mobileButton;
    public final TextView phoneNumber;
    public final View menuBackground;
    public final View menuHeader;
    public final View menuButtonLoggedOut;
    public final View menuButtonLoggedIn;
    public final View rightMenuCloseButton;
    public final View balanceContainer;
    public final AlertsContainer alertsContainer;
    public final FloatingActionButton addCreditButton;
    public final Button promoButton;
    public final View menuButton;
    public final View bottomAnimation;
    public final View bottomAnimationBackground;
    public final LottieAnimationView snowflakes;
    public final FadingEdgeLayout menuFadingEdge;

    /**
     * Private and called only by bind. Any failing lookup throws from find before the object
     * escapes, so no field is null on a returned instance.
     */
    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        header = find(rootView, R.id.main_header);
        bottomBar = find(rootView, R.id.main_bottom_bar);
        bannerStub = find(rootView, R.id.main_promo_stub);
        leftMenu = find(rootView, R.id.nav_menu);
        rightMenu = find(rootView, R.id.sim_menu);
        pager = find(rootView, R.id.main_pager);
        tabLayout = find(rootView, R.id.main_tab_layout);
        scrollIndicator = find(rootView, R.id.main_scroll_indicator);
        // The root_balance_container view is wrapped rather than stored. ViewBalanceBinding.bind
        // checks its inner views at this point in the order, before main_mobile_button.
        balance = ViewBalanceBinding.bind(find(rootView, R.id.root_balance_container));
        mobileButton = find(rootView, R.id.main_mobile_button);
        phoneNumber = find(rootView, R.id.main_balance_phone_number);
        menuBackground = find(rootView, R.id.main_menu_background);
        menuHeader = find(rootView, R.id.main_menu_header);
        menuButtonLoggedOut = find(rootView, R.id.main_menu_button_logged_out);
        menuButtonLoggedIn = find(rootView, R.id.main_menu_button_logged_in);
        rightMenuCloseButton = find(rootView, R.id.main_close_sim_menu);
        balanceContainer = find(rootView, R.id.balance_container);
        alertsContainer = find(rootView, R.id.alerts_container);
        addCreditButton = find(rootView, R.id.add_credit_fab);
        promoButton = find(rootView, R.id.add_credit_rect);
        menuButton = find(rootView, R.id.main_balance_menu_wrapper);
        bottomAnimation = find(rootView, R.id.main_bottom_animation);
        bottomAnimationBackground = find(rootView, R.id.main_bottom_animation_background);
        snowflakes = find(rootView, R.id.main_snowflakes);
        menuFadingEdge = find(rootView, R.id.main_menu_fading_edge);
    }

    /**
     * T is inferred from the field being assigned, so the result is cast at that assignment. A
     * view of the wrong class throws ClassCastException there; a missing one throws
     * NullPointerException here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // There is no parent overload: the root is inflated detached, without container layout
        // params, and passed straight to bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Does no lookups itself; all checking happens in the constructor.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView);
    }
}
