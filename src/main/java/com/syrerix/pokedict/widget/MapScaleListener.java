/*
 * Applies pinch gestures to MapImageView's matrix. Each onScale zooms about the gesture focus,
 * pans by the focus movement since the last event, forces the matrix scale back into 1..3, syncs
 * currentScale through clampScale and clamps the translation. onScaleBegin must seed the last
 * focus before the first onScale.
 */
package com.syrerix.pokedict.widget;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

class MapScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final MapImageView mapView;

    MapScaleListener(MapImageView mapView) {
        this.mapView = mapView;
    }

    private float lastFocusX;
    private float lastFocusY;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final Matrix m = new Matrix();
        final float focusX = detector.getFocusX();
        final float focusY = detector.getFocusY();
        // Translate the focus to the origin, scale, then translate back plus the focus shift, so
        // two fingers also pan.
        m.postTranslate(-focusX, -focusY);
        m.postScale(detector.getScaleFactor(), detector.getScaleFactor());
        // Also pan in two-finger mode:
        float dx = focusX - lastFocusX;
        float dy = focusY - lastFocusY;
        m.postTranslate(focusX + dx, focusY + dy);
        mapView.matrix.postConcat(m);
        float scale = mapView.getMScale();
        // The corrective postScale acts about the origin. Example: scale 3.6 is multiplied by
        // 3/3.6 to reach 3.
        if (scale < 1) {
            float factor = 1f / scale; // = target / scale
            mapView.matrix.postScale(factor, factor);
        }
        if (scale > 3) {
            float factor = 3f / scale;
            mapView.matrix.postScale(factor, factor);
        }
        mapView.clampScale(scale);
        lastFocusX = focusX;
        lastFocusY = focusY;
        mapView.clampTranslation();
        // Marks the gesture as a drag, so lifting the fingers does not count as a tap.
        mapView.dragged = true;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Remember the focus position to compute the pan delta.
        lastFocusX = detector.getFocusX();
        lastFocusY = detector.getFocusY();
        return true;
    }
}
