/*
 * ProfileSwitch cases that turn profile edit models into new edit parts for the class diagram:
 * stereotypes, their attributes and metaclasses as nodes, references as connections and profile
 * ends as empty frames. The class node factory and the generalization connection factory both
 * reach this switch through the provider's profilePartFactory field, so one instance serves nodes
 * and connections alike.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

class ProfilePartFactory extends ProfileSwitch {

	ProfilePartFactory(ClassDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final ClassDiagramPartsProvider owner;

	@Override
	public Object caseProfileStereotype(ProfileStereotypeEditModel model) {
		return new ProfileStereotypeEditPart();
	}

	@Override
	public Object caseProfileStereotypeAttribute(
			ProfileStereotypeAttributeEditModel model) {
		return new ProfileStereotypeAttributeEditPart();
	}

	@Override
	public Object caseProfileMetaClass(ProfileMetaClassEditModel model) {
		return new ProfileMetaClassEditPart();
	}

	@Override
	public Object caseProfileReference(ProfileReferenceEditModel model) {
		// References are connections, so they get a connection part with a target decoration; this
		// case is reached from the generalization factory's visitEObject.
		return new TargetDecoratedConnectionPart();
	}

	@Override
	public Object caseProfileEnd(ProfileEndEditModel model) {
		// Profile ends share EmptyFrameEditPart with the end models of other diagrams.
		return new EmptyFrameEditPart();
	}

}
