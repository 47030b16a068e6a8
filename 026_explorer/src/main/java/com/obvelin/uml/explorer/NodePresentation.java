/*
 * Presents one explorer node: its label parts, image, model object, whether it has children, and a
 * refresh hook.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

public interface NodePresentation extends IAdaptable {

	Image getImage();

	String getName();

	String getKind();

	String getLabel();

	void refresh();

	boolean hasChildren();

	boolean isResolved();

	EObject getEObject();
}
