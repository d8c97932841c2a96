/*
 * Turns the activity_report_problem layout into an object holding six child views and its
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind. bind checks the views one by one in a fixed order and stops at the first null by calling
 * missing, which throws. Only when every lookup succeeds does it build the binding, whose public
 * fields callers read directly.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_report_problem. bind sets them once and never replaces them.
 */
public final class ActivityReportProblemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Spinner categorySpinner;
    public final EditText descriptionInput;
    public final EditText numberInput;
    /**
     * Bound separately from numberInput and typed as a plain View, so only View methods are
     * available on it without a cast.
     */
    public final View numberContainer;
    public final Button submitButton;
    public final FormView formView;

    private ActivityReportProblemBinding(LinearLayout rootView, Spinner categorySpinner, EditText descriptionInput, EditText numberInput, View numberContainer, Button submitButton, FormView formView) {
        this.rootView = rootView;
        this.categorySpinner = categorySpinner;
        this.descriptionInput = descriptionInput;
        this.numberInput = numberInput;
        this.numberContainer = numberContainer;
        this.submitButton = submitButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityReportProblemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent before bind runs, and only when attachToParent is true; parent
     * must then be non-null.
     */
    public static ActivityReportProblemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_report_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityReportProblemBinding bind(View rootView) {
        // Reused for every lookup so that missing receives the id that failed.
        int id;
        id = R.id.report_problem_spinner;
        Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
        if (categorySpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.report_problem_description;
        EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
        if (descriptionInput == null) {
            return missing(rootView, id);
        }
        // The phone number input is looked up before its container. If both are absent, the error
        // names report_problem_phone_number, not the container.
        id = R.id.report_problem_phone_number;
        EditText numberInput = ViewBindings.findChildViewById(rootView, id);
        if (numberInput == null) {
            return missing(rootView, id);
        }
        id = R.id.report_problem_phone_number_container;
        View numberContainer = ViewBindings.findChildViewById(rootView, id);
        if (numberContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.report_problem_send;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        // The form_view lookup comes last, so a missing form view is reported only if the five
        // views before it all exist.
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
        // thrown.
        return new ActivityReportProblemBinding((LinearLayout) rootView, categorySpinner, descriptionInput, numberInput, numberContainer, submitButton, formView);
    }

    /**
     * Always throws. The return type only lets bind write return missing(...).
     */
    private static ActivityReportProblemBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
