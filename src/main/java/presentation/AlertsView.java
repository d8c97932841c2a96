package presentation;

import java.util.List;

/**
 * Where the alerts are shown.
 */
public interface AlertsView {
    void setAlerts(List<Alert> alerts);

    void setAlertState(int state);
}
