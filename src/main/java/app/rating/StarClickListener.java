/*
 * Handles taps on stars one to four. The listener's index picks the rating, which is stored on the
 * dialog, and all five star images are redrawn so that stars up to the rating show filledStar and
 * the rest show emptyStar. The dialog reads that rating later, when the user submits or presses
 * back.
 */
package app.rating;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class StarClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final int index;
    public final Drawable filledStar;
    public final Drawable emptyStar;

    public StarClickListener(RatingDialog ratingDialog, Drawable filledDrawable, Drawable emptyDrawable, int index) {
        this.index = index;
        this.dialog = ratingDialog;
        this.filledStar = filledDrawable;
        this.emptyStar = emptyDrawable;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0, 1 and 2 give ratings 1, 2 and 3, and any other index falls to default and
        // gives 4. Example: index 2 sets rating 3, fills stars one to three and empties stars four
        // and five.
        switch (this.index) {
            case 0:
                this.dialog.rating = 1;

                // Every case sets all five images, so picking a lower star after a higher one
                // clears the stars above it.
                this.dialog.star1.setImageDrawable(this.filledStar);
                this.dialog.star2.setImageDrawable(this.emptyStar);
                this.dialog.star3.setImageDrawable(this.emptyStar);
                this.dialog.star4.setImageDrawable(this.emptyStar);
                this.dialog.star5.setImageDrawable(this.emptyStar);
                break;

            case 1:
                this.dialog.rating = 2;

                this.dialog.star1.setImageDrawable(this.filledStar);
                this.dialog.star2.setImageDrawable(this.filledStar);
                this.dialog.star3.setImageDrawable(this.emptyStar);
                this.dialog.star4.setImageDrawable(this.emptyStar);
                this.dialog.star5.setImageDrawable(this.emptyStar);
                break;

            case 2:
                this.dialog.rating = 3;

                this.dialog.star1.setImageDrawable(this.filledStar);
                this.dialog.star2.setImageDrawable(this.filledStar);
                this.dialog.star3.setImageDrawable(this.filledStar);
                this.dialog.star4.setImageDrawable(this.emptyStar);
                this.dialog.star5.setImageDrawable(this.emptyStar);
                break;

            default:
                this.dialog.rating = 4;

                this.dialog.star1.setImageDrawable(this.filledStar);
                this.dialog.star2.setImageDrawable(this.filledStar);
                this.dialog.star3.setImageDrawable(this.filledStar);
                this.dialog.star4.setImageDrawable(this.filledStar);
                this.dialog.star5.setImageDrawable(this.emptyStar);
                break;
        }
    }

}
