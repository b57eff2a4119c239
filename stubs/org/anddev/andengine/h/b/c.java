package org.anddev.andengine.h.b;

/**
 * Stand-in for the AndEngine pool item: it knows the pool that handed it out.
 */
public class c
{
	b a;
}
