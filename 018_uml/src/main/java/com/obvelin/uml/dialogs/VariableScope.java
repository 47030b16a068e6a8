package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.VariableDeclaration;

/**
 * Variables declared directly in one Block, and the TrackedVariable each one is bound to. Bindings
 * are keyed by declaration node, so equal names in different declarations stay distinct.
 */
class VariableScope {
	protected List declarations = new ArrayList();
	protected HashMap bindings = new HashMap();

	/**
	 * Adds a declaration
	 * 
	 * @param node
	 */
	public void addDeclaration(VariableDeclaration node) {
		declarations.add(node);
	}

	/**
	 * Answers true if the name is declared in this scope
	 * 
	 * @param name
	 * @return
	 */
	public boolean declares(String name) {
		for (Iterator i = declarations.iterator(); i.hasNext(); ) {
			VariableDeclaration decl = (VariableDeclaration) i.next();
			
			// Matches by identifier only.
			if (decl.getName().getIdentifier().equals(name))
				return true;
		}
		
		return false;
	}

	/**
	 * Answers the variable declaration corresponding to the name
	 * 
	 * @param name
	 * @return
	 */
	public VariableDeclaration findDeclaration(String name) {
		// Returns the earliest matching declaration when a name is declared more than once.
		for (Iterator i = declarations.iterator(); i.hasNext(); ) {
			VariableDeclaration decl = (VariableDeclaration) i.next();
			
			if (decl.getName().getIdentifier().equals(name))
				return decl;
		}
		
		return null;
	}
	
	/**
	 * Binds the variable
	 * 
	 * @param var
	 * @param binding
	 */
	public void bind(VariableDeclaration var, Object binding) {
		// If binding is null then we should clear
		if (binding == null)
			bindings.remove(var);
		else
			bindings.put(var, binding);
	}
	
	/**
	 * Answers the bindings of the variable
	 * 
	 * @param decl
	 * @return
	 */
	public Object getBinding(VariableDeclaration decl) {
		// Null when the variable is not bound.
		return bindings.get(decl);
	}

	/**
	 * Clears the scope
	 * 
	 */
	public void clear() {
		// Clears both maps so a reused scope carries nothing over.
		declarations.clear();
		bindings.clear();
	}
}
