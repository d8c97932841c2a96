/*
 * Looks up the image and the two text views of an onboarding page by id and assigns them to the
 * fragment's fields; unbind sets those fields back to null. Each lookup throws if its view is
 * missing or of another type, and a second unbind throws because the first one clears the target
 * reference.
 */
package com.galvador.wallet.ui.onBoarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class OnboardingItemFragment_ViewBinding implements Unbinder {
  private OnboardingItemFragment target;

  public OnboardingItemFragment_ViewBinding(OnboardingItemFragment target, View source) {
    this.target = target;

    target.boardingImage = Utils.findRequiredViewAsType(source, R.id.boarding_image, "field 'boardingImage'", ImageView.class);
    target.boardingTitle = Utils.findRequiredViewAsType(source, R.id.boarding_title, "field 'boardingTitle'", TextView.class);
    target.boardingDescription = Utils.findRequiredViewAsType(source, R.id.boarding_description, "field 'boardingDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardingImage = null;
    target.boardingTitle = null;
    target.boardingDescription = null;
  }
}
