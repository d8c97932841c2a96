/*
 * Binds progress_view, a LinearLayout with an image and title and subtitle texts. Unlike the
 * nested-if bindings, bind checks each child in turn and leaves through missing at the first null,
 * so the constructor only ever receives non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of progress_view.
 */
public final class ProgressViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView progressImage;
    public final TextView title;
    public final TextView subTitle;

    private ProgressViewBinding(LinearLayout rootView, ImageView progressImage, TextView title, TextView subTitle) {
        this.rootView = rootView;
        this.progressImage = progressImage;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; a missing one throws, naming its id.
     */
    public static ProgressViewBinding bind(View rootView) {
        int id;
        id = R.id.progress_image;
        ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
        if (progressImage == null) {
            // missing always throws, so this return never yields a value; giving missing the
            // binding as its return type lets each check end in return, and the later lookups
            // never run after a failure.
            return missing(rootView, id);
        }
        id = R.id.progress_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.progress_sub_title;
        TextView subTitle = ViewBindings.findChildViewById(rootView, id);
        if (subTitle == null) {
            return missing(rootView, id);
        }
        // All three views are non-null here; the root cast to LinearLayout throws
        // ClassCastException for any other root type.
        return new ProgressViewBinding((LinearLayout) rootView, progressImage, title, subTitle);
    }

    /**
     * Builds the message from the resource name of id; for a missing progress_sub_title the
     * message ends with that id's full name.
     */
    private static ProgressViewBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
