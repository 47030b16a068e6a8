/*
 * Builds the class-diagram palette. populate appends tool entries to the inherited tools list in a
 * fixed order. Each of the four create methods wraps this palette in an entry, and that entry's
 * execute later reads the palette's edit model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.core.resources.IProject;

public class ClassDiagramPalette extends AbstractToolSet {
	public ClassDiagramPalette(ClassDiagramEditModel editModel, IProject targetProject) {
		super(editModel, targetProject);
	}
	
	@Override
	protected void populate() {
		tools.add(createPackageEntry());
		tools.add(createClassEntry());
		tools.add(createDiagramEntry());
		// The component entry joins the list only when NatureUtils.isJdkTargetD accepts the
		// project.
		if (NatureUtils.isJdkTargetD(project))
			tools.add(createComponentEntry());
		tools.add(createNodeAction());
		tools.add(createCompartmentAction());
		tools.add(createLabelAction());
	}
	
	protected EditPartAction createPackageEntry() {
		return new CreatePackageEntry(this);
	}

	protected EditPartAction createClassEntry() {
		return new CreateClassEntry(this);
	}

	protected EditPartAction createDiagramEntry() {
		return new CreateDiagramEntry(this);
	}

	protected EditPartAction createComponentEntry() {
		return new CreateComponentEntry(this);
	}
	
}
