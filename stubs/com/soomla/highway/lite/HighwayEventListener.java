// Stand-in for the Soomla Highway library: the callbacks that Soomla overrides.
package com.soomla.highway.lite;

public interface HighwayEventListener
{
	void onHighwayInitialized();
	void onHighwayConnected();
	void onHighwayDisconnected();
}
