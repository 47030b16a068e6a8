/*
 * Connection tool preset with the given owner, a new dependency edit model as its wire model, and
 * a SimpleFactory producing DependencyEditPolicy2 instances.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

public class ElementCreationFactory extends WireConnectionTool {
	public ElementCreationFactory(ResizeHandle3 lastEditPart) {
		super();
		setOwner(lastEditPart);
		setWireModel(EditmodelFactory.defaultFactory
				.createDependencyEditModel());
		setFactory(new SimpleFactory(DependencyEditPolicy2.class));
	}
}
