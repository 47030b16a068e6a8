/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.obvelin.uml.diagram;

public class EmptyPlaceholder2 {
}
