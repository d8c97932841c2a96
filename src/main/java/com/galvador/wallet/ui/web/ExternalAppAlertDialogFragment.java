/*
 * Confirmation dialog offering to continue with an external app, shown by that app's icon and
 * label. newInstance sets the message and the yes and no-thanks buttons, and stores the
 * ResolveInfo and URL as fragment arguments. createContentView later reads the ResolveInfo back to
 * fill the bound image and label.
 */
package com.galvador.wallet.ui.web;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;
import com.galvador.wallet.util.FragmentArgsBuilder;

import core.android.lib.ui.dialog.AppDialog;

public class ExternalAppAlertDialogFragment extends AppDialog {
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.label) TextView label;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with no parent and bound here, so the image and label fields exist before they
        // are filled below.
        View v = inflater.inflate(R.layout.item_app_entry, null);
        ButterKnife.bind(this, v);

        // The arguments are present only when the fragment was created through newInstance, and
        // the key must match the one used there.
        ResolveInfo info = getArguments().getParcelable("arg.app.info");
        PackageManager pm = getContext().getPackageManager();
        image.setImageDrawable(info.loadIcon(pm));
        label.setText(info.loadLabel(pm));

        return v;
    }

    public static ExternalAppAlertDialogFragment newInstance(String url, ResolveInfo info) {
        DialogBuilder<ExternalAppAlertDialogFragment> builder = new DialogBuilder<>(ExternalAppAlertDialogFragment.class);
        builder.withMessage(R.string.proceed_with);
        builder.withPositiveButton(R.string.yes);
        builder.withNegativeButton(R.string.no_thanks);
        FragmentArgsBuilder args = new FragmentArgsBuilder();
        args.add("arg.app.info", info);
        args.add("arg.url", url);
        builder.setArguments(args.build());

        return builder.build();
    }
}
