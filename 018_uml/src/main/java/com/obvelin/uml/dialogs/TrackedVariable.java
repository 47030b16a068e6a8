package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.dom.ITypeBinding;

/**
 * A parameter or local in the argument-flow analysis. The source links a callee parameter to the
 * caller variable passed in, so the mapped name and type propagate along that chain.
 */
public class TrackedVariable {
	protected String name;
	protected String mappedName;
	protected ITypeBinding type;
	protected TrackedVariable source;
	
	/**
	 * Constructor TrackedVariable.
	 */
	public TrackedVariable(String name, ITypeBinding type) {
		super();
		
		this.name = name;
		this.type = type;
	}

	/**
	 * Answers the mapped name of the receiver
	 * 
	 * @return
	 */
	public String getMappedName() {
		return mappedName;
	}

	/**
	 * Sets the mapped name of the receiver and its source (recursively)
	 * 
	 * @param name
	 */
	public void setMappedName(String name) {
		// Walks the source chain, so the caller's parameter ends up with the field name found in
		// any callee.
		this.mappedName = name;
		
		if (source != null)
			source.setMappedName(name);
	}

	/**
	 * Answers true if the receiver matches the name
	 * 
	 * @param n
	 * @return
	 */
	public boolean matchesName(String n) {
		// Throws NullPointerException if constructed with a null name.
		return name.equals(n);
	}

	/**
	 * Answers the source of the receiver
	 * 
	 * @return
	 */
	public TrackedVariable getSource() {
		return source;
	}

	/**
	 * Sets the source of the receiver
	 * 
	 * 
	 */
	public void setSource(TrackedVariable source) {
		this.source = source;
	}
	
	/**
	 * Answers the type of the receiver
	 * 
	 * @return
	 */
	public ITypeBinding getType() {
		return type;
	}

	/**
	 * Sets the type of the receiver and its source (recursively)
	 * 
	 * 
	 */
	public void setType(ITypeBinding type) {
		this.type = type;
		
		if (source != null)
			source.setType(type);
	}
}
