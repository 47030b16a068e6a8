/*
 * Gives a Group value equality by delegating equals and hashCode to it, with null allowed.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

public class GroupWrapper {
	private Group group;

	public GroupWrapper(Group group) {
		this.group = group;
	}

	public Group getGroup() {
		return group;
	}

	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// A null group hashes to 31; otherwise the hash is 31 plus the group's hash.
		result = PRIME * result + ((group == null) ? 0 : group.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass wrapper never equals a plain one.
		if (getClass() != obj.getClass())
			return false;
		final GroupWrapper other = (GroupWrapper) obj;
		if (group == null) {
			if (other.group != null)
				return false;
		} else if (!group.equals(other.group))
			return false;
		return true;
	}

}
