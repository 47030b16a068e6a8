package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EFactory;
import org.obvelin.tools.modeling.skin.SkinPackage;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * @see org.obvelin.tools.modeling.skin.SkinPackage
 * @generated
 */
public interface SkinFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> It is
	 * obtained from {@link SkinFactoryImpl#getDefault getDefault}. <!--
	 * end-user-doc -->
	 * @generated
	 */
	public static final SkinFactory eINSTANCE = SkinFactoryImpl.getDefault();

	/**
	 * Returns a new object of class '<em>Skin Object</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Skin Object</em>'.
	 * @generated
	 */
	public Identifiable createSkinObject();

	/**
	 * Returns a new object of class '<em>Skin Element</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Skin Element</em>'.
	 * @generated
	 */
	public ModelElement createSkinElement();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	public SkinPackage getSkinPackage();

}
