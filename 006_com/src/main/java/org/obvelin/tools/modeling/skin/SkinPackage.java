package org.obvelin.tools.modeling.skin;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import com.obvelin.uml.explorer.SkinPackageImpl;

/**
 * The <b>Package</b> for the skin model: a Definition (looks, name, id) holds Looks (styles,
 * targetType).
 * @see com.obvelin.uml.explorer.SkinFactory
 */
public interface SkinPackage extends EPackage {

	SkinPackage eINSTANCE = SkinPackageImpl.init();

	EClass getLook();

	EReference getLookStyles();

	EAttribute getLookTargetType();

	EClass getDefinition();

	EReference getDefinitionLooks();

	EAttribute getDefinitionName();

	EAttribute getDefinitionId();
}
