package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model.
 * 
 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage
 */
public class RobustnessAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 */
	protected static RobustnessPackage robustnessPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public RobustnessAdapterFactory() {
		// Filled on first construction and shared by all instances of this class. It is not the
		// same field as RobustnessModelAdapterFactory's cached package.
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model.
	 */
	public boolean isFactoryForType(Object theObject) {
		// Matches only this exact package object, compared by identity.
		if (theObject == robustnessPackage) {
			return true;
		}
		if (theObject instanceof EObject) {
			// A class declared in another package returns false, even if it extends a robustness
			// type.
			if (((EObject) theObject).eClass().getEPackage() == robustnessPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected RobustnessEditModelSwitch modelSwitch = new RobustnessItemAdapterSwitch(
			this);

	/**
	 * Creates an adapter for the <code>theTarget</code>.
	 */
	public Adapter createAdapter(Notifier theTarget) {
		// The cast requires an EObject target. With no create method overridden, the result is
		// null and no adapter is produced.
		return (Adapter) modelSwitch.doSwitch((EObject) theTarget);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel Robustness Item}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel
	 */
	public Adapter createRobustnessItemAdapter() {
		// Has no parameter, so the adapter cannot learn its target from this call. Return non-null
		// to supply one for this type.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel Boundary}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel
	 */
	public Adapter createBoundaryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class
	 * '{@link com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel Controller}'. This
	 * default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases
	 * anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel
	 */
	public Adapter createControllerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel Entity}'. This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel
	 */
	public Adapter createEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.ActiveObject <em>Active
	 * Object</em>}'. This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.ActiveObject
	 */
	public Adapter createActiveObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel <em>Graphical Edit Model</em>}'.
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel
	 */
	public Adapter createGraphicalEditModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.SchemaEditModel <em>Schema
	 * Edit Model</em>}'. This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.SchemaEditModel
	 */
	public Adapter createSchemaEditModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This
	 * default implementation returns null.
	 */
	public Adapter createEObjectAdapter() {
		// Used for objects no typed create method handles.
		return null;
	}

} //RobustnessAdapterFactory
