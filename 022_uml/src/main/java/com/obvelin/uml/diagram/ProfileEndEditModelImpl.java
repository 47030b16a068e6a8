/*
 * Edit model for a profile end. Its only addition to BaseEditModel is reporting
 * PROFILE_END_EDIT_MODEL as its EMF class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;

import org.eclipse.emf.ecore.EClass;

public class ProfileEndEditModelImpl extends BaseEditModel implements ProfileEndEditModel {

	 @Override
	 public EClass eStaticClass() {
		 return ProfilePackage.Literals.PROFILE_END_EDIT_MODEL;
	 }
	 
}
