package com.obvelin.uml.project.projects;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>WireOption</b></em>': the bits telling which lines a project diagram shows.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getWireOption()
 * @model
 */
public enum WireOption implements Enumerator {
	NULL(0, "null", "null"),
	DEPENDENCY_UNUSED(1, "dependencyUnused", "dependencyUnused"),
	DEPENDENCY_REFERENCED(2, "dependencyReferenced", "dependencyReferenced"),
	DEPENDENCY_REFERENCING(4, "dependencyReferencing", "dependencyReferencing"),
	DEPENDENCY_ALL(7, "dependencyAll", "dependencyAll"),
	EXTENSION(8, "extension", "extension"),
	ALL(15, "all", "all");

	private final int value;

	private final String name;

	private final String literal;

	private WireOption(int value, String name, String literal) {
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
	 * Whether the given wire option bits show any kind of dependency line.
	 */
	public static boolean isDependencyRelated(int option) {
		return (option & DEPENDENCY_ALL.value) != 0;
	}

	/**
	 * Whether the given wire option bits show extension lines.
	 */
	public static boolean isExtension(int option) {
		return (option & EXTENSION.value) != 0;
	}

	/**
	 * Whether the given wire option bits hold every line kind.
	 */
	public static boolean isAll(int option) {
		return (option & ALL.value) == ALL.value;
	}

	/**
	 * Whether the given wire option bits show the dependencies a project references.
	 */
	public static boolean isIncoming(int option) {
		return (option & DEPENDENCY_REFERENCED.value) != 0;
	}

	/**
	 * Whether the given wire option bits show the dependencies that reference a project.
	 */
	public static boolean isOutgoing(int option) {
		return (option & DEPENDENCY_REFERENCING.value) != 0;
	}

	/**
	 * Whether the given wire option bits show unused dependencies.
	 */
	public static boolean isRawNames(int option) {
		return (option & DEPENDENCY_UNUSED.value) != 0;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}

} //WireOption
