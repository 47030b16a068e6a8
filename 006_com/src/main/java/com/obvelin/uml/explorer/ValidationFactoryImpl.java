package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class ValidationFactoryImpl extends EFactoryImpl implements
		ModelFactory {
	/**
	 * Returns the default factory for the corresponding package. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the default factory.
	 * @generated NOT
	 */
	public static ModelFactory getDefault() {
		try {
			ModelFactory vf = (ModelFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://www.obvelin.org/validation/1.0.0/");
			if (vf != null) {
				return vf;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ValidationFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public ValidationFactoryImpl() {
		super();
	}

	/**
	 * Creates a new object of type <em>Named Element</em>. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public CustomRule createNamedElement() {
		NamedStateImpl namedElement = new NamedStateImpl();
		return namedElement;
	}

	/**
	 * Creates a new object of type <em>Item</em>. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public ProjectDescription createItem() {
		SkinGroupImpl item = new SkinGroupImpl();
		return item;
	}

	/**
	 * Creates a new object for the given class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createNamedElement();
		case 1:
			return createItem();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	public ValidationPackageApi getModelPackage() {
		return (ValidationPackageApi) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	public static ValidationPackageApi getDefaultValidationPackage() {
		return ValidationPackageApi.eINSTANCE;
	}

}
