package com.talvonia.utils.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Steps and layout helpers shared by the library's actors, labels and groups. The abstract methods
 * are the ones that scene2d's Actor already has; positions are in the parent's coordinates.
 */
public interface ActorInterface {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setX(float x);

	void setY(float y);

	void setOrigin(float originX, float originY);

	void addAction(Action action);

	/** Starts the step now. */
	default void addStep(Action step) {
		addAction(step);
	}

	/** Starts the step after the delay in seconds. */
	default void addStep(float delay, Action step) {
		// The delay wraps the step, so removing this action also drops the step; 0.5f runs it half
		// a second later.
		addAction(Actions.delay(delay, step));
	}

	/** Centres this horizontally inside the group, which is its parent or is to become it. */
	default void alignToGroupCenterX(Group group) {
		// Uses the group's size, not its position, so x is in the group's own coordinates: group
		// 480 wide, this 100 wide gives x 190.
		setX((group.getWidth() - getWidth()) / 2);
	}

	default void alignToGroupCenter(Group group) {
		alignToGroupCenterX(group);
		setY((group.getHeight() - getHeight()) / 2);
	}

	/** Centres this on an actor that shares its parent. */
	default void alignToCenter(Actor actor) {
		// Uses the actor's position, so both must share a parent: actor at x 10, 200 wide, this
		// 100 wide gives x 60.
		setX(actor.getX() + (actor.getWidth() - getWidth()) / 2);
		setY(actor.getY() + (actor.getHeight() - getHeight()) / 2);
	}

	default void setOriginToCenter() {
		// Rotation and scaling then turn about the middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	default float getCenterX() {
		// Ignores scale and rotation; this is the centre of the unscaled bounds.
		return getX() + getWidth() / 2;
	}

	default float getCenterY() {
		return getY() + getHeight() / 2;
	}

	default float getHalfHeight() {
		return getHeight() / 2;
	}
}
