/*
 * Binds the change_email layout, whose root must be a LinearLayout, to eight typed fields: a code
 * text, three edit fields, three buttons and a FormView. inflate creates the tree detached,
 * attaches it itself when asked, then delegates to bind. bind looks up each id in turn, keeping
 * the current one in id so a failure can name it, and builds the binding only after all eight are
 * found. missing never returns normally, which lets each check end bind with a single return
 * statement.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of change_email. bind sets them once and never replaces them.
 */
public final class ChangeEmailBinding implements ViewBinding {

    /**
     * Typed as LinearLayout so getRoot can return the concrete class; the cast in bind sets it.
     */
    private final LinearLayout rootView;
    public final TextView codeSentText;
    public final EditText verificationCode;
    public final EditText changeEmailNew;
    public final EditText changeEmailNewConfirm;
    public final Button submitButton;
    public final Button confirmButton;
    public final Button cancelButton;
    public final FormView formView;

    private ChangeEmailBinding(LinearLayout rootView, TextView codeSentText, EditText verificationCode, EditText changeEmailNew, EditText changeEmailNewConfirm, Button submitButton, Button confirmButton, Button cancelButton, FormView formView) {
        this.rootView = rootView;
        this.codeSentText = codeSentText;
        this.verificationCode = verificationCode;
        this.changeEmailNew = changeEmailNew;
        this.changeEmailNewConfirm = changeEmailNewConfirm;
        this.submitButton = submitButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.formView = formView;
    }

    /**
     * Covariant override: callers get a LinearLayout without casting, while code holding a
     * ViewBinding still sees a View.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here. The addView below attaches only when asked, and with
        // attachToParent true a null parent throws there.
        View root = inflater.inflate(R.layout.change_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ChangeEmailBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null, the value passed to
        // missing is exactly the id that failed.
        int id;
        id = R.id.code_sent_text;
        // findChildViewById is generic, so this assignment casts the found view to TextView. A
        // view of another class throws ClassCastException here instead of reaching missing.
        TextView codeSentText = ViewBindings.findChildViewById(rootView, id);
        if (codeSentText == null) {
            return missing(rootView, id);
        }
        id = R.id.verification_code;
        EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
        if (verificationCode == null) {
            return missing(rootView, id);
        }
        id = R.id.change_email_new;
        EditText changeEmailNew = ViewBindings.findChildViewById(rootView, id);
        if (changeEmailNew == null) {
            return missing(rootView, id);
        }
        id = R.id.change_email_new_confirm;
        EditText changeEmailNewConfirm = ViewBindings.findChildViewById(rootView, id);
        if (changeEmailNewConfirm == null) {
            return missing(rootView, id);
        }
        id = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        id = R.id.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            return missing(rootView, id);
        }
        id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // The cast to LinearLayout happens only after all eight lookups pass, so a root of another
        // class throws ClassCastException only when every child is present.
        return new ChangeEmailBinding((LinearLayout) rootView, codeSentText, verificationCode, changeEmailNew, changeEmailNewConfirm, submitButton, confirmButton, cancelButton, formView);
    }

    /**
     * Declared to return ChangeEmailBinding only so bind can write return missing(...); it throws
     * on each call, with a message such as Missing required view with ID:
     * <package>:id/confirm_button.
     */
    private static ChangeEmailBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
