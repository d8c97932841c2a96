/*
 * Binds the promo card's image, title, subtitle and two buttons onto PromoContainer. Clicks on the
 * buttons go to onButtonClick and onSecondaryButtonClick through debouncing listeners. The button
 * views are kept here so that unbind can detach those listeners.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class PromoContainer_ViewBinding implements Unbinder {
  private PromoContainer target;

  private View viewButton;

  private View viewSecondaryButton;

  public PromoContainer_ViewBinding(final PromoContainer target, View source) {
    this.target = target;

    // These lookups throw IllegalStateException when an id is missing from the card view or the
    // view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.promo_image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.promo_title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.promo_subtitle, "field 'subtitleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.promo_button, "field 'buttonView' and method 'onButtonClick'");
    target.buttonView = Utils.castView(view, R.id.promo_button, "field 'buttonView'", TextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.promo_secondary_button, "field 'secondaryButtonView' and method 'onSecondaryButtonClick'");
    target.secondaryButtonView = Utils.castView(view, R.id.promo_secondary_button, "field 'secondaryButtonView'", TextView.class);
    viewSecondaryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, since target is nulled on the first. The fields are cleared before the
    // listeners are removed, and removing the listeners also drops their reference to the
    // container.
    PromoContainer target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.buttonView = null;
    target.secondaryButtonView = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
    viewSecondaryButton.setOnClickListener(null);
    viewSecondaryButton = null;
  }
}
