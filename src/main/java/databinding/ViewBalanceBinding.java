/*
 * Binds the balance header's seven child views from an already-inflated root, and uses that root
 * itself as the ConstraintLayout container that getRoot returns. bind looks up each id in a fixed
 * order and casts the results by position, so the ids array and the constructor's argument order
 * must stay aligned.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the views of view_balance, the balance header with the auto top-up switch.
 */
public final class ViewBalanceBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final TextView amount;
    public final TextView lastSynced;
    public final ImageView refreshIcon;
    public final View progress;
    public final TextView autoTopUpLabel;
    public final TextView autoTopUpStatus;
    public final ImageView autoTopUpIcon;

    private ViewBalanceBinding(ConstraintLayout container, TextView amount, TextView lastSynced, ImageView refreshIcon,
                               View progress, TextView autoTopUpLabel, TextView autoTopUpStatus, ImageView autoTopUpIcon) {
        this.container = container;
        this.amount = amount;
        this.lastSynced = lastSynced;
        this.refreshIcon = refreshIcon;
        this.progress = progress;
        this.autoTopUpLabel = autoTopUpLabel;
        this.autoTopUpStatus = autoTopUpStatus;
        this.autoTopUpIcon = autoTopUpIcon;
    }

    @Override
    public View getRoot() {
        return container;
    }

    /**
     * Binds the included layout whose root is root_balance_container. Every view is required.
     */
    public static ViewBalanceBinding bind(View rootView) {
        // views[i] is cast by index below, so this order is load-bearing: main_balance first
        // (TextView amount), main_balance_refresh third (ImageView), main_balance_progress fourth
        // (kept as a plain View), and so on.
        int[] ids = {R.id.main_balance, R.id.main_balance_description, R.id.main_balance_refresh,
                R.id.main_balance_progress, R.id.main_switch_label, R.id.main_switch_status, R.id.main_switch_icon};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first missing id ends the loop, and its resource name goes into the message;
            // later ids are not checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
        // with ClassCastException even when all seven views were found.
        return new ViewBalanceBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1],
                (ImageView) views[2], views[3], (TextView) views[4], (TextView) views[5], (ImageView) views[6]);
    }
}
