package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Class;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

/**
 * Edit part of a class shape: keeps a class edit model in step with its UML class, as
 * EnumerationEditPart5 does for an enumeration.
 */
public class ClassifierCreateCommand extends ClassifierEditSynchronizer implements IClassEditPart, ExtendedEditModel {

	public ClassifierCreateCommand(ClassEditModel model, String partner, IProject project, EditContext context) {
		super(model, partner, project, context);
	}

	public ClassifierCreateCommand(ClassEditModel model, Class c, IProject project, EditContext context) {
		super(model, c, project, context);
	}
}
