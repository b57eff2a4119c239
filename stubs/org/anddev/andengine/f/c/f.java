package org.anddev.andengine.f.c;

/**
 * Stand-in for the AndEngine texture options; the stand-in draws with Android's defaults.
 */
public class f
{
	public static final f f = new f();
}
