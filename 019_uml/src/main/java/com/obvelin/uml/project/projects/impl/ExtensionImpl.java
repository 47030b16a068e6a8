/*
 * Implements an Extension that ties a source project to a target project and carries a point
 * string. The source is a plain reference whose opposite is that project's extensions list. The
 * target is the container, meaning the project whose target extensions list owns this object. The
 * setters update the project ends through eInverseRemove and eInverseAdd, gather the notifications
 * in one chain and dispatch it once. The reflective methods map the ProjectsPackage extension
 * feature IDs onto these accessors.
 */
package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Extension</b></em>'.
 */
public class ExtensionImpl extends EObjectImpl implements Extension {
	/**
	 * Null by default. eUnset restores null, and eIsSet treats any non-null point as set.
	 */
	protected static final String POINT_EDEFAULT = null;

	protected String point = POINT_EDEFAULT;

	/**
	 * May be a proxy until getSource resolves it.
	 */
	protected Project source;

	protected ExtensionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProjectsPackage.Literals.EXTENSION;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String newPoint) {
		String oldPoint = point;
		point = newPoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.EXTENSION__POINT, oldPoint, point));
	}

	public Project getSource() {
		// A proxy source is resolved on read. The field is replaced and a RESOLVE notification
		// sent only when a different object comes back.
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject) source;
			source = (Project) eResolveProxy(oldSource);
			if (source != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ProjectsPackage.EXTENSION__SOURCE,
							oldSource, source));
			}
		}
		return source;
	}

	public Project basicGetSource() {
		return source;
	}

	/**
	 * Sets the field and queues a SET notification without touching the projects' extensions
	 * lists. Callers must keep the other end in step.
	 */
	public NotificationChain basicSetSource(Project newSource, NotificationChain msgs) {
		Project oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ProjectsPackage.EXTENSION__SOURCE, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSource(Project newSource) {
		// Removes this extension from the old project's extensions list and adds it to the new
		// one's before setting the field, then dispatches all notifications together. Setting the
		// same project only emits a SET whose old and new values match.
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject) source).eInverseRemove(this, ProjectsPackage.PROJECT__EXTENSIONS,
						Project.class, msgs);
			if (newSource != null)
				msgs = ((InternalEObject) newSource).eInverseAdd(this, ProjectsPackage.PROJECT__EXTENSIONS,
						Project.class, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.EXTENSION__SOURCE, newSource,
					newSource));
	}

	public Project getTarget() {
		// Returns null unless the container holds this object through EXTENSION__TARGET.
		if (eContainerFeatureID != ProjectsPackage.EXTENSION__TARGET) return null;
		return (Project) eContainer();
	}

	public NotificationChain basicSetTarget(Project newTarget, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newTarget, ProjectsPackage.EXTENSION__TARGET, msgs);
		return msgs;
	}

	public void setTarget(Project newTarget) {
		// Proceeds for a new container, or for the same object when it currently holds this
		// extension through another feature. If this extension already contains the target project
		// at any depth, isAncestor rejects it with IllegalArgumentException, because that would
		// form a containment loop.
		if (newTarget != eInternalContainer()
				|| (eContainerFeatureID != ProjectsPackage.EXTENSION__TARGET && newTarget != null)) {
			if (EcoreUtil.isAncestor(this, newTarget))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Detaches from the old container before joining the new target's target extensions
			// list, so the extension is never contained twice.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newTarget != null)
				msgs = ((InternalEObject) newTarget).eInverseAdd(this, ProjectsPackage.PROJECT__TARGET_EXTENSIONS,
						Project.class, msgs);
			msgs = basicSetTarget(newTarget, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.EXTENSION__TARGET, newTarget,
					newTarget));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called from the project side when it adds this extension. The previous source or
		// container gives it up first.
		switch (featureID) {
		case ProjectsPackage.EXTENSION__SOURCE:
			if (source != null)
				msgs = ((InternalEObject) source).eInverseRemove(this, ProjectsPackage.PROJECT__EXTENSIONS,
						Project.class, msgs);
			return basicSetSource((Project) otherEnd, msgs);
		case ProjectsPackage.EXTENSION__TARGET:
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetTarget((Project) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Clears only this end. The calling project has already updated its list.
		switch (featureID) {
		case ProjectsPackage.EXTENSION__SOURCE:
			return basicSetSource(null, msgs);
		case ProjectsPackage.EXTENSION__TARGET:
			return basicSetTarget(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		// Detaching an extension held as a target asks the containing project to remove it from
		// its target extensions list.
		switch (eContainerFeatureID) {
		case ProjectsPackage.EXTENSION__TARGET:
			return eInternalContainer().eInverseRemove(this, ProjectsPackage.PROJECT__TARGET_EXTENSIONS, Project.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProjectsPackage.EXTENSION__POINT:
			return getPoint();
		case ProjectsPackage.EXTENSION__SOURCE:
			// The resolve flag chooses between the proxy-resolving getter and the raw field.
			if (resolve) return getSource();
			return basicGetSource();
		case ProjectsPackage.EXTENSION__TARGET:
			return getTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProjectsPackage.EXTENSION__POINT:
			setPoint((String) newValue);
			return;
		case ProjectsPackage.EXTENSION__SOURCE:
			setSource((Project) newValue);
			return;
		case ProjectsPackage.EXTENSION__TARGET:
			setTarget((Project) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ProjectsPackage.EXTENSION__POINT:
			setPoint(POINT_EDEFAULT);
			return;
		// References are cleared through their setters, so the project side is updated as well.
		case ProjectsPackage.EXTENSION__SOURCE:
			setSource((Project) null);
			return;
		case ProjectsPackage.EXTENSION__TARGET:
			setTarget((Project) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProjectsPackage.EXTENSION__POINT:
			return POINT_EDEFAULT == null ? point != null : !POINT_EDEFAULT.equals(point);
		case ProjectsPackage.EXTENSION__SOURCE:
			// Tests the raw field so that checking the source never resolves a proxy.
			return source != null;
		case ProjectsPackage.EXTENSION__TARGET:
			return getTarget() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form. Otherwise the point follows, for example "(point:
		// null)" when none is set.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (point: "); //$NON-NLS-1$
		result.append(point);
		result.append(')');
		return result.toString();
	}

} //ExtensionImpl
