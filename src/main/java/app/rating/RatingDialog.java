/*
 * Shows a five-star rating prompt whose two texts embed the app name. onCreate inflates the
 * layout, finds the stars and buttons, attaches click listeners, and 375 ms later posts a runnable
 * that pulses the stars in turn. The chosen rating lives in the public rating field: star
 * listeners write it, and RateClickListener and onBackPressed read it. A rating of 0 means no star
 * is chosen, and while it is 0, pressing back animates the dialog instead of closing it.
 */
package app.rating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavik.smart.qrcode.R;

import about.MultiActionClickListener;

import androidx.core.content.res.ResourcesCompat;

import app.dialog.BaseDialog;

import app.push.PushBundleHandler;

public final class RatingDialog extends BaseDialog {
    /**
     * Count of filled stars; it starts at 0, and StarClickListener sets it to a value from 1 to 4.
     */
    public int rating;

    /**
     * RatePromptRunnable unwraps its target as SharedPreferences and checks the holder for null
     * before using it.
     */
    public PushBundleHandler ratePrefs;

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public View container;


    public RatingDialog(Context context) {
        super(context, 0);
        this.rating = 0;
        this.ratePrefs = PushBundleHandler.getInstance();
    }

    @Override
    public final void onBackPressed() {
        ValueAnimator valueAnimator;
        int i = this.rating;
        int modifiedDurationInMs;
        // With no star picked, back runs the same 918 ms animation as the submit button and
        // returns without closing; any positive rating falls through to the normal close.
        if (i <= 0) {
            // no star chosen yet: pulse the dialog instead of closing it
            valueAnimator = ValueAnimator.ofFloat(1.0f, 1.08f, 1.0f);
            modifiedDurationInMs = 918;
            valueAnimator.setDuration(modifiedDurationInMs);

            valueAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));

            valueAnimator.start();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ce);

        TextView textView = this.findViewById(R.id.jo);

        String text = this.getContext().getString(R.string.el,
                this.getContext().getString(R.string.app_name)
        );
        textView.setText(text);

        textView = this.findViewById(R.id.my);

        text = this.getContext().getString(R.string.ep,
                this.getContext().getString(R.string.app_name)
        );
        textView.setText(text);

        this.container = this.findViewById(R.id.lq);

        Resources resources = this.getContext().getResources();
        Drawable drawable = ResourcesCompat.getDrawable(
                resources, R.drawable.er, null);

        Resources resources1 = this.getContext().getResources();
        Drawable drawable2 = ResourcesCompat.getDrawable(
                resources1, R.drawable.eq, null);

        // The stars must be looked up before applyFeatures, which attaches listeners to these
        // fields.
        this.setViewIds();

        this.applyFeatures(drawable, drawable2);
    }

    private void setViewIds() {
        this.star1 = this.findViewById(R.id.ix);
        this.star2 = this.findViewById(R.id.nn);
        this.star3 = this.findViewById(R.id.n0);
        this.star4 = this.findViewById(R.id.g8);
        this.star5 = this.findViewById(R.id.g1);
    }

    private void applyFeatures(Drawable drawable, Drawable drawable2) {
        int index = 0;
        // Stars one to four share both drawables and get listener indices 0 to 3, which
        // StarClickListener maps to ratings 1 to 4; the fifth star gets a different listener that
        // receives only the first drawable.
        StarClickListener clickListener = new StarClickListener(
                this, drawable, drawable2, index);
        this.star1.setOnClickListener(clickListener);

        index = 1;
        clickListener = new StarClickListener(
                this, drawable, drawable2, index);
        this.star2.setOnClickListener(clickListener);

        index = 2;
        clickListener = new StarClickListener(
                this, drawable, drawable2, index);
        this.star3.setOnClickListener(clickListener);

        index = 3;
        clickListener = new StarClickListener(
                this, drawable, drawable2, index);
        this.star4.setOnClickListener(clickListener);

        MultiActionClickListener actionClickListener;
        actionClickListener = new MultiActionClickListener(1,
                this, drawable);
        this.star5.setOnClickListener(actionClickListener);

        Button button = this.findViewById(R.id.cd);

        button.setOnClickListener(new RateClickListener(this, 0));

        button = this.findViewById(R.id.gc);
        button.setOnClickListener(new RateClickListener(this, 1));

        // The staggered star animation is queued on the container view and begins 375 ms after the
        // listeners are attached.
        View view = this.container;
        RatePromptRunnable runnable = new RatePromptRunnable(this, 0);
        int delayInMs = 375;
        view.postDelayed(runnable, delayInMs);

    }

    /**
     * Animates a value from 1.0 up to 1.16 and back over 916 ms, starting after startDelay
     * milliseconds, and passes each value to an AnimationUpdateListener built with the star and
     * argument 1.
     */
    public static void animateStar(ImageView imageView, long startDelay) {
        ValueAnimator valueAnimator;
        valueAnimator = ValueAnimator.ofFloat(1.0f, 1.16f, 1.0f);

        int duration = 916;
        valueAnimator.setDuration(duration);

        valueAnimator.addUpdateListener(
                new AnimationUpdateListener(imageView, 1));
        valueAnimator.setStartDelay(startDelay);

        valueAnimator.start();
    }
}
