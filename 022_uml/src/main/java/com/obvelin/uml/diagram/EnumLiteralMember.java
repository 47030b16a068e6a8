/*
 * Edit part for an enumeration literal shown as a member. Its name and its count are both read
 * from the EEnumLiteral behind the schema model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.ENamedElement;

public class EnumLiteralMember extends AbstractMemberEditPart2 implements
		CountingEditModel {

	public EnumLiteralMember(MemberEditModel member, String elementId,
			IProject project, EditContext context) {
		super(member, elementId, project, context);
	}

	public EnumLiteralMember(MemberEditModel member,
			ENamedElement sourceObject, IProject project, EditContext context) {
		super(member, sourceObject, project, context);
	}

	@Override
	public String computeName() {
		return ResourceUtil
				.getName((EEnumLiteral) schemaModel.getSourceObject());
	}

	public int getCount() {
		// The count is the literal's integer value. For example, a literal declared with value 3
		// reports 3. The source object must be an EEnumLiteral, otherwise the cast throws.
		return ((EEnumLiteral) schemaModel.getSourceObject()).getValue();
	}
}
