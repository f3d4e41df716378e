// Stand-in for the Soomla Highway library: the entry point that Soomla looks up by reflection.
package com.soomla.highway.lite;

public class SoomlaHighway
{
	public static GrowHighway getInstance()
	{
		return GrowHighway.getInstance();
	}
}
