/*
 * Binds the report-problem form into a ReportProblemActivity: a category label and spinner,
 * description and phone number inputs, the phone number container, and a send button whose
 * debounced clicks call onSendClick. unbind clears those six fields, detaches the click listener
 * and then calls the superclass, throwing if the binding was already cleared.
 */
package com.galvador.wallet.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class ReportProblemActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private ReportProblemActivity target;

  private View viewSend;

  public ReportProblemActivity_ViewBinding(final ReportProblemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // categoryLabel and phoneNumberContainer are taken as plain View, so no type cast is checked
    // for them.
    target.categoryLabel = Utils.findRequiredView(source, R.id.report_problem_spinner_label, "field 'categoryLabel'");
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.report_problem_spinner, "field 'categorySpinner'", Spinner.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.report_problem_description, "field 'description'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.report_problem_phone_number, "field 'phoneNumber'", EditText.class);
    target.phoneNumberContainer = Utils.findRequiredView(source, R.id.report_problem_phone_number_container, "field 'phoneNumberContainer'");
    view = Utils.findRequiredView(source, R.id.report_problem_send, "field 'button' and method 'onSendClick'");
    target.button = Utils.castView(view, R.id.report_problem_send, "field 'button'", Button.class);
    // Saved so unbind can still reach the send view to remove its listener after target.button is
    // cleared.
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportProblemActivity target = this.target;
    // Throws on a second call because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryLabel = null;
    target.categorySpinner = null;
    target.description = null;
    target.phoneNumber = null;
    target.phoneNumberContainer = null;
    target.button = null;

    viewSend.setOnClickListener(null);
    viewSend = null;

    super.unbind();
  }
}
