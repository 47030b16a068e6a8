/*
 * EMF factory for the three robustness edit models: boundary, controller and entity. getInstance
 * first asks the global EPackage registry for a factory registered under "robustness.xmi". It
 * falls back to a new instance when none is registered, or when the lookup throws, in which case
 * the exception is logged. create dispatches on the classifier ID to the matching typed create
 * method, and each of those only constructs its implementation class.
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

public class RobustnessEditModelFactory extends EFactoryImpl implements
        RobustnessFactory {

    public static RobustnessFactory getInstance() {
        try {
            RobustnessFactory theRobustnessFactory = (RobustnessFactory) EPackage.Registry.INSTANCE
                    .getEFactory("robustness.xmi");
            if (theRobustnessFactory != null) {
                return theRobustnessFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new RobustnessEditModelFactory();
    }

    public EObject create(EClass eClassifier) {
        // IDs 1, 2 and 3 map to boundary, controller and entity; any other ID, including 0, throws
        // IllegalArgumentException naming the class.
        switch (eClassifier.getClassifierID()) {
        case 1: {
            return createBoundaryEditModel();
        }
        case 2: {
            return createControllerEditModel();
        }
        case 3: {
            return createEntityEditModel();
        }
        default:
            throw new IllegalArgumentException("The class '"
                    + eClassifier.getName() + "' is not a valid classifier");
        }
    }

    public BoundaryEditModel createBoundaryEditModel() {
        BoundaryEditModelImpl boundary = new BoundaryEditModelImpl();
        return boundary;
    }

    public ControllerEditModel createControllerEditModel() {
        ControllerImpl controller = new ControllerImpl();
        return controller;
    }

    public EntityEditModel createEntityEditModel() {
        EntityEditModelImpl entity = new EntityEditModelImpl();
        return entity;
    }

    public RobustnessPackage getRobustnessPackage() {
        // The cast assumes the package attached to this factory is a RobustnessPackage; any other
        // package would throw ClassCastException.
        return (RobustnessPackage) getEPackage();
    }

    /**
     * Static access to the package singleton, independent of any factory instance.
     */
    public static RobustnessPackage getPackage() {
        return RobustnessPackage.instance;
    }
}
