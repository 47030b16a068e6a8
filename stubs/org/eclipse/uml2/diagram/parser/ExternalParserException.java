/*
 * Stand-in for org.eclipse.uml2.diagram.parser.ExternalParserException of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.parser;

/**
 * Thrown when a label text cannot be parsed.
 */
public class ExternalParserException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExternalParserException(String message) {
		super(message);
	}
}
