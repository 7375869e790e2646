// Stand-in for com.google.android.material.navigation.NavigationView (Material Components), written for this project: only the members its code calls.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The drawer panel: a frame holding the drawer's content, which takes the touches made on it. */
public class NavigationView extends FrameLayout {

    /** Hears the drawer's item picks; the project declares and calls nothing on it. */
    public interface OnNavigationItemSelectedListener {
    }

    // Kept for the items' selection; the project's drawer declares no items.
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touches on the open drawer must not reach the screen below it.
        setClickable(true);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
