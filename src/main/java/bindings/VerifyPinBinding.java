/*
 * Inflates or wraps the activity_verify_pin layout and looks up its views by id, keeping them as
 * final fields. Both inflate overloads end in bind. bind casts the root to FormView, then finds
 * each child in a fixed order and stops at the first absent one through missing, which throws. The
 * toolbar child is wrapped in its own ToolbarLayoutBinding rather than kept as a plain view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.android.ui.views.PinInputView;
import com.galvador.wallet.R;
import databinding.ToolbarLayoutBinding;

/**
 * Holds the views of activity_verify_pin. bind sets them once; a missing view throws, naming its id.
 */
public final class VerifyPinBinding implements ViewBinding {

    /**
     * The same object as formView: both come from casting the layout root, so getRoot and formView
     * hand out one view.
     */
    private final FormView rootView;
    public final FormView formView;
    /**
     * Built by ToolbarLayoutBinding.bind on the toolbar_layout child, so its own required views
     * are checked there as well.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    public final TextView sentToText;
    public final PinInputView pinInput;
    public final Button submitButton;
    public final Button resendButton;
    public final Button changeNumberButton;
    public final TextView disclaimerText;

    private VerifyPinBinding(FormView rootView, FormView formView, ToolbarLayoutBinding toolbarLayout, TextView sentToText, PinInputView pinInput, Button submitButton, Button resendButton, Button changeNumberButton, TextView disclaimerText) {
        this.rootView = rootView;
        this.formView = formView;
        this.toolbarLayout = toolbarLayout;
        this.sentToText = sentToText;
        this.pinInput = pinInput;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
        this.changeNumberButton = changeNumberButton;
        this.disclaimerText = disclaimerText;
    }

    @Override
    public FormView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout params written on the root element of the XML are not applied to
     * the inflated root.
     */
    public static VerifyPinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout params; the root is added to it here only
     * when attachToParent is true, so a null parent must come with false.
     */
    public static VerifyPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verify_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VerifyPinBinding bind(View rootView) {
        // Holds the id currently being looked up, so whichever lookup fails, missing can name that
        // id.
        int id;
        // The root of this layout must itself be a FormView; any other root fails this cast with
        // ClassCastException before any child is looked up.
        FormView formView = (FormView) rootView;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            // missing never returns normally; the return only lets the compiler accept the null
            // branch.
            return missing(rootView, id);
        }
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.verify_phone_label;
        TextView sentToText = ViewBindings.findChildViewById(rootView, id);
        if (sentToText == null) {
            return missing(rootView, id);
        }
        id = R.id.verify_phone_code;
        PinInputView pinInput = ViewBindings.findChildViewById(rootView, id);
        if (pinInput == null) {
            return missing(rootView, id);
        }
        id = R.id.verify_phone_primary_action;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        id = R.id.verify_phone_resend;
        Button resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) {
            return missing(rootView, id);
        }
        id = R.id.verify_phone_wrong_number;
        Button changeNumberButton = ViewBindings.findChildViewById(rootView, id);
        if (changeNumberButton == null) {
            return missing(rootView, id);
        }
        id = R.id.verify_phone_disclaimer;
        TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
        if (disclaimerText == null) {
            return missing(rootView, id);
        }
        return new VerifyPinBinding((FormView) rootView, formView, toolbarLayout, sentToText, pinInput, submitButton, resendButton, changeNumberButton, disclaimerText);
    }

    private static VerifyPinBinding missing(View rootView, int id) {
        // getResourceName gives the full resource name, in the form package:id/name, so the
        // message names the view as it is declared in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
