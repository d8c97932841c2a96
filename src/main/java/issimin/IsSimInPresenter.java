package issimin;

import android.app.Activity;

import com.galvador.android.analytics.Analytics;

import javax.inject.Inject;

import simdetection.SimDetectionInfo;
import zb.Navigator;

/**
 * The SIM is in this phone: offer to read its ICCID, then ask for it. It is elsewhere: link the
 * number by the e-mail check. Help opens the contact page.
 */
public class IsSimInPresenter {

    private final IsSimInView view;
    private final Activity activity;
    private final Navigator navigator;

    @Inject
    public IsSimInPresenter(IsSimInView view, Activity activity, Navigator navigator) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
    }

    public void checkSim() {
        view.showAutoFillDialog();
    }

    public void sendPhone(String phoneNumber) {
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
        navigator.openEnterIccid(activity, phoneNumber, granted);
    }
}
