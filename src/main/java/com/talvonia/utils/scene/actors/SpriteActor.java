package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Draws its region through a Sprite that follows the actor's bounds, origin, scale, rotation and
 * color.
 */
public class SpriteActor extends TextureActor {
	/**
	 * One Sprite reused for every draw; all its state is set again each time.
	 */
	private final Sprite sprite = new Sprite();

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (getRegion() == null) return;
		Color color = getColor();
		sprite.setRegion(getRegion());
		sprite.setBounds(getX(), getY(), getWidth(), getHeight());
		sprite.setOrigin(getOriginX(), getOriginY());
		sprite.setScale(getScaleX(), getScaleY());
		sprite.setRotation(getRotation());
		// Parent alpha goes into the sprite's own color, since Sprite.draw uses its vertex colors
		// rather than the batch color.
		sprite.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		sprite.draw(batch);
	}
}
