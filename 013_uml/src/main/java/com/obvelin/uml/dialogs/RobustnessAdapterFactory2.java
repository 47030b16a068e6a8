/*
 * Acts as an EMF adapter factory for RobustnessPackage objects. createAdapter runs the object
 * through a FactoryAdapterSwitch, which calls back into this factory's create methods from the
 * most specific type upward. Every create method here returns null, so createAdapter returns null
 * unless a subclass overrides one.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class RobustnessAdapterFactory2 extends AdapterFactoryImpl {

	/**
	 * Static cache filled by the first constructor call and shared by every instance.
	 */
	protected static RobustnessPackage robustnessPackage;

	public RobustnessAdapterFactory2() {
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	public boolean isFactoryForType(Object type) {
		// Accepts the package itself, or any EObject whose class belongs to that package;
		// everything else gets false.
		if (type == robustnessPackage) {
			return true;
		} else if (type instanceof EObject) {
			if (((EObject) type).eClass().getEPackage() == robustnessPackage)
				return true;
			else
				return false;
		} else
			return false;
	}

	/**
	 * Built in a field initializer, which runs before the constructor body and hands this factory
	 * to the switch.
	 */
	protected EditModelSwitch adapterSwitch = new FactoryAdapterSwitch(this);

	public Adapter createAdapter(Notifier notifier) {
		// The notifier must be an EObject, and the switch result must be an Adapter or null, or
		// the casts throw.
		return (Adapter) adapterSwitch.doSwitch((EObject) notifier);
	}

	public Adapter createRobustnessItemAdapter() {
		return null;
	}

	public Adapter createBoundaryAdapter() {
		return null;
	}

	public Adapter createControllerAdapter() {
		return null;
	}

	public Adapter createEntityAdapter() {
		return null;
	}

	public Adapter createActiveObjectAdapter() {
		return null;
	}

	public Adapter createGraphicalAdapter() {
		return null;
	}

	public Adapter createSchemaAdapter() {
		return null;
	}

	public Adapter createDefaultAdapter() {
		return null;
	}

}
