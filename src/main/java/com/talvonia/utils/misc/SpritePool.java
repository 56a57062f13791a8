/*
 * Pool of sprites copied from one template sprite: each new pooled object is a fresh Sprite built
 * from the original, which getSprite returns unchanged.
 */
package com.talvonia.utils.misc;

import com.badlogic.gdx.graphics.g2d.Sprite;

/** Simple sprite pool which provides sprites like the original **/
public class SpritePool extends CachablePool<Sprite>{
    private final Sprite original;

    public SpritePool(Sprite sprite, int initialCapacity){
        super(initialCapacity);
        // Rejected here because newObject copies from the original for every object it creates.
        if(sprite == null)
            throw new IllegalArgumentException("sprite cannot be null.");
        this.original = sprite;
    }

    @Override
    protected Sprite newObject() {
        return new Sprite(original);
    }

    public Sprite getSprite(){
        return original;
    }

    /** Variant of Sprite providing a free-method **/
    public class PooledSprite extends Sprite{
        /**
         * Returns this sprite to the pool, then copies the template's state back onto it.
         */
        public void free(){
            SpritePool.this.free(this);
            set(original);
        }
    }
}
