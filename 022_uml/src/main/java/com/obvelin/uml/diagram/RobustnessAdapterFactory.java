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
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage
 */
public class RobustnessAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public static RobustnessPackage robustnessPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public RobustnessAdapterFactory() {
		// The package is a static field shared by every instance. The first constructor call fills
		// it from RobustnessPackage.instance, and later calls leave it as is.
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
	 */
	public boolean isFactoryForType(Object object) {
		// Both tests compare by identity: true for the package itself, or for an EObject whose
		// EClass belongs to exactly that package. Any other object, including null, gives false.
		if (object == robustnessPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == robustnessPackage;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public RobustnessResolver resolver = new RobustnessResolver() {

		@Override
		public Object resolveItem(RobustnessItemEditModel object) {
			return createRobustnessItemAdapter();
		}

		@Override
		public Object resolveBoundary(BoundaryEditModel object) {
			return createBoundaryAdapter();
		}

		@Override
		public Object resolveController(ControllerEditModel object) {
			return createControllerAdapter();
		}

		@Override
		public Object resolveEntity(EntityEditModel object) {
			return createEntityAdapter();
		}

		@Override
		public Object resolveActiveObject(ActiveObject object) {
			return createActiveObjectAdapter();
		}
		@Override
		public Object resolveGraphical(GraphicalEditModel object) {
			return createGraphicalAdapter();
		}
		@Override
		public Object resolveSchema(SchemaEditModel object) {
			return createSchemaAdapter();
		}
		
		@Override
		public Object resolveDefault(EObject object) {
			return createDefaultAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws ClassCastException. Since every
		// createXxx here returns null, this base factory creates no adapter for any target.
		return (Adapter) resolver.resolveByObject((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel <em>Item</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel
	 */
	public Adapter createRobustnessItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel <em>Boundary</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel
	 */
	public Adapter createBoundaryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel <em>Controller</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel
	 */
	public Adapter createControllerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel <em>Entity</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel
	 */
	public Adapter createEntityAdapter() {
		return null;
	}
	
	/**
	 * Reached through resolveActiveObject; returns null by default, like the other createXxx
	 * methods.
	 */
	public Adapter createActiveObjectAdapter() {
		return null;
	}
	
	/**
	 * Reached through resolveGraphical; returns null by default.
	 */
	public Adapter createGraphicalAdapter() {
		return null;
	}
	
	/**
	 * Reached through resolveSchema; returns null by default.
	 */
	public Adapter createSchemaAdapter() {
		return null;
	}
	
	/**
	 * Reached through resolveDefault; returns null by default.
	 */
	public Adapter createDefaultAdapter() {
		return null;
	}
}
