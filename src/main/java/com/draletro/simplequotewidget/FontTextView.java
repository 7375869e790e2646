package com.draletro.simplequotewidget;

import android.content.Context;
import android.util.AttributeSet;

import m.f0_2;

import app.widget.ui.TypefaceCache;

public class FontTextView extends f0_2 {
    public FontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs after the superclass constructor, so this typeface replaces any set during it.
        setTypeface(TypefaceCache.loadTypeface(context, "antonio_regular.ttf"));
    }
}
