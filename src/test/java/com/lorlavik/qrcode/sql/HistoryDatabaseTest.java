/*
 * Tests the history database through the DBService that ARouter returns. The tests cover inserts,
 * LiveData reads, star and note updates, counts, deletes, auto clean of old rows, and opening a
 * version-2 database file that already holds a row. Synchronous calls run on one worker thread
 * through offMain(), writes that return nothing are waited for with drainWrites(), and read()
 * takes the first list a LiveData delivers. Each test starts with no SQLData singleton, then
 * closes it, stops the worker and resets the router at the end.
 */
package com.lorlavik.qrcode.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.CodeTestSupport.await;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorlavik.qrcode.base.setting.SettingService;
import com.lorlavik.qrcode.sql.api.DBService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import barcodeinfo.BarcodeInfo;
import bd.CallbackRegistry;
import records.EntityRecord;
import records.EntityRecordDelete;
import testsupport.FreshRouter;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {

    /**
     * One day in milliseconds, 86,400,000, used to age rows by whole days.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single thread, so calls made through offMain run one at a time in submission order. JUnit
     * builds a new test instance for each test, so each test gets its own executor.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void freshRouterForThisClass() {
        FreshRouter.reset();
    }

    @Before
    public void freshDatabase() {
        // Each test has its own data folder; the database singleton must not outlive it.
        SQLData.instance = null;
    }

    @After
    public void closeDatabase() {
        // Closes the open database before dropping the reference, so no connection survives into
        // the next test.
        if (SQLData.instance != null) {
            SQLData.instance.close();
            SQLData.instance = null;
        }
        // shutdownNow interrupts any call that is still waiting.
        worker.shutdownNow();
        // The session listener auto clean hangs on is bound to this test's Application.
        FreshRouter.reset();
    }

    /** Room refuses the main thread for its synchronous calls, as the app's callers know. */
    private <T> T offMain(Callable<T> call) throws Exception {
        // Waits at most ten seconds. A failure inside the call comes back wrapped in an
        // ExecutionException.
        return worker.submit(call).get(10, TimeUnit.SECONDS);
    }

    /**
     * Returns once a no-op dispatched through CallbackRegistry has run. Tests rely on this to put
     * reads after writes dispatched before it.
     */
    private static void drainWrites() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        CallbackRegistry.dispatch(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** The first list a fresh LiveData delivers, i.e. the table as it is now. */
    static List<BarcodeInfo> read(LiveData<List<BarcodeInfo>> live) {
        // observeForever needs no lifecycle. The observer is removed after the first value, so
        // later table changes cannot replace the list being returned.
        AtomicReference<List<BarcodeInfo>> got = new AtomicReference<>();
        Observer<List<BarcodeInfo>> observer = got::set;
        live.observeForever(observer);
        await(() -> got.get() != null);
        live.removeObserver(observer);
        assertNotNull("no rows delivered", got.get());
        return got.get();
    }

    /**
     * Every row has format 8. Only content, type and timestamp vary.
     */
    private static BarcodeInfo row(String content, int type, long timestamp) {
        BarcodeInfo info = new BarcodeInfo(content, 8, type);
        info.timestamp = timestamp;
        return info;
    }

    /**
     * Joins the contents with commas: rows "a" and "b" give "a,b", and an empty list gives "".
     */
    private static String contents(List<BarcodeInfo> rows) {
        StringBuilder sb = new StringBuilder();
        for (BarcodeInfo info : rows) {
            sb.append(sb.length() == 0 ? "" : ",").append(info.content);
        }
        return sb.toString();
    }

    @Test
    public void dbServiceStoresReadsStarsNotesCountsAndDeletes() throws Exception {
        DBService db = ARouter.getInstance().navigation(DBService.class);
        long now = System.currentTimeMillis();
        // insert returns the new id. The timestamps are 2000 ms and 1000 ms apart, so the
        // newest-first order scan-new, made, scan-old holds even though saveRecord completes
        // asynchronously.
        long oldScanId = offMain(() -> db.insert(app, row("scan-old", 0, now - 2000)));
        db.saveRecord(app, row("made", 1, now - 1000));
        long newScanId = offMain(() -> db.insert(app, row("scan-new", 0, now)));
        drainWrites();
        assertTrue(oldScanId > 0 && newScanId > oldScanId);

        // Scanned history holds only type 0 and created history only type 1. observeHistory holds
        // both, and all three lists are newest first.
        List<BarcodeInfo> scanned = read(db.getScannedHistory(app));
        assertEquals("scan-new,scan-old", contents(scanned));
        List<BarcodeInfo> created = read(db.getCreatedHistory(app));
        assertEquals("made", contents(created));
        assertEquals("scan-new,made,scan-old", contents(read(db.observeHistory(app))));

        // Only id and marked are set. In newest-first order the starred old scan is
        // scanned.get(1).
        EntityRecord star = new EntityRecord();
        star.id = oldScanId;
        star.marked = true;
        db.updateMarked(app, star);
        EntityRecordDelete note = new EntityRecordDelete();
        note.id = created.get(0).id;
        note.note = "my note";
        db.updateNote(app, note);
        drainWrites();

        scanned = read(db.getScannedHistory(app));
        assertTrue(scanned.get(1).marked);
        assertFalse(scanned.get(0).marked);
        created = read(db.getCreatedHistory(app));
        // The note update keeps the row and its other columns.
        assertEquals("my note", created.get(0).note);
        assertEquals("made", created.get(0).content);
        assertEquals(2, (int) offMain(() -> db.countScanned(app)));
        assertEquals(1, (int) offMain(() -> db.countCreated(app)));

        // Deleting scanned.get(0), which is scan-new, leaves scan-old and leaves the created count
        // at 1.
        db.deleteBarcodes(app, Collections.singletonList(scanned.get(0)));
        drainWrites();
        assertEquals("scan-old", contents(read(db.getScannedHistory(app))));
        assertEquals(1, (int) offMain(() -> db.countScanned(app)));
        assertEquals(1, (int) offMain(() -> db.countCreated(app)));
    }

    @Test
    public void autoCleanDeletesOnlyOldUnstarredRowsWhenOn() throws Exception {
        DBService db = ARouter.getInstance().navigation(DBService.class);
        long now = System.currentTimeMillis();
        // Two rows are 31 days old, one of them starred, and one is 29 days old. Only the
        // unstarred 31-day row is expected to go.
        offMain(() -> db.insert(app, row("old", 0, now - 31 * DAY)));
        BarcodeInfo starred = row("old-starred", 0, now - 31 * DAY);
        starred.marked = true;
        offMain(() -> db.insert(app, starred));
        offMain(() -> db.insert(app, row("new", 1, now - 29 * DAY)));

        SettingService settings = ARouter.getInstance().navigation(SettingService.class);
        // Off: showing an activity deletes nothing.
        settings.setAutoCleanEnabled(false);
        // With auto clean off, an activity is started and stopped. After two seconds of looper
        // time and the pending writes, all three rows must remain.
        Robolectric.buildActivity(Activity.class).setup().stop();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        drainWrites();
        assertEquals(3, read(db.observeHistory(app)).size());

        settings.setAutoCleanEnabled(true);
        // With auto clean on, showing an activity starts a clean that finishes asynchronously. The
        // loop polls for up to ten real seconds while three rows remain.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 10_000;
        List<BarcodeInfo> left;
        do {
            drainWrites();
            shadowOf(Looper.getMainLooper()).idle();
            left = read(db.observeHistory(app));
        } while (left.size() == 3 && System.currentTimeMillis() < end);
        // Newest first: "new" at 29 days comes before "old-starred" at 31 days.
        assertEquals("new,old-starred", contents(left));
    }

    @Test
    public void versionTwoFileUpgradesWithItsRows() throws Exception {
        File file = app.getDatabasePath("Data.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Builds Data.db by hand: a history table with no note column and one row marked 1.
        old.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, content TEXT,"
                + " format INTEGER NOT NULL, type INTEGER NOT NULL, timestamp INTEGER NOT NULL,"
                + " marked INTEGER NOT NULL DEFAULT 0)");
        ContentValues values = new ContentValues();
        values.put("content", "kept");
        values.put("format", 8);
        values.put("type", 0);
        values.put("timestamp", 1234L);
        values.put("marked", 1);
        old.insert("history", null, values);
        // setVersion writes the file's user_version as 2, so opening it goes through the upgrade
        // path rather than creating a new database.
        old.setVersion(2);
        old.close();

        DBService db = ARouter.getInstance().navigation(DBService.class);
        List<BarcodeInfo> rows = read(db.getScannedHistory(app));
        assertEquals(1, rows.size());
        BarcodeInfo kept = rows.get(0);
        // After the upgrade, marked 1 reads back as true, and the added note column is null for
        // the existing row.
        assertEquals(Arrays.asList("kept", 8, 1234L, true, null),
                Arrays.asList(kept.content, kept.format, kept.timestamp, kept.marked, kept.note));

        // The added note column takes writes.
        EntityRecordDelete note = new EntityRecordDelete();
        note.id = kept.id;
        note.note = "after upgrade";
        db.updateNote(app, note);
        drainWrites();
        assertEquals("after upgrade", read(db.getScannedHistory(app)).get(0).note);
    }
}
