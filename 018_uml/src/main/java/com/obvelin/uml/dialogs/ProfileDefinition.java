package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One profile of tags: its id (the text before the first dot of its tag names), its display name
 * and its tags, listed for each of the three targets of TagTreeEditor (TARGET_KIND_FIRST,
 * TARGET_KIND_SECOND, TARGET_KIND_THIRD). A tag allowed on several targets stands in several
 * lists.
 */
public class ProfileDefinition {

	private final String id;

	private final String name;

	private final List firstKindTags = new ArrayList();

	private final List secondKindTags = new ArrayList();

	private final List thirdKindTags = new ArrayList();

	public ProfileDefinition(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List getFirstKindTags() {
		return firstKindTags;
	}

	public List getSecondKindTags() {
		return secondKindTags;
	}

	public List getThirdKindTags() {
		return thirdKindTags;
	}

	/**
	 * Returns the tag of that full name from any of the three lists, or null.
	 */
	public ProfileMember getMember(String qualifiedName) {
		List[] lists = { firstKindTags, secondKindTags, thirdKindTags };
		for (int i = 0; i < lists.length; i++) {
			for (Iterator it = lists[i].iterator(); it.hasNext();) {
				ProfileMember member = (ProfileMember) it.next();
				if (qualifiedName.equals(member.getName())) {
					return member;
				}
			}
		}
		return null;
	}

	public String toString() {
		return name;
	}
}
