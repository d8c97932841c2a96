package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.MarketingPrefsView;

/**
 * Holds the views of activity_update_profile_de. UpdateProfileDeActivity binds the name, e-mail, contact, marketing and support sections and the submit button.
 */
public final class ActivityUpdateProfileDeBinding implements ViewBinding {

    private final View rootView;
    public final TextView b;
    public final View c;
    public final TextView d;
    public final View e;
    public final View f;
    public final FormView g;
    public final TextView h;
    public final TextView i;
    public final MarketingPrefsView j;
    public final TextView k;
    public final TextView l;
    public final View m;
    public final View n;
    public final MarketingPrefsView o;
    public final TextView p;
    public final TextView q;
    public final Button r;
    public final TextView s;
    public final View t;
    public final View u;
    public final TextView v;
    public final View w;

    private ActivityUpdateProfileDeBinding(View rootView, TextView b, View c, TextView d, View e, View f, FormView g, TextView h, TextView i, MarketingPrefsView j, TextView k, TextView l, View m, View n, MarketingPrefsView o, TextView p, TextView q, Button r, TextView s, View t, View u, TextView v, View w) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ActivityUpdateProfileDeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpdateProfileDeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_profile_de, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ActivityUpdateProfileDeBinding bind(View rootView) {
        TextView b = (TextView) find(rootView, R.id.update_profile_de_support_header);
        View c = (View) find(rootView, R.id.update_profile_de_support_divider);
        TextView d = (TextView) find(rootView, R.id.update_profile_de_support_text);
        View e = (View) find(rootView, R.id.update_profile_de_support_footer);
        View f = (View) find(rootView, R.id.update_profile_de_marketing_container);
        FormView g = (FormView) find(rootView, R.id.form_view);
        TextView h = (TextView) find(rootView, R.id.update_profile_de_privacy_text);
        TextView i = (TextView) find(rootView, R.id.update_profile_de_email);
        MarketingPrefsView j = (MarketingPrefsView) find(rootView, R.id.update_profile_de_own_opt_in);
        TextView k = (TextView) find(rootView, R.id.update_profile_de_marketing_header);
        TextView l = (TextView) find(rootView, R.id.update_profile_de_marketing_description);
        View m = (View) find(rootView, R.id.update_profile_de_marketing_footer);
        View n = (View) find(rootView, R.id.update_profile_de_marketing_divider);
        MarketingPrefsView o = (MarketingPrefsView) find(rootView, R.id.update_profile_de_partner_opt_in);
        TextView p = (TextView) find(rootView, R.id.update_profile_de_name);
        TextView q = (TextView) find(rootView, R.id.update_profile_de_personal_header);
        Button r = (Button) find(rootView, R.id.update_profile_de_submit);
        TextView s = (TextView) find(rootView, R.id.update_profile_de_contact_header);
        View t = (View) find(rootView, R.id.update_profile_de_contact_divider);
        View u = (View) find(rootView, R.id.update_profile_de_contact_footer);
        TextView v = (TextView) find(rootView, R.id.update_profile_de_contact_text);
        View w = (View) find(rootView, R.id.update_profile_de_contact_spacer);
        return new ActivityUpdateProfileDeBinding(rootView, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w);
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
