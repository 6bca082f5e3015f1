/*
 * Holds one untyped target object and implements many unrelated interface methods, most of which
 * cast that target to the type they need and forward to it. Which methods work on an instance
 * depends on how it was built: the int variants create a deque, a set or a v0_2.b() result, the
 * Context constructor opens shared preferences, and the other constructors store what they are
 * given. The x6_2 session methods share a flag reached through o().n: checkForeground and
 * handleSessionStart set it when o().v reports true, and startSession clears it after logging a
 * new session. The p_2 write methods only adapt values, through bit conversions or zigzag mapping,
 * before handing them to the target.
 */
package app.delegate;

import a0.d0_2;
import a0.v0_2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.datastore.preferences.protobuf.i1_2;
import androidx.datastore.preferences.protobuf.p_2;

import analytics.Analytics;

import app.ads3.AdEventListener;
import app.scan.DispatchTask;

import b1.k_2;

import com.lorlavik.qrcode.home.QuitDialog;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzfsf;
import com.google.android.gms.internal.ads.zzfsg;
import com.google.android.gms.internal.measurement.zzpt;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;

import d1.g_2;

import d9.c5_2;
import d9.d4_2;
import d9.f4_2;
import d9.l4_2;
import d9.s4_2;
import d9.x6_2;
import d9.x_2;

import e1.m_2;

import app.callbacks.h0_2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import l.z0_2;

import m1.e0_2;
import m1.t_2;
import m1.u1_2;

import q0.h_2;
import q0.i_2;

import q2.k0_2;

import s.k1_2;

import u9.f_2;
import u9.r_2;

import ue.y_2;

