/*
 * Static helpers in two groups. The task helpers create tasks that are already finished, run a
 * callable on an executor, and combine tasks with whenAll. They also block a background thread on
 * a task through one listener registered for success, failure and cancellation, then unwrap the
 * outcome with getResult. The Parcel writers emit each field as a header int followed by its
 * content. Fixed-size values carry their size in the header's top 16 bits. Variable-size values
 * get a length placeholder from beginObjectHeader, which finishObjectHeader fills in once the
 * content is written.
 */
package app.event;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import adsdk.CallableRunnable;

import client.ClientInstance;

import com.google.android.gms.common.api.internal.o_2;

import common.CallbackExecutor;

import compare.ContainsHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import match.ObjectFilter;

import sync.BlockingLock;

import tasks.AllTasksListener;
import tasks.AwaitListener;
import tasks.ContinuationExecutor;
import tasks.Task;
import tasks.TaskDefaults;
import tasks.TaskImpl;

import threading.MainExecutor;

import transport.Preconditions;

import worker.TaskExecutor;

public abstract class TaskUtils {

    /**
     * Shared instances, created when the class loads and reused by every caller.
     */
    public static final BlockingLock blockingLock = new BlockingLock(28);
    public static final TaskExecutor taskExecutor = new TaskExecutor(28);
    public static final MainExecutor mainExecutor = new MainExecutor(28);
    public static ClientInstance clientInstance;

    /**
     * Packs a field id into the low 16 bits and a size into the high 16 bits of one int; for
     * example, id 5 with size 8 gives 0x00080005. The id must fit in 16 bits, or its upper bits
     * merge into the size.
     */
    public static void writeHeaderInt(Parcel parcel, int i, int j) {
        int k = j << 16;
        i |= k;
        parcel.writeInt(i);
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        // Both thread checks run before the null and completion checks, so they apply even when
        // the task is already complete.
        Preconditions.checkNotOnMainThread("Must not be called on the main application thread");
        Preconditions.ensureBackground();
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        // A finished task is unwrapped at once, without registering any listeners.
        if (task.isComplete()) {
            return getResult(task);
        }
        // The same listener is registered for all three outcomes, and its waiter object is what
        // this thread then blocks on.
        AwaitListener listener = new AwaitListener(0);
        task.addOnSuccessListener(TaskDefaults.listenerExecutor, listener);
        task.addOnFailureListener(TaskDefaults.listenerExecutor, listener);
        task.addOnCanceledListener(TaskDefaults.listenerExecutor, listener);
        Object waiter = listener.waiter;
        // The selector is the constant 2, so only the CountDownLatch branch runs. The thread waits
        // with no timeout until the latch opens or it is interrupted.
        switch (2) {
            case 2:
                ((CountDownLatch) waiter).await();
                break;
            default:
                ((TaskImpl) waiter).trySetResult(null);
                break;
        }
        // The outcome is read through getResult after the wait, so a failure or cancellation
        // surfaces here as an exception.
        return getResult(task);
    }

