/*
 * Adapts the type switch of ProfileSwitch to a ProfileModelSwitchTarget. doSwitch still walks each
 * profile type's chain of cases, and every case here forwards to the target's no-argument method
 * of the same name, so the target decides the result without seeing the object. For a ProfileEnd
 * (classifier 0) the calls run caseProfileEnd, caseWireEnd, caseSchemaEditModel,
 * caseGraphicalEditModel, caseActiveObject, then caseEObject, and the first non-null return ends
 * the switch.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.ecore.EObject;

class ProfileSwitchDelegate extends ProfileSwitch {
	/**
	 * Fixed at construction; a null target makes the first case reached throw
	 * NullPointerException.
	 */
	final ProfileModelSwitchTarget delegate;

	ProfileSwitchDelegate(ProfileModelSwitchTarget target) {
		this.delegate = target;
	}

	@Override
	public Object caseProfileEnd(ProfileEndEditModel object) {
		return delegate.caseProfileEnd();
	}

	@Override
	public Object caseProfileReference(ProfileReferenceEditModel object) {
		return delegate.caseProfileReference();
	}

	@Override
	public Object caseProfileMetaClass(ProfileMetaClassEditModel object) {
		return delegate.caseProfileMetaClass();
	}

	@Override
	public Object caseProfileStereotype(ProfileStereotypeEditModel object) {
		return delegate.caseProfileStereotype();
	}

	@Override
	public Object caseProfileStereotypeAttribute(ProfileStereotypeAttributeEditModel object) {
		return delegate.caseProfileStereotypeAttribute();
	}

	@Override
	public Object caseActiveObject(ActiveObject object) {
		return delegate.caseActiveObject();
	}

	@Override
	public Object caseGraphicalEditModel(GraphicalEditModel object) {
		return delegate.caseGraphicalEditModel();
	}

	@Override
	public Object caseSchemaEditModel(SchemaEditModel object) {
		return delegate.caseSchemaEditModel();
	}

	@Override
	public Object caseWireEnd(WireEndEditModel object) {
		return delegate.caseWireEnd();
	}

	@Override
	public Object caseWire(WireEditModel object) {
		return delegate.caseWire();
	}

	/**
	 * Reached last in every chain, and directly for unknown classifier IDs or for classes with no
	 * profile ancestor along their first supertypes.
	 */
	@Override
	public Object caseEObject(EObject object) {
		return delegate.caseEObject();
	}
}
