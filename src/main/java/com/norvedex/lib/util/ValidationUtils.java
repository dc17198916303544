/*
 * Declares an abstract class with no members.
 */
package com.norvedex.lib.util;

public abstract class ValidationUtils {
}
