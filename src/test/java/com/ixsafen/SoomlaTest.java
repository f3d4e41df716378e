/*
 * Checks, under Robolectric, that Soomla passes its init keys and its billing, purchase and
 * restore events to the GrowHighway stub. It reads back the lines the stub writes to the Android
 * log. Each test builds a Soomla through SoomlaExample, calls its methods, and compares the stub's
 * messages, in order, with the expected calls.
 */
package com.ixsafen;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith( RobolectricTestRunner.class )
public class SoomlaTest
{
	static List<String> highway()
	{
		List<String> lines = new ArrayList<>();
		for( ShadowLog.LogItem item : ShadowLog.getLogsForTag( "GrowHighway" ) )
			lines.add( item.msg );
		return lines;
	}

	static Soomla connected()
	{
		Soomla soomla = new Soomla();
		soomla.init( SoomlaExample.start( SoomlaExample.keys() ) );
		// Clearing after init drops the initialize line, so later highway() lists hold only the
		// calls each test makes.
		ShadowLog.clear();
		return soomla;
	}

	@Test
	public void connectHandsTheKeysOnAndLogsTheListener()
	{
		new Soomla().init( SoomlaExample.start( SoomlaExample.keys() ) );
		assertEquals( List.of( "initialize game-key env-key prime31" ), highway() );
		// The stub fires both listener callbacks inside initialize, so the connected message is
		// already logged, as the second Soomla.TAG entry.
		assertEquals( "Soomla Highway connected", ShadowLog.getLogsForTag( Soomla.TAG ).get( 1 ).msg );
	}

	@Test
	public void billingSupportReachesTheHighway()
	{
		Soomla soomla = connected();
		soomla.onBillingSupported();
		soomla.onBillingNotSupported();
		assertEquals( List.of( "onBillingSupported", "onBillingNotSupported" ), highway() );
	}

	@Test
	public void purchaseReportsThePriceAsALong()
	{
		Soomla soomla = connected();
		soomla.onMarketPurchaseStarted( "coins" );
		soomla.onMarketPurchaseFinished( "coins", "990000", "EUR" );
		soomla.onMarketPurchaseFinished( "coins", "9.99", "EUR" );
		soomla.onMarketPurchaseFailed();
		// Only the "990000" call should reach the highway; "9.99" is not a whole number and should
		// log nothing.
		assertEquals( List.of( "onMarketPurchaseStarted coins", "onMarketPurchaseFinished coins 990000 EUR", "onMarketPurchaseFailed" ), highway() );
	}

	@Test
	public void restoreReportsItsResult()
	{
		Soomla soomla = connected();
		soomla.onRestoreTransactionsStarted();
		soomla.onRestoreTransactionsFinished( false );
		assertEquals( List.of( "onRestoreTransactionsStarted", "onRestoreTransactionsFinished false" ), highway() );
	}

	@Test
	public void noMetaDataTurnsEveryLaterCallOff()
	{
		Soomla soomla = new Soomla();
		soomla.init( SoomlaExample.start( null ) );
		soomla.onBillingSupported();
		assertEquals( List.of(), highway() );
		// Null keys should make init's first log a warning and keep later calls off the highway.
		assertEquals( android.util.Log.WARN, ShadowLog.getLogsForTag( Soomla.TAG ).get( 0 ).type );
	}
}
