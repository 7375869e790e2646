/*
 * Static helpers shared by the screens. The rate dialog is built from a layout and wired to
 * listener objects that hold its views. The store and share actions fire intents for the running
 * package. The two bitmap builders look up the widget's current quote and render its text or its
 * author through one drawing routine that uses the widget's style settings. Nothing is kept
 * between calls, so every bitmap is drawn fresh.
 */
package helpers;

import androidx.appcompat.app.AppCompatDialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.widget.Quote;
import app.widget.WidgetSettings;
import app.widget.ui.DialogDismissListener;
import app.widget.ui.RateDialogListener;
import app.widget.ui.RatingStarListener;
import app.widget.ui.TypefaceCache;

import com.draletro.simplequotewidget.R;

/**
 * App-wide actions: the rate dialog, the store and share intents, and the widget text bitmaps.
 */
public abstract class AppActions {

    public static void showRateDialog(Activity activity) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.setContentView(R.layout.dialog_rate);
        ImageButton[] stars = {
                dialog.findViewById(R.id.star1), dialog.findViewById(R.id.star2), dialog.findViewById(R.id.star3),
                dialog.findViewById(R.id.star4), dialog.findViewById(R.id.star5)
        };
        AppCompatButton rateButton = dialog.findViewById(R.id.btnRate);
        Button laterButton = dialog.findViewById(R.id.btnLater);
        Button skipButton = dialog.findViewById(R.id.btnSkip);
        TextView thankYouView = dialog.findViewById(R.id.rateThankYou);
        ImageView thankYouImage = dialog.findViewById(R.id.rateThankYouImage);
        for (ImageButton star : stars) {
            // Every star's listener holds the same star array and rate button, so one click can
            // update all five stars and the button label.
            star.setOnClickListener(new RatingStarListener(stars, rateButton, "Rate"));
        }
        // Enabled by the first star picked.
        rateButton.setEnabled(false);
        // The rate listener gets every view and label it needs to switch the dialog into its
        // thank-you stage without looking them up again.
        rateButton.setOnClickListener(new RateDialogListener(activity, "Thanks for your feedback", dialog,
                dialog.findViewById(R.id.rateTitle), dialog.findViewById(R.id.rateSubtitle), dialog.findViewById(R.id.rateStars),
                laterButton, thankYouView, thankYouImage, "Thank you! Would you rate us on Google Play?",
                rateButton, "Rate on Google Play", skipButton, "No, thanks"));
        // Later and skip both close the dialog; they differ only in the second argument.
        laterButton.setOnClickListener(new DialogDismissListener(dialog, 0));
        skipButton.setOnClickListener(new DialogDismissListener(dialog, 1));
        // The thank-you views start hidden until the rate listener reveals them.
        thankYouView.setVisibility(View.GONE);
        thankYouImage.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * The market scheme needs a store app; without one a toast is shown.
     */
    public static void openStorePage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // The message text, leading space included, is what HomeJobsTest asserts.
            Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The web store link is built from the running package name, so it follows whatever id the
        // app is installed under.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static Bitmap createQuoteBitmap(Context context, WidgetSettings settings, int width) {
        // If the current quote id no longer matches a row, for example after a delete, an empty
        // string is drawn instead of failing.
        Quote quote = Quote.findById(context, settings.currentQuoteId);
        return drawText(context, settings, width, quote != null ? quote.text : "");
    }

    public static Bitmap createAuthorBitmap(Context context, WidgetSettings settings, int width) {
        Quote quote = Quote.findById(context, settings.currentQuoteId);
        return drawText(context, settings, width, quote != null ? quote.author : "");
    }

    /**
     * Draws text in the settings' font, size, colour, alignment, shadow and stroke, as wide as
     * width and as high as the laid-out text.
     */
    private static Bitmap drawText(Context context, WidgetSettings settings, int width, String text) {
        String[] fonts = context.getResources().getStringArray(R.array.fonts);
        float density = context.getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // fontIndex is clamped into the fonts array. With 5 fonts, index 7 becomes 4 and -1
        // becomes 0, so a stale stored index never throws.
        paint.setTypeface(TypefaceCache.loadTypeface(context, fonts[Math.max(0, Math.min(settings.fontIndex, fonts.length - 1))]));
        // textsize is in dp. For example, 14 at density 2.0 gives a 28 px paint.
        paint.setTextSize(settings.textsize * density);
        // 0 left, 1 center, 2 right
        Layout.Alignment alignment = settings.alignment == 1 ? Layout.Alignment.ALIGN_CENTER
                : settings.alignment == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        // The layout wraps at width with no extra line spacing, and its height sets the bitmap
        // height.
        StaticLayout layout = new StaticLayout(text, paint, width, alignment, 1.0F, 0.0F, false);
        // Height is kept at least 1 because createBitmap rejects a zero height.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The stroke pass is drawn first, under the fill.
        if (settings.isStrokeEnable == 1) {
            // The outline is drawn 2 dp wide in strokeColor, then the style goes back to FILL for
            // the main pass.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(settings.strokeColor);
            layout.draw(canvas);
            paint.setStyle(Paint.Style.FILL);
        }
        if (settings.isShadowEnable == 1) {
            // The shadow is set after the stroke pass, so it applies only to the filled text.
            paint.setShadowLayer(settings.shadowRadious, settings.shadowX, settings.shadowY, settings.shadowColor);
        }
        paint.setColor(settings.textColor);
        // The same layout is drawn again. The layout draws with the paint it was built with, so
        // the colour, style and shadow changes above take effect.
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Shows a picked colour on its picker button.
     */
    public static void applyColor(ImageView button, int color) {
        button.setColorFilter(color);
    }
}
