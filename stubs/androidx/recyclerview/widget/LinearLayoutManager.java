// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView), written for this project: only the members its code calls.
package androidx.recyclerview.widget;

import android.widget.LinearLayout;

/** Rows one after another, vertically or horizontally. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public LinearLayoutManager(int orientation) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