    public static Object awaitWithTimeout(TaskImpl task, long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        Preconditions.checkNotOnMainThread("Must not be called on the main application thread");
        Preconditions.ensureBackground();
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        // The TimeUnit is checked before the completion check, so a null unit fails even for a
        // task that has already finished.
        if (timeUnit == null) {
            throw new NullPointerException("TimeUnit must not be null");
        }
        if (task.isComplete()) {
            return getResult(task);
        }
        AwaitListener waiter = new AwaitListener(0);
        CallbackExecutor callbackExecutor = TaskDefaults.listenerExecutor;
        task.addOnSuccessListener(callbackExecutor, waiter);
        task.addOnFailureListener(callbackExecutor, waiter);
        task.addOnCanceledListener(callbackExecutor, waiter);
        // The latch's await returns false when the time runs out first. Nothing here cancels the
        // task, so it may still finish after this call has thrown.
        if (!((CountDownLatch) waiter.waiter).await(timeout, timeUnit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return getResult(task);
    }

    public static TaskImpl callAsync(Callable callable, Executor executor) {
        // The executor is checked before the callable, so when both are null the message names the
        // executor.
        if (executor == null) {
            throw new NullPointerException("Executor must not be null");
        }
        if (callable == null) {
            throw new NullPointerException("Callback must not be null");
        }
        // The task is returned after execute returns. With an executor that runs tasks inline, the
        // runnable has already run by then; otherwise it may still be pending.
        TaskImpl task = new TaskImpl();
        executor.execute(new CallableRunnable(22, task, callable));
        return task;
    }

    public static boolean containsElement(Object[] objArr, ObjectFilter filter) {
        int i;
        // A null array is treated as empty and yields false. Otherwise the result is true at the
        // first element that ContainsHelper.matches accepts with the filter.
        if (objArr != null) {
            i = objArr.length;
        } else {
            i = 0;
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (ContainsHelper.matches(objArr[i2], filter)) {
                if (i2 >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static o_2 createListenerHolder(Looper looper, Object obj, String str) {
        // The listener, looper and type are checked in that order, and the first null found
        // decides the exception message.
        if (obj == null) {
            throw new NullPointerException("Listener must not be null");
        }
        if (looper == null) {
            throw new NullPointerException("Looper must not be null");
        } else if (str != null) {
            return new o_2(looper, obj, str);
        } else {
            throw new NullPointerException("Listener type must not be null");
        }
    }

    public static com.google.android.gms.common.api.internal.m_2 requireListener(String str) {
        Preconditions.checkNotNull(null, "Listener must not be null");
        throw null;
    }

    public static TaskImpl failedTask(Exception exc) {
        TaskImpl task = new TaskImpl();
        task.setException(exc);
        return task;
    }

    public static TaskImpl completedTask(Object obj) {
        // completedTask(null) is also what whenAllIterable returns for a null or empty list.
        TaskImpl task = new TaskImpl();
        task.setResult(obj);
        return task;
    }

    public static boolean isOreoOrLater() {
        // Compares the running device's SDK level with API 26, which is Android 8.0.
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastR() {
        // API 30 is Android 11.
        return Build.VERSION.SDK_INT >= 30;
    }

    // Replaces each "%s" in str with the next argument; arguments left over are appended in square brackets.
    public static String formatMessage(String str, Object... objArr) {
        int i = 0;
        // Each argument is first replaced in place by its string form, so the caller's array is
        // modified; a null becomes the text "null".
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj = objArr[i2];
            if (obj == null) {
                objArr[i2] = "null";
            } else {
                try {
                    objArr[i2] = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    int length = name.length() + 1;
                    String valueOf = String.valueOf(hexString);
                    String stringBuilder = new StringBuilder(length + valueOf.length()).append(name).append('@').append(hexString).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    valueOf = String.valueOf(stringBuilder);
                    logger.log(level, valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), e);
                    String name2 = e.getClass().getName();
                    length = String.valueOf(stringBuilder).length();
                    objArr[i2] = new StringBuilder((length + 9) + name2.length()).append("<").append(stringBuilder).append(" threw ").append(name2).append(">").toString();
                }
            }
        }
        int length2 = str.length();
        // The capacity is an estimate of the template length plus 16 characters per argument; it
        // only sizes the buffer.
        StringBuilder stringBuilder2 = new StringBuilder(length2 + (objArr.length * 16));
        int i3 = 0;
        int i4 = 0;

        // i marks where the untouched template text resumes after the last "%s". The loop stops at
        // the first missing placeholder, leaving i4 as the number of arguments used.
        for (; i4 < objArr.length; i4 += 1) {
            i3 = str.indexOf("%s", i);
            if (i3 == -1) {
                break;
            }
            stringBuilder2.append(str, i, i3);
            stringBuilder2.append(objArr[i4]);
            i = i3 + 2;
        }

        stringBuilder2.append(str, i, str.length());
        // For example, ("x %s", 1, 2) fills in "x 1" and then appends the unused 2 as " [2]",
        // giving "x 1 [2]". ("a %s b %s", 1) gives "a 1 b %s", because the second placeholder
        // stays.
        if (i4 < objArr.length) {
            stringBuilder2.append(" [");
            stringBuilder2.append(objArr[i4]);

            for (int i5 = i4 + 1; i5 < objArr.length; i5 += 1) {
                stringBuilder2.append(", ");
                stringBuilder2.append(objArr[i5]);
            }

            stringBuilder2.append(']');
        }

        return stringBuilder2.toString();

    }

    public static TaskImpl whenAllIterable(List list) {
        // A null or empty list yields a task completed with null, without waiting on anything.
        if (list != null) {
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();

                // Every element is checked before any listener is attached, so a null in the list
                // throws without touching the other tasks.
                while(iterator.hasNext()) {
                    Task task = (Task)iterator.next();
                    if (task == null) {
                        throw new NullPointerException("null tasks are not accepted");
                    }
                }

                TaskImpl result = new TaskImpl();
                // One shared listener is built from the task count and the result task, then
                // attached to each task for success, failure and cancellation.
                AllTasksListener allTasksListener = new AllTasksListener(list.size(), result);
                Iterator remaining = list.iterator();

                while(remaining.hasNext()) {
                    Task task2 = (Task)remaining.next();
                    CallbackExecutor callbackExecutor = TaskDefaults.listenerExecutor;

                    task2.addOnSuccessListener(callbackExecutor, allTasksListener);
                    task2.addOnFailureListener(callbackExecutor, allTasksListener);
                    task2.addOnCanceledListener(callbackExecutor, allTasksListener);
                }

                return result;
            }
        }

        return completedTask((Object)null);
    }


    public static TaskImpl whenAll(Task... tasks) {
        // Zero tasks complete immediately with an empty list, unlike whenAllIterable, whose empty
        // case completes with null.
        if (tasks.length == 0) {
            return completedTask(Collections.emptyList());
        } else {
            List taskList = Arrays.asList(tasks);
            ContinuationExecutor continuationExecutor = TaskDefaults.continuationExecutor;

            // The returned task is the one continueWithTask yields when it chains a continuation,
            // built from the same task list, onto the combined task on the continuation executor.
            return whenAllIterable(taskList).continueWithTask(continuationExecutor, new AwaitListener(taskList, 1));
        }
    }


    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        // A null value writes nothing, not even a header, so the field is simply left out of the
        // parcel; the other writers below follow the same rule.
        if (bundle == null) {
            return;
        } else {
            i = beginObjectHeader(parcel, i);
            parcel.writeBundle(bundle);
            finishObjectHeader(parcel, i);
        }
    }

    public static void writeByteArray(Parcel parcel, int i, byte[] b) {
        if (b == null) {
            return;
        } else {
            i = beginObjectHeader(parcel, i);
            parcel.writeByteArray(b);
            finishObjectHeader(parcel, i);
        }
    }

    public static void writeBinder(Parcel parcel, int i, IBinder ibinder) {
        if (ibinder == null) {
            return;
        } else {
            i = beginObjectHeader(parcel, i);
            parcel.writeStrongBinder(ibinder);
            finishObjectHeader(parcel, i);
        }
    }

    public static void writeLongObject(Parcel parcel, int i, Long obj) {
        if (obj == null) {
            return;
        } else {
            // A long always takes 8 bytes, so it uses the compact header with the size in the high
            // 16 bits instead of a back-patched length.
            writeHeaderInt(parcel, i, 8);
            parcel.writeLong(obj.longValue());
        }
    }

    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable == null) {
            return;
        } else {
            i = beginObjectHeader(parcel, i);
            // The flags in i2 are passed straight through to writeToParcel.
            parcelable.writeToParcel(parcel, i2);
            finishObjectHeader(parcel, i);
        }
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        } else {
            i = beginObjectHeader(parcel, i);
            parcel.writeString(str);
            finishObjectHeader(parcel, i);
        }
    }

