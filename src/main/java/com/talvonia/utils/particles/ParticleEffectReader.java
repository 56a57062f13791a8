package com.talvonia.utils.particles;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** Reads libGDX particle effect files whose images are regions of one atlas, scaled on reading. */
public class ParticleEffectReader {
	private final TextureAtlas atlas;
	private float scale = 1.0f;

	public ParticleEffectReader(TextureAtlas atlas) {
		if (atlas == null) throw new IllegalArgumentException("atlas cannot be null.");
		this.atlas = atlas;
	}

	/**
	 * Applies only to effects read afterwards; effects already read keep their scale.
	 */
	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public ParticleEffect readParticleEffect(FileHandle effectFile) {
		ParticleEffect effect = new ParticleEffect();
		// The effect's images are looked up by name in the atlas.
		effect.load(effectFile, atlas);
		// Applied after loading; a scale of 1.0 leaves the effect as read.
		effect.scaleEffect(scale);
		return effect;
	}
}
