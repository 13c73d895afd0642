/*
 * Piecewise-linear curve: each pair of neighbouring points becomes a segment. evaluate finds the
 * segment for x through a KeyframeSampler keyed on each segment's end x, then interpolates
 * linearly inside it and clamps to the segment's ends. Copies share the same segment list, which
 * is never changed after construction.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class PiecewiseCurve implements CurveFunction {
    private final List<CurveSegment> segments;
    private final KeyframeSampler<CurveSegment> segmentIndex;

    public PiecewiseCurve(float[] xs, float[] ys) {
        // n points give n - 1 segments, and ys needs at least as many entries as xs.
        ReferenceArrayList<CurveSegment> list = new ReferenceArrayList<>(xs.length - 1);
        // x values are scaled by 20 (seconds to ticks), y values are inverted
        for (int i = 0; i < xs.length - 1; i++) {
            // Example: xs {0, 0.5} and ys {0, 1} give one segment running from x 0 to 10, with y
            // going from 1 to 0.
            list.add(new CurveSegment(xs[i] * 20.0F, xs[i + 1] * 20.0F, 1.0F - ys[i], 1.0F - ys[i + 1]));
        }
        segments = list;
        segmentIndex = new KeyframeSampler<>(segments, 0.0F, segment -> segment.endX);
    }

    private PiecewiseCurve(List<CurveSegment> list) {
        segments = list;
        segmentIndex = new KeyframeSampler<>(segments, 0.0F, segment -> segment.endX);
    }

    @Override
    public float evaluate(float x) {
        CurveSegment segment = segmentIndex.select(x);
        // An x at or before the selected segment's start returns that segment's start y.
        if (x <= segment.startX) {
            return segment.startY;
        }
        if (x >= segment.endX) {
            return segment.startY + segment.deltaY;
        }
        // Example: for that segment, x 5 gives a fraction of 0.5 and a result of 1 + (-1) * 0.5 =
        // 0.5.
        float fraction = (x - segment.startX) / segment.width;
        return segment.startY + segment.deltaY * fraction;
    }

    @Override
    public float getMaxInput() {
        return segmentIndex.getEnd();
    }

    @Override
    public PiecewiseCurve copy() {
        return new PiecewiseCurve(segments);
    }

    private static class CurveSegment {
        public final float startX;
        /**
         * Kept as differences, so evaluate interpolates without working them out again on each
         * call.
         */
        public final float deltaY;
        public final float width;
        public final float endX;
        public final float startY;

        public CurveSegment(float startX, float endX, float startY, float endY) {
            this.startX = startX;
            width = endX - startX;
            this.endX = endX;
            this.startY = startY;
            deltaY = endY - startY;
        }
    }
}
