/*
 * An AppCompatEditText with only the XML inflation constructor and no added behaviour.
 */
package com.fenlerex.thbao.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field (used for passwords).
 */
public class EditTextView extends AppCompatEditText {

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
