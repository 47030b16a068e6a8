package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.List;

/**
 * Error dialog for a licence whose users are used up: the message gives the number of users in use
 * against the number allowed, then each user on a line of its own.
 */
public class LimitationDialogCreator extends ErrorDialogCreator {

	public LimitationDialogCreator(List users, int maxUsers) {
		super(describe(users, maxUsers));
	}

	private static String describe(List users, int maxUsers) {
		StringBuffer text = new StringBuffer();
		text.append(users == null ? 0 : users.size()).append('/').append(maxUsers);
		if (users != null) {
			for (Iterator i = users.iterator(); i.hasNext();) {
				text.append('\n').append(i.next());
			}
		}
		return text.toString();
	}
}
