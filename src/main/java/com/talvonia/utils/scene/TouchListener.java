package com.talvonia.utils.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Input listener with one hook per touch phase: touched on press, dragged on each move while
 * pressed, untouched on release. Every press is taken, so moves and the release follow it.
 */
public class TouchListener extends InputListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		touched();
		// True for every pointer and button, so a second finger or another button calls touched()
		// again.
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// The hooks get no coordinates or pointer, so an override cannot tell fingers apart.
		dragged();
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		untouched();
	}

	public void touched() {
		// no operation
	}

	public void dragged() {
		// no operation
	}

	public void untouched() {
		// no operation
	}
}
