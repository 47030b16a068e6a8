/*
 * Aggregate edit model for a profile metaclass; eStaticClass reports PROFILE_META_CLASS_EDIT_MODEL
 * as its EMF class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;

import org.eclipse.emf.ecore.EClass;

public class ProfileMetaClassEditModelImpl extends AbstractAggregateEditModel
		implements ProfileMetaClassEditModel {

	public EClass eStaticClass() {
		return ProfilePackage.Literals.PROFILE_META_CLASS_EDIT_MODEL;
	}

}
