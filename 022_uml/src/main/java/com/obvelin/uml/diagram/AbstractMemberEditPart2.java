package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * Base for member parts. Subclasses supply the displayed label through computeName.
 */
public abstract class AbstractMemberEditPart2 extends
		NodeEditPartBase implements ActiveModelTarget {
	public AbstractMemberEditPart2(MemberEditModel schemaEditModel2, ENamedElement enamedelement2,
			org.eclipse.core.resources.IProject project2, EditContext context2) {
		super(schemaEditModel2, enamedelement2, project2, context2);
	}
	public AbstractMemberEditPart2(MemberEditModel schemaEditModel2, String label2,
			org.eclipse.core.resources.IProject project2,
			com.obvelin.uml.diagram.EditContext context2) {
		super(schemaEditModel2, label2, project2, context2);
	}
	public abstract String computeName();
	
	public void refreshNames(GraphicalEditModel graphicalEditModel) {
		super.refreshNames(graphicalEditModel);
		// Computed after the superclass update, so the name reflects the refreshed model.
		String s = computeName();
		((MemberEditModel)schemaModel).setLabel(s);
		checkElement();
	}
	
	public void checkElement() {
		if ((ENamedElement) getElement() == null)
			return;
	}
}
