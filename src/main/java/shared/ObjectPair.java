/*
 * Pairs two untyped fields, first and second, whose contents depend on the constructor or factory
 * used, and each method casts them to what it needs. execute uses executors, acquireLock and
 * releaseLock a channel and lock, and process an executor and a lazily built scanner. The use case
 * methods expect a name-to-AttachInfo map in second, updateState a CameraRegistry in first, accept
 * a request, then a ReportController, and the binder constructor a messenger. Calling a method on
 * an instance built for another use throws ClassCastException. The shared instance behind execute
 * is created once by double-checked locking.
 */
package shared;

import android.content.Context;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.activity.result.c_2;
import androidx.lifecycle.b0_2;

import callables.CallableTask;

import callbacks.Callback;

import camera.AttachInfo;
import camera.CameraInternalState;
import camera.CameraRegistration;
import camera.CameraRegistry;
import camera.ConfigBuilder;
import camera.SessionSetup;
import camera.UseCaseSettings;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.mlkit_vision_barcode.zztx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzui;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.InputImage;

import continuations.ScanResultHandler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import messaging.CompatMessenger;

import mlkit.ComponentContext;
import mlkit.ExecutorSelector;

import remote.RemoteClient;
import remote.RemoteRequest;
import remote.RemoteService;
import remote.TaskResultCallback;

import scanning.ScannerFactory;
import scanning.ScannerModules;
import scanning.ScannerTask;

import state.CameraStatus;
import state.StatusError;

import app.event.TaskUtils;

import worker.ReportController;

/**
 * Holds two values whose meaning depends on how the instance was built: executors, a file lock,
 * a barcode scanner, use case attach state, camera state or a messenger.
 */
public final class ObjectPair implements RemoteCall, Callback, SuccessContinuation {
    /**
     * Volatile so the double-checked creation in execute publishes a fully built pair to other
     * threads.
     */
    public static volatile ObjectPair instance;
    public Object first;
    public Object second;

    /**
     * Mode 5 yields an empty string and an empty list; any other mode builds two pools. With 8
     * processors, first allows 1 to 6 threads and second 0 to 16.
     */
    public ObjectPair(int mode) {
        if (mode != 5) {
            // With one or two processors the maximum stays at the processor count, so 2 gives 2,
            // not 0.
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            TimeUnit unit;
            ThreadPoolExecutor executor;
            // The queue is unbounded, so ThreadPoolExecutor never grows past the core size, and
            // tasks on this pool run one at a time.
            executor = new ThreadPoolExecutor(1,
                    availableProcessors > 2 ? availableProcessors - 2 : availableProcessors, 60L,
                    unit = TimeUnit.SECONDS, new LinkedBlockingDeque<>());
            first = executor;
            // Core size zero still starts one thread when work is queued and none is running, so
            // this pool also runs tasks one at a time.
            second = new ThreadPoolExecutor(0, availableProcessors * 2, 60L, unit, new LinkedBlockingDeque<>());
            return;
        }
        first = "";
        second = new ArrayList<>();
    }

