/*
 * EMF adapter factory for the ValidationPackageApi model. It uses the same pattern as the explorer
 * factory: createAdapter sends the target through an EObjectDispatcher to createCustomRuleAdapter,
 * createProjectDescriptionAdapter or createEObjectAdapter. All three return null until a subclass
 * overrides them, and the package reference is static and set by the first constructor call.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class UmlAdapterFactory extends AdapterFactoryImpl {

	public static ValidationPackageApi modelPackage;

	public UmlAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ValidationPackageApi.eINSTANCE;
		}
	}

	/**
	 * True for the package itself or for an EObject whose EClass belongs to it, and false for
	 * anything else.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	public EObjectDispatcher typeSwitch = new EObjectDispatcher() {
		@Override
		public Adapter dispatchNamed(CustomRule object) {
			return createCustomRuleAdapter();
		}

		@Override
		public Adapter dispatchItem(ProjectDescription object) {
			return createProjectDescriptionAdapter();
		}

		@Override
		public Adapter dispatchDefault(EObject object) {
			return createEObjectAdapter();
		}
	};

	public Adapter createAdapter(Notifier target) {
		// A target that is not an EObject fails this cast with ClassCastException.
		return (Adapter) typeSwitch.dispatch((EObject) target);
	}

	public Adapter createCustomRuleAdapter() {
		return null;
	}

	public Adapter createProjectDescriptionAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
