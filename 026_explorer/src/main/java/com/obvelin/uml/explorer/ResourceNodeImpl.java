/*
 * Adds one stored attribute to the node, the workspace resource, under feature ID 8. It is wired
 * into the reflective get, set, unset and is-set calls, and any other ID goes to the superclass.
 * getUnderlyingResource uses this stored resource first and falls back to the superclass's answer
 * only while it is null.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.ResourceNode;
import org.obvelin.tools.modeling.explorer.impl.NodeImpl;

/**
 * This class is abstract, so concrete subclasses such as ProjectNodeImpl are created instead and
 * override eStaticClass.
 */
public abstract class ResourceNodeImpl extends NodeImpl implements
		ResourceNode {

	/**
	 * The default value of the '{@link #getResource() <em>Resource</em>}'
	 * attribute.
	 * 
	 * @see #getResource()
	 */
	protected static final IResource emptyResource = null;

	/**
	 * The cached value of the '{@link #getResource() <em>Resource</em>}'
	 * attribute.
	 * 
	 * @see #getResource()
	 */
	protected IResource resource = emptyResource;

	protected ResourceNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ExplorerPackage.Literals.RESOURCE_NODE;
	}

	public IResource getResource() {
		return resource;
	}

	/**
	 * Only feature 8 is notified. Derived feature 7, computed by getUnderlyingResource, sends no
	 * notification of its own.
	 */
	public void setResource(IResource newResource) {
		IResource oldResource = resource;
		resource = newResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					oldResource, resource));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 8: // resource
			return getResource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 8: // resource
			setResource((IResource) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 8: // resource
			// Unsetting goes through setResource, so listeners receive a SET notification from the
			// old resource to null.
			setResource(emptyResource);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 8: // resource
			// The default is null, so the feature counts as set exactly when a resource is stored.
			return emptyResource == null ? resource != null : !emptyResource
					.equals(resource);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// The resource is appended after the superclass's description, inside its own parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Resource: ");
		result.append(resource);
		result.append(')');
		return result.toString();
	}

	public IResource getUnderlyingResource() {
		// Return the Resource
		if (getResource() != null) {
			// A stored resource takes priority, so the superclass lookup runs only while resource
			// is null.
			return getResource();
		}
		return super.getUnderlyingResource();
	}

} // ResourceNodeImpl
