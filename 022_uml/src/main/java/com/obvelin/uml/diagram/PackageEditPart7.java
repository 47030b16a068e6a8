/*
 * Class diagram package edit part that adds only the ModelEditorMarker type to
 * DiagramElementCreator. Both constructors pass their arguments straight through, one taking a
 * base name and the other an EPackage.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;

public class PackageEditPart7 extends DiagramElementCreator implements ModelEditorMarker {
	public PackageEditPart7(ClassDiagramEditModel model, String baseName,
			IProject owner, EditContext context) {
		super(model, baseName, owner, context);
	}
	public PackageEditPart7(ClassDiagramEditModel model, EPackage p,
			IProject proj, EditContext context) {
		super(model, p, proj, context);
	}
}
