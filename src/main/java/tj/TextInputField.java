/*
 * Base for the typed profile fields: subclasses supply the config entry, the profile value and the
 * PersonalData setter, and this class handles the EditText. showTitle fills the input and locks
 * it, bindChangeListener reports each edit, validate adds a required rule, and applyToPersonalData
 * writes the trimmed text back.
 */
package tj;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.IBasicPersonalData;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.Address;

import gk.InputUtils;
import lj.ProfileSection;
import ra.FormValidation;

/**
 * A profile field typed into an EditText: it shows one profile value, writes the trimmed text
 * back and is required when its config says so.
 */
public abstract class TextInputField extends FieldValidator {

    protected final EditText editText;
    private TextWatcher watcher;

    TextInputField(View view) {
        // The given view must be an EditText; any other view fails this cast.
        this.editText = (EditText) view;
    }

    /** The value of the profile this field shows; the profile may be null. */
    abstract String read(Profile profile);

    /** Writes the entered value (null when empty). */
    abstract void write(PersonalData personalData, String value);

    /**
     * Creates and stores an empty Address when none is set, so the address fields can write into
     * it in any order.
     */
    static Address addressOf(PersonalData personalData) {
        if (personalData.getAddress() == null) {
            personalData.setAddress(new Address());
        }
        return personalData.getAddress();
    }

    /**
     * Whitespace-only input becomes null. For example, "  12 " gives "12" and "   " gives null.
     */
    String getText() {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    @Override
    public void bindChangeListener(ProfileSection.Listener listener) {
        // The previous watcher is removed first, so rebinding never leaves two listeners reporting
        // the same edit.
        if (watcher != null) {
            editText.removeTextChangedListener(watcher);
            watcher = null;
        }
        if (listener != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only afterTextChanged notifies, once per edit. While bound, showTitle's
                    // setText triggers it too.
                    listener.onChanged();
                }
            };
            editText.addTextChangedListener(watcher);
        }
    }

    @Override
    public void applyToPersonalData(IBasicPersonalData personalData) {
        // The personal data must be a PersonalData, and the text is read at the moment of the
        // call.
        write((PersonalData) personalData, getText());
    }

    @Override
    public void validate(FormValidation.FormValidationBuilder builder, ProfileConfig.Config config) {
        // Optional fields add no rule, so empty input passes.
        if (config.isRequired()) {
            builder.add(editText, InputUtils.required());
        }
    }


    @Override
    public void showTitle(Profile profile, MSISDN msisdn, ProfileConfig.Config config) {
        editText.setText(read(profile));
        editText.setEnabled(!config.isLocked());
    }

    @Override
    public void setSectionVisibility(int visibility) {
        editText.setVisibility(visibility);
    }
}
