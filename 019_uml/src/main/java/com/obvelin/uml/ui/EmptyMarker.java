/*
 * Declares a class with no fields or methods beyond the default constructor.
 */
package com.obvelin.uml.ui;

public class EmptyMarker {
}
