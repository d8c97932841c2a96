/*
 * Builds the onboarding screen: it inflates the view binding, fills a pager with three fixed
 * pages, links a page indicator to that pager, runs an entry animation on the main views, and
 * sends next and skip clicks to the injected presenter. The presenter is started in onCreate and
 * is paused and resumed along with the activity. The snowflakes animation's frame is saved under
 * the key "snowflakes" in onPause and read back in onResume, so the animation carries on from
 * where it stopped.
 */
package com.galvador.wallet.ui.onBoarding;

import android.os.Bundle;
import android.view.View;

import com.galvador.wallet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import qb.OnboardingBinding;

import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

import vg.OnboardingView;

import vg.OnboardingPresenter;

import wc.LifecycleAwareAnimator;

import wg.OnboardingModule;

import com.galvador.wallet.di.ActivityComponent;

import com.galvador.wallet.ui.onBoarding.model.OnboardingItem;

/**
 * onboarding screen.
 */
public class OnboardingActivity extends BaseAnalyticsActivity implements OnboardingView {

    @Inject
    OnboardingPresenter presenter;

    @Inject
    LifecycleAwareAnimator settings;

    private OnboardingBinding binding;

    /**
     * The primary flag controls the snowflakes animation and the secondary flag controls the
     * secondary view; a hidden view is set to GONE, so it takes no layout space.
     */
    @Override
    public void setControlsVisible(boolean primaryVisible, boolean secondaryVisible) {
        binding.secondaryView.setVisibility(secondaryVisible ? View.VISIBLE : View.GONE);
        binding.snowflakesAnimation.setVisibility(primaryVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before setupPager and setupViewAnimations run, because both
        // read its views; onPause, onDestroy and setControlsVisible also need it to be non-null.
        binding = OnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupPager();
        setupViewAnimations();

        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.skipButton.setOnClickListener(this::onSkipClick);

        // The presenter is started last, so any view call it makes finds the pager, animations and
        // click listeners already in place.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Detaching the indicator and then clearing every listener drops the references the pager
        // holds to this screen's views before the activity is destroyed.
        binding.pager.removeOnPageChangeListener(binding.pageIndicator);
        binding.pager.clearOnPageChangeListeners();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
        // The frame is read after super.onPause and stored under "snowflakes", the same key
        // onResume loads.
        settings.saveFrame("snowflakes", binding.snowflakesAnimation.getFrame());
    }

    @Override
    protected void onResume() {
        // The animation restarts from the saved frame plus 2 before super.onResume and before the
        // presenter resumes.
        binding.snowflakesAnimation.setFrame(settings.loadFrame("snowflakes") + 2);
        binding.snowflakesAnimation.resumeAnimation();
        super.onResume();
        presenter.resume();
    }

    private void setupViewAnimations() {
        List<View> animatedViews = Arrays.asList(binding.headerView, binding.pager, binding.pageIndicator,
                binding.footerView, binding.skipButton, binding.nextButton);
        settings.animateIn(animatedViews, binding.getRoot(), getLifecycle());
    }

    private void onNextClick(View view) {
        // presenter::onNext is passed to the animator as a callback instead of being called
        // directly, whereas a skip click calls the presenter at once.
        settings.animateOut(presenter::onNext);
    }

    private void onSkipClick(View view) {
        presenter.onSkip();
    }

    private void setupPager() {
        List<OnboardingItem> pages = createOnboardingPages();
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), pages);
        binding.pager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count (3), so with three pages every page is kept
        // and none is rebuilt on a swipe.
        binding.pager.setOffscreenPageLimit(pages.size());

        // The indicator gets one tab per page and follows swipes as a page change listener;
        // onDestroy removes it again.
        binding.pageIndicator.setTabsCount(pages.size());
        binding.pager.addOnPageChangeListener(binding.pageIndicator);
    }

    /**
     * Each item holds a drawable, a title string and a description string, and list order is pager
     * order.
     */
    private List<OnboardingItem> createOnboardingPages() {
        List<OnboardingItem> pages = new ArrayList<>();
        pages.add(new OnboardingItem(R.drawable.ic_first_onbording,
                R.string.onboarding_first_title,
                R.string.onboarding_first_description));
        pages.add(new OnboardingItem(R.drawable.ic_second_onbording,
                R.string.onboarding_second_title,
                R.string.onboarding_second_description));
        pages.add(new OnboardingItem(R.drawable.ic_third_onbording,
                R.string.onboarding_third_title,
                R.string.onboarding_third_description));
        return pages;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        // Builds the onboarding component with a module bound to this activity and injects the
        // presenter and animator fields.
        component.onboardingBuilder().onboardingModule(new OnboardingModule(this)).build().inject(this);
    }
}
