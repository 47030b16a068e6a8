package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IMember;
import com.obvelin.uml.common.jre.JBcreReverseManager;

/**
 * ReverseMember is the abstract representation of a class member in the
 * reverse-engineered model. It contains any information common to all
 * member entities.
 */
public abstract class ReverseMember extends HandleObject implements IMember {

	/**
	 * Owning classifier. It is null until setParent or ReverseClassifier assigns it, and rank and
	 * load methods read it.
	 */
	IClassifier parent;

	protected int flags;

	/**
	 * Flags are stored unchanged, for example the property slot for attributes.
	 */
	public ReverseMember(JBcreReverseManager manager, String handle, int flags) {
		super(manager, handle);
		this.flags = flags;
	}

	public IClassifier getParent() {
		return parent;
	}

	public void setParent(ReverseClassifier classifier) {
		this.parent = classifier;
	}

	public int getFlags() {
		return flags;
	}
}
