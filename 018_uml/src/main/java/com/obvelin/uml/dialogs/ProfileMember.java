package com.obvelin.uml.dialogs;

import java.util.List;

/**
 * A tag that a profile defines, named with its profile's id first (for example "ejb.bean"). Its
 * children are the AttributeDefinitions the tag may carry. A unique tag appears at most once in
 * a comment.
 */
public class ProfileMember extends NamedElement2 {

	private boolean unique;

	public ProfileMember(String name, boolean unique) {
		setName(name);
		this.unique = unique;
	}

	public List getAttributeDefinitions() {
		return getChildren();
	}

	public boolean isUnique() {
		return unique;
	}
}
