/*
 * Shows a scene2d label with live performance figures: frames per second, Java and native heap in
 * kilobytes, the batch's max sprites (max triangles for a polygon batch), render calls and
 * optional extra text. The caller must call update with the frame delta. Update rebuilds the text
 * once per interval and clears the batch's render-call counter on every enabled call. On its first
 * draw the label measures how much it raises the batch's maximum, and update later subtracts that
 * amount from the shown value.
 */
package com.talvonia.utils.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.reflect.ClassReflection;

public class PerformanceLabel extends Label
{
	/**
	 * Reused buffer for building the text; it is emptied after each setText.
	 */
	private final com.badlogic.gdx.utils.StringBuilder sb;

	private float interval;
	private float stateTime;
	private String additionalData;
	private boolean enabled;

	/**
	 * Exactly one of these two is non-null, chosen by the constructor from the batch type; draw
	 * and update branch on spriteBatch being null.
	 */
	private final SpriteBatch spriteBatch;
	private final PolygonSpriteBatch polygonSpriteBatch;

	/** The label's own drawing adds to the batch statistics, so it is measured once on the first draw
	 *  and subtracted from the displayed values. */
	private boolean diffCalculated;
	/**
	 * Amount of sprites (or triangles) drawn by this label itself.
	 */
	private int diff;

	public PerformanceLabel( final Batch batch,
							 final BitmapFont font,
							 final boolean enabled,
							 final float interval,
							 final float x,
							 final float y )
	{
		super ( "", new Label.LabelStyle ( font, Color.WHITE ) );
		this.sb = new com.badlogic.gdx.utils.StringBuilder();
		this.interval = interval;
		if( batch == null )
			throw new IllegalArgumentException( "batch cannot be null." );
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
			throw new IllegalArgumentException( "PerformanceLabel supports only sprite and polygon sprite batches." );
		this.enabled = enabled;
		this.setPosition( x, y );
		this.setVisible( enabled );
		this.setTouchable ( Touchable.disabled );
		this.getColor().a = 0.7f;
		// Starting at the largest float makes the first enabled update rebuild the text at once
		// instead of waiting a full interval.
		this.stateTime = Float.MAX_VALUE;
	}

	public PerformanceLabel( final Batch batch, final BitmapFont font )
	{
		// Defaults: enabled, half-second interval, position (20, 50).
		this( batch, font, true, 0.5f, 20, 50 );
	}

	public PerformanceLabel( final Batch batch, final BitmapFont font, final boolean enabled )
	{
		this( batch, font, enabled, 0.5f, 20, 50 );
	}

	public PerformanceLabel( final Batch batch, final BitmapFont font, final boolean enabled, final float interval )
	{
		this( batch, font, enabled, interval, 20, 50 );
	}

	public void setAdditionalData( final String additionalData )
	{
		this.additionalData = additionalData;
	}

	public String getAdditionalData()
	{
		return this.additionalData;
	}

	public void setEnabled( final boolean enabled )
	{
		this.enabled = enabled;
		this.setVisible( enabled );
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	/** @param interval Update interval. */
	public void setInterval( final float interval )
	{
		this.interval = interval;
	}

	public float getInterval()
	{
		return this.interval;
	}

	/** Forces this label to update its text right away, regardless of the interval. */
	public void forceUpdate()
	{
		// Adding the largest float pushes stateTime past any interval; this does nothing while the
		// label is disabled, since update checks enabled first.
		this.update( Float.MAX_VALUE );
	}

	@Override
	public void draw ( final Batch batch, final float parentAlpha )
	{
		if( !this.diffCalculated )
		{
			// At 1 time at start we should calculate the diff.
			this.diffCalculated = true;
			// Flushing before and after the draw keeps sprites drawn by others out of the measure.
			batch.flush();
			// The counters are read from the constructor's batch, so the batch passed to draw must
			// be that same one for the difference to mean anything.
			if( this.spriteBatch != null )
			{
				final int cMaxDrawn = this.spriteBatch.maxSpritesInBatch;
				super.draw ( batch, parentAlpha );
				batch.flush();
				// Because the counter is a running maximum, the difference is how far the label's
				// own flush raised it; if an earlier batch was already larger, it is 0.
				this.diff = this.spriteBatch.maxSpritesInBatch - cMaxDrawn;
			}
			else
			{
				final int cMaxDrawn = this.polygonSpriteBatch.maxTrianglesInBatch;
				super.draw ( batch, parentAlpha );
				batch.flush();
				this.diff = this.polygonSpriteBatch.maxTrianglesInBatch - cMaxDrawn;
			}
		}
		else
			super.draw ( batch, parentAlpha );
	}

	public void update( final float delta )
	{
		if( this.enabled )
		{
			this.stateTime += delta;
			// E.g. with interval 0.5 and deltas of 0.016, the text is rebuilt on every 32nd call,
			// when stateTime reaches 0.512.
			if( this.stateTime >= this.interval )
			{
				this.sb
					.append( "FPS: " ).append( Gdx.graphics.getFramesPerSecond() )
					.append( "\nJava Heap(KB): " ).append( Gdx.app.getJavaHeap() / 1024 )
					.append( "\nNative Heap(KB): " ).append( Gdx.app.getNativeHeap() / 1024 );
				if( this.spriteBatch != null )
				{
					this.sb.append( "\nMax Sprites: " );
					this.sb.append( this.spriteBatch.maxSpritesInBatch - this.diff );
					this.sb.append( "\nRender calls: " );
					// The shown count is one less than the counter.
					this.sb.append( this.spriteBatch.totalRenderCalls - 1 );
				}
				else
				{
					// For a polygon batch the "Max Sprites" line shows its triangle maximum.
					this.sb.append( "\nMax Sprites: " );
					this.sb.append( this.polygonSpriteBatch.maxTrianglesInBatch - this.diff );
					this.sb.append( "\nRender calls: " );
					this.sb.append( this.polygonSpriteBatch.totalRenderCalls - 1 );
				}
				if( this.additionalData != null )
				{
					this.sb.append( "\nAdditional data:" );
					this.sb.append( this.additionalData );
				}
				this.setText( this.sb );
				this.sb.setLength( 0 );
				// Resetting to 0 drops any overshoot, so rebuilds can fall slightly later than
				// exact multiples of the interval.
				this.stateTime = 0;
			}
			// Cleared on every enabled update, so the shown render calls count only those made
			// since the previous update call.
			if( this.spriteBatch != null )
				this.spriteBatch.totalRenderCalls = 0;
			else if( this.polygonSpriteBatch != null )
				this.polygonSpriteBatch.totalRenderCalls = 0;
		}
	}
}
