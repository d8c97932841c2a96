/*
 * Wraps the activity_delink_sim layout in typed fields, so callers reach its views without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind casts that root
 * to FormView, then looks up six child views in a fixed order and stops at the first one absent by
 * calling missing. The root must itself be a FormView, and it is stored twice, as rootView and
 * formView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_delink_sim. bind sets them once; a missing view throws, naming its id.
 */
public final class DelinkSimBinding implements ViewBinding {

    /**
     * Same FormView object as formView, because bind passes the cast root for both; getRoot
     * returns it.
     */
    private final FormView rootView;
    public final FormView formView;
    public final TextView phoneNumberText;
    public final LinearLayout checkBoxContainer;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final Button confirmButton;
    public final Button cancelButton;

    private DelinkSimBinding(FormView rootView, FormView formView, TextView phoneNumberText, LinearLayout checkBoxContainer, CheckBox firstCheckBox, CheckBox secondCheckBox, Button confirmButton, Button cancelButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.phoneNumberText = phoneNumberText;
        this.checkBoxContainer = checkBoxContainer;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public FormView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached to
     * anything.
     */
    public static DelinkSimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DelinkSimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, but parent is still passed so the root's
        // layout params are built for that container; attaching is left to addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_delink_sim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DelinkSimBinding bind(View rootView) {
        int id;
        // A root of another type fails here with ClassCastException, before any child is looked
        // up.
        FormView formView = (FormView) rootView;
        id = R.id.delink_sim_number;
        TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberText == null) {
            // id always holds the lookup just made, so the message names the first view missing:
            // with the number text present but the box layout absent, it names
            // delink_sim_layout_box.
            return missing(rootView, id);
        }
        id = R.id.delink_sim_layout_box;
        LinearLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
        if (checkBoxContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.delink_sim_auto_top_up_box;
        CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (firstCheckBox == null) {
            return missing(rootView, id);
        }
        id = R.id.delink_sim_auto_renew_box;
        CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (secondCheckBox == null) {
            return missing(rootView, id);
        }
        id = R.id.delink_sim_delink;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            return missing(rootView, id);
        }
        id = R.id.delink_sim_cancel;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            return missing(rootView, id);
        }
        return new DelinkSimBinding((FormView) rootView, formView, phoneNumberText, checkBoxContainer, firstCheckBox, secondCheckBox, confirmButton, cancelButton);
    }

    private static DelinkSimBinding missing(View rootView, int id) {
        // Declared to return the binding so that bind can write return missing(...), but it always
        // throws; getResourceName turns the int id into its package-qualified name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
