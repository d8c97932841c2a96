package com.galvador.wallet.ui.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import gk.InputUtils;
import gk.SpanUtils;

import java.util.Arrays;

import javax.inject.Inject;

import lib.toolkit.android.ui.adapter.ItemsAdapter;

import qb.ActivityReportProblemBinding;

import ra.FormValidation;

import com.galvador.wallet.ui.base.BaseActivity;

import util.PhoneFormatter;

import ye.ReportProblemPresenter;
import ye.ReportProblemView;

import ze.ReportProblemModule;

/**
 * Feedback form with a category spinner and a description. A number field is added for some
 * categories.
 */
public class ReportProblemActivity extends BaseActivity implements ReportProblemView {

    /**
     * Holds every FeedbackCategory value. The NONE row is shown in the secondary colour and cannot
     * be selected.
     */
    private static class ReportProblemCategoryAdapter extends ItemsAdapter<FeedbackCategory> {

        ReportProblemCategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_report_problem_category, parent, false);
            }

            FeedbackCategory category = getItem(position);
            // The item layouts must have a TextView as their root, or this cast fails.
            TextView categoryTextView = (TextView) convertView;
            categoryTextView.setText(category.getLabel());
            // The colour follows isEnabled, so only the NONE row is greyed out.
            categoryTextView.setTextColor(ContextCompat.getColor(convertView.getContext(), isEnabled(position) ? R.color.text_primary : R.color.text_secondary));

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_report_problem_category_dropdown, parent, false);
            }

            FeedbackCategory category = getItem(position);
            TextView categoryTextView = (TextView) convertView;
            categoryTextView.setText(category.getLabel());
            categoryTextView.setTextColor(ContextCompat.getColor(convertView.getContext(), isEnabled(position) ? R.color.text_primary : R.color.text_secondary));

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // The placeholder category cannot be picked
            return FeedbackCategory.NONE != getItem(position);
        }
    }

    @Inject
    ReportProblemPresenter presenter;

    private ActivityReportProblemBinding binding;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.CONTACT_US;
    }

    @Override
    protected void injectDependencies(com.galvador.wallet.di.ActivityComponent component) {
        component.reportProblemComponent()
                .module(new ReportProblemModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReportProblemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FeedbackCategory category = (FeedbackCategory) getIntent().getSerializableExtra("ex.category");
        if (category == null) {
            category = FeedbackCategory.NONE;
        }

        ReportProblemCategoryAdapter adapter = new ReportProblemCategoryAdapter(this);
        // Items are listed in enum declaration order, so each item's position equals its ordinal.
        adapter.setItems(Arrays.asList(FeedbackCategory.values()));
        binding.categorySpinner.setAdapter(adapter);
        // This relies on position equalling ordinal. Any filtering or reordering of the item list
        // breaks preselection.
        binding.categorySpinner.setSelection(category.ordinal());
        binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The category is read from the spinner's selected item rather than from the
                // position argument.
                FeedbackCategory category = (FeedbackCategory) binding.categorySpinner.getSelectedItem();
                presenter.onCategorySelected(category);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SpanUtils.setLabelAndHint(binding.descriptionInput, R.string.report_problem_description_label, R.string.report_problem_description_hint);

        binding.submitButton.setOnClickListener(this::submitReport);

        // The presenter starts with the intent category, or with NONE when the extra is missing.
        presenter.start(category);
    }

    @Override
    public FormValidation createFormValidation(FeedbackCategory category, String destination) {
        // SIM_LINKING also validates the number field against destination. Every other category
        // only requires a description.
        return FeedbackCategory.SIM_LINKING == category ? new FormValidation.FormValidationBuilder()
                .first(binding.descriptionInput, InputUtils.required())
                .add(binding.numberInput, InputUtils.numberRule(destination))
                .build() : new FormValidation.FormValidationBuilder()
                .first(binding.descriptionInput, InputUtils.required())
                .build();
    }

    @Override
    public void setNumberFieldVisible(boolean sim) {
        // Only the visibility changes. The number field keeps its text while hidden.
        binding.numberContainer.setVisibility(sim ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNumber(String number) {
        binding.numberInput.setText(number);
    }

    private void submitReport(View v) {
        Editable providedSim = binding.numberInput.getText();
        Editable feedback = binding.descriptionInput.getText();
        // If either field returns null text, the tap does nothing and the user gets no feedback.
        if (providedSim == null || feedback == null) {
            return;
        }

        FeedbackCategory category = (FeedbackCategory) binding.categorySpinner.getSelectedItem();
        // The number is formatted and sent for every category, including those where the number
        // field is hidden.
        presenter.submit(category,
                PhoneFormatter.format(this, providedSim.toString(), null),
                feedback.toString());
    }

    @Override
    public void onReportSent() {
        Toast.makeText(this, R.string.report_problem_category_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }
}
