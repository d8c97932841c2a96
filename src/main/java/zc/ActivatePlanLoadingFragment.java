package zc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvador.wallet.R;

import xc.ActivatePlanPresenter;

/**
 * The plan activation between its last step and its result: the plan is being activated.
 */
public class ActivatePlanLoadingFragment extends ActivatePlanStepFragment {

    public ActivatePlanLoadingFragment() {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation_loading, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator().onPlanStatusUpdate(ActivatePlanPresenter.STATUS_ACTIVATING);
    }
}
