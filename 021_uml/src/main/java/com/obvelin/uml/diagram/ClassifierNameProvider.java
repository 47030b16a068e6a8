/*
 * Declares no members of its own; it only extends IActivityElementEditPart.
 */
package com.obvelin.uml.diagram;

public interface ClassifierNameProvider extends IActivityElementEditPart {
}
