/*
 * A wire edit model whose EMF metaclass, returned by eStaticClass, is the profile package's
 * profile reference literal; every other behaviour comes from WireEditModelImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;

import org.eclipse.emf.ecore.EClass;

public class ProfileReferenceEditModelImpl extends WireEditModelImpl implements ProfileReferenceEditModel {
	@Override
	public EClass eStaticClass() {
		return ProfilePackage.Literals.PROFILE_REFERENCE_EDIT_MODEL;
	}
}
