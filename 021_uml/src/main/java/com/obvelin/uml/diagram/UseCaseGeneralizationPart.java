/*
 * Wire edit part for use case generalizations whose isAccepted admits every model, so no end is
 * refused at this level.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

import org.eclipse.core.resources.IProject;

public class UseCaseGeneralizationPart extends WireEditPart3 implements
		EditModelListener {
	public UseCaseGeneralizationPart(UseCaseGeneralizationEditModel ecm, String projectName,
			IProject pr, EditContext dc) {
		super(ecm, projectName, pr, dc);
	}

	@Override
	public boolean isAccepted(GraphicalEditModel sem) {
		return true;
	}
}
