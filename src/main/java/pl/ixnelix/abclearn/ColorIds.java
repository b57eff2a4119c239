/*
 * An empty final class: it declares no constants, fields or methods.
 */
package pl.ixnelix.abclearn;

public final class ColorIds {
}
