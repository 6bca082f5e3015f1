// Stand-in for CameraX's FocusMeteringAction (androidx.camera:camera-core, not served here).
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final List<MeteringPoint> af;
    private final List<MeteringPoint> ae;
    private final List<MeteringPoint> awb;

    FocusMeteringAction(Builder builder) {
        af = Collections.unmodifiableList(new ArrayList<>(builder.af));
        ae = Collections.unmodifiableList(new ArrayList<>(builder.ae));
        awb = Collections.unmodifiableList(new ArrayList<>(builder.awb));
    }

    public List<MeteringPoint> getMeteringPointsAf() {
        return af;
    }

    public List<MeteringPoint> getMeteringPointsAe() {
        return ae;
    }

    public List<MeteringPoint> getMeteringPointsAwb() {
        return awb;
    }

    /**
     * Has no auto-cancel; CameraX's builder cancels after five seconds by default.
     */
    public static final class Builder {
        final List<MeteringPoint> af = new ArrayList<>();
        final List<MeteringPoint> ae = new ArrayList<>();
        final List<MeteringPoint> awb = new ArrayList<>();

        public Builder(MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(MeteringPoint point, int flags) {
            addPoint(point, flags);
        }

        /**
         * Accepts any flags, even zero, where CameraX throws IllegalArgumentException.
         */
        public Builder addPoint(MeteringPoint point, int flags) {
            if ((flags & FLAG_AF) != 0) af.add(point);
            if ((flags & FLAG_AE) != 0) ae.add(point);
            if ((flags & FLAG_AWB) != 0) awb.add(point);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
