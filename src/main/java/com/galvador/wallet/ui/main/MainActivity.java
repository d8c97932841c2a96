/*
 * Runs the wallet's home screen: a tabbed pager under a balance header with an auto top up switch,
 * add-credit and promo buttons, left and right drawer menus, an alerts list, a collapsible banner
 * and many dialogs. The injected MainPresenter (navigator) and AlertsPresenter drive the screen
 * through the MainView, BalanceView and AlertsView callbacks. User clicks, menu selections and
 * dialog results flow back to navigator. onCreate must inflate the binding, build the
 * DrawerController and attach both presenters before the click handlers and lifecycle callbacks
 * use them, and onDestroy detaches the presenters. Each dialog is shown under a string tag, and
 * that same tag routes its result in onDialogClick and the other listener callbacks.
 */
package com.galvador.wallet.ui.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.galvador.android.analytics.Analytics;
import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.views.ColorSpans;
import com.galvador.android.ui.views.TypefaceUtils;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Overlay;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.ui.view.AlertsContainer;
import com.galvador.wallet.ui.view.ScrollViewExt;

import animation.AnimationListenerAdapter;
import wc.AnimatorHost;
import wc.BubbleAnimator;
import animation.DrawerViews;
import animation.HeightAnimation;
import wc.LifecycleAwareAnimator;

import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;

import ua.Logger2;
import ua.MoneyFormatter;

import config.AutoTopUpConfig;
import config.Promo;

import databinding.ActivityMainBinding;
import databinding.ViewBalanceBinding;
import databinding.ViewBannerBinding;

import core.android.lib.ui.dialog.AppDialog;

import events.TabSelectedEvent;

import com.galvador.wallet.di.ActivityComponent;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import menu.DrawerController;
import com.galvador.wallet.ui.menu.MenuItemListener;

import modules.MainModule;
import modules.MenuModule;

import presentation.Alert;
import presentation.AlertsPresenter;
import presentation.AlertsView;
import presentation.BalanceView;
import presentation.MainPresenter;
import presentation.MainView;

import rating.AppRatingDialog;

import tabs.Tab;
import tabs.TabsBinder;

import sa.ClickTracker;

import gk.BundleBuilder;
import com.galvador.wallet.util.DateFormatter;
import util.PhoneFormatter;
import com.galvador.wallet.util.PriceFormatter;
import gk.SpanUtils;
import utils.ViewPoller;

public class MainActivity extends BaseActivity implements AppDialog.DialogListener, StatusDialogFragment.StatusListener, MainView, DialogLifecycleListener, AlertsView, BalanceView, MenuItemListener, OverlayDialog.Listener, ActionDialog.Listener, HighlightDialogListener, MobileTabHost {

  /**
   * One logger for launch, page-change and pending-intent messages.
   */
  private static final Logger2 logger = Logger2.create(MainActivity.class.getSimpleName(), false);
  /**
   * Inflated in onCreate after the launch checks pass; it stays null when onCreate finishes early,
   * so every other member that reads it relies on a completed onCreate.
   */
  private ActivityMainBinding binding;

  /**
   * Receives navigation, dialog and lifecycle events. It is attached in onCreate, resumed and
   * paused with the activity, and detached in onDestroy.
   */
  @Inject
  MainPresenter navigator;
  /**
   * Supplies alert labels and selection handling for the alerts container. It is attached in
   * onCreate, attached again after a successful result for request code 2, and detached in
   * onDestroy.
   */
  @Inject
  AlertsPresenter alertsManager;

  /**
   * Created in initPresenters and wired to both menus in onCreate; every menu open or close call
   * in this class goes through it.
   */
  private DrawerController drawerController;

  /**
   * Starts as an empty list rather than null, so getAnalyticsScreen and the page listener can
   * range-check it before setTabs supplies the real tabs.
   */
  private List<Tab> tabs = Collections.emptyList();

  /**
   * Keeps the snowflakes animation frame under the key "snowflakes" so onResume can continue from
   * the frame saved in onPause.
   */
  @Inject
  LifecycleAwareAnimator snowflakeState;
  /**
   * Holds the background theme index that onPause saves and onStart reads to rebuild the root
   * background.
   */
  @Inject
  AnimatorHost backgroundTheme;

  /**
   * True from the moment runHighlight schedules the add-credit highlight until
   * onHighlightDialogDismissed clears it; while it is true canShowDialog returns false, so a
   * second highlight cannot start.
   */
  private boolean transitioning;

  /**
   * Inflated lazily from the banner stub on first use and then reused, because a ViewStub can be
   * inflated only once; its tag records whether the banner is expanded.
   */
  private View bannerView;

  /**
   * Plays the long move-up-and-reveal animation on the header and shows the bottom bar only from
   * the completion callback, so the bar appears after the header has landed.
   */
  private void animateReveal() {
    new BubbleAnimator(Collections.singletonList(binding.header), this)
      .animate(R.anim.move_up_and_reveal_long, this::showContent);
  }

  private void showContent() {
    binding.bottomBar.setVisibility(View.VISIBLE);
  }

  /**
   * When the launch intent asks for the menu, the bottom bar, which animateReveal would otherwise
   * show later, appears at once and the left menu opens.
   */
  private void handleMenuIntent(Intent intent) {
    if (hasMenuExtra(intent)) {
      binding.bottomBar.setVisibility(View.VISIBLE);
      drawerController.openLeftMenu(false);
    }
  }

