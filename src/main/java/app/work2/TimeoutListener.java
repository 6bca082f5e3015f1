/*
 * Callback that TimeoutRunnable calls with a work id when its timer runs out.
 */
package app.work2;

public interface TimeoutListener {
    void onTimeout(o3.j_2 workGenerationId);
}
