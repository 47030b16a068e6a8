package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.ecore.EClass;

public class ProfileStereotypeImpl extends DelegatingSchemaEditModel implements ProfileStereotypeEditModel {
	/**
	 * Reports the profile stereotype edit model class as this object's EMF type.
	 */
	@Override
	public EClass eStaticClass() {
		return ProfilePackage.Literals.PROFILE_STEREOTYPE_EDIT_MODEL;
	}

}
