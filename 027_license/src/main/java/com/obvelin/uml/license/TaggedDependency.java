package com.obvelin.uml.license;

import com.obvelin.uml.common.jre.IDependency;

/**
 * tagged dependency on a named class. two dependencies are equal when they
 * have the same dependant name and the same tag characters.
 * 
 */
public class TaggedDependency implements IDependency {

	public String stereotypeTags;
	public String dependantName;

	public TaggedDependency(String tags, String name) {
		stereotypeTags = tags;
		dependantName = name;
	}

	@Override
	public boolean equals(Object anObject) {
		if (!(anObject instanceof IDependency)) {
			return false;
		}
		IDependency dep = (IDependency) anObject;
		if (!dependantName.equals(dep.getDependantName())) {
			return false;
		}
		final String tags = getStereotypeTags();
		final String otherTags = dep.getStereotypeTags();
		if (tags.length() != otherTags.length()) {
			return false;
		}
		for (int i = 0; i < tags.length(); i++) {
			if (otherTags.indexOf(tags.charAt(i)) == -1) {
				return false;
			}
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
