package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import org.eclipse.core.resources.IProject;

/**
 * UseCaseExtendModel is the dependency edit part for an extend relationship.
 */
public class UseCaseExtendModel extends DependencyBaseEditPart implements DiagramEditorMarker {

	public UseCaseExtendModel(ExtendsEditModel element, String name, IProject project, EditContext level) {
		super(element, name, project, level);
	}
}
