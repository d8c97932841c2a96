package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_user_details. UserDetailsActivity binds the name, birth date and company fields.
 */
public final class ActivityUserDetailsBinding implements ViewBinding {

    private final View rootView;
    public final FormView b;
    public final TextView q;
    public final Spinner o;
    public final TextView r;
    public final View p;
    public final TextView m;
    public final EditText k;
    public final EditText l;
    public final EditText j;
    public final View n;
    public final TextView e;
    public final CheckBox d;
    public final LinearLayout f;
    public final ProgressBar c;
    public final Button s;
    public final EditText h;
    public final EditText g;
    public final EditText i;

    private ActivityUserDetailsBinding(View rootView, FormView b, TextView q, Spinner o, TextView r, View p, TextView m, EditText k, EditText l, EditText j, View n, TextView e, CheckBox d, LinearLayout f, ProgressBar c, Button s, EditText h, EditText g, EditText i) {
        this.rootView = rootView;
        this.b = b;
        this.q = q;
        this.o = o;
        this.r = r;
        this.p = p;
        this.m = m;
        this.k = k;
        this.l = l;
        this.j = j;
        this.n = n;
        this.e = e;
        this.d = d;
        this.f = f;
        this.c = c;
        this.s = s;
        this.h = h;
        this.g = g;
        this.i = i;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ActivityUserDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUserDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ActivityUserDetailsBinding bind(View rootView) {
        FormView b = (FormView) find(rootView, R.id.form_view);
        TextView q = (TextView) find(rootView, R.id.user_details_title_label);
        Spinner o = (Spinner) find(rootView, R.id.user_details_title);
        TextView r = (TextView) find(rootView, R.id.user_details_title_locked);
        View p = (View) find(rootView, R.id.user_details_title_divider);
        TextView m = (TextView) find(rootView, R.id.user_details_header);
        EditText k = (EditText) find(rootView, R.id.user_details_first_name);
        EditText l = (EditText) find(rootView, R.id.user_details_last_name);
        EditText j = (EditText) find(rootView, R.id.user_details_date_of_birth);
        View n = (View) find(rootView, R.id.user_details_divider);
        TextView e = (TextView) find(rootView, R.id.user_details_company_header);
        CheckBox d = (CheckBox) find(rootView, R.id.user_details_company_checkbox);
        LinearLayout f = (LinearLayout) find(rootView, R.id.user_details_company_fields);
        ProgressBar c = (ProgressBar) find(rootView, R.id.user_details_progress);
        Button s = (Button) find(rootView, R.id.user_details_save);
        EditText h = (EditText) find(rootView, R.id.user_details_company_name);
        EditText g = (EditText) find(rootView, R.id.user_details_company_vat);
        EditText i = (EditText) find(rootView, R.id.user_details_company_kvk);
        return new ActivityUserDetailsBinding(rootView, b, q, o, r, p, m, k, l, j, n, e, d, f, c, s, h, g, i);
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
