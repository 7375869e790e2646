// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment), written for this project: only the members its code calls.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

/** The fragments of one activity. */
public class FragmentManager {

    /** The fragments added so far, in order. */
    public static class FragmentStore {
        private final List<Fragment> fragments = new ArrayList<>();

        public List<Fragment> getFragments() {
            return new ArrayList<>(fragments);
        }
    }

    public final FragmentStore mFragmentStore = new FragmentStore();
    private final AppCompatActivity activity;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Attaches the fragment to the activity and creates its view for the container (not added to
     * it): onAttach(activity), onCreate(null), then onCreateView(inflater, container, null). Returns the view.
     */
    public View add(Fragment fragment, ViewGroup container) {
        fragment.host = activity;
        mFragmentStore.fragments.add(fragment);
        fragment.onAttach(activity);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        return fragment.view;
    }
}
