package com.talvonia.utils.debug;

import com.badlogic.gdx.Gdx;

/**
 * Trace output tagged with the sender's class name. It goes through the libGDX application log
 * when one is running, and to the standard output otherwise.
 */
public class Log
{
	public static void trace( final Object sender, final Object... parts )
	{
		final StringBuilder message = new StringBuilder();
		for( final Object part : parts )
		{
			// Parts are joined with single spaces; a null part prints as "null", and no parts give
			// an empty message.
			if( message.length() > 0 )
				message.append( ' ' );
			message.append( part );
		}
		final String tag = sender == null ? "null" : sender.getClass().getSimpleName();
		if( Gdx.app != null )
			Gdx.app.log( tag, message.toString() );
		else
			System.out.println( tag + ": " + message );
	}
}
