/*
 * Holds a promo card's views, bound from a given root view, and exposes chained setters that fill
 * or hide them from string resources. Clicks on the primary and secondary buttons are forwarded to
 * an optional PromoListener.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;

class PromoContainer {

    @BindView(R.id.promo_image)
    ImageView imageView;

    @BindView(R.id.promo_title)
    TextView titleView;

    @BindView(R.id.promo_subtitle)
    TextView subtitleView;

    @BindView(R.id.promo_button)
    TextView buttonView;

    @BindView(R.id.promo_secondary_button)
    TextView secondaryButtonView;

    private PromoListener listener;

    /**
     * Binding happens at construction, so the setters can be used at once. The root view must
     * contain every bound id.
     */
    PromoContainer(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * A resource id of 0 or below hides the view with GONE, so passing 0 clears a text such as the
     * title. A positive id shows the view and sets its text.
     */
    private void setTextOrHide(TextView textView, int stringResource) {
        if (stringResource > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(stringResource);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    PromoContainer setImageResource(int imageResource) {
        imageView.setImageResource(imageResource);
        return this;
    }

    PromoContainer setSecondaryButtonText(int stringResource) {
        setTextOrHide(secondaryButtonView, stringResource);
        return this;
    }

    public PromoContainer setTitle(int stringResource) {
        setTextOrHide(titleView, stringResource);
        return this;
    }

    @OnClick(R.id.promo_button)
    void onButtonClick() {
        // Clicks that arrive before setListener, or after it is given null, are ignored. The
        // secondary button below does the same.
        if (listener != null)
            listener.onPrimaryAction();
    }

    @OnClick(R.id.promo_secondary_button)
    void onSecondaryButtonClick() {
        if (listener != null)
            listener.onSecondaryAction();
    }

    PromoContainer setButtonText(int stringResource) {
        setTextOrHide(buttonView, stringResource);
        return this;
    }

    public PromoContainer setListener(PromoListener listener) {
        this.listener = listener;
        return this;
    }

    interface PromoListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
