/*
 * Runs the Soomla singleton under Robolectric with no assertions. It starts a bare activity,
 * writes the key bundle into that activity's package info, and calls init. It then sends a fixed
 * sequence of billing and restore events. ShadowLog echoes every log line so the calls can be
 * followed on the console.
 */
package com.ixsafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Does the game's part: puts the keys where its manifest would, then reports billing events.
@RunWith( RobolectricTestRunner.class )
public class SoomlaExample
{
	static Activity start( Bundle metaData )
	{
		Activity activity = Robolectric.setupActivity( Activity.class );
		// Setting metaData on the shadow's mutable package info is what the activity's application
		// info returns later. start(null) leaves it null, which SoomlaTest uses for the case with
		// no keys.
		shadowOf( activity.getPackageManager() ).getInternalMutablePackageInfo( activity.getPackageName() ).applicationInfo.metaData = metaData;
		return activity;
	}

	static Bundle keys()
	{
		Bundle bundle = new Bundle();
		bundle.putString( "SoomlaGameKey", "game-key" );
		bundle.putString( "SoomlaEnvKey", "env-key" );
		return bundle;
	}

	@Test
	public void run()
	{
		// run() asserts nothing, so printing the log to standard output is the only visible
		// result.
		ShadowLog.stream = System.out;
		Soomla.instance().init( start( keys() ) );
		Soomla.instance().onBillingSupported();
		Soomla.instance().onMarketPurchaseStarted( "coins_100" );
		// The price is passed as the string "990000", and SoomlaTest expects it to reach the
		// highway as the long 990000.
		Soomla.instance().onMarketPurchaseFinished( "coins_100", "990000", "USD" );
		Soomla.instance().onRestoreTransactionsStarted();
		Soomla.instance().onRestoreTransactionsFinished( true );
	}
}
