/*
 * Shows one onboarding page, an image, a title and a description, taken from an OnboardingItem
 * passed in through the fragment arguments. newInstance stores the item as a Parcelable and
 * onCreate reads it back into model. onCreateView then inflates the layout, binds the three views
 * and fills them. Because the item is kept in the arguments, it comes back when the fragment is
 * recreated.
 */
package com.galvador.wallet.ui.onBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.onBoarding.model.OnboardingItem;

public class OnboardingItemFragment extends Fragment {
  private static final String ARG_ONBOARDING_MODEL = "arg_onboarding_model";

  @BindView(R.id.boarding_image) ImageView boardingImage;

  @BindView(R.id.boarding_title) TextView boardingTitle;

  @BindView(R.id.boarding_description) TextView boardingDescription;

  private OnboardingItem model;

  /**
   * Does nothing when no model was supplied or the fragment has no context yet; the drawable
   * lookup needs a context to resolve the image resource id.
   */
  private void populateViews() {
    if (model != null && getContext() != null) {
      boardingImage.setImageDrawable(ContextCompat.getDrawable(getContext(), model.getImageRes()));
      boardingTitle.setText(model.getTitle());
      boardingDescription.setText(model.getDescription());
    }
  }

  public static OnboardingItemFragment newInstance(OnboardingItem model) {
    OnboardingItemFragment fragment = new OnboardingItemFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_ONBOARDING_MODEL, model);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are absent when the fragment was built without newInstance; model then stays null
    // and the views keep their layout defaults.
    if (getArguments() != null) {
      model = getArguments().getParcelable(ARG_ONBOARDING_MODEL);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_on_boarding_item, container, false);
    ButterKnife.bind(this, view);

    // Binding must come first, since populateViews writes to the bound fields.
    populateViews();
    return view;
  }
}
