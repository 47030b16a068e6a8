package com.obvelin.uml.explorer;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Used to dispatch an EObject to various methods according to its type.
 * Dynamically finds the most specific type and returns dispatchXXX(that is
 * cast to this type)
 */
public class EObjectDispatcher {

    /**
     * Static and shared by all instances. It is set on the first construction only if still null,
     * so a value assigned earlier is kept.
     */
    public static ValidationPackageApi modelPackage;
    
    public EObjectDispatcher() {
        if (modelPackage == null) {
            modelPackage = ValidationPackageApi.eINSTANCE;
        }
    }

    public Object dispatch(EObject target) {
        EClass objectClass = target.eClass();
        return dispatchClass(objectClass, target);
    }

    public Object dispatchClass(EClass actClass, EObject target) {
        // A class owned directly by the package is dispatched by its classifier ID. Any other
        // class walks up its supertypes.
        if (actClass.eContainer() == modelPackage) {
            // actClass is a predefined class
            return dispatchById(actClass.getClassifierID(), target);
        } else {
            // actClass is a user-defined class
            // look for the superclass
            List superClasses = actClass.getESuperTypes();
            // A class outside the package with no supertypes gets the default.
            if (superClasses.isEmpty()) {
                return dispatchDefault(target);
            } else {
                // get the first class
                EClass superClass = (EClass) superClasses.get(0);
                return dispatchClass(superClass, target);
            }
        }
    }

    public Object dispatchById(int classifierID, EObject target) {
        Object returnValue = null;
        // ID 0 goes to dispatchNamed and ID 1 goes to dispatchItem. A null result falls back to
        // dispatchDefault, as does any other ID.
        switch (classifierID) {
        case 0:
            // The cast requires classes with ID 0 to implement CustomRule, and those with ID 1
            // to be ProjectDescription.
            returnValue = dispatchNamed((CustomRule) target);
            if (returnValue == null) {
                returnValue = dispatchDefault(target);
            }
            break;
        case 1:
            returnValue = dispatchItem((ProjectDescription) target);
            if (returnValue == null) {
                returnValue = dispatchDefault(target);
            }
            break;
        default:
            returnValue = dispatchDefault(target);
        }
        return returnValue;
    }

    /**
     * These hooks return null, so unless a subclass overrides them, every dispatch ends in
     * dispatchDefault.
     */
    public Object dispatchNamed(CustomRule namedElement) {
        return null;
    }

    public Object dispatchItem(ProjectDescription item) {
        return null;
    }

    public Object dispatchDefault(EObject target) {
        return null;
    }
    
}
