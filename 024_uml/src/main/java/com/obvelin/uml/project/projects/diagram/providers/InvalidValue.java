package com.obvelin.uml.project.projects.diagram.providers;

/**
 * Returned by convertValue in place of a converted value. Callers test for it with instanceof;
 * createSetCommand turns it into an unexecutable command, so it is never set on a feature.
 */
public class InvalidValue {

	/**
	 * Message representation of the invalid value
	 */
	private String message;

	/**
	 * Creates invalid value object to treat it as invalid
	 * 
	 * @param parser
	 *            parser that created this object
	 * @param message
	 *            human readable message to be returned on toString method
	 */
	public InvalidValue(ProjectsAbstractParser parser, String message) {
		this.parser = parser;
		this.message = message;
	}

	/**
	 * Returns message given on constructor
	 */
	@Override
	public String toString() {
		return message;
	}

	/**
	 * Parser that created this object.
	 */
	final ProjectsAbstractParser parser;

}
