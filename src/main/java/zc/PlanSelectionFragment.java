package zc;

import android.os.Bundle;

import com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanResultFragment;
import com.galvador.wallet.ui.base.error.ErrorDetails;

import vd.ApiError;

/**
 * The end of the plan activation as the screen shows it: ActivatePlanResultFragment, the plan
 * active (no arguments) or the error the activation ended with.
 */
public class PlanSelectionFragment extends ActivatePlanResultFragment {

    public PlanSelectionFragment() {
    }

    public static PlanSelectionFragment newInstance(int contractId, ApiError error, boolean planActivationV2) {
        PlanSelectionFragment fragment = new PlanSelectionFragment();
        // no HTTP status of its own: the result shows the error's message
        Bundle args = ActivatePlanResultFragment.newErrorInstance(0, new ErrorDetails(error.getMessageRes(), null), planActivationV2).getArguments();
        args.putInt("arg.contract_id", contractId);
        fragment.setArguments(args);
        return fragment;
    }
}
