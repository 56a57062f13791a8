package com.talvonia.utils.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvonia.utils.patches.libgdx.Pool;
import com.talvonia.utils.patches.libgdx.Pools;

/** A SpriteActor that can be pooled. When the actor is removed from its parent,
 * it is automatically returned to its pool. */
public class PooledSpriteActor extends SpriteActor implements Pool.Poolable {
		
	/**
	 * Empties the shared pool for this type, letting its free instances go.
	 */
	public static void clearPools() {
		Pools.get(PooledSpriteActor.class).clear();
	}
	
	@Override 
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Removal from a parent returns the actor to the pool; holding a reference afterwards
		// shares it with the next obtain.
		if(parent == null) {
			Pools.free(this);
		}
	}
	
	@Override
	public void reset() {
		// Restores defaults so the next user gets a fresh actor; clear() also drops actions and
		// listeners.
		this.setOrigin(0,0);
		this.setRotation(0);
		this.setScale(1);
		this.setPosition(0, 0);
		this.setRegion(null);
		this.setSize(0, 0);
		this.setColor(Color.WHITE);
		this.sizeScale = 1;
		this.clear();
	}
}
