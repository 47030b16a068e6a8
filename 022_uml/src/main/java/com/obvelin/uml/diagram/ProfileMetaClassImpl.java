/*
 * Adds nothing to DelegatingSchemaEditModel except reporting PROFILE_META_CLASS_EDIT_MODEL as its
 * EMF class for reflection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;

import org.eclipse.emf.ecore.EClass;

public class ProfileMetaClassImpl extends DelegatingSchemaEditModel implements ProfileMetaClassEditModel {

	@Override
	public EClass eStaticClass() {
		return ProfilePackage.Literals.PROFILE_META_CLASS_EDIT_MODEL;
	}

} //ProfileMetaClassImpl
