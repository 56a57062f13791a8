/*
 * Abstract texture actor with a size multiplier that starts at 1. Setting it stores the value and
 * then calls the subclass's applySizeScale to resize.
 */
package com.talvonia.utils.scene.actors;

import com.talvonia.utils.graphics.XTextureRegion;

public abstract class BaseTextureActor extends XActor {
	protected float sizeScale;
	
	public BaseTextureActor() {
		sizeScale = 1.0f;
	}
	
	public abstract XTextureRegion getRegion();
	public abstract void setRegion(XTextureRegion region);
	
	public void setSizeScale(float sizeScale) {
		this.sizeScale = sizeScale;
		applySizeScale();
	}
	
	public float getSizeScale() { return this.sizeScale; }
	
	protected abstract void applySizeScale();
}
