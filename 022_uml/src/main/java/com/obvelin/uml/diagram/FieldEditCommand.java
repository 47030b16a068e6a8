/*
 * Member edit part for fields, built from a name or an enumeration literal. computeName gives no
 * name and getCount always returns 0. updateVisibility ORs extra bits into the member's order
 * value after the base update. selectInEditor finds the Java field for the model's UML element,
 * syncs it with the project model and applies field modifiers unless it is read-only.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.NamedElement;

public class FieldEditCommand extends AbstractMemberEditPart implements CountingEditModel {

	public FieldEditCommand(MemberEditModel model , String elementName, IProject project, EditContext context) {
		super(model ,elementName, project, context);
	}

	public FieldEditCommand(MemberEditModel model ,EnumerationLiteral clazz, IProject project, EditContext context) {
		super(model ,clazz, project, context);
	}

	/**
	 * No name is computed for a field.
	 */
	@Override
	public String computeName(GraphicalEditModel parent) {
		return null; // do nothing
	}

	/**
	 * Always returns 0.
	 */
	public int getCount() {
		return 0;
	}

	/**
	 * Also adds the flags 0x18 to the member model's order value when an
	 * element exists.
	 */
	@Override
	public void updateVisibility() {
		super.updateVisibility();
		MemberEditModel result = (MemberEditModel) model;
		NamedElement element = (NamedElement) getElement();
		if (element == null) {
			return;
		}
		// OR keeps the bits already set, e.g. order 0x01 becomes 0x19, and an order that already
		// has them stays the same.
		int value = result.getOrder() | 0x18;
		result.setOrder(value);
	}

	@Override
	public boolean selectInEditor(CommandResult em, IProgressMonitor dp) {
		NamedElement pop = (NamedElement) model.getSourceObject();
		IProject project = this.getProject();
		// The Java field is found from the project and the model's source element.
		IField field = (IField)UMLJavaBridge.findJavaMember(project, pop);
		ProjectModelFacade.syncJavaElement(project, field);
		// A read-only field skips the modifier step, but the method still returns true.
		if (!field.isReadOnly()) {
			DiagramNameHelper.getDiagramFactory().applyFieldModifiers(
					field, true, false, dp);
		}
		return true;
	}

}
