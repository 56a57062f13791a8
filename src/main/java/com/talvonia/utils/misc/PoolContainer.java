package com.talvonia.utils.misc;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;
import com.talvonia.utils.patches.libgdx.Pool;
import com.talvonia.utils.patches.libgdx.Pools;

/** Class for managing multiple pools of different types**/
public class PoolContainer implements Disposable{
    final ArrayMap<Class, Pool> pools = new ArrayMap<Class, Pool>(0);

    /** Add the given pool to the container and auto. associate it with given type **/
    public void addPool(Class type, Pool pool){pools.put(type, pool);}

    /** Return true, if container provides pool associated with given type **/
    public boolean hasPool(Class type){return pools.containsKey(type);}

    /** Return the pool associted with given type or null if none **/
    public Pool getPool(Class type){return pools.get(type);}

    /** Cache the given amount of objects for all pools, using a single array instance **/
    @SuppressWarnings("unchecked")
    public void cache(int objectCount){
        // One pooled array is borrowed and shared across all pools so caching allocates no new
        // array per pool.
        Array tmpArray = Pools.obtain(Array.class);
        tmpArray.clear();
        for (int i = 0, poolsSize = pools.size; i < poolsSize; i++){
            Pool pool = pools.getValueAt(i);
            for (int j = 0; j < objectCount; j++){
                // Obtaining objectCount objects before freeing any forces each pool to create that
                // many, since freed ones would otherwise be handed out again.
                tmpArray.add(pool.obtain());
            }
            pool.freeAll(tmpArray);
            // Cleared after each pool so objects are never freed into a pool of another type.
            tmpArray.clear();
        }
        Pools.free(tmpArray);
    }

    /** Clear all the pools that have been added to the container **/
    @Override
    public void dispose() {
        // Each pool is cleared before the map itself, so the pooled objects are dropped as well as
        // the references to the pools.
        for (int i = 0, poolsSize = pools.size; i < poolsSize; i++ ){
            Pool pool = pools.getValueAt(i);
            pool.clear();
        }
        pools.clear();
    }
}
