/*
 * Runs one of three jobs on its payload, chosen by kind, and passes along the enabled flag. Kind 0
 * builds a zzasb from a SignalLoader and calls zzp, reporting a NullPointerException with its
 * elapsed time. Kind 1 calls a.w() on a j4_2. Any other kind stores enabled as the A value of an
 * s5_2's c5_2, logs how it compares with e(), and calls X.
 */
package ads.tracking;

import android.content.Context;

import com.google.android.gms.internal.ads.zzasb;

import d9.c5_2;
import d9.d4_2;
import d9.j4_2;
import d9.s5_2;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean enabled;

    public DeferredTask(Object obj, boolean z, int i) {
        this.kind = i;
        this.payload = obj;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SignalLoader signalLoader = (SignalLoader) this.payload;
                boolean z = this.enabled;
                signalLoader.getClass();
                // The start time lets a failure report how long the attempt ran.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    String version = signalLoader.versionInfo.zza;
                    Context context = signalLoader.context;
                    // Falls back to the given context when there is no application context.
                    Context applicationContext = context.getApplicationContext();
                    zzasb.zza(version, applicationContext != null ? applicationContext : context, z, signalLoader.signalConfig).zzp();
                } catch (NullPointerException e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    signalLoader.errorReporter.zzc(2027, elapsed, e);
                }
                return;
            }
            case 1:
                ((j4_2) this.payload).a.w();
                return;
            default: {
                s5_2 measurementProvider = (s5_2) this.payload;
                // e() is read before A changes, so a change can be detected below.
                boolean e2 = ((c5_2) measurementProvider.b).e();
                Boolean bool = ((c5_2) measurementProvider.b).A;
                // A null A counts as false.
                boolean z2 = bool != null && bool.booleanValue();
                ((c5_2) measurementProvider.b).A = Boolean.valueOf(this.enabled);
                // Setting the same value again is logged but does not stop the steps below.
                if (z2 == this.enabled) {
                    d4_2 log = ((c5_2) measurementProvider.b).i;
                    c5_2.d(log);
                    Boolean valueOf = Boolean.valueOf(this.enabled);
                    log.o.c("Default data collection state already set to", valueOf);
                }
                // If e() changed and now matches the new A, X runs and the mismatch message is
                // skipped.
                if (((c5_2) measurementProvider.b).e() != e2) {
                    boolean e3 = ((c5_2) measurementProvider.b).e();
                    c5_2 service = (c5_2) measurementProvider.b;
                    if (e3 == (service.A != null && service.A.booleanValue())) {
                        measurementProvider.X();
                        return;
                    }
                }
                // Otherwise the new value and the earlier e() are logged as differing. For
                // example, with A null, enabled true and e() false before and after, this message
                // is logged and X is called.
                d4_2 log2 = ((c5_2) measurementProvider.b).i;
                c5_2.d(log2);
                log2.l.a(Boolean.valueOf(this.enabled), "Default data collection is different than actual status", Boolean.valueOf(e2));
                measurementProvider.X();
                return;
            }
        }
    }
}
