/*
 * Bounces the selected-location marker. Each run eases MapImageView.animationOffset between 0 and
 * 5 pixels over 200 ms, reverses direction at the end of each leg, invalidates the view and
 * reposts itself, so once started the loop never stops.
 */
package com.syrerix.pokedict.widget;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

class PulseAnimator implements Runnable {
	private final MapImageView mapView;
	
	private final float duration = 200;
	private final float minOffset = 0;
	private final float maxOffset = 5;
	private AccelerateDecelerateInterpolator interpolator =
			new AccelerateDecelerateInterpolator();
	private long startTime = 0;
	private float startOffset = minOffset;
	private float targetOffset = maxOffset;
	private Boolean growing = false;
	
	PulseAnimator(MapImageView mapView) {
		this.mapView = mapView;
	}
	
	private float computeOffset() {
		float elapsed =
				SystemClock.elapsedRealtime() - startTime;
		float value = Math.min(1, (float)elapsed / duration);
		value = interpolator.getInterpolation(value);
		return startOffset + value * (targetOffset - startOffset);
	}
	
	@Override
	public void run() {
		// startTime 0 marks a new leg; growing false runs 0 to 5 and true runs 5 to 0.
		if (startTime == 0) {
			startTime = SystemClock.elapsedRealtime();
			if (growing) {
				startOffset = maxOffset;
				targetOffset = minOffset;
			} else {
				startOffset = minOffset;
				targetOffset = maxOffset;
			}
		}
		if (SystemClock.elapsedRealtime() - startTime <= duration) {
			mapView.animationOffset = computeOffset();
		} else {
			growing = !growing;
			startTime = 0;
		}
		mapView.invalidate();
		mapView.postFrame(this);
	}
}
