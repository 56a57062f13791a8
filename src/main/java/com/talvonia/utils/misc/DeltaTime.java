/*
 * Smooths frame delta time: update scales the raw frame time, adds it to a moving window, and once
 * the window is full stores the window mean for get to return.
 */
package com.talvonia.utils.misc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.WindowedMean;

public class DeltaTime {
	private final WindowedMean mean;
	private float current;
	private float rawDeltaTimeScale;
	
	public DeltaTime (int smoothing) {
		mean = new WindowedMean(smoothing);
	}

	public void update() {
		float rawDeltaTime = Gdx.graphics.getRawDeltaTime() * rawDeltaTimeScale;
		mean.addValue(rawDeltaTime);
		// The scale starts at zero after construction or reset, so only the first update after
		// either records a zero delta.
		rawDeltaTimeScale = 1.0f;
		if (mean.hasEnoughData()) {
			rawDeltaTime = mean.getMean();
		}
		current = rawDeltaTime;
	}

	public float get () {
		return current;
	}
	
	public void reset () {
		mean.clear();
		current = 0;
		rawDeltaTimeScale = 0;
	}
}
