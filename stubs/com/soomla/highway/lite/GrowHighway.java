// Stand-in for the Soomla Highway library: it reports to no server and logs each call with its values.
package com.soomla.highway.lite;

import android.app.Activity;
import android.util.Log;

public class GrowHighway
{
	static final String TAG = "GrowHighway";
	private static final GrowHighway _instance = new GrowHighway();

	public static GrowHighway getInstance()
	{
		return _instance;
	}

	public void initialize( Activity activity, String gameKey, String envKey, String platform, HighwayEventListener listener )
	{
		Log.i( TAG, "initialize " + gameKey + " " + envKey + " " + platform );
		listener.onHighwayInitialized();
		listener.onHighwayConnected();
	}

	public void onBillingSupported()
	{
		Log.i( TAG, "onBillingSupported" );
	}

	public void onBillingNotSupported()
	{
		Log.i( TAG, "onBillingNotSupported" );
	}

	public void onMarketPurchaseStarted( String productId )
	{
		Log.i( TAG, "onMarketPurchaseStarted " + productId );
	}

	public void onMarketPurchaseFailed()
	{
		Log.i( TAG, "onMarketPurchaseFailed" );
	}

	public void onRestoreTransactionsStarted()
	{
		Log.i( TAG, "onRestoreTransactionsStarted" );
	}

	public void onMarketPurchaseFinished( String productId, long priceInMicros, String currencyCode )
	{
		Log.i( TAG, "onMarketPurchaseFinished " + productId + " " + priceInMicros + " " + currencyCode );
	}

	public void onRestoreTransactionsFinished( boolean didSucceed )
	{
		Log.i( TAG, "onRestoreTransactionsFinished " + didSucceed );
	}
}
