/*
 * Runs one of a set of small deferred actions chosen by an integer type code, casting target and
 * argument to whatever classes that case expects. The cases show an input-error tip with a shake
 * animation, write history rows through the DAO, forward results to listeners, start loaders with
 * a Context, and broadcast a consent change. All three fields are final and set once in the
 * constructor. A type outside 9 to 20 makes run do nothing, and a wrong pairing of type and
 * objects fails with ClassCastException when run executes.
 */
package app.dispatch;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;


import app.ad.info.AdCacheEntry;
import app.ad.info.AdLoadListener;
import ads.loader.AdLoader;
import ads.banner.BannerAdLoader;
import com.lorlavik.qrcode.creator.OtherBarcodeGeneratorActivity;
import com.lorlavik.qrcode.sql.SQLData;
import com.lorlavik.smart.qrcode.R;
import consent.ump.PublisherConsent;
import d5.HistoryDao;
import barcodeinfo.BarcodeInfo;
import records.EntityRecord;
import records.EntityRecordDelete;
import init.pipeline.InitTask;
import app.loader.ResourceLoader;
import util.ResourceUtil;
import app.callback.ResultListener;
import util.DensityUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several small tasks, chosen by {@code type}, on {@code target} with {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The type selects the case in run, and that case gives target and argument their meaning, so
     * neither has one fixed class.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The caller must pair each type with objects of the classes its case casts to; for example,
     * type 11 needs a Context as target and a BarcodeInfo as argument.
     */
    public DispatchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 9:
                Exception e = (Exception) this.target;
                OtherBarcodeGeneratorActivity otherBarcodeGeneratorActivity = (OtherBarcodeGeneratorActivity) this.argument;
                // These checks throw at once if either object is null, before any view is touched.
                Intrinsics.checkNotNullParameter(e, "$e");
                Intrinsics.checkNotNullParameter(otherBarcodeGeneratorActivity, "this$0");
                // Only IllegalArgumentException gets the inline tip and shake; every other
                // exception falls through to the long toast at the end.
                if (e instanceof IllegalArgumentException) {
                    if (otherBarcodeGeneratorActivity.mQRCodeEmptyTip == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mQRCodeEmptyTip");
                        throw null;
                    } else if (otherBarcodeGeneratorActivity.mQRCodeEmptyTip.getVisibility() == View.VISIBLE) {
                        // When the tip is already showing, removing the pending hide callback lets
                        // the postDelayed below restart the full 1000 ms delay, so repeated errors
                        // keep the tip up.
                        otherBarcodeGeneratorActivity.mHandler.removeCallbacks(otherBarcodeGeneratorActivity.mPostRunnable);
                    } else if (otherBarcodeGeneratorActivity.mQRCodeEmptyTip == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mQRCodeEmptyTip");
                        throw null;
                    } else {
                        otherBarcodeGeneratorActivity.mQRCodeEmptyTip.setVisibility(View.VISIBLE);
                    }
                    // The posted runnable runs 1000 ms after the most recent error.
                    otherBarcodeGeneratorActivity.mHandler.postDelayed(otherBarcodeGeneratorActivity.mPostRunnable, 1000);
                    if (otherBarcodeGeneratorActivity.mTipIcon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTipIcon");
                        throw null;
                    } else {
                        otherBarcodeGeneratorActivity.mTipIcon.setImageDrawable(ResourceUtil.getDrawable(otherBarcodeGeneratorActivity, R.drawable.o8));
                        // Keyframes swing TRANSLATION_X between +6 dp and -6 dp at fractions 0,
                        // 0.2, 0.4, 0.6 and 0.8, then return to 0 at 1.0, so the view ends where
                        // it started.
                        PropertyValuesHolder ofKeyframe = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, new Keyframe[]{Keyframe.ofFloat(0.0f, DensityUtil.dpToPx(otherBarcodeGeneratorActivity, 6.0f)), Keyframe.ofFloat(0.2f, -DensityUtil.dpToPx(otherBarcodeGeneratorActivity, 6.0f)), Keyframe.ofFloat(0.4f, DensityUtil.dpToPx(otherBarcodeGeneratorActivity, 6.0f)), Keyframe.ofFloat(0.6f, -DensityUtil.dpToPx(otherBarcodeGeneratorActivity, 6.0f)), Keyframe.ofFloat(0.8f, DensityUtil.dpToPx(otherBarcodeGeneratorActivity, 6.0f)), Keyframe.ofFloat(1.0f, 0.0f)});
                        if (otherBarcodeGeneratorActivity.mContentTip == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContentTip");
                            throw null;
                        } else {
                            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(otherBarcodeGeneratorActivity.mContentTip, new PropertyValuesHolder[]{ofKeyframe});
                            Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(...)");
                            // A linear interpolator gives each of the five swings the same time:
                            // 375 ms over five 0.2 steps is 75 ms per swing.
                            ofPropertyValuesHolder.setInterpolator(new LinearInterpolator());
                            ofPropertyValuesHolder.setDuration(375).start();
                            return;
                        }
                    }
                }
                // Reached for any non-IllegalArgumentException error; it shows a fixed string
                // resource rather than the exception message.
                Toast.makeText(otherBarcodeGeneratorActivity, R.string.c4, Toast.LENGTH_LONG).show();
                return;
            case 10: {
                Context context = (Context) this.target;
                EntityRecord entityRecord = (EntityRecord) this.argument;
                HistoryDao dao = SQLData.getInstance(context).getHistoryDao();
                // Writes the row's marked column in its own transaction.
                dao.updateMarked(entityRecord);
                return;
            }
            case 11:
                // Inserts the BarcodeInfo as a new history row in the same database that cases 10,
                // 12 and 13 update or delete from.
                SQLData.getInstance((Context) this.target).getHistoryDao().insert((BarcodeInfo) this.argument);
                return;
            case 12: {
                Context context = (Context) this.target;
                List list = (List) this.argument;
                HistoryDao dao = SQLData.getInstance(context).getHistoryDao();
                // Deletes every listed row in one transaction; an empty list deletes nothing.
                dao.delete((List<BarcodeInfo>) list);
                return;
            }
            case 13: {
                Context context = (Context) this.target;
                EntityRecordDelete entityRecordDelete = (EntityRecordDelete) this.argument;
                HistoryDao dao = SQLData.getInstance(context).getHistoryDao();
                // Writes the row's note column in its own transaction.
                dao.updateNote(entityRecordDelete);
                return;
            }
            // Passes the cached ad entry straight to the listener; nothing here checks either
            // object for null.
            case 14:
                ((AdLoadListener) this.target).onAdLoaded((AdCacheEntry) this.argument);
                return;
            // Cases 15 to 18 each hand the Context to a different starter object and do no other
            // work.
            case 15:
                ((InitTask) this.target).start((Context) this.argument);
                return;
            case 16:
                ((BannerAdLoader) this.target).startLoading((Context) this.argument);
                return;
            case 17:
                ((ResourceLoader) this.target).load((Context) this.argument);
                return;
            case 18:
                ((AdLoader) this.target).loadAds((Context) this.argument);
                return;
            case 19:
                ResultListener resultListener = (ResultListener) this.target;
                List list2 = (List) this.argument;
                // Only the list is null-checked; a null listener would fail at the call below
                // instead.
                Intrinsics.checkNotNullParameter(list2, "$list");
                resultListener.onResults(list2);
                return;
            case 20:
                Context context2 = (Context) this.target;
                PublisherConsent publisherConsent = (PublisherConsent) this.argument;
                Intent intent = new Intent("action_consent_status_changed");
                // Setting the package limits delivery of this broadcast to receivers in the app's
                // own package.
                intent.setPackage(context2.getPackageName());
                // The consent object travels as an extra, so the receiver reads it under the same
                // key.
                intent.putExtra("extra_publisher_consent", publisherConsent);
                // The broadcast is sent through the application context, so it does not depend on
                // the Context passed in being an Activity that is still alive.
                context2.getApplicationContext().sendBroadcast(intent);
                return;
        }
    }
}
