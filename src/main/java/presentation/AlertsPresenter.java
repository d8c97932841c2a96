/*
 * attach builds the list of alerts from the sign-in state and the selected number and passes it to
 * the view. For a verified number it starts a background refresh of the renewals instead, which
 * may raise the due-payment dialog on the main thread. A fresh session token per attach, cleared
 * by detach, keeps a refresh started earlier from showing its dialog later. getLabelRes and
 * onAlertSelected map each alert type to its text and to the dialog it opens.
 */
package presentation;

import android.os.Handler;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.data.Pending;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ac.SimStore;
import hb.TokenRepository;
import yb.ConfigStore;

/**
 * The alerts above the tabs: a signed-in user without a number is asked to link one, and a
 * number that may be verified is asked to verify. A number with a payment due is asked to pay.
 */
public class AlertsPresenter {

    private final AlertsView alertsView;
    private final MainView mainView;
    private final TokenRepository tokenRepository;
    private final ConfigStore configStore;
    private final SimStore simStore;
    private final Handler mainHandler;
    /**
     * Compared by identity: each attach creates a new object, and detach sets it to null.
     */
    private Object session;

    @Inject
    public AlertsPresenter(AlertsView alertsView, MainView mainView, TokenRepository tokenRepository, ConfigStore configStore,
                           SimStore simStore, Handler mainHandler) {
        this.alertsView = alertsView;
        this.mainView = mainView;
        this.tokenRepository = tokenRepository;
        this.configStore = configStore;
        this.simStore = simStore;
        this.mainHandler = mainHandler;
    }

    public void attach() {
        session = new Object();
        List<Alert> alerts = new ArrayList<>();
        // Signed out, the list stays empty, so any alerts shown earlier are cleared.
        if (tokenRepository.isLoggedIn()) {
            MSISDN selected = configStore.getSelectedMsisdn();
            if (selected == null) {
                alerts.add(new Alert(Alert.TYPE_LINK_PHONE));
            } else if ("VerificationAllowed".equals(selected.getVerificationStatus())) {
                alerts.add(new Alert(Alert.TYPE_VERIFY_PHONE));
            } else if (selected.isVerified()) {
                // A due payment adds no alert: the list given to the view stays empty and the
                // dialog opens directly.
                showDuePayment();
            }
        }
        alertsView.setAlerts(alerts);
    }

    /**
     * Loads the number's renewals; one whose payment failed raises the due-payment dialog.
     */
    private void showDuePayment() {
        final Object current = session;
        Pending.start(() -> {
            // await blocks this background thread until the refreshed renewals arrive.
            for (AutoRenewInfo renewal : simStore.refresh().await()) {
                if (renewal.isDunning()) {
                    mainHandler.post(() -> {
                        // Runs on the main handler, so it compares against the token that attach
                        // and detach set, against the one captured when the refresh started.
                        if (session == current) {
                            mainView.showDuePaymentDialog();
                        }
                    });
                    // Stops at the first renewal in dunning, so one refresh raises the dialog at
                    // most once.
                    return null;
                }
            }
            return null;
        });
    }

    /**
     * Ends the current session, so a renewal refresh that finishes later shows nothing.
     */
    public void detach() {
        session = null;
    }

    public int getLabelRes(Alert alert) {
        switch (alert.getType()) {
            case Alert.TYPE_VERIFY_PHONE:
                return R.string.alert_verify_phone;
            case Alert.TYPE_LINK_PHONE:
                return R.string.alert_link_phone;
            // Covers TYPE_DUE_PAYMENT and any other type.
            default:
                return R.string.alert_due_payment;
        }
    }

    public void onAlertSelected(Alert alert) {
        switch (alert.getType()) {
            case Alert.TYPE_VERIFY_PHONE:
                mainView.showVerifyPhoneDialog();
                break;
            case Alert.TYPE_LINK_PHONE:
                mainView.showLinkPhoneDialog();
                break;
            // Any type other than verify or link opens the due-payment dialog.
            default:
                mainView.showDuePaymentDialog();
                break;
        }
    }
}
