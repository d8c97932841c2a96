/*
 * Shows the mobile tab as a RecyclerView whose rows are chosen from data that the injected
 * presenter pushes in through the MobileTabView methods. The rows cover banners, promotions,
 * auto-renew plans, auto top-up, bundle sections, the post-paid plan, usage, extras and money
 * transfer. Each show or set call hands data to MobileTabAdapter, which rebuilds an ordered list
 * of integer row types and redraws; onCreateViewHolder and onBindViewHolder map each type to one
 * holder class. A promo or SIM verification layout can be inflated into promoStub in place of the
 * list, and a non-null balance switches back to the list. Row actions go back to the presenter, or
 * to the host activity for auto top-up and auto-renew, while dialogs report back by tag through
 * onDialogClick and the highlight callbacks.
 */
package com.galvador.wallet.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Banner;
import com.galvador.wallet.api.model.Bill;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.Credit;
import com.galvador.wallet.api.model.MobileBundle;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.SimOnly;
import com.galvador.wallet.config.AppConfig;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.base.LoadingDialogFragment;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.ui.history.format.DefaultCurrencyFormatter;
import com.galvador.wallet.ui.main.di.MobileTabModule;
import com.galvador.wallet.ui.main.postpaid.PostPaidSummary;
import com.galvador.wallet.ui.main.postpaid.PostPaidUpgrade;
import com.galvador.wallet.ui.payment.bundleExtras.BoltonsAdapter;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;
import com.galvador.wallet.ui.view.BundleView;
import com.galvador.wallet.ui.view.DelimiterDecoration;
import com.galvador.wallet.ui.view.RewardView;
import com.galvador.wallet.util.DateFormatter;
import com.galvador.wallet.util.FormattedText;
import com.galvador.wallet.util.MessageFormatter;
import com.galvador.wallet.util.MsisdnFormatter;
import com.galvador.wallet.util.PriceFormatter;
import gk.SpanUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import sa.ClickTracker;
import core.android.lib.ui.dialog.AppDialog;
import ua.MoneyFormatter;
import org.apache.commons.lang3.StringUtils;

import lib.monitoring.agent.callback.MonitoringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements MobileTabView for the presenter, HighlightDialogListener for the add-credit highlight
 * dialog, and AppDialog.DialogListener for the SIM-link and due-payment dialogs. Dialogs are told
 * apart by their tag strings.
 */
