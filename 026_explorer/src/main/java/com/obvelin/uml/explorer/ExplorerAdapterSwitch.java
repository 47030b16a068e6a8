package com.obvelin.uml.explorer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.ResourceNode;

/**
 * Connects the generated switch to the factory, with each caseXXX forwarding to the matching
 * createXXX. The switch tries the more specific cases first and stops at the first non-null
 * result. So overriding createResourceNodeAdapter also covers project and file nodes, as long as
 * their own create methods return null.
 */
class ExplorerAdapterSwitch extends ExplorerSwitch {

	/**
	 * The factory that produces the adapters, fixed at construction.
	 */
	final ExplorerAdapterFactory factory;

	ExplorerAdapterSwitch(ExplorerAdapterFactory adapterFactory) {
		super();
		this.factory = adapterFactory;
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createNodeAdapter(Node object) {
		// The target object is not passed on, because the factory's create methods take no
		// arguments. Adapters therefore cannot depend on the target at this point.
		return factory.createNodeAdapter();
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createProjectNodeAdapter(ProjectNode object) {
		return factory.createProjectNodeAdapter();
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createFolderNodeAdapter(FolderNode object) {
		return factory.createFolderNodeAdapter();
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createModelNodeAdapter(ModelNode object) {
		return factory.createModelNodeAdapter();
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createResourceNodeAdapter(ResourceNode object) {
		return factory.createResourceNodeAdapter();
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createFileNodeAdapter(FileNode object) {
		return factory.createFileNodeAdapter();
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createAdaptableAdapter(IAdaptable object) {
		return factory.createAdaptableAdapter();
	}

	/**
	 * Returns the result of calling the matching <code>createXXX</code> method
	 * of the factory.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of calling the <code>createXXX</code> method.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Adapter createEObjectAdapter(EObject object) {
		return factory.createEObjectAdapter();
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNode(Node object) {
		// This case is also reached for folder, model and resource nodes whenever their more
		// specific case returned null.
		return createNodeAdapter(object);
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAdaptable(IAdaptable object) {
		// Reached for every node type after caseNode returns null.
		return createAdaptableAdapter(object);
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseResourceNode(ResourceNode object) {
		return createResourceNodeAdapter(object);
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFolderNode(FolderNode object) {
		return createFolderNodeAdapter(object);
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseEObject(EObject object) {
		// Last resort on every path, including classes from other packages reached through
		// doSwitchClass.
		return createEObjectAdapter(object);
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProjectNode(ProjectNode object) {
		return createProjectNodeAdapter(object);
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFileNode(FileNode object) {
		return createFileNodeAdapter(object);
	}

	/**
	 * Calls <code>createXXX</code> for the corresponding class node.
	 * 
	 * @return the created adapter.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseModelNode(ModelNode object) {
		return createModelNodeAdapter(object);
	}

}
