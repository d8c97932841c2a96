package com.galvador.wallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.wallet.R;

/**
 * The marketing opt-ins of one sender: SMS, e-mail and phone, plus "all" that checks or clears the
 * three at once and follows them (checked only while all three are).
 */
public class MarketingPrefsView extends LinearLayout {
    @BindView(R.id.all) CheckBox all;
    @BindView(R.id.sms) CheckBox sms;
    @BindView(R.id.email) CheckBox email;
    @BindView(R.id.phone) CheckBox phone;

    private boolean updating;

    public MarketingPrefsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_marketing_prefs, this);
        ButterKnife.bind(this);
    }

    void onAllCheckUpdated(boolean checked) {
        if (updating) {
            return;
        }
        updating = true;
        sms.setChecked(checked);
        email.setChecked(checked);
        phone.setChecked(checked);
        updating = false;
    }

    void onCheckUpdated() {
        if (updating) {
            return;
        }
        updating = true;
        all.setChecked(sms.isChecked() && email.isChecked() && phone.isChecked());
        updating = false;
    }
}
