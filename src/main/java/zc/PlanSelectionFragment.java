package zc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvador.wallet.R;

import vd.ApiError;
import xc.ActivatePlanPresenter;

/**
 * The plan's status when the activation did not go through: what went wrong, and a way to enter
 * the key again or to leave.
 */
public class PlanSelectionFragment extends ActivatePlanStepFragment {

    private static final String ARG_CONTRACT_ID = "arg.contract_id";
    private static final String ARG_ERROR = "arg.error";
    private static final String ARG_V2 = "arg.activation_v2";

    public PlanSelectionFragment() {
    }

    public static PlanSelectionFragment newInstance(int contractId, ApiError error, boolean planActivationV2) {
        PlanSelectionFragment fragment = new PlanSelectionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTRACT_ID, contractId);
        args.putSerializable(ARG_ERROR, error);
        args.putBoolean(ARG_V2, planActivationV2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_selection, container, false);
        ApiError error = getArguments() != null ? (ApiError) getArguments().getSerializable(ARG_ERROR) : null;
        boolean retry = error != null && getArguments().getBoolean(ARG_V2);
        ((TextView) view.findViewById(R.id.plan_selection_title)).setText(
                error != null ? error.getTitleRes() : R.string.activate_plan_status_title);
        ((TextView) view.findViewById(R.id.plan_selection_message)).setText(
                error != null ? error.getMessageRes() : R.string.activate_plan_status_message);
        TextView button = view.findViewById(R.id.plan_selection_button);
        button.setText(retry ? R.string.activate_plan_retry : R.string.close);
        button.setOnClickListener(v -> navigator().onPlanStatus(retry ? ActivatePlanPresenter.STATUS_RETRY : null));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator().setHeaderHidden(true);
    }

    @Override
    public void onPause() {
        navigator().setHeaderHidden(false);
        super.onPause();
    }
}
