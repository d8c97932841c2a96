/*
 * Checks a password against three rules and shows the result on three lines, whose selected state
 * marks each rule as met. bind wires one or two text fields to rate(), which updates the views and
 * returns whether all rules hold. That result switches the submit view on or off. rate() runs once
 * at bind time and again after every edit.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvador.android.ui.views.SimpleTextWatcher;
import com.galvador.wallet.R;

/**
 * Rates a password while it is typed: enough characters, a numeral, a letter; the match line
 * shows once all three hold, and only then is the submit view enabled.
 */
public class PasswordStrengthView extends LinearLayout {
    @BindView(R.id.password_strength_length) TextView lengthView;
    @BindView(R.id.password_strength_numeral) TextView numberView;
    @BindView(R.id.password_strength_alphabet) TextView alphabetView;
    @BindView(R.id.password_strength_match) TextView matchView;

    public PasswordStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_password_strength, this);
        ButterKnife.bind(this);
    }

    /**
     * rate() runs on every change and once right away, so the submit view starts out matching text
     * that is already in the field.
     */
    public void bind(EditText password, View submit) {
        password.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                submit.setEnabled(rate(s.toString()));
            }
        });
        submit.setEnabled(rate(password.getText().toString()));
    }

    /**
     * As bind(password, submit), and the submit view also waits for the confirmation to repeat
     * the password.
     */
    public void bind(EditText password, View submit, EditText confirmation) {
        // One watcher serves both fields. It reads both fields itself rather than using s, because
        // a change can come from either one.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = password.getText().toString();
                submit.setEnabled(rate(text) && text.equals(confirmation.getText().toString()));
            }
        };
        password.addTextChangedListener(watcher);
        confirmation.addTextChangedListener(watcher);
        // Runs the check once at bind time with the current text, before any edit happens.
        watcher.afterTextChanged(password.getText());
    }

    private boolean rate(String password) {
        // The minimum length comes from a resource; with a minimum of 8, "abc12345" passes the
        // length rule and, having digits and letters, is rated strong.
        boolean length = password.length() >= getResources().getInteger(R.integer.password_min_length);
        boolean numeral = false;
        boolean alphabet = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // isDigit and isLetter accept any Unicode digit or letter, not just ASCII. The loop
            // runs to the end even when both rules are already met.
            numeral |= Character.isDigit(c);
            alphabet |= Character.isLetter(c);
        }
        // Selected is the state the views use to show a rule as met; it is set on every call, so
        // the lines also clear again when the text gets shorter.
        lengthView.setSelected(length);
        numberView.setSelected(numeral);
        alphabetView.setSelected(alphabet);
        boolean strong = length && numeral && alphabet;
        matchView.setVisibility(strong ? VISIBLE : GONE);
        return strong;
    }
}
