package com.talvonia.utils.patches.libgdx;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

/** One shared pool per type; objects are created through their no-argument constructor. */
public class Pools {
	/**
	 * Keyed by exact class: a subclass gets its own pool, and free() looks the pool up by the
	 * object's runtime class.
	 */
	private static final ObjectMap<Class, Pool> typePools = new ObjectMap<Class, Pool>();

	/** Returns the pool of the type, creating it the first time; it keeps at most 100 free objects. */
	@SuppressWarnings("unchecked")
	public static <T> Pool<T> get(final Class<T> type) {
		Pool<T> pool = typePools.get(type);
		if (pool == null) {
			// Holds 4 free objects up front and keeps at most 100; frees beyond that are not kept.
			pool = new Pool<T>(4, 100) {
				@Override
				protected T newObject() {
					try {
						// The type needs a no-argument constructor that reflection can reach;
						// otherwise obtaining from an empty pool throws.
						return ClassReflection.newInstance(type);
					} catch (ReflectionException e) {
						throw new GdxRuntimeException("Unable to create a new instance of " + type.getName(), e);
					}
				}
			};
			typePools.put(type, pool);
		}
		return pool;
	}

	public static <T> T obtain(Class<T> type) {
		return get(type).obtain();
	}

	/** Frees the object to the pool of its class; an object whose class has no pool is ignored. */
	@SuppressWarnings("unchecked")
	public static void free(Object object) {
		if (object == null) throw new IllegalArgumentException("object cannot be null.");
		Pool pool = typePools.get(object.getClass());
		// Objects whose class never had get() or obtain() called are dropped here, not pooled.
		if (pool == null) return;
		pool.free(object);
	}
}
