/*
 * Abstract EMF node that stores one IResource in the Resource feature, feature id 8. The
 * reflective eGet, eSet, eUnset and eIsSet methods handle id 8 here and pass every other id to
 * NodeBase. getResourceHandle prefers the stored resource and falls back to the base class.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.obvelin.tools.modeling.explorer.ExplorerPackage;
import org.obvelin.tools.modeling.explorer.ResourceNode;

public abstract class ResourceNodeImpl extends NodeBase implements ResourceNode {
	@Override
	public EClass eStaticClass() {
		// Concrete subclasses override this; FileNodeImpl returns FILE_NODE.
		return ExplorerPackage.Literals.FILE_NODE_CLASS;
	}

	public static final IResource RESOURCE_EDEFAULT = null;

	public IResource resource = RESOURCE_EDEFAULT;

	public IResource getResource() {
		return resource;
	}

	public void setResource(IResource newResource) {
		IResource oldResource = resource;
		resource = newResource;
		// A SET notification with the old and new values is sent only when eNotificationRequired
		// reports it is needed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldResource, resource));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Id 8 is the feature id the package assigns to the Resource attribute.
			case 8:
				return getResource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setResource((IResource)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setResource(RESOURCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				// Since the default is null, the feature counts as set exactly when a resource is
				// stored.
				return RESOURCE_EDEFAULT == null ? resource != null : !RESOURCE_EDEFAULT.equals(resource);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form, since their attributes are not loaded.
		if (eIsProxy())
			return super.toString();

		// This appends the resource to the base text, for example "... (Resource: null)" when none
		// is set.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Resource: ");
		result.append(resource);
		result.append(')');
		return result.toString();
	}

	@Override
	public IResource getResourceHandle() {

		// Falls back to NodeBase's handle only when no resource is stored.
		if (getResource() != null) {
			return getResource();
		}
		return super.getResourceHandle();
	}

}
