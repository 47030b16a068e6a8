/*
 * Classifier synchronizer for primitive type edit models, built from either a class name or an
 * existing UML primitive type within a project and edit context; its default description is
 * "datatype".
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.PrimitiveType;

public class PrimitiveTypeSynchronizer extends ClassifierEditSynchronizer implements EditCommandTarget {
	public PrimitiveTypeSynchronizer(PrimitiveTypeEditModel model, String className, IProject project, EditContext context) {
		super(model, className, project, context);
	}

	public PrimitiveTypeSynchronizer(PrimitiveTypeEditModel model, PrimitiveType node, IProject project, EditContext context) {
		super(model, node, project, context);
	}

	@Override
	public String getDefaultDescription() {
		return "datatype"; //$NON-NLS-1$
	}
}
