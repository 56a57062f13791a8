package com.talvonia.utils.particles;

import com.talvonia.utils.patches.libgdx.Pool;

/** Pool of copies of one template effect; a freed effect is reset so it starts over when obtained. */
public class ParticleEffectPool extends Pool<ParticleEffectPool.PooledEffect> {
	private final ParticleEffect effect;

	public ParticleEffectPool(ParticleEffect effect) {
		// Defaults: room for 4 free effects up front, and at most 100 kept free.
		this(effect, 4, 100);
	}

	public ParticleEffectPool(ParticleEffect effect, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.effect = effect;
	}

	@Override
	protected PooledEffect newObject() {
		PooledEffect pooledEffect = new PooledEffect(effect);
		// Started on creation, so a newly made effect runs at once, like one that was reset on
		// free.
		pooledEffect.start();
		return pooledEffect;
	}

	@Override
	protected void reset(PooledEffect pooledEffect) {
		pooledEffect.reset();
	}

	/**
	 * An inner class, so each effect knows the pool that made it and free() returns it there.
	 */
	public class PooledEffect extends ParticleEffect {
		PooledEffect(ParticleEffect effect) {
			super(effect);
		}

		/** Gives the effect back to the pool that made it. */
		public void free() {
			ParticleEffectPool.this.free(this);
		}
	}
}