public class DelegatingHolder
    implements t_2,
        z0_2,
        i_2,
        m_2,
        AdEventListener,
        AudienceNetworkActivityApi,
        zzfsg,
        h9.i_2,
        zzv,
        r_2,
        f_2,
        h9.b_2,
        ae.a_2 {

  public static volatile DelegatingHolder instance;

  /**
   * Each cast below assumes the type chosen by the constructor that was used, so calling a method
   * meant for another variant fails with ClassCastException, and on a null target it fails with
   * NullPointerException once the target is dereferenced.
   */
  public Object target;

  // The variant decides which kind of object is held as the target.
  public DelegatingHolder(int i) {
    // Variant 2 gets an ArrayDeque, 7 the v0_2.b() result and 18 an explicit null. Variant 27
    // keeps the default null, and every other value, for example 0, gets an empty HashSet.
    if (i != 2) {
      if (i != 7) {
        if (i != 18) {
          if (i != 27) {
            this.target = new HashSet();
            return;
          }
          return;
        }
        this.target = null;
        return;
      }
      this.target = v0_2.b();
      return;
    }
    this.target = new ArrayDeque();
  }

  /**
   * Builds a variant-7 holder and hands callback.j a DispatchTask that carries both the holder and
   * the callback, then returns the holder.
   */
  public static DelegatingHolder forCallback(d0_2 callback) {
    DelegatingHolder holderObject = new DelegatingHolder(7);
    callback.j(new DispatchTask(2, holderObject, callback));
    return holderObject;
  }

  /**
   * a, f and c do nothing on any variant.
   */
  @Override
  public void a(int i) {}

  @Override
  public void f(int i) {}

  /**
   * Adds the insets onto the padding record, which is changed in place, and applies it to the
   * view. a() goes onto d, and the side insets swap when e0_2.d reports 1. With left 10 and right
   * 20, that flag gives padding.a += 20 and padding.c += 10; without it, padding.a += 10 and
   * padding.c += 20. The insets are returned unchanged.
   */
  @Override
  public final u1_2 b(View view, u1_2 insets, k0_2 padding) {
    padding.d += insets.a();
    WeakHashMap weakHashMap = m1.v0_2.a;
    boolean rtl = e0_2.d(view) == 1;
    int left = insets.b();
    int right = insets.c();
    padding.a += rtl ? right : left;
    padding.c += rtl ? left : right;
    e0_2.k(view, padding.a, padding.b, padding.c, padding.d);
    return insets;
  }

  @Override
  public final void c() {}

  /**
   * The probe runs only when o().v accepts the current wall-clock time. The n flag is set first,
   * so even if the process is not in the foreground, a later handleSessionStart still sees the
   * flag and starts the session.
   */
  public final void checkForeground() {
    ((x6_2) this.target).q();
    l4_2 state = ((x6_2) this.target).o();
    ((u8.b_2) ((x6_2) this.target).zzb()).getClass();
    if (state.v(System.currentTimeMillis())) {
      ((x6_2) this.target).o().n.a(true);
      ActivityManager.RunningAppProcessInfo runningAppProcessInfo =
          new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(runningAppProcessInfo);
      // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, which getMyMemoryState filled in for
      // this process above. Only in that case does a session start right away, at the current
      // time.
      if (runningAppProcessInfo.importance == 100) {
        ((x6_2) this.target)
            .zzj()
            .o
            .b("Detected application was in foreground");
        ((u8.b_2) ((x6_2) this.target).zzb()).getClass();
        startSession(System.currentTimeMillis());
      }
    }
  }

  /**
   * Synchronized on the holder, the same lock the Context constructor takes while reading the
   * preferences. commit writes synchronously, and its result is ignored.
   */
  public final synchronized void clearPreferences() {
    ((SharedPreferences) this.target).edit().clear().commit();
  }

  /**
   * d and e read the b and c fields of the g_2 argument without touching target, so they work on
   * any variant.
   */
  @Override
  public final int d(Object obj) {
    return ((g_2) obj).b;
  }

  /**
   * From here, the lifecycle and input calls pass straight to the target AudienceNetworkActivity
   * through its static access methods, so the target must be that activity.
   */
  @Override
  public final void dump(
      String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
    AudienceNetworkActivity.access$1201(
        (AudienceNetworkActivity) this.target, str, fileDescriptor, printWriter, strArr);
  }

  @Override
  public final boolean e(Object obj) {
    return ((g_2) obj).c;
  }

  @Override
  public final void finish(int i) {
    AudienceNetworkActivity.access$601((AudienceNetworkActivity) this.target);
  }

  /**
   * When the AtomicReference target is set, the result comes from m7.e_2.h with the stored value.
   * Otherwise it comes from m7.e_2.g with a j_2 wrapping Status.K. The argument is ignored.
   */
  @Override
  public final h9.t_2 g(Object obj) {
    return ((AtomicReference) this.target).get() != null
        ? m7.e_2.h((r8.d_2) ((AtomicReference) this.target).get())
        : m7.e_2.g(new j_2(Status.K));
  }

  /**
   * The check runs before the assignment, so on a second call y_2.f receives false because F
   * already holds the first completer. The returned label embeds the target's string form.
   */
  @Override
  public final Object h(h_2 completer) {
    y_2.f(
        "The result can only set once!",
        ((d0.d_2) this.target).F == null);
    ((d0.d_2) this.target).F = completer;
    return "FutureChain["
        + ((d0.d_2) this.target)
        + "]";
  }

  @Override
  public final void onActivityResult(int i, int i2, Intent intent) {
    AudienceNetworkActivity.access$1101(
        (AudienceNetworkActivity) this.target, i, i2, intent);
  }

  /**
   * Passes the click to the dialog's adsInterruptService before recording the QuitAdsClicked
   * analytics event.
   */
  @Override
  public final void onAdClicked() {
    ((QuitDialog) this.target).adsInterruptService.handleAdClick();
    Analytics.f("QuitAdsClicked");
  }

  @Override
  public final void onAdClosed() {}

  @Override
  public final void onBackPressed() {
    AudienceNetworkActivity.access$801((AudienceNetworkActivity) this.target);
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    AudienceNetworkActivity.access$901((AudienceNetworkActivity) this.target, configuration);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    AudienceNetworkActivity.access$001((AudienceNetworkActivity) this.target, bundle);
  }

  @Override
  public final void onDestroy() {
    AudienceNetworkActivity.access$701((AudienceNetworkActivity) this.target);
  }

  @Override
  public final void onPause() {
    AudienceNetworkActivity.access$201((AudienceNetworkActivity) this.target);
  }

  @Override
  public final void onResume() {
    AudienceNetworkActivity.access$301((AudienceNetworkActivity) this.target);
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    AudienceNetworkActivity.access$501((AudienceNetworkActivity) this.target, bundle);
  }

  @Override
  public final void onStart() {
    AudienceNetworkActivity.access$101((AudienceNetworkActivity) this.target);
  }

  @Override
  public final void onStop() {
    AudienceNetworkActivity.access$401((AudienceNetworkActivity) this.target);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent motionEvent) {
    return AudienceNetworkActivity.access$1001(
        (AudienceNetworkActivity) this.target, motionEvent);
  }

  /**
   * Asks the h0_2 target for a top inset through K. If it differs from the current top, new insets
   * are built with only that slot replaced and b(), c() and a() kept. For example, top 24 with K
   * returning 0 gives f(b(), 0, c(), a()). Either way, the result goes through m1.v0_2.h with the
   * view.
   */
  @Override
  public final u1_2 r(View view, u1_2 insets) {
    int top = insets.d();
    int newTop = ((h0_2) this.target).K(insets, null);
    return m1.v0_2.h(view, top != newTop
        ? insets.f(insets.b(), newTop, insets.c(), insets.a())
        : insets);
  }

  /**
   * Picks a logger from the target's zzj() by level. For ERROR and WARN, a true z selects the
   * first alternative; otherwise a false z2 selects the second and a true z2 the third. Unlisted
   * levels fall to m.
   */
  @Override
  public final void zza(zzs level, String str, List list, boolean z, boolean z2) {
    f4_2 logger;
    switch (level) {
      case DEBUG:
        logger = ((s4_2) this.target).zzj().n;
        break;
      case ERROR:
        {
          d4_2 log = ((s4_2) this.target).zzj();
          if (z) {
            logger = log.h;
            break;
          }
          if (!z2) {
            logger = log.i;
            break;
          }
          logger = log.g;
          break;
        }
      case WARN:
        {
          d4_2 log = ((s4_2) this.target).zzj();
          if (z) {
            logger = log.k;
            break;
          }
          if (!z2) {
            logger = log.l;
            break;
          }
          logger = log.j;
          break;
        }
      case VERBOSE:
        logger = ((s4_2) this.target).zzj().o;
        break;
      default:
        logger = ((s4_2) this.target).zzj().m;
        break;
    }
    // Arguments are matched by count: one, two or three items use c, a or d, and a takes str
    // between its two items. Any other count, such as 0 or 4, logs str alone and drops the list.
    int size = list.size();
    if (size == 1) {
      logger.c(str, list.get(0));
      return;
    }
    if (size == 2) {
      logger.a(list.get(0), str, list.get(1));
      return;
    }
    if (size != 3) {
      logger.b(str);
    } else {
      logger.d(str, list.get(0), list.get(1), list.get(2));
    }
  }

  /**
   * A non-empty zzb() is stored in handler.F unless the zzbdc.zzkD flag read through y7.y_2 is
   * true. The switch below runs afterwards, so code 8157 clears F again even if it was just set.
   */
  @Override
  public final void zza(zzfsf zzfsf) {
    k1_2 handler = (k1_2) this.target;
    handler.getClass();
    if (!TextUtils.isEmpty(zzfsf.zzb())) {
      if (!(Boolean)
          y7.y_2.d.c.zza(zzbdc.zzkD)) {
        handler.F = zzfsf.zzb();
      }
    }

    // 8157 resets F, G and E, and 8160 to 8162 report onLMDOverlayFailedToOpen with the code as
    // the error string. 8152, 8153 and 8155 report their own events with an empty map, and 8158,
    // 8159, 8163 and any unlisted code do nothing more.
    switch (zzfsf.zza()) {
      case 8157:
        handler.F = null;
        handler.G = null;
        handler.E = false;
        break;
      case 8158:
        return;
      case 8159:
        return;
      case 8160:
      case 8161:
      case 8162:
        HashMap failureParams = new HashMap();
        failureParams.put("error", String.valueOf(zzfsf.zza()));
        handler.i("onLMDOverlayFailedToOpen", failureParams);
        return;
      case 8163:
        return;
      case 8152:
        HashMap openedParams = new HashMap();
        handler.i("onLMDOverlayOpened", openedParams);
        return;
      case 8153:
        HashMap clickedParams = new HashMap();
        handler.i("onLMDOverlayClicked", clickedParams);
        return;
      case 8155:
        HashMap closeParams = new HashMap();
        handler.i("onLMDOverlayClose", closeParams);
        break;
    }
  }

  public final void writeBool(int i, boolean z) throws IOException {
    ((p_2) this.target).I(i, z);
  }

  public final void writeBytesField(int i, androidx.datastore.preferences.protobuf.j_2 value)
      throws IOException {
    ((p_2) this.target).K(i, value);
  }

  /**
   * Sends the raw IEEE 754 bits through O, the same call writeFixed64 uses, so NaN payloads are
   * kept as given.
   */
  public final void writeDoubleField(int i, double d) throws IOException {
    p_2 output = (p_2) this.target;
    output.getClass();
    output.O(i, Double.doubleToRawLongBits(d));
  }

  public final void writeFixed32(int i, int i2) throws IOException {
    ((p_2) this.target).M(i, i2);
  }

  public final void writeFixed64(int i, long j) throws IOException {
    ((p_2) this.target).O(i, j);
  }

  /**
   * Takes the value before the field number, the reverse of the other writers. The float's raw
   * bits go through M, as in writeFixed32.
   */
  public final void  writeFloatField(float f, int i) throws IOException {
    p_2 output = (p_2) this.target;
    output.getClass();
    output.M(i, Float.floatToRawIntBits(f));
  }

  // Writes the message between a start-group and an end-group tag.
  public final void writeGroupField(int i, i1_2 schema, Object obj) throws IOException {
    // Group wire types 3 and 4 bracket the body, which schema.i writes straight into output.c, so
    // the body has no length prefix.
    p_2 output = (p_2) this.target;
    androidx.datastore.preferences.protobuf.b_2 message =
        (androidx.datastore.preferences.protobuf.b_2) obj;
    output.W(i, 3);
    schema.i(message, output.c);
    output.W(i, 4);
  }

  public final void writeInt32(int i, int i2) throws IOException {
    ((p_2) this.target).X(i, i2);
  }

  public final void writeInt64(int i, long j) throws IOException {
    ((p_2) this.target).Z(i, j);
  }

  /**
   * Unlike writeGroupField, the message and its schema go to S together.
   */
  public final void writeMessageField(int i, i1_2 schema, Object obj) throws IOException {
    ((p_2) this.target).S(i, (androidx.datastore.preferences.protobuf.b_2) obj, schema);
  }

  /**
   * Same call as writeFixed32, so signed and unsigned fixed 32-bit values produce identical
   * output.
   */
  public final void writeSFixed32(int i, int i2) throws IOException {
    ((p_2) this.target).M(i, i2);
  }

  public final void writeSFixed64(int i, long j) throws IOException {
    ((p_2) this.target).O(i, j);
  }

  // Zigzag encoding keeps small negative values short.
  public final void writeSInt32(int i, int i2) throws IOException {
    ((p_2) this.target).Q(i, (i2 >> 31) ^ (i2 << 1));
  }

  /**
   * The same zigzag mapping over 64 bits gives 0→0, -1→1, 1→2 and -2→3. For -1, (j >> 63) is -1
   * and (j << 1) is -2, and their XOR is 1. The result goes through Z rather than Q.
   */
  public final void writeSInt64(int i, long j) throws IOException {
    ((p_2) this.target).Z(i, (j >> 63) ^ (j << 1));
  }

  /**
   * writeUInt32 and writeUInt32Value pass the int to Q unchanged, with no zigzag step.
   */
  public final void writeUInt32(int i, int i2) throws IOException {
    ((p_2) this.target).Q(i, i2);
  }

  public final void writeUInt32Value(int i, int i2) throws IOException {
    ((p_2) this.target).Q(i, i2);
  }

  public final void writeVarInt64(int i, long j) throws IOException {
    ((p_2) this.target).Z(i, j);
  }

  /**
   * getInt reads four bytes in the buffer's byte order and advances the position. Masking with
   * 0xffffffffL widens without sign extension, so -1 becomes 4294967295.
   */
  public final long readUnsignedInt() {
    return ((ByteBuffer) this.target).getInt() & 0xffffffffL;
  }

  /**
   * Moves the position by i without reading. Buffer.position throws IllegalArgumentException if
   * the result is negative or past the limit.
   */
  public final void skipBytes(int i) {
    ByteBuffer buffer = (ByteBuffer) this.target;
    ((Buffer) buffer).position(buffer.position() + i);
  }

  /**
   * Ignores the task and returns null.
   */
  @Override
  public final Object then(h9.j_2 task) {
    return null;
  }

  /**
   * Returns the b field of the cc.a_2 target after passing it to b0.p_2.e.
   */
  @Override
  public final Object o() {
    rb.d_2 value = ((cc.a_2) this.target).b;
    b0.p_2.e(value);
    return value;
  }

  /**
   * Returns early, recording nothing, when b.e() is false. Otherwise it stores the millisecond
   * start time j in r and derives the session id as whole seconds, so j = 5432100 gives 5432. It
   * passes that id to t().O as _sid, stores it in s, clears the n flag and logs _s with the id.
   */
  public final void startSession(long j) {
    ((x6_2) this.target).q();
    if (!((c5_2) ((x6_2) this.target).b).e()) {
      return;
    }
    ((x6_2) this.target).o().r.b(j);
    ((u8.b_2) ((x6_2) this.target).zzb()).getClass();
    // Elapsed realtime appears only in the log line; every stored value comes from j.
    long elapsedRealtime = SystemClock.elapsedRealtime();
    ((x6_2) this.target)
        .zzj()
        .o
        .c("Session started, time", elapsedRealtime);
    long j2 = j / 1000;
    ((x6_2) this.target).t().O("auto", "_sid", j2, j);
    ((x6_2) this.target).o().s.b(j2);
    ((x6_2) this.target).o().n.a(false);
    Bundle bundle = new Bundle();
    bundle.putLong("_sid", j2);
    ((x6_2) this.target).t().M("auto", "_s", bundle, j);
    // An _ssr event carrying the stored x string as _ffr follows _s only when that string is
    // non-empty.
    String storedValue = ((x6_2) this.target).o().x.g();
    if (!TextUtils.isEmpty(storedValue)) {
      Bundle bundle2 = new Bundle();
      bundle2.putString("_ffr", storedValue);
      ((x6_2) this.target).t().M("auto", "_ssr", bundle2, j);
    }
  }

  /**
   * When o().v(j) holds, the n flag is set, and r().C() runs if both zzpt.zza() and the m().B
   * check on x_2.q0 pass. r is then updated with j in every case. If the n flag is set, whether
   * here or earlier by checkForeground, a session starts at j.
   */
  public final void handleSessionStart(long j, boolean z) {
    ((x6_2) this.target).q();
    ((x6_2) this.target).A();
    if (((x6_2) this.target).o().v(j)) {
      ((x6_2) this.target).o().n.a(true);
      if (zzpt.zza()) {
        if (((x6_2) this.target)
            .m()
            .B(null,
                x_2.q0)) {
          ((x6_2) this.target).r().C();
        }
      }
    }
    ((x6_2) this.target).o().r.b(j);
    if (((x6_2) this.target).o().n.b()) {
      startSession(j);
    }
  }

  /**
   * Stores whatever quirks.b returns for v.g_2, cast to that type.
   */
  public DelegatingHolder(r.b_2 quirks) {
    this.target = (v.g_2) quirks.b(v.g_2.class);
  }

  public DelegatingHolder(Object target) {
    this.target = target;
  }

  /**
   * Leaves target null.
   */
  public DelegatingHolder() {}

  /**
   * Locks the set only while wrapping it. The unmodifiable result is a view, so later changes to
   * the set show through it, and iterating it is not covered by this lock.
   */
  public final Set getSynchronizedSet() {
    Set set = (Set) this.target;
    synchronized (set) {
      return Collections.unmodifiableSet((Set) this.target);
    }
  }

  /**
   * Opens the preferences privately (mode 0), then checks a marker file in the no-backup
   * directory, which Android leaves out of backups. When the marker is missing and can be created,
   * any existing entries are cleared. This way, preferences found without the marker, such as ones
   * restored from a backup, start empty.
   */
  public DelegatingHolder(Context context) {
    this.target =
        context.getSharedPreferences(
            "com.google.android.gms.appid", 0);
    File noBackupFilesDir = k_2.getNoBackupFilesDir(context);
    File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
    if (!file.exists()) {
      try {
        if (file.createNewFile()) {
          boolean empty;
          synchronized (this) {
            empty = ((SharedPreferences) this.target).getAll().isEmpty();
          }
          if (!empty) {
            clearPreferences();
          }
        }
      } catch (IOException e) {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
          e.getMessage();
        }
      }
    }
  }
}
