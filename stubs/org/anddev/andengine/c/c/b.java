package org.anddev.andengine.c.c;

/**
 * Stand-in for the AndEngine screen orientation.
 */
public enum b
{
	PORTRAIT
}
