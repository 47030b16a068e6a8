/*
 * Wire end for profile diagrams whose EMF class is PROFILE_END_EDIT_MODEL from ProfilePackage.
 * Other behavior is inherited from AnchoredWireEnd.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;

import org.eclipse.emf.ecore.EClass;

public class ProfileEndImpl extends AnchoredWireEnd implements
		ProfileEndEditModel {

	public ProfileEndImpl() {
	}

	public EClass eStaticClass() {
		return ProfilePackage.Literals.PROFILE_END_EDIT_MODEL;
	}

}
