// Stand-in for fr.obeo.acceleo.ecore.factories.EFactory (Acceleo 2, not served): sets or adds a
// value to an EMF object's feature given by name.
package fr.obeo.acceleo.ecore.factories;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class EFactory {

	public static void eSet(EObject object, String name, Object value) throws FactoryException {
		object.eSet(feature(object, name), value);
	}

	public static void eAdd(EObject object, String name, Object value) throws FactoryException {
		EStructuralFeature feature = feature(object, name);
		if (!feature.isMany()) {
			throw new FactoryException(name + " is not a list feature of " + object.eClass().getName()); //$NON-NLS-1$
		}
		((List) object.eGet(feature)).add(value);
	}

	private static EStructuralFeature feature(EObject object, String name) throws FactoryException {
		EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
		if (feature == null) {
			throw new FactoryException(object.eClass().getName() + " has no feature " + name); //$NON-NLS-1$
		}
		return feature;
	}
}
