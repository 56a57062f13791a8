package com.talvonia.utils.scene.steps;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Steps that move, fade and rotate an actor over a duration in seconds. */
public class ActorSteps {
	public static Action rotateBy(float degrees, float duration) {
		// Relative: the degrees are added to the rotation the actor has when the step starts.
		return Actions.rotateBy(degrees, duration);
	}

	/** Sets the alpha at once. */
	public static Action alphaTo(float alpha) {
		return Actions.alpha(alpha);
	}

	public static Action alphaTo(float alpha, float duration) {
		return Actions.alpha(alpha, duration);
	}

	public static Action moveBy(float x, float y, float duration) {
		return Actions.moveBy(x, y, duration);
	}

	public static Action moveTo(float x, float y, float duration) {
		return Actions.moveTo(x, y, duration);
	}

	/** Moves only the y position, from where it is when the step starts. */
	public static Action yTo(final float y, float duration, Interpolation interpolation) {
		return new TemporalAction(duration, interpolation) {
			// Captured in begin(), not when the step is built, so a delayed step starts from the y
			// the actor has by then.
			private float startY;

			@Override
			protected void begin() {
				startY = target.getY();
			}

			@Override
			protected void update(float percent) {
				// Percent already has the interpolation applied: start 100, y 200 and percent 0.25
				// give 125.
				target.setY(startY + (y - startY) * percent);
			}
		};
	}
}
