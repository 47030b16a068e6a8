package org.obvelin.tools.modeling.explorer;

import com.obvelin.uml.explorer.ExplorerItem;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * The node is the base of the explorer items. It has a meaning of generic
 * node in the Explorer model.
 * 
 * @see org.eclipse.emf.common.util.URI
 */
public interface Node extends EObject, IAdaptable {
	/**
	 * Returns the value of the '<em><b>Uri</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Uri</em>' attribute.
	 * @see #setUri(URI)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNodeUri()
	 */
	URI getUri();

	/**
	 * Sets the value of the '
	 * {@link org.obvelin.tools.modeling.explorer.Node#getUri <em>Uri</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Uri</em>' attribute.
	 * @see #getUri()
	 */
	void setUri(URI value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNodeName()
	 */
	String getName();

	/**
	 * Sets the value of the '
	 * {@link org.obvelin.tools.modeling.explorer.Node#getName <em>Name</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Status</b></em>' attribute. The
	 * literals are from the enumeration
	 * {@link org.obvelin.tools.modeling.explorer.Status}.
	 * 
	 * @return the value of the '<em>Status</em>' attribute.
	 * @see org.obvelin.tools.modeling.explorer.Status
	 * @see #setStatus(Status)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNodeStatus()
	 */
	Status getStatus();

	/**
	 * Sets the value of the '
	 * {@link org.obvelin.tools.modeling.explorer.Node#getStatus
	 * <em>Status</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Status</em>' attribute.
	 * @see org.obvelin.tools.modeling.explorer.Status
	 * @see #getStatus()
	 */
	void setStatus(Status value);

	/**
	 * Returns the value of the '<em><b>Data</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Data</em>' attribute.
	 * @see #setData(ExplorerItem)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNodeData()
	 */
	ExplorerItem getData();

	/**
	 * Sets the value of the '
	 * {@link org.obvelin.tools.modeling.explorer.Node#getData <em>Data</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Data</em>' attribute.
	 * @see #getData()
	 */
	void setData(ExplorerItem value);

	/**
	 * Returns the value of the '<em><b>Children</b></em>' reference list.
	 * 
	 * @return the value of the '<em>Children</em>' reference list.
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNodeChildren()
	 */
	EList getChildren();

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' reference.
	 * 
	 * @return the value of the '<em>Parent</em>' reference.
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNodeParent()
	 */

	Node getParent();

	/**
	 * Sets the value of the '
	 * {@link org.obvelin.tools.modeling.explorer.Node#getParent <em>Parent</em>}'
	 * reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Parent</em>' reference.
	 */
	void setParent(Node value);

	/**
	 * Returns the value of the '<em><b>Linked Nodes</b></em>' reference list.
	 * 
	 * @return the value of the '<em>Linked Nodes</em>' reference list.
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNodeOwner()
	 */
	EList getLinkedNodes();

	/**
	 * Returns the IResource associated with the Node.
	 * 
	 * @return the associated IResource
	 */
	IResource getResourceHandle();

	/**
	 * Ask an update of the Node.
	 */
	void refresh();

	/**
	 * Close the node.
	 */
	void close();

}
