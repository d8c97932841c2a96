/*
 * Dialog showing the progress and failure of an NFC card scan, always shown under the tag
 * "dlg:nfc_scan". NfcStatusConfig builds its two states. The scanning state has a progress
 * indicator and cannot be retried; the error state has an icon, a retry button and can be retried.
 * The dialog registers itself as its StatusView's state listener, so each state change shows or
 * hides the retry button according to the new config. The retryable flag is written to the parcel
 * after the base fields and read back in the same order.
 */
package com.galvador.wallet.ui.payment.addCard;

import android.os.Parcel;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.view.StatusView;

public class NfcStatusDialogFragment extends StatusDialogFragment<NfcStatusDialogFragment.NfcStatusConfig>
        implements StatusView.StateChangeListener<NfcStatusDialogFragment.NfcStatusConfig> {

    /**
     * Shown only when the current state is retryable, as set in onStateChanged.
     */
    @BindView(R.id.status_button) Button retryButton;

    @OnClick(R.id.cancel_button) void onCancelClicked() {
        // Inside a BaseWalletActivity the dialog is removed by its "dlg:nfc_scan" tag; in any
        // other host it dismisses itself.
        if (getActivity() instanceof BaseWalletActivity) {
            ((BaseWalletActivity) getActivity()).removeFragment("dlg:nfc_scan");
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.status_button) void onRetryClicked() {
        // Passes a fresh scanning config to the button toggle, which hides the retry button.
        onStateChanged(NfcStatusConfig.createScanningStatus());
    }

    @Override public void onStateChanged(NfcStatusConfig state) {
        retryButton.setVisibility(state.isRetryable() ? View.VISIBLE : View.GONE);
    }

    @Override protected void setupStatusView(StatusView<NfcStatusConfig> statusView) {
        // The listener is registered before the base setup runs.
        statusView.setOnStateChangeListener(this);
        super.setupStatusView(statusView);
    }

    @Override protected int getLayoutId() {
        return R.layout.popup_nfc_status;
    }

    public static class NfcStatusConfig extends StatusDialogFragment.BaseStatusBuilder<NfcStatusConfig, NfcStatusDialogFragment> {
        /**
         * Set only by the private setter that the two factory methods use.
         */
        private boolean retryable = false;

        public NfcStatusConfig(int statusId) {
            super(statusId);
        }

        private NfcStatusConfig setRetryable(boolean retryable) {
            this.retryable = retryable;
            return this;
        }

        public static NfcStatusConfig createScanningStatus() {
            // Status id 1 is the id AddCardFragment.onDismissed checks to cancel the NFC scan.
            return (NfcStatusConfig) new NfcStatusConfig(1)
                    .withProgress()
                    .withTitleRes(R.string.card_details_nfc_scanning_title)
                    .withDescriptionRes(R.string.card_details_nfc_scanning_msg)
                    .setRetryable(false);
        }

        public static NfcStatusConfig createErrorStatus() {
            // Also uses id 1, so dismissing the error state cancels the scan too; callers add the
            // message with withDescriptionRes.
            return (NfcStatusConfig) new NfcStatusConfig(1)
                    .withIconRes(R.drawable.ic_negative)
                    .withTitleRes(R.string.error)
                    .withButtonRes(R.string.retry)
                    .setRetryable(true);
        }

        boolean isRetryable() {
            return retryable;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The boolean is stored as an int, 1 or 0, after the base fields; the Parcel
            // constructor must read it back in this order.
            dest.writeInt(retryable ? 1 : 0);
        }

        /**
         * Reads what writeToParcel wrote, in its order (the state comes back after recreation).
         */
        protected NfcStatusConfig(Parcel in) {
            super(in);
            retryable = in.readInt() != 0;
        }

        /**
         * Lets Android rebuild the config from a parcel through the Parcel constructor.
         */
        public static final Creator<NfcStatusConfig> CREATOR = new Creator<NfcStatusConfig>() {
            @Override
            public NfcStatusConfig createFromParcel(Parcel in) {
                return new NfcStatusConfig(in);
            }

            @Override
            public NfcStatusConfig[] newArray(int size) {
                return new NfcStatusConfig[size];
            }
        };

        @Override protected boolean matchesFragment(Fragment f) {
            // Any NfcStatusDialogFragment counts as a match, whatever its current state.
            return f instanceof NfcStatusDialogFragment;
        }

        @Override protected NfcStatusDialogFragment createFragment() {
            return new NfcStatusDialogFragment();
        }

        @Override protected void attachTo(NfcStatusDialogFragment f) {
            // Passes this config to the dialog as its state.
            f.setState(this);
        }

        @Override public void show(BaseWalletActivity activity) {
            // The fixed tag is the one AddCardFragment.dismissNfcScanDialog closes and the NFC-off
            // dialog shares.
            super.show(activity, "dlg:nfc_scan");
        }
    }
}
