/*
 * An empty utility class with no fields or methods.
 */
package com.talvonia.utils.misc;

public class MathUtils {
}
