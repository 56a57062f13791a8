package com.talvonia.utils.particles;

/** libGDX's particle effect, the type that the library's particle classes pass around. */
public class ParticleEffect extends com.badlogic.gdx.graphics.g2d.ParticleEffect {
	public ParticleEffect() {
		super();
	}

	/**
	 * Builds a copy of the given effect through libGDX's copy constructor.
	 */
	public ParticleEffect(ParticleEffect effect) {
		super(effect);
	}
}
