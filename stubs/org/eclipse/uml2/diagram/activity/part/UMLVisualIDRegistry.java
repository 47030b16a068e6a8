/*
 * Stand-in for org.eclipse.uml2.diagram.activity.part.UMLVisualIDRegistry of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.activity.part;

public class UMLVisualIDRegistry {
}