public class MobileTabFragment extends BaseFragment
        implements MobileTabView, HighlightDialogListener, AppDialog.DialogListener {

    /**
     * Supplied by inject through the MobileTabModule built with this fragment. It must be injected
     * before onActivityCreated, which calls load on it.
     */
    @Inject
    MobileTabPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mobile_promo_stub)
    FrameLayout promoStub;

    /**
     * Created in onActivityCreated. setLoading, showBalance and the other show and set calls use
     * it, so they need that step to have run.
     */
    private MobileTabAdapter adapter;

    /**
     * Set only when the attaching context implements MobileTabHost. setRefreshing, showBalance and
     * the auto top-up and auto-renew clicks dereference it.
     */
    private MobileTabHost host;

    /**
     * True while an add-credit highlight dialog is up. highlightView checks it so only one dialog
     * is shown, and onHighlightDismiss resets it.
     */
    private boolean highlightShown;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_tab, container, false);
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        // Builds a subcomponent with a MobileTabModule holding this fragment and injects the
        // presenter field.
        fragmentComponent
                .plus(new MobileTabModule(this))
                .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh adapter starts with no rows, and presenter.load below is what fills it.
        adapter = new MobileTabAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe goes through reloadTraced, so the monitoring callbacks wrap presenter.refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> reloadTraced(this));

        // Called last, after the adapter and refresh layout exist, because the presenter may
        // answer through view methods that use them.
        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs for every code, but only these four also reach the presenter, with a flag for
        // RESULT_OK. For example, requestCode 1004 with RESULT_CANCELED calls
        // onCheckoutResult(1004, false).
        if (requestCode == 1003
                || requestCode == 1004 ||
                requestCode == 1006 ||
                requestCode == 1005) {
            presenter.onCheckoutResult(requestCode, resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MobileTabHost) {
            host = (MobileTabHost) context;
        }
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void setLoading(boolean loading) {
        // The history links in the prepaid sections show once loading is done.
        adapter.setLoading(loading);
    }

    @Override
    public void setAppUpdateRequired(boolean appUpdateRequired) {
        // Only stores the flag, with no rebuild here. The update row (type 15) shows or hides at
        // the next adapter setter that calls rebuildItems, not at once.
        adapter.appUpdateRequired = appUpdateRequired;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Keeps the swipe spinner in step and forwards the same state to the host.
        swipeRefreshLayout.setRefreshing(refreshing);
        host.setRefreshing(refreshing);
    }

    @Override
    public void showBalance(Balance balance) {
        // A non-null balance replaces any promo or SIM verification content with the list. A null
        // balance still reaches the adapter, whose rebuild then drops the promotions, bundle,
        // money-transfer and usage rows.
        if (balance != null) {
            promoStub.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            host.showBalance(balance);
        }
        adapter.setBalance(balance);
    }

    @Override
    public void showAutoTopUp(AutoTopUpCombinedInfo autoTopUp, List<AutoRenewInfo> autoRenews, boolean
            renewEnabled) {
        // Auto top-up info and the auto-renew list arrive together and trigger one rebuild.
        // renewEnabled decides whether each auto-renew entry shows its switch.
        adapter.setAutoTopUp(autoTopUp, autoRenews, renewEnabled);
    }

    @Override
    public void showAppConfig(AppConfig config) {
        // Stored without a rebuild. The config is read when the my-plans row binds, where a locked
        // entry with its switch shown calls getTheme on it, so it should arrive before that row is
        // bound.
        adapter.setConfig(config);
    }

    @Override
    public void showPostPaid(PostPaidPlan postPaidPlan, Bill bill, PostPaidSummary
            postPaidSummary, Configuration.BannersConfig banners) {
        // All post-paid data comes in one call. The plan decides between the post-paid row and the
        // prepaid bundle rows, bill is needed for the usage row, and banners feed the banners row.
        adapter.setPostPaid(postPaidPlan, bill, postPaidSummary, banners);
    }

    @Override
    public void showHighlightBanner(Configuration.ImageConfig banner, boolean highlight) {
        // highlight marks whether the banner, once its image loads, should trigger the add-credit
        // highlight dialog.
        adapter.setHighlightBanner(banner, highlight);
    }

    @Override
    public void showClickBanner(Configuration.ImageConfig config) {
        adapter.setClickBanner(config);
    }

    @Override
    public void showBoltons(List<Bolton> boltons) {
        adapter.setBoltons(boltons);
    }

    @Override
    public void showPromo() {
        // Promo content and the list are mutually exclusive: the stub becomes visible with fresh
        // content, and the refresh layout is hidden at the end.
        promoStub.setVisibility(View.VISIBLE);
        // Old stub content is cleared first because inflate with a root appends, so repeated calls
        // would otherwise stack layouts.
        if (promoStub.getChildCount() != 0) {
            promoStub.removeAllViews();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.content_promo, promoStub);
        // PromoContainer wraps the views just inflated into promoStub, and its buttons call back
        // into the presenter.
        PromoContainer promoContainer = new PromoContainer(promoStub);
        promoContainer.setImageResource(R.drawable.ic_big_sim);
        promoContainer.setTitle(R.string.promo_mobile_title);
        promoContainer.setButtonText(R.string.promo_mobile_button);
        promoContainer.setSecondaryButtonText(R.string.promo_mobile_secondary_button);
        promoContainer.setListener(new PromoContainer.PromoListener() {
            @Override
            public void onSecondaryAction() {
                presenter.onPromoSecondaryAction();
            }

            @Override
            public void onPrimaryAction() {
                presenter.onPromoPrimaryAction();
            }
        });
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSimVerificationAllowed(String msisdn, boolean showDelink) {
        promoStub.setVisibility(View.VISIBLE);
        if (promoStub.getChildCount() != 0) {
            promoStub.removeAllViews();
        }
        // Same stub pattern as showPromo, with the SIM verification layout. The verify button asks
        // the presenter to verify, and delink is shown only when showDelink is true.
        LayoutInflater.from(getContext()).inflate(R.layout.content_sim_verification, promoStub);
        SimVerificationContainer container = new SimVerificationContainer(promoStub);
        // The title embeds the number after MsisdnFormatter formats it, as done in formatMessage.
        container.showTitle(formatMessage(R.string.sim_verification_allowed, msisdn));
        container.setVerifyText(R.string.sim_verification_button_verify_sim);
        container.setVerifyVisible(true);
        container.setDelinkVisible(showDelink);
        container.setListener(new SimVerificationContainer.Listener() {
            @Override
            public void onVerifyClicked() {
                presenter.verifySim();
            }

            @Override
            public void onDelinkClicked() {
                presenter.delinkSim();
            }
        });
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSimVerificationNotAllowed(String msisdn, boolean showButton, boolean showDelink) {
        promoStub.setVisibility(View.VISIBLE);
        if (promoStub.getChildCount() != 0) {
            promoStub.removeAllViews();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.content_sim_verification, promoStub);
        SimVerificationContainer container = new SimVerificationContainer(promoStub);
        // Same layout as the allowed case, but the verify button is relabelled to inform support,
        // routes to presenter.informSupport, and shows only when showButton is true.
        container.showTitle(formatMessage(R.string.sim_verification_not_allowed, msisdn));
        container.setVerifyText(R.string.inform_support);
        container.setVerifyVisible(showButton);
        container.setDelinkVisible(showDelink);
        container.setListener(new SimVerificationContainer.Listener() {
            @Override
            public void onVerifyClicked() {
                presenter.informSupport();
            }

            @Override
            public void onDelinkClicked() {
                presenter.delinkSim();
            }
        });
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSimLinkDisabled() {
        // Built non-cancelable, so the user must pick update or sign out. Both answers arrive in
        // onDialogClick under the dlg.sim.link.disabled tag.
        AppDialog.Builder<AppDialog> builder = new AppDialog.DefaultBuilder();
        builder.setMessage(R.string.mobile_tab_sim_link_not_allowed);
        builder.setPositiveButton(R.string.update_the_app);
        builder.setNegativeButton(R.string.main_nav_sign_out);
        builder.setCancelable(false);
        showDialog(builder.build(), "dlg.sim.link.disabled");
    }

    @Override
    public void finishActivity() {
        getBaseActivity().finish();
    }

    @Override
    public void onHighlightDismiss(DialogFragment dialog) {
        // Dismissing the add-credit highlight clears highlightShown, so a later image load can
        // show the highlight again.
        if ("dlg.add.credit.highlight".equals(dialog.getTag())) {
            highlightShown = false;
        }
    }

    /**
     * Each highlight callback acts only on the add-credit highlight tag, so other dialogs
     * reporting to this listener are ignored.
     */
    @Override
    public void onHighlightNeutral(DialogFragment dialog) {
        if ("dlg.add.credit.highlight".equals(dialog.getTag())) {
            presenter.onHighlightNeutral();
        }
    }

    @Override
    public void onHighlightAltAction(DialogFragment dialog) {
        if ("dlg.add.credit.highlight".equals(dialog.getTag())) {
            presenter.onHighlightAltAction();
        }
    }

    @Override
    public void onHighlightConfirm(DialogFragment dialog) {
        if ("dlg.add.credit.highlight".equals(dialog.getTag())) {
            presenter.onHighlightConfirm();
        }
    }

    @Override
    public void onHighlightCancel(DialogFragment dialog) {
        if ("dlg.add.credit.highlight".equals(dialog.getTag())) {
            presenter.onHighlightCancel();
        }
    }

    @Override
    public void onDialogClick(AppDialog dialog, int which) {
        // -1 and -2 are the Android DialogInterface values for the positive and negative buttons.
        // Here they pair with the update and sign-out buttons set in showSimLinkDisabled, and the
        // pay-now button of showDuePayment. Any other value does nothing.
        if (dialog.getTag() != null && dialog.getTag().equals("dlg.sim.link.disabled")) {
            if (which == -1) {
                presenter.onSimLinkDisabledUpdate();
            } else if (which == -2) {
                presenter.onSimLinkDisabledSignOut();
            }
        } else if ("dlg.due.payment".equals(dialog.getTag()) && which == -1) {
            presenter.payDuePayments();
        }
    }

    @Override
    public void onDialogCancel(AppDialog dialog) {
        // no-op
    }

    @Override
    public void setPlanLoading(boolean loading) {
        // Shows or dismisses a loading dialog under one fixed tag, so a dismiss matches the dialog
        // shown by the earlier call.
        if (loading) {
            getBaseActivity().showDialogFragment(new LoadingDialogFragment(), "dlg.loading.plan.management");
        } else {
            getBaseActivity().dismissDialogFragment("dlg.loading.plan.management");
        }

    }

    @Override
    public void showDuePayment() {
        // The positive pay-now answer reaches onDialogClick, which calls payDuePayments; cancel
        // does nothing.
        AppDialog.Builder<AppDialog> builder = new AppDialog.DefaultBuilder();
        builder.setMessage(R.string.error_due_payments);
        builder.setPositiveButton(R.string.pay_now);
        builder.setNegativeButton(R.string.cancel);
        showDialog(builder.build(), "dlg.due.payment");
    }

    /**
     * Package-private entry point for a refresh, which reloadTraced calls from the swipe listener.
     */
    void reload() {
        presenter.refresh();
    }

    // Runs the reload between the refresh enter and exit callbacks.
    private static void reloadTraced(MobileTabFragment fragment) {
        // The exit callback runs on both the normal and the throwing path, so an enter is paired
        // with an exit whether or not reload throws.
        MonitoringCallback.onRefreshEnter();
        try {
            fragment.reload();
            MonitoringCallback.onRefreshExit();
        } catch (Throwable e) {
            MonitoringCallback.onRefreshExit();
            // Rethrowing a caught Throwable compiles here because reload declares no checked
            // exceptions, so the precise rethrow rule lets only unchecked ones through.
            throw e;
        }
    }

    private void openHistory(int type) {
        // Section holders pass their section type (1 calls, 3 data, 2 SMS) straight through.
        presenter.openHistory(type);
    }

    private void highlightView(View view) {
        // Measure the view's position once it has been laid out.
        view.post(() -> {
            // There are three gates: no highlight already up, the activity is a MainActivity, and
            // it reports that the highlight should show. A screen rect with zero width or height
            // skips the dialog and leaves highlightShown false, so a later load can try again.
            if (!highlightShown && getActivity() instanceof MainActivity && ((MainActivity) getActivity
                    ()).shouldShowAddCreditHighlight()) {
                RectF location = SpanUtils.getScreenRect(getActivity(), view);
                if (!location.isEmpty()) {
                    // Set before showing, so a second post queued by another image load sees it
                    // and does not open a second dialog.
                    highlightShown = true;
                    AddCreditHighlightDialogFragment.Builder builder = new AddCreditHighlightDialogFragment.Builder(1, location);
                    builder.setDescription(getString(R.string.add_credit_highlight_pp_text));
                    builder.setActionText(getString(R.string.add_credit_highlight_pp_switch));
                    builder.setCancelText(getString(R.string.add_credit_highlight_pp_cancel));
                    showDialog(builder.build(), "dlg.add.credit.highlight");
                }
            }
        });
    }

    private CharSequence formatMessage(int stringId, String msisdn) {
        // The number is formatted first and inserted as the string resource's argument, then the
        // whole message goes through MessageFormatter.format.
        return MessageFormatter.format(getString(stringId, MsisdnFormatter.format(msisdn)));
    }

    /**
     * Turns the fragment's latest data into rows. Each setter stores its data, calls rebuildItems
     * to recompute itemTypes, then calls notifyDataSetChanged. itemTypes holds the row types in
     * display order, and the three bundle lists are refilled from the balance during a rebuild
     * when one is present.
     */
    private class MobileTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These object fields stay null until their setter runs, and rebuildItems reads null as an
         * absent row.
         */
        private Balance balance;
        private AutoTopUpCombinedInfo autoTopUp;
        private List<AutoRenewInfo> autoRenews;

        private PostPaidPlan postPaidPlan;
        private PostPaidSummary postPaidSummary;
        private Bill bill;
        private List<Bolton> boltons;
        private Configuration.BannersConfig banners;
        private AppConfig config;
        private boolean renewEnabled;
        /**
         * Starts false, and setLoading flips it and redraws.
         */
        private boolean showHistory;
        private Configuration.ImageConfig highlightBannerConfig;
        private Configuration.ImageConfig clickBannerConfig;
        private boolean highlighted;

        /**
         * Row view types in display order. A row's position is its index here, and the type
         * numbers themselves say nothing about order.
         */
        private List<Integer> itemTypes = new ArrayList<>();
        /**
         * Refilled by type from the balance's bundles and sorted by name on each rebuild while
         * balance is non-null. With a null balance they keep their last contents, but no bundle
         * row is added.
         */
        private ArrayList<MobileBundle> callBundles = new ArrayList<>();
        private ArrayList<MobileBundle> dataBundles = new ArrayList<>();
        private ArrayList<MobileBundle> smsBundles = new ArrayList<>();

        /**
         * Read only by rebuildItems and set directly by setAppUpdateRequired.
         */
        private boolean appUpdateRequired = false;

        @Override
        public int getItemCount() {
            return itemTypes.size();
        }

        @Override
        public int getItemViewType(int position) {
            // getItemViewType returns the stored type, so onCreateViewHolder and onBindViewHolder
            // switch on the same numbers.
            return itemTypes.get(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switching on the holder's own type, not on itemTypes, keeps the cast in each case
            // matched to what onCreateViewHolder built.
            switch (holder.getItemViewType()) {
                // Types 7 and 15 have nothing to bind, because their holders only carry a click.
                case 7: // no bundles
                    break;
                case 0: // promotions
                    ((PromotionsHolder) holder).bindPromotions(balance);
                    break;
                case 1: // my plans
                    ((MyPlansHolder) holder).bindEntries(autoRenews, renewEnabled, config);
                    break;
                case 3: // data section
                    ((SectionHolder) holder).bindSection(dataBundles, showHistory);
                    break;
                case 2: // calls section
                    ((SectionHolder) holder).bindSection(callBundles, showHistory);
                    break;
                case 4: // sms section
                    ((SectionHolder) holder).bindSection(smsBundles, showHistory);
                    break;
                case 6: // auto top-up
                    ((AutoTopUpHolder) holder).bindAutoTopUp(autoTopUp);
                    break;
                case 5: // money transfer
                    ((MoneyTransferHolder) holder).bindMoneyTransfer(balance);
                    break;
                case 8: // post-paid plan
                    ((PostPaidHolder) holder).bindPostPaid(postPaidSummary);
                    break;
                case 14: // post-paid allowances
                    ((AllowancesHolder) holder).bindAllowances(dataBundles, callBundles, smsBundles);
                    break;
                case 13: // post-paid usage
                    ((UsageHolder) holder).bindUsage(balance.getSimOnly(), postPaidPlan, bill);
                    break;
                case 12: // post-paid extras
                    ((ExtrasHolder) holder).bindBoltons(boltons);
                    break;
                case 9: // banners
                    ((BannersHolder) holder).bindBanners(banners);
                    break;
                case 10: // highlight banner
                    ((HighlightBannerHolder) holder).bindHighlighted(highlightBannerConfig,
                            highlighted);
                    break;
                case 15: // update app
                    break;
                case 16: // clickable banner
                    ((ClickableBannerHolder) holder).bindImage(clickBannerConfig);
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Maps each type to its holder and layout. Any type outside this switch falls through
            // to the exception below.
            switch (viewType) {
                case 7:
                    return new NoBundlesHolder(inflater.inflate(R.layout.item_mobile_no_bundles,
                            parent, false));
                case 0:
                    return new PromotionsHolder(inflater.inflate(R.layout.item_mobile_promotions,
                            parent, false));
                case 1:
                    return new MyPlansHolder(inflater.inflate(R.layout.item_mobile_my_plans, parent, false));
                case 3:
                    // The data, calls and SMS rows share one layout and holder. The arguments give
                    // the section type passed to the presenter (3, 1 and 2, matching the
                    // MobileBundle types), the icon, the title, the more-button text and the
                    // minimum for needsMore.
                    return new SectionHolder(inflater.inflate(R.layout.item_mobile_section,
                            parent, false),
                            3, R.drawable.ic_mobile_data, R.string
                            .mobile_tab_header_data,
                            R.string.mobile_tab_buy_extra_data,
                            104857600L);
                // Calls and SMS pass 0 as the more text, which keeps the layout's text, and -1 as
                // the minimum. needsMore then returns false, so the more button stays hidden.
                case 2:
                    return new SectionHolder(inflater.inflate(R.layout.item_mobile_section,
                            parent, false),
                            1, R.drawable.ic_mobile_calls, R.string
                            .mobile_tab_header_calls,
                            0,
                            -1L);
                case 4:
                    return new SectionHolder(inflater.inflate(R.layout.item_mobile_section,
                            parent, false),
                            2, R.drawable.ic_mobile_sms, R.string
                            .mobile_tab_header_sms,
                            0,
                            -1L);
                case 5:
                    return new MoneyTransferHolder(inflater.inflate(R.layout
                            .item_mobile_money_transfer, parent, false));
                case 8:
                    return new PostPaidHolder(inflater.inflate(R.layout.item_mobile_post_paid_plans, parent, false));
                case 14:
                    return new AllowancesHolder(inflater.inflate(R.layout.item_mobile_post_paid_allowances, parent, false));
                case 13:
                    return new UsageHolder(inflater.inflate(R.layout.item_mobile_post_paid_usage, parent, false));
                case 6:
                    return new AutoTopUpHolder(inflater.inflate(R.layout.item_mobile_auto_top_up, parent, false));
                case 12:
                    return new ExtrasHolder(inflater.inflate(R.layout.item_mobile_post_paid_extras, parent, false));
                case 9:
                    return new BannersHolder(inflater.inflate(R.layout.item_mobile_banners,
                            parent, false));
                case 10:
                    // The image banner holders get the config at creation as well as on each bind,
                    // where bindImage replaces it.
                    return new HighlightBannerHolder(highlightBannerConfig, inflater.inflate(R.layout.item_image_banner, parent, false));
                case 15:
                    return new AppUpdateHolder(inflater.inflate(R.layout.item_mobile_update_app, parent, false));
                case 16:
                    return new ClickableBannerHolder(clickBannerConfig, inflater.inflate(R.layout.item_image_banner, parent, false));
            }
            throw new IllegalStateException("Incorrect item view type");
        }

        void setAutoTopUp(AutoTopUpCombinedInfo autoTopUp, List<AutoRenewInfo> autoRenews, boolean
                renewEnabled) {
            this.autoTopUp = autoTopUp;
            this.autoRenews = autoRenews;
            this.renewEnabled = renewEnabled;
            // Rebuild then notify, so the RecyclerView reads the new itemTypes; each setter except
            // setConfig follows this store, rebuild, notify order.
            rebuildItems();
            notifyDataSetChanged();
        }

        public void setBalance(Balance balance) {
            this.balance = balance;
            rebuildItems();
            notifyDataSetChanged();
        }

        void setPostPaid(PostPaidPlan postPaidPlan, Bill bill, PostPaidSummary postPaidSummary, Configuration.BannersConfig banners) {
            this.postPaidPlan = postPaidPlan;
            this.bill = bill;
            this.postPaidSummary = postPaidSummary;
            this.banners = banners;
            rebuildItems();
            notifyDataSetChanged();
        }

        void setBoltons(List<Bolton> boltons) {
            this.boltons = boltons;
            rebuildItems();
            notifyDataSetChanged();
        }

        void setHighlightBanner(Configuration.ImageConfig banner, boolean highlight) {
            this.highlightBannerConfig = banner;
            this.highlighted = highlight;
            rebuildItems();
            notifyDataSetChanged();
        }

        public void setClickBanner(Configuration.ImageConfig banner) {
            this.clickBannerConfig = banner;
            rebuildItems();
            notifyDataSetChanged();
        }

        void setConfig(AppConfig config) {
            // No rebuild or notify, because the config only affects how the my-plans row binds,
            // not which rows exist.
            this.config = config;
        }

        /**
         * Rebuilds the row list from the current fields. Example: prepaid, with two auto-renews,
         * data and SMS bundles, auto top-up on offer and no reward or free credit, gives
         * [1, 6, 3, 4]. Post-paid with a
         * bill, SimOnly, non-null boltons and data bundles gives [8, 12, 14, 13].
         */
        private void rebuildItems() {
            // Starts from an empty list on each call, so the order of the checks below is the
            // display order. As another trace, prepaid with data bundles and no auto-renews gives
            // [7, 3], since the no-bundles row depends only on the post-paid and my-plans rows.
            itemTypes.clear();

            if (appUpdateRequired) {
                itemTypes.add(15);
            }

            if (highlightBannerConfig != null) {
                itemTypes.add(10);
            }
            if (clickBannerConfig != null) {
                itemTypes.add(16);
            }
            // The banners row needs both a config and at least one banner in it.
            if (banners != null && org.apache.commons.collections4.CollectionUtils.isNotEmpty(banners.getBanners())) {
                itemTypes.add(9);
            }

            // One promotions row covers both credits, and either one being present is enough.
            if (balance != null && (balance.getReward() != null || balance.getFree() != null)) {
                itemTypes.add(0);
            }

            if (autoRenews != null && !autoRenews.isEmpty()) {
                itemTypes.add(1);
            }

            // The auto top-up row shows while the feature is on for the number.
            if (autoTopUp != null && autoTopUp.isFeatureEnabled()) {
                itemTypes.add(6);
            }

            if (postPaidPlan != null) {
                itemTypes.add(8);
            }

            // The no-bundles row is added whenever there is neither a post-paid plan row nor a
            // my-plans row, even if bundle sections follow.
            if (!itemTypes.contains(8) && !itemTypes.contains
                    (1)) {
                itemTypes.add(7);
            }

            // An empty but non-null bolton list still adds the extras row.
            if (boltons != null) {
                itemTypes.add(12);
            }

            if (balance != null) {

                callBundles.clear();
                dataBundles.clear();
                smsBundles.clear();
                if (balance.getBundles() != null) {
                    // bundle types: 1 calls, 2 sms, 3 data
                    for (MobileBundle bundle : balance.getBundles()) {
                        // Bundles of any other type are dropped, so they reach neither a section
                        // nor the allowances row.
                        if (bundle.getType() == 1) {
                            callBundles.add(bundle);
                        } else if (bundle.getType() == 2) {
                            smsBundles.add(bundle);
                        } else if (bundle.getType() == 3) {
                            dataBundles.add(bundle);
                        }
                    }

                    // Sections list bundles by name using String.compareTo, which is
                    // case-sensitive, so 'Zeta' sorts before 'alpha'.
                    Comparator<MobileBundle> comparator = (o1, o2) -> o1.getName().
                            compareTo(o2.getName());

                    Collections.sort(callBundles, comparator);
                    Collections.sort(smsBundles, comparator);
                    Collections.sort(dataBundles, comparator);

                }

                // Prepaid shows one section per non-empty bundle type, data first. Post-paid folds
                // all bundle types into a single allowances row.
                if (postPaidPlan == null) {
                    if (!dataBundles.isEmpty()) {
                        itemTypes.add(3);
                    }
                    if (!callBundles.isEmpty()) {
                        itemTypes.add(2);
                    }
                    if (!smsBundles.isEmpty()) {
                        itemTypes.add(4);
                    }
                } else {
                    if (!dataBundles.isEmpty() || !callBundles.isEmpty() || !smsBundles.isEmpty()) {
                        itemTypes.add(14);
                    }
                }

                // The money transfer row needs a free transfer with an amount above zero, so an
                // amount of 0 hides it.
                if (balance.getFreeTransfer() != null && balance.getFreeTransfer().getAmount() > 0) {
                    itemTypes.add(5);
                }
            }

            // The usage row is added last and needs the plan, a bill and the balance's SimOnly,
            // because UsageHolder reads all three.
            if (postPaidPlan != null && bill != null && balance != null && balance.getSimOnly() != null) {
                itemTypes.add(13);
            }
        }

        void setLoading(boolean loading) {
            // Acts only when the state changes, since showHistory equal to loading means the flag
            // is stale. From the initial false, setLoading(true) does nothing, and
            // setLoading(false) sets it true and redraws.
            if (showHistory == loading) {
                showHistory = !loading;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the configured banners under one section title and reuses child views. Each child of
     * container carries its BannerEntryHolder as a tag, and the child count is adjusted to the
     * banner count before binding.
     */
    class BannersHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mobile_section_title)
        TextView sectionTitle;
        @BindView(R.id.section)
        LinearLayout container;
        private final LayoutInflater inflater;

        BannersHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            inflater = LayoutInflater.from(itemView.getContext());
        }

        public void bindBanners(Configuration.BannersConfig config) {
            // config is non-null here because the adapter adds this row only for a non-null config
            // with banners.
            List<Banner> banners = config.getBanners();

            if (banners == null || banners.size() == 0) {
                return;
            }

            // An empty section title falls back to the promotions string, and the icon comes from
            // the config's type.
            sectionTitle.setText(StringUtils.defaultIfEmpty(config.getSectionTitle(),
                    getString(R.string.main_promotions)));
            sectionTitle.setCompoundDrawablesWithIntrinsicBounds(SpanUtils.getIconForType(config
                    .getType()), 0, 0, 0);

            if (banners.size() > 0) {
                ensureBannerCount(banners.size());
                // Only the first entry hides its top separator, so separators sit between banners.
                for (int i = 0; i < banners.size(); i++) {
                    ((BannerEntryHolder) container.getChildAt(i).getTag())
                            .bindBanner(banners.get(i), i == 0);
                }
            }
        }

        private void ensureBannerCount(int count) {
            int childCount = container.getChildCount();
            // Extra children are removed from the end, and missing ones are inflated and appended.
            // For example, 4 children and 2 banners removes children 2 and 3, while 1 child and 3
            // banners adds 2.
            if (childCount > count) {
                container.removeViews(count, childCount - count);
            } else if (childCount < count) {
                int newViews = count - childCount;
                for (int i = 0; i < newViews; i++) {
                    addBannerView();
                }
            }
        }

        private void addBannerView() {
            // Inflated with attachToRoot false and added afterwards, so the tag is set before the
            // view joins the container.
            View view = inflater.inflate(R.layout.item_mobile_banner,
                    container,
                    false);
            view.setTag(new BannerEntryHolder(view));
            container.addView(view);
        }

        /**
         * Per-banner holder stored as the banner view's tag, not a RecyclerView holder. It keeps
         * the bound banner so the button click knows its URL.
         */
        class BannerEntryHolder {

            @BindView(R.id.view_separator_top)
            View separatorTop;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.description)
            TextView description;
            @BindView(R.id.button_text)
            TextView buttonText;

            private Banner banner;

            BannerEntryHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void bindBanner(Banner banner, boolean first) {
                this.banner = banner;
                title.setText(banner.getTitle());
                // An empty or null description hides the text view; otherwise the text is shown
                // and formatted.
                boolean isEmpty = TextUtils.isEmpty(banner.getDescription());
                if (isEmpty) {
                    description.setVisibility(View.GONE);
                } else {
                    description.setVisibility(View.VISIBLE);
                    description.setText(new FormattedText(banner.getDescription()));
                }
                buttonText.setText(banner.getButtonTitle());
                separatorTop.setVisibility(first ? View.GONE : View.VISIBLE);
            }

            @OnClick(R.id.button)
            void onButtonClick() {
                // A banner with no button URL makes the button a no-op.
                if (!TextUtils.isEmpty(banner.getButtonUrl())) {
                    presenter.openBannerUrl(banner.getButtonUrl());
                }
            }
        }
    }

    /**
     * Post-paid allowances row: all bundle types in one list, with each bundle's type icon shown,
     * unlike the prepaid sections.
     */
    static class AllowancesHolder extends AbstractSectionHolder{

        @BindView(R.id.mobile_section_container)
        ViewGroup container;


        AllowancesHolder(View itemView) {
            super(itemView);
            setShowImage(true);
        }

        @Override
        ViewGroup getContainer() {
            return container;
        }

        public void bindAllowances(List<MobileBundle> data,
                List<MobileBundle> calls,
                List<MobileBundle> sms) {
            // Built in data, calls, SMS order, with each part already sorted by name in
            // rebuildItems. Null lists are skipped.
            List<MobileBundle> bundles = new ArrayList<>();
            if(data!=null){
                bundles.addAll(data);
            }
            if(calls!=null){
                bundles.addAll(calls);
            }
            if(sms!=null){
                bundles.addAll(sms);
            }

            super.bindBundles(bundles);
        }
    }

    /**
     * Post-paid usage row showing the monthly fee, the out-of-bundle extra and the next bill
     * amount, formatted with the plan's currency settings.
     */
    class UsageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mobile_usage_fee)
        TextView fee;
        @BindView(R.id.mobile_usage_extra)
        TextView extra;
        @BindView(R.id.view_post_paid_next_bill_amount)
        TextView billAmount;

        private CurrencyFormatter usageFormatter = new DefaultCurrencyFormatter();
        private PostPaidPlan postPaidPlan;

        UsageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindUsage(SimOnly simOnly, PostPaidPlan postPaidPlan, Bill bill) {
            // A holder bound while the fragment is detached does nothing, because getContext is
            // needed for the strings below.
            if (MobileTabFragment.this.getContext() == null) {
                return;
            }

            // Stored before any formatting, because formatAmount reads decimals and currency from
            // this field.
            this.postPaidPlan = postPaidPlan;
            this.fee.setText(MessageFormatter.format(MobileTabFragment.this.getContext(), R.string.main_post_paid_monthly,
                    new Object[]{formatAmount(postPaidPlan.getPrice())}));
            if (simOnly != null) {
                // The extra line shows only for an out-of-bundle amount above zero. simOnly is
                // non-null on the adapter's path, since row 13 requires it.
                if (simOnly.getOutOfBundle() > 0) {
                    extra.setVisibility(View.VISIBLE);
                    extra.setText(MessageFormatter.format(MobileTabFragment.this.getContext(), R.string.main_post_paid_extra,
                            new Object[]{formatAmount(simOnly.getOutOfBundle())}));
                } else {
                    extra.setVisibility(View.GONE);
                }
            }
            // The bill amount uses the plan's symbol through the currency formatter rather than
            // formatAmount.
            billAmount.setText(MessageFormatter.formatAmount(bill.getAmount(), usageFormatter.formatSymbol(postPaidPlan.getSymbol())));
        }

        @OnClick(R.id.mobile_usage_all_history)
        public void onAllUsageHistoryClicked() {
            // Uses history type 4 rather than one of the section types 1 to 3.
            presenter.openHistory(4);
        }

        @OnClick(R.id.view_post_paid_next_bill_info)
        public void onSeeBillsClicked() {
            presenter.openBills();
        }

        private String formatAmount(int amount) {
            // Formats with the stored plan's decimals and currency, so bindUsage must have set
            // postPaidPlan first.
            return MoneyFormatter.formatCurrency(
                    getContext(),
                    amount,
                    postPaidPlan.getDecimals(),
                    postPaidPlan.getCurrency(),
                    0
            );
        }
    }

    /**
     * Post-paid extras row: a nested list of boltons whose toggles enable or disable them through
     * the presenter.
     */
    class ExtrasHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mobile_extras_boltons)
        RecyclerView boltons;

        private BoltonsAdapter boltonsAdapter = new BoltonsAdapter();

        ExtrasHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Decoration and layout manager are set once here, not per bind, so rebinding does not
            // stack decorations.
            DelimiterDecoration decoration = new DelimiterDecoration(boltons.getContext(), false);
            decoration.setDrawable(ContextCompat.getDrawable(boltons.getContext(), R.drawable
                    .vertical_delimiter));
            boltons.addItemDecoration(decoration);
            boltons.setLayoutManager(new androidx.recyclerview
                    .widget.LinearLayoutManager(getContext()));
        }

        public void bindBoltons(List<Bolton> boltons) {
            // The parameter shadows the field, so this.boltons below is the RecyclerView and
            // boltons here is the data list.
            boltonsAdapter.setItems(boltons);
            boltonsAdapter.setListener((bolton, enable) -> {
                if (enable) {
                    presenter.enableBolton(bolton);
                } else {
                    presenter.disableBolton(bolton);
                }
            });
            this.boltons.setAdapter(boltonsAdapter);
        }

        @OnClick(R.id.mobile_extras_section_title)
        public void onTitleClicked() {
            presenter.openExtras();
        }
    }

    class AppUpdateHolder extends RecyclerView.ViewHolder {

        AppUpdateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.update_app_link)
        public void onUpdateAppClicked() {
            presenter.updateApp();
        }
    }

    /**
     * Post-paid plan row. It shows the current plan title, description and renewal, or, when an
     * upgrade is pending, the upgrade details with its start and the current plan's end.
     */
    class PostPaidHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_paid_upgrade_plan_container)
        ViewGroup upgradePlanContainer;
        @BindView(R.id.view_upgrade_plan_title)
        TextView upgradePlanTitle;
        @BindView(R.id.view_upgrade_plan_starts)
        TextView upgradePlanStarts;
        @BindView(R.id.view_upgrade_plan_cancel)
        TextView upgradePlanCancel;
        @BindView(R.id.view_change_plan)
        View changePlan;
        @BindView(R.id.view_post_paid_plan_separator)
        View separator;
        @BindView(R.id.view_post_paid_upgrade_image)
        ImageView upgradeImage;
        @BindView(R.id.view_current_plan_title)
        TextView currentPlanTitle;
        @BindView(R.id.view_current_plan_description)
        TextView currentPlanDescription;
        @BindView(R.id.view_current_plan_ends)
        TextView currentPlanEnds;
        @BindView(R.id.view_current_plan_renews)
        TextView currentPlanRenews;

        PostPaidHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPostPaid(PostPaidSummary postPaidSummary) {
            // Returns early when detached, because the strings and plurals below need the
            // fragment's resources.
            if (MobileTabFragment.this.getContext() == null) {
                return;
            }
            currentPlanTitle.setText(postPaidSummary.getTitle());
            if (TextUtils.isEmpty(postPaidSummary.getDescription())) {
                currentPlanDescription.setVisibility(View.GONE);
            } else {
                currentPlanDescription.setVisibility(View.VISIBLE);
                currentPlanDescription.setText(postPaidSummary.getDescription());
            }
            // INVISIBLE rather than GONE keeps the change-plan view's space in the layout when
            // changing is not allowed.
            if (postPaidSummary.canChangePlan()) {
                changePlan.setVisibility(View.VISIBLE);
            } else {
                changePlan.setVisibility(View.INVISIBLE);
            }
            // With an upgrade, the renew line is replaced by the upgrade block and the ends line;
            // without one, the reverse happens.
            if (postPaidSummary.getUpgrade() != null) {
                PostPaidUpgrade upgrade = postPaidSummary.getUpgrade();
                currentPlanRenews.setVisibility(View.GONE);
                upgradePlanContainer.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
                upgradeImage.setVisibility(View.VISIBLE);
                currentPlanEnds.setVisibility(View.VISIBLE);
                upgradePlanTitle.setText(upgrade.getTitle());

                // The same month count feeds both the starts and ends lines, each time as plural
                // quantity and as format argument. For example, 2 months picks the plural form for
                // 2 and puts 2 into the text of both lines.
                int upgradeMonths = upgrade.getMonthsUntilUpgrade();

                upgradePlanStarts.setText(new FormattedText(getString(R.string
                        .plan_upgrade_footer_description_starts_in,
                        getResources().getQuantityString(R.plurals
                                .plan_upgrade_footer_description_upgrading,
                                upgradeMonths,
                                upgradeMonths))));

                currentPlanEnds.setText(new FormattedText(getString(R.string
                        .plan_upgrade_footer_description_ends_in,
                        getResources().getQuantityString(R.plurals
                                .plan_upgrade_footer_description_upgrading,
                                upgradeMonths,
                                upgradeMonths))));

                if (upgrade.isCancelable()) {
                    upgradePlanCancel.setVisibility(View.VISIBLE);
                } else {
                    upgradePlanCancel.setVisibility(View.GONE);
                }
            } else {
                upgradePlanContainer.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
                upgradeImage.setVisibility(View.GONE);
                currentPlanEnds.setVisibility(View.GONE);
                currentPlanRenews.setVisibility(View.VISIBLE);

                // Days until renewal serve as both plural quantity and argument, so the form is
                // chosen for that day count.
                currentPlanRenews.setText(new FormattedText(getResources().getQuantityString(R
                        .plurals.main_post_paid_renews, postPaidSummary.getRenewsInDays(), postPaidSummary.getRenewsInDays())));
            }
        }

        @OnClick(R.id.view_change_plan)
        public void onChangePlanClicked() {
            presenter.changePlan();
        }

        @OnClick(R.id.view_upgrade_plan_cancel)
        public void onCancelUpgradeClicked() {
            presenter.cancelUpgrade();
        }

        @OnClick(R.id.text_section_title)
        public void onTitleClicked() {
            presenter.openPostPaidPlan();
        }
    }

    /**
     * Base holder for sections with bundles.
     */
    abstract static class AbstractSectionHolder extends RecyclerView.ViewHolder {

        private final LayoutInflater inflater;
        /**
         * Whether each BundleView shows its type icon. Subclasses set it in their constructors:
         * true for allowances, false for sections.
         */
        private boolean showImage;

        AbstractSectionHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the subclass's fields here, since this is the runtime holder.
            // Those fields must stay free of initializers, because a subclass field initializer
            // would run after this call and overwrite the bound view.
            ButterKnife.bind(this, itemView);
            inflater = LayoutInflater.from(itemView.getContext());
        }

        void setShowImage(boolean showImage){
            this.showImage = showImage;
        }

        public void bindBundles(List<MobileBundle> bundles) {
            // The container ends with one child per bundle, each carrying a
            // BundleWithSeparatorHolder tag. Separators show on all but the last row: with 3
            // bundles, rows 0 and 1 show one and row 2 hides it. An empty list removes all
            // children.
            updateChildCount(bundles.size());
            for (int i = 0; i < bundles.size(); i++) {
                BundleWithSeparatorHolder holder = (BundleWithSeparatorHolder) getContainer()
                        .getChildAt(i).getTag();
                bindBundle(bundles.get(i), holder.bundle);
                holder.separator.setVisibility(i < bundles.size() - 1 ? View.VISIBLE : View.GONE);
            }
        }

        abstract ViewGroup getContainer();

        private void updateChildCount(int count) {
            // Removes surplus children from the end; otherwise it inflates views until the count
            // matches and binds a tag holder to each new view.
            if (count < getContainer().getChildCount()) {
                getContainer().removeViews(count, getContainer().getChildCount() - count);
            } else {
                while (getContainer().getChildCount() < count) {
                    View view = inflater.inflate(R.layout.item_mobile_bundle,
                            getContainer(), false);
                    getContainer().addView(view);
                    // bind stores the holder as the view's tag, and bindBundles reads it back from
                    // there.
                    new BundleWithSeparatorHolder().bind(view);
                }
            }
        }

        private void bindBundle(MobileBundle bundle, BundleView view) {
            view.setName(bundle.getName());
            view.setExpiration(view.getResources()
                    .getString(R.string.main_expires, DateFormatter.formatDate(bundle
                            .getExpires())));
            Resources res = view.getContext().getResources();
            // An initial amount below zero is treated as unlimited: the units show the unlimited
            // text and the progress bar is empty.
            boolean unlimited = bundle.getInitial() < 0;
            if (unlimited) {
                view.setUnits(formatUnits(res.getString(R.string.mobile_tab_value_unlimited)));
                view.setProgress(0);
                view.setProgressHintColor(R.color.green_700);
            } else {
                // Otherwise progress is the remaining share in percent, capped at 100, and the
                // 100L makes the multiply run in long so large amounts do not overflow int. An
                // initial of 0 counts as full. For example, current 30 of 120 gives 25, and
                // current 150 of 100 gives 100.
                view.setProgress(bundle.getInitial() > 0 ? Math.min(100, (int) (bundle
                        .getCurrent() * 100L / bundle.getInitial())) : 100);
                view.setProgressHintColor(R.color.text_primary);
            }
            // Limited bundles get units text per type, and unlimited ones keep the text set above.
            // For any other type the units are cleared, even the unlimited text, and icon and
            // image visibility are left unchanged.
            switch (bundle.getType()) {
                case 1: // calls
                    if (!unlimited) {
                        view.setUnits(formatUnits(res.getString(R.string
                                        .mobile_tab_value_template_calls,
                                bundle.getCurrent())));
                    }
                    view.setImageDrawable(R.drawable.ic_mobile_calls);
                    view.setShowImage(showImage);
                    break;
                case 3: // data
                    if (!unlimited) {
                        view.setUnits(formatUnits(PriceFormatter.format(view.getContext(),
                                bundle.getCurrent(), 1)));
                    }
                    view.setImageDrawable(R.drawable.ic_mobile_data);
                    view.setShowImage(showImage);
                    break;
                case 2: // sms
                    if (!unlimited) {
                        view.setUnits(formatUnits(res.getString(R.string
                                        .mobile_tab_value_template_sms,
                                bundle.getCurrent() + "")));
                    }
                    view.setImageDrawable(R.drawable.ic_mobile_sms);
                    view.setShowImage(showImage);
                    break;
                default:
                    view.setUnits(null);
                    break;
            }
        }

        /**
         * Wraps the unit text with the small and extra-small font sizes, as the promotions amounts
         * also do.
         */
        private CharSequence formatUnits(String description) {
            Resources res = itemView.getContext().getResources();
            return MessageFormatter.formatWithSizes(
                    description,
                    res.getDimensionPixelSize(R.dimen.font_small),
                    res.getDimensionPixelSize(R.dimen.font_xx_small));
        }

        /**
         * Tag holder for one bundle view. bind fills its two fields and stores the holder on the
         * view, which is how bindBundles finds it.
         */
        static class BundleWithSeparatorHolder {

            @BindView(R.id.bundle)
            BundleView bundle;
            @BindView(R.id.separator)
            View separator;

            public void bind(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }
    }

    /**
     * Mobile bundle holder.
     */
    class SectionHolder extends AbstractSectionHolder {

        @BindView(R.id.mobile_section_title)
        TextView title;
        @BindView(R.id.mobile_section_history)
        View history;
        @BindView(R.id.mobile_section_more)
        TextView moreButton;
        @BindView(R.id.mobile_section_container)
        ViewGroup container;

        /**
         * Section type as passed by onCreateViewHolder, sent to openHistory, buyMore and
         * isBuyMoreAvailable.
         */
        private final int type;
        /**
         * Threshold for needsMore; a negative value disables the more button.
         */
        private final long minimum;

        SectionHolder(View itemView, int type, int icon, int title,
                int moreTitle, long minimum) {
            super(itemView);

            // Sections hide per-bundle icons, and the section title shows the type icon instead.
            setShowImage(false);

            this.title.setText(title);
            this.title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            // A moreTitle of 0 means no more-button text, so the layout's own text stays.
            if (moreTitle != 0) {
                this.moreButton.setText(moreTitle);
            }
            this.type = type;
            this.minimum = minimum;
        }

        @Override
        ViewGroup getContainer() {
            return this.container;
        }

        @OnClick(R.id.mobile_section_history)
        void onHistoryClick() {
            openHistory(this.type);
        }

        @OnClick(R.id.mobile_section_more)
        void onMoreClick() {
            presenter.buyMore(this.type);
        }

        public void bindSection(List<MobileBundle> bundles, boolean showHistory) {
            history.setVisibility(showHistory ? View.VISIBLE : View.GONE);
            super.bindBundles(bundles);
            moreButton.setVisibility(needsMore(bundles) ? View.VISIBLE : View.GONE);
        }

        private boolean needsMore(List<MobileBundle> bundles) {
            // Shows the more button only when three things hold: a minimum applies, the presenter
            // allows buying for this type, and the bundles together hold less than the minimum.
            // Any unlimited bundle hides it. For example, minimum 104857600 with currents 40000000
            // and 30000000 sums to 70000000, below the minimum, so it shows. An empty list sums to
            // 0 and also shows.
            if (minimum >= 0 && presenter.isBuyMoreAvailable(type)) {
                long current = 0;
                for (MobileBundle bundle : bundles) {
                    if (bundle.getInitial() < 0) {
                        // unlimited
                        return false;
                    }
                    current += bundle.getCurrent();
                }
                return minimum > current;
            }
            return false;
        }
    }

    /**
     * Auto-renew list row with one child entry per AutoRenewInfo, reused across binds through
     * EntryHolder tags, as in the banners row.
     */
    class MyPlansHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section)
        LinearLayout container;

        private final LayoutInflater inflater;

        MyPlansHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.inflater = LayoutInflater.from(itemView.getContext());
        }

        public void bindEntries(List<AutoRenewInfo> autoRenewInfo, boolean renewEnabled,
                AppConfig config) {
            // A zero-size list leaves the children untouched, and the adapter adds this row only
            // for a non-empty list.
            if (autoRenewInfo.size() > 0) {
                ensureChildCount(autoRenewInfo.size());
                for (int i = 0; i < autoRenewInfo.size(); i++) {
                    ((EntryHolder) container.getChildAt(i).getTag())
                            .bindEntry(
                                    autoRenewInfo.get(i),
                                    renewEnabled,
                                    i != 0,
                                    config
                            );
                }
            }
        }

        private void ensureChildCount(int size) {
            int count = container.getChildCount();
            // Trims surplus entries from the end or appends new ones; for example, 3 children and
            // 1 plan removes 2.
            if (count > size) {
                container.removeViews(size, count - size);
            } else if (count < size) {
                int newViews = size - count;
                for (int i = 0; i < newViews; i++) {
                    addEntry();
                }
            }
        }

        private void addEntry() {
            View view = inflater.inflate(R.layout.item_mobile_auto_renew, container, false);
            view.setTag(new EntryHolder(view));
            container.addView(view);
        }

        /**
         * Holder for one auto-renew entry, stored as its view's tag. It keeps the bound info so
         * the switch click can act on it.
         */
        class EntryHolder {

            @BindView(R.id.view_auto_renew_name)
            TextView name;
            @BindView(R.id.view_auto_renew_expires)
            TextView expiration;
            @BindView(R.id.switchLabel)
            TextView renewLabel;
            @BindView(R.id.switchTextIcon)
            ImageView renewArrow;
            @BindView(R.id.switchText)
            TextView renewStatus;
            @BindView(R.id.switchContainer)
            View renewContainer;
            @BindView(R.id.view_auto_renew_separator_top)
            View separatorTop;
            @BindView(R.id.view_auto_renew_separator_left)
            View separatorLeft;

            private AutoRenewInfo autoRenewInfo;

            EntryHolder(View view) {
                ButterKnife.bind(this, view);
                // The label never changes, so it is set once when the entry is created.
                renewLabel.setText(R.string.main_auto_renew_label);
            }

            public void bindEntry(AutoRenewInfo autoRenewInfo, boolean renewEnabled, boolean
                    showSeparatorTop, AppConfig config) {
                this.autoRenewInfo = autoRenewInfo;
                name.setText(MessageFormatter.format(autoRenewInfo.getProductName()));
                // The on or off template follows isEnabled, and a null expiry clears the text so a
                // reused entry does not keep an old date.
                if (autoRenewInfo.getExpiryDate() != null) {
                    int template = autoRenewInfo.isEnabled() ? R.string
                            .auto_renew_item_on_date_template : R.string
                            .auto_renew_item_off_date_template;
                    expiration.setText(getString(template, DateFormatter.formatDate(autoRenewInfo
                            .getExpiryDate())));
                } else {
                    expiration.setText(null);
                }
                // The switch shows when renewing is enabled overall and the entry is on or its
                // product is renewable (isLocked). A locked entry uses the blue colour under the
                // blue theme and the on or off colour otherwise, while an unlocked one uses the
                // disabled colour. For example, an entry that is enabled but not locked shows its
                // switch in the disabled colour with the arrow invisible.
                boolean locked = isLocked();
                boolean showRenew = renewEnabled && (autoRenewInfo.isEnabled() ||
                        locked);
                renewContainer.setVisibility(showRenew ? View.VISIBLE : View.GONE);
                separatorLeft.setVisibility(showRenew ? View.VISIBLE : View.GONE);
                if (showRenew) {
                    renewStatus.setText(autoRenewInfo.isEnabled() ? R.string.on : R.string.off);
                    int color;
                    if (locked) {
                        if (autoRenewInfo.isEnabled()) {
                            // config must be non-null here, so showAppConfig has to have run
                            // before a locked entry is bound.
                            if (config.getTheme().equals("blue")) {
                                color = ContextCompat.getColor(MyPlansHolder.this.itemView
                                                .getContext(),
                                        R.color.auto_pay_blue);
                            } else {
                                color = ContextCompat.getColor(MyPlansHolder.this.itemView
                                                .getContext(),
                                        R.color.auto_pay_on);
                            }
                        } else {
                            if (config.getTheme().equals("blue")) {
                                color = ContextCompat.getColor(MyPlansHolder.this.itemView
                                                .getContext(),
                                        R.color.auto_pay_blue);
                            } else {
                                color = ContextCompat.getColor(MyPlansHolder.this.itemView
                                                .getContext(),
                                        R.color.auto_pay_off);
                            }
                        }
                    } else {
                        color = ContextCompat.getColor(MyPlansHolder.this.itemView.getContext(),
                                R.color.auto_pay_disabled);
                    }
                    renewStatus.setTextColor(color);
                    ImageViewCompat.setImageTintList(renewArrow, ColorStateList.valueOf(color));
                    // INVISIBLE keeps the arrow's space for unlocked entries.
                    renewArrow.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
                }
                // INVISIBLE, not GONE, so the separator's space stays on the first entry.
                separatorTop.setVisibility(showSeparatorTop ? View.VISIBLE : View.INVISIBLE);
            }

            boolean isLocked() {
                // True when the entry's product is present and renewable, and only such entries
                // react to the switch.
                return autoRenewInfo != null && autoRenewInfo.getProduct() != null
                        && autoRenewInfo.getProduct().isRenewable();
            }

            boolean isRenewalInitiated() {
                return autoRenewInfo != null && autoRenewInfo.isRenewalPaymentInitiated();
            }

            @OnClick(R.id.switchContainer)
            void onActionClick() {
                // Unlocked entries ignore clicks. A locked entry whose renewal payment has already
                // started shows a dialog with the expiry date; otherwise the host is asked to flip
                // auto-renew for the product.
                if (isLocked()) {
                    if (isRenewalInitiated()) {
                        AppDialog.Builder<AppDialog> builder = new AppDialog.DefaultBuilder();
                        builder.setTitle(R.string.error_renew_locked_title);
                        builder.setMessageText(getString(R.string.error_renew_locked_message, DateFormatter
                                .formatDate(autoRenewInfo.getExpiryDate())));
                        showDialog(builder.build(), "dlg.locked");
                    } else {
                        host.setAutoRenew(!autoRenewInfo.isEnabled(), autoRenewInfo
                                .getProduct());
                    }
                }
            }
        }
    }

    /**
     * Free transfer row, which the adapter adds only when the amount is above zero.
     */
    class MoneyTransferHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mobile_money_transfer_message)
        TextView message;
        @BindView(R.id.mobile_money_transfer_expires)
        TextView expires;

        MoneyTransferHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMoneyTransfer(Balance balance) {
            if (balance != null) {
                Balance.FreeTransfer freeTransfer = balance.getFreeTransfer();
                if (freeTransfer != null) {
                    // The amount is both the plural quantity and the format argument.
                    message.setText(getResources().getQuantityString(R.plurals
                                    .mobile_tab_money_transfer_message, freeTransfer.getAmount(),
                                    freeTransfer.getAmount()
                    ));
                    expires.setText(getResources().getString(R.string.main_expires,
                            DateFormatter.formatDate(freeTransfer.getExpires())));
                }
            }
        }

        @OnClick(R.id.mobile_money_transfer_container)
        void onRedeemClick() {
            presenter.redeemFreeTransfer();
        }
    }

    /**
     * Placeholder row shown when neither a post-paid plan nor auto-renew entries exist; its button
     * starts buying a plan.
     */
    class NoBundlesHolder extends RecyclerView.ViewHolder {

        NoBundlesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.mobile_tab_buy_plan)
        void onBuyPlanClick() {
            presenter.buyPlan();
        }
    }

    /**
     * Auto top-up switch row. Status text and arrow tint show on or off, and a click asks the host
     * for the opposite state.
     */
    class AutoTopUpHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.switchLabel)
        TextView label;
        @BindView(R.id.switchTextIcon)
        ImageView arrow;
        @BindView(R.id.switchText)
        TextView status;

        /**
         * Last bound state, which onActionClick flips for the host request. A click before any
         * bind therefore asks to switch on.
         */
        private boolean switchedOn;

        AutoTopUpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            label.setText(R.string.main_auto_top_up_label);
        }

        public void bindAutoTopUp(AutoTopUpCombinedInfo autoTopUp) {
            switchedOn = autoTopUp.isSwitchedOn();
            int template = switchedOn ? R.string.on : R.string.off;
            status.setText(template);
            int color = ContextCompat.getColor(itemView.getContext(),
                    switchedOn ? R.color.auto_pay_on : R.color.auto_pay_off);

            status.setTextColor(color);
            ImageViewCompat.setImageTintList(arrow, ColorStateList.valueOf(color));
        }

        @OnClick(R.id.switchContainer)
        void onActionClick() {
            host.setAutoTopUp(!switchedOn);
        }
    }

    /**
     * Shows free credit and reward side by side. balance is non-null here, because row 0 needs it
     * with at least one of the two.
     */
    static class PromotionsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.free_credit)
        RewardView freeCredit;
        @BindView(R.id.separator_credit)
        View separatorCredit;
        @BindView(R.id.reward)
        RewardView reward;

        PromotionsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPromotions(Balance balance) {
            boolean showFreeCredit = balance.getFree() != null;
            boolean showReward = balance.getReward() != null;
            if (showFreeCredit) {
                bindCredit(balance.getFree(), R.string.mobile_tab_free_credit_name,
                        freeCredit,
                        balance.getDecimals(),
                        balance.getSymbol());
            }
            if (showReward) {
                bindCredit(balance.getReward(), R.string.mobile_tab_reward_name, reward,
                        balance.getDecimals(),
                        balance.getSymbol());
            }
            freeCredit.setVisibility(showFreeCredit ? View.VISIBLE : View.GONE);
            separatorCredit.setVisibility(showFreeCredit && showReward ? View.VISIBLE : View.GONE);
            reward.setVisibility(showReward ? View.VISIBLE : View.GONE);
        }

        /**
         * Fills one RewardView with name, expiry date, and an amount formatted with the balance's
         * decimals and symbol at two font sizes.
         */
        private void bindCredit(Credit credit, int name, RewardView view, int decimals, String
                symbol) {
            view.setName(name);
            view.setExpiration(view.getResources()
                    .getString(R.string.main_expires, DateFormatter.formatDate(credit.getExpires())));
            Resources res = itemView.getContext().getResources();
            view.setAmount(
                    MessageFormatter.formatWithSizes(
                            MoneyFormatter.format(view.getContext(), credit.getAmount(), decimals, symbol),
                            res.getDimensionPixelSize(R.dimen.font_small),
                            res.getDimensionPixelSize(R.dimen.font_xx_small))
            );
        }
    }

    /**
     * Image banner that can trigger the add-credit highlight once its image loads.
     */
    class HighlightBannerHolder extends ImageBannerHolder {

        private boolean highlighted = false;

        HighlightBannerHolder(Configuration.ImageConfig config, View itemView) {
            super(config, itemView);
        }

        void bindHighlighted(Configuration.ImageConfig config, boolean highlight) {
            // Stored before bindImage, because the load callback reads highlighted through
            // onImageLoaded.
            this.highlighted = highlight;
            bindImage(config);
        }

        @Override
        protected void onImageLoaded() {
            if (highlighted) {
                highlightView(imageView);
            }
        }

        @Override
        public void onImageClick() {
            presenter.onHighlightBannerClicked(this.imageConfig.getId());
        }
    }



    /**
     * Image banner whose click reports its id to the presenter; nothing happens on load.
     */
    class ClickableBannerHolder extends ImageBannerHolder {

        ClickableBannerHolder(Configuration.ImageConfig config, View itemView) {
            super(config, itemView);
        }

        @Override
        protected void onImageLoaded() {
            //no-op
        }

        @Override
        protected void onImageClick() {
            presenter.onClickableBannerClicked(this.imageConfig.getId());
        }
    }

    /**
     * Shared base for the image banners. It loads the config's URL with Picasso, and only after a
     * successful load does it show the root view and make the image clickable.
     */
    abstract static class ImageBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image_banner_root_view)
        View rootView;
        @BindView(R.id.item_image_banner_image_view)
        ImageView imageView;

        /**
         * Set in the constructor and replaced on each bind; subclasses read its id when clicked.
         */
        protected Configuration.ImageConfig imageConfig;

        ImageBannerHolder(Configuration.ImageConfig config, View view) {
            super(view);
            this.imageConfig = config;
            ButterKnife.bind(this, view);
        }

        public void bindImage(Configuration.ImageConfig config) {
            this.imageConfig = config;
            // The callback decides visibility and clickability, so a failed load leaves the banner
            // hidden and without a listener.
            Picasso.get()
                    .load(config.getUrl())
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            rootView.setVisibility(View.VISIBLE);
                            // onImageLoaded runs before the listener is set; for the highlight
                            // holder it queues highlightView.
                            onImageLoaded();
                            // The click runs between the click enter and exit callbacks.
                            imageView.setOnClickListener(view -> {
                                MonitoringCallback.onClickEnter(view);
                                try {
                                    onBannerClick(view);
                                    MonitoringCallback.onClickExit();
                                } catch (Throwable e) {
                                    MonitoringCallback.onClickExit();
                                    throw e;
                                }
                            });
                        }

                        private void onBannerClick(View view) {
                            // Tracks the click first, then lets the subclass handle it.
                            ClickTracker.track(view);
                            onImageClick();
                        }

                        @Override
                        public void onError(Exception e) {
                            // Clearing the listener undoes one set by an earlier successful load
                            // of this reused holder.
                            imageView.setOnClickListener(null);
                            rootView.setVisibility(View.GONE);
                        }
                    });

        }

        protected abstract void onImageClick();

        protected abstract void onImageLoaded();

    }
}
