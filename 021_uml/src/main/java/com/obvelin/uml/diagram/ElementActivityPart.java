/*
 * A marker interface that adds nothing to IActivityElementEditPart.
 */
package com.obvelin.uml.diagram;

public interface ElementActivityPart extends IActivityElementEditPart{

}
