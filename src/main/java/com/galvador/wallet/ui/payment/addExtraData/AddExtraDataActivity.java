/*
 * Hosts a products list for adding extra data and relays its events to an injected presenter.
 * After the layout is inflated, presenter.start runs, and the presenter drives the screen back
 * through showLoading, hideLoading and showExtraDataForm. The last of these puts a
 * ProductsFragment into the container. Product taps from that fragment come back through the
 * listener methods and go to the presenter as selectProduct or confirmProduct, and onDestroy
 * detaches the presenter.
 */
package com.galvador.wallet.ui.payment.addExtraData;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvador.android.payments.api.Product;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.StatusView;

import gk.BundleBuilder;

import javax.inject.Inject;

import jh.AddExtraDataPresenter;
import jh.AddExtraDataView;

import kh.AddExtraDataModule;

import com.galvador.wallet.di.ActivityComponent;

import qb.ActivityAddExtraDataBinding;

import com.galvador.wallet.ui.base.BaseActivity;

import com.galvador.wallet.ui.payment.ProductsFragment;

public class AddExtraDataActivity extends BaseActivity implements AddExtraDataView, ProductsFragment.Listener {

    ActivityAddExtraDataBinding binding;
    @Inject
    AddExtraDataPresenter presenter;

    @Override
    protected void injectDependencies(ActivityComponent component) {
        // Builds the screen's sub-component with a module that takes this activity, then fills the
        // @Inject presenter field.
        component
                .addExtraDataComponent()
                .module(new AddExtraDataModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddExtraDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after binding is assigned, because view callbacks such as showLoading read
        // binding.statusView.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showLoading() {
        binding.statusView.setVisibility(View.VISIBLE);
        binding.statusView.showState(new StatusView.StateBuilder<>(0).withProgress().withTitleRes(R.string.add_credit_loading_products_title)
                .withDescriptionRes(R.string.add_credit_loading_products_message), false);
    }

    @Override
    public void hideLoading() {
        binding.statusView.setVisibility(View.GONE);
    }

    @Override
    public void showProductDetails(Product product) {
        presenter.selectProduct(product);
    }

    @Override
    public void onProductChosen(Product product) {
        presenter.confirmProduct(product);
    }

    @Override
    public boolean isProductBlocked(Product product) {
        // No product is ever reported as blocked here.
        return false;
    }

    @Override
    public void showExtraDataForm() {
        Fragment fragment = new ProductsFragment();
        // Passes 5 under "ex.type" to the fragment. replace drops any fragment already in the
        // container, so repeated calls leave a single list.
        fragment.setArguments(new BundleBuilder().putInt("ex.type", 5).build());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

}
