/*
 * Runs delayed work for the rating dialog, chosen by index. Index 0 plays the staggered star
 * animation. Any other index sends through MessageSender, shows a toast, stores HaveJumpedToStore
 * as true in the shared preferences and closes the dialog.
 */
package app.rating;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.lorlavik.smart.qrcode.R;

import app.messaging.MessageSender;

public final class RatePromptRunnable implements Runnable {

    public final int index;
    public final RatingDialog dialog;

    public RatePromptRunnable(RatingDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.index) {

            case 0:
                // Each star starts 135 ms after the one before it, so the five start at 0, 135,
                // 270, 405 and 540 ms.
                RatingDialog.animateStar(this.dialog.star1, 0L);
                RatingDialog.animateStar(this.dialog.star2, 135L);
                RatingDialog.animateStar(this.dialog.star3, 270L);
                RatingDialog.animateStar(this.dialog.star4, 405L);
                RatingDialog.animateStar(this.dialog.star5, 540L);

                break;

            default:

                MessageSender.send(this.dialog.getContext());

                Toast.makeText(
                        this.dialog.getContext().getApplicationContext(),
                        R.string.en,
                        Toast.LENGTH_LONG
                ).show();

                // The flag is written only when the preferences holder exists; the send, the toast
                // and the dismiss run either way.
                if (this.dialog.ratePrefs != null) {
                    SharedPreferences preferences = (SharedPreferences) this.dialog.ratePrefs.target;

                    String KEY_HAVE_JUMPED_TO_STORE = "HaveJumpedToStore";
                    preferences.edit().putBoolean(KEY_HAVE_JUMPED_TO_STORE, true).apply();
                }

                this.dialog.dismiss();

                break;

        }
    }

}