    /** Takes the cross-process lock file, or returns null when it can't be opened or locked. */
    public static ObjectPair acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // The lock lives on a file in the app's files directory; channel.lock blocks until the
            // lock is granted.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new ObjectPair(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {}
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {}
            }
            return null;
        }
    }

    /**
     * Builds the shared mode 0 pair on first call, then runs the task on its first pool.
     */
    public static void execute(Runnable runnable) {
        if (instance == null) {
            synchronized (ObjectPair.class) {
                if (instance == null) {
                    instance = new ObjectPair(0);
                }
            }
        }
        ((ThreadPoolExecutor) instance.first).execute(runnable);
    }

    /**
     * Builds a TaskResultCallback around the completion source and writes the callback, the
     * RemoteRequest held in second and a null into the service's parcel in that order, then passes
     * the parcel on with code 2.
     */
    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        BaseGmsClient gmsClient = (RemoteClient) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) source;
        TaskResultCallback callback = new TaskResultCallback(completionSource, 1);
        zaa service = (RemoteService) gmsClient.getService();
        RemoteRequest request = (RemoteRequest) second;
        Parcel parcel = service.zaa();
        zac.zad(parcel, callback);
        zac.zac(parcel, request);
        zac.zad(parcel, null);
        service.zac(2, parcel);
    }

    /** Scans the image, creating the barcode scanner on first use. */
    public final Task process(InputImage image) {
        BarcodeScanner scanner = (BarcodeScanner) second;
        Task task = null;
        if (scanner == null) {
            Executor executor = (Executor) first;
            BarcodeScannerOptions options = new BarcodeScannerOptions(0, false, executor);
            ScannerFactory factory = (ScannerFactory) ComponentContext.getInstance().get(ScannerFactory.class);
            // The options object, holding the executor taken from first, is the key into the
            // factory's task cache.
            ScannerTask scannerTask = (ScannerTask) factory.taskCache.get(options);
            ExecutorSelector selector = factory.executorSelector;
            if (executor == null) {
                executor = (Executor) selector.defaultExecutor.get();
            }
            // The logger name depends on whether the scanning module is bundled.
            zztx logger = zzui.zzb(ScannerModules.isBundled() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning");
            second = new BarcodeScannerImpl(options, scannerTask, executor, logger);
        }
        BarcodeScanner current = (BarcodeScanner) second;
        if (current != null) {
            BarcodeScannerImpl impl = (BarcodeScannerImpl) current;
            Task result;
            synchronized (impl) {
                // A closed scanner yields a failed task with code 14 rather than an exception.
                if (impl.E.get()) {
                    result = TaskUtils.forError(new MlKitException("This detector is already closed!", 14));
                } else {
                    // An image below 32 in either checked dimension gives a failed task with code
                    // 3 instead of being scanned.
                    result = image.c >= 32 && image.d >= 32 ? impl.F.d(impl.H, new CallableTask(impl, image, 12), impl.G.a)
                            : TaskUtils.forError(new MlKitException("InputImage width and height should be at least 32!", 3));
                }
            }
            int width = image.c;
            int height = image.d;
            // The success handler is given the scanner and the image's two dimensions captured
            // above.
            task = result.onSuccessTask(new ScanResultHandler(impl, width, height));
        }
        return task;
    }

    /**
     * Adds the session setup of each attached entry to a new builder; entries that aren't attached
     * are skipped.
     */
    public final ConfigBuilder getAttachedBuilder() {
        ConfigBuilder builder = new ConfigBuilder();
        ArrayList<String> names = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) second).entrySet()) {
            AttachInfo info = (AttachInfo) entry.getValue();
            if (info.attached) {
                builder.add(info.sessionSetup);
                names.add((String) entry.getKey());
            }
        }
        names.toString();
        c_2.a("UseCaseAttachState");
        return builder;
    }

    /**
     * Returns a read-only view of a new list, so later map changes don't alter it.
     */
    public final Collection getAttachedSessionSetups() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) second).entrySet()) {
            if (((AttachInfo) entry.getValue()).attached) {
                list.add(((AttachInfo) entry.getValue()).sessionSetup);
            }
        }
        return Collections.unmodifiableCollection(list);
    }

    /**
     * Same filtering as getAttachedSessionSetups but collects each entry's use case settings.
     */
    public final Collection getAttachedUseCaseSettings() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) second).entrySet()) {
            if (((AttachInfo) entry.getValue()).attached) {
                list.add(((AttachInfo) entry.getValue()).useCaseSettings);
            }
        }
        return Collections.unmodifiableCollection(list);
    }

    @Override
    public final Task then(Object o) {
        Boolean value = (Boolean) o;
        return ((ReportController) second).backgroundWorker.submitTask(new CallableTask(9, this, value));
    }

    /**
     * Releases the lock before closing its channel; an IOException from either call is ignored.
     */
    public final void releaseLock() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException e) {}
    }

    /**
     * Unknown names are ignored; a known entry is removed only when it is also not attached, so an
     * entry stays in the map while either flag is set.
     */
    public final void setUseCaseInactive(String name) {
        if (!((Map) second).containsKey(name)) {
            return;
        }
        AttachInfo info = (AttachInfo) ((Map) second).get(name);
        info.active = false;
        if (!info.attached) {
            ((Map) second).remove(name);
        }
    }

    /** Maps the internal camera state to a public status and publishes it when it changed. */
    public final void updateState(CameraInternalState state, StatusError error) {
        CameraStatus status;
        switch (state.ordinal()) {
            case 0:
                {
                    CameraRegistry registry = (CameraRegistry) first;
                    boolean closing = false;
                    // The scan runs under the registry's lock so the registrations can't change
                    // while they are read.
                    synchronized (registry.lock) {
                        Iterator iterator = ((Map) registry.registrations).entrySet().iterator();
                        while (iterator.hasNext()) {
                            if (((CameraRegistration) ((Map.Entry) iterator.next()).getValue()).state == CameraInternalState.CLOSING) {
                                closing = true;
                                break;
                            }
                        }
                    }
                    status = closing ? new CameraStatus(2, null) : new CameraStatus(1, null);
                    break;
                }
            case 1:
                status = new CameraStatus(2, error);
                break;
            case 2:
                status = new CameraStatus(3, error);
                break;
            case 3:
            case 5:
                status = new CameraStatus(4, error);
                break;
            case 4:
            case 6:
                status = new CameraStatus(5, error);
                break;
            default:
                throw new IllegalStateException("Unknown internal camera state: " + state);
        }
        status.toString();
        state.toString();
        Objects.toString(error);
        c_2.a("CameraStateMachine");
        // The new status goes to second only when Objects.equals reports it differs from the
        // current one, so repeating a state publishes nothing.
        if (!Objects.equals((CameraStatus) ((b0_2) second).d(), status)) {
            status.toString();
            c_2.a("CameraStateMachine");
            ((b0_2) second).i(status);
        }
    }

    /**
     * Unknown names are ignored; a known entry is replaced by a new AttachInfo that keeps the old
     * attached and active flags.
     */
    public final void updateUseCase(String name, SessionSetup sessionSetup, UseCaseSettings useCaseSettings) {
        if (!((Map) second).containsKey(name)) {
            return;
        }
        AttachInfo info = new AttachInfo(sessionSetup, useCaseSettings);
        AttachInfo previous = (AttachInfo) ((Map) second).get(name);
        info.attached = previous.attached;
        info.active = previous.active;
        ((Map) second).put(name, info);
    }

    /**
     * The platform messenger descriptor fills first, the compat descriptor fills second with a
     * CompatMessenger, and any other descriptor throws RemoteException, so exactly one field is
     * set on success.
     */
    public ObjectPair(IBinder binder) throws RemoteException {
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = new Messenger(binder);
            second = null;
            return;
        }
        if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor));
            throw new RemoteException();
        }
        second = new CompatMessenger(binder);
        first = null;
    }

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Takes second before first; the int only picks this overload.
     */
    public ObjectPair(Object second, Object first, int variant) {
        this.second = second;
        this.first = first;
    }

    /**
     * Leaves both fields null.
     */
    public ObjectPair() {}
}
