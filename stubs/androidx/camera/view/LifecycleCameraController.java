// Stand-in for CameraX's LifecycleCameraController (androidx.camera:camera-view, not served here):
// the stand-in camera (see CameraController) opens when the bound owner starts and closes when it
// stops.
package androidx.camera.view;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    private LifecycleOwner owner;

    private final DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner source) {
            openCamera();
        }

        @Override
        public void onStop(LifecycleOwner source) {
            closeCamera();
        }

        @Override
        public void onDestroy(LifecycleOwner source) {
            unbind();
        }
    };

    public LifecycleCameraController(Context context) {
        super(context);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        // Unlike CameraX, whose bindToLifecycle and unbind require and check the main thread, this
        // stub runs on any thread.
        if (owner == lifecycleOwner) {
            return;
        }
        unbind();
        owner = lifecycleOwner;
        // A started owner replays onStart at once.
        owner.getLifecycle().addObserver(observer);
    }

    public void unbind() {
        if (owner != null) {
            owner.getLifecycle().removeObserver(observer);
            owner = null;
        }
        closeCamera();
    }
}
