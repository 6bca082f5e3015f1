/*
 * A CountDownLatch under its own name that adds no behaviour.
 */
package app.executor;

import java.util.concurrent.CountDownLatch;

public final class TaskLatch extends CountDownLatch {
    public TaskLatch(int count) {
        super(count);
    }
}
