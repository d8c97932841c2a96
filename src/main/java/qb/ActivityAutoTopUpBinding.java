/*
 * Turns activity_auto_top_up into a binding whose eight public fields point at the form, the
 * switch row with its title, switch and processing view, the description, the configurator
 * container and the footer. inflate builds the view tree without attaching it, adds it to a parent
 * only on request, and then hands it to bind. bind checks the ids in a fixed order through nested
 * null checks and returns only once all eight are found; otherwise it throws, naming the id that
 * failed.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_auto_top_up.
 */
public final class ActivityAutoTopUpBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FormView formView;
    public final View switchRow;
    public final TextView titleText;
    public final SwitchCompat topUpSwitch;
    public final View topUpSwitchProcessing;
    public final TextView descriptionText;
    public final View configuratorContainer;
    public final View footerView;

    private ActivityAutoTopUpBinding(LinearLayout rootView, FormView formView, View switchRow, TextView titleText, SwitchCompat topUpSwitch, View topUpSwitchProcessing, TextView descriptionText, View configuratorContainer, View footerView) {
        this.rootView = rootView;
        this.formView = formView;
        this.switchRow = switchRow;
        this.titleText = titleText;
        this.topUpSwitch = topUpSwitch;
        this.topUpSwitchProcessing = topUpSwitchProcessing;
        this.descriptionText = descriptionText;
        this.configuratorContainer = configuratorContainer;
        this.footerView = footerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is left
     * unattached.
     */
    public static ActivityAutoTopUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it directly.
     */
    public static ActivityAutoTopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auto_top_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAutoTopUpBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a null check fails it still holds that
        // lookup's id. For example, if form_view is found but top_up_switch_row is not, the error
        // names top_up_switch_row and no later id is looked up.
        int id;
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView != null) {
            id = R.id.top_up_switch_row;
            View switchRow = ViewBindings.findChildViewById(rootView, id);
            if (switchRow != null) {
                id = R.id.top_up_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.top_up_switch;
                    SwitchCompat topUpSwitch = ViewBindings.findChildViewById(rootView, id);
                    if (topUpSwitch != null) {
                        id = R.id.top_up_switch_processing;
                        View topUpSwitchProcessing = ViewBindings.findChildViewById(rootView, id);
                        if (topUpSwitchProcessing != null) {
                            id = R.id.top_up_description;
                            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                            if (descriptionText != null) {
                                id = R.id.top_up_configurator;
                                View configuratorContainer = ViewBindings.findChildViewById(rootView, id);
                                if (configuratorContainer != null) {
                                    id = R.id.top_up_footer;
                                    View footerView = ViewBindings.findChildViewById(rootView, id);
                                    if (footerView != null) {
                                        // Reached only after all eight lookups succeed. The root
                                        // is cast to LinearLayout, which throws ClassCastException
                                        // for any other root type.
                                        return new ActivityAutoTopUpBinding((LinearLayout) rootView, formView, switchRow, titleText, topUpSwitch, topUpSwitchProcessing, descriptionText, configuratorContainer, footerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
