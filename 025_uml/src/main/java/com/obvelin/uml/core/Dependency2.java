/*
 * Dependency value naming a dependant and a string of stereotype tag characters, with an equals
 * that ignores tag order.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IDependency;

public class Dependency2 implements IDependency {
	public String stereotypeTags;
	public String dependantName;

	public Dependency2(String stereotypeTags, String dependantName) {
		this.stereotypeTags = stereotypeTags;
		this.dependantName = dependantName;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IDependency))
			return false;
		IDependency other = (IDependency) obj;
		if (!dependantName.equals(other.getDependantName()))
			return false;
		String thisTags = getStereotypeTags();
		String otherTags = other.getStereotypeTags();
		// Both tag strings must be non-null and of the same length, and each of this side's
		// characters must occur in the other's, so "ab" equals "ba".
		if (thisTags.length() != otherTags.length())
			return false;
		for (int i = 0; i < thisTags.length(); i++) {
			if (otherTags.indexOf(thisTags.charAt(i)) == -1)
				return false;
		}
		return true;
	}

	public String getDependantName() {
		return dependantName;
	}

	public String getStereotypeTags() {
		return stereotypeTags;
	}
}
