package com.obvelin.uml.project.projects;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>ProjectType</b></em>': the bits of a project's flags.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getProjectType()
 * @model
 */
public enum ProjectType implements Enumerator {
	PLUGIN(2, "plugin", "plugin"),
	PROJECT(4, "project", "project"),
	SOURCE(8, "source", "source"),
	BINARY(16, "binary", "binary"),
	OPEN(32, "open", "open"),
	CLOSED(64, "closed", "closed");

	private final int value;

	private final String name;

	private final String literal;

	private ProjectType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}

} //ProjectType
