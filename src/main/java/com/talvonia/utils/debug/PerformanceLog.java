/*
 * Writes frames per second, render calls, max sprites (triangles for a polygon batch) and Java and
 * native heap sizes in kilobytes as trace log lines, once each time the deltas passed to update
 * add up to the interval. The constructor keeps the batch in one of two typed fields, leaves the
 * other null, and rejects any other batch type.
 */
package com.talvonia.utils.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.reflect.ClassReflection;

public class PerformanceLog
{
	private float interval;
	private float stateTime;
	private boolean enabled;

	private final SpriteBatch spriteBatch;
	private final PolygonSpriteBatch polygonSpriteBatch;

	public PerformanceLog( final Batch batch )
	{
		// Defaults to enabled with a one-second interval.
		this( batch, true, 1 );
	}

	public PerformanceLog( final Batch batch, final boolean enabled )
	{
		this( batch, enabled, 1 );
	}

	public PerformanceLog( final Batch batch, final boolean enabled, final float interval )
	{
		if( batch == null )
			throw new IllegalArgumentException( "spriteBatch cannot be null." );
		if( ClassReflection.isInstance( SpriteBatch.class, batch ) )
		{
			this.spriteBatch = (SpriteBatch) batch;
			this.polygonSpriteBatch = null;
		}
		else if( ClassReflection.isInstance( PolygonSpriteBatch.class, batch ) )
		{
			this.spriteBatch = null;
			this.polygonSpriteBatch = (PolygonSpriteBatch) batch;
		}
		else
			throw new IllegalArgumentException( "PerformanceLog supports only sprite and polygon sprite batches." );
		this.enabled = enabled;
		this.interval = interval;
	}

	public Batch getBatch()
	{
		return ( this.spriteBatch == null ? this.polygonSpriteBatch : this.spriteBatch );
	}

	public void setEnabled( final boolean enabled )
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	/** @param interval Update interval in seconds. */
	public void setInterval( final float interval )
	{
		this.interval = interval;
	}

	/** @return The current update interval in seconds. */
	public float getInterval()
	{
		return this.interval;
	}

	public void update( final float delta )
	{
		if( this.enabled )
		{
			this.stateTime += delta;
			if( this.stateTime >= this.interval )
			{
				// stateTime starts at 0, so the first log comes only after a full interval;
				// resetting to 0 drops any overshoot.
				this.stateTime = 0;
				Log.trace( this, "Frames per second:", Gdx.graphics.getFramesPerSecond() );
				if( this.spriteBatch != null )
				{
					Log.trace( this, "Render calls:", this.spriteBatch.totalRenderCalls );
					Log.trace( this, "Max sprites:", this.spriteBatch.maxSpritesInBatch );
					// For a sprite batch the counter is cleared only after logging, so the logged
					// count spans the whole interval.
					this.spriteBatch.totalRenderCalls = 0;
				}
				else
				{
					Log.trace( this, "Render calls:", this.polygonSpriteBatch.totalRenderCalls );
					// maxTrianglesInBatch is logged under "Max sprites:", and neither maximum is
					// reset here.
					Log.trace( this, "Max sprites:", this.polygonSpriteBatch.maxTrianglesInBatch );
				}
				Log.trace( this, "Java Heap(KB):", Gdx.app.getJavaHeap() / 1024 );
				Log.trace( this, "Native Heap(KB):", Gdx.app.getNativeHeap() / 1024 );
			}
			// For a polygon batch the counter is cleared on every enabled update, so the logged
			// count covers only calls since the previous update.
			if( this.polygonSpriteBatch != null )
				this.polygonSpriteBatch.totalRenderCalls = 0;
		}
	}
}
