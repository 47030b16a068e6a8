/*
 * Marker interface that adds nothing beyond DiagramBehavior except a distinct type.
 */
package com.obvelin.uml.diagram;

public interface EditableElement extends DiagramBehavior {

}
