package zc;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFragment;

import xc.ActivatePlanNavigator;

/**
 * A step of the plan activation, shown by a screen that is its ActivatePlanNavigator.
 */
abstract class ActivatePlanStepFragment extends BaseFragment {

    ActivatePlanNavigator navigator() {
        return (ActivatePlanNavigator) requireActivity();
    }

    /**
     * Names the step in the screen's title.
     */
    void showStep(int step) {
        navigator().onTitleChanged(getString(R.string.title_activity_activate_plan, String.valueOf(step)));
    }
}
