package renewals;

/**
 * A change of a plan's auto-renew that is sent and not yet in effect: turning it on or off.
 */
public class AutoRenewRequest {

    private final String planId;
    private final boolean turningOn;

    public AutoRenewRequest(String planId, boolean turningOn) {
        this.planId = planId;
        this.turningOn = turningOn;
    }

    public String getPlanId() {
        return planId;
    }

    public boolean isTurningOn() {
        return turningOn;
    }
}
