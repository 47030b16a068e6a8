/*
 * Implements a Dependency between two projects as an EMF object. The source is a plain reference
 * whose opposite is the source project's dependencies list. The target is the container, meaning
 * the project whose target dependencies list owns this object. The setters keep both ends in step
 * by having the old and new projects remove or add this object, and they collect all notifications
 * in one NotificationChain that is dispatched after the local field is set.
 */
package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.Dependency;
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
 * An implementation of the model object '<em><b>Dependency</b></em>'.
 */
public class DependencyImpl extends EObjectImpl implements Dependency {
	/**
	 * May hold an unresolved proxy. getSource replaces it with the resolved project, while
	 * basicGetSource returns it as stored.
	 */
	protected Project source;

	/**
	 * The defaults are null or false. eUnset restores them and eIsSet compares against them.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final boolean EXPORTED_EDEFAULT = false;

	protected boolean exported = EXPORTED_EDEFAULT;

	protected static final boolean OPTIONAL_EDEFAULT = false;

	protected boolean optional = OPTIONAL_EDEFAULT;

	protected static final String WEIGHT_EDEFAULT = null;

	protected String weight = WEIGHT_EDEFAULT;

	protected DependencyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProjectsPackage.Literals.DEPENDENCY;
	}

	public Project getSource() {
		// Resolves a proxy source lazily on read. If resolution returns a different object, the
		// field is overwritten and a RESOLVE notification reports the old proxy and the new
		// project. If the same object comes back, nothing changes.
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject) source;
			source = (Project) eResolveProxy(oldSource);
			if (source != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, ProjectsPackage.DEPENDENCY__SOURCE,
							oldSource, source));
			}
		}
		return source;
	}

	public Project basicGetSource() {
		return source;
	}

	/**
	 * Only swaps the field and records a SET notification, starting a new chain when msgs is null.
	 * It leaves the projects' lists alone, so callers must update the opposite end themselves.
	 */
	public NotificationChain basicSetSource(Project newSource, NotificationChain msgs) {
		Project oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ProjectsPackage.DEPENDENCY__SOURCE, oldSource, newSource);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The order matters: the old project drops this dependency from its dependencies list, the new
	 * one adds it, and only then is the field set and the chain dispatched. Moving from project A
	 * to B leaves it only in B's list. Passing the current source only sends a SET with equal old
	 * and new values.
	 */
	public void setSource(Project newSource) {
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject) source).eInverseRemove(this, ProjectsPackage.PROJECT__DEPENDENCIES,
						Project.class, msgs);
			if (newSource != null)
				msgs = ((InternalEObject) newSource).eInverseAdd(this, ProjectsPackage.PROJECT__DEPENDENCIES,
						Project.class, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.DEPENDENCY__SOURCE, newSource,
					newSource));
	}

	public Project getTarget() {
		// The target is the container only when this object is held through DEPENDENCY__TARGET.
		// With no container, or with another containing feature, the result is null.
		if (eContainerFeatureID != ProjectsPackage.DEPENDENCY__TARGET) return null;
		return (Project) eContainer();
	}

	public NotificationChain basicSetTarget(Project newTarget, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newTarget, ProjectsPackage.DEPENDENCY__TARGET, msgs);
		return msgs;
	}

	public void setTarget(Project newTarget) {
		// Acts when the new target is a different object, or when it is the same object but
		// currently holds this dependency through another feature. isAncestor throws
		// IllegalArgumentException if this dependency already contains the new target at any
		// depth, since that would form a containment loop.
		if (newTarget != eInternalContainer()
				|| (eContainerFeatureID != ProjectsPackage.DEPENDENCY__TARGET && newTarget != null)) {
			if (EcoreUtil.isAncestor(this, newTarget))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newTarget != null)
				msgs = ((InternalEObject) newTarget).eInverseAdd(this, ProjectsPackage.PROJECT__TARGET_DEPENDENCIES,
						Project.class, msgs);
			msgs = basicSetTarget(newTarget, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.DEPENDENCY__TARGET, newTarget,
					newTarget));
	}

	public String getName() {
		return name;
	}

	/**
	 * Each attribute setter notifies even when the value is unchanged, with equal old and new
	 * values.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.DEPENDENCY__NAME, oldName, name));
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean newExported) {
		boolean oldExported = exported;
		exported = newExported;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.DEPENDENCY__EXPORTED, oldExported,
					exported));
	}

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean newOptional) {
		boolean oldOptional = optional;
		optional = newOptional;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.DEPENDENCY__OPTIONAL, oldOptional,
					optional));
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String newWeight) {
		String oldWeight = weight;
		weight = newWeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.DEPENDENCY__WEIGHT, oldWeight,
					weight));
	}

	/**
	 * Reached when a project adds this dependency to one of its lists. For SOURCE, the previous
	 * source project loses it first, so the dependency sits in only one dependencies list. For
	 * TARGET, it leaves its current container first.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ProjectsPackage.DEPENDENCY__SOURCE:
			if (source != null)
				msgs = ((InternalEObject) source).eInverseRemove(this, ProjectsPackage.PROJECT__DEPENDENCIES,
						Project.class, msgs);
			return basicSetSource((Project) otherEnd, msgs);
		case ProjectsPackage.DEPENDENCY__TARGET:
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetTarget((Project) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Clears only the local end. The calling project has already removed the dependency from its
	 * own list.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ProjectsPackage.DEPENDENCY__SOURCE:
			return basicSetSource(null, msgs);
		case ProjectsPackage.DEPENDENCY__TARGET:
			return basicSetTarget(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		// When this object is held as a target, detaching asks the containing project to drop it
		// from its target dependencies list.
		switch (eContainerFeatureID) {
		case ProjectsPackage.DEPENDENCY__TARGET:
			return eInternalContainer().eInverseRemove(this, ProjectsPackage.PROJECT__TARGET_DEPENDENCIES, Project.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProjectsPackage.DEPENDENCY__SOURCE:
			if (resolve) return getSource();
			return basicGetSource();
		case ProjectsPackage.DEPENDENCY__TARGET:
			return getTarget();
		case ProjectsPackage.DEPENDENCY__NAME:
			return getName();
		case ProjectsPackage.DEPENDENCY__EXPORTED:
			return isExported() ? Boolean.TRUE : Boolean.FALSE;
		case ProjectsPackage.DEPENDENCY__OPTIONAL:
			return isOptional() ? Boolean.TRUE : Boolean.FALSE;
		case ProjectsPackage.DEPENDENCY__WEIGHT:
			return getWeight();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProjectsPackage.DEPENDENCY__SOURCE:
			setSource((Project) newValue);
			return;
		case ProjectsPackage.DEPENDENCY__TARGET:
			setTarget((Project) newValue);
			return;
		case ProjectsPackage.DEPENDENCY__NAME:
			setName((String) newValue);
			return;
		case ProjectsPackage.DEPENDENCY__EXPORTED:
			// The value must be a Boolean. Null fails with NullPointerException, and any other
			// type fails with ClassCastException.
			setExported(((Boolean) newValue).booleanValue());
			return;
		case ProjectsPackage.DEPENDENCY__OPTIONAL:
			setOptional(((Boolean) newValue).booleanValue());
			return;
		case ProjectsPackage.DEPENDENCY__WEIGHT:
			setWeight((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		// Clearing a reference goes through its setter, so the project on the other end is updated
		// too.
		case ProjectsPackage.DEPENDENCY__SOURCE:
			setSource((Project) null);
			return;
		case ProjectsPackage.DEPENDENCY__TARGET:
			setTarget((Project) null);
			return;
		case ProjectsPackage.DEPENDENCY__NAME:
			setName(NAME_EDEFAULT);
			return;
		case ProjectsPackage.DEPENDENCY__EXPORTED:
			setExported(EXPORTED_EDEFAULT);
			return;
		case ProjectsPackage.DEPENDENCY__OPTIONAL:
			setOptional(OPTIONAL_EDEFAULT);
			return;
		case ProjectsPackage.DEPENDENCY__WEIGHT:
			setWeight(WEIGHT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProjectsPackage.DEPENDENCY__SOURCE:
			// Reads the raw field, so checking whether source is set never resolves a proxy.
			return source != null;
		case ProjectsPackage.DEPENDENCY__TARGET:
			return getTarget() != null;
		// The defaults for name and weight are null, so any non-null value, such as weight "3",
		// counts as set.
		case ProjectsPackage.DEPENDENCY__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case ProjectsPackage.DEPENDENCY__EXPORTED:
			return exported != EXPORTED_EDEFAULT;
		case ProjectsPackage.DEPENDENCY__OPTIONAL:
			return optional != OPTIONAL_EDEFAULT;
		case ProjectsPackage.DEPENDENCY__WEIGHT:
			return WEIGHT_EDEFAULT == null ? weight != null : !WEIGHT_EDEFAULT.equals(weight);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form. Otherwise name is printed under the label
		// versionRequirement and optional under unused. For example, name 1.0, exported false,
		// optional true and weight null give "(versionRequirement: 1.0, exported: false, unused:
		// true, weight: null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (versionRequirement: "); //$NON-NLS-1$
		result.append(name);
		result.append(", exported: "); //$NON-NLS-1$
		result.append(exported);
		result.append(", unused: "); //$NON-NLS-1$
		result.append(optional);
		result.append(", weight: "); //$NON-NLS-1$
		result.append(weight);
		result.append(')');
		return result.toString();
	}

} //DependencyImpl
