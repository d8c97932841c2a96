/*
 * Builds a phone-number-to-name map once from the contacts provider and answers look-ups from it,
 * so find never queries the provider. Numbers on both sides pass through the same key function,
 * which keeps only digits and at most the last nine of them. Without the contacts permission, load
 * returns the shared empty instance, whose look-ups all give a Contact with a null name.
 */
package com.galvador.wallet.contacts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * The names of the phone's contacts by number (digits only; the last nine digits match, so
 * "+31 20 123 4567" and "020 1234567" are one number). Empty without READ_CONTACTS.
 */
public class ContactNames {

    public static final ContactNames EMPTY = new ContactNames(new HashMap<>());

    private final Map<String, String> names;

    private ContactNames(Map<String, String> names) {
        this.names = names;
    }

    public static ContactNames load(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return EMPTY;
        }
        Map<String, String> names = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String key = key(cursor.getString(0));
                if (key != null && cursor.getString(1) != null) {
                    // When several contacts share a key, the last row read wins, since put
                    // overwrites.
                    names.put(key, cursor.getString(1));
                }
            }
        }
        return new ContactNames(names);
    }

    public Contact find(String phoneNumber) {
        String key = key(phoneNumber);
        // Never returns null: an unknown or digit-free number gives a Contact whose name is null.
        return new Contact(key == null ? null : names.get(key));
    }

    private static String key(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        // Trace: "+31 20 123 4567" gives "31201234567", whose last nine digits are "201234567";
        // "020 1234567" gives "0201234567" and the same nine; "112" stays "112". A string with no
        // digits has no key and so never matches.
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }

    /**
     * A number's contact; the name is null when the number is not in the contacts.
     */
    public static class Contact {

        private final String displayName;

        Contact(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
