/*
 * Holds constants for the skin model's Look and Definition classes and their features. Each is
 * read from SkinPackage.eINSTANCE when the interface is initialized.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.obvelin.tools.modeling.skin.SkinPackage;

/**
 * A representation of literals for the types in the model.
 */
public interface SkinLiterals {
	EClass LOOK = SkinPackage.eINSTANCE.getLook();
	
	EReference LOOK_STYLES = SkinPackage.eINSTANCE.getLookStyles();
	
	EAttribute LOOK_TARGET_TYPE = SkinPackage.eINSTANCE.getLookTargetType();
	
	/**
	 * DefinitionImpl returns this class from eStaticClass, so its feature ids 0, 1 and 2 map to
	 * the looks, name and id features below.
	 */
	EClass DEFINITION = SkinPackage.eINSTANCE.getDefinition();
	
	EReference DEFINITION_LOOKS = SkinPackage.eINSTANCE.getDefinitionLooks();
	
	EAttribute DEFINITION_NAME = SkinPackage.eINSTANCE.getDefinitionName();
	
	EAttribute DEFINITION_ID = SkinPackage.eINSTANCE.getDefinitionId();
}
