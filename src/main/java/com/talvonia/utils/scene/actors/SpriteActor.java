package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talvonia.utils.graphics.XTextureRegion;

/**
 * Draws its region through a Sprite that follows the actor's bounds, origin, scale, rotation and
 * color. Setting a region sizes the actor to the region's preferred size times the size scale.
 */
public class SpriteActor extends BaseTextureActor {
	private final Sprite sprite = new Sprite();
	private XTextureRegion region;

	public SpriteActor() {
	}

	public SpriteActor(XTextureRegion region) {
		setRegion(region);
	}

	@Override
	public XTextureRegion getRegion() {
		return region;
	}

	@Override
	public void setRegion(XTextureRegion region) {
		this.region = region;
		if (region != null) {
			sprite.setRegion(region);
		}
		applySizeScale();
	}

	@Override
	protected void applySizeScale() {
		if (region != null) {
			setSize(region.getPrefWidth() * sizeScale, region.getPrefHeight() * sizeScale);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null) return;
		Color color = getColor();
		sprite.setBounds(getX(), getY(), getWidth(), getHeight());
		sprite.setOrigin(getOriginX(), getOriginY());
		sprite.setScale(getScaleX(), getScaleY());
		sprite.setRotation(getRotation());
		sprite.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		sprite.draw(batch);
	}
}
