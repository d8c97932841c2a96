/*
 * Binds the activity_auto_renew layout to one typed reference, a RecyclerView. inflate ends in
 * bind. bind looks up that single child and throws if it is absent, so a returned instance always
 * holds the list.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_auto_renew (the auto-renew screen names its binding so).
 */
public final class ErrorMessage implements ViewBinding {
    /**
     * bind casts the root to this type, so the auto-renew layout must have a LinearLayout root.
     */
    private final LinearLayout rootView;
    public final RecyclerView renewalsList;

    private ErrorMessage(LinearLayout rootView, RecyclerView renewalsList) {
        this.rootView = rootView;
        this.renewalsList = renewalsList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ErrorMessage inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ErrorMessage inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand when asked; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.activity_auto_renew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ErrorMessage bind(View rootView) {
        // The only required view; its absence is reported with this id's resource name.
        int id = R.id.auto_renew_list;
        RecyclerView renewalsList = ViewBindings.findChildViewById(rootView, id);
        if (renewalsList != null) {
            // Sole success path. It needs both the list to be found and the root to be a
            // LinearLayout.
            return new ErrorMessage((LinearLayout) rootView, renewalsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
