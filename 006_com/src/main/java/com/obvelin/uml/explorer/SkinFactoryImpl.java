package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.obvelin.tools.modeling.skin.SkinPackage;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class SkinFactoryImpl extends EFactoryImpl implements SkinFactory {
	/**
	 * Returns the default factory for the corresponding package. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the default factory.
	 * @generated NOT
	 */
	public static SkinFactory getDefault() {
		try {
			SkinFactory skinFactory = (SkinFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://www.obvelin.org/skin/1.0.0/");
			if (skinFactory != null) {
				return skinFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SkinFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public SkinFactoryImpl() {
		super();
	}

	/**
	 * Creates a new object of type <em>Skin Object</em>. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Identifiable createSkinObject() {
		TargetTypeElementImpl skinObject = new TargetTypeElementImpl();
		return skinObject;
	}

	/**
	 * Creates a new object of type <em>Skin Element</em>. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ModelElement createSkinElement() {
		DefinitionImpl skinElement = new DefinitionImpl();
		return skinElement;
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
			return createSkinObject();
		case 1:
			return createSkinElement();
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
	public SkinPackage getSkinPackage() {
		return (SkinPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	public static SkinPackage getDefaultSkinPackage() {
		return SkinPackage.eINSTANCE;
	}

}
