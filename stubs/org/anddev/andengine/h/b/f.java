package org.anddev.andengine.h.b;

/**
 * Stand-in for the AndEngine pool item that is run when it is processed.
 */
public abstract class f extends c implements Runnable
{
}
