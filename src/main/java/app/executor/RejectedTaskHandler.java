/*
 * Thread-pool rejection policy: a task the executor cannot accept is logged as an error under the
 * ARouter tag and is neither run nor rethrown.
 */
package app.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import z3.a_2;

public final class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        a_2.c.error("ARouter::", "Task rejected, too many task!");
    }
}
