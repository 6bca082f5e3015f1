/*
 * Wraps a ContentLoadingProgressBar show or hide as a Runnable so it can be posted. That bar
 * delays showing and keeps itself visible for a minimum time, so the change may not appear at
 * once.
 */
package progress;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Posted on the splash progress bar: kind 0 hides it, any other kind shows it.
 */
public final class ProgressBarTask implements Runnable {
    public final ContentLoadingProgressBar progressBar;
    public final int kind;

    public ProgressBarTask(ContentLoadingProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            progressBar.hide();
        } else {
            progressBar.show();
        }
    }
}
