/*
 * Text view that, when created with XML attributes, replaces its typeface with the
 * caviar_dreams_bold.ttf asset loaded through TypefaceCache.
 */
package com.draletro.simplequotewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.ui.TypefaceCache;

public class CaviarFontTextView extends AppCompatTextView {
    public CaviarFontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(TypefaceCache.loadTypeface(context, "caviar_dreams_bold.ttf"));
    }
}
