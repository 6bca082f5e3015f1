/*
 * Decides whether ad click tracking applies and sends a click for a navigation URL. A zzbyo
 * response, when present, takes the click through zzd. Without one, URL templates in the zzbvg
 * config are filled and handed to s0_2.i. Both paths run only when the response's zzf flag or the
 * config's zza flag is set.
 */
package ads.tracking;

import a8.s0_2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzbyo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClickTracker {
    public final zzbyo adResponse;
    public final Context context;
    public final zzbvg navigationConfig;
    public boolean trackingEnabled = false;

    public ClickTracker(Context context, zzbyo response) {
        this.context = context;
        this.adResponse = response;
        this.navigationConfig = new zzbvg(false, Collections.emptyList());
    }

    public boolean isTrackingEnabled() {
        zzbyo response = this.adResponse;
        // Returns true when neither flag is set; otherwise returns trackingEnabled.
        if ((response == null || !response.zza().zzf) && !this.navigationConfig.zza) {
            return true;
        }
        return this.trackingEnabled;
    }

    public void trackClick(String str) {
        zzbvg config = this.navigationConfig;
        zzbyo response = this.adResponse;
        // Returns early unless the response's zzf or the config's zza is set.
        if (response == null) {
            if (!config.zza) {
                return;
            }
        } else if (!response.zza().zzf && !config.zza) {
            return;
        }
        // A null URL becomes empty so encoding and zzd receive a string.
        if (str == null) {
            str = "";
        }
        if (response != null) {
            // With a response, the click goes only to zzd with 3, and the templates are skipped.
            response.zzd(str, null, 3);
            return;
        }
        if (config.zza) {
            List list = config.zzb;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    if (!TextUtils.isEmpty(str2)) {
                        // Each non-empty template gets the URI-encoded URL in place of
                        // {NAVIGATION_URL}; for example "a b" becomes "a%20b".
                        String replace = str2.replace("{NAVIGATION_URL}", Uri.encode(str));
                        s0_2 utils = AdRuntime.instance.utils;
                        s0_2.i(this.context, "", replace);
                    }
                }
            }
        }
    }
}
