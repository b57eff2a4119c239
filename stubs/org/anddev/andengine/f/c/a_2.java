package org.anddev.andengine.f.c;

/**
 * Stand-in for the AndEngine texture type that the texture manager is handed.
 */
public interface a_2
{
}
