package com.galvador.wallet.forms.submit;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

import javax.inject.Inject;

import lib.toolkit.android.ui.form.FormFields;

/**
 * Submits a fragment's form: the fields are checked (their errors shown) and only a valid form
 * reaches the action, while the fragment is still added.
 */
public class FormSubmitter {

    @Inject
    public FormSubmitter() {
    }

    public void submit(Fragment fragment, FormFields fields, Consumer<FormFields> onValid) {
        if (fragment.isAdded() && fields != null && fields.validate()) {
            onValid.accept(fields);
        }
    }
}
