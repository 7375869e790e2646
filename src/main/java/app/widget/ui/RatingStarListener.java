/*
 * Handles a click on any rating star by filling stars up to the clicked one, enabling the rate
 * button with a score label and storing the score in AppState.rating.
 */
package app.widget.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.simplequotewidget.R;

import state.AppState;

public final class RatingStarListener implements View.OnClickListener {
    public final ImageButton[] stars;
    public final AppCompatButton rateButton;
    public final String ratingText;

    public RatingStarListener(ImageButton[] stars, AppCompatButton rateButton, String ratingText) {
        this.stars = stars;
        this.rateButton = rateButton;
        this.ratingText = ratingText;
    }

    @Override
    public void onClick(View view) {
        // Stays -1 when no star's id matches; the code below still enables the button, shows "0/5"
        // and stores 0.
        int ratingIndex = -1;

        // Find which star was clicked
        for (int i = 0; i < stars.length; i++) {
            if (stars[i].getId() == view.getId()) {
                ratingIndex = i;
                break;
            }
        }

        // Example: clicking the third star gives index 2, so stars 0 to 2 are filled, 3 and 4
        // emptied, and 3 is stored.
        if (ratingIndex != -1) {
            // Fill selected stars
            for (int i = 0; i <= ratingIndex; i++) {
                stars[i].setImageResource(R.drawable.rate_star_selected_material);
            }

            // Unfill remaining stars
            for (int i = ratingIndex + 1; i < stars.length; i++) {
                stars[i].setImageResource(R.drawable.rate_star_normal_material);
            }
        }

        // Enable rate button
        rateButton.setEnabled(true);

        // Update button text
        rateButton.setText((ratingIndex + 1) + "/5\n" + ratingText);

        // Store rating in AppState
        AppState.rating = ratingIndex + 1;
    }
}
