/*
 * Shows a payment result dialog with an optional auto top-up section, driven by a parcelable
 * PaymentStatusState that the builder attaches through attachTo. The state is applied in
 * onStateChanged, registered on the StatusView, which fills the switch label, the active button
 * text, the e-mandate text, the secondary info and the contract. Turning the switch on or off,
 * whether the user does it or code does, runs onAutoTopUpCheckChanged. That method reports to a
 * PaymentStatusListener found on the parent fragment or the activity and swaps the views that
 * depend on the switch. In mode 0 a child configurator's selector is shown and the change is
 * reported through onAutoTopUpConfigured; other modes use onAutoTopUpToggled.
 */
package com.galvador.wallet.ui.payment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.base.BaseWalletActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguration;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguratorFragment;
import com.galvador.wallet.ui.view.ContractView;
import com.galvador.wallet.ui.view.StatusView;
import com.galvador.wallet.util.PaymentOption;
import gk.SpanUtils;

import com.galvador.android.payments.api.Contract;

public class PaymentStatusDialogFragment extends StatusDialogFragment<PaymentStatusDialogFragment.PaymentStatusState>
    implements AutoTopUpHighlightDialogFragment.HighlightListener, StatusView.StateChangeListener<PaymentStatusDialogFragment.PaymentStatusState> {

  /**
   * Holds either the restored child from the fragment manager or a new one added in onViewCreated.
   * In mode 0 it is handed to the listener as the AutoTopUpConfiguration.
   */
  private AutoTopUpConfiguratorFragment autoTopUpConfiguratorFragment;

  /**
   * Set when showing the highlight fails with IllegalStateException; onResume clears it and tries
   * once more.
   */
  boolean highlightPending;

  @BindView(R.id.status_switch_container)
  View autoTopUpContainer;

  @BindView(R.id.status_switch)
  SwitchCompat autoTopUp;

  @BindView(R.id.auto_top_up_info)
  TextView autoTopUpInfo;

  @BindView(R.id.auto_top_up_info_separator)
  View autoTopUpInfoSeparator;

  @BindView(R.id.auto_top_up_selector)
  ViewGroup autoTopUpSelector;

  @BindView(R.id.status_button)
  View button;

  @BindView(R.id.status_button_active)
  TextView buttonActive;

  @BindView(R.id.status_e_mandate)
  TextView eMandate;

  @BindView(R.id.status_contract_view)
  ContractView contractView;

  @BindView(R.id.status_contract_container)
  View contractContainer;

  /**
   * Injected only in onActivityCreated, so it is still null during onCreateView and onViewCreated.
   */
  @Inject
  SessionManager sessionManager;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(getActivity(), getTheme());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);

    // Fills the @BindView fields and wires the switch and active-button listeners through
    // PaymentStatusDialogFragment_ViewBinding. This must come before setupStatusView, whose state
    // callbacks use these views.
    ButterKnife.bind(this, view);

    restoreState(savedInstanceState);

    // Only records that back was pressed; returning false leaves the key event to normal handling,
    // so the dialog still reacts to it.
    view.setOnKeyListener((v, keyCode, event) -> {
      if (KeyEvent.KEYCODE_BACK == keyCode) {
        setBackPressed(true);
      }
      return false;
    });

    setupStatusView(getStatusView());

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A configurator is added as a child fragment unless a restored one already exists. In mode 0
    // it is passed as the configuration when the switch changes.
    Fragment existing = getChildFragmentManager().findFragmentById(R.id.auto_top_up_configurator);
    if (existing instanceof AutoTopUpConfiguratorFragment) {
      autoTopUpConfiguratorFragment = (AutoTopUpConfiguratorFragment) existing;
      // Returning here keeps a recreated dialog from adding a second configurator into the same
      // container.
      return;
    }
    autoTopUpConfiguratorFragment = new AutoTopUpConfiguratorFragment();

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.add(R.id.auto_top_up_configurator, autoTopUpConfiguratorFragment);
    transaction.commit();
  }

  private BaseWalletActivity getWalletActivity() {
    return (BaseWalletActivity) getActivity();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection must come before updateContractVisibility, which reads sessionManager.
    getWalletActivity().createComponent().fragmentComponent().inject(this);

    updateContractVisibility();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.highlightPending) {
      this.highlightPending = false;
      showAutoTopUpHighlight();
    }
  }

  @OnClick(R.id.status_button_active)
  public void onActiveButtonClicked() {
    // Without a state the id -1 is passed to onButtonClick.
    onButtonClick(getState() != null ? getState().getId() : -1);
  }

  private void showAutoTopUpHighlight() {
    // Waits for layout so that the container's window position and height are measured values
    // rather than zero.
    SpanUtils.whenLaidOut(autoTopUpContainer, () -> {
      try {
        // Mode 0 picks the auto top-up strings; every other mode picks the auto renew strings.
        boolean isTopUp = getState().getAutoTopUpMode() == 0;
        int title = isTopUp ? R.string.auto_top_up_highlight_title : R.string.auto_renew_highlight_title;
        int text = isTopUp ? R.string.auto_top_up_highlight_message : R.string.auto_renew_highlight_message;

        int[] location = new int[2];
        autoTopUpContainer.getLocationInWindow(location);

        // The vertical position is measured from below the status bar. A container at window y 300
        // with a 72 px status bar is passed as 228, together with its height.
        AutoTopUpHighlightDialogFragment
        .newInstance(title, text, location[1] - SpanUtils.statusBarHeight((Activity) getActivity()), autoTopUpContainer.getHeight())
        .show(getChildFragmentManager(), "highlight");
      } catch (IllegalStateException e) {
        // Retried from onResume once the dialog can be shown.
        highlightPending = true;
      }
    });
  }

  @Override
  public void onActivateClick() {
    // Called from the highlight dialog. If the switch was off, checking it runs
    // onAutoTopUpCheckChanged just as a user toggle would.
    autoTopUp.setChecked(true);
  }

  private void updateContractVisibility() {
    Configuration.FeatureConfig cpaConfig = Configuration.getCpaConfig(sessionManager.getConfiguration());
    // The contract section shows only when the CPA feature config is enabled.
    contractContainer.setVisibility(cpaConfig.isEnabled() ? View.VISIBLE : View.GONE);
  }

  @OnCheckedChanged(R.id.status_switch)
  public void onAutoTopUpCheckChanged(boolean isChecked) {
    // When no parent fragment or activity implements PaymentStatusListener, the listener call is
    // skipped but the view updates below still run. Every branch expects a state to be set.
    if (getStatusListener() != null) {
      PaymentStatusState state = getState();
      if (state.getAutoTopUpMode() == 0) {
        getStatusListener().onAutoTopUpConfigured(state.getId(), isChecked, autoTopUpConfiguratorFragment);
      } else {
        getStatusListener().onAutoTopUpToggled(state.getId(), isChecked);
      }
    }

    // The plain and active buttons are swapped only when the state has a positive button text
    // resource.
    if (getState().getButtonTextRes() > 0) {
      if (isChecked) {
        SpanUtils.switchViews(button, buttonActive);
      } else {
        SpanUtils.switchViews(buttonActive, button);
      }
    }

    // The e-mandate line follows the switch only when the state carries e-mandate text.
    if (getState().getEMandateText() != null) {
      if (isChecked) {
        SpanUtils.show(eMandate);
      } else {
        SpanUtils.hide(eMandate);
      }
    }

    // The configurator selector is used only in mode 0, where it is shown while the switch is on.
    if (getState().getAutoTopUpMode() == 0) {
      if (isChecked) {
        SpanUtils.show(autoTopUpSelector);
      } else {
        SpanUtils.hide(autoTopUpSelector);
      }
    }
  }

  @Override
  public PaymentStatusListener getStatusListener() {
    // The parent fragment wins over the activity when both implement the listener.
    if (getParentFragment() instanceof PaymentStatusListener) {
      return (PaymentStatusListener) getParentFragment();
    } else if (getActivity() instanceof PaymentStatusListener) {
      return (PaymentStatusListener) getActivity();
    } else {
      return null;
    }
  }

  @Override
  protected void setupStatusView(StatusView<PaymentStatusState> statusView) {
    // The listener is registered before the base setup, so if that setup applies a state,
    // onStateChanged already receives it.
    statusView.setOnStateChangeListener(this);
    super.setupStatusView(statusView);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.popup_payment_status;
  }

  @Override
  public void onStateChanged(PaymentStatusState state) {
    // The cast expects the switch to sit in a LinearLayout. Mode 0 removes the bottom margin;
    // other modes use default_margin.
    if (state.getAutoTopUpMode() == 0) {
      ((LinearLayout.LayoutParams) autoTopUp.getLayoutParams()).bottomMargin = 0;
    } else {
      ((LinearLayout.LayoutParams) autoTopUp.getLayoutParams()).bottomMargin = (int) getResources().getDimension(R.dimen.default_margin);
    }
    // With neither a label text nor a primary option, the whole auto top-up section is hidden and
    // none of the updates below run.
    if (state.getAutoTopUpText() == null && state.getPrimaryOption() == null) {
      autoTopUpContainer.setVisibility(View.GONE);
    } else {
      autoTopUpContainer.setVisibility(View.VISIBLE);
      // An explicit label takes precedence over the primary option's display text. Because
      // configure clears the label, configured states show the option's text.
      if (state.getAutoTopUpText() != null) {
        autoTopUp.setText(state.getAutoTopUpText());
      } else {
        autoTopUp.setText(state.getPrimaryOption().getDisplayText());
      }
      if (state.getButtonTextRes() > 0) {
        buttonActive.setText(state.getButtonTextRes());
      }
      if (state.getEMandateText() != null) {
        // The e-mandate line matches the switch's current checked state.
        eMandate.setVisibility(autoTopUp.isChecked() ? View.VISIBLE : View.GONE);
        eMandate.setText(state.getEMandateText());
      } else {
        eMandate.setVisibility(View.GONE);
      }
      // An enabled auto top-up shows the highlight and reports the id and mode of getState() to
      // the listener.
      if (state.isAutoTopUpEnabled()) {
        showAutoTopUpHighlight();
        if (getStatusListener() != null) {
          getStatusListener().onAutoTopUpRenewed(getState().getId(), getState().getAutoTopUpMode());
        }
      }
      if (state.shouldActivate()) {
        // Posted so that the check, and the onAutoTopUpCheckChanged call it triggers, run after
        // this update has finished rather than inside it.
        autoTopUp.post(() -> autoTopUp.setChecked(true));
      }
      if (state.getSecondaryOption() != null) {
        autoTopUpInfoSeparator.setVisibility(View.VISIBLE);
        autoTopUpInfo.setVisibility(View.VISIBLE);
        autoTopUpInfo.setText(state.getSecondaryOption().getDisplayText());
      } else {
        autoTopUpInfoSeparator.setVisibility(View.GONE);
        autoTopUpInfo.setVisibility(View.GONE);
      }
      // A null contract leaves the contract view untouched.
      if (state.contract != null) {
        contractView.setContract(state.contract);
      }
    }
  }

  /**
   * Builder and Parcelable carrier for the dialog's content. Base fields come from
   * BaseStatusBuilder and the auto top-up fields are held here; each setter returns this so calls
   * can be chained.
   */
  public static class PaymentStatusState extends BaseStatusBuilder<PaymentStatusState, PaymentStatusDialogFragment>
      implements Parcelable {

    private String autoTopUpText;
    private PaymentOption primaryOption;
    private int buttonTextRes;
    private String eMandateText;
    private PaymentOption secondaryOption;
    private boolean autoTopUpEnabled;
    private boolean shouldActivate;
    private int autoTopUpMode;
    private Contract contract;

    public PaymentStatusState(int id) {
      super(id);
    }

    /**
     * Preset states: error uses the negative icon and error button, loading uses progress and the
     * loading title, and success uses the positive icon, success title and success button.
     */
    public static PaymentStatusState createErrorState(int id) {
      return new PaymentStatusState(id).withIconRes(R.drawable.ic_negative).withButtonRes(R.string.payment_status_button_error);
    }

    public static PaymentStatusState createLoadingState(int id) {
      return new PaymentStatusState(id).withProgress().withTitleRes(R.string.loading);
    }

    public static PaymentStatusState createSuccessState(int id) {
      return new PaymentStatusState(id).withIconRes(R.drawable.ic_positive).withTitleRes(R.string.success).withButtonRes(R.string.payment_status_button_success);
    }

    /**
     * Sets the primary option, both flags and the mode in one call, and resets autoTopUpText to
     * null so the switch label then comes from the primary option.
     */
    public PaymentStatusState configure(PaymentOption primaryOption, boolean autoTopUpEnabled, boolean shouldActivate, int autoTopUpMode) {
      this.autoTopUpText = null;
      this.primaryOption = primaryOption;
      this.autoTopUpEnabled = autoTopUpEnabled;
      this.shouldActivate = shouldActivate;
      this.autoTopUpMode = autoTopUpMode;
      return this;
    }

    /**
     * Stores the e-mandate text, which is shown under the switch while the switch is checked.
     */
    public PaymentStatusState setSecondaryText(String textRes) {
      this.eMandateText = textRes;
      return this;
    }

    /**
     * Stores buttonTextRes, the active button's text. A value of 0 or less keeps the plain button
     * in place when the switch changes.
     */
    public PaymentStatusState setIconRes(int textRes) {
      this.buttonTextRes = textRes;
      return this;
    }

    public PaymentStatusState setSecondaryOption(PaymentOption secondaryOption) {
      this.secondaryOption = secondaryOption;
      return this;
    }

    public PaymentStatusState setContract(Contract contract) {
      this.contract = contract;
      return this;
    }

    public String getAutoTopUpText() {
      return autoTopUpText;
    }

    public PaymentOption getPrimaryOption() {
      return primaryOption;
    }

    public int getButtonTextRes() {
      return buttonTextRes;
    }

    public String getEMandateText() {
      return eMandateText;
    }

    public PaymentOption getSecondaryOption() {
      return secondaryOption;
    }

    public boolean isAutoTopUpEnabled() {
      return autoTopUpEnabled;
    }

    public boolean shouldActivate() {
      return shouldActivate;
    }

    public int getAutoTopUpMode() {
      return autoTopUpMode;
    }

    /**
     * These three hooks let the base builder recognise an existing dialog, create a new one, and
     * attach this state to it.
     */
    @Override
    protected boolean matchesFragment(Fragment fragment) {
      return fragment instanceof PaymentStatusDialogFragment;
    }

    @Override
    protected PaymentStatusDialogFragment createFragment() {
      return new PaymentStatusDialogFragment();
    }

    @Override
    protected void attachTo(PaymentStatusDialogFragment fragment) {
      fragment.setState(this);
    }

    @Override
    public void show(BaseWalletActivity activity) {
      // Every payment status dialog is shown under the same fragment tag.
      show(activity, "dlg.status.payment");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Base fields are written first, then the fields below in a fixed order that the Parcel
      // constructor must read back identically; booleans are written as 1 or 0.
      super.writeToParcel(dest, flags);
      dest.writeString(this.autoTopUpText);
      dest.writeParcelable(this.primaryOption, flags);
      dest.writeInt(this.autoTopUpEnabled ? 1 : 0);
      dest.writeInt(this.shouldActivate ? 1 : 0);
      dest.writeInt(this.buttonTextRes);
      dest.writeString(this.eMandateText);
      dest.writeParcelable(this.secondaryOption, flags);
      dest.writeInt(this.autoTopUpMode);
      dest.writeParcelable(this.contract, flags);
    }

    public PaymentStatusState(Parcel in) {
      // Reads in exactly the order writeToParcel wrote; any non-zero int reads back as true.
      super(in);
      this.autoTopUpText = in.readString();
      this.primaryOption = in.readParcelable(PaymentOption.class.getClassLoader());
      this.autoTopUpEnabled = in.readInt() != 0;
      this.shouldActivate = in.readInt() != 0;
      this.buttonTextRes = in.readInt();
      this.eMandateText = in.readString();
      this.secondaryOption = in.readParcelable(PaymentOption.class.getClassLoader());
      this.autoTopUpMode = in.readInt();
      this.contract = in.readParcelable(Contract.class.getClassLoader());
    }

    /**
     * Used by Parcel readers to rebuild single states and arrays of states.
     */
    public static final Creator<PaymentStatusState> CREATOR = new Creator<PaymentStatusState>() {
      @Override
      public PaymentStatusState createFromParcel(Parcel source) {
        return new PaymentStatusState(source);
      }

      @Override
      public PaymentStatusState[] newArray(int size) {
        return new PaymentStatusState[size];
      }
    };
  }

  /**
   * Adds three callbacks to StatusListener: a switch toggle in non-zero modes, a toggle that
   * carries the configurator in mode 0, and a renewal notice when a state arrives with auto top-up
   * enabled.
   */
  public interface PaymentStatusListener extends StatusListener {
    void onAutoTopUpToggled(int id, boolean toActivate);
    void onAutoTopUpConfigured(int id, boolean toActivate, AutoTopUpConfiguration configuration);
    void onAutoTopUpRenewed(int id, int autoTopUpMode);
  }
}
