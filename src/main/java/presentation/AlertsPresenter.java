package presentation;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import hb.TokenRepository;
import yb.ConfigStore;

/**
 * The alerts above the tabs: a signed-in user without a number is asked to link one, and a
 * number that may be verified is asked to verify.
 */
public class AlertsPresenter {

    private final AlertsView alertsView;
    private final MainView mainView;
    private final TokenRepository tokenRepository;
    private final ConfigStore configStore;

    @Inject
    public AlertsPresenter(AlertsView alertsView, MainView mainView, TokenRepository tokenRepository, ConfigStore configStore) {
        this.alertsView = alertsView;
        this.mainView = mainView;
        this.tokenRepository = tokenRepository;
        this.configStore = configStore;
    }

    public void attach() {
        List<Alert> alerts = new ArrayList<>();
        if (tokenRepository.isLoggedIn()) {
            MSISDN selected = configStore.getSelectedMsisdn();
            if (selected == null) {
                alerts.add(new Alert(Alert.TYPE_LINK_PHONE));
            } else if ("VerificationAllowed".equals(selected.getVerificationStatus())) {
                alerts.add(new Alert(Alert.TYPE_VERIFY_PHONE));
            }
        }
        alertsView.setAlerts(alerts);
    }

    /**
     * Nothing is held between attach and detach.
     */
    public void detach() {
    }

    public int getLabelRes(Alert alert) {
        switch (alert.getType()) {
            case Alert.TYPE_VERIFY_PHONE:
                return R.string.alert_verify_phone;
            case Alert.TYPE_LINK_PHONE:
                return R.string.alert_link_phone;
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
            default:
                mainView.showDuePaymentDialog();
                break;
        }
    }
}
