/*
 * Only library internals cut out of ToolbarWidget: view-model and worker factory internals, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import androidx.lifecycle.n0_2;

import extras.ModelExtras;

import java.util.concurrent.Executors;


import tasks.DefaultWorker;

import viewmodels.DefaultViewModel;

import work.ExecutorWorker;

    @Override
    public n0_2 a(Class modelClass) {
        // modelClass is never consulted, so mode alone picks the result and a request for any
        // class gets the same kind of object.
        switch (mode) {
            case 0:
                return new androidx.fragment.app.n0_2(true);
            default:
                return new DefaultViewModel();
        }
    }

    @Override
    public Object createWorker() {
        switch (mode) {
            // The two methods switch on different values: mode 0 matters only to a(), and 27 only
            // here. Every other mode gets a DefaultWorker(1).
            case 27:
                // Each call in mode 27 starts a new single-thread executor.
                return new ExecutorWorker(Executors.newSingleThreadExecutor(), 2);
            default:
                return new DefaultWorker(1);
        }
    }

    @Override
    public n0_2 b(Class modelClass, ModelExtras extras) {
        // extras are ignored, so the result depends only on mode.
        return a(modelClass);
    }

