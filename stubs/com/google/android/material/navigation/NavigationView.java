// Stand-in for com.google.android.material.navigation.NavigationView (Material Components), written for this project: only the members its code calls.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import a1.d_2;

/** The drawer panel: a frame holding the drawer's content, which takes the touches made on it. */
public class NavigationView extends FrameLayout {

    // Kept for the items' selection; the project's drawer declares no items.
    private d_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touches on the open drawer must not reach the screen below it.
        setClickable(true);
    }

    public void setNavigationItemSelectedListener(d_2 listener) {
        this.listener = listener;
    }
}
