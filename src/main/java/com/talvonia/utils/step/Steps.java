package com.talvonia.utils.step;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Steps that combine other steps; libGDX's scene2d actions carry them out. */
public class Steps {
	public static Action run(Runnable runnable) {
		// The runnable runs once, on the frame that reaches the step.
		return Actions.run(runnable);
	}

	/** Runs the steps one after another. */
	public static Action sequence(Action... steps) {
		return Actions.sequence(steps);
	}

	/** Runs the steps together; it ends when the last of them ends. */
	public static Action parallel(Action... steps) {
		return Actions.parallel(steps);
	}

	/** Runs the step over and over, until the actor's steps are cleared. */
	public static Action repeat(Action step) {
		// Never ends by itself, so a sequence holding it never gets past it.
		return Actions.forever(step);
	}
}
