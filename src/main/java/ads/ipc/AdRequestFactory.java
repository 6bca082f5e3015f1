/*
 * Builds an AdLoadRequest from the publisher's AdSettings merged with the global SdkConfig held by
 * AdsState. It adds per-call data taken from the Context and from the current thread's stack
 * trace.
 */
package ads.ipc;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.zzcbg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import sdk.SdkConfig;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public static AdLoadRequest createAdRequest(Context context, AdSettings adSettings) {
        Date date = adSettings.birthDate;
        // A missing birth date is sent as -1 instead of epoch milliseconds.
        long time = date != null ? date.getTime() : -1;
        int gender = adSettings.gender;
        Set set = adSettings.categories;
        // An empty category set becomes null, not an empty list. A non-empty set becomes an
        // unmodifiable copy in the set's iteration order.
        List unmodifiableList = !set.isEmpty() ? Collections.unmodifiableList(new ArrayList(set)) : null;
        SdkConfig sdkConfig = (SdkConfig) AdsState.getSettings().settings;
        zzcbg helper = AdsSingleton.instance.helper;
        String deviceId = zzcbg.zzy(context);
        boolean testDevice;
        // The device counts as a test device if its id appears in either the request's own list or
        // the SDK-wide list. The request's list is checked first.
        if (!adSettings.testDevices.contains(deviceId)) {
            if (!new ArrayList(sdkConfig.testDevices).contains(deviceId)) {
                testDevice = false;
            } else {
                testDevice = true;
            }
        } else {
            testDevice = true;
        }
        Bundle bundle = adSettings.extras.getBundle(AdMobAdapter.class.getName());
        Context applicationContext = context.getApplicationContext();
        // With no application context the stack description is null.
        String stackDescription = applicationContext != null ? zzcbg.zzq(Thread.currentThread().getStackTrace(), applicationContext.getPackageName()) : null;
        boolean enabled = adSettings.enabled;
        SdkConfig sdkConfig2 = (SdkConfig) AdsState.getSettings().settings;
        // The larger of the two values is sent; for example, 1 from the request and 3 from the
        // config give 3.
        int max = Math.max(adSettings.minVersion, sdkConfig2.minVersion);
        String[] strArr = new String[2];
        strArr[0] = null;
        String str = sdkConfig2.version;
        if (str == null) {
            str = "";
        }
        strArr[1] = str;
        // Collections.max keeps the first element on ties. If neither null nor the config version
        // is found in SdkConfig.order, both have index -1 and the result is null. If only the
        // version is listed, the version wins.
        String str2 = (String) Collections.max(Arrays.asList(strArr), IndexComparator.INSTANCE);
        ArrayList arrayList = new ArrayList(adSettings.keywords);
        // The constructor arguments are positional, so the fixed values and nulls must stay
        // aligned with the AdLoadRequest constructor's parameter order.
        return new AdLoadRequest(8, time, bundle, gender, unmodifiableList, testDevice, max, false, null, null, null, null, adSettings.extras, adSettings.location, Collections.unmodifiableList(new ArrayList(adSettings.customTargeting)), null, stackDescription, enabled, null, sdkConfig2.apiLevel, str2, arrayList, adSettings.publisherData, null, sdkConfig2.task.index);
    }
}
