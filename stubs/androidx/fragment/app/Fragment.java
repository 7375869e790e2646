// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment), written for this project: only the members its code calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/** A page of a screen: a FragmentManager attaches it to its activity and makes its view. */
public class Fragment {

    private Bundle mArguments;
    AppCompatActivity host;
    View view;

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    /** The activity this fragment is attached to, or null before it is. */
    public AppCompatActivity getActivity() {
        return host;
    }

    /** The host activity's resources. */
    public Resources getResources() {
        return host.getResources();
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Creates the fragment's view; none by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The view made by onCreateView, or null. */
    public View getView() {
        return view;
    }
}
