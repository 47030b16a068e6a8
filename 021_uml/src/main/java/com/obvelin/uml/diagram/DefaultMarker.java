/*
 * Declares no members, so an instance carries nothing but its identity.
 */
package com.obvelin.uml.diagram;

public class DefaultMarker {

}
