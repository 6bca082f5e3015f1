// Stand-in for CameraX's FutureCallback (androidx.camera:camera-core, not served here).
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
