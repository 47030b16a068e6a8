/*
 * Ecore factory for the profile edit models, with one create method per model type and a link back
 * to its package. The shared instance comes from ProfileFactoryImpl.getInstance(), called once
 * when this interface is first initialized.
 */
package com.obvelin.uml.ui.editors.editmodel.profile;

import com.obvelin.uml.diagram.ProfileFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ProfileFactory extends EFactory {
	ProfileFactory instance = ProfileFactoryImpl.getInstance();

	ProfileEndEditModel createProfileEndEditModel();

	ProfileReferenceEditModel createProfileReferenceEditModel();

	ProfileMetaClassEditModel createProfileMetaClassEditModel();

	ProfileStereotypeEditModel createProfileStereotypeEditModel();

	ProfileStereotypeAttributeEditModel createProfileStereotypeAttributeEditModel();

	ProfilePackage getProfilePackage();
}
