/*
 * Handles the rating dialog's two buttons: index 0 closes the dialog at once, and any other index
 * submits the chosen rating. Submitting with no star chosen keeps the dialog open and animates it
 * instead. A rating from 1 to 4 shows a toast and then closes the dialog, while 5 or more closes
 * it with no toast.
 */
package app.rating;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Toast;

import com.lorlavik.smart.qrcode.R;

public final class RateClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public final int index;

    public RateClickListener(RatingDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ValueAnimator valueAnimator;
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                break;
        }

        int i = this.dialog.rating;

        int modifiedDurationInMs;
        if (i <= 0) {
            // no star chosen yet: pulse the dialog instead of closing it
            valueAnimator = ValueAnimator.ofFloat(1.0f, 1.08f, 1.0f);
            modifiedDurationInMs = 918;
            valueAnimator.setDuration(modifiedDurationInMs);

            valueAnimator.addUpdateListener(new AnimationUpdateListener(this.dialog, 0));

            valueAnimator.start();
        } else {
            // Example: rating 3 shows the toast and then dismisses; rating 5 only dismisses.
            if (i < 5) {
                Toast.makeText(this.dialog.getContext().getApplicationContext(), R.string.eo, Toast.LENGTH_LONG).show();
            }
            this.dialog.dismiss();
        }
    }
}
