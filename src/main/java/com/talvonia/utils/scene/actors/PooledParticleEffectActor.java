/*
 * Particle effect actor that removes itself when its effect completes. Being left with no parent
 * frees it to its pool, whose reset frees a pooled effect and restores default transform, size and
 * color.
 */
package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvonia.utils.particles.ParticleEffect;
import com.talvonia.utils.particles.ParticleEffectPool;
import com.talvonia.utils.patches.libgdx.Pool;
import com.talvonia.utils.patches.libgdx.Pools;

public class PooledParticleEffectActor extends ParticleEffectActor implements ParticleEffectActor.OnCompletionListener, Pool.Poolable {
		
	public PooledParticleEffectActor() {
		// The super call is needed because this class's own setter always throws.
		super.setOnCompletionListener(this);
	}
	
	@Override
	public void setOnCompletionListener(ParticleEffectActor.OnCompletionListener onCompletionListener) {
		// The actor's own removal is its completion handling, so other listeners are refused.
		throw new UnsupportedOperationException("Pooled particle effects cannot contain completion listeners");
	}
	
	@Override
	public void onCompletion(ParticleEffectActor effectActor, ParticleEffect particleEffect) {
		this.remove();
	}
	
	@Override 
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Any detach, including the removal in onCompletion, sends the actor back to the pool.
		if(parent == null) {
			Pools.free(this);
		}
	}
	
	@Override
	public void reset() {
		ParticleEffect effect = this.getEffect();
		if(effect instanceof ParticleEffectPool.PooledEffect) {
			((ParticleEffectPool.PooledEffect)effect).free();
		}
		this.wake();
		this.setEffect(null);
		this.setOrigin(0, 0);
		this.setRotation(0);
		this.setScale(1);
		this.setPosition(0, 0);
		this.setSize(0, 0);
		this.setColor(Color.WHITE);
		this.clear();
	}
}
