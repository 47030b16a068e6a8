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
public class RobustnessModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package
	 */
	protected static RobustnessPackage robustnessPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public RobustnessModelAdapterFactory() {
		// Filled on first construction and shared by all instances of this class. It is a separate
		// field from the one in RobustnessAdapterFactory.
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
		// Identity comparison: only the package object itself matches, not an equal copy.
		if (theObject == robustnessPackage) {
			return true;
		}
		if (theObject instanceof EObject) {
			// Only objects whose class lives directly in the robustness package match. A subclass
			// defined in another package returns false even though it inherits robustness types.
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
	protected RobustnessEditModelDispatcher modelSwitch = new RobustnessAdapterSwitch(
			this);

	/**
	 * Creates an adapter for the <code>theTarget</code>.
	 */
	public Adapter createAdapter(Notifier theTarget) {
		// theTarget must be an EObject, or the cast throws ClassCastException. A null result,
		// which every create method gives by default, means no adapter is made for that target.
		return (Adapter) modelSwitch.doSwitch((EObject) theTarget);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel
	 * <em>Robustness Item</em>}'. This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel
	 */
	public Adapter createRobustnessItemAdapter() {
		// Takes no argument, so an adapter built here is not told which object it will serve.
		// Override to return a non-null adapter for this type.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel
	 * <em>Boundary</em>}'. This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel
	 */
	public Adapter createBoundaryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel
	 * <em>Controller</em>}'. This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel
	 */
	public Adapter createControllerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel
	 * <em>Entity</em>}'. This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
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
	 * {@link com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel
	 * <em>Graphical Edit Model</em>}'. This default implementation returns null
	 * so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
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
		// Fallback for objects that none of the typed create methods handle.
		return null;
	}

} //RobustnessModelAdapterFactory
