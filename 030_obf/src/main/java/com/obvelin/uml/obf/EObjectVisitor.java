/*
 * Single-method callback that receives one EObject to act on.
 */
package com.obvelin.uml.obf;

import org.eclipse.emf.ecore.EObject;

public interface EObjectVisitor {
	void visit(EObject object);
}
