package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Asks for the permissions of the registered callback under one request code and hands the
 * answer, which the activity passes on from onRequestPermissionsResult, to that callback.
 */
public class PermissionHelper {

    private final Activity activity;
    private final int requestCode;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void register(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks for the registered callback's permissions.
     */
    public void request() {
        if (callback == null) {
            return;
        }
        if (callback.isSkipWhenGranted() && allGranted(callback.getPermissions())) {
            callback.onAllGranted();
            return;
        }
        ActivityCompat.requestPermissions(activity, callback.getPermissions(), requestCode);
    }

    /**
     * Returns false when the result is not this helper's request.
     */
    public boolean handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return false;
        }
        Set<String> granted = new HashSet<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && granted.size() == permissions.length) {
            callback.onAllGranted();
        } else {
            callback.onSomeDenied(granted);
        }
        return true;
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
