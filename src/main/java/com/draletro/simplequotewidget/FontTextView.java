/*
 * Text view that, when created with XML attributes, replaces its typeface with the
 * antonio_regular.ttf asset loaded through TypefaceCache.
 */
package com.draletro.simplequotewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.ui.TypefaceCache;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(TypefaceCache.loadTypeface(context, "antonio_regular.ttf"));
    }
}
