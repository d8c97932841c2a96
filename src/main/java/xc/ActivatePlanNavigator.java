package xc;

import android.view.View;

/**
 * What the steps of the plan activation tell their screen.
 */
public interface ActivatePlanNavigator {

    void onTitleChanged(String activityTitle);

    /** The e-mail step is done: on to the activation code. */
    void onNext();

    void setHeaderHidden(boolean hideHeader);

    View getFormContainer();

    /** The user chose what to do about the plan's status (e.g. try again). */
    void onPlanStatus(String planStatus);

    /** The plan's status as the activation reports it. */
    void onPlanStatusUpdate(String planStatus);

    /** The code is entered: activate. */
    void onConfirm();
}
