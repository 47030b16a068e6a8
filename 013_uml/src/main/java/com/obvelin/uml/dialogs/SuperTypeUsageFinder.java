/*
 * Cross-referencer over a resource set that counts a reference only when it is an eSuperTypes link
 * pointing at one given class. findUsage on that class therefore yields the settings of classes
 * that list it as a supertype.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

class SuperTypeUsageFinder extends EcoreUtil.UsageCrossReferencer {
    private static final long serialVersionUID = 1L;
    private final EClassImpl targetClass;

    SuperTypeUsageFinder(ResourceSet set, EClassImpl eClassImpl) {
        super(set);
        this.targetClass = eClassImpl;
    }

    /**
     * Both tests use identity; references through any other feature, or to any other object, are
     * ignored.
     */
    protected boolean crossReference(EObject eObject, EReference eReference, EObject crossedEObject) {
        if (targetClass == crossedEObject && eReference == EcorePackage.eINSTANCE.getEClass_ESuperTypes())
            return true;
        return false;
    }

    /**
     * The public override makes findUsage callable from outside the class, delegating unchanged to
     * the inherited search.
     */
    @Override
    public Collection findUsage(EObject eObject) {
        return super.findUsage(eObject);
    }

}
