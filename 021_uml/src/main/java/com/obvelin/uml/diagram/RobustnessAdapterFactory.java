package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!-- end-user-doc
 * -->
 * 
 */
public class RobustnessAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public static RobustnessPackage robustnessPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 */
	public RobustnessAdapterFactory() {
		// The package is held in a static field shared by all factories; the first construction
		// fills it and later ones keep it.
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * 
	 */
	public boolean isFactoryForType(Object object) {
		// Accepts the package itself or any EObject whose class belongs to it; everything else,
		// including null, gets false.
		if (object == robustnessPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == robustnessPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public RobustnessSwitch switcher = new RobustnessSwitch() {
		// Each case only forwards to the matching createXXX method; defaultCase covers objects
		// that no case handles.
		public Object caseRobustnessItemEditModel(RobustnessItemEditModel object) {
			return createItemAdapter();
		}

		public Object caseBoundaryEditModel(BoundaryEditModel object) {
			return createBoundaryAdapter();
		}

		public Object caseControllerEditModel(ControllerEditModel object) {
			return createControllerAdapter();
		}

		public Object caseEntityEditModel(EntityEditModel object) {
			return createEntityAdapter();
		}

		public Object caseActiveObject(ActiveObject object) {
			return createActiveObjectAdapter();
		}

		public Object caseGraphicalEditModel(GraphicalEditModel object) {
			return createGraphicalAdapter();
		}

		public Object caseSchemaEditModel(SchemaEditModel object) {
			return createSchemaAdapter();
		}

		public Object defaultCase(EObject object) {
			return createDefaultAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * This implementation sends the object to the {@link #switcher} which will
	 * delegate to one of the <code>createXXX</code> methods.
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * 
	 */
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a notifier that is not one throws ClassCastException;
		// callers should check isFactoryForType first. The switch result is cast to Adapter, so a
		// null from a createXXX method becomes a null adapter.
		return (Adapter) switcher.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel <em>Item</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel
	 * 
	 */
	public Adapter createItemAdapter() {
		// Like every createXXX method here this returns null, so this factory yields no adapter
		// until a subclass overrides the methods it needs.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel <em>Boundary</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel
	 * 
	 */
	public Adapter createBoundaryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel <em>Controller</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel
	 * 
	 */
	public Adapter createControllerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel <em>Entity</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel
	 * 
	 */
	public Adapter createEntityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.ActiveObject
	 * <em>Active Object</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.ActiveObject
	 * 
	 */
	public Adapter createActiveObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel
	 * <em>Graphical</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel
	 * 
	 */
	public Adapter createGraphicalAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.obvelin.uml.ui.editors.editmodel.SchemaEditModel
	 * <em>Schema</em>}'. <!-- begin-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway. <!-- end-user-doc
	 * -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.SchemaEditModel
	 * 
	 */
	public Adapter createSchemaAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 */
	public Adapter createDefaultAdapter() {
		// A null here means objects outside all named cases get no adapter.
		return null;
	}

}