  /**
   * Expands or collapses the banner with a height animation. Nothing happens when the requested
   * state already matches isBannerShown, so repeated showBanner calls do not restart the
   * animation.
   */
  private void toggleBanner(boolean show, String message) {
    if (show != isBannerShown()) {
      if (bannerView == null) {
        bannerView = binding.bannerStub.inflate();
      }
      new BannerBinder().bind(bannerView, message);
      // The tag is set before the animation starts, so isBannerShown reports the target state
      // immediately, even while the banner is still growing or shrinking.
      bannerView.setTag(show);
      bannerView.setVisibility(View.VISIBLE);

      // Measuring at most the screen width with an unlimited height makes the wrapped message
      // report its full natural height, which becomes the animation's target height.
      DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

      // Measure height of the message with unspecified height
      bannerView.measure(
        View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED)
      );
      int messageHeight = bannerView.getMeasuredHeight();

      // Initialize as 1 px to allow heightAnimation to work the right way
      bannerView.getLayoutParams().height = 1;

      Animation heightAnimation = new HeightAnimation(bannerView, messageHeight, show);
      // The duration is the platform's long animation time resource.
      heightAnimation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
      // Only a collapse needs an end listener: the banner switches to GONE after shrinking so it
      // takes no space, while an expanded banner stays VISIBLE.
      if (!show) {
        heightAnimation.setAnimationListener(new AnimationListenerAdapter() {
          @Override
          public void onAnimationEnd(Animation animation) {
            bannerView.setVisibility(View.GONE);
          }
        });
      }
      bannerView.startAnimation(heightAnimation);
    }
  }

  // The banner's tag holds whether it is currently expanded
  private boolean isBannerShown() {
    View banner = bannerView;
    // setTag(show) autoboxes through Boolean.valueOf, which returns the shared Boolean.TRUE
    // instance, so this reference comparison works. A banner that was never inflated counts as
    // hidden.
    return banner != null && banner.getTag() == Boolean.TRUE;
  }

  /**
   * A menu root gets extra bottom padding equal to the bottom animation height while that
   * animation overlays the menu, otherwise the default margin; left, top and right padding are
   * kept.
   */
  private void setBottomPadding(boolean active, LinearLayout root) {
    root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(),
      active ? getResources().getDimensionPixelSize(R.dimen.main_menu_bottom_animation_height) :
        getResources().getDimensionPixelSize(R.dimen.default_margin));
  }

  private void setUserInfo(String username, String email) {
    binding.leftMenu.setUsername(username);
    binding.leftMenu.setEmail(email);
  }

  private boolean hasMenuExtra(Intent intent) {
    // True only when the intent has extras and its "ex.main.menu" boolean is set; missing extras
    // or a missing key count as false.
    return intent.getExtras() != null && intent.getExtras().getBoolean("ex.main.menu", false);
  }

  /**
   * Builds a Snackbar on the pager with the message colorized white and the action text blue. The
   * duration is passed straight to Snackbar.make, which accepts milliseconds, so callers pass 5 *
   * 1000 for five seconds.
   */
  private void showSnackbar(int messageRes, int actionRes, final View.OnClickListener clickListener, int duration) {
    Spannable decoratedMessage =
      ColorSpans.colorize(PriceFormatter.getText(this, messageRes),
        ContextCompat.getColor(this, R.color.text_white));

    Snackbar snackbar = Snackbar
      .make(binding.pager, decoratedMessage, duration)
      .setAction(actionRes, clickListener)
      .setActionTextColor(ContextCompat.getColor(this, R.color.text_blue));

    // The message and action views are looked up by the Material library's ids and styled only if
    // found; the message may wrap to five lines.
    TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
    if (tv != null) {
      TypefaceUtils.setTypefaceStyle(tv, 2);
      tv.setMaxLines(5);
    }
    TextView button = (TextView) snackbar.getView().findViewById(R.id.snackbar_action);
    if (button != null) {
      TypefaceUtils.setTypefaceStyle(button, 4);
    }
    snackbar.show();
  }

  /**
   * When enabled, reaching the bottom of the menu scroll dismisses the scroll indicator; when
   * disabled, the listener is removed. A menu without a scroll view is skipped.
   */
  private void bindScrollListener(final boolean enabled, ScrollViewExt scrollView) {
    if (scrollView != null) {
      if (enabled) {
        scrollView.setScrollViewListener(new ScrollViewExt.BottomReachedListener() {
          @Override
          public void onBottomReached() {
            binding.scrollIndicator.dismiss();
          }
        });
      } else {
        scrollView.setScrollViewListener(null);
      }
    }
  }

  /**
   * Measures the auto top up label and picks the stacked layout when it needs more than one line.
   *
   * @param width width of the view
   */
  private void updateSwitchLayout(int width) {
    // Measures the uppercase label in a bold default typeface at the medium font size; countLines
    // then compares that measurement with the given width to decide whether the label wraps.
    float textSizePx = getResources().getDimension(R.dimen.font_medium);
    Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    String label = binding.balance.autoTopUpLabel.getText().toString().toUpperCase();

    int lines = SpanUtils.countLines(width, SpanUtils.measureText(textSizePx, typeface, label));
    // More than one line selects the stacked layoutSwitch; a label that fits on one line keeps the
    // status beside it through layoutSwitchAlt.
    if (lines > 1) {
      layoutSwitch();
    } else {
      layoutSwitchAlt();
    }
  }

  /**
   * Maps a promo type to the add-credit button icon. The literal is compared first, so a null
   * planId is allowed: "euro" gives the euro-plus icon, while null or an unknown value such as
   * "gold" gives the recharge icon.
   */
  private int iconForPlan(String planId) {
    if ("coins".equals(planId)) {
      return R.drawable.ic_experiment_round_coins_centered;
    }
    if ("euro".equals(planId)) {
      return R.drawable.ic_experiment_round_euro_plus_centered;
    }
    if ("plus".equals(planId)) {
      return R.drawable.ic_experiment_round_plus;
    }
    return R.drawable.ic_recharge_centered;
  }

  private DrawerViews createBalanceParts() {
    // Bundles the header, navigation buttons, menu backgrounds, bottom bar, close button and
    // balance container that DrawerController.setup receives in onCreate.
    return new DrawerViews(binding.getRoot(), binding.header, binding.mobileButton,
      binding.phoneNumber, binding.menuBackground, binding.menuHeader, binding.menuButtonLoggedOut, binding.menuButtonLoggedIn,
      binding.bottomBar, binding.rightMenuCloseButton, Collections.singletonList(binding.balanceContainer));
  }

  private void initPresenters() {
    binding.leftMenu.setup(this, null);
    binding.rightMenu.setup(this, null);

    // drawerController is built here, before either presenter attaches in onCreate, so view
    // methods that use it, such as showSimMenu and toggleMenu, already have it.
    drawerController = new DrawerController(this);
  }

  @Override
  protected void inject(ActivityComponent appComponent) {
    // Builds the subcomponent from MainModule and MenuModule bound to this activity and fills the
    // @Inject fields; they must be filled by the time onCreate reaches navigator.handleLaunch,
    // right after super.onCreate.
    appComponent.plus(new MainModule(this), new MenuModule(this)).inject(this);
  }

  @Override
  public void setAlerts(List<Alert> alerts) {
    // The container asks alertsManager for each alert's label and reports selections back to it,
    // so the view keeps no alert logic.
    binding.alertsContainer.setItems(alerts, new AlertsContainer.ItemListener() {
      @Override
      public int getLabelRes(Alert alert) {
        return alertsManager.getLabelRes(alert);
      }

      @Override
      public void onItemSelected(Alert alert) {
        alertsManager.onAlertSelected(alert);
      }
    });
  }

  @Override
  public void showUnsupportedDevice() {
    // Not cancelable; clicking its button ends the activity through onDialogClick.
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.dialog_device_unsupported_title)
      .setMessage(R.string.dialog_device_unsupported_message)
      .setPositiveButton(R.string.ok)
      .setCancelable(false)
      .build();

    showDialog(dialogFragment, "dlg.unsupported.device");
  }

  @Override
  public void showAppUpdateDialog() {
    // Not cancelable; the update button calls navigator.updateApp through onDialogClick.
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.dialog_app_update_title)
      .setMessage(R.string.dialog_app_force_update_message)
      .setPositiveButton(R.string.update)
      .setCancelable(false)
      .build();

    showDialog(dialogFragment, "dlg.app.update");
  }

  @Override
  public void showAppRatingDialog() {
    showDialog(AppRatingDialog.newInstance(), "dlg.do.you.like.the.app");
  }

  @Override
  public void showRatingPrompt() {
    actionUrlHandler.openSection(1);
  }

  @Override
  public void showGooglePlayError(int errorId) {
    // The resolution intent uses request code 500, so its result arrives in case 500 of
    // onActivityResult. It rides in the dialog's extras under "ex.notification.id" until the user
    // taps update.
    PendingIntent googleApiUpdateIntent = GoogleApiAvailability.getInstance().getErrorResolutionPendingIntent(this, errorId, 500);
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.google_play_error_title)
      .setMessage(R.string.google_play_error_message)
      .setPositiveButton(R.string.update)
      .setNegativeButton(R.string.cancel)
      .setExtras(new BundleBuilder()
          .putParcelable("ex.notification.id", googleApiUpdateIntent)
          .build())
      .build();

    showDialog(dialogFragment, "dlg.update.google.services");
  }

  @Override
  public void showDuePaymentDialog() {
    // Pay now triggers navigator.payDuePayments in onDialogClick; cancel does nothing further.
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setMessage(R.string.error_due_payments)
      .setPositiveButton(R.string.pay_now)
      .setNegativeButton(R.string.cancel)
      .build();

    showDialog(dialogFragment, "dlg.due.payment");
  }

  @Override
  public void showOfflineError() {
    // Has no buttons of its own; dismissing it finishes the activity through onDialogDismissed.
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.error_offline_title)
      .setMessage(R.string.error_offline_message)
      .build();

    showDialog(dialogFragment, "dlg.offline");
  }

  @Override
  public void showLoadingError() {
    // Shown when the initial load fails; like the offline dialog, a click or a dismissal finishes
    // the activity.
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.error_general_title)
      .setMessage(R.string.error_general_message)
      .build();

    showDialog(dialogFragment, "dlg.initial.loading.error");
  }

  @Override
  protected AnalyticsScreen getAnalyticsScreen() {
    AnalyticsScreen screen = null;
    // The pager position selects the tab's screen. Out-of-range positions, such as position 0
    // while tabs is still the empty list, fall back to the base class screen.
    int position = binding.pager.getCurrentItem();

    if (position >= 0 && position < tabs.size()) {
      screen = tabs.get(position).getAnalyticsScreen();
    } else {
      screen = super.getAnalyticsScreen();
    }

    return screen;
  }

  @Override
  public void onDialogClick(AppDialog fragment, int which) {
    // A switch on a null String throws NullPointerException, so a missing tag becomes the literal
    // "null", which lands in the default branch.
    String tag = fragment.getTag() != null ? fragment.getTag() : "null";
    switch (tag) {
      // These three blocking dialogs finish the activity on any button.
      case "dlg.unsupported.device":
      case "dlg.initial.loading.error":
      case "dlg.offline":
        finish();
        break;
      case "dlg.due.payment":
        // -1 is the value of DialogInterface.BUTTON_POSITIVE; any other button only closes the
        // dialog. The same check guards each action branch below.
        if (which == -1) {
          navigator.payDuePayments();
        }
        break;
      case "dlg.update.google.services":
        if (which == -1) {
          // Reads back the PendingIntent stored by showGooglePlayError. A failed send, such as a
          // cancelled intent raising CanceledException, is logged instead of propagating.
          PendingIntent pendingIntent = (PendingIntent) fragment.requireArguments().getParcelable("ex.notification.id");
          try {
            if (pendingIntent != null) {
              pendingIntent.send();
            } else {
              logger.warn("Unable to send GAPI update intent, intent == null");
            }
          } catch (Exception e) {
            logger.error("Unable to send GAPI update intent", e);
          }
        }
        break;
      case "dlg.app.update":
        if (which == -1) {
          navigator.updateApp();
        }
        break;
      case "dlg.verify.phone":
        if (which == -1) {
          navigator.verifyPhoneNumber();
        }
        break;
      case "dlg.link.phone":
        if (which == -1) {
          navigator.linkPhoneNumber();
        }
        break;
      case "dlg.auto.renew.enable":
        if (which == -1) {
          navigator.buyAutoRenewBundle();
        }
        break;
      case "dlg.sign.out.confirm":
        if (which == -1) {
          navigator.signOut();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onDialogInput(DialogFragment fragment, String input) {
    // Null or empty input is ignored; other text goes to actionUrlHandler.handle.
    if (!TextUtils.isEmpty(input)) {
      actionUrlHandler.handle(input);
    }
  }

  @Override
  public void onDialogDismissed(AppDialog fragment) {
    // The constant is compared first, so a null tag is allowed. A dismissal without a button also
    // ends the activity for the loading and offline errors.
    if ("dlg.initial.loading.error".equals(fragment.getTag()) ||
      "dlg.offline".equals(fragment.getTag())) {
      finish();
    }
  }

  @Override
  public void onMenuItemSelected(String item) {
    // Each known menu tag maps to one navigator call, and unknown tags fall through to
    // openMenuItem. Add credit and auto top up pass "menu" and "settings" as their sources.
    switch (item) {
      case "profile_tag":
        navigator.openProfile();
        break;
      case "register_sim_tag":
        navigator.openRegisterSim();
        break;
      case "manage_sim_cards":
        navigator.openManageSimCards();
        break;
      case "auto_top_up_tag":
        navigator.openAutoTopUp("settings");
        break;
      case "auto_renew_tag":
        navigator.openAutoRenew();
        break;
      case "payment_methods_tag":
        navigator.openPaymentMethods();
        break;
      case "help_tag":
        navigator.openHelp();
        break;
      case "contact_us_tag":
        navigator.openContactUs();
        break;
      case "store_locator_tag":
        navigator.openStoreLocator();
        break;
      case "news_tag":
        navigator.openNews();
        break;
      case "add_credit_tag": {
        navigator.openAddCredit("menu");
        break;
      }
      case "log_out_tag": {
        // Signing out is not immediate: this asks for confirmation, and navigator.signOut runs
        // only from the positive branch of "dlg.sign.out.confirm" in onDialogClick.
        AppDialog signOutDialog = new AppDialog.DialogBuilder()
          .setMessage(R.string.main_sign_out_confirmation)
          .setPositiveButton(R.string.main_nav_sign_out)
          .setNegativeButton(R.string.cancel)
          .build();

        showDialog(signOutDialog, "dlg.sign.out.confirm");
        break;
      }
      case "rates_tag":
        navigator.openRates();
        break;
      case "feedback_tag":
        navigator.sendFeedback();
        break;
      case "history_tag":
        navigator.openHistory();
        break;
      default:
        navigator.openMenuItem(item);
        break;
    }
  }

  @Override
  public void setFeedbackVisible(boolean visible) {
    // Each visibility setter toggles one left-menu item by the same tag that onMenuItemSelected
    // dispatches on.
    binding.leftMenu.setItemVisible("feedback_tag", visible);
  }

  @Override
  public void setHistoryVisible(boolean visible) {
    binding.leftMenu.setItemVisible("history_tag", visible);
  }

  @Override
  public void setRatesVisible(boolean visible) {
    binding.leftMenu.setItemVisible("rates_tag", visible);
  }

  @Override
  public void setStoreLocatorVisible(boolean visible) {
    binding.leftMenu.setItemVisible("store_locator_tag", visible);
  }

  @Override
  public void setContactUsVisible(boolean visible) {
    binding.leftMenu.setItemVisible("contact_us_tag", visible);
  }

  @Override
  public void setNewsVisible(boolean visible) {
    binding.leftMenu.setItemVisible("news_tag", visible);
  }

  @Override
  public void setRegisterSimVisible(boolean visible) {
    binding.leftMenu.setItemVisible("register_sim_tag", visible);
  }

  /**
   * Tracks the selected tab.
   */
  private class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      // Every selection is click-tracked on the pager and reported as a screen; getAnalyticsScreen
      // reads the pager's current item, which already equals position here.
      logger.debug("onPageSelected " + position);
      ClickTracker.track(binding.pager);
      AnalyticsScreen screen = getAnalyticsScreen();
      if (screen != null) {
        Analytics.trackScreen(screen);
      }
      // The first tab gets only screen tracking, without a TabSelectedEvent; positions past the
      // end of tabs are skipped. Concatenating with an empty string turns the title into a String.
      if (position != 0 && tabs != null && position < tabs.size()) {
        TabSelectedEvent navigationEvent = new TabSelectedEvent("" + tabs.get(position).getTitle(binding.pager.getContext()));
        Analytics.trackEvent(navigationEvent);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme must be set before super.onCreate so that views inflated afterwards pick it up.
    setTheme(R.style.WalletAppTheme_MainActivity);
    super.onCreate(savedInstanceState);

    // restore the running task instead of opening a second instance from the launcher
    if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
      && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
      logger.info("Launcher glitch! Restore activity rather than opening a new one");
      finish();
      return;
    }

    // handleLaunch receives the notification id, -1 when absent, and the deeplink Uri. A false
    // result finishes the activity before anything is inflated, so binding stays null.
    if (!navigator.handleLaunch(getIntent().getIntExtra("ex.notification.id", -1),
      (Uri) getIntent().getParcelableExtra("deeplink"))) {
      finish();
      return;
    }

    // show content
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Page tracking is registered before tabs can be set, so selections made afterwards are all
    // reported.
    binding.pager.addOnPageChangeListener(new PageChangeListener());
    initPresenters();
    navigator.attach();
    alertsManager.attach();

    // show layout immediately if has menu extra
    if (!hasMenuExtra(getIntent())) {
      animateReveal();
    }

    // Setup must come before handleMenuIntent, which opens the left menu through the controller.
    drawerController.setup(binding.leftMenu, binding.rightMenu, createBalanceParts());

    handleMenuIntent(getIntent());

    // actions
    binding.addCreditButton.setOnClickListener(this::onTopUpClick);
    binding.promoButton.setOnClickListener(this::onAddCreditClick);

    binding.menuButton.setOnClickListener(this::onMenuToggleClick);
    binding.mobileButton.setOnClickListener(this::onPrimaryNavClick);
    binding.phoneNumber.setOnClickListener(this::onSecondaryNavClick);
    binding.menuButtonLoggedIn.setOnClickListener(this::onLeftMenuClick);
    binding.menuButtonLoggedOut.setOnClickListener(this::onLeftMenuAltClick);
    binding.rightMenuCloseButton.setOnClickListener(this::onRightMenuClick);
    binding.balance.autoTopUpLabel.setOnClickListener(this::onBalanceClick);
    binding.balance.autoTopUpStatus.setOnClickListener(this::onBalanceDetailClick);
    binding.balance.autoTopUpIcon.setOnClickListener(this::onBalanceRefreshClick);
  }

  private void onTopUpClick(View view) {
    navigator.openAddCredit("button");
  }

  private void onAddCreditClick(View view) {
    navigator.openAddCredit("button");
  }

  private void onBalanceRefreshClick(View view) {
    navigator.openAutoTopUp("balance");
  }

  /**
   * Opens or closes the left menu depending on its current state through closeLeftMenu and
   * openLeftMenu, whereas toggleMenu uses hideMenu and showMenu.
   */
  private void onMenuToggleClick(View view) {
    if (binding.leftMenu.isOpen()) {
      drawerController.closeLeftMenu(true);
    } else {
      drawerController.openLeftMenu(true);
    }
  }

  private void onPrimaryNavClick(View view) {
    navigator.openMobile();
  }

  private void onSecondaryNavClick(View view) {
    navigator.openMobile();
  }

  private void onLeftMenuClick(View view) {
    toggleMenu();
  }

  private void onLeftMenuAltClick(View view) {
    toggleMenu();
  }

  private void onRightMenuClick(View view) {
    drawerController.closeRightMenu(true);
  }

  private void onBalanceClick(View view) {
    navigator.openAutoTopUp("balance");
  }

  private void onBalanceDetailClick(View view) {
    navigator.openAutoTopUp("balance");
  }

  /**
   * Polls until the target has a non-empty screen rectangle, then shows the highlight dialog
   * framed on it. tryRun returns whether the dialog was shown, which tells the poller that this
   * attempt succeeded.
   */
  private void animateHighlight(View target, int position) {
    new ViewPoller(target, 10, 50L) {
      @Override
      protected boolean tryRun() {
        RectF frame = SpanUtils.getScreenRect(MainActivity.this, target);
        boolean hasFrame = !frame.isEmpty();
        if (hasFrame) {
          showDialog(new AddCreditHighlightDialogFragment.Builder(position, frame)
              .setDescription(getString(R.string.add_credit_highlight)).build(),
            "dlg.add.credit.highlight");
        }
        return hasFrame;
      }
    }.start();
  }

  private void runHighlight() {
    if (canShowDialog()) {
      // Set before the highlight appears, so further canShowDialog calls refuse until
      // onHighlightDialogDismissed clears the flag.
      transitioning = true;
      // If the add-credit button is visible, position is 1, the target is addCreditButton and
      // hintPosition is 0; otherwise the promo button becomes the target with hintPosition 1.
      // runOnLayout waits until the target is laid out before polling starts.
      int position = binding.addCreditButton.getVisibility() == View.VISIBLE ? 1 : 0;
      View target = position != 0 ? binding.addCreditButton : binding.promoButton;
      int hintPosition = position == 0 ? 1 : 0;
      SpanUtils.runOnLayout(target, () -> {
        animateHighlight(target, hintPosition);
      });
    }
  }

  boolean canShowDialog() {
    // Allows a dialog only when no highlight is pending, SpanUtils reports the UI as not blocked,
    // and the lifecycle is at least RESUMED, so nothing is shown after onPause.
    return !transitioning && !SpanUtils.isUiBlocked(this) &&
      getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
  }

  @Override
  public void onHighlightDialogDismissed(DialogFragment dlg) {
    // Any highlight dismissal clears the flag, but only the add-credit highlight is forwarded, and
    // only to the fragment in the main_pager container if it implements HighlightDialogListener.
    transitioning = false;
    if ("dlg.add.credit.highlight".equals(dlg.getTag())) {
      Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_pager);
      if (fragment instanceof HighlightDialogListener) {
        ((HighlightDialogListener) fragment).onHighlightDismiss(dlg);
      }
    }
  }

  @Override
  public void toggleMenu() {
    if (binding.leftMenu.isOpen()) {
      drawerController.hideMenu(true);
    } else {
      drawerController.showMenu(true);
    }
  }

  @Override
  public void closeRightMenu() {
    drawerController.closeRightMenu(true);
  }

  @Override
  public void setTabs(List<Tab> tabs) {
    // An equal list returns early, so unchanged tabs are not rebound. With a single tab the tab
    // strip is hidden while the pager stays.
    synchronized (this) {
      if (tabs.equals(this.tabs)) {
        return;
      }
      this.tabs = tabs;
      binding.tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
      TabsBinder.bind(this, tabs, binding.tabLayout, R.layout.view_tab, binding.pager);
    }
  }

  @Override
  public void selectTabByTitle(String title) {
    // A null title or tabs is a no-op. The first case-insensitive title match is selected, and no
    // match leaves the current tab unchanged.
    if (title == null || tabs == null) {
      return;
    }

    for (int i = 0; i < tabs.size(); i++) {
      if (title.equalsIgnoreCase(String.valueOf(tabs.get(i).getTitle(this)))) {
        binding.pager.setCurrentItem(i);
        return;
      }
    }
  }

  @Override
  public void showTabs() {
    binding.pager.setVisibility(View.VISIBLE);
    // Posting defers the status dialog change to the pager's message queue until after the current
    // call returns; hideTabs does the same in reverse.
    binding.pager.post(this::dismissStatusDialog);
  }

  @Override
  public void hideTabs() {
    binding.pager.setVisibility(View.GONE);
    binding.pager.post(this::showStatusDialog);
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    // Shares the balance refresh icon animation with setLoadingAnimation.
    setLoadingAnimation(refreshing);
  }

  @Override
  public void setAutoRenew(boolean enable, com.galvador.android.payments.api.Product product) {
    navigator.setAutoRenew(enable, product);
  }

  @Override
  public void setAutoTopUp(boolean enable) {
    navigator.setAutoTopUp(enable);
  }

  @Override
  public void reloadTabs() {
    // Only MobileTabFragment instances whose view exists are reloaded; other fragments and those
    // without a view are skipped.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof MobileTabFragment && fragment.getView() != null) {
        ((MobileTabFragment) fragment).reload();
      }
    }
  }

  /**
   * The tab may highlight add credit while no other dialog or menu is in the way.
   */
  boolean shouldShowAddCreditHighlight() {
    return canShowDialog() && !binding.leftMenu.isOpen() && !binding.rightMenu.isOpen();
  }

  @Override
  public void showSimMenu() {
    drawerController.openRightMenu(true);
  }

  @Override
  public void showHighlightAfterTabs() {
    // Posted so the highlight is considered only after the current main-thread work finishes;
    // runHighlight still checks canShowDialog itself.
    binding.pager.post(this::runHighlight);
  }

  private void refreshSwitchLayout() {
    updateSwitchLayout(binding.balance.autoTopUpLabel.getWidth());
  }

  /**
   * Full layout when "Auto Top Up" spans over multiple lines.
   */
  private void layoutSwitch() {
    // Stacked layout: the status sits above the label and the label stretches to the parent's end.
    // The baseline link from the single-line layout is cleared first, so the status is placed only
    // by its new bottom link.
    ConstraintSet set = new ConstraintSet();

    set.clone(binding.balance.container);

    set.clear(R.id.main_switch_status, ConstraintSet.BASELINE);
    set.clear(R.id.main_switch_label, ConstraintSet.END);

    set.connect(R.id.main_switch_status, ConstraintSet.BOTTOM,
      R.id.main_switch_label, ConstraintSet.TOP, 0);
    set.connect(R.id.main_switch_label, ConstraintSet.END,
      ConstraintSet.PARENT_ID, ConstraintSet.END, 0);

    set.applyTo(binding.balance.container);
  }

  /**
   * Alternative layout when "Auto Top Up" spans over just a single line.
   */
  private void layoutSwitchAlt() {
    // Single-line layout: the status shares the label's baseline and the label ends at the status
    // start with the horizontal margin. The bottom link from the stacked layout is cleared first.
    ConstraintSet set = new ConstraintSet();

    set.clone(binding.balance.container);

    set.clear(R.id.main_switch_status, ConstraintSet.BOTTOM);
    set.clear(R.id.main_switch_label, ConstraintSet.END);

    set.connect(R.id.main_switch_status, ConstraintSet.BASELINE,
      R.id.main_switch_label, ConstraintSet.BASELINE, 0);
    set.connect(R.id.main_switch_label, ConstraintSet.END,
      R.id.main_switch_status, ConstraintSet.START, (int) getResources().getDimension(R.dimen.main_mobile_auto_up_horizontal_margin));

    set.applyTo(binding.balance.container);
  }

  @Override
  public void setBalanceVisible(boolean visible) {
    // INVISIBLE keeps the container's space, so the header layout does not shift while the balance
    // is hidden.
    binding.balanceContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Shows the status dialog while the tabs are hidden.
   */
  private void showStatusDialog() {
    // Shows the loading status dialog; both this method and dismissStatusDialog call refreshStatus
    // afterwards.
    StatusDialogFragment.StatusBuilder.loading(1).show(this);
    refreshStatus();
  }

  /**
   * Dismisses the status dialog once the tabs are shown.
   */
  private void dismissStatusDialog() {
    // Removes the dialog by the tag "dlg.status", the tag the status dialog is dismissed under.
    dismissDialog("dlg.status");
    refreshStatus();
  }

  @Override
  public void showBalance(Balance balance) {
    if (balance != null) {
      // The add-credit button is shown only while neither menu is open or animating, so it does
      // not pop up over a drawer.
      if (!binding.leftMenu.isOpen() && !binding.rightMenu.isOpen() &&
        !binding.leftMenu.isAnimating() && !binding.rightMenu.isAnimating()) {
        binding.addCreditButton.show();
      }
      binding.balance.container.setVisibility(View.VISIBLE);
      // The amount is formatted from the paid value, the decimals and the symbol, and the
      // last-sync time becomes a label below it.
      binding.balance.amount.setText(
        PriceFormatter.formatAmount(MoneyFormatter.format(this, balance.getPaid(),
          balance.getDecimals(), balance.getSymbol()), balance.getSymbol()));
      binding.balance.amount.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
      String dateLabel = PriceFormatter.formatLabel(DateFormatter.formatSyncTime(this, balance.getLastSynced()));
      binding.balance.lastSynced.setText(dateLabel);
    } else {
      // A null balance hides the button and the container, clears both texts and clears the status
      // message.
      binding.addCreditButton.hide();
      binding.balance.container.setVisibility(View.GONE);
      binding.balance.amount.setText(null);
      binding.balance.lastSynced.setText(null);
      setStatusMessage(null);
    }
  }

  @Override
  public void setLoadingAnimation(boolean start) {
    if (start) {
      binding.balance.refreshIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_self));
    } else {
      // Stopping sets the repeat count to 0, so the running rotation finishes its current turn
      // instead of snapping back; with no animation there is nothing to stop.
      Animation animation = binding.balance.refreshIcon.getAnimation();
      if (animation != null) {
        animation.setRepeatCount(0);
      }
    }
  }

  @Override
  public void clearNewState() {
    binding.leftMenu.setNewState(false);
  }

  @Override
  public void setProgressVisible(boolean visible) {
    binding.balance.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setProfile(Profile profile, MSISDN msisd, boolean userLoggedIn) {
    // Exactly one of the two menu buttons is visible, depending on userLoggedIn.
    binding.menuButtonLoggedOut.setVisibility(userLoggedIn ? View.GONE : View.VISIBLE);
    binding.menuButtonLoggedIn.setVisibility(userLoggedIn ? View.VISIBLE : View.GONE);

    int textStyle = R.style.Main_Balance_PhoneNumber_Italic;
    if (profile != null) {
      // The display name joins the first and last name with one space and skips empty parts, so
      // "Ana" with an empty last name gives "Ana"; when both are empty the formatted phone number
      // becomes the username.
      StringBuilder builder = new StringBuilder();
      if (!TextUtils.isEmpty(profile.getFirstName())) {
        builder.append(profile.getFirstName());
      }
      if (!TextUtils.isEmpty(profile.getLastName())) {
        if (builder.length() > 0) {
          builder.append(" ");
        }
        builder.append(profile.getLastName());
      }
      String phone = PhoneFormatter.format(msisd != null ? msisd.asStringWithPlus() : null);
      setUserInfo(builder.length() > 0 ? builder.toString() : phone, profile.getEmail());

      // Without a phone number the header shows the promo mobile text in italics; with one, it
      // shows the number in the medium style.
      binding.phoneNumber.setText(TextUtils.isEmpty(phone) ? getString(R.string.promo_mobile_button) : phone);
      textStyle = TextUtils.isEmpty(phone) ? R.style.Main_Balance_PhoneNumber_Italic : R.style.Main_Balance_PhoneNumber_Medium;
      TextViewCompat.setTextAppearance(binding.phoneNumber, textStyle);
    } else {
      setUserInfo(null, null);
      binding.phoneNumber.setText(R.string.promo_mobile_button);
      TextViewCompat.setTextAppearance(binding.phoneNumber, R.style.Main_Balance_PhoneNumber_Italic);
    }
  }

  @Override
  public void setMenuState(boolean profileShown, boolean overlaid, boolean code) {
    // overlaid pads both menus and shows the bottom animation layers, profileShown shows the
    // snowflakes, and code shows the scroll indicator and enables the bottom-reached listeners
    // that dismiss it.
    setBottomPadding(overlaid, binding.leftMenu.getRootMenu());
    setBottomPadding(overlaid, binding.rightMenu.getRootMenu());
    binding.bottomAnimation.setVisibility(overlaid ? View.VISIBLE : View.GONE);
    binding.bottomAnimationBackground.setVisibility(overlaid ? View.VISIBLE : View.GONE);
    binding.snowflakes.setVisibility(profileShown ? View.VISIBLE : View.GONE);
    binding.scrollIndicator.setVisibility(code ? View.VISIBLE : View.GONE);

    int fadeSize = getResources().getDimensionPixelSize(R.dimen.main_menu_fading_size);
    // When overlaid the third fading length becomes 0, so only the first edge keeps its fade.
    binding.menuFadingEdge.setFadingEdgeLengths(fadeSize, 0, overlaid ? 0 : fadeSize, 0);
    bindScrollListener(code, binding.leftMenu.getMenuScroll());
    bindScrollListener(code, binding.rightMenu.getMenuScroll());
  }

  //
  // Auto renew interaction
  //

  @Override
  public void showAutoRenewEnableDialog() {
    // Buy bundle calls navigator.buyAutoRenewBundle through onDialogClick.
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.auto_renew_dlg_enable_title)
      .setMessage(R.string.auto_renew_dlg_enable_message)
      .setPositiveButton(R.string.auto_renew_dlg_buy_bundle)
      .setNegativeButton(R.string.cancel)
      .build();

    showDialog(dialogFragment, "dlg.auto.renew.enable");
  }

  @Override
  public void showAutoRenewError() {
    // Shows for five seconds; the Go action calls navigator.retryAutoRenew.
    showSnackbar(R.string.auto_renew_error_toast, R.string.go, this::onRetryAutoRenew, 5 * 1000);
  }

  @Override
  public void onAutoRenewDisabled() {
    // The auto renew menu item follows the enabled state reported here and in onAutoRenewEnabled.
    binding.leftMenu.setItemVisible("auto_renew_tag", false);
  }

  @Override
  public void onAutoRenewEnabled() {
    binding.leftMenu.setItemVisible("auto_renew_tag", true);
  }

  private void onRetryAutoRenew(View view) {
    navigator.retryAutoRenew();
  }

  //
  // Auto top up interaction
  //

  @Override
  public void showAutoTopUp(AutoTopUpCombinedInfo autoTopUp, AutoTopUpConfig preferences) {
    // Missing info or missing config hides all three auto top up views.
    if (autoTopUp == null || preferences == null) {
      binding.balance.autoTopUpLabel.setVisibility(View.GONE);
      binding.balance.autoTopUpStatus.setVisibility(View.GONE);
      binding.balance.autoTopUpIcon.setVisibility(View.GONE);
    } else {
      binding.balance.autoTopUpLabel.setVisibility(View.VISIBLE);
      binding.balance.autoTopUpStatus.setVisibility(View.VISIBLE);
      binding.balance.autoTopUpIcon.setVisibility(View.VISIBLE);
      boolean anyOn = autoTopUp.isSwitchedOn();

      binding.balance.autoTopUpStatus.setText(anyOn ? R.string.on : R.string.off);

      int color;
      // The "blue" color setting overrides the on and off colors; the chosen color tints both the
      // status text and the icon.
      if ("blue".equals(preferences.getColor())) {
        color = ContextCompat.getColor(this, R.color.text_blue);
      } else {
        color = ContextCompat.getColor(this, anyOn ? R.color.auto_pay_on : R.color.auto_pay_off);
      }
      binding.balance.autoTopUpStatus.setTextColor(color);
      ImageViewCompat.setImageTintList(binding.balance.autoTopUpIcon,
        ColorStateList.valueOf(color));

      // The layout choice waits until the label is laid out, because getWidth returns 0 before
      // layout.
      SpanUtils.runOnLayout(binding.balance.autoTopUpLabel, this::refreshSwitchLayout);
    }
  }

  @Override
  public void showAutoTopUpError() {
    showSnackbar(R.string.auto_top_up_error_toast, R.string.go, this::onRetryAutoTopUp, 5 * 1000);
  }

  private void onRetryAutoTopUp(View view) {
    navigator.retryAutoTopUp();
  }

  @Override
  public void onAutoTopUpDisabled() {
    binding.leftMenu.setItemVisible("auto_top_up_tag", false);
  }

  @Override
  public void onAutoTopUpEnabled() {
    binding.leftMenu.setItemVisible("auto_top_up_tag", true);
  }

  @Override
  public void onAutoTopUpSwitchClick(boolean checked) {
    // The checked value is ignored; the switch always opens the auto top up screen with the source
    // "balance".
    navigator.openAutoTopUp("balance");
  }

  @Override
  public void showHardBounceEmailDialog() {
    // Not cancelable but shows a close control; results come back through the onBounceDialog
    // callbacks, matched on "dlg.hard.bounce.email".
    ActionDialog dialogFragment = new ActionDialog.Builder()
      .setDescription(getString(R.string.overlay_hard_bounce_email_description))
      .setPrimaryAction(getString(R.string.overlay_change_email))
      .setSecondaryAction(getString(R.string.overlay_top_up_plans))
      .setCancelable(false)
      .setShowClose(true)
      .build();
    showDialog(dialogFragment, "dlg.hard.bounce.email");
  }

  @Override
  public void onBounceDialogPositive(DialogFragment fragment) {
    // Positive signs out, neutral dismisses the hard bounce through navigator, and the action
    // callback opens add credit with the source "button".
    if ("dlg.hard.bounce.email".equals(fragment.getTag())) {
      navigator.signOut();
    }
  }

  @Override
  public void onBounceDialogNeutral(DialogFragment fragment) {
    if ("dlg.hard.bounce.email".equals(fragment.getTag())) {
      navigator.dismissHardBounce();
    }
  }

  @Override
  public void onBounceDialogAction(DialogFragment fragment) {
    if ("dlg.hard.bounce.email".equals(fragment.getTag())) {
      navigator.openAddCredit("button");
    }
  }

  @Override
  public void onAddCreditDialogPositive(DialogFragment fragment) {
    if ("dlg.add.credit.highlight".equals(fragment.getTag())) {
      navigator.openAddCredit("button");
    }
  }

  @Override
  public void showLinkPhoneDialog() {
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setMessage(R.string.link_phone_number_suggestion)
      .setPositiveButton(R.string.link_phone_number_suggestion_link)
      .setNegativeButton(R.string.cancel)
      .build();

    showDialog(dialogFragment, "dlg.link.phone");
  }

  @Override
  public void showOverlay(Overlay overlay) {
    // Every field, the image URL, message, action and label, must be non-null and the overlay must
    // report isNotEmpty; otherwise nothing is shown.
    if (overlay == null || !overlay.isNotEmpty() || overlay.getImageUrl() == null
      || overlay.getMessage() == null || overlay.getAction() == null
      || overlay.getLabel() == null) {
      return;
    }

    OverlayDialog dialog = new OverlayDialog.Builder(overlay.getImageUrl())
      .setMessage(overlay.getMessage())
      .setAction(overlay.getAction())
      .setLabel(overlay.getLabel())
      .setDismissText(getString(R.string.dismiss))
      .build();

    showDialog(dialog, "dlg.overlay");
  }

  @Override
  public void showPaymentPendingDialog() {
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setMessage(R.string.error_de_pp_migration_payment_confirmation)
      .build();

    // Has no buttons, and its tag has no branch in onDialogClick, so closing it triggers nothing
    // further.
    showDialog(dialogFragment, "dlg.migration.payment.pending");
  }

  @Override
  public void showVerifyPhoneDialog() {
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.verify_phone_number_suggestion_title)
      .setMessage(R.string.verify_phone_number_suggestion)
      .setPositiveButton(R.string.verify_phone_number_suggestion_verify)
      .setNegativeButton(R.string.cancel)
      .build();

    showDialog(dialogFragment, "dlg.verify.phone");
  }

  @Override
  public void showVerifyPhoneRequiredDialog() {
    // Offers only cancel, and its tag has no branch in onDialogClick, so no navigator call
    // follows.
    AppDialog dialogFragment = new AppDialog.DialogBuilder()
      .setTitle(R.string.verify_phone_number_suggestion_title)
      .setMessage(R.string.verify_phone_number_suggestion_required)
      .setNegativeButton(R.string.cancel)
      .build();

    showDialog(dialogFragment, "dlg.phone.verification.required.phone");
  }

  @Override
  public void showBanner(String message) {
    toggleBanner(true, message);
  }

  @Override
  public void showPromo(Promo promo) {
    // The description is looked up by language code, such as "de", with null as the default; a
    // missing or empty description takes the add-credit button path below.
    String locale = getResources().getConfiguration().locale.getLanguage();
    String description = null;
    if (promo.getDescription() != null) {
      description = promo.getDescription().get(locale, null);
    }
    boolean emptyText = TextUtils.isEmpty(description);

    binding.promoButton.setVisibility(!emptyText ? View.VISIBLE : View.GONE);

    if (emptyText) {
      // The add-credit button is shown only while both menus are idle, and its size-up animation
      // is skipped when the activity was opened with the menu extra.
      if (!binding.leftMenu.isOpen() && !binding.leftMenu.isAnimating() &&
        !binding.rightMenu.isOpen() && !binding.rightMenu.isAnimating()) {
        binding.addCreditButton.show();
      }
      if (!hasMenuExtra(getIntent())) {
        binding.addCreditButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.size_up));
      }
      binding.addCreditButton.setImageResource(iconForPlan(promo.getType()));
    } else {
      // The promo button replaces the add-credit button; only the "plus" type gets the square plus
      // icon, and 0 removes any icon.
      binding.addCreditButton.hide();
      binding.promoButton.setText(description);
      int icon = "plus".equals(promo.getType()) ? R.drawable.ic_experiment_square_plus : 0;
      binding.promoButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
  }

  @Override
  public void hideBanner() {
    toggleBanner(false, null);
  }

  @Override
  public void onSignInDialogDismissed(DialogFragment dialogFragment) {
    // After the sign-in dialog closes the presenter is told and the drawer is unlocked.
    navigator.onSignInDialogDismissed();
    drawerController.setLocked(false);
  }

  @Override
  public void onDismissed(int status, boolean close) {
    // Only a close request ends the activity; otherwise it stays on the home screen.
    if (close) {
      finish();
    }
  }

  @Override
  public void onButtonClicked(int status) {
    dismissStatusDialog();
  }

  @Override
  public void onHighlightDismiss(DialogFragment dialog) {
    // The highlight dialog's callbacks reuse the shared handlers, which check the tag themselves.
    onHighlightDialogDismissed(dialog);
  }

  @Override
  public void onHighlightConfirm(DialogFragment dialog) {
    onAddCreditDialogPositive(dialog);
  }

  @Override
  public void onDialogStarted(DialogFragment dialogFragment) {
    // Dialog start and stop events are forwarded to DialogLifecycleListeners with this activity.
    DialogLifecycleListeners.onStarted(this, dialogFragment);
  }

  @Override
  public void onDialogStopped(DialogFragment dialogFragment) {
    DialogLifecycleListeners.onStopped(this, dialogFragment);
  }

  @Override
  public void setAlertState(int state) {

  }

  //
  // Back button handling
  //
  @Override
  public void onBackPressed() {
    // Back closes the left menu first, then the right menu, and only with both closed falls back
    // to the default behaviour.
    if (binding.leftMenu.isOpen()) {
      drawerController.closeLeftMenu(true);
    } else if (binding.rightMenu.isOpen()) {
      drawerController.closeRightMenu(true);
    } else {
      super.onBackPressed();
    }
  }


  @Override
  protected void onResume() {
    // Restore snowflake animation frame
    binding.snowflakes.setFrame(snowflakeState.getSavedFrame("snowflakes") + 2);
    binding.snowflakes.playAnimation();

    // The snowflake frame is restored before super.onResume; the presenter and drawer resume
    // afterwards, and onPause pauses them before super.onPause.
    super.onResume();
    navigator.resume();
    drawerController.resume();
    Analytics.trackView(binding.phoneNumber);
  }

  @Override
  protected void onPause() {
    navigator.pause();
    drawerController.pause();
    super.onPause();
    // The snowflake frame and background theme index are saved after super.onPause, for onResume
    // and onStart to restore.
    snowflakeState.saveFrame("snowflakes", binding.snowflakes.getFrame());
    backgroundTheme.saveTheme(SpanUtils.getThemeIndex(binding.getRoot().getBackground()));
  }

  @Override
  protected void onDestroy() {
    // Detaching both presenters ends their view callbacks into this activity.
    navigator.detach();
    alertsManager.detach();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Case 500 matches the request code given to the Google Play resolution intent in
    // showGooglePlayError. For case 1, any result other than RESULT_OK finishes the activity.
    switch (requestCode) {
      case 1:
        if (RESULT_OK == resultCode) {
          navigator.onLoginCompleted();
        } else {
          finish();
        }
        break;
      case 2:
        // A completed verification refreshes home; home stays whatever the result.
        if (RESULT_OK == resultCode) {
          navigator.onVerificationResult(data);
          alertsManager.attach();
        }
        break;
      case 500:
        navigator.onGooglePlayServicesUpdated();
        break;
      default:
        // Other request codes go to every added, visible fragment and then to the base class.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
          if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            fragment.onActivityResult(requestCode, resultCode, data);
          }
        }
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Init background theme
    binding.getRoot().setBackground(SpanUtils.createBackground(this, backgroundTheme.getTheme()));
    SpanUtils.startBackground(binding.getRoot().getBackground());
    ViewBalanceBinding balance = binding.balance;
    // Widens the auto top up label's touch area inside the balance container by the default
    // padding.
    SpanUtils.expandTouchArea(balance.container, balance.autoTopUpLabel,
      getResources().getDimensionPixelSize(R.dimen.default_padding));
  }

  @Override
  protected void onStop() {
    SpanUtils.stopBackground(binding.getRoot().getBackground());
    super.onStop();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls, such as the deeplink read below and hasMenuExtra in
    // showPromo, see this intent.
    setIntent(intent);

    // The new intent's tab title and deeplink go to navigator.handleNewIntent.
    navigator.handleNewIntent((String) intent.getSerializableExtra("ex.tab.title"),
      (Uri) getIntent().getParcelableExtra("deeplink"));
  }

  /**
   * Binds the message and close button onto the banner view on every toggle; closing tells
   * navigator and then collapses the banner through hideBanner.
   */
  class BannerBinder {
    public void bind(View view, String message) {
      ViewBannerBinding banner = ViewBannerBinding.bind(view);
      banner.message.setText(message);
      banner.closeButton.setOnClickListener(this::onBannerDismiss);
    }

    private void onBannerDismiss(View view) {
      navigator.onBannerClosed();
      hideBanner();
    }
  }
}
