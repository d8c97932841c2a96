/*
 * Binds the progress bar, image, title and subtitle of a ProgressView and clears them on unbind.
 * The ids progressBar, image, title and sub_title are generic, so if the source holds nested views
 * with the same ids, the binding gets whichever one findViewById reaches first. Each lookup also
 * checks the view's type and throws on a mismatch.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ProgressView_ViewBinding implements Unbinder {
    private ProgressView target;

    public ProgressView_ViewBinding(ProgressView target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgressView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
        target.image = null;
        target.title = null;
        target.subTitle = null;
    }
}
