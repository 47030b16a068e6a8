/*
 * An empty class that declares no fields or methods.
 */
package com.obvelin.uml.diagram;

public class EmptyMarker2 {
}
