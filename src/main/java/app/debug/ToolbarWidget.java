package app.debug;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseIntArray;
import android.view.inputmethod.InputConnection;
import android.widget.RemoteViews;

import androidx.core.content.res.ResourcesCompat;
import androidx.emoji2.text.EmojiSpan;

import com.lorlavik.flashlight.FlashLightActivity;
import com.lorlavik.smart.qrcode.R;
import com.dalmelin.qrcode.enter.app.EnterAppActivity;

import util.ResourceUtil;

/**
 * The home-screen widget's buttons (updateWidgets), plus small drawing and text helpers.
 */
public class ToolbarWidget {
    public final int mode;

    public ToolbarWidget() {
        this.mode = 15;
    }

    public SparseIntArray[] getDefaultRows() {
        return null;
    }

    public SparseIntArray[] getRows() {
        return null;
    }

    public SparseIntArray[] getRowsFor(Activity activity) {
        return null;
    }

    /**
     * DebugLog fills this lazily while holding the ToolbarWidget class lock.
     */
    public static ToolbarWidget INSTANCE;

    public void onActivity(Activity act) {

    }

    /**
     * Binds five buttons for each widget id, each opening an activity through its own
     * PendingIntent.
     */
    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.el);

            // 1. Scanner
            Intent scannerIntent = new Intent(context, EnterAppActivity.class);
            // 0x34000000 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP |
            // FLAG_ACTIVITY_CLEAR_TOP, so an existing activity is brought forward instead of
            // stacking a copy.
            scannerIntent.addFlags(872415232);
            scannerIntent.putExtra("extra_into_key", "scanner");
            scannerIntent.putExtra("extra_from_key", "WidgetToolbar");

            // Extras are not part of Intent equality, but data is. Encoding the intent into its
            // own data keeps scanner and creator apart even though both use request code widgetId
            // + 1. Without it, FLAG_UPDATE_CURRENT would merge them into one PendingIntent.
            scannerIntent.setData(Uri.parse(scannerIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // 0x04000000 | 0x08000000 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT: immutable, with
            // extras refreshed on an existing match.
            PendingIntent scannerPendingIntent = PendingIntent.getActivity(context, widgetId + 1, scannerIntent, 67108864 | 134217728);
            Resources resources = context.getResources();
            remoteViews.setImageViewBitmap(R.id.ve, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(resources, R.drawable.bz, null)));
            remoteViews.setOnClickPendingIntent(R.id.ka, scannerPendingIntent);

            // 2. Generator
            Intent creatorIntent = new Intent(context, EnterAppActivity.class);
            creatorIntent.addFlags(872415232);
            creatorIntent.putExtra("extra_into_key", "creator");
            creatorIntent.putExtra("extra_from_key", "WidgetToolbar");

            creatorIntent.setData(Uri.parse(creatorIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // Same request code as the scanner. Only the data URI set above separates the two.
            PendingIntent creatorPendingIntent = PendingIntent.getActivity(context, widgetId + 1, creatorIntent, 67108864 | 134217728);
            remoteViews.setImageViewBitmap(R.id.rt, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bx, null)));
            remoteViews.setOnClickPendingIntent(R.id.dl, creatorPendingIntent);

            // 3. History
            Intent historyIntent = new Intent(context, EnterAppActivity.class);
            historyIntent.addFlags(872415232);
            historyIntent.putExtra("extra_into_key", "history");
            historyIntent.putExtra("extra_from_key", "WidgetToolbar");

            historyIntent.setData(Uri.parse(historyIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // Request codes run from widgetId + 1 to + 4, so neighbouring ids reuse codes: widget
            // 5's history and widget 6's scanner both get 7. The per-intent data keeps them apart.
            PendingIntent historyPendingIntent = PendingIntent.getActivity(context, widgetId + 2, historyIntent, 67108864 | 134217728);
            remoteViews.setImageViewBitmap(R.id.t4, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.by, null)));
            remoteViews.setOnClickPendingIntent(R.id.gl, historyPendingIntent);

            // 4. Flash
            Intent flashIntent = new Intent(context, FlashLightActivity.class);
            flashIntent.addFlags(872415232);
            flashIntent.putExtra("ExtraFrom", "WidgetToolbar");

            flashIntent.setData(Uri.parse(flashIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent flashPendingIntent = PendingIntent.getActivity(context, widgetId + 3, flashIntent, 67108864 | 134217728);
            remoteViews.setImageViewBitmap(R.id.sr, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ds, null)));
            remoteViews.setOnClickPendingIntent(R.id.ss, flashPendingIntent);

            // 5. Setting
            Intent settingIntent = new Intent(context, EnterAppActivity.class);
            settingIntent.addFlags(872415232);
            settingIntent.putExtra("extra_into_key", "setting");
            settingIntent.putExtra("extra_from_key", "WidgetToolbar");

            settingIntent.setData(Uri.parse(settingIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent settingPendingIntent = PendingIntent.getActivity(context, widgetId + 4, settingIntent, 67108864 | 134217728);
            remoteViews.setImageViewBitmap(R.id.vl, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.c0, null)));
            remoteViews.setOnClickPendingIntent(R.id.kz, settingPendingIntent);

            // Updates only this id. Widgets not in appWidgetIds keep their current views.
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    public static Path createLine(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Deletes the text around a collapsed cursor, widened to cover every emoji span it touches.
     * Returns true when something was deleted.
     */
    public static boolean deleteEmoji(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int index2;
        int cursor2;
        int originalCursor1;
        int originalCursor2;
        // A missing editable or connection, or a negative length, means nothing is deleted.
        if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) return false;

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies. Any selection returns false.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false;

        // Lengths count code points, and a surrogate pair counts as one. Any unpaired surrogate
        // sets the range to -1, and nothing is deleted.
        if (inCodePoints) {
            originalCursor1 = selectionStart;
            int cnt = 0;
            int codePointsAfter = Math.max(beforeLength, 0);
            int textLength = editable.length();
            if (selectionStart < 0 || textLength < selectionStart || codePointsAfter < 0) {
                index2 = -1;
            }
            else {
                // In "a" + U+1F600 + "b" the emoji fills chars 1 and 2. From cursor 3 with
                // beforeLength 1, the walk steps over 2 (low) and 1 (high) and stops at 1.
                while (true) {
                    if (codePointsAfter == 0) {
                        index2 = originalCursor1;
                        break;
                    }
                    originalCursor1--;
                    // Reaching the start in the middle of a pair is an error. Otherwise the start
                    // clamps to 0.
                    if (originalCursor1 < 0) {
                        if (cnt != 0) {
                            index2 = -1; // error
                            break;
                        }
                        index2 = 0;
                        break;
                    }
                    char c2 = editable.charAt(originalCursor1);
                    if (cnt == 0) {
                        if (Character.isSurrogate(c2)) {
                            if (Character.isHighSurrogate(c2)) {
                                index2 = -1;
                                break;
                            }
                            cnt = 1;
                        } else {
                            codePointsAfter--;
                        }
                    } else if (Character.isHighSurrogate(c2)) {
                        codePointsAfter--;
                        cnt = 0;
                    } else {
                        index2 = -1;
                        break;
                    }
                }
            }
            int codePointsBefore = Math.max(afterLength, 0);
            int endTextLength = editable.length();
            int cnt2 = 0;
            if (selectionEnd < 0 || endTextLength < selectionEnd || codePointsBefore < 0) {
                cursor2 = -1;
            }
            else {
                originalCursor2 = selectionEnd;
                while (true) {
                    if (codePointsBefore == 0) {
                        cursor2 = originalCursor2;
                        break;
                    }
                    // Reaching the end in the middle of a pair is an error. Otherwise the end
                    // clamps to the text length.
                    if (originalCursor2 >= endTextLength) {
                        if (cnt2 != 0) {
                            cursor2 = -1; // error
                            break;
                        }
                        cursor2 = endTextLength;
                        break;
                    }
                    char c3 = editable.charAt(originalCursor2);
                    if (cnt2 == 0) {
                        if (Character.isSurrogate(c3)) {
                            if (Character.isLowSurrogate(c3)) {
                                cursor2 = -1;
                                break;
                            }
                            originalCursor2++;
                            cnt2 = 1;
                        } else {
                            codePointsBefore--;
                            originalCursor2++;
                        }
                    } else if (Character.isLowSurrogate(c3)) {
                        codePointsBefore--;
                        originalCursor2++;
                        cnt2 = 0;
                    } else {
                        cursor2 = -1;
                        break;
                    }
                }
            }
            if (index2 == -1 || cursor2 == -1) return false;
        } else {
            // In char units the range is simply clamped to the text bounds.
            index2 = Math.max(selectionStart - beforeLength, 0);
            cursor2 = Math.min(selectionEnd + afterLength, editable.length());
        }

        Class extractedClass = EmojiSpan.class;
        // Only EmojiSpans count. With none in range, the method returns false and deletes nothing.
        Object[] spans = editable.getSpans(index2, cursor2, extractedClass);
        if (spans != null && spans.length > 0) {
            for (Object span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Widens the range to each span's full bounds, so no emoji is left half deleted.
                index2 = Math.min(spanStart, index2);
                cursor2 = Math.max(spanEnd, cursor2);
            }

            selectionStart = Math.max(index2, 0);
            int end = Math.min(cursor2, editable.length());

            // The batch edit makes the delete reach the input method as one change.
            inputConnection.beginBatchEdit();

            editable.delete(selectionStart, end);
            inputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    public ToolbarWidget(int mode) {
        this.mode = mode;
    }
}
