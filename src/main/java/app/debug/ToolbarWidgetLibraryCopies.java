/*
 * Library internals cut out of ToolbarWidget, kept aside as they were: view-model and worker factory internals.
 * Nothing in the app reaches them; this file stays out of the build (pom excludes, README).
 */
import androidx.emoji2.text.l_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.p0_2;
import d1.TypedValueCache;
import d1.i_2;

import extras.ModelExtras;

import java.util.concurrent.Executors;

import provider.InstanceProvider;

import tasks.DefaultWorker;

import viewmodels.DefaultViewModel;

import work.ExecutorWorker;

 * The mode chosen at construction decides which view model a returns and which worker createWorker
 * builds.
public class ToolbarWidget implements InstanceProvider, p0_2 {
    /**
     * Mode 15 matches no case, so a gives DefaultViewModel and createWorker gives DefaultWorker.
     */
    @Override
    public n0_2 a(Class modelClass) {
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

            ThreadLocal typedValues = TypedValueCache.local;
            remoteViews.setImageViewBitmap(R.id.ve, ResourceUtil.drawableToBitmap(i_2.a(resources, R.drawable.bz, null)));
            remoteViews.setImageViewBitmap(R.id.rt, ResourceUtil.drawableToBitmap(i_2.a(context.getResources(), R.drawable.bx, null)));
            remoteViews.setImageViewBitmap(R.id.t4, ResourceUtil.drawableToBitmap(i_2.a(context.getResources(), R.drawable.by, null)));
            remoteViews.setImageViewBitmap(R.id.sr, ResourceUtil.drawableToBitmap(i_2.a(context.getResources(), R.drawable.ds, null)));
            remoteViews.setImageViewBitmap(R.id.vl, ResourceUtil.drawableToBitmap(i_2.a(context.getResources(), R.drawable.c0, null)));
        Object ignored = l_2.i;
    /**
     * DebugLog creates the shared instance with mode 0, so a then returns the fragment view model.
     */
