/*
 * Drives a two-step rating dialog from the star count stored in AppState.rating. On the first
 * click, a rating of 4 or 5 sets AppState.ratingConfirmed and switches the dialog to a thank-you
 * state, while lower ratings dismiss it with a toast. A click after confirmation records a prompt
 * time of -1. For a high rating it then marks the app as rated and opens its store page; otherwise
 * it shows the toast. Either way the dialog is dismissed.
 */
package app.widget.ui;

import androidx.appcompat.app.AppCompatDialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.simplequotewidget.mainApp;

import state.AppState;

/**
 * Keeps the dialog's views and texts so one handler can both relayout the dialog and finish the
 * flow.
 */
public final class RateDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final String message;
    public final AppCompatDialog dialog;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View contentView;
    public final Button laterButton;
    public final TextView thankYouView;
    public final ImageView thankYouImage;
    public final String thankYouText;
    public final AppCompatButton rateActionButton;
    public final String rateText;
    public final Button skipButton;
    public final String skipText;

    public RateDialogListener(Activity activity,
                       String message,
                       AppCompatDialog dialog,
                       TextView titleView,
                       TextView subtitleView,
                       View contentView,
                       Button laterButton,
                       TextView thankYouView,
                       ImageView thankYouImage,
                       String thankYouText,
                       AppCompatButton rateActionButton,
                       String rateText,
                       Button skipButton,
                       String skipText) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentView = contentView;
        this.laterButton = laterButton;
        this.thankYouView = thankYouView;
        this.thankYouImage = thankYouImage;
        this.thankYouText = thankYouText;
        this.rateActionButton = rateActionButton;
        this.rateText = rateText;
        this.skipButton = skipButton;
        this.skipText = skipText;
    }

    @Override
    public void onClick(View view) {
        // The flag is static and nothing here clears it, so once set, every click takes this
        // finishing branch.
        if (AppState.ratingConfirmed) {
            // Thank-you step already shown
            AppState.savePromptTime(activity, -1);

            // Only 4 or 5 stars lead to the store; anything lower just shows the message.
            if (AppState.rating >= 4) {
                // Mark as rated in preferences
                mainApp.preferences.edit().putBoolean("rated", true).commit();

                // Open Play Store
                final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                // The market: scheme opens this app's listing by package name and needs an
                // installed app that handles it.
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without a store app the flow still reaches the dismiss below.
                    Toast.makeText(activity, " unable to find google play app", Toast.LENGTH_LONG).show();
                }
            } else {
                // Low rating
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            dialog.dismiss();

        } else {
            // Rating not confirmed yet
            if (AppState.rating >= 4) {
                // Set first so the next click on this button takes the finishing branch.
                AppState.ratingConfirmed = true;

                // Hides the prompt, its content and the later button, leaving the thank-you text,
                // image and relabelled buttons.
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                laterButton.setVisibility(View.GONE);

                thankYouView.setVisibility(View.VISIBLE);
                thankYouImage.setVisibility(View.VISIBLE);
                thankYouView.setText(thankYouText);

                rateActionButton.setText(rateText);
                skipButton.setText(skipText);
            } else {
                // Low rating
                dialog.dismiss();
                // The toast uses the activity as context, so it still appears after the dialog is
                // gone.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
