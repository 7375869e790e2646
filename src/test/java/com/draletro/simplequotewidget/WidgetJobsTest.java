/*
 * Robolectric tests for the home-screen widgets: the configure screen with its style and shadow
 * pages, the stored settings row, drawing by QuoteWidget and SmallTextWidget, taps on a placed
 * widget, and the widget list. place creates a widget through the shadow widget manager. configure
 * opens the configure screen for that id and drains the main looper. save adds a Save click.
 * settings reads the stored row back, so asserts check what was persisted, not only what the
 * screen shows. deliver calls a provider's onReceive directly, and drag and release call a page
 * fragment's seek-bar listener directly. This drives the same paths the framework would without
 * real touches.
 */
package com.draletro.simplequotewidget;

import static android.appwidget.AppWidgetManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.draletro.simplequotewidget.activities.WidgetListActivity;
import com.draletro.simplequotewidget.data.QuoteContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.widget.WidgetSettings;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    @Test
    public void newWidgetConfigureShowsPagesAndSaveDraws() {
        int id = place(QuoteWidget.class);
        var a = configure(id).get();
        var ws = settings(id);
        // The five defaults are checked as one sum, 18 + 2 + 3 = 23, so only their total is fixed
        // by this assert.
        assertEquals(18 + 2 + 3, ws.textsize + ws.fontIndex + ws.isShowAuthor + ws.isBackTransparent + ws.isShadowEnable);
        assertTrue(text(a, R.id.textViewQuote).startsWith("Today you"));
        // The preview bitmap is drawn 640 pixels wide.
        assertEquals(640, preview(a).getWidth());
        View style = a.viewPager.getChildAt(0), shadow = a.viewPager.getChildAt(1);
        assertTrue(style.isShown() && style.getHeight() > 300);
        // Tab 1 is the shadow page. After the tab click and an idle, it must show at full height
        // and hide the style page.
        a.tabLayout.getChildAt(1).performClick();
        idle();
        assertTrue(shadow.isShown() && shadow.getHeight() > 300 && !style.isShown());

        click(a, R.id.buttonSave);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, 0));
        assertTrue(a.isFinishing());
        // Save returns OK with the widget id and draws a bitmap into the widget's quote image.
        assertNotNull(image(id, R.id.widgetQuote).getDrawable());
    }

    @Test
    public void configureLeftUnsavedOrWithoutIdKeepsNoRow() {
        // Opened without a widget id, the screen finishes at once.
        assertTrue(Robolectric.buildActivity(TextWidgetConfigureActivity.class).setup().get().isFinishing());
        int id = place(QuoteWidget.class);
        var left = configure(id);
        // Opening the screen for a new widget writes its row straight away.
        assertNotNull(settings(id));
        left.pause().stop().destroy();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left.get()).getResultCode());
        // Leaving without saving cancels and removes that row again.
        assertNull(settings(id));
        save(id);
        int row = settings(id).rowId;
        configure(id).pause().stop().destroy();
        // Once saved, a later unsaved visit keeps the same row rather than deleting or recreating
        // it.
        assertEquals(row, settings(id).rowId);
    }

    @Test
    public void rotatingWhileConfiguringANewWidgetKeepsItsEdits() {
        int id = place(QuoteWidget.class);
        var c = configure(id);
        click(c.get(), R.id.displayauthorToggle);
        // recreate() stands in for a rotation. The toggle's change must survive it both in the row
        // and on screen.
        c.recreate();
        idle();
        assertEquals(0, settings(id).isShowAuthor);
        assertEquals("NO", text(c.get(), R.id.authorTextToggle));
    }

    @Test
    public void randomQuoteIsStoredAndPreviewRedrawn() {
        var a = configure(place(QuoteWidget.class)).get();
        // With one quote left, a random pick is predictable.
        int next = onlyQuote();
        var before = preview(a);
        click(a, R.id.randomQuote);
        assertEquals(next, settings(a.appWidgetId).currentQuoteId);
        assertEquals("Be yourself.", text(a, R.id.textViewQuote));
        // Compares bitmap identity, so a redraw must produce a new bitmap object.
        assertNotSame(before, preview(a));
    }

    @Test
    public void stylePageStoresItsChoices() {
        int id = place(QuoteWidget.class);
        var a = configure(id).get();
        click(a, R.id.displayauthorToggle);
        click(a, R.id.backTransparentCardToggle);
        // One click on each toggle turns it off and sets its label to "NO".
        assertEquals("NONO", text(a, R.id.authorTextToggle) + text(a, R.id.backTransparentTextToggle));
        SeekBar bar = a.findViewById(R.id.textSizeSeekbar);
        drag(a, 0, bar, 30);
        assertEquals("30 30", settings(id).textsize + " " + text(a, R.id.displaytextsize));
        ((Spinner) a.findViewById(R.id.fontlistspinner)).setSelection(0);
        idle();
        var before = preview(a);
        click(a, R.id.textcolorButton);
        // Colours are chosen by clicking the swatch whose content description matches (see pick),
        // and are stored with full alpha.
        pick("#F44336");
        click(a, R.id.backgroundButton);
        pick("#3F51B5");

        var ws = settings(id);
        assertEquals(0, ws.isShowAuthor + ws.isBackTransparent + ws.fontIndex);
        assertEquals(0xFFF44336 + 0xFF3F51B5, ws.textColor + ws.backColor);
        ImageView button = a.findViewById(R.id.textcolorButton);
        // The text-colour button is tinted with the picked colour in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(0xFFF44336, PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
        assertNotSame(before, preview(a));
        assertEquals(0xFF3F51B5, ((ColorDrawable) a.previewImage.getBackground()).getColor());
        drag(a, 0, bar, 0);
        // Dragging to 0 pins the stored size and the bar position together: a size of 1 with
        // progress 1 gives 1 × 10 + 1 = 11.
        assertEquals(11, settings(id).textsize * 10 + bar.getProgress());
    }

    @Test
    public void shadowPageStoresItsChoices() {
        int id = place(QuoteWidget.class);
        var a = configure(id).get();
        a.tabLayout.getChildAt(1).performClick();
        // On the shadow page, one click turns the shadow off (0).
        click(a, R.id.shadowCardToggle);
        drag(a, 1, a.findViewById(R.id.shadowxSeekbar), 7);
        drag(a, 1, a.findViewById(R.id.shadowySeekbar), 9);
        click(a, R.id.backImageButton);
        pick("#4CAF50");

        var ws = settings(id);
        assertEquals("0 7 9 ff4caf50", ws.isShadowEnable + " " + ws.shadowX + " " + ws.shadowY + " " + Integer.toHexString(ws.shadowColor));
        assertEquals("NO9", text(a, R.id.shadowTextToggle) + text(a, R.id.shadowyvalue));
        // The activity's in-memory settings carry the same colour as the stored row.
        assertEquals(0xFF4CAF50, a.widgetSettings.shadowColor);
    }

    @Test
    public void releaseWithoutMoveKeepsStoredSizeAndShadow() {
        int id = place(QuoteWidget.class);
        var a = configure(id).get();
        drag(a, 0, a.findViewById(R.id.textSizeSeekbar), 26);
        drag(a, 1, a.findViewById(R.id.shadowxSeekbar), 7);
        drag(a, 1, a.findViewById(R.id.shadowySeekbar), 9);
        click(a, R.id.buttonSave);
        // A reopened screen starts from the saved values. A touch released without progress must
        // not overwrite them.
        a = configure(id).get();
        release(a, 0, a.findViewById(R.id.textSizeSeekbar));
        release(a, 1, a.findViewById(R.id.shadowxSeekbar));
        release(a, 1, a.findViewById(R.id.shadowySeekbar));
        var ws = settings(id);
        assertEquals("26 7 9 26", ws.textsize + " " + ws.shadowX + " " + ws.shadowY + " " + text(a, R.id.displaytextsize));
    }

    @Test
    public void widgetWhoseQuoteWasDeletedShowsEmptyTextAndStillConfigures() {
        int id = place(QuoteWidget.class);
        save(id);
        // Deletes the widget's current quote from the store while its settings row still points at
        // it.
        app.getContentResolver().delete(QuoteContentProvider.contentUri, "_id = ?", new String[] {"" + settings(id).currentQuoteId});
        View row = list().widgetRecycler.findViewHolderForAdapterPosition(0).itemView;
        // A missing quote shows as empty text in the list and in the preview, without failing.
        assertEquals("", text(row, R.id.widget_item_name));
        var a = configure(id).get();
        assertEquals("", text(a, R.id.textViewQuote));
        int next = onlyQuote();
        click(a, R.id.randomQuote);
        assertEquals(next, settings(id).currentQuoteId);
        click(a, R.id.buttonSave);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void widgetDrawsStoredStyleAndDeleteDropsIt() {
        // The second widget is placed but never configured, so it has no settings row.
        int id = place(QuoteWidget.class), unset = place(QuoteWidget.class);
        save(id);
        View w = shadowOf(manager).getViewFor(id);
        assertEquals(View.VISIBLE, w.findViewById(R.id.widgetAuthorName).getVisibility());
        // Saved defaults show the author over a transparent background (colour 0).
        assertEquals(0, ((ColorDrawable) w.getBackground()).getColor());

        var a = configure(id).get();
        // The toggles store their changes at once, so the update broadcast below draws them
        // without a save.
        click(a, R.id.displayauthorToggle);
        click(a, R.id.backTransparentCardToggle);
        deliver(new QuoteWidget(), ACTION_APPWIDGET_UPDATE, id, unset);
        assertEquals(View.GONE, w.findViewById(R.id.widgetAuthorName).getVisibility());
        // With transparency off, the background takes the stored back colour.
        assertEquals(0xFF004D40, ((ColorDrawable) w.getBackground()).getColor());
        // An update that includes an unconfigured id leaves that widget undrawn.
        assertNull(image(unset, R.id.widgetQuote).getDrawable());

        deliver(new QuoteWidget(), ACTION_APPWIDGET_DELETED, id);
        // The delete broadcast removes the widget's settings row.
        assertNull(settings(id));
    }

    @Test
    public void tapsShowNextQuoteAndOpenConfigure() throws Exception {
        int id = place(QuoteWidget.class);
        save(id);
        int next = onlyQuote();
        var before = image(id, R.id.widgetQuote).getDrawable();

        image(id, R.id.widgetQuote).performClick();
        // Tapping the quote image starts WidgetUpdateService, whose intent is replayed here.
        Intent tap = shadowOf(app).getNextStartedService();
        var service = Robolectric.buildService(WidgetUpdateService.class, tap).create().startCommand(0, 1).get();
        // The job runs on the service's thread and stops the service last.
        for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(50);
        // Fails if the job does not finish within 400 × 50 ms = 20 s.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(next, settings(id).currentQuoteId);
        assertNotSame(before, image(id, R.id.widgetQuote).getDrawable());

        // A tap on the author opens the configure screen for the same widget.
        image(id, R.id.widgetAuthorName).performClick();
        assertEquals(id, opened());
    }

    @Test
    public void widgetListShowsHelpOrConfiguredWidgets() {
        // The help card shows while no widget has a settings row.
        assertTrue(list().findViewById(R.id.crdHelp).isShown());
        int id = place(QuoteWidget.class);
        place(QuoteWidget.class);
        save(id);
        var list = list();
        assertFalse(list.findViewById(R.id.crdHelp).isShown());
        // Only the saved widget has a row, so there is no second item.
        assertNull(list.widgetRecycler.findViewHolderForAdapterPosition(1));
        View row = list.widgetRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Widget: " + id, text(row, R.id.widget_item_name_1));
        assertTrue(text(row, R.id.widget_item_name).startsWith("Today you"));
        row.performClick();
        assertEquals(id, opened());
    }

    @Test
    public void smallTextWidgetDrawsOpensAndDeletes() throws Exception {
        var small = new ComponentName(app, SmallTextWidget.class);
        // Flag 128 is PackageManager.GET_META_DATA. It ties the receiver to its widget info
        // resource.
        var meta = app.getPackageManager().getReceiverInfo(small, 128).metaData;
        assertEquals(R.xml.small_text_widget_info, meta.getInt(META_DATA_APPWIDGET_PROVIDER));
        int id = shadowOf(manager).createWidget(SmallTextWidget.class, R.layout.text_widget);
        save(id);
        deliver(new SmallTextWidget(), ACTION_APPWIDGET_UPDATE, id);
        assertNotNull(image(id, R.id.imgTextWidget).getDrawable());
        image(id, R.id.imgTextWidget).performClick();
        assertEquals(id, opened());
        deliver(new SmallTextWidget(), ACTION_APPWIDGET_DELETED, id);
        assertNull(settings(id));
    }

    private int place(Class<? extends AppWidgetProvider> provider) {
        // Every widget placed here uses the quote widget layout, whatever the provider.
        return shadowOf(manager).createWidget(provider, R.layout.quote_appwidget);
    }

    private ActivityController<TextWidgetConfigureActivity> configure(int id) {
        var intent = new Intent(ACTION_APPWIDGET_CONFIGURE).putExtra(EXTRA_APPWIDGET_ID, id);
        var c = Robolectric.buildActivity(TextWidgetConfigureActivity.class, intent).setup();
        // Lets the page setup posted during creation run before the caller looks at the screen.
        idle();
        return c;
    }

    private void save(int id) {
        click(configure(id).get(), R.id.buttonSave);
    }

    private WidgetListActivity list() {
        return Robolectric.buildActivity(WidgetListActivity.class).setup().get();
    }

    private void deliver(AppWidgetProvider provider, String action, int... ids) {
        // Sends both the id array and its first entry, so ids must not be empty.
        provider.onReceive(app, new Intent(action).putExtra(EXTRA_APPWIDGET_IDS, ids).putExtra(EXTRA_APPWIDGET_ID, ids[0]));
    }

    /** The only quote, so a random pick is this one. */
    private int onlyQuote() {
        // Inserts a fresh quote, reads its id from the returned URI, then deletes every row with
        // any other id.
        var v = new ContentValues();
        v.put("quotetext", "Be yourself.");
        v.put("author", "Oscar Wilde");
        int id = (int) ContentUris.parseId(app.getContentResolver().insert(QuoteContentProvider.contentUri, v));
        app.getContentResolver().delete(QuoteContentProvider.contentUri, "_id <> ?", new String[] {"" + id});
        return id;
    }

    private WidgetSettings settings(int id) {
        // Null when the widget has no settings row.
        return WidgetSettings.findByWidgetId(app, id);
    }

    private ImageView image(int widgetId, int viewId) {
        // The view the shadow manager rendered for that widget. The caller's id must name an
        // ImageView.
        return shadowOf(manager).getViewFor(widgetId).findViewById(viewId);
    }

    private int opened() {
        // Consumes the next started activity. It must be the configure screen, and the result is
        // its widget id, or 0 if absent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TextWidgetConfigureActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra(EXTRA_APPWIDGET_ID, 0);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Drains posted work so the click's effects are stored and drawn before asserts.
        idle();
    }

    private static String text(Object in, int id) {
        // Accepts either a row view or an activity as the place to search.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** A drag as the framework reports it: progress from the user, then release. */
    private static void drag(TextWidgetConfigureActivity a, int page, SeekBar bar, int progress) {
        // Page 0 is the style fragment and page 1 the shadow fragment. Each fragment is itself the
        // seek-bar listener.
        Object f = a.getSupportFragmentManager().mFragmentStore.getFragments().get(page);
        ((SeekBar.OnSeekBarChangeListener) f).onProgressChanged(bar, progress, true);
        release(a, page, bar);
    }

    /** A touch released where it began: no progress from the user. */
    private static void release(TextWidgetConfigureActivity a, int page, SeekBar bar) {
        Object f = a.getSupportFragmentManager().mFragmentStore.getFragments().get(page);
        ((SeekBar.OnSeekBarChangeListener) f).onStopTrackingTouch(bar);
        idle();
    }

    private static void pick(String colour) {
        var found = new ArrayList<View>();
        // Flag 2 searches content descriptions, so the swatch's description must equal the colour
        // string. The first match is clicked, and the call fails if there is none.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewsWithText(found, colour, 2);
        found.get(0).performClick();
        idle();
    }

    private static Bitmap preview(TextWidgetConfigureActivity a) {
        // Returns the bitmap now in the preview. Tests compare these by identity to detect a
        // redraw.
        return ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap();
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
