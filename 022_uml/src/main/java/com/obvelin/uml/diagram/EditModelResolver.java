/*
 * Maps any graphical edit model to a new package edit model and ignores the input.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Anything can be mapped to a PackageEditModel.
 */
public class EditModelResolver extends AbstractCreationPolicy {

	/*
	 * @see AbstractCreationPolicy#map(com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel)
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel input) {
		// A new instance is created on every call, even when the input is null.
		return EditmodelFactory.defaultFactory.
				createPackageEditModel();
	}
}
