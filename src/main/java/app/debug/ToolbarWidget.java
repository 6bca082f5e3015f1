/*
 * Fills the app's home-screen widget with five buttons and offers two static helpers: one builds a
 * straight-line Path, and one deletes text around the cursor so that emoji spans go whole.
 * updateWidgets builds one RemoteViews for each widget id. It gives each button an icon bitmap and
 * a PendingIntent that opens EnterAppActivity on the scanner, creator, history or setting screen,
 * or opens FlashLightActivity. The instance side only holds a mode value and the static INSTANCE
 * field that DebugLog fills. The row getters return null and onActivity does nothing.
 */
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
    /**
     * Fixed at construction: the no-argument constructor sets 15, the other constructor stores
     * whatever it is given, and DebugLog creates its shared widget with 0.
     */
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
     * The shared widget, created lazily by the DebugLog constructor under the ToolbarWidget class
     * lock.
     */
    public static ToolbarWidget INSTANCE;

    public void onActivity(Activity act) {

    }

    /**
     * Each id in appWidgetIds gets a fresh layout; an empty array does nothing. Request codes are
     * offsets from the widget id, so widget 7 uses 8, 8, 9, 10 and 11 for its five buttons.
     */
    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.el);

            // 1. Scanner
            Intent scannerIntent = new Intent(context, EnterAppActivity.class);
            // An existing activity is brought forward instead of stacking a copy.
            scannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // extra_into_key chooses the screen that EnterAppActivity opens, and extra_from_key
            // marks the widget as the source of the launch.
            scannerIntent.putExtra("extra_into_key", "scanner");
            scannerIntent.putExtra("extra_from_key", "WidgetToolbar");

            // PendingIntent matching compares the data but not the extras. Copying the intent's
            // own URI, extras included, into its data therefore keeps the buttons from collapsing
            // into one shared PendingIntent.
            scannerIntent.setData(Uri.parse(scannerIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // Immutable, with extras refreshed on an existing match.
            PendingIntent scannerPendingIntent = PendingIntent.getActivity(context, widgetId + 1, scannerIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Resources resources = context.getResources();
            remoteViews.setImageViewBitmap(R.id.ve, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(resources, R.drawable.bz, null)));
            remoteViews.setOnClickPendingIntent(R.id.ka, scannerPendingIntent);

            // 2. Generator
            Intent creatorIntent = new Intent(context, EnterAppActivity.class);
            creatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            creatorIntent.putExtra("extra_into_key", "creator");
            creatorIntent.putExtra("extra_from_key", "WidgetToolbar");

            creatorIntent.setData(Uri.parse(creatorIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // This button has the same request code as the scanner button. The two stay separate
            // PendingIntents only because their data URIs differ in the extra_into_key value.
            PendingIntent creatorPendingIntent = PendingIntent.getActivity(context, widgetId + 1, creatorIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setImageViewBitmap(R.id.rt, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bx, null)));
            remoteViews.setOnClickPendingIntent(R.id.dl, creatorPendingIntent);

            // 3. History
            Intent historyIntent = new Intent(context, EnterAppActivity.class);
            historyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            historyIntent.putExtra("extra_into_key", "history");
            historyIntent.putExtra("extra_from_key", "WidgetToolbar");

            historyIntent.setData(Uri.parse(historyIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent historyPendingIntent = PendingIntent.getActivity(context, widgetId + 2, historyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setImageViewBitmap(R.id.t4, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.by, null)));
            remoteViews.setOnClickPendingIntent(R.id.gl, historyPendingIntent);

            // 4. Flash
            Intent flashIntent = new Intent(context, FlashLightActivity.class);
            flashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The flashlight intent carries its source under ExtraFrom and has no extra_into_key.
            flashIntent.putExtra("ExtraFrom", "WidgetToolbar");

            flashIntent.setData(Uri.parse(flashIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent flashPendingIntent = PendingIntent.getActivity(context, widgetId + 3, flashIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setImageViewBitmap(R.id.sr, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ds, null)));
            remoteViews.setOnClickPendingIntent(R.id.ss, flashPendingIntent);

            // 5. Setting
            Intent settingIntent = new Intent(context, EnterAppActivity.class);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingIntent.putExtra("extra_into_key", "setting");
            settingIntent.putExtra("extra_from_key", "WidgetToolbar");

            settingIntent.setData(Uri.parse(settingIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent settingPendingIntent = PendingIntent.getActivity(context, widgetId + 4, settingIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setImageViewBitmap(R.id.vl, ResourceUtil.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.c0, null)));
            remoteViews.setOnClickPendingIntent(R.id.kz, settingPendingIntent);

            // Runs once per widget, after all five buttons are set, and replaces the views that
            // widget showed before.
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    /**
     * Returns a new Path with one segment from (x1, y1) to (x2, y2), starting a fresh contour at
     * the first point.
     */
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
        int rangeStart;
        int rangeEnd;
        int startCursor;
        int endCursor;
        // A null argument or a negative length returns false before the text is touched.
        if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) return false;

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled; a missing cursor (-1) or a real selection returns
        // false.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false;

        // With inCodePoints the lengths count code points, so a surrogate pair counts as one, and
        // the walks below must not stop inside a pair.
        if (inCodePoints) {
            startCursor = selectionStart;
            int inPairBefore = 0;
            int codePointsBefore = Math.max(beforeLength, 0);
            int textLength = editable.length();
            if (selectionStart < 0 || textLength < selectionStart || codePointsBefore < 0) {
                rangeStart = -1;
            }
            else {
                // Walks backwards one char at a time. A low surrogate opens a pair that the next
                // char must close with a high surrogate, and only a closed pair or a plain char
                // uses up a code point. Example: text "a" plus one emoji (length 3), cursor at 3,
                // beforeLength 1. Index 2 opens the pair, index 1 closes it, and rangeStart
                // becomes 1.
                while (true) {
                    if (codePointsBefore == 0) {
                        rangeStart = startCursor;
                        break;
                    }
                    startCursor--;
                    // Running past the start takes the whole prefix when the text holds fewer code
                    // points than asked for, unless the walk stopped halfway through a pair.
                    if (startCursor < 0) {
                        if (inPairBefore != 0) {
                            rangeStart = -1; // error
                            break;
                        }
                        rangeStart = 0;
                        break;
                    }
                    char c = editable.charAt(startCursor);
                    if (inPairBefore == 0) {
                        if (Character.isSurrogate(c)) {
                            // A high surrogate met first has no low half inside the walked range,
                            // so the range is rejected.
                            if (Character.isHighSurrogate(c)) {
                                rangeStart = -1;
                                break;
                            }
                            inPairBefore = 1;
                        } else {
                            codePointsBefore--;
                        }
                    } else if (Character.isHighSurrogate(c)) {
                        codePointsBefore--;
                        inPairBefore = 0;
                    } else {
                        rangeStart = -1;
                        break;
                    }
                }
            }
            int codePointsAfter = Math.max(afterLength, 0);
            int endTextLength = editable.length();
            int inPairAfter = 0;
            if (selectionEnd < 0 || endTextLength < selectionEnd || codePointsAfter < 0) {
                rangeEnd = -1;
            }
            else {
                endCursor = selectionEnd;
                // Mirrors the backward walk. A high surrogate opens a pair that a low surrogate
                // must close, and reaching the end of the text clamps rangeEnd to the length
                // unless a pair is left open. Example: an emoji followed by "b", cursor at 0,
                // afterLength 1. The cursor steps over both halves and rangeEnd becomes 2.
                while (true) {
                    if (codePointsAfter == 0) {
                        rangeEnd = endCursor;
                        break;
                    }
                    if (endCursor >= endTextLength) {
                        if (inPairAfter != 0) {
                            rangeEnd = -1; // error
                            break;
                        }
                        rangeEnd = endTextLength;
                        break;
                    }
                    char c = editable.charAt(endCursor);
                    if (inPairAfter == 0) {
                        if (Character.isSurrogate(c)) {
                            if (Character.isLowSurrogate(c)) {
                                rangeEnd = -1;
                                break;
                            }
                            endCursor++;
                            inPairAfter = 1;
                        } else {
                            codePointsAfter--;
                            endCursor++;
                        }
                    } else if (Character.isLowSurrogate(c)) {
                        codePointsAfter--;
                        endCursor++;
                        inPairAfter = 0;
                    } else {
                        rangeEnd = -1;
                        break;
                    }
                }
            }
            // A malformed surrogate on either side returns false and deletes nothing.
            if (rangeStart == -1 || rangeEnd == -1) return false;
        } else {
            // Without inCodePoints the lengths count UTF-16 chars and are clamped to the text.
            // Cursor 5 with beforeLength 10 gives 0, and text length 8 with afterLength 10 gives
            // 8.
            rangeStart = Math.max(selectionStart - beforeLength, 0);
            rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
        }

        // Text is deleted only when getSpans reports an EmojiSpan for the range. The range then
        // widens to cover every such span, so a range from 4 to 5 inside a span from 3 to 7
        // deletes 3 to 7. With no emoji span the text stays unchanged and false is returned.
        Object[] spans = editable.getSpans(rangeStart, rangeEnd, EmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (Object span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                rangeStart = Math.min(spanStart, rangeStart);
                rangeEnd = Math.max(spanEnd, rangeEnd);
            }

            // The bounds are clamped to the text again before deleting, and selectionStart is
            // reused as the start of the deletion.
            selectionStart = Math.max(rangeStart, 0);
            int end = Math.min(rangeEnd, editable.length());

            // The deletion is bracketed by a batch edit, so the input connection treats it as one
            // change.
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
