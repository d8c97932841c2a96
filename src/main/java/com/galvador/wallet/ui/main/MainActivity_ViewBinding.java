/*
 * Binds the main screen's views onto MainActivity fields after the base form binding, and connects
 * click handlers. Both add-credit buttons call onFabClick, the SIM image and phone number call
 * onNumberClicked, and the top-up label, status and icon call onAutoTopUpClick. The SIM menu text
 * and arrow call openSimMenuBtnClicked, the close view calls closeSimMenuBtnClicked and the menu
 * wrapper calls menuBtnClicked. Each clickable view is also kept privately; unbind clears the
 * activity's fields, then the listeners, then defers to the base binding.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.menu.MainMenuViewImpl;
import com.galvador.wallet.ui.menu.SimMenuView;
import com.galvador.wallet.ui.view.AlertsContainer;

public class MainActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private MainActivity target;

  /**
   * Each view* field below holds a view that gets a click listener in the constructor, kept only
   * so that unbind can detach it.
   */
  private View viewAddCreditFab;

  private View viewAddCreditRect;

  private View viewSimImage;

  private View viewPhoneNumber;

  private View viewTopUpLabel;

  private View viewTopUpStatus;

  private View viewTopUpArrow;

  private View viewCloseSimMenu;

  private View viewSimMenu;

  private View viewSimArrow;

  private View viewMenuWrapper;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding runs first, so its fields are set before the ones here.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting its description string, when the
    // id is missing from the layout or the view has another type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_credit_fab, "field 'addCreditFab' and method 'onFabClick'");
    target.addCreditFab = Utils.castView(view, R.id.add_credit_fab, "field 'addCreditFab'", FloatingActionButton.class);
    viewAddCreditFab = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread has run. That flag is shared by every such listener, so two fast taps on
    // different views call only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    // The rectangular add-credit button shares onFabClick with the floating button, so both entry
    // points behave the same.
    view = Utils.findRequiredView(source, R.id.add_credit_rect, "field 'addCreditRectButton' and method 'onFabClick'");
    target.addCreditRectButton = Utils.castView(view, R.id.add_credit_rect, "field 'addCreditRectButton'", Button.class);
    viewAddCreditRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    target.addCreditContainer = Utils.findRequiredViewAsType(source, R.id.add_credit_container, "field 'addCreditContainer'", ViewGroup.class);
    // mainContainer and phoneContainer need no cast and are stored as plain View.
    target.mainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.balanceContainer = Utils.findRequiredViewAsType(source, R.id.balance_container, "field 'balanceContainer'", ViewGroup.class);
    target.alertsContainer = Utils.findRequiredViewAsType(source, R.id.alerts_container, "field 'alertsContainer'", AlertsContainer.class);
    target.phoneContainer = Utils.findRequiredView(source, R.id.main_phone_container, "field 'phoneContainer'");
    target.balance = Utils.findRequiredViewAsType(source, R.id.main_balance, "field 'balance'", TextView.class);
    target.balanceDescription = Utils.findRequiredViewAsType(source, R.id.main_balance_description, "field 'balanceDescription'", TextView.class);
    // The SIM image here and the phone number text below both call onNumberClicked.
    view = Utils.findRequiredView(source, R.id.main_balance_sim_image, "field 'simImageBalance' and method 'onNumberClicked'");
    target.simImageBalance = Utils.castView(view, R.id.main_balance_sim_image, "field 'simImageBalance'", ImageView.class);
    viewSimImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_balance_phone_number, "field 'phoneNumberBalance' and method 'onNumberClicked'");
    target.phoneNumberBalance = Utils.castView(view, R.id.main_balance_phone_number, "field 'phoneNumberBalance'", TextView.class);
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClicked();
      }
    });
    target.menuText = Utils.findRequiredViewAsType(source, R.id.main_balance_menu_text, "field 'menuText'", TextView.class);
    target.menuIv = Utils.findRequiredViewAsType(source, R.id.main_balance_menu_iv, "field 'menuIv'", ImageView.class);
    target.balanceRefresh = Utils.findRequiredViewAsType(source, R.id.main_balance_refresh, "field 'balanceRefresh'", ImageView.class);
    target.postPaidLabel = Utils.findRequiredViewAsType(source, R.id.main_postpaid_label, "field 'postPaidLabel'", TextView.class);
    // The auto top-up label, the status text and the arrow each call onAutoTopUpClick, so a tap on
    // any of the three has the same effect.
    view = Utils.findRequiredView(source, R.id.main_switch_label, "field 'topUpLabel' and method 'onAutoTopUpClick'");
    target.topUpLabel = Utils.castView(view, R.id.main_switch_label, "field 'topUpLabel'", TextView.class);
    viewTopUpLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoTopUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_switch_status, "field 'topUpStatus' and method 'onAutoTopUpClick'");
    target.topUpStatus = Utils.castView(view, R.id.main_switch_status, "field 'topUpStatus'", TextView.class);
    viewTopUpStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoTopUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_switch_icon, "field 'topUpArrow' and method 'onAutoTopUpClick'");
    target.topUpArrow = Utils.castView(view, R.id.main_switch_icon, "field 'topUpArrow'", ImageView.class);
    viewTopUpArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoTopUpClick();
      }
    });
    target.rootBalanceContainer = Utils.findRequiredViewAsType(source, R.id.root_balance_container, "field 'rootBalanceContainer'", ConstraintLayout.class);
    // The promo ViewStub is bound before it is inflated. Inflating a stub replaces it in the
    // hierarchy, and this field keeps pointing at the stub.
    target.promoStub = Utils.findRequiredViewAsType(source, R.id.main_promo_stub, "field 'promoStub'", ViewStub.class);
    // closeSimMenu, simMenuTextView and simMenuArrow are stored as plain View, so their types are
    // not checked.
    view = Utils.findRequiredView(source, R.id.main_close_sim_menu, "field 'closeSimMenu' and method 'closeSimMenuBtnClicked'");
    target.closeSimMenu = view;
    viewCloseSimMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSimMenuBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_balance_sim_menu, "field 'simMenuTextView' and method 'openSimMenuBtnClicked'");
    target.simMenuTextView = view;
    viewSimMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSimMenuBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_balance_sim_arrow, "field 'simMenuArrow' and method 'openSimMenuBtnClicked'");
    target.simMenuArrow = view;
    viewSimArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSimMenuBtnClicked();
      }
    });
    target.menuView = Utils.findRequiredViewAsType(source, R.id.nav_menu, "field 'menuView'", MainMenuViewImpl.class);
    target.simMenuView = Utils.findRequiredViewAsType(source, R.id.sim_menu, "field 'simMenuView'", SimMenuView.class);
    // The menu wrapper gets a click handler but no field; viewMenuWrapper is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.main_balance_menu_wrapper, "method 'menuBtnClicked'");
    viewMenuWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuBtnClicked();
      }
    });
    // buttons lists the same two add-credit views bound above, floating one first.
    // findRequiredView never returns null, so listFilteringNull keeps both entries.
    target.buttons = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.add_credit_fab, "field 'buttons'"),
        Utils.findRequiredView(source, R.id.add_credit_rect, "field 'buttons'")});
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call before anything else is
    // cleared.
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fields are cleared in the order the constructor set them; buttons is dropped as a whole
    // list.
    target.rootLayout = null;
    target.tabLayout = null;
    target.pager = null;
    target.addCreditFab = null;
    target.addCreditRectButton = null;
    target.addCreditContainer = null;
    target.mainContainer = null;
    target.balanceContainer = null;
    target.alertsContainer = null;
    target.phoneContainer = null;
    target.balance = null;
    target.balanceDescription = null;
    target.simImageBalance = null;
    target.phoneNumberBalance = null;
    target.menuText = null;
    target.menuIv = null;
    target.balanceRefresh = null;
    target.postPaidLabel = null;
    target.topUpLabel = null;
    target.topUpStatus = null;
    target.topUpArrow = null;
    target.rootBalanceContainer = null;
    target.promoStub = null;
    target.closeSimMenu = null;
    target.simMenuTextView = null;
    target.simMenuArrow = null;
    target.menuView = null;
    target.simMenuView = null;
    target.buttons = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    viewAddCreditFab.setOnClickListener(null);
    viewAddCreditFab = null;
    viewAddCreditRect.setOnClickListener(null);
    viewAddCreditRect = null;
    viewSimImage.setOnClickListener(null);
    viewSimImage = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewTopUpLabel.setOnClickListener(null);
    viewTopUpLabel = null;
    viewTopUpStatus.setOnClickListener(null);
    viewTopUpStatus = null;
    viewTopUpArrow.setOnClickListener(null);
    viewTopUpArrow = null;
    viewCloseSimMenu.setOnClickListener(null);
    viewCloseSimMenu = null;
    viewSimMenu.setOnClickListener(null);
    viewSimMenu = null;
    viewSimArrow.setOnClickListener(null);
    viewSimArrow = null;
    viewMenuWrapper.setOnClickListener(null);
    viewMenuWrapper = null;

    // The base binding clears its own fields last, mirroring the constructor, which called it
    // first.
    super.unbind();
  }
}
