package simdetection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

/**
 * Reads the ICCID of the SIM in this phone, when READ_PHONE_STATE is granted and the system
 * gives it out; null otherwise.
 */
public class SimDetector {

    private final Context context;

    @Inject
    public SimDetector(Context context) {
        this.context = context;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String readIccid() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY
                    ? telephony.getSimSerialNumber() : null;
        } catch (SecurityException e) {
            // newer systems keep the serial for privileged apps
            return null;
        }
    }
}
