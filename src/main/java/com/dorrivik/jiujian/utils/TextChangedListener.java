package com.dorrivik.jiujian.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangedListener {

    /**
     * Keeps only letters and digits in a password field: anything else typed or pasted is taken
     * out again at once.
     */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                String clean = text.replaceAll("[^A-Za-z0-9]", "");
                if (!clean.equals(text)) {
                    editText.setText(clean);
                    editText.setSelection(clean.length());
                }
            }
        });
    }
}
