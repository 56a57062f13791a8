package com.talvonia.utils.debug;

import com.badlogic.gdx.utils.TimeUtils;

/** Benchmark helper class. Measures the elapsed time (both in nanoseconds or the other time formats with wrappers) of
 * a specified set of processes. Separate time measurements can be glued together.
 * <p/> Below is an example usage that measures 3 separate processes.
 * <pre>
 * private static class < NAME > {
 * <p/>
 * public static final byte EVENT_COLLIDE = 0;
 * public static final byte EVENT_COLLIDE_TOUCH = 1;
 * public static final byte EVENT_COLLIDE_CHECK_SCREEN = 2;
 * <p/>
 * public static final Benchmark bench = new Benchmark ( 3 );
 * }
 * <p/>
 * - - - in code - - -
 * <p/>
 * NAME.bench.reset();
 * NAME.bench.sample();
 * <p/>
 * NAME.bench.begin ( NAME.EVENT_COLLIDE );
 * {
 *	if( this.collidesWithAnother( this, touchCol, true ) )
 *	{
 *		// both colliding
 *		NAME.bench.begin ( NAME.EVENT_COLLIDE_TOUCH );
 *		this.getResolver().resolveTouch( this, touchCol );
 *		NAME.bench.end();
 *	}
 *	else
 *	{
 *		// check validation
 *		NAME.bench.begin ( NAME.EVENT_COLLIDE_CHECK_SCREEN );
 *		this.getResolver().resolveScreenPosition( this.pos, this.model.getOpenScradius() );
 *		NAME.bench.end();
 *	}
 * }
 * NAME.bench.end();
 * <p/>
 * - - - end of code - - -
 * <p/>
 * You can get the result like this:
 * <p/>
 * NAME.bench.getAverageTimeMilis ( NAME.EVENT_COLLIDE_CHECK_SCREEN )
 * </pre>
 */
public class Benchmark
{
	/**
	 * Accumulated nanoseconds per measurement index; sections of the same index add up until
	 * reset().
	 */
	private final long[] times;
	/**
	 * Stack of open section indexes, one slot per measurement, so nesting deeper than the
	 * constructor count overflows the array.
	 */
	private final short[] beginIndexes;
	private final long[] beginTimes;

	/**
	 * Depth of the begin/end stack; end() without a matching begin() drives it negative and
	 * throws.
	 */
	private int beginNum;
	private int sampleCount;

	/** Annotates begin for timed section. E.g. the following stack of function calls:
				begin(1)
				begin(2)
				end()
				end()
	 *  will make time 2 relative to time 1, if you like to test nested subsections. */
	public void begin (final int idx)
	{
		// Stored as short, so indexes above Short.MAX_VALUE would wrap and end() would charge the
		// wrong slot.
		this.beginIndexes[this.beginNum] = (short) idx;
		this.beginTimes[this.beginNum] = TimeUtils.nanoTime();
		this.beginNum++;
	}

	/** Annotates end of the timed section. */
	public void end ()
	{
		// Pops the most recent begin, so sections must close in reverse order of opening.
		this.beginNum--;
		// The elapsed time includes any nested sections, so an outer time is never smaller than
		// the inner ones it contains.
		this.times[this.beginIndexes[this.beginNum]] += TimeUtils.nanoTime() - this.beginTimes[ this.beginNum];
	}

	/**
	 * Counts how many runs the totals cover; the averages divide by this count.
	 */
	public void sample()
	{
		this.sampleCount++;
	}

	public void reset()
	{
		final int n;
		final short[] beginIndexes;
		final long[] beginTimes, times;
		beginIndexes = this.beginIndexes;
		beginTimes = this.beginTimes;
		times = this.times;
		n = times.length;

		// All three arrays share the constructor length, so one loop clears them together.
		for( int i = 0; i < n; i++ )
		{
			beginIndexes[i] = 0;
			beginTimes[i] = 0;
			times[i] = 0;
		}
		this.beginNum = 0;
		this.sampleCount = 0;
	}


	/** @return an average time. The number of samples for the average is the number how many times you called the
	 * sample() method. */
	public long getAverageTimeNano ( final int idx )
	{
		// Integer division truncates, and with no sample() since reset() this divides by zero and
		// throws ArithmeticException.
		return this.times[idx] / this.sampleCount;
	}

	/** @return average time in milliseconds (10^-3) with double precision. */
	public double getAverageTimeMilis( final int idx )
	{
		// Example: 2500000 ns averages to 2.5 ms; precision below a nanosecond is already lost by
		// the long division.
		return this.getAverageTimeNano ( idx ) / 1000000.0;
	}

	/** @return raw time data */
	public long getRawTime ( final int idx )
	{
		return this.times[idx];
	}

	/** @return how many times faster it is than the worst of the current data */
	public float getTimesFaster( final int idx )
	{
		final int n;
		final long[] times;
		long avg, maxAvg;

		times = this.times;
		n = times.length;
		maxAvg = Long.MIN_VALUE;

		for ( int i = 0; i < n; i++ )
		{
			// Every index is included, so an unused index averages 0 and never wins; the call also
			// throws when sampleCount is 0.
			avg = this.getAverageTimeNano( i );
			if ( avg > maxAvg )
				maxAvg = avg;
		}

		// Example: worst 8000 ns and this index 2000 ns gives 4.0; an index averaging 0 yields
		// float infinity or NaN.
		return maxAvg / (float) this.getAverageTimeNano ( idx );
	}

	/** Benchmark helper class. You have to specify the number of independent time measurements adding up.
	 *
	 *
	 * @param cnt the number of independent time measurements adding up. */
	public Benchmark ( final int cnt )
	{
		this.times = new long[cnt];

		this.beginIndexes = new short[cnt];
		this.beginTimes = new long[cnt];
	}

	public int getSampleCount()
	{
		return this.sampleCount;
	}
}
