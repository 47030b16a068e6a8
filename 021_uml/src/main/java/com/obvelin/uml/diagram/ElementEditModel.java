/*
 * Adds no members to DiagramElementMarker and serves only as a type.
 */
package com.obvelin.uml.diagram;

public interface ElementEditModel extends DiagramElementMarker{

}
