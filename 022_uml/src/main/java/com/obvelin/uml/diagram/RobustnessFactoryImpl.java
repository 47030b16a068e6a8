/*
 * EMF factory for the three robustness edit models. getDefaultFactory first asks the global
 * package registry for the factory registered under the robustness.xmi key. It falls back to a new
 * instance when none is found or the lookup throws. create maps classifier IDs to the concrete
 * implementation classes.
 */
package com.obvelin.uml.diagram;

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

public class RobustnessFactoryImpl extends EFactoryImpl implements
		RobustnessFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static RobustnessFactory getDefaultFactory() {
		try {
			RobustnessFactory theRobustnessFactory = (RobustnessFactory) EPackage.Registry.INSTANCE
					.getEFactory("robustness.xmi");
			if (theRobustnessFactory != null) {
				return theRobustnessFactory;
			}
		} catch (Exception exception) {
			// Lookup failures are logged, not rethrown, so callers always get a factory.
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

	public EObject create(EClass eClass) {
		// Classifier IDs 1, 2 and 3 map to boundary, controller and entity. Any other ID,
		// including 0, throws IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
		case 1:
			return createBoundaryEditModel();
		case 2:
			return createControllerEditModel();
		case 3:
			return createEntityEditModel();
		default:
			throw new IllegalArgumentException("The class '"
					+ eClass.getName() + "' is not a valid classifier");
		}
	}

	public BoundaryEditModel createBoundaryEditModel() {
		BoundaryEditModelImpl boundaryEditModel = new BoundaryEditModelImpl();
		return boundaryEditModel;
	}

	public ControllerEditModel createControllerEditModel() {
		ControllerEditModelImpl controllerEditModel = new ControllerEditModelImpl();
		return controllerEditModel;
	}

	public EntityEditModel createEntityEditModel() {
		EntityEditModelImpl entityEditModel = new EntityEditModelImpl();
		return entityEditModel;
	}

	public RobustnessPackage getRobustnessPackage() {
		// Casts the package this factory is bound to, which throws ClassCastException if it is not
		// a RobustnessPackage.
		return (RobustnessPackage) getEPackage();
	}

	/**
	 * Reads the static package instance directly, without going through this factory's own
	 * package.
	 */
	public static RobustnessPackage getPackageInstance() {
		return RobustnessPackage.instance;
	}

}
