/*
 * Binds the enter-details form into an EnterDetailsActivity: two name fields, two marketing
 * preference views, save and logout click handlers, and three view lists the activity can act on
 * as groups. Several views appear in more than one list and also as single fields, so a change to
 * one layout id affects each place it is looked up. unbind clears every field and list, detaches
 * both click listeners, and then hands off to the superclass.
 */
package com.galvador.wallet.ui.enterDetails;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.MarketingPrefsView;

public final class EnterDetailsActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private EnterDetailsActivity target;

  private View viewSave;

  private View viewLogout;

  public EnterDetailsActivity_ViewBinding(final EnterDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.firstName = Utils.findRequiredViewAsType(source, R.id.enter_details_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.enter_details_last_name, "field 'lastName'", EditText.class);
    target.galvadorOffers = Utils.findRequiredViewAsType(source, R.id.enter_details_galvador_offers, "field 'galvadorOffers'", MarketingPrefsView.class);
    target.partnerOffers = Utils.findRequiredViewAsType(source, R.id.enter_details_partner_offers, "field 'partnerOffers'", MarketingPrefsView.class);
    // The save button has no field of its own here, yet it is also placed in views below by the
    // same id.
    view = Utils.findRequiredView(source, R.id.enter_details_button, "method 'onSaveClick'");
    viewSave = view;
    // Debouncing filters quick repeated taps, so onSaveClick does not run twice for one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_details_logout, "method 'onLogoutClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked();
      }
    });
    // Each list keeps the order of the ids given, so views holds the toolbar first and the save
    // button last, eight entries in all. A missing id throws during lookup rather than yielding a
    // null for the filter to drop.
    target.views = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.enter_details_toolbar, "field 'views'"), Utils.findRequiredView(source, R.id.enter_details_first_name_container, "field 'views'"), Utils.findRequiredView(source, R.id.enter_details_last_name_container, "field 'views'"), Utils.findRequiredView(source, R.id.profile_marketing_container_title, "field 'views'"), Utils.findRequiredView(source, R.id.enter_details_galvador_offers, "field 'views'"), Utils.findRequiredView(source, R.id.enter_details_partner_offers, "field 'views'"), Utils.findRequiredView(source, R.id.enter_details_can_be_changed, "field 'views'"), Utils.findRequiredView(source, R.id.enter_details_button, "field 'views'"));
    // personViews mixes the two name containers with the two name EditTexts, four views in all.
    target.personViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.enter_details_first_name_container, "field 'personViews'"), Utils.findRequiredView(source, R.id.enter_details_last_name_container, "field 'personViews'"), Utils.findRequiredView(source, R.id.enter_details_first_name, "field 'personViews'"), Utils.findRequiredView(source, R.id.enter_details_last_name, "field 'personViews'"));
    // The marketing title view here is the same one that views holds.
    target.marketingViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.enter_details_galvador_offers, "field 'marketingViews'"), Utils.findRequiredView(source, R.id.enter_details_partner_offers, "field 'marketingViews'"), Utils.findRequiredView(source, R.id.profile_marketing_container_title, "field 'marketingViews'"));
  }

  @Override
  public void unbind() {
    EnterDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.galvadorOffers = null;
    target.partnerOffers = null;
    target.views = null;
    target.personViews = null;
    target.marketingViews = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    super.unbind();
  }
}
