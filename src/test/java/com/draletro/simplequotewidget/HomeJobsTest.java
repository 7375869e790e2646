/*
 * Robolectric tests of the home screen and the screens next to it. They cover the home cards'
 * targets with the share and store intents, the navigation drawer toggle, when the rate prompt
 * appears and how each rating path ends, the dark or light theme and up navigation on every
 * screen, and the asset fonts of text views. Each test drives real activities and reads the
 * results from shadows of the started activities, dialogs and toasts. reset clears the static
 * rating state and the typeface cache so state from earlier tests does not carry over.
 */
package com.draletro.simplequotewidget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.draletro.simplequotewidget.activities.CategoryListActivity;
import com.draletro.simplequotewidget.activities.HelpActivity;
import com.draletro.simplequotewidget.activities.MainActivity;
import com.draletro.simplequotewidget.activities.QuoteListActivity;
import com.draletro.simplequotewidget.activities.WidgetListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.widget.ui.TypefaceCache;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static final String STORE = "market://details?id=com.draletro.simplequotewidget";
    /**
     * Set by rateDialog so a test can check what the home screen started after the dialog closed.
     */
    private MainActivity home;

    @Before
    public void reset() {
        // Static state lives across tests in one process, so it is reset before each test.
        AppState.rating = 0;
        AppState.ratingConfirmed = false;
        // Cleared so typefaces cached by earlier tests are not the instances compared.
        TypefaceCache.typefaceCache.clear();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, resume and visible, so the layout is inflated and clickable.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets posted click work run before the next started activity is read; the result
        // is null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsOpenScreensShareAndStorePage() {
        MainActivity home = start(MainActivity.class);
        assertEquals(WidgetListActivity.class.getName(), click(home, R.id.crdQuotes).getComponent().getClassName());
        assertEquals(CategoryListActivity.class.getName(), click(home, R.id.crdCats).getComponent().getClassName());
        Intent help = click(home, R.id.crdHelp);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the very intent the card fired, which shows that intent
        // opens a working screen.
        TextView text = Robolectric.buildActivity(HelpActivity.class, help).setup().get().findViewById(R.id.helpText);
        assertTrue(text.isShown() && text.getText().toString().startsWith("How to place a quote widget"));

        Intent chooser = click(home, R.id.crdShare);
        // Sharing goes through a chooser, so the real ACTION_SEND intent is the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.draletro.simplequotewidget", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent store = click(home, R.id.crdRate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void toolbarToggleOpensAndClosesDrawer() {
        MainActivity home = start(MainActivity.class);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        View drawer = home.findViewById(R.id.navigationview);
        // The toggle's arrow drawable tracks the drawer: progress is 0 when closed and 1 when
        // open.
        DrawerArrowDrawable icon = (DrawerArrowDrawable) toolbar.getNavigationIcon();
        assertFalse(drawer.isShown());
        assertEquals(0f, icon.getProgress(), 0f);
        ArrayList<View> buttons = new ArrayList<>();
        // The navigation button has no id, so it is found by its content description.
        toolbar.findViewsWithText(buttons, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        assertTrue(drawer.isShown());
        assertEquals(1f, icon.getProgress(), 0f);
        buttons.get(0).performClick();
        assertFalse(drawer.isShown());
        assertEquals(0f, icon.getProgress(), 0f);
        // Toggling the drawer must not close the activity.
        assertFalse(home.isFinishing());
    }

    @Test
    public void ratePromptEveryThirdStartUntilRatedOrNever() {
        // Starts 1 to 3 only count up. The 4th start shows the dialog and sets the counter back to
        // 1.
        for (int count = 1; count <= 3; count++) {
            start(MainActivity.class);
            assertEquals(count, mainApp.preferences.getInt("rateCounter", 0));
            assertNull(ShadowDialog.getLatestDialog());
        }
        start(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, mainApp.preferences.getInt("rateCounter", 0));

        for (String stop : new String[] {"rated", "neverSelected"}) {
            // With the counter at 3 the next start would prompt, but either stop flag keeps the
            // dialog away and leaves the counter unchanged.
            mainApp.preferences.edit().clear().putInt("rateCounter", 3).putBoolean(stop, true).commit();
            ShadowDialog.reset();
            start(MainActivity.class);
            assertEquals(3, mainApp.preferences.getInt("rateCounter", 0));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    private Dialog rateDialog() {
        // A counter of 3 makes this start show the prompt, as in the cycle above.
        mainApp.preferences.edit().putInt("rateCounter", 3).commit();
        home = start(MainActivity.class);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lowRatingClosesWithMessage() {
        Dialog dialog = rateDialog();
        Button rate = dialog.findViewById(R.id.btnRate);
        assertFalse(rate.isEnabled());
        // Picking star 3 marks stars 1 to 3 selected and 4 to 5 normal, enables the rate button
        // and puts "3/5" at the start of its label.
        dialog.findViewById(R.id.star3).performClick();
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int i = 0; i < 5; i++) {
            ImageButton star = dialog.findViewById(stars[i]);
            assertEquals(i < 3 ? R.drawable.rate_star_selected_material : R.drawable.rate_star_normal_material,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        assertTrue(rate.isEnabled());
        assertTrue(rate.getText().toString().startsWith("3/5"));
        // A 3-star rating closes the dialog at once with the feedback toast and leaves rated
        // unset.
        rate.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(mainApp.preferences.getBoolean("rated", false));
    }

    @Test
    public void highRatingThanksThenOpensStoreOrToast() {
        Dialog dialog = rateDialog();
        dialog.findViewById(R.id.star5).performClick();
        Button rate = dialog.findViewById(R.id.btnRate);
        // With 5 stars, the first click keeps the dialog open and swaps the stars for the
        // thank-you view. The second click closes it, sets rated and opens the store page.
        rate.performClick();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.rateThankYou).isShown());
        assertFalse(dialog.findViewById(R.id.rateStars).isShown());
        rate.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(mainApp.preferences.getBoolean("rated", false));
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());

        // checkActivities(true) makes starting an activity that no app resolves throw
        // ActivityNotFoundException, so openStorePage falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The confirmation flag and rated are both cleared so the dialog can appear again.
        AppState.ratingConfirmed = false;
        mainApp.preferences.edit().remove("rated").commit();
        dialog = rateDialog();
        // The rate card finds no store app either, which gives toast 1.
        home.findViewById(R.id.crdRate).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // Four stars still take the two-click path, so the second rate click tries the store and
        // gives toast 2.
        dialog.findViewById(R.id.star4).performClick();
        dialog.findViewById(R.id.btnRate).performClick();
        dialog.findViewById(R.id.btnRate).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(" unable to find google play app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterAndSkipCloseTheDialog() {
        for (int button : new int[] {R.id.btnLater, R.id.btnSkip}) {
            Dialog dialog = rateDialog();
            // Later and skip both just close the dialog; each gets a fresh dialog from rateDialog.
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void screensAreDarkUnlessStoredLightWithStatusBarAndUp() {
        for (boolean dark : new boolean[] {true, false}) {
            mainApp.preferences.edit().putBoolean("isDarkTheme", dark).commit();
            for (Class<? extends Activity> screen : new Class[] {MainActivity.class, HelpActivity.class, WidgetListActivity.class,
                    CategoryListActivity.class, QuoteListActivity.class, TextWidgetConfigureActivity.class}) {
                // Each screen is started under the stored theme choice.
                Activity activity = start(screen);
                TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.isLightTheme});
                // The default passed is the wrong answer, so the test fails if a theme leaves
                // isLightTheme undefined.
                assertEquals(screen.getSimpleName(), !dark, a.getBoolean(0, dark));
                a.recycle();
                // Every screen colours the status bar colorPrimaryDark in both themes.
                assertEquals(activity.getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
            }
        }
        for (Class<? extends Activity> screen : new Class[] {HelpActivity.class, WidgetListActivity.class}) {
            Activity activity = start(screen);
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            // The toolbar must be the action bar, so it shows the activity title.
            assertEquals(activity.getTitle(), toolbar.getTitle());
            ArrayList<View> up = new ArrayList<>();
            toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // Up must finish the activity; HelpActivity does this by routing up to onBackPressed.
            up.get(0).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void fontTextViewsDrawWithAssetFonts() {
        MainActivity home = start(MainActivity.class);
        // The first child of the quotes card and the first child of the drawer view are the text
        // views checked.
        TextView card = (TextView) ((android.view.ViewGroup) home.findViewById(R.id.crdQuotes)).getChildAt(0);
        TextView header = (TextView) ((android.view.ViewGroup) home.findViewById(R.id.navigationview)).getChildAt(0);
        TextView help = start(HelpActivity.class).findViewById(R.id.helpText);
        String[] fonts = {"antonio_bold.ttf", "caviar_dreams_bold.ttf", "antonio_regular.ttf"};
        TextView[] views = {card, header, help};
        for (int i = 0; i < 3; i++) {
            // loadTypeface must return the same cached instance each view already uses, so
            // assertSame shows the views load these asset fonts through the cache.
            Typeface font = TypefaceCache.loadTypeface(home, fonts[i]);
            assertNotNull(font);
            assertSame(font, views[i].getTypeface());
        }
    }
}
