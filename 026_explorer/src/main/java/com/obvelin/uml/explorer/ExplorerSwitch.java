package com.obvelin.uml.explorer;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.ResourceNode;

/**
 * Type dispatch over the explorer classes. Each object goes first to its most specific caseXXX and
 * then to its supertypes in order, stopping at the first non-null result. Every case returns null
 * here, so subclasses override only the cases they need.
 */
public class ExplorerSwitch {
	/**
	 * The cached model package.
	 */
	protected static ExplorerPackage explorerPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ExplorerSwitch() {
		// The package is cached in a static shared by all instances, including subclasses.
		if (explorerPackage == null) {
			explorerPackage = ExplorerPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	public Object doSwitch(EObject theEObject) {
		// A null argument throws NullPointerException at eClass().
		return doSwitchClass(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each super class of the given EClass
	 * until a non null result is found.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitchClass(EClass theEClass, EObject theEObject) {
		// Only classes contained directly in the explorer package are dispatched by ID. For other
		// classes the first supertype is followed, so a foreign subclass of a node type still
		// reaches the node cases. A class with no supertypes goes to caseEObject.
		if (theEClass.eContainer() == explorerPackage) {
			return doSwitchId(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? caseEObject(theEObject)
					: doSwitchClass((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for the corresponding classifier ID.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitchId(int theClassifierID, EObject theEObject) {
		// Classifier IDs are 0 Node, 1 ProjectNode, 2 FolderNode, 3 ModelNode, 4 ResourceNode and
		// 5 FileNode. They must match the package's classifier order, or the casts below fail.
		switch (theClassifierID) {
		case 0: {
			Node node = (Node) theEObject;
			Object result = caseNode(node);
			if (result == null)
				result = caseAdaptable((IAdaptable) node);
			if (result == null)
				result = caseEObject(theEObject);
			return result;
		}
		// The order is ProjectNode, ResourceNode, Node, IAdaptable, EObject. For example, if only
		// caseResourceNode returns non-null, project nodes get that result.
		case 1: {
			ProjectNode projectNode = (ProjectNode) theEObject;
			Object result = caseProjectNode(projectNode);
			if (result == null)
				result = caseResourceNode((ResourceNode) projectNode);
			if (result == null)
				result = caseNode((Node) projectNode);
			if (result == null)
				result = caseAdaptable((IAdaptable) projectNode);
			if (result == null)
				result = caseEObject(theEObject);
			return result;
		}
		// Folder nodes skip the ResourceNode case and go straight to Node.
		case 2: {
			FolderNode folderNode = (FolderNode) theEObject;
			Object result = caseFolderNode(folderNode);
			if (result == null)
				result = caseNode((Node) folderNode);
			if (result == null)
				result = caseAdaptable((IAdaptable) folderNode);
			if (result == null)
				result = caseEObject(theEObject);
			return result;
		}
		case 3: {
			ModelNode modelNode = (ModelNode) theEObject;
			Object result = caseModelNode(modelNode);
			if (result == null)
				result = caseNode((Node) modelNode);
			if (result == null)
				result = caseAdaptable((IAdaptable) modelNode);
			if (result == null)
				result = caseEObject(theEObject);
			return result;
		}
		case 4: {
			ResourceNode resourceNode = (ResourceNode) theEObject;
			Object result = caseResourceNode(resourceNode);
			if (result == null)
				result = caseNode((Node) resourceNode);
			if (result == null)
				result = caseAdaptable((IAdaptable) resourceNode);
			if (result == null)
				result = caseEObject(theEObject);
			return result;
		}
		// The order is FileNode, ResourceNode, Node, IAdaptable, EObject.
		case 5: {
			FileNode fileNode = (FileNode) theEObject;
			Object result = caseFileNode(fileNode);
			if (result == null)
				result = caseResourceNode((ResourceNode) fileNode);
			if (result == null)
				result = caseNode((Node) fileNode);
			if (result == null)
				result = caseAdaptable((IAdaptable) fileNode);
			if (result == null)
				result = caseEObject(theEObject);
			return result;
		}
		// Unknown IDs skip all node cases.
		default:
			return caseEObject(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Node</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNode(Node object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Project Node</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Project Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProjectNode(ProjectNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Folder Node</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Folder Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFolderNode(FolderNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Model Node</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Model Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseModelNode(ModelNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Node</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Resource Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseResourceNode(ResourceNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>File Node</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>File Node</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFileNode(FileNode object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAdaptable</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>IAdaptable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAdaptable(IAdaptable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch, but this is the last case anyway.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseEObject(EObject object) {
		return null;
	}

} // ExplorerSwitch
