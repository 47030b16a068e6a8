package com.obvelin.uml.explorer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;

/**
 * EMF adapter factory for the explorer package. Every createXXX returns null here, so
 * createAdapter yields null until a subclass overrides one of them.
 */
public class ExplorerAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static ExplorerPackage explorerPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public ExplorerAdapterFactory() {
		// The package is cached in a static shared by all instances and set by the first
		// construction.
		if (explorerPackage == null) {
			explorerPackage = ExplorerPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either
	 * the model's package or is an instance object of the model.
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// Only objects whose EClass belongs directly to this package qualify. Instances of classes
		// defined in other packages are not matched, even when they extend a node type.
		if (object == explorerPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == explorerPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected ExplorerSwitch adapterSwitch = new ExplorerAdapterSwitch(this);

	/**
	 * Creates an adapter for the <code>target</code>.
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, otherwise the cast throws ClassCastException.
		return (Adapter) adapterSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link Node}'. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 * @see Node
	 */
	public Adapter createNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ProjectNode}'. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 * @see ProjectNode
	 */
	public Adapter createProjectNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FolderNode}'. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 * @see FolderNode
	 */
	public Adapter createFolderNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ModelNode}'. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 * @see ModelNode
	 */
	public Adapter createModelNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link ResourceNode}'.
	 * This default implementation returns null.
	 * 
	 * @return the new adapter.
	 * @see ResourceNode
	 */
	public Adapter createResourceNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link FileNode}'. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 * @see FileNode
	 */
	public Adapter createFileNodeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link IAdaptable}'. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 * @see IAdaptable
	 */
	public Adapter createAdaptableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default implementation
	 * returns null.
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // ExplorerAdapterFactory
