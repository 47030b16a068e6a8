/*
 * Stand-in for org.eclipse.uml2.diagram.parser.ExternalToString of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.parser;

public interface ExternalToString {
}
