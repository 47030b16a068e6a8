package com.obvelin.uml.diagram.support;

/**
 * This key defines the path for a depenency between two java elements, by
 * Eclipse project names.
 */
class DependencyKey {
	private final String projectName;
	private final String libraryName;

	private final int hash;

	public DependencyKey(String project, String library) {
		projectName = project;
		libraryName = library;
		// The hash is the sum of both names' hashes, so swapped pairs collide but stay unequal. A
		// null name throws here.
		hash = project.hashCode() + library.hashCode();
	}

	public boolean equals(Object o) {
		// No type check; o is assumed to be a DependencyKey
		DependencyKey other = (DependencyKey) o;

		if (projectName.equals(other.projectName) && libraryName.equals(other.libraryName)) {
			return true;
		}

		return false;
	}

	public int hashCode() {
		return hash;
	}

	public String toString() {
		return projectName + " - " + libraryName; //$NON-NLS-1$
	}
}
