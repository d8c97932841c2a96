/*
 * Inflates or wraps the onboarding layout and keeps eight required child views, among them a
 * ViewPager, a page indicator and a Lottie animation, in final fields. Both inflate overloads
 * delegate to bind. bind runs its lookups as nested checks: success returns from the innermost
 * block, and any failure drops through to a single throw after the nesting. getRoot returns the
 * view bind was given.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.galvador.android.ui.views.SlideViewPagerIndicator;
import com.galvador.wallet.R;

/**
 * Holds the views of onboarding.
 */
public final class OnboardingBinding implements ViewBinding {

    /**
     * Kept as a plain View, and bind never casts it, so the layout's root may be of any class.
     */
    private final View rootView;
    public final View footerView;
    public final View headerView;
    public final View nextButton;
    public final SlideViewPagerIndicator pageIndicator;
    public final ViewPager pager;
    public final View secondaryView;
    public final View skipButton;
    public final LottieAnimationView snowflakesAnimation;

    private OnboardingBinding(View rootView, View footerView, View headerView, View nextButton,
                              SlideViewPagerIndicator pageIndicator, ViewPager pager, View secondaryView,
                              View skipButton, LottieAnimationView snowflakesAnimation) {
        this.rootView = rootView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.nextButton = nextButton;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.secondaryView = secondaryView;
        this.skipButton = skipButton;
        this.snowflakesAnimation = snowflakesAnimation;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root comes back. Attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(View rootView) {
        // id is set before each lookup and never reset. When a check fails, control falls out of
        // every enclosing if with id still holding the view that was not found. For example, if
        // pager_indicator is absent, id equals R.id.pager_indicator at the throw below.
        int id = R.id.do_you_have_account_question;
        View footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView != null) {
            id = R.id.on_boarding_logo;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                id = R.id.i_have_a_sim_btn;
                View nextButton = ViewBindings.findChildViewById(rootView, id);
                if (nextButton != null) {
                    id = R.id.pager_indicator;
                    // The explicit cast means a view of another class under this id throws
                    // ClassCastException here, before the null check. The same holds for the
                    // ViewPager and Lottie lookups below.
                    SlideViewPagerIndicator pageIndicator = (SlideViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
                    if (pageIndicator != null) {
                        id = R.id.on_boarding_view_pager;
                        ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                            id = R.id.on_boarding_secondary;
                            View secondaryView = ViewBindings.findChildViewById(rootView, id);
                            if (secondaryView != null) {
                                id = R.id.get_a_sim_btn;
                                View skipButton = ViewBindings.findChildViewById(rootView, id);
                                if (skipButton != null) {
                                    id = R.id.snowflakes_animation;
                                    LottieAnimationView snowflakesAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                    if (snowflakesAnimation != null) {
                                        // All eight views were found, since each nested check
                                        // requires the one before it. The constructor stores them
                                        // in the order they were looked up.
                                        return new OnboardingBinding(rootView, footerView, headerView, nextButton,
                                                pageIndicator, pager, secondaryView, skipButton, snowflakesAnimation);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The exception carries that view's full
        // resource name, not its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
