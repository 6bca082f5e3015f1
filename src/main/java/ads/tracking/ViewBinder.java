/*
 * Interface with one method taking a View and two methods taking nothing, for implementers to
 * supply.
 */
package ads.tracking;

import android.view.View;

public interface ViewBinder {
    void zza(View view);

    void zzb();

    void zzc();
}
