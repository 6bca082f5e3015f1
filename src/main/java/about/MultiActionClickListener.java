/*
 * One click listener class serving several screens, where the action code decides how the two
 * untyped fields are cast and used. Action 0 closes the about dialog and asks Firebase
 * Installations for the ID, with results handled on the main thread. Action 1 fills the rating
 * stars, 2 asks for notification access, and 3 asks for camera permission. Any other value closes
 * a dialog and sends a message through MessageSender. The field types must match the action, or
 * the casts throw ClassCastException.
 */
package about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import analytics.Analytics;

import com.lorlavik.qrcode.base.setting.about.AboutActivity;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.qrcode.scan.Scanner;

import app.rating.RatePromptRunnable;
import app.rating.RatingDialog;

import app.dialog.BaseDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.installations.FirebaseInstallations;

import app.messaging.MessageSender;

import androidx.core.app.ActivityCompat;

import dialogs.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;

    /**
     * The meaning depends on the action: an activity for 0, 2 and the default branch, the
     * RatingDialog for 1, and the ConfirmDialog for 3.
     */
    public final Object first;

    /**
     * Paired with first: the dialog for 0 and the default branch, a Drawable for 1, a
     * ConfirmDialog for 2, and a Scanner for 3.
     */
    public final Object second;

    public MultiActionClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) this.first;
                Dialog dialog = (Dialog) this.second;
                // The explanation dialog closes before the ID request starts; the result dialog
                // appears later from InstanceIdSuccessListener.
                dialog.dismiss();
                Task task = FirebaseInstallations.getInstance().getId();
                InstanceIdSuccessListener instanceIdSuccessListener = new InstanceIdSuccessListener(aboutActivity);
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(mainExecutor, instanceIdSuccessListener);
                // A second listener instance handles failure; it holds the same activity, so
                // either outcome reports to the same screen.
                task.addOnFailureListener(mainExecutor, new InstanceIdSuccessListener(aboutActivity));
                Analytics.logEvent("ExplainDialogContinueClicked");
                break;
            case 1:
                RatingDialog ratingDialog = (RatingDialog) this.first;
                Drawable drawable = (Drawable) this.second;
                // A tap sets the maximum rating of 5 and paints every star with the given
                // drawable, and the follow-up runs 375 ms later on a Handler.
                ratingDialog.rating = 5;
                ratingDialog.star1.setImageDrawable(drawable);
                ratingDialog.star2.setImageDrawable(drawable);
                ratingDialog.star3.setImageDrawable(drawable);
                ratingDialog.star4.setImageDrawable(drawable);
                ratingDialog.star5.setImageDrawable(drawable);
                new Handler().postDelayed(new RatePromptRunnable(ratingDialog, 1), 375L);
                break;
            case 2:
                HomeActivity homeActivity = (HomeActivity) this.first;
                ConfirmDialog confirmDialog = (ConfirmDialog) this.second;
                // From API 33 the notification permission is requested at runtime with request
                // code 8686; older versions open the app's notification settings instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(homeActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 8686);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", homeActivity.getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", homeActivity.getApplicationInfo().uid);
                        intent.putExtra("app_package", homeActivity.getPackageName());
                        intent.putExtra("app_uid", homeActivity.getApplicationInfo().uid);
                        homeActivity.startActivity(intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Intent intent2 = new Intent();
                        intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", homeActivity.getPackageName(), null));
                        try {
                            homeActivity.startActivity(intent2);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                // The confirm dialog is dismissed on both the permission path and the settings
                // path.
                confirmDialog.dismiss();
                break;
            case 3:
                ConfirmDialog confirmDialog2 = (ConfirmDialog) this.first;
                Scanner scanner = (Scanner) this.second;
                Intrinsics.checkNotNullParameter(confirmDialog2, "$dialog");
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                confirmDialog2.dismiss();
                // Camera permission is requested with code 10000, and the result comes back to the
                // Scanner under that code.
                scanner.requestPermissions(new String[]{"android.permission.CAMERA"}, 10000);
                break;
            default:
                Dialog dialog2 = (Dialog) this.second;
                Activity activity = (Activity) this.first;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                dialog2.dismiss();
                MessageSender.send(activity);
                Analytics.logEvent("UpgradeClicked");
                break;
        }
    }

    /**
     * Builds the default-branch listener directly: action 4 selects that branch, with the activity
     * as first and the dialog as second.
     */
    public MultiActionClickListener(BaseDialog baseDialog, Activity activity) {
        this.action = 4;
        this.second = baseDialog;
        this.first = activity;
    }
}
