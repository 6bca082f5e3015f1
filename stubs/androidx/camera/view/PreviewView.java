// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served here). It shows no
// picture: it holds the controller, reports the stream state the stand-in camera sets (STREAMING
// while frames flow, IDLE otherwise) and maps view positions to metering points.
package androidx.camera.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {

    public enum StreamState {
        IDLE,
        STREAMING
    }

    final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    private CameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveData<StreamState> getPreviewStreamState() {
        return streamState;
    }

    public CameraController getController() {
        return controller;
    }

    public void setController(CameraController controller) {
        if (this.controller != null && this.controller != controller) {
            this.controller.attachPreview(null);
        }
        this.controller = controller;
        if (controller != null) {
            controller.attachPreview(this);
        } else {
            streamState.setValue(StreamState.IDLE);
        }
    }

    // The stand-in camera's frame fills the view, so a view position maps to the same fraction of
    // the frame.
    public MeteringPointFactory getMeteringPointFactory() {
        // Unlike CameraX, whose factory also applies the preview's scale type and camera
        // transform, this one only divides by the view size read here, and counts a view not yet
        // laid out as 1 pixel.
        final float width = Math.max(1, getWidth());
        final float height = Math.max(1, getHeight());
        return new MeteringPointFactory() {
            @Override
            protected PointF convertPoint(float x, float y) {
                return new PointF(x / width, y / height);
            }
        };
    }
}
