package permissions;

import java.util.Set;

/**
 * What a screen does with the answer to a permission request: all of the permissions granted, or
 * some refused (it then gets the ones that were granted).
 */
public abstract class PermissionCallback {

    private final String[] permissions;
    private final boolean skipWhenGranted;

    public PermissionCallback(String[] permissions) {
        this(false, permissions);
    }

    /**
     * @param skipWhenGranted when all are granted already, answer at once without asking again
     */
    public PermissionCallback(boolean skipWhenGranted, String[] permissions) {
        this.skipWhenGranted = skipWhenGranted;
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    boolean isSkipWhenGranted() {
        return skipWhenGranted;
    }

    protected void onAllGranted() {
    }

    /**
     * Not all were granted; the set holds those that were.
     */
    protected void onSomeDenied(Set<String> granted) {
    }
}
