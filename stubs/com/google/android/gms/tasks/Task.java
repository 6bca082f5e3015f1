// Stand-in for Play services' Task (play-services-tasks is not served here): the outcome of an
// asynchronous call; listeners run on their executor once it is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized void setResult(TResult result) {
        this.result = result;
        finish();
    }

    private void finish() {
        complete = true;
        for (Runnable r : pending) {
            r.run();
        }
        pending.clear();
    }

    public synchronized Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        when(() -> {
            if (exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
        return this;
    }

    /**
     * Called only for a task failed through setException.
     */
    public synchronized Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        when(() -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
        return this;
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    /** The listener runs on the main thread once the task is complete, failed or not. */
    public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        when(() -> TaskExecutors.MAIN_THREAD.execute(() -> listener.onComplete(this)));
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Throws when the task is not complete or failed. */
    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    private void when(Runnable r) {
        if (complete) {
            r.run();
        } else {
            pending.add(r);
        }
    }
}
