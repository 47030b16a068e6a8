/*
 * Creates robustness edit model objects: init prefers the factory registered under the
 * robustness.xmi namespace, and create maps an EClass's classifier ID to one of three concrete
 * constructors.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessFactory;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class RobustnessFactoryImpl extends EFactoryImpl implements
		RobustnessFactory {
	/**
	 * Returns the registered factory, or creates the default factory
	 * implementation if none is registered.
	 */
	public static RobustnessFactory init() {
		try {
			// A registered factory of another type throws ClassCastException here, which the catch
			// logs before a fresh instance is made.
			RobustnessFactory theRobustnessFactory = (RobustnessFactory) EPackage.Registry.INSTANCE
					.getEFactory("robustness.xmi");
			if (theRobustnessFactory != null) {
				return theRobustnessFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RobustnessFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public RobustnessFactoryImpl() {
		super();
	}

	public EObject create(EClass theEClass) {
		// IDs follow RobustnessPackageImpl.createPackageContents: 0 is the abstract
		// RobustnessItem, 1 Boundary, 2 Controller, 3 Entity; only the ID is read, so callers must
		// pass a class from this package.
		switch (theEClass.getClassifierID()) {
		case 1:
			return createBoundaryEditModel();
		case 2:
			return createControllerEditModel();
		case 3:
			return createEntityEditModel();
		// ID 0 lands here too, so asking for the abstract RobustnessItem class throws
		// IllegalArgumentException.
		default:
			throw new IllegalArgumentException("The class '"
					+ theEClass.getName() + "' is not a valid classifier");
		}
	}

	public BoundaryEditModel createBoundaryEditModel() {
		BoundaryEditModelImpl theBoundaryEditModel = new BoundaryEditModelImpl();
		return theBoundaryEditModel;
	}

	public ControllerEditModel createControllerEditModel() {
		ControllerEditModelImpl theControllerEditModel = new ControllerEditModelImpl();
		return theControllerEditModel;
	}

	public EntityEditModel createEntityEditModel() {
		EntityEditModelImpl theEntityEditModel = new EntityEditModelImpl();
		return theEntityEditModel;
	}

	/**
	 * Casts the inherited package reference; getPackage below reads the static instance instead
	 * and does not depend on this factory's state.
	 */
	public RobustnessPackage getRobustnessPackage() {
		return (RobustnessPackage) getEPackage();
	}

	public static RobustnessPackage getPackage() {
		return RobustnessPackage.instance;
	}

} //RobustnessFactoryImpl
