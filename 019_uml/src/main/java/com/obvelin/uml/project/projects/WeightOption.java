package com.obvelin.uml.project.projects;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>WeightOption</b></em>': the bits telling where a project diagram shows weights.
 * @see com.obvelin.uml.project.projects.ProjectsPackage#getWeightOption()
 * @model
 */
public enum WeightOption implements Enumerator {
	NULL(0, "null", "null"),
	ON_LIBRARY(2, "onLibrary", "onLibrary"),
	ON_DEPENDENCY(4, "onDependency", "onDependency"),
	ALL(6, "all", "all");

	private final int value;

	private final String name;

	private final String literal;

	private WeightOption(int value, String name, String literal) {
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
	 * Whether the given weight option bits show weights on dependencies.
	 */
	public static boolean isOnDependency(int option) {
		return (option & ON_DEPENDENCY.value) != 0;
	}

	/**
	 * Whether the given weight option bits show weights on libraries.
	 */
	public static boolean isOnLibrary(int option) {
		return (option & ON_LIBRARY.value) != 0;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}

} //WeightOption
