package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IMember;
import com.obvelin.uml.common.jre.JBcreReverseManager;

/**
 * A member of the reversed model: classifier, attribute or method, named by
 * its handle and owned by a classifier of its reverse manager.
 */
public abstract class MemberBase extends HandleBasedObject implements IMember {

	public JBcreReverseManager reverseManager;

	public String name;

	/** The owning classifier, set when the owner links its members. */
	public IClassifier parent;

	public int flags;

	public MemberBase(JBcreReverseManager reverseManager, String name, int flags) {
		super(name);
		this.reverseManager = reverseManager;
		this.name = name;
		this.flags = flags;
	}

	public JBcreReverseManager getReverseManager() {
		return reverseManager;
	}

	public IClassifier getParent() {
		return parent;
	}

	public int getFlags() {
		return flags;
	}
}
