/*
 * A lifecycle owner that also exposes its StateRegistry.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface HostOwner extends LifecycleOwner {
    StateRegistry getOwner();
}
