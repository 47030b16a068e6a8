/*
 * Pairs a dependant type name with the set of one-letter stereotype tags built in
 * ReverseClassifier.rebuildMembers.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IDependency;

public class ReverseDependency implements IDependency {
	String stereotypeTags;

	String dependantName;

	public ReverseDependency(String stereotypeTags, String dependantName) {
		this.stereotypeTags = stereotypeTags;
		this.dependantName = dependantName;
	}

	public boolean equals(Object other) {
		// Any IDependency can be equal, not only a ReverseDependency.
		if (!(other instanceof IDependency)) {
			return false;
		}
		IDependency dep = (IDependency) other;
		if (!dependantName.equals(dep.getDependantName())) {
			return false;
		}
		// Tags compare as character sets of equal length, so "ad" equals "da"; the dependant name
		// must match exactly.
		String stereo = getStereotypeTags();
		String oStereo = dep.getStereotypeTags();

		if (stereo.length() != oStereo.length()) {
			return false;
		}
		for (int i = 0; i < stereo.length(); ++i) {
			if (oStereo.indexOf(stereo.charAt(i)) == -1) {
				return false;
			}
		}
		return true;
	}

	public String getDependantName() {
		return dependantName;
	}

	/**
	 * Returns the stereo type.
	 * 
	 * @return String
	 */
	public String getStereotypeTags() {
		return stereotypeTags;
	}
}
