/*
 * Chooses the edit host for models in profile diagrams, extending the UML factory. createSchema
 * tests the model against a fixed list of types in order and builds the matching host. Anything
 * that matches none of them goes to the superclass.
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

public class ProfileEditPartFactory extends UmlEditPartFactory {

	public ProfileEditPartFactory(EditContext context) {
		super(context);
	}

	@Override
	public SchemaEditHost createSchema(SchemaEditModel schemaEditModel,
			String layout, IProject project) {
		// The first matching type wins, so a model that is an instance of several listed types
		// gets the earliest branch. Reordering these tests changes which host is built.
		if (schemaEditModel instanceof ProfileStereotypeAttributeEditModel) {
			return createProfileStereotypeAttribute(
					(ProfileStereotypeAttributeEditModel) schemaEditModel,
					layout, project);
		}
		if (schemaEditModel instanceof ProfileStereotypeEditModel) {
			return createProfileStereotype(
					(ProfileStereotypeEditModel) schemaEditModel, layout,
					project);
		}
		if (schemaEditModel instanceof ProfileReferenceEditModel) {
			return createProfileReference(
					(ProfileReferenceEditModel) schemaEditModel, layout,
					project);
		}
		if (schemaEditModel instanceof ProfileMetaClassEditModel) {
			return createProfileMetaClass(
					(ProfileMetaClassEditModel) schemaEditModel, layout,
					project);
		}
		if (schemaEditModel instanceof ProfileDiagramEditModel) {
			// The profile-diagram result is cast to SchemaEditHost, so that factory method must
			// return one.
			return (SchemaEditHost) createProfileDiagram(
					(ProfileDiagramEditModel) schemaEditModel, layout,
					project);
		}
		if (schemaEditModel instanceof GeneralizationEditModel) {
			// The last three hosts are constructed directly and also receive the inherited
			// context.
			return new GeneralizationWireEditPolicy(
					(GeneralizationEditModel) schemaEditModel, layout,
					project, context);
		}
		if (schemaEditModel instanceof EnumerationEditModel) {
			return new EnumerationEditPolicy(
					(EnumerationEditModel) schemaEditModel, layout, project,
					context);
		}
		if (schemaEditModel instanceof PrimitiveTypeEditModel) {
			return new PrimitiveTypeEditPart(
					(PrimitiveTypeEditModel) schemaEditModel, layout, project,
					context);
		}
		// A model that matches none of the eight types is passed to UmlEditPartFactory unchanged.
		return super.createSchema(schemaEditModel, layout, project);
	}
}
