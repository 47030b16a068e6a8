/*
 * Holds the five profile EClass objects as constants. Each is read through ProfilePackage.instance
 * when this interface is first initialized, so touching any field initializes ProfilePackage
 * first.
 */
package com.obvelin.uml.ui.editors.editmodel.profile;

import org.eclipse.emf.ecore.EClass;

public interface ProfilePackage$Literals {
	EClass endEditModelClass = ProfilePackage.instance.getEndEditModelClass();

	EClass referenceEditModelClass = ProfilePackage.instance
			.getReferenceEditModelClass();

	EClass metaClassEditModelClass = ProfilePackage.instance
			.getMetaClassEditModelClass();

	EClass stereotypeEditModelClass = ProfilePackage.instance
			.getStereotypeEditModelClass();

	EClass stereotypeAttributeEditModelClass = ProfilePackage.instance
			.getStereotypeAttributeEditModelClass();
}
