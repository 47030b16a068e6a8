package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the validation model. It
 * contains accessors for the meta objects of its classes and features.
 * <!-- end-user-doc -->
 * @generated
 */
public interface ValidationPackageApi extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	String NAME = "validation";
	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	String NS_URI = "http://www.obvelin.org/validation/1.0.0/";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	String EPACKAGE_PREFIX = "Validation";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	ValidationPackageApi eINSTANCE = ValidationPackage2.init();

	int RULE_CLASS_ID = 0;

	int RULE_NAME_CLASS_ID = 0;

	int VALIDATOR_CLASS_ID = 1;

	int VALIDATOR_REFERENCE_ID = 2;

	int RULE_FEATURE_ID = 1;

	int VALIDATOR_FEATURE_ID = 0;

	int SEVERITY_FEATURE_ID = 1;

	int MESSAGE_FEATURE_ID = 2;

	EClass getRuleClass();

	EAttribute getRuleNameAttribute();

	EAttribute getRuleMessageAttribute();

	EClass getValidatorClass();

	EAttribute getValidatorNameAttribute();

	EReference getRuleValidatorReference();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ModelFactory getValidationFactory();

}
