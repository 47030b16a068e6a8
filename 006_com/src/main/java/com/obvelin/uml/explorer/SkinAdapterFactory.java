/*
 * An EMF adapter factory for objects of the skin package. isFactoryForType accepts the package or
 * any object whose class belongs to it. createAdapter then hands the target to an AdapterSwitch
 * whose cases call the create methods. Every create method here returns null, so no adapter is
 * produced unless those methods are overridden.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.obvelin.tools.modeling.skin.SkinPackage;

public class SkinAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Static and shared by all instances; it is filled from SkinPackage.eINSTANCE on the first
	 * construction.
	 */
	public static SkinPackage skinPackage;

	public SkinAdapterFactory() {
		if (skinPackage == null) {
			skinPackage = SkinPackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		if (object == skinPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == skinPackage)
				return true;
			else
				return false;
		}
		return false;
	}

	public AdapterSwitch adapterSwitch = new AdapterSwitch() {
		@Override
		public Adapter caseSkinObject(Identifiable skinObject) {
			return createIdentifiableAdapter();
		}

		@Override
		public Adapter caseSkinElement(ModelElement skinElement) {
			return createModelElementAdapter();
		}

		@Override
		public Adapter defaultCase(EObject eObject) {
			return createObjectAdapter();
		}
	};

	/**
	 * Any notifier that is not an EObject fails this cast with a ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) adapterSwitch.doSwitch((EObject) target);
	}

	/**
	 * Hooks called by the switch cases; each returns null as written here.
	 */
	public Adapter createIdentifiableAdapter() {
		return null;
	}

	public Adapter createModelElementAdapter() {
		return null;
	}

	public Adapter createObjectAdapter() {
		return null;
	}

}
