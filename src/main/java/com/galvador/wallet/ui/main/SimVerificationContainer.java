/*
 * Wraps a verification panel made of a title, a verify button, a delink button and a separator,
 * all bound from a root view. Setters return this so calls can be chained. Both visibility setters
 * recompute the separator so it follows whichever buttons are showing. Button clicks go to an
 * optional Listener, which may be set at any time or left null.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;

class SimVerificationContainer {

    @BindView(R.id.sim_verification_title)
    TextView titleView;
    @BindView(R.id.sim_verification_button)
    TextView buttonVerify;
    @BindView(R.id.sim_delink_button)
    TextView buttonDelink;
    @BindView(R.id.separator)
    View separator;

    private Listener listener;

    /**
     * ButterKnife.bind fills the four view fields from root; every other method depends on that
     * having happened first.
     */
    SimVerificationContainer(View root) {
        ButterKnife.bind(this, root);
    }

    /**
     * No method here hides the title again once it has been shown.
     */
    SimVerificationContainer showTitle(CharSequence title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * Example: setVerifyVisible(false) while delink is GONE leaves both buttons GONE, so
     * updateSeparator hides the separator too.
     */
    SimVerificationContainer setVerifyVisible(boolean visible) {
        buttonVerify.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateSeparator();
        return this;
    }

    @OnClick(R.id.sim_delink_button)
    void onDelinkButtonClick() {
        // Reading the field once into a local means the null check and the call see the same
        // listener.
        Listener current = listener;
        if (current != null) {
            current.onDelinkClicked();
        }
    }

    @OnClick(R.id.sim_verification_button)
    void onVerifyButtonClick() {
        Listener current = listener;
        if (current != null) {
            current.onVerifyClicked();
        }
    }

    /**
     * stringId is a string resource id; this changes only the label, not the visibility.
     */
    SimVerificationContainer setVerifyText(int stringId) {
        buttonVerify.setText(stringId);
        return this;
    }

    /**
     * Passing null stops clicks from being forwarded, since both click methods check for it.
     */
    SimVerificationContainer setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    SimVerificationContainer setDelinkVisible(boolean visible) {
        buttonDelink.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateSeparator();
        return this;
    }

    // The separator is only shown while at least one of the buttons is visible.
    private void updateSeparator() {
        // Only VISIBLE counts as shown, so a button set INVISIBLE elsewhere also lets the
        // separator hide.
        if (buttonDelink.getVisibility() == View.VISIBLE ||
                buttonVerify.getVisibility() == View.VISIBLE) {
            separator.setVisibility(View.VISIBLE);
        } else {
            separator.setVisibility(View.GONE);
        }
    }

    interface Listener {
        void onDelinkClicked();

        void onVerifyClicked();
    }
}
