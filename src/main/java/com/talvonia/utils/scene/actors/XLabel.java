package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvonia.utils.scene.ActorInterface;

/** Label with the library's steps and layout helpers. */
public class XLabel extends Label implements ActorInterface {
	/**
	 * The only constructor: text and style must be given up front.
	 */
	public XLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
