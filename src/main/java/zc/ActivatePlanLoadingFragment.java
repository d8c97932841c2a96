package zc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvador.wallet.R;

import xc.ActivatePlanPresenter;

/**
 * Step 3 of the plan activation: the plan is being activated.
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
        showStep(3);
        navigator().onPlanStatusUpdate(ActivatePlanPresenter.STATUS_ACTIVATING);
    }
}
