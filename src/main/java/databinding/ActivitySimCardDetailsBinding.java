/*
 * Maps the SIM card details layout to a SimView and two row bindings. inflate builds
 * R.layout.activity_sim_card_details, attaches it to the parent on request and calls bind. bind
 * checks the SimView first, then each row container in turn, and wraps every row in its own
 * ItemSimCardDetailsRowBinding. A missing id throws through missing, and the root is cast to
 * LinearLayout last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.SimView;

/**
 * Holds the views of activity_sim_card_details. bind sets them once; a missing view throws, naming its id.
 */
public final class ActivitySimCardDetailsBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final SimView simCardDetailsView;
    /**
     * delinkSim and communicationPreferences share one row binding type. Each wraps a different
     * container, so the same inner ids resolve separately in each row.
     */
    public final ItemSimCardDetailsRowBinding delinkSim;
    public final ItemSimCardDetailsRowBinding communicationPreferences;

    private ActivitySimCardDetailsBinding(LinearLayout rootView, SimView simCardDetailsView, ItemSimCardDetailsRowBinding delinkSim, ItemSimCardDetailsRowBinding communicationPreferences) {
        this.rootView = rootView;
        this.simCardDetailsView = simCardDetailsView;
        this.delinkSim = delinkSim;
        this.communicationPreferences = communicationPreferences;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySimCardDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySimCardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sim_card_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySimCardDetailsBinding bind(View rootView) {
        int id;
        id = R.id.sim_card_view;
        // The field name differs from the id: the SimView is found under sim_card_view.
        SimView simCardDetailsView = ViewBindings.findChildViewById(rootView, id);
        if (simCardDetailsView == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_card_details_delink;
        View delinkSimView = ViewBindings.findChildViewById(rootView, id);
        if (delinkSimView == null) {
            return missing(rootView, id);
        }
        // The row's inner views are validated here, before the second row container is looked up.
        ItemSimCardDetailsRowBinding delinkSim = ItemSimCardDetailsRowBinding.bind(delinkSimView);
        id = R.id.sim_card_details_communication_preferences;
        View communicationPreferencesView = ViewBindings.findChildViewById(rootView, id);
        if (communicationPreferencesView == null) {
            return missing(rootView, id);
        }
        ItemSimCardDetailsRowBinding communicationPreferences = ItemSimCardDetailsRowBinding.bind(communicationPreferencesView);
        return new ActivitySimCardDetailsBinding((LinearLayout) rootView, simCardDetailsView, delinkSim, communicationPreferences);
    }

    /**
     * Throws every time; its return type lets each failure branch be written as a return.
     */
    private static ActivitySimCardDetailsBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
