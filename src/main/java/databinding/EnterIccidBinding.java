/*
 * Wraps activity_enter_iccid, whose root is a FormView, in typed fields for a LinearLayout, two
 * buttons and a PinInputView. inflate builds the tree and calls bind. bind casts the root, looks
 * up the four children in order and throws through missing at the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.android.ui.views.PinInputView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_enter_iccid. bind sets them once; a missing view throws, naming its id.
 */
public final class EnterIccidBinding implements ViewBinding {

    /**
     * Same FormView object as formView; bind passes the cast root for both.
     */
    private final FormView rootView;
    public final FormView formView;
    public final LinearLayout formContainer;
    public final Button scrollButton;
    public final PinInputView pinInput;
    public final Button submitButton;

    private EnterIccidBinding(FormView rootView, FormView formView, LinearLayout formContainer, Button scrollButton, PinInputView pinInput, Button submitButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.formContainer = formContainer;
        this.scrollButton = scrollButton;
        this.pinInput = pinInput;
        this.submitButton = submitButton;
    }

    @Override
    public FormView getRoot() {
        return rootView;
    }

    public static EnterIccidBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EnterIccidBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_enter_iccid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnterIccidBinding bind(View rootView) {
        int id;
        // A root of another type fails here with ClassCastException before any lookup is made.
        FormView formView = (FormView) rootView;
        id = R.id.enter_iccid_form;
        LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
        if (formContainer == null) {
            // id holds the lookup just made, so the message names the first view missing: if the
            // form container is there but the button is not, it names
            // enter_iccid_where_to_find_got_it.
            return missing(rootView, id);
        }
        id = R.id.enter_iccid_where_to_find_got_it;
        Button scrollButton = ViewBindings.findChildViewById(rootView, id);
        if (scrollButton == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_iccid_number;
        PinInputView pinInput = ViewBindings.findChildViewById(rootView, id);
        if (pinInput == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_iccid_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        return new EnterIccidBinding((FormView) rootView, formView, formContainer, scrollButton, pinInput, submitButton);
    }

    private static EnterIccidBinding missing(View rootView, int id) {
        // It always throws; the return type only lets bind write return missing(...).
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
