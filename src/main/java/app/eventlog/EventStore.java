/*
 * Writes each event log as a UTF-8 file in a per-fingerprint session directory, then trims that
 * directory to a configured count. It can also list stored report files from three directories.
 * store encodes the log with EventSerializer.ENCODER, names the file from an instance counter and
 * writes it with writeFile. It then deletes files from the front of the sorted session listing
 * until at most limits.maxEvents remain.
 */
package app.eventlog;

import app.callbacks.LabelFormatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import json.EventSerializer;

import model.EventLog;

import persistence.EventSorter;
import persistence.ReportFileFilter;

import settings.SettingsProvider;

import sorting.FileComparator;

/**
 * Handles storing of an event log to the file system, and retrieval of past
 * event logs from the file system.
 */
public final class EventStore {
    public static final int MAX_EVENTS = 15;

    public static final EventSerializer SERIALIZER = new EventSerializer();
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FileComparator FILE_COMPARATOR = new FileComparator(6);
    public static final ReportFileFilter FILE_FILTER = new ReportFileFilter(3);

    public final SettingsProvider classifier;
    public final EventSorter sorter;
    public final FileStore dirs;
    /**
     * Kept per instance and starting at 0, so numbering starts again for each new EventStore.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public EventStore(FileStore dirs, SettingsProvider classifier, EventSorter sorter) {
        this.dirs = dirs;
        this.classifier = classifier;
        this.sorter = sorter;
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8. The stream is
     * closed even when a read fails.
     */
    public static String readFile(File file) throws IOException {
        final byte[] buf = new byte[8192];
        int read = 0;
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (final FileInputStream fos = new FileInputStream(file)) {
            while ((read = fos.read(buf)) > 0) {
                bos.write(buf, 0, read);
            }
            return new String(bos.toByteArray(), UTF_8);
        }
    }

    public static void writeFile(File file, String msg) throws IOException {
        try (final OutputStreamWriter fos = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            fos.write(msg);
        }
    }

    /**
     * Report and priority-report files are sorted together, while native-report files are sorted
     * on their own and appended, so they always come after the others.
     */
    public final ArrayList<File> listAllFiles() {
        ArrayList<File> files = new ArrayList<>();
        files.addAll(FileStore.toList(((File) dirs.reportsDir).listFiles()));
        files.addAll(FileStore.toList(((File) dirs.priorityReportsDir).listFiles()));
        Collections.sort(files, FILE_COMPARATOR);
        List<File> carFiles = FileStore.toList(((File) dirs.nativeReportsDir).listFiles());
        Collections.sort(carFiles, FILE_COMPARATOR);
        files.addAll(carFiles);
        return files;
    }

    public final void store(EventLog eventLog, String fingerprint, boolean isCar) {
        final int quotaMb = classifier.getSettings().limits.maxEvents;

        // Store event to file.
        String envelope = EventSerializer.ENCODER.encode(eventLog);
        int counterVal = counter.getAndIncrement();
        // The counter is zero-padded to ten digits, so 42 becomes 0000000042 and names sort the
        // same as text and as numbers. isCar adds an underscore at the end.
        String filename = LabelFormatter.concat("event", String.format(Locale.US, "%010d", counterVal), isCar ? "_" : "");
        try {
            // A failed write is ignored, and trimming still runs.
            writeFile(dirs.getSessionFile(fingerprint, filename), envelope);
        } catch (IOException e) {
            // ignore error
        }

        // Trim the session's event files down to the configured maximum.
        ReportFileFilter filter = new ReportFileFilter(2);
        File sessionDir = new File((File) dirs.sessionsDir, fingerprint);
        // Creating the directory first means listFiles is called on a directory that exists.
        sessionDir.mkdirs();
        List<File> pendingFiles = FileStore.toList(sessionDir.listFiles(filter));
        Collections.sort(pendingFiles, new FileComparator(5));
        int count = pendingFiles.size();
        // Deletes from the start of the sorted list while more files remain than the limit held in
        // quotaMb. With 18 files and a limit of 15, the first three are deleted; a limit of zero
        // or less deletes every listed file.
        for (File file : pendingFiles) {
            if (count <= quotaMb) {
                break;
            }
            FileStore.deleteFile(file);
            count--;
        }
    }
}
