/*
 * Builds the class diagram tool set for a given edit model and project, both passed up to the base
 * tool set. populate fixes the order of the entries: class, interface, data type and enumeration,
 * then the node, compartment and label actions. The first four entries each come from an
 * overridable factory method.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.core.resources.IProject;

public class ClassDiagramPaletteFactory extends AbstractToolSet {
	public ClassDiagramPaletteFactory(ClassDiagramEditModel editModel, IProject project) {
		super(editModel, project);
	}

	@Override
	protected void populate() {
		entries.add(createClassTool());
		entries.add(createInterfaceTool());
		entries.add(createDataTypeTool());
		entries.add(createEnumerationTool());
		entries.add(createNodeAction());
		entries.add(createCompartmentAction());
		entries.add(createLabelAction());
	}

	protected EditPartAction createClassTool() {
		return new ClassCreationTool(this);
	}

	protected EditPartAction createInterfaceTool() {
		return new InterfaceCreationTool(this);
	}

	protected EditPartAction createDataTypeTool() {
		return new DataTypeCreationTool(this);
	}

	protected EditPartAction createEnumerationTool() {
		return new EnumerationCreationTool(this);
	}
}
