/*
 * Turns the activity_enter_details layout into an object whose fields hold its views. inflate
 * builds the view tree, optionally adds it to a parent, and passes it to bind. bind looks up eight
 * child views by id, one after another, then passes them with the LinearLayout root to the private
 * constructor. Callers then read the public fields directly and take the root from getRoot. If any
 * lookup fails, bind throws a NullPointerException that carries the id's resource name, and no
 * binding is created.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_enter_details. bind sets them once and never replaces them.
 */
public final class ActivityEnterDetailsBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot typed as LinearLayout, because bind casts the view it
     * receives to that type.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextInputLayout enterDetailsFirstNameContainer;
    public final EditText enterDetailsFirstName;
    public final TextInputLayout enterDetailsLastNameContainer;
    public final EditText enterDetailsLastName;
    public final Button enterDetailsButton;
    public final TextView enterDetailsBack;
    public final FormView formView;

    private ActivityEnterDetailsBinding(LinearLayout rootView, Toolbar toolbar, TextInputLayout enterDetailsFirstNameContainer, EditText enterDetailsFirstName, TextInputLayout enterDetailsLastNameContainer, EditText enterDetailsLastName, Button enterDetailsButton, TextView enterDetailsBack, FormView formView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.enterDetailsFirstNameContainer = enterDetailsFirstNameContainer;
        this.enterDetailsFirstName = enterDetailsFirstName;
        this.enterDetailsLastNameContainer = enterDetailsLastNameContainer;
        this.enterDetailsLastName = enterDetailsLastName;
        this.enterDetailsButton = enterDetailsButton;
        this.enterDetailsBack = enterDetailsBack;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * to anything.
     */
    public static ActivityEnterDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEnterDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built against it, but the inflater
        // is always told not to attach. Attaching happens only on the next lines, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_enter_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already added to the parent before bind runs, so if bind throws, the parent
        // still holds the new view.
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityEnterDetailsBinding bind(View rootView) {
        // One variable is reused for every lookup, so each failing branch passes missing the exact
        // id that was not found.
        int id;
        id = R.id.enter_details_toolbar;
        // Returns null when no matching view is found. For example, if the toolbar id is absent,
        // missing gets R.id.enter_details_toolbar and binding stops before any later lookup.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_details_first_name_container;
        TextInputLayout enterDetailsFirstNameContainer = ViewBindings.findChildViewById(rootView, id);
        if (enterDetailsFirstNameContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_details_first_name;
        EditText enterDetailsFirstName = ViewBindings.findChildViewById(rootView, id);
        if (enterDetailsFirstName == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_details_last_name_container;
        TextInputLayout enterDetailsLastNameContainer = ViewBindings.findChildViewById(rootView, id);
        if (enterDetailsLastNameContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_details_last_name;
        EditText enterDetailsLastName = ViewBindings.findChildViewById(rootView, id);
        if (enterDetailsLastName == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_details_button;
        Button enterDetailsButton = ViewBindings.findChildViewById(rootView, id);
        if (enterDetailsButton == null) {
            return missing(rootView, id);
        }
        id = R.id.enter_details_back;
        TextView enterDetailsBack = ViewBindings.findChildViewById(rootView, id);
        if (enterDetailsBack == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // Runs only after all eight lookups succeed. The cast requires the layout's root to be a
        // LinearLayout, or a ClassCastException is thrown here.
        return new ActivityEnterDetailsBinding((LinearLayout) rootView, toolbar, enterDetailsFirstNameContainer, enterDetailsFirstName, enterDetailsLastNameContainer, enterDetailsLastName, enterDetailsButton, enterDetailsBack, formView);
    }

    /**
     * Declared with the binding's return type so that bind can write return missing(...), but it
     * always throws. The message is the fixed prefix followed by the name that getResourceName
     * gives for the id.
     */
    private static ActivityEnterDetailsBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
