/*
 * EMF factory for the profile edit-model objects. getInstance prefers the factory registered in
 * the global package registry under "profile.xmi"; it creates a new one when none is registered or
 * the lookup throws, and logs the error in that case. create dispatches on the classifier ID to
 * the typed create methods, which return the concrete implementation classes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ProfileFactoryImpl extends EFactoryImpl implements ProfileFactory {
	public static ProfileFactory getInstance() {
		try {
			ProfileFactory profileFactory = (ProfileFactory) EPackage.Registry.INSTANCE
					.getEFactory("profile.xmi");
			if (profileFactory != null) {
				return profileFactory;
			}
		} catch (Exception e) {
			EcorePlugin.INSTANCE.log(e);
		}
		return new ProfileFactoryImpl();
	}

	public ProfileFactoryImpl() {
		super();
	}

	/**
	 * Classifier IDs 0 to 4 must stay in step with the classifiers of the profile package. ID 3,
	 * for instance, yields a stereotype model. Any other ID throws IllegalArgumentException naming
	 * the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createProfileEndEditModel();
		case 1:
			return createProfileReferenceEditModel();
		case 2:
			return createProfileMetaClassEditModel();
		case 3:
			return createProfileStereotypeEditModel();
		case 4:
			return createProfileStereotypeAttributeEditModel();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	public ProfileEndEditModel createProfileEndEditModel() {
		ProfileEndEditModelImpl profileEndEditModel = new ProfileEndEditModelImpl();
		return profileEndEditModel;
	}

	public ProfileReferenceEditModel createProfileReferenceEditModel() {
		ProfileReferenceEditModelImpl profileReferenceEditModel = new ProfileReferenceEditModelImpl();
		return profileReferenceEditModel;
	}

	public ProfileMetaClassEditModel createProfileMetaClassEditModel() {
		ProfileMetaClassImpl profileMetaClassEditModel = new ProfileMetaClassImpl();
		return profileMetaClassEditModel;
	}

	public ProfileStereotypeEditModel createProfileStereotypeEditModel() {
		ProfileStereotypeImpl profileStereotypeEdittModel = new ProfileStereotypeImpl();
		// Each stereotype model made here gets the shared StereotypeComparator.INSTANCE as its
		// renderer; models built by direct construction would lack it.
		profileStereotypeEdittModel.setRenderer(StereotypeComparator.INSTANCE);
		return profileStereotypeEdittModel;
	}

	public ProfileStereotypeAttributeEditModel createProfileStereotypeAttributeEditModel() {
		StereotypeAttributeEditModel stereotypeAttributeEditModel = new StereotypeAttributeEditModel();
		return stereotypeAttributeEditModel;
	}

	/**
	 * Casts the EPackage this factory belongs to, so it fails if the factory is attached to a
	 * package other than a ProfilePackage.
	 */
	public ProfilePackage getProfilePackage() {
		return (ProfilePackage) getEPackage();
	}

	/**
	 * Returns the static ProfilePackage.instance whatever factory instance is in use.
	 */
	public static ProfilePackage getDefaultPackage() {
		return ProfilePackage.instance;
	}
}
