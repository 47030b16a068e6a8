/*
 * Base for member edit parts whose label text comes from the subclass. refreshNames runs the base
 * refresh, then stores computeName's result as the MemberEditModel's label.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.emf.ecore.ENamedElement;

public abstract class AbstractMemberEditPart2 extends
		NodeEditPartBase implements ActiveModelTarget {
	public AbstractMemberEditPart2(MemberEditModel model, ENamedElement element,
			org.eclipse.core.resources.IProject project, EditContext context) {
		super(model, element, project, context);
	}
	public AbstractMemberEditPart2(MemberEditModel model, String label,
			org.eclipse.core.resources.IProject project,
			com.obvelin.uml.diagram.EditContext context) {
		super(model, label, project, context);
	}
	public abstract String computeName();
	
	/**
	 * The base refresh runs before computeName. schemaModel must be a MemberEditModel, or the cast
	 * that sets the label throws.
	 */
	public void refreshNames(GraphicalEditModel graphicalEditModel) {
		super.refreshNames(graphicalEditModel);
		String s = computeName();
		((MemberEditModel)schemaModel).setLabel(s);
		checkElement();
	}
	
	public void checkElement() {
		if ((ENamedElement) getElement() == null)
			return;
	}
}
