/*
 * Adds no behaviour to EPackageEditModel: both constructors forward their arguments unchanged, one
 * naming the element by a target ENamedElement and the other by a plain string, and the class only
 * declares two extra interfaces.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

/**
 * Diagram Element Creator
 *
 */
public class DiagramElementCreator extends EPackageEditModel implements StereotypeHelperMarker, ExtendableEditModel {

	public DiagramElementCreator(DiagramEditModel edit, ENamedElement target, IProject project, EditContext sc) {
		super(edit, target, project, sc);
	}

	public DiagramElementCreator(DiagramEditModel edit, String name, IProject project, EditContext sc) {
		super(edit, name, project, sc);
	}
}
