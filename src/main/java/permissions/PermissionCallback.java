package permissions;

/**
 * The permissions one request asks for and what happens when the user grants them all.
 * required marks permissions the screen can't do without (the screen decides what to do on
 * onDenied).
 */
public abstract class PermissionCallback {

    private final boolean required;
    private final String[] permissions;

    public PermissionCallback(String[] permissions) {
        this(false, permissions);
    }

    public PermissionCallback(boolean required, String[] permissions) {
        this.required = required;
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public boolean isRequired() {
        return required;
    }

    protected void onAllGranted() {
        onGranted();
    }

    /**
     * The account screens' name of onAllGranted.
     */
    protected void onGranted() {
    }

    protected void onDenied() {
    }

    /**
     * The same answer under the SIM screens' name: not all were granted; the set holds those that were.
     */
    protected void onSomeDenied(java.util.Set<String> granted) {
    }
}
