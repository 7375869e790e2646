/*
 * Runs one launch of the app and reports what it shows. MainActivity is built from a launcher
 * intent. Then the queue of services the screen started is drained: each one is printed, and only
 * ImportQuoteService is run, with the launch waiting for its thread. Finally the laid-out window
 * is drawn into a bitmap, saved, and its visible texts printed. The import runs before the
 * drawing, so the screen capture reflects the stored quotes.
 */
package com.draletro.simplequotewidget;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.simplequotewidget.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

import app.widget.Quote;

/**
 * The app's start under Robolectric (not a test by name; run it with -Dtest=StartApp): the launcher
 * opens MainActivity, the host runs the services the screen started, and the screen is written to
 * target/home.png with its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Takes started intents until the queue is empty. Services other than the import are only
        // printed.
        for (Intent started; (started = app.getNextStartedService()) != null; ) {
            System.out.println("host starts service " + started.getComponent().getShortClassName() + " " + started.getAction());
            if (ImportQuoteService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(ImportQuoteService.class, started).create().startCommand(0, 1);
                // The import runs on its own thread: wait until the quote count stops changing.
                for (int last = -1, now; (now = Quote.getAllQuotes(activity).size()) != last; last = now) {
                    // Polls every 500 ms. The wait ends as soon as two readings in a row give the
                    // same count.
                    Thread.sleep(500);
                }
            }
        }
        System.out.println("quotes stored: " + Quote.getAllQuotes(activity).size());

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. The native graphics mode makes the drawing produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The stream fails if that directory has no
        // target folder.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass counts, so buttons and edit fields with text are printed too.
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth first, in child order, so the output follows the view tree from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
