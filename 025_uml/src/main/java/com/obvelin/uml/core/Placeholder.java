/*
 * Declares an empty class with no members of its own.
 */
package com.obvelin.uml.core;

public class Placeholder {
}
