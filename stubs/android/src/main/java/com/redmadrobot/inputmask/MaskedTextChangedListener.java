/*
 * Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener (input-mask library), which is not
 * served. Written here from the calls in the app; it is not the vendor's code.
 * A format such as "+7([000]) [000]-[00]-[00]" is read so: each character inside brackets is a place
 * for one digit, every other character is a literal that is inserted into the text by itself.
 */
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    private final EditText field;
    private final StringBuilder maskCharacters = new StringBuilder();
    private final StringBuilder digitPlaces = new StringBuilder();
    private final String leadingLiterals;
    private boolean formatting = false;

    public MaskedTextChangedListener(String format, EditText field) {
        this.field = field;
        boolean insideBrackets = false;
        for (char character : format.toCharArray()) {
            if (character == '[') {
                insideBrackets = true;
            } else if (character == ']') {
                insideBrackets = false;
            } else {
                maskCharacters.append(character);
                digitPlaces.append(insideBrackets ? '1' : '0');
            }
        }
        int firstDigitPlace = digitPlaces.indexOf("1");
        leadingLiterals = maskCharacters.substring(0, firstDigitPlace < 0 ? maskCharacters.length() : firstDigitPlace);
    }

    /** Lays the typed text into the mask; literals are added only while typed text remains. */
    private String apply(String text) {
        StringBuilder result = new StringBuilder();
        int position = 0;
        for (int index = 0; index < maskCharacters.length() && position < text.length(); index++) {
            char maskCharacter = maskCharacters.charAt(index);
            if (digitPlaces.charAt(index) == '0') {
                result.append(maskCharacter);
                if (text.charAt(position) == maskCharacter) position++;
            } else {
                while (position < text.length() && !Character.isDigit(text.charAt(position))) position++;
                if (position == text.length()) break;
                result.append(text.charAt(position++));
            }
        }
        return result.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) return;
        String formatted = apply(editable.toString());
        if (!formatted.contentEquals(editable)) {
            formatting = true;
            editable.replace(0, editable.length(), formatted);
            formatting = false;
            field.setSelection(editable.length());
        }
    }

    /** On focus an empty field gets the literals in front of the first digit; on leaving, a field
     *  holding only those literals is emptied again. */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String text = field.getText().toString();
        if (hasFocus && text.isEmpty()) {
            field.setText(leadingLiterals);
            field.setSelection(field.getText().length());
        } else if (!hasFocus && text.equals(leadingLiterals)) {
            field.setText("");
        }
    }
}
