package simdetection;

import events.AnalyticsEvent;

/**
 * How the SIM check went, for analytics: whether the user let the app look, whether the SIM was
 * found, and which permissions were granted.
 */
public class SimDetectionInfo extends AnalyticsEvent {

    private final boolean detectionAllowed;
    private final String simDetected;
    private final String permissions;

    public SimDetectionInfo(boolean detectionAllowed, String simDetected, String permissions) {
        super("sim_detection");
        this.detectionAllowed = detectionAllowed;
        this.simDetected = simDetected;
        this.permissions = permissions;
        put("allowed", detectionAllowed);
        put("sim_detected", simDetected);
        put("permissions", permissions);
    }

    public boolean isDetectionAllowed() {
        return detectionAllowed;
    }

    public String getSimDetected() {
        return simDetected;
    }

    public String getPermissions() {
        return permissions;
    }
}
