package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;

/**
 * Model for signatures
 */
public class Operation2 {
	/**
	 * Holds TypedValue entries; EnumConstantOperation fills it with ArgumentValue instances in
	 * argument order.
	 */
	protected Collection entries = new ArrayList();
	protected String name;
	
	protected Operation2() {
		super();
	}

	/**
	 * Constructor Operation2
	 *
	 */
	public Operation2(String name) {
		this.name = name;	
	}
	
	/** 
	 * Answers true if the receiver declares a signature
	 * with no arguments
	 * 
	 * @return
	 */
	public boolean hasNoArguments() {
		// True only when the name contains an empty parameter list, e.g. "Color()V"; "Color(I)V"
		// gives false. A null name throws NullPointerException.
		if (getName().indexOf("()") != -1)
			return true;
		
		return false;
	}

	/** 
	 * Answers an iterator on the entries of the receiver
	 * 
	 * @return
	 */
	public Iterator iterator() {
		return entries.iterator();
	}
	
	/**
	 * Adds an entry to the receiver
	 * 
	 * @param entry
	 */
	public void addEntry(TypedValue entry) {
		entries.add(entry);
	}
	
	/**
	 * Answers the signature of the receiver in readable form
	 * 
	 * @return
	 */
	public String getDisplayName() {
		String sig = getName();
		// Splits "Color(II)V" into selector "Color" and parameters "(II)V" for Signature.toString.
		// With no parenthesis, the whole name is the selector and the parameters stay empty.
		int paren = sig.indexOf('(');
		String parms = "";

		if (paren != -1) {
			parms = sig.substring(paren);
			sig = sig.substring(0, paren);
		}

		return Signature.toString(parms, sig, null, true, false);
	}
	
	/**
	 * Answers the name of the receiver
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Answers the entries of the receiver
	 * 
	 * @return
	 */
	public Collection getEntries() {
		return entries;
	}

	/**
	 * Clears the entries of the receiver
	 *
	 */
	public void clear() {
		entries.clear();
	}

	/**
	 * Sets the name of the receiver
	 * 
	 * 
	 */
	public void setName(String name) {
		this.name = name;
	}
}
