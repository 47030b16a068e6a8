package org.obvelin.tools.modeling.explorer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.obvelin.tools.modeling.project.INodeAgent;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getUri <em>Uri</em>}</li>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getDescription <em>Description</em>}</li>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getStatus <em>Status</em>}</li>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getAgent <em>Agent</em>}</li>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getChildren <em>Children</em>}</li>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getParent <em>Parent</em>}</li>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getStaticNodes <em>Static Nodes</em>}</li>
 *   <li>{@link org.obvelin.tools.modeling.explorer.Node#getUnderlyingResource <em>Underlying Resource</em>}</li>
 * </ul>
 * </p>
 *
 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode()
 * @model
 * @generated
 */
public interface Node extends EObject, IAdaptable {
	/**
	 * Returns the value of the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Uri</em>' attribute.
	 * @see #setUri(URI)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_Uri()
	 * @generated
	 */
	URI getUri();

	/**
	 * Sets the value of the '{@link org.obvelin.tools.modeling.explorer.Node#getUri <em>Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Uri</em>' attribute.
	 * @see #getUri()
	 * @generated
	 */
	void setUri(URI value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_Description()
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link org.obvelin.tools.modeling.explorer.Node#getDescription <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Status</b></em>' attribute.
	 * The literals are from the enumeration {@link org.obvelin.tools.modeling.explorer.Status}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Status</em>' attribute.
	 * @see org.obvelin.tools.modeling.explorer.Status
	 * @see #setStatus(Status)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_Status()
	 * @generated
	 */
	Status getStatus();

	/**
	 * Sets the value of the '{@link org.obvelin.tools.modeling.explorer.Node#getStatus <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Status</em>' attribute.
	 * @see org.obvelin.tools.modeling.explorer.Status
	 * @see #getStatus()
	 * @generated
	 */
	void setStatus(Status value);

	/**
	 * Returns the value of the '<em><b>Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Agent</em>' attribute.
	 * @see #setAgent(INodeAgent)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_Agent()
	 * @generated
	 */
	INodeAgent getAgent();

	/**
	 * Sets the value of the '{@link org.obvelin.tools.modeling.explorer.Node#getAgent <em>Agent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Agent</em>' attribute.
	 * @see #getAgent()
	 * @generated
	 */
	void setAgent(INodeAgent value);

	/**
	 * Returns the value of the '<em><b>Children</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Children</em>' reference list.
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_Children()
	 * @generated
	 */
	EList getChildren();

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parent</em>' reference.
	 * @see #setParent(Node)
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_Parent()
	 * @generated
	 */
	Node getParent();

	/**
	 * Sets the value of the '{@link org.obvelin.tools.modeling.explorer.Node#getParent <em>Parent</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parent</em>' reference.
	 * @see #getParent()
	 * @generated
	 */
	void setParent(Node value);

	/**
	 * Returns the value of the '<em><b>Static Nodes</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Static Nodes</em>' reference list.
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_StaticNodes()
	 * @generated
	 */
	EList getStaticNodes();

	/**
	 * Returns the value of the '<em><b>Underlying Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Underlying Resource</em>' attribute.
	 * @see org.obvelin.tools.modeling.explorer.ExplorerPackage#getNode_UnderlyingResource()
	 * @generated
	 */
	IResource getUnderlyingResource();

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	void refresh();

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	void deepRefresh();

} // Node