    public static void writeStringArray(Parcel parcel, int i, String[] str) {
        if (str == null) {
            return;
        } else {
            i = beginObjectHeader(parcel, i);
            parcel.writeStringArray(str);
            finishObjectHeader(parcel, i);
        }
    }

    public static void writeStringList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        } else {
            i = beginObjectHeader(parcel, i);
            parcel.writeStringList(list);
            finishObjectHeader(parcel, i);
        }
    }

    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcels, int i2) {
        if (parcels == null) {
            return;
        } else {
            // Layout inside the field: the element count, then for each element either 0 for null,
            // or a size int followed by the element's bytes.
            int j = beginObjectHeader(parcel, i);
            i = parcels.length;
            parcel.writeInt(i);

            for (int k = 0; k < i; k += 1) {
                Parcelable parcelable = parcels[k];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    // The 1 written here is a placeholder at position l. After the element is
                    // written, it is overwritten with the element's byte size, j1 - i1, and the
                    // position moves back to the end; an element taking 24 bytes leaves 24 in that
                    // slot.
                    int l = parcel.dataPosition();
                    parcel.writeInt(1);
                    int i1 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, i2);
                    int j1 = parcel.dataPosition();
                    parcel.setDataPosition(l);
                    parcel.writeInt(j1 - i1);
                    parcel.setDataPosition(j1);
                }
            }

            finishObjectHeader(parcel, j);
        }
    }

    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        } else {
            int j = beginObjectHeader(parcel, i);
            int k = list.size();
            parcel.writeInt(k);

            // Same layout as writeParcelableArray, except that each element is written with flags
            // 0 and the loop reuses i, which beginObjectHeader has already consumed.
            for (i = 0; i < k; i += 1) {
                Parcelable parcelable = (Parcelable) list.get(i);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    int l = parcel.dataPosition();
                    parcel.writeInt(1);
                    int i1 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, 0);
                    int j1 = parcel.dataPosition();
                    parcel.setDataPosition(l);
                    parcel.writeInt(j1 - i1);
                    parcel.setDataPosition(j1);
                }
            }

            finishObjectHeader(parcel, j);
        }
    }

    public static int beginObjectHeader(Parcel parcel, int i) {
        // Writes the field id with all of the top 16 bits set, then a zero length placeholder. It
        // returns the position just after that placeholder, which finishObjectHeader needs; for
        // example, id 3 becomes 0xFFFF0003.
        i |= -65536;
        parcel.writeInt(i);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Precondition: the task is complete. A task that did not succeed must be a TaskImpl, because
     * cancellation is read from its cancelled field, and cancellation takes precedence over the
     * stored exception.
     */
    public static Object getResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (((TaskImpl)task).cancelled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    public static void finishObjectHeader(Parcel parcel, int i) {
        int j = parcel.dataPosition();
        int k = j - i;
        // The length covers the bytes written since beginObjectHeader returned, and it goes into
        // the placeholder 4 bytes before that start. The position then returns to the end so later
        // writes append; for example, a start of 108 and an end of 140 writes 32 at 104.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(k);
        parcel.setDataPosition(j);
    }
}
