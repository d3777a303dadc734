/*
 * Animates MapImageView to a target scale around a fixed focus in intrinsic pixels. Each frame
 * eases from the scale at construction to the target over 400 ms, applies it through zoomAt and
 * reposts itself. The first run after 400 ms applies exactly the target, because the eased
 * fraction is capped at 1, and then sets the state back to NONE so touches work again.
 */
package com.syrerix.pokedict.widget;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {
	final MapImageView mapView;
	private AccelerateDecelerateInterpolator interpolator =
			new AccelerateDecelerateInterpolator();
	private float focusX;
	private float focusY;
	private final float duration = 400;
	private long startTime;
	private float startScale;
	private float targetScale;

	public ZoomAnimator(MapImageView mapView, float targetScale, float focusX, float focusY) {
		this.mapView = mapView;
		this.startScale = mapView.currentScale;
		this.targetScale = targetScale;
		this.focusX = focusX;
		this.focusY = focusY;
		this.startTime = SystemClock.elapsedRealtime();
	}
	
	private float computeScale() {
		float elapsed =
				SystemClock.elapsedRealtime() - startTime;
		float value = Math.min(1, (float)elapsed / duration);
		value = interpolator.getInterpolation(value);
		return startScale + value * (targetScale - startScale);
	}
	
	@Override
	public void run() {
		long currentTime = SystemClock.elapsedRealtime();
		long elapsed = currentTime - startTime;
		float scale = computeScale();
		mapView.zoomAt(scale, focusX, focusY);
		if (elapsed <= duration)
			mapView.postFrame(this);
		else
			mapView.setState(TouchState.NONE);
	}
}
