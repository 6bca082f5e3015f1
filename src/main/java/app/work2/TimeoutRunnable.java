/*
 * Runs when a WorkTimer delay ends. Under the timer's lock it removes the id's pending entry, and
 * if the entry was still there it removes the id's listener and calls it.
 */
package app.work2;

import app.workinfo.Logger2;

public final class TimeoutRunnable implements Runnable {

    public final WorkTimer timer;
    public final o3.j_2 workGenerationalId;

    public TimeoutRunnable(WorkTimer workTimer, o3.j_2 id) {
        this.timer = workTimer;
        this.workGenerationalId = id;
    }


    @Override
    public final void run() {
        TimeoutListener timeoutListener;
        // Holding the lock keeps startTimer and stopTimer from changing either map between the
        // check and the call; onTimeout itself runs while the lock is still held.
        synchronized (this.timer.lock) {
            Object timeoutRunnable = this.timer.timeouts.remove(this.workGenerationalId);
            if (timeoutRunnable != null) {
                timeoutListener = (TimeoutListener)this.timer.listeners.remove(this.workGenerationalId);
                if (timeoutListener != null) {
                    timeoutListener.onTimeout(this.workGenerationalId);
                }
            }
            else{
                Logger2 logger2 = Logger2.get();
                String timeoutInfo = "Timer with %s is already marked as complete.";
                String.format(timeoutInfo, this.workGenerationalId);
                logger2.getClass();
            }
        }
    }
}
