/*
 * Forwards app billing and purchase events to the Soomla Highway analytics service, but only when
 * the Highway classes are present at runtime. The shared instance checks for the Highway by
 * reflection once in its constructor and records the result in a flag. init reads the game and
 * environment keys from the app manifest's meta-data and starts the Highway, clearing the flag on
 * any failure. Each on* method returns immediately while the flag is false, so calls made before
 * or without a successful setup do nothing.
 */
package com.ixsafen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.soomla.highway.lite.GrowHighway;
import com.soomla.highway.lite.HighwayEventListener;

public class Soomla
{
	protected final static String TAG = "Prime31-Soomla";
	/**
	 * Created lazily by instance(); later calls return this same object.
	 */
	private static Soomla _instance;
	/**
	 * Set only by the constructor's reflection check and cleared by init on failure; every
	 * forwarding method checks it first.
	 */
	private boolean _highwayExists;

	public static Soomla instance()
	{
		if( _instance == null )
			_instance = new Soomla();
		return _instance;
	}

	
	public Soomla()
	{
		// see if the Soomla Highway is available
		try
		{
			// Both the class lookup and the getInstance lookup must succeed before the flag is
			// set; either exception leaves it false.
			Class<?> cls = Class.forName( "com.soomla.highway.lite.SoomlaHighway" );
			cls.getMethod( "getInstance" );
			_highwayExists = true;
		}
		catch( ClassNotFoundException e )
		{
			Log.i( TAG, "Could not find Soomla highway. Disabling Soomla features." );
		}
		catch( NoSuchMethodException e )
		{
			e.printStackTrace();
		}
	}
	
	
	public void init( Activity activity )
	{
		if( !_highwayExists )
			return;
		
		try
		{
			// metaData is null when the manifest declares no meta-data, so getString then throws
			// and the catch below disables all Soomla calls.
			Bundle metaData = activity.getPackageManager().getApplicationInfo( activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			String gameKey = metaData.getString( "SoomlaGameKey" );
			String envKey = metaData.getString( "SoomlaEnvKey" );
			// The listener callbacks only log connection state changes.
			GrowHighway.getInstance().initialize( activity, gameKey, envKey, "prime31", new HighwayEventListener()
			{
				@Override
				public void onHighwayInitialized()
				{
					Log.i( TAG, "Soomla Highway initialized async" );
				}


				@Override
				public void onHighwayConnected()
				{
					Log.i( TAG, "Soomla Highway connected" );
				}


				@Override
				public void onHighwayDisconnected()
				{
					Log.i( TAG, "Soomla Highway disconnected" );
				}
			});
			
			Log.i( TAG, "Soomla Highway initialized" );
		}
		catch( Exception e )
		{
			Log.w( TAG, "could not find the Soomla game key and/or env key in the AndroidManifest. Aborting all Soomla activity" );
			// Clearing the flag turns every later forwarding call into a no-op.
			_highwayExists = false;
		}
	}

	
	public void onBillingSupported()
	{
		if( !_highwayExists )
			return;

		try
		{
			GrowHighway.getInstance().onBillingSupported();
			Log.i( TAG, "Soomla Highway: onBillingSupported" );
		}
		catch( Exception e )
		{
			// Errors from the Highway are logged and not rethrown, so callers never see them.
			Log.i( TAG, e.toString() );
		}
	}

	public void onBillingNotSupported()
	{
		if( !_highwayExists )
			return;

		try
		{
			GrowHighway.getInstance().onBillingNotSupported();
			Log.i( TAG, "Soomla Highway: onBillingNotSupported" );
		}
		catch( Exception e )
		{
			Log.i( TAG, e.toString() );
		}
	}

	public void onMarketPurchaseStarted( String productId )
	{
		if( !_highwayExists )
			return;

		try
		{
			GrowHighway.getInstance().onMarketPurchaseStarted( productId );
			Log.i( TAG, "Soomla Highway: onMarketPurchaseStarted" );
		}
		catch( Exception e )
		{
			Log.i( TAG, e.toString() );
		}
	}
	
	
	public void onMarketPurchaseFinished( String productId, String priceInMicros, String currencyCode )
	{
		if( !_highwayExists )
			return;

		try
		{
			// The price arrives as a string of micros, for example "990000" becomes 990000L; a
			// non-numeric value throws NumberFormatException and the event is not forwarded.
			long price = Long.parseLong( priceInMicros );
			GrowHighway.getInstance().onMarketPurchaseFinished( productId, price, currencyCode );
			Log.i( TAG, "Soomla Highway: onMarketPurchaseFinished" );
		}
		catch( Exception e )
		{
			// Unlike the other forwarding methods, a failure here prints a stack trace instead of
			// logging the message.
			e.printStackTrace();
		}
	}

	public void onMarketPurchaseFailed()
	{
		if( !_highwayExists )
			return;

		try
		{
			GrowHighway.getInstance().onMarketPurchaseFailed();
			Log.i( TAG, "Soomla Highway: onMarketPurchaseFailed" );
		}
		catch( Exception e )
		{
			Log.i( TAG, e.toString() );
		}
	}

	public void onRestoreTransactionsStarted()
	{
		if( !_highwayExists )
			return;

		try
		{
			GrowHighway.getInstance().onRestoreTransactionsStarted();
			Log.i( TAG, "Soomla Highway: onRestoreTransactionsStarted" );
		}
		catch( Exception e )
		{
			Log.i( TAG, e.toString() );
		}
	}

	public void onRestoreTransactionsFinished( boolean didSucceed )
	{
		if( !_highwayExists )
			return;

		try
		{
			GrowHighway.getInstance().onRestoreTransactionsFinished( didSucceed );
			Log.i( TAG, "Soomla Highway: onRestoreTransactionsFinished" );
		}
		catch( Exception e )
		{
			Log.i( TAG, e.toString() );
		}
	}
}
