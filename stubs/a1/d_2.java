// Stand-in for a1.d_2, the shortened name of NavigationView.OnNavigationItemSelectedListener (Material Components), written for this project: the project declares and calls nothing on it.
package a1;

/** Marks a listener for the navigation drawer's items. */
public interface d_2 {
}
