/*
 * A credit purchase screen: a tabbed ViewPager of product lists with a loading overlay. Nearly
 * every user action is forwarded to an injected presenter, which calls back through AddCreditView
 * to set tabs, title, loading state, promo dialog and the payment status flow. onCreate sets up
 * the toolbar, passes the intent's auto-renew flag to the presenter and only then starts it;
 * onDestroy stops it. The opening tab comes from an "ex.tab" extra or, failing that, a link's
 * "tab" query parameter. AutoRenewTab wraps a CreditTab and adds an auto-renew-only flag to the
 * arguments of its page.
 */
package com.galvador.wallet.ui.payment.addCredit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.payments.api.PaymentProduct;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import gh.AddCreditPresenter;
import gh.AddCreditView;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import hh.AddCreditModule;

import ih.CreditTab;

import java.util.List;

import javax.inject.Inject;

import com.galvador.wallet.di.ActivityComponent;

import qb.AddCreditBinding;

import ua.Logger2;

import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;

import wd.Tab;
import wd.TabsHelper;

import com.galvador.wallet.ui.view.StatusView;

import yg.PaymentCallbacks;
import yg.PromoDialog;

public class AddCreditActivity
        extends BaseActivity
        implements
        AddCreditView,
        PaymentCallbacks.ProductListener,
        PaymentCallbacks.VoucherListener,
        StatusDialogFragment.StatusListener {

    private static final Logger2 LOG = Logger2.getLogger(AddCreditActivity.class.getSimpleName(), false);

    @Inject
    AddCreditPresenter presenter;

    AddCreditBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments that are added and visible get the result, so pages of other tabs
            // held by the ViewPager don't react to it.
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);

        binding = AddCreditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        // Read before presenter.start so the presenter already holds the flag when it starts.
        readAutoRenewExtra();

        binding.tabLayout.setSmoothScrollingEnabled(true);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    private void readAutoRenewExtra() {
        boolean autoRenew = getIntent().getBooleanExtra("ex.auto.renew.setup", false);
        presenter.setAutoRenew(autoRenew);
    }

    private void selectTab(int position) {
        // getTabAt can return null for a position with no tab; selectActiveTab checks it before
        // posting this call.
        binding.tabLayout.getTabAt(position).select();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showPaymentMethod(PaymentProduct product) {
        presenter.onPaymentMethodSelected(product);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.ADD_CREDIT;
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.addCreditBuilder()
                .module(new AddCreditModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setupTabs(List<Tab> tabs) {
        // Builds one tab per Tab from the view_tab layout and links the TabLayout to the
        // ViewPager.
        TabsHelper.setup(this,
                tabs,
                binding.tabLayout,
                R.layout.view_tab,
                binding.viewPager);
    }

    @Override
    public void setTabsVisible(boolean visible) {
        binding.tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startPaymentFlow(AddCreditState flowStatus) {
        // Shows the status dialog for this flow state; its dismissal comes back through
        // onDismissed.
        new StatusDialogFragment.StatusBuilder(flowStatus).show(this);
    }

    @Override
    public void setTitleRes(@StringRes int titleRes) {
        setTitle(titleRes);
    }

    @Override
    public void onTabChanged(int position) {
        presenter.onTabChanged(position);
    }

    @Override
    public void onProductSelected(PaymentProduct product) {
        presenter.onProductSelected(product);
    }

    @Override
    public boolean canSelectProduct(PaymentProduct product) {
        return presenter.canSelectProduct(product);
    }

    @Override
    public void selectActiveTab(List<Tab> tabs) {
        Bundle extras = getIntent().getExtras();
        // A link names its tab in its query (add-credit?tab=credit or ?tab=data).
        String linkTab = getIntent().getData() != null ? getIntent().getData().getQueryParameter("tab") : null;
        // An explicit "ex.tab" extra wins; the link is consulted only without one. "?tab=data"
        // maps to CreditTab.data() and "?tab=credit" to CreditTab.topUp(). Any other value stores
        // null, which the null check below skips. The fresh Bundle holds only this key and is
        // local to this method.
        if (linkTab != null && (extras == null || extras.get("ex.tab") == null)) {
            extras = new Bundle();
            extras.putSerializable("ex.tab", "data".equals(linkTab) ? CreditTab.data() : "credit".equals(linkTab) ? CreditTab.topUp() : null);
        }
        if (extras != null) {
            Tab activeTab = (Tab) extras.getSerializable("ex.tab");
            if (activeTab != null) {
                LOG.debug("set active tab " + activeTab);
                // Relies on the tabs' equals; an active tab missing from the list gives -1, and
                // nothing is selected.
                int position = tabs.indexOf(activeTab);
                if (position >= 0) {
                    if (binding.tabLayout.getTabAt(position) != null) {
                        // Posting defers the tab selection until the TabLayout has processed its
                        // layout, while the pager moves at once.
                        binding.tabLayout.post(() -> selectTab(position));
                    }
                    binding.viewPager.setCurrentItem(position);
                }
            }
        }
    }

    @Override
    public void updateAmount(int volume, boolean autoRenew) {
        presenter.updateAmount(volume, autoRenew);
    }

    @Override
    public void applyVoucher(String code) {
        presenter.applyVoucher(code);
    }

    @Override
    public void reloadProducts() {
        presenter.reloadProducts();
    }

    @Override
    public void showMessage(String text) {
        displayMessage(text);
    }

    @Override
    public void hideLoading() {
        binding.statusView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The overlay is made visible before its progress state is set, and hideLoading simply
        // hides it again.
        binding.statusView.setVisibility(View.VISIBLE);

        binding.statusView.showState(
                new StatusView.StateBuilder<>(0)
                        .withProgress()
                        .withTitleRes(R.string.add_credit_loading_products_title)
                        .withDescriptionRes(R.string.add_credit_loading_products_message),
                false
        );
    }

    @Override
    public void showPromoDialog(String code, Spanned message) {
        PromoDialog dialog = new PromoDialog.Builder()
                .setTitle(code)
                .setMessage(message)
                .build();

        // isPromoDialogShown looks the dialog up by this same tag, so the two strings must stay
        // equal.
        showDialog(dialog, "dlg.promo");
    }

    @Override
    public void findShop() {
        navigator.open(this, "store-locator", -1);
    }

    @Override
    public void onDismissed(int status, boolean backPressed) {
        // Only the final status is passed on; whether back was pressed is not.
        presenter.onFlowStatusClosed(status);
    }

    @Override
    public void onButtonClicked(int status) {
    }

    @Override
    public boolean isPromoDialogShown() {
        return getSupportFragmentManager().findFragmentByTag("dlg.promo") != null;
    }

    /**
     * Delegates title, id and screen to the wrapped tab, so it looks the same in the tab strip and
     * differs only in the arguments of its page.
     */
    public static class AutoRenewTab implements Tab {
        private final CreditTab wrapped;

        public AutoRenewTab(CreditTab wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public CharSequence getTitle(Context context) {
            return wrapped.getTitle(context);
        }

        @Override
        public String getId() {
            return wrapped.getId();
        }

        @Override
        public AnalyticsScreen getScreen() {
            return wrapped.getScreen();
        }

        @Override
        public Bundle getArguments() {
            // Copying the wrapped Bundle keeps the auto-renew flag out of the wrapped tab's own
            // arguments.
            Bundle args = new Bundle(wrapped.getArguments());
            args.putBoolean("ex.show.only.auto.renew", true);
            return args;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal only to another AutoRenewTab wrapping an equal tab; two null wrapped tabs
            // count as equal.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AutoRenewTab)) {
                return false;
            }
            AutoRenewTab other = (AutoRenewTab) obj;

            if (wrapped != null ? !wrapped.equals(other.wrapped) : other.wrapped != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the wrapped tab alone, matching equals, so equal wrappers land in the same
            // hash bucket.
            return new HashCodeBuilder()
                    .append(wrapped)
                    .toHashCode();
        }
    }

}
