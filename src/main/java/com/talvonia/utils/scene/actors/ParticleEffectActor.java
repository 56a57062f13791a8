package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.talvonia.utils.particles.ParticleEffect;

/**
 * Runs a particle effect at the actor's position. When the effect completes, the actor sleeps and
 * tells its completion listener once; wake() lets it run again.
 */
public class ParticleEffectActor extends XActor {
	public interface OnCompletionListener {
		void onCompletion(ParticleEffectActor effectActor, ParticleEffect particleEffect);
	}

	private ParticleEffect effect;
	private OnCompletionListener onCompletionListener;
	/**
	 * While sleeping the effect is neither updated nor drawn; only wake() or start() clears it.
	 */
	private boolean sleeping;

	public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	public void setEffect(ParticleEffect effect) {
		this.effect = effect;
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	/** Restarts the effect from its beginning. */
	public void start() {
		wake();
		// Woken first so the restarted effect is updated and drawn from the next frame.
		effect.start();
	}

	public void wake() {
		// Does not restart the effect: a completed one woken here completes again on the next act
		// and calls the listener again.
		sleeping = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (effect == null || sleeping) return;
		// Follows the actor before each update, so new particles come out where the actor is now.
		effect.setPosition(getX(), getY());
		effect.update(delta);
		if (effect.isComplete()) {
			sleeping = true;
			if (onCompletionListener != null) {
				onCompletionListener.onCompletion(this, effect);
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (effect == null || sleeping) return;
		// Set again here because the actor may have moved since act.
		effect.setPosition(getX(), getY());
		effect.draw(batch);
	}
}
