package com.galvador.wallet.ui.contactUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.ui.feedback.FeedbackCategory;
import androidx.recyclerview.widget.LinearLayoutManager;

import gk.TextSpan;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import je.ContactUsPresenter;
import je.ContactUsView;

import ke.ContactUsModule;

import qb.ActivityContactUsBinding;
import qb.ItemContactUsCategoryBinding;

import com.galvador.wallet.ui.base.BaseActivity;

import xb.ContactOption;

/**
 * Lists contact options from the presenter. A tap passes the option's action back to the
 * presenter.
 */
public class ContactUsActivity extends BaseActivity implements ContactUsView {

    private class ContactUsCategoryAdapter extends RecyclerView.Adapter<ContactUsCategoryViewHolder> {

        /**
         * This is never null: setCategories turns null into an empty list, so getItemCount and
         * onBindViewHolder need no null check.
         */
        private List<ContactOption> categories = Collections.emptyList();

        @Override
        public void onBindViewHolder(ContactUsCategoryViewHolder holder, int position) {
            holder.bindCategory(categories.get(position));
        }

        @Override
        public ContactUsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContactUsCategoryViewHolder(ItemContactUsCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        public void setCategories(List<ContactOption> categories) {
            // The list is kept by reference. Later changes to it by the caller are not shown until
            // the adapter is notified again.
            this.categories = categories == null ? Collections.emptyList() : categories;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    class ContactUsCategoryViewHolder extends RecyclerView.ViewHolder {

        private final ItemContactUsCategoryBinding binding;

        ContactUsCategoryViewHolder(ItemContactUsCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindCategory(ContactOption category) {
            // Falls back to the default icon when the option has none
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.icon.getContext(),
                    category.getIconRes() != 0 ? category.getIconRes() : R.drawable.v_ic_write));

            if (category.getTitle() != null) {
                binding.title.setText(category.getTitle());
            }

            if (category.getDescription() != null) {
                binding.description.setText(new TextSpan(category.getDescription()));
                binding.description.setVisibility(View.VISIBLE);
            } else {
                binding.description.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so a recycled row always reports the option
            // it currently shows.
            binding.getRoot().setOnClickListener(v -> onCategoryClicked(category, v));
        }

        private void onCategoryClicked(ContactOption category, View v) {
            presenter.onOptionSelected(category.getAction());
        }
    }

    @Inject
    ContactUsPresenter presenter;

    private ActivityContactUsBinding binding;
    private ContactUsCategoryAdapter adapter;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.CONTACT_US_SELECTOR;
    }

    @Override
    protected void injectDependencies(com.galvador.wallet.di.ActivityComponent component) {
        component.contactUsComponent()
                .module(new ContactUsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The adapter must exist before presenter.start, in case the presenter calls
        // showCategories during start.
        setupRecyclerView();

        FeedbackCategory category = (FeedbackCategory) getIntent().getSerializableExtra("ex.category");
        // The "ex.category" extra is optional. NONE is used when it is absent.
        presenter.start(category != null ? category : FeedbackCategory.NONE);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactUsCategoryAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showCategories(List<ContactOption> list) {
        adapter.setCategories(list);
    }
}
