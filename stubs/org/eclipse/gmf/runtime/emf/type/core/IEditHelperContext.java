/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.IEditHelperContext of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * Names the element whose element type answers an edit request.
 */
public interface IEditHelperContext {

	org.eclipse.emf.ecore.EObject getEObject();
}
