package issimin;

import android.app.Activity;

import com.galvador.android.analytics.Analytics;

import javax.inject.Inject;

import com.galvador.wallet.api.model.MSISDN;

import simdetection.SimDetectionInfo;
import yb.ConfigStore;
import zb.Navigator;

/**
 * The SIM is in this phone: offer to read its ICCID, then ask for it. It is elsewhere: link the
 * number by the e-mail check. Help opens the contact page.
 */
public class IsSimInPresenter {

    private final IsSimInView view;
    private final Activity activity;
    private final Navigator navigator;
    private final ConfigStore configStore;

    @Inject
    public IsSimInPresenter(IsSimInView view, Activity activity, Navigator navigator, ConfigStore configStore) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.configStore = configStore;
    }

    /**
     * The number to link: the one handed in, else (from the menu or the main screen's alert) the
     * selected SIM's when it is not linked yet.
     */
    private String numberToLink(String phoneNumber) {
        MSISDN selected = configStore.getSelectedMsisdn();
        return phoneNumber != null ? phoneNumber
                : selected != null && !selected.isVerified() ? selected.asStringWithPlus() : null;
    }

    public void checkSim() {
        view.showAutoFillDialog();
    }

    public void sendPhone(String number) {
        String phoneNumber = numberToLink(number);
        if (phoneNumber != null) {
            navigator.openLinkSecurity(activity, phoneNumber);
        } else {
            navigator.openEnterIccid(activity, null, false);
        }
    }

    public void help() {
        navigator.openContactUs(activity);
    }

    public void onPermissionResult(boolean granted, String phoneNumber, SimDetectionInfo info) {
        Analytics.trackEvent(info);
        navigator.openEnterIccid(activity, numberToLink(phoneNumber), granted);
    }
}
