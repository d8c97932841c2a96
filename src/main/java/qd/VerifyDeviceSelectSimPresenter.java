/*
 * Picks the number the device-verification code goes to. start keeps the email, guid and a copy of
 * the numbers; with exactly one number it opens the enter-code step for it and finishes this
 * screen, otherwise the view lists them and selectPhoneNumber opens that step for the chosen one,
 * passing true as the last argument only when more than one number was listed.
 */
package qd;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zb.Navigator;

/**
 * Verifying this device, first step: the number the code is texted to. With a single number the
 * code step opens at once.
 */
public class VerifyDeviceSelectSimPresenter {

    private final VerifyDeviceSelectSimView view;
    private final Activity activity;
    private final Navigator navigator;

    private String email;
    private String guid;
    private List<String> msisdns = new ArrayList<>();

    @Inject
    public VerifyDeviceSelectSimPresenter(VerifyDeviceSelectSimView view, Activity activity, Navigator navigator) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
    }

    public void start(String email, String guid, List<String> msisdns) {
        this.email = email;
        this.guid = guid;
        this.msisdns = new ArrayList<>(msisdns);
        // Zero numbers also take the else branch, showing an empty list.
        if (this.msisdns.size() == 1) {
            navigator.openVerifyDeviceEnterCode(activity, email, guid, this.msisdns.get(0), false);
            activity.finish();
        } else {
            view.showPhoneNumbers(this.msisdns);
        }
    }

    public void selectPhoneNumber(String msisdn) {
        navigator.openVerifyDeviceEnterCode(activity, email, guid, msisdn, msisdns.size() > 1);
    }
}
