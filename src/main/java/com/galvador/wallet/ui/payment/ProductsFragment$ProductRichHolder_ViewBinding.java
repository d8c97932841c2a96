/*
 * Connects a ProductRichHolder to its product card. The constructor fills the holder's three image
 * slots, texts, shadow, banner views and buy and info buttons from the row. Taps on the buy button
 * go to onBuyClicked and taps on the info button go to onShowInfoClicked, each through a
 * debouncing listener. The buy and info views are also kept here so unbind can detach their
 * listeners. unbind clears this binding's target first, then nulls every holder field and
 * listener, and a repeat call throws IllegalStateException.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ProductsFragment$ProductRichHolder_ViewBinding implements Unbinder {
  private ProductsFragment.ProductRichHolder target;

  private View buyView;

  private View infoView;

  public ProductsFragment$ProductRichHolder_ViewBinding(
      final ProductsFragment.ProductRichHolder target, View source) {
    this.target = target;

    target.imageTop = Utils.findRequiredViewAsType(source, R.id.product_image_top, "field 'imageTop'", ImageView.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.product_image_left, "field 'imageLeft'", ImageView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.product_image_right, "field 'imageRight'", ImageView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.product_headline, "field 'headline'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'description'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.product_buy_button, "field 'buyButton' and method 'onBuyClicked'");
    // The view found for the click handler is cast to TextView for the buyButton field, so one
    // lookup serves both the field and the listener; the cast fails if the layout puts another
    // view type under this id.
    target.buyButton = Utils.castView(view, R.id.product_buy_button, "field 'buyButton'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_button, "field 'infoButton' and method 'onShowInfoClicked'");
    // infoButton stays a plain View because the holder only toggles its visibility.
    target.infoButton = view;
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowInfoClicked();
      }
    });
    // The shadow and banner lookups run after the listeners are set, so if a lookup fails the
    // listeners are already attached.
    target.shadow = Utils.findRequiredView(source, R.id.product_container_shadow, "field 'shadow'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.product_banner, "field 'banner'", TextView.class);
    target.bannerContainer = Utils.findRequiredView(source, R.id.product_banner_container, "field 'bannerContainer'");
    target.bannerSpace = Utils.findRequiredView(source, R.id.product_banner_space, "field 'bannerSpace'");
  }

  @Override
  public void unbind() {
    ProductsFragment.ProductRichHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTop = null;
    target.imageLeft = null;
    target.imageRight = null;
    target.headline = null;
    target.description = null;
    target.buyButton = null;
    target.infoButton = null;
    target.shadow = null;
    target.banner = null;
    target.bannerContainer = null;
    target.bannerSpace = null;

    buyView.setOnClickListener(null);
    buyView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
