/*
 * Stand-in for org.eclipse.uml2.diagram.parser.ExternalParserException of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.parser;

import java.lang.Exception;

public class ExternalParserException extends Exception {
}
