package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity or a fragment under one request code: register
 * a callback, then request(); already granted permissions call back at once. The screen hands
 * its onRequestPermissionsResult to handleResult.
 */
public class PermissionHelper {

    private final Activity activity;
    private final Fragment fragment;
    private final int requestCode;
    private final List<PermissionCallback> pending = new ArrayList<>();
    private PermissionCallback last;

    public PermissionHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.fragment = null;
        this.requestCode = requestCode;
    }

    public PermissionHelper(Fragment fragment, int requestCode) {
        this.activity = null;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public void register(PermissionCallback callback) {
        pending.add(callback);
    }

    /**
     * Registers the callback and asks for its permissions.
     */
    public void request(PermissionCallback callback) {
        last = callback;
        register(callback);
        request();
    }

    /**
     * Asks again for the last request's permissions, e.g. once the user agreed to a dialog that
     * tells why.
     */
    public void retry() {
        if (last != null && !pending.contains(last)) {
            register(last);
        }
        request();
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (PermissionCallback callback : new ArrayList<>(pending)) {
            List<String> own = missing(callback.getPermissions());
            if (own.isEmpty()) {
                pending.remove(callback);
                callback.onAllGranted();
            } else {
                missing.addAll(own);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        if (fragment != null) {
            fragment.requestPermissions(asked, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    /**
     * True when the result is this helper's; the callbacks whose permissions are now all granted
     * are called, the others hear onDenied.
     */
    public boolean handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return false;
        }
        for (PermissionCallback callback : new ArrayList<>(pending)) {
            pending.remove(callback);
            if (missing(callback.getPermissions()).isEmpty()) {
                callback.onAllGranted();
            } else {
                callback.onDenied();
                java.util.Set<String> granted = new java.util.HashSet<>(java.util.Arrays.asList(callback.getPermissions()));
                granted.removeAll(missing(callback.getPermissions()));
                callback.onSomeDenied(granted);
            }
        }
        return true;
    }

    private List<String> missing(String[] permissions) {
        Context context = fragment != null ? fragment.requireContext() : activity;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
