package org.anddev.andengine.f.c.b;

/**
 * Stand-in for the AndEngine texture pixel format.
 */
public enum b
{
	RGBA_8888
}
