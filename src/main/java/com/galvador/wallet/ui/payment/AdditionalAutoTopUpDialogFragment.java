/*
 * Full-screen dialog that offers to turn on auto top-up, showing a contract and an embedded
 * configurator fragment. The contract arrives through the arguments and is set on ContractView
 * when the view is created. The contract section is shown only when the feature config from
 * getCpaConfig is enabled, which is checked after injection in onActivityCreated. Each button
 * reports to a listener found on the parent fragment, or else on the activity, and then dismisses:
 * activate passes the configurator, while do-not-ask and not-now report true or false. Injection
 * must run before updateContractVisibility, which reads authSession.
 */
package com.galvador.wallet.ui.payment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.base.BaseWalletActivity;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguration;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguratorFragment;
import com.galvador.wallet.ui.view.ContractView;

import com.galvador.android.payments.api.Contract;

public final class AdditionalAutoTopUpDialogFragment extends DialogFragment {
  private static final String KEY_CONTRACT = "key.contract";

  @javax.inject.Inject
  SessionManager authSession;
  @BindView(R.id.status_button_active) TextView buttonActive;
  @BindView(R.id.status_contract_view) ContractView contractView;
  @BindView(R.id.status_contract_container) View contractContainer;

  private AutoTopUpConfiguratorFragment configuratorFragment;

  public AdditionalAutoTopUpDialogFragment() {
    // The style is set in the constructor so it is in place before the dialog is created.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.StatusDialogTheme_FullScreen);
  }

  private BaseWalletActivity getBaseActivity() {
    // Requires the host activity to be a BaseWalletActivity; any other host makes the cast throw.
    return (BaseWalletActivity) getActivity();
  }

  private void updateContractVisibility() {
    Configuration.FeatureConfig config = Configuration.getCpaConfig(authSession.getConfiguration());
    // GONE rather than INVISIBLE, so the hidden container takes no layout space.
    contractContainer.setVisibility(config.isEnabled() ? View.VISIBLE : View.GONE);
  }

  public static AdditionalAutoTopUpDialogFragment newInstance(Contract contract) {
    AdditionalAutoTopUpDialogFragment fragment = new AdditionalAutoTopUpDialogFragment();

    Bundle args = new Bundle();
    args.putParcelable(KEY_CONTRACT, contract);
    fragment.setArguments(args);

    return fragment;
  }

  public interface AdditionalTopUpListener {
    void onAutoTopUpActivated(AutoTopUpConfiguration configuration);

    void onDoNotAskChanged(boolean flag);
  }

  /**
   * The parent fragment wins when both it and the activity implement the interface. Returns null
   * when neither does, and callers then skip the callback but still dismiss.
   */
  public AdditionalTopUpListener getListener() {
    if (getParentFragment() instanceof AdditionalTopUpListener) {
      return (AdditionalTopUpListener) getParentFragment();
    }

    if (getActivity() instanceof AdditionalTopUpListener) {
      return (AdditionalTopUpListener) getActivity();
    }

    return null;
  }

  @OnClick(R.id.status_button_active)
  public void onActiveButtonClicked() {
    // configuratorFragment is handed over as the AutoTopUpConfiguration, so the listener gets the
    // embedded configurator as the user left it.
    if (getListener() != null) getListener().onAutoTopUpActivated(configuratorFragment);

    dismiss();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection happens here because the component is created from the host activity.
    getBaseActivity().createComponent().fragmentComponent().inject(this);
    updateContractVisibility();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.view_additional_top_up, container, false);
    ButterKnife.bind(this, root);

    if (getArguments() != null) {
      Contract contract = getArguments().getParcelable(KEY_CONTRACT);
      contractView.setContract(contract);
    }

    // Pressing back reports do-not-ask as false; returning false leaves the key unconsumed so
    // normal back handling still runs.
    root.setOnKeyListener(
        (view, keyCode, event) -> {
          if (KeyEvent.KEYCODE_BACK == keyCode && getListener() != null) {
            getListener().onDoNotAskChanged(false);
          }

          return false;
        });

    return root;
  }

  @OnClick(R.id.status_button_do_not_ask)
  public void onDoNotAskButtonClicked() {
    if (getListener() != null) getListener().onDoNotAskChanged(true);

    dismiss();
  }

  @OnClick(R.id.status_button_not_now)
  public void onNotNowButtonClicked() {
    if (getListener() != null) getListener().onDoNotAskChanged(false);

    dismiss();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A new configurator is added unless one was restored into the container. The active button
    // reports whichever one is current.
    Fragment existing = getChildFragmentManager().findFragmentById(R.id.auto_top_up_configurator);
    if (existing instanceof AutoTopUpConfiguratorFragment) {
      configuratorFragment = (AutoTopUpConfiguratorFragment) existing;
      return;
    }
    configuratorFragment = new AutoTopUpConfiguratorFragment();
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.add(R.id.auto_top_up_configurator, configuratorFragment);
    // commit schedules the transaction rather than running it at once; configuratorFragment is
    // assigned before that, so onActiveButtonClicked has a reference even before the transaction
    // runs.
    ft.commit();
  }
}
