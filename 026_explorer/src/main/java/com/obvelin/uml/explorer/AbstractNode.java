/*
 * Holds one node of an explorer tree as an EMF object: a URI, a description, a status, a
 * presentation agent, a list of child nodes it contains, plain references to other nodes, and a
 * resource worked out from its parents. Features 0 to 7 are reached by number through eGet, eSet,
 * eUnset and eIsSet, and each setter sends a SET notification only when something is listening.
 * The children list (feature 4) and the parent (feature 5) are two ends of one relation: EMF keeps
 * them in step by calling eInverseAdd and eInverseRemove on the opposite node. getAdapter asks the
 * agent first and then moves up through the parents.
 */
package com.obvelin.uml.explorer;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.Status;

public abstract class AbstractNode extends EObjectImpl implements Node {

	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * 
	 * @see #getUri()
	 */
	protected static final URI defaultUri = null;

	/**
	 * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * 
	 * @see #getUri()
	 */
	protected URI uri = defaultUri;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute.
	 * 
	 * @see #getDescription()
	 */
	protected static final String defaultDescription = null;

	/**
	 * The cached value of the '{@link #getDescription()
	 * <em>Description</em>}' attribute.
	 * 
	 * @see #getDescription()
	 */
	protected String description = defaultDescription;

	/**
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * 
	 * @see #getStatus()
	 */
	protected static final Status defaultStatus = Status.DESYNCHRONIZED_LITERAL;

	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * 
	 * @see #getStatus()
	 */
	protected Status status = defaultStatus;

	/**
	 * The default value of the '{@link #getAgent() <em>Agent</em>}' attribute.
	 * 
	 * @see #getAgent()
	 */
	protected static final NodePresentation defaultAgent = null;

