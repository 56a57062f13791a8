package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.talvonia.utils.graphics.XTextureRegion;

/**
 * Draws one region over the actor's bounds with its origin, scale, rotation and color. Setting a
 * region sizes the actor to the region's preferred size times the size scale.
 */
public class TextureActor extends BaseTextureActor {
	private XTextureRegion region;

	/**
	 * Without a region, the size stays as set and nothing is drawn.
	 */
	public TextureActor() {
	}

	public TextureActor(XTextureRegion region) {
		setRegion(region);
	}

	@Override
	public XTextureRegion getRegion() {
		return region;
	}

	@Override
	public void setRegion(XTextureRegion region) {
		this.region = region;
		// Resizes on every set, replacing any size set by hand before.
		applySizeScale();
	}

	@Override
	protected void applySizeScale() {
		if (region != null) {
			// Example: a region with preferred size 64x32 and sizeScale 1.5 gives a 96x48 actor.
			setSize(region.getPrefWidth() * sizeScale, region.getPrefHeight() * sizeScale);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null) return;
		Color color = getColor();
		// Parent alpha multiplies the actor's alpha, so fading a group fades this too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
