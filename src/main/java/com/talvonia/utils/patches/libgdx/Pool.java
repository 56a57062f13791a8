package com.talvonia.utils.patches.libgdx;

/**
 * libGDX's pool under the library's own name, so pooled types of the library and the game share
 * one Poolable type, with clear() patched. Freed Poolable objects are reset by libGDX's pool.
 */
public abstract class Pool<T> extends com.badlogic.gdx.utils.Pool<T> {
	public Pool() {
		super();
	}

	public Pool(int initialCapacity) {
		super(initialCapacity);
	}

	public Pool(int initialCapacity, int max) {
		super(initialCapacity, max);
	}

	/** Discards every free object. libGDX's own clear() stops half way through them. */
	@Override
	public void clear() {
		// obtain() takes an object off the free list, so each pass lowers getFree() by one and the
		// loop ends with none left.
		while (getFree() > 0) {
			discard(obtain());
		}
	}

	/** Objects implementing this interface have reset() called when freed back to a pool. */
	public interface Poolable extends com.badlogic.gdx.utils.Pool.Poolable {
	}
}
