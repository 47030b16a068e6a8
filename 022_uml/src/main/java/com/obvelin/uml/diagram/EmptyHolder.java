/*
 * Declares a class with no fields or methods of its own.
 */
package com.obvelin.uml.diagram;

public class EmptyHolder {
}
