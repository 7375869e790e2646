// Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX DrawerLayout), written for this project: only the members its code calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose child with a start (or end) layout_gravity is a drawer. The drawer is hidden at
 * start; opening shows it over the content, closing hides it, and the listener hears both.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
        void onDrawerOpened(View drawerView);
        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (horizontalGravity(child) != 0) child.setVisibility(GONE);
    }

    /** The absolute left/right gravity of a drawer child, 0 for a content child. */
    private int horizontalGravity(View child) {
        if (!(child.getLayoutParams() instanceof FrameLayout.LayoutParams)) return 0;
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == -1) return 0;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }

    /** The drawer child on the given side (Gravity.START, LEFT, ...), or null. */
    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontalGravity(child) == wanted) return child;
        }
        return null;
    }

    /** Whether the drawer view is open (shown). */
    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public void openDrawer(int gravity) {
        show(gravity, true);
    }

    public void closeDrawer(int gravity) {
        show(gravity, false);
    }

    private void show(int gravity, boolean open) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null || isDrawerOpen(drawer) == open) return;
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) drawer.bringToFront();
        if (listener == null) return;
        listener.onDrawerSlide(drawer, open ? 1f : 0f);
        if (open) listener.onDrawerOpened(drawer);
        else listener.onDrawerClosed(drawer);
    }

    /** A touch outside the open start drawer closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View drawer = findDrawerWithGravity(Gravity.START);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && drawer != null && isDrawerOpen(drawer)
                && (event.getX() < drawer.getLeft() || event.getX() >= drawer.getRight())) {
            closeDrawer(Gravity.START);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