	/**
	 * The cached value of the '{@link #getAgent() <em>Agent</em>}' attribute.
	 * 
	 * @see #getAgent()
	 */
	protected NodePresentation agent = defaultAgent;

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}'
	 * containment reference list.
	 * 
	 * @see #getChildren()
	 */
	protected EList children;

	/**
	 * The cached value of the '{@link #getReferences() <em>References</em>}'
	 * reference list.
	 * 
	 * @see #getReferences()
	 */
	protected EList references;

	/**
	 * The default value of the '{@link #findResource() <em>Resource</em>}'
	 * operation.
	 * 
	 * @see #findResource()
	 */
	protected static final IResource defaultResource = null;

	protected AbstractNode() {
		super();
	}

	/**
	 * Subclasses override this to report their own metaclass, which the generated switch uses to
	 * pick its case.
	 */
	protected EClass eStaticClass() {
		return ExplorerPackage.Literals.NODE;
	}

	public URI getUri() {
		return uri;
	}

	/**
	 * The notification carries both old and new values under feature 0 and is built only when
	 * listeners exist, so the setter costs nothing when nobody is listening.
	 */
	public void setUri(URI newUri) {
		URI oldUri = uri;
		uri = newUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldUri,
					uri));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldDescription, description));
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status newStatus) {
		Status oldStatus = status;
		// A null status falls back to the default, so status is never null after a set, and eIsSet
		// can compare it by identity.
		status = newStatus == null ? defaultStatus : newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldStatus, status));
	}

	public NodePresentation getAgent() {
		return agent;
	}

	public void setAgent(NodePresentation newAgent) {
		NodePresentation oldAgent = agent;
		agent = newAgent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAgent,
					agent));
	}

	/**
	 * The list is created on first use with feature 4 and inverse feature 5, so adding a node here
	 * also makes this node its container, and removing it clears that link. Every call, even after
	 * the list exists, asks the agent to refresh. Reflective reads of feature 4 and
	 * markAllDesynchronized therefore refresh too.
	 */
	public EList getChildren() {
		if (children == null) {
			// feature 4: children, inverse feature 5: parent
			children = new EObjectContainmentWithInverseEList(Node.class, this,
					4, 5);
		}
		if (getAgent() != null) {
			getAgent().refresh();
		}
		return children;
	}

	public Node getParent() {
		// A node held through any other containment feature reports no parent, even though it has
		// a container.
		if (eContainerFeatureID != 5) {
			return null;
		}
		return (Node) eContainer();
	}

	public NotificationChain basicSetParent(Node newParent,
			NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newParent, 5, msgs);
		return msgs;
	}

	public void setParent(Node newParent) {
		// The real change runs when the parent differs, or when the node is contained through
		// another feature. Setting the same parent again only sends a SET notification whose old
		// and new values are the same.
		if (newParent != eInternalContainer()
				|| (eContainerFeatureID != 5 && newParent != null)) {
			// This refuses to make a node a child of itself or of any node below it, which would
			// form a cycle.
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for "
								+ this.toString());
			NotificationChain msgs = null;
			// The node leaves its old container first, so it never sits in two children lists at
			// once.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((InternalEObject) newParent).eInverseAdd(this, 4,
						Node.class, msgs);
			// Notifications from the removal, the add and the new container are gathered in msgs
			// and sent together once the whole move is done.
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					newParent, newParent));
	}

	/**
	 * Feature 6 holds plain references with no inverse, so adding a node here leaves that node's
	 * parent unchanged.
	 */
	public EList getReferences() {
		if (references == null) {
			references = new EObjectResolvingEList(Node.class, this, 6);
		}
		return references;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 4: // children
			// basicAdd adds without calling back into the other end, which has already recorded
			// its side of the link.
			return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
		case 5: // parent
			// The old container is dropped before this node records its new one.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetParent((Node) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 4: // children
			return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
		case 5: // parent
			return basicSetParent(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * When this node sits in a parent's children list, the parent is asked to remove it from that
	 * list under feature 4.
	 */
	public NotificationChain eBasicRemoveFromContainerFeature(
			NotificationChain msgs) {
		switch (eContainerFeatureID) {
		case 5: // parent
			return eInternalContainer().eInverseRemove(this, 4, Node.class,
					msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0: // uri
			return getUri();
		case 1: // description
			return getDescription();
		case 2: // status
			return getStatus();
		case 3: // agent
			return getAgent();
		case 4: // children
			return getChildren();
		case 5: // parent
			return getParent();
		case 6: // references
			return getReferences();
		// Feature 7 is never stored; it is computed on each read by findResource.
		case 7: // resource
			return findResource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0: // uri
			setUri((URI) newValue);
			return;
		case 1: // description
			setDescription((String) newValue);
			return;
		case 2: // status
			setStatus((Status) newValue);
			return;
		case 3: // agent
			setAgent((NodePresentation) newValue);
			return;
		case 4: // children
			// The whole list is replaced with the given collection of nodes. Clearing first
			// detaches the current children, whose parent becomes null.
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 5: // parent
			setParent((Node) newValue);
			return;
		case 6: // references
			getReferences().clear();
			getReferences().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting a single value restores its default through the setter, so listeners are still
	 * told. Unsetting a list empties it.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0: // uri
			setUri(defaultUri);
			return;
		case 1: // description
			setDescription(defaultDescription);
			return;
		case 2: // status
			setStatus(defaultStatus);
			return;
		case 3: // agent
			setAgent(defaultAgent);
			return;
		case 4: // children
			getChildren().clear();
			return;
		case 5: // parent
			setParent((Node) null);
			return;
		case 6: // references
			getReferences().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0: // uri
			return defaultUri == null ? uri != null : !defaultUri.equals(uri);
		case 1: // description
			return defaultDescription == null ? description != null
					: !defaultDescription.equals(description);
		case 2: // status
			return status != defaultStatus;
		case 3: // agent
			return defaultAgent == null ? agent != null : !defaultAgent
					.equals(agent);
		case 4: // children
			// A list counts as set only when it exists and has elements, so an empty list that was
			// created lazily is the same as an unset one.
			return children != null && !children.isEmpty();
		case 5: // parent
			return getParent() != null;
		case 6: // references
			return references != null && !references.isEmpty();
		case 7: // resource
			// This walks up the parent chain on each call, so the derived resource counts as set
			// whenever some ancestor provides one.
			return defaultResource == null ? findResource() != null
					: !defaultResource.equals(findResource());
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the inherited text, since its attributes are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uri: ");
		result.append(uri);
		result.append(", Description: ");
		result.append(description);
		result.append(", Status: ");
		result.append(status);
		result.append(", Agent: ");
		result.append(agent);
		result.append(')');
		return result.toString();
	}

	/**
	 * With no agent, the answer is null and the parents are not asked. A String request returns
	 * the agent's name and an Image request returns its image. Any other type goes to the agent
	 * first and then up the parents until one gives a non-null answer or the root is reached.
	 */
	public Object getAdapter(Class adapter) {
		if (getAgent() == null)
			return null;
		if (adapter == String.class)
			return getAgent().getName();
		if (adapter == Image.class)
			return getAgent().getImage();
		Object result = getAgent().getAdapter(adapter);
		if (result == null && getParent() != null) {
			result = getParent().getAdapter(adapter);
		}
		return result;
	}

	public void markDesynchronized() {
		setStatus(Status.DESYNCHRONIZED_LITERAL);
	}

	/**
	 * This goes depth first, marking children before their parent, so the node's own status
	 * changes last.
	 */
	public void markAllDesynchronized() {
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			Node element = (Node) i.next();
			element.markAllDesynchronized();
		}
		markDesynchronized();
	}

	/**
	 * This method only passes the question upward and returns null at the root. A non-null answer
	 * can only come from an ancestor whose findResource is overridden.
	 */
	public IResource findResource() {
		if (getParent() != null) {
			return getParent().findResource();
		}
		return null;
	}

} // AbstractNode
