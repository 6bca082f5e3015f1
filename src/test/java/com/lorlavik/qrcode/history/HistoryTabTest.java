/*
 * Tests the History tab inside HomeActivity against the database reached through ARouter's
 * DBService. Rows are inserted on a single worker thread with chosen timestamps, and HomeActivity
 * is opened on the history tab through an extra. settle then repeats a CallbackRegistry marker and
 * main-looper idling until page 0 (scanned) and page 1 (created) show what the test expects. The
 * checks cover newest-first order and time text, the empty view, select mode entered by the sweep
 * button or a long press, the counts left in the database after a delete, and Back leaving select
 * mode. The SQLData singleton, the static debounce flag and the router are reset around each test
 * so no state carries over.
 */
package com.lorlavik.qrcode.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.barcode.info.BarcodeInfoActivity;
import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.lorlavik.qrcode.home.HomeActivity;
import com.lorlavik.qrcode.sql.SQLData;
import com.lorlavik.qrcode.sql.api.DBService;
import com.lorlavik.smart.qrcode.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.history.HistoryItem;
import barcodeinfo.BarcodeInfo;
import bd.CallbackRegistry;
import debounce.DebouncedClickListener;
import testsupport.FreshRouter;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * All database calls go through this one thread, and each waits for its own result; it is shut
     * down after every test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private DBService db;
    /**
     * Taken once per test, so saved timestamps and the expected time strings use the same base.
     */
    private long now;

    @BeforeClass
    public static void freshRouterForThisClass() {
        // The class starts with a fresh router, and each test also ends with a reset.
        FreshRouter.reset();
    }

    @Before
    public void freshDatabase() {
        // Clears the SQLData singleton before the DBService is fetched, so this test does not pick
        // up a database left by another test.
        SQLData.instance = null;
        // The click debounce is static: a reset posted in an earlier test may have been dropped.
        DebouncedClickListener.sEnabled = true;
        db = ARouter.getInstance().navigation(DBService.class);
        now = System.currentTimeMillis();
    }

    @After
    public void closeDatabase() {
        if (SQLData.instance != null) {
            // The database is closed and the singleton cleared again so the next test starts
            // fresh.
            SQLData.instance.close();
            SQLData.instance = null;
        }
        worker.shutdownNow();
        FreshRouter.reset();
    }

    private void save(String content, int type, long timestamp) throws Exception {
        // The third argument is the kind: 0 gives a scanned row and 1 a created row, matching
        // count() below.
        BarcodeInfo info = new BarcodeInfo(content, 8, type);
        info.timestamp = timestamp;
        // Blocks for up to 10 s, so the row is stored before the screen opens; a timeout fails the
        // test with an exception.
        worker.submit(() -> db.insert(app, info)).get(10, TimeUnit.SECONDS);
    }

    private int count(int type) throws Exception {
        // Type 0 counts scanned rows, and any other value counts created rows.
        return worker.submit(() -> type == 0 ? db.countScanned(app) : db.countCreated(app)).get(10, TimeUnit.SECONDS);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the database writes and the list reloads they cause reach the screen. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Each round awaits a marker task sent through CallbackRegistry, then idles the main
        // looper twice around a short sleep so results posted back are handled. Rounds repeat
        // until the condition holds or 10 s pass, and then the condition is asserted.
        long end = System.currentTimeMillis() + 10_000;
        do {
            CountDownLatch writes = new CountDownLatch(1);
            CallbackRegistry.dispatch(writes::countDown);
            assertTrue(writes.await(10, TimeUnit.SECONDS));
            idle();
            Thread.sleep(5);
            idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        assertTrue("screen did not settle", done.getAsBoolean());
    }

    private History openHistory() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("extra_into_key", "history")).setup().get();
        idle();
        assertTrue(home.mCurFragment instanceof History);
        // The Scanner page behind the tabs asks for the camera on start; only later starts count.
        shadowOf(app).clearNextStartedActivities();
        return (History) home.mCurFragment;
    }

    private static String shown(AbstractFragment page) {
        RecyclerView list = page.mReboundRecyclerView.getRecyclerView();
        // Lists do not lay out children on their own in these tests, so the list is measured at
        // exactly 1080×1920 and laid out before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Builds "title time" for each visible row joined by "|", for example "b 12/01 10:00|a
            // 12/01 09:59".
            sb.append(i == 0 ? "" : "|")
                    .append(((TextView) row.findViewById(R.id.history_item_title)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.history_item_time)).getText());
        }
        return sb.toString();
    }

    private static String time(long timestamp) {
        // Uses the same "MM/dd HH:mm" pattern and default locale as the expected row text, so the
        // strings compare equal.
        return new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(timestamp);
    }

    @Test
    public void listsScannedAndCreatedNewestFirstAndTapOpensTheResult() throws Exception {
        // The scans are 2 and 1 minutes old, so newest-first order puts "second scan" above "first
        // scan".
        save("first scan", 0, now - 120_000);
        save("second scan", 0, now - 60_000);
        save("made code", 1, now);
        History history = openHistory();
        AbstractFragment scanned = history.fragments[0];
        AbstractFragment created = history.fragments[1];
        settle(() -> scanned.adapter.items.size() == 2 && created.adapter.items.size() == 1);

        assertEquals("second scan " + time(now - 60_000) + "|first scan " + time(now - 120_000), shown(scanned));
        assertEquals("made code " + time(now), shown(created));
        assertEquals(View.GONE, scanned.mEmptyView.getVisibility());
        // Tab 0 is titled R.string.f2 and tab 1 R.string.bt.
        assertEquals(app.getString(R.string.f2), history.getTabLayout().getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.bt), history.getTabLayout().getTabAt(1).getText().toString());

        // The top row is the newest scan, so tapping it opens BarcodeInfoActivity with "second
        // scan".
        scanned.mReboundRecyclerView.getRecyclerView().getChildAt(0).performClick();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BarcodeInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("second scan", ((BarcodeInfo) opened.getParcelableExtra("barcode-info")).content);
    }

    @Test
    public void emptyPageShowsTheEmptyView() throws Exception {
        save("only scan", 0, now);
        History history = openHistory();
        AbstractFragment created = history.fragments[1];
        // The first wait makes sure loading has run before the created page's empty state is
        // judged.
        settle(() -> history.fragments[0].adapter.items.size() == 1);
        settle(() -> created.mEmptyView.getVisibility() == View.VISIBLE);
        // An empty page shows its empty view and hides the list.
        assertEquals(View.GONE, created.mReboundRecyclerView.getVisibility());
    }

    @Test
    public void selectAllThenDeleteEmptiesThePageAndTheDatabase() throws Exception {
        save("a", 0, now - 1000);
        save("b", 0, now);
        save("kept", 1, now);
        History history = openHistory();
        AbstractFragment scanned = history.fragments[0];
        settle(() -> scanned.adapter.items.size() == 2);

        // The sweep button enters select mode: the select bar and the select-all checkbox appear
        // and the adapter switches to selectMode.
        history.mSweepDeleteView.performClick();
        idle();
        assertEquals(View.VISIBLE, history.selectModeView.getVisibility());
        CheckBox all = history.mSelectCheckBox;
        assertEquals(View.VISIBLE, all.getVisibility());
        assertTrue(scanned.adapter.selectMode);
        all.setChecked(true);
        // With every row ticked, clicking the select bar deletes them.
        history.selectModeView.performClick();
        settle(() -> scanned.adapter.items.isEmpty());

        assertEquals(View.VISIBLE, scanned.mEmptyView.getVisibility());
        assertEquals(0, count(0));
        // Only scanned rows are deleted; the created row "kept" is still there.
        assertEquals(1, count(1));
        assertFalse(scanned.adapter.selectMode);
        // After the delete, select mode ends and the sweep button returns.
        assertEquals(View.VISIBLE, history.mSweepDeleteView.getVisibility());
    }

    @Test
    public void longPressSelectsOneRowAndDeleteRemovesOnlyIt() throws Exception {
        save("stays", 0, now - 1000);
        save("goes", 0, now);
        History history = openHistory();
        AbstractFragment scanned = history.fragments[0];
        settle(() -> scanned.adapter.items.size() == 2);
        // Lays the list out so that getChildAt(0) exists before the long press.
        shown(scanned);

        // The top row is the newest one, "goes"; a long press enters select mode with only that
        // row ticked.
        scanned.mReboundRecyclerView.getRecyclerView().getChildAt(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, history.selectModeView.getVisibility());
        HistoryItem goes = scanned.adapter.items.get(0);
        assertTrue(goes.selected);
        assertFalse(scanned.adapter.items.get(1).selected);

        history.selectModeView.performClick();
        settle(() -> scanned.adapter.items.size() == 1);
        // Only the unticked older row is left, both on screen and in the database.
        assertEquals("stays", scanned.adapter.items.get(0).barcode.content);
        assertEquals(1, count(0));
    }

    @Test
    public void inSelectModeATapTicksTheRowAndBackLeavesSelectMode() throws Exception {
        save("row", 0, now);
        History history = openHistory();
        AbstractFragment scanned = history.fragments[0];
        settle(() -> scanned.adapter.items.size() == 1);

        history.mSweepDeleteView.performClick();
        idle();
        // Lays the list out so the first row can be tapped.
        shown(scanned);
        // In select mode a tap ticks the row instead of opening it, so no activity is started.
        scanned.mReboundRecyclerView.getRecyclerView().getChildAt(0).performClick();
        idle();
        assertTrue(scanned.adapter.items.get(0).selected);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        ((HomeActivity) history.requireActivity()).onBackPressed();
        idle();
        assertEquals(View.GONE, history.selectModeView.getVisibility());
        assertEquals(View.VISIBLE, history.mSweepDeleteView.getVisibility());
        assertFalse(scanned.adapter.selectMode);
        assertTrue(((HomeActivity) history.requireActivity()).mCurFragment instanceof History);
    }
}
