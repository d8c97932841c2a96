package zc;

import com.galvador.wallet.ui.base.BaseFragment;

import xc.ActivatePlanNavigator;

/**
 * A step of the plan activation, shown by a screen that is its ActivatePlanNavigator.
 */
abstract class ActivatePlanStepFragment extends BaseFragment {

    ActivatePlanNavigator navigator() {
        return (ActivatePlanNavigator) requireActivity();
    }
}
