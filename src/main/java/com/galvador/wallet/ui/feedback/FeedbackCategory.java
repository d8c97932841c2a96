package com.galvador.wallet.ui.feedback;

import com.galvador.wallet.R;

/**
 * What a problem report is about. The position is the category code the backend receives, so
 * new values go at the end; NONE is the form's "choose a category" row.
 */
public enum FeedbackCategory {
    NONE(R.string.report_problem_category_none),
    SIM_LINKING(R.string.report_problem_category_sim_linking),
    TOP_UP(R.string.report_problem_category_top_up),
    ACCOUNT(R.string.report_problem_category_account),
    APP(R.string.report_problem_category_app),
    OTHER(R.string.report_problem_category_other);

    private final int label;

    FeedbackCategory(int label) {
        this.label = label;
    }

    public int getLabel() {
        return label;
    }
}
