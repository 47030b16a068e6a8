/*
 * Edit part factory for profile diagrams. visitSchema tests the edit model against eight types in
 * a fixed order and builds the matching edit part; any model that matches none of them is handed
 * to the inherited visitSchema.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.resources.IProject;

public class ProfileEditPartFactory extends DiagramEditPartFactory3 {
	
	public ProfileEditPartFactory(EditContext context){
		super(context);	
	}
	
	public EditModelProvider visitSchema(SchemaEditModel editModel, 
			String viewID, IProject domainProject) {
		
		// The first matching instanceof wins, so a model implementing several of these types gets
		// the part from the earliest test, and reordering the tests changes which part is built.
		if(editModel instanceof ProfileStereotypeAttributeEditModel)
			return createEditPart((ProfileStereotypeAttributeEditModel)editModel, viewID, domainProject);
		if(editModel instanceof ProfileStereotypeEditModel)
			return createEditPart((ProfileStereotypeEditModel)editModel, viewID, domainProject);	
		if(editModel instanceof ProfileReferenceEditModel)
			return createEditPart((ProfileReferenceEditModel)editModel, viewID, domainProject);
		if(editModel instanceof ProfileMetaClassEditModel)
			return createEditPart((ProfileMetaClassEditModel)editModel, viewID, domainProject);
		if(editModel instanceof ProfileDiagramEditModel)
			return createEditPart((ProfileDiagramEditModel)editModel, viewID, domainProject);
		// These last three cases construct their parts directly with the factory's context,
		// whereas the first five go through the createEditPart overloads.
		if(editModel instanceof GeneralizationEditModel)
			return new GeneralizationCommand((GeneralizationEditModel)editModel, viewID, domainProject, context);
		if(editModel instanceof EnumerationEditModel)
			return new EnumerationProfileEditor((EnumerationEditModel)editModel, viewID, domainProject, context);
		if(editModel instanceof PrimitiveTypeEditModel)
			return new PrimitiveTypeEditPart((PrimitiveTypeEditModel)editModel, viewID, domainProject, context);
		
		// A null model also lands here, because every instanceof test is false for null.
		return super.visitSchema(editModel, viewID, domainProject);
	}
}
