/*
 * Lists the available bundle extras with switches and turns each toggle into an add or remove
 * request to the presenter. When the activity is created, the fragment titles the progress view,
 * sets up the list and asks the presenter to load. The presenter answers with showBoltons, which
 * fills the adapter and reveals the container. Results from other screens are routed to the
 * presenter by request code, and a shown status or any unhandled result resets the presenter's
 * state. The presenter is destroyed with the fragment.
 */
package com.galvador.wallet.ui.payment.bundleExtras;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFormWalletFragment;
import com.galvador.wallet.ui.payment.bundleExtras.di.BundleExtrasModule;
import com.galvador.wallet.ui.payment.bundleExtras.di.component.BundleExtrasComponentBuilder;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;
import com.galvador.wallet.ui.view.DelimiterDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.galvador.wallet.ui.view.ProgressView;

import java.util.List;
import okhttp3.ResponseBody;


public class BundleExtrasFragment extends BaseFormWalletFragment implements BundleExtrasView {

    /**
     * Receives the bolton's id and its new switch position; true means the switch was turned on.
     */
    public interface BoltonToggleListener {
        void onToggled(long boltonId, boolean active);
    }

    @BindView(R.id.bundle_extras_container)
    ViewGroup container;
    @BindView(R.id.bundle_extras_boltons)
    RecyclerView boltonsRecyclerView;

    @javax.inject.Inject
    BundleExtrasPresenter presenter;

    /**
     * Created with the fragment, before any views are bound.
     */
    private BoltonsAdapter boltonsAdapter = new BoltonsAdapter();

    @Override
    protected void injectComponent(FragmentComponent component) {
        BundleExtrasComponentBuilder componentBuilder = component.bundleExtrasBuilder();
        componentBuilder.module(new BundleExtrasModule(this));
        componentBuilder.build().inject(this);
    }

    @Override
    public void showBoltons(List<Bolton> boltons) {
        runOnView(() -> {
            boltonsAdapter.setItems(boltons);
            // The container is made visible only after the items are handed to the adapter.
            container.setVisibility (View.VISIBLE);
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when the form's progress view is a ProgressView.
        if (formView != null && formView.getProgressView() instanceof ProgressView) {
            ((ProgressView) formView.getProgressView()).setTitle(getString(R.string.progress_take_few_moments));
        }

        boltonsRecyclerView.setAdapter(boltonsAdapter);
        boltonsRecyclerView.addItemDecoration(new DelimiterDecoration(getContext(), false));
        boltonsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener is set before load, so the first rows shown already report toggles.
        boltonsAdapter.setListener((boltonId, active) -> {
            if(active) {
                presenter.addBolton(boltonId);
            } else {
                presenter.removeBolton(boltonId);
            }
        });

        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Unsuccessful results fall through to the default branch
        switch (requestCode) {
            // Request 1 or 3 with RESULT_OK calls onPaymentMethodAdded and stops. Request 3 with a
            // cancel fails this check and the one under case 2, then resets state and goes to the
            // base class.
            case 1:
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onPaymentMethodAdded();
                    break;
                }
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onPaymentMethodSelected();
                    break;
                }
            // Also reached by any request code other than 1, 2 or 3, whatever the result.
            default:
                presenter.resetState();
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down the fragment.
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.bundle_extras_title)
    public void onTitleClicked() {
        presenter.onTitleClicked();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_bundle_extras, container, false);
    }

    @Override
    public void showStatus(int status, ResponseBody response) {
        super.showStatus(status, response);
        // After the base class shows the status, the presenter's state is reset.
        presenter.resetState();
    }

}
