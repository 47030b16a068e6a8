/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.obvelin.uml.diagram;

public class EmptyMarker {

}
