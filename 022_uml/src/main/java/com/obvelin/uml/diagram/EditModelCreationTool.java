package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

/**
 * Creates CreatedEditModel instances through a SimpleFactory, with a generalization edit model as
 * template.
 */
public class EditModelCreationTool extends CreationTool2 {

	public EditModelCreationTool(CreationModel model) {
		setCreationModel(model);
		setTemplate(EditmodelFactory.defaultFactory.createGeneralizationEditModel());
		setFactory(new SimpleFactory(CreatedEditModel.class));
	}
}
