/*
 * Models a project node with name, version and flags attributes, a container reference to a
 * Diagram, and five multi-valued references to dependencies, extensions and libraries. The list
 * fields start null and are created on first access by their getters. Each list type fixes whether
 * the project owns its elements and which opposite feature on Dependency or Extension is kept in
 * step. setDiagram, eInverseAdd, eInverseRemove and eBasicRemoveFromContainerFeature work together
 * so that the project's container and the diagram's projects list change together. The reflective
 * methods route feature IDs to the typed accessors or lists.
 */
package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Project</b></em>'.
 */
public class ProjectImpl extends EObjectImpl implements Project {
	/**
	 * Created lazily by getTargetDependencies and null until first read; eIsSet treats null the
	 * same as empty.
	 */
	protected EList targetDependencies;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Not a containment list: the project refers to dependencies it does not own, and each one's
	 * source end is kept as the inverse.
	 */
	protected EList dependencies;

	protected static final String VERSION_EDEFAULT = null;

	protected String version = VERSION_EDEFAULT;

	protected static final int FLAGS_EDEFAULT = 0;

	protected int flags = FLAGS_EDEFAULT;

	protected EList extensions;

	protected EList targetExtensions;

	/**
	 * The only list here without an inverse feature: libraries are owned, but their only link back
	 * is their container.
	 */
	protected EList libraries;

	protected ProjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProjectsPackage.Literals.PROJECT;
	}

	public EList getTargetDependencies() {
		if (targetDependencies == null) {
			// Containment with inverse: adding a Dependency makes this project its container
			// through DEPENDENCY__TARGET, and moves it out of any earlier container.
			targetDependencies = new EObjectContainmentWithInverseEList(Dependency.class, this,
					ProjectsPackage.PROJECT__TARGET_DEPENDENCIES, ProjectsPackage.DEPENDENCY__TARGET);
		}
		return targetDependencies;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT__NAME, oldName, name));
	}

	public Diagram getDiagram() {
		// The project may be contained through another feature, so only containment through
		// PROJECT__DIAGRAM counts; otherwise null is returned even when a container exists.
		if (eContainerFeatureID != ProjectsPackage.PROJECT__DIAGRAM) return null;
		return (Diagram) eContainer();
	}

	public NotificationChain basicSetDiagram(Diagram newDiagram, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newDiagram, ProjectsPackage.PROJECT__DIAGRAM, msgs);
		return msgs;
	}

	public void setDiagram(Diagram newDiagram) {
		// A change is needed when the new diagram differs from the current container, or when it
		// is the same object but holds this project through another feature. Setting the same
		// diagram again skips all list work and only sends a touch notification whose old and new
		// values are equal.
		if (newDiagram != eInternalContainer()
				|| (eContainerFeatureID != ProjectsPackage.PROJECT__DIAGRAM && newDiagram != null)) {
			// Rejects a diagram that is itself inside this project, which would create a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newDiagram))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Order matters. The project first leaves its old container, so that list drops it.
			// Then the new diagram adds it to DIAGRAM__PROJECTS, and only after that is the
			// container pointer set. All events are gathered in one chain and dispatched once.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newDiagram != null)
				msgs = ((InternalEObject) newDiagram).eInverseAdd(this, ProjectsPackage.DIAGRAM__PROJECTS,
						Diagram.class, msgs);
			msgs = basicSetDiagram(newDiagram, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT__DIAGRAM, newDiagram,
					newDiagram));
	}

	public EList getDependencies() {
		if (dependencies == null) {
			// Resolving list with inverse: adding a Dependency here sets its DEPENDENCY__SOURCE to
			// this project, and proxies are resolved when elements are read.
			dependencies = new EObjectWithInverseResolvingEList(Dependency.class, this,
					ProjectsPackage.PROJECT__DEPENDENCIES, ProjectsPackage.DEPENDENCY__SOURCE);
		}
		return dependencies;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT__VERSION,
					oldVersion, version));
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int newFlags) {
		int oldFlags = flags;
		flags = newFlags;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT__FLAGS, oldFlags, flags));
	}

	public EList getExtensions() {
		if (extensions == null) {
			extensions = new EObjectWithInverseResolvingEList(Extension.class, this,
					ProjectsPackage.PROJECT__EXTENSIONS, ProjectsPackage.EXTENSION__SOURCE);
		}
		return extensions;
	}

	public EList getTargetExtensions() {
		if (targetExtensions == null) {
			targetExtensions = new EObjectContainmentWithInverseEList(Extension.class, this,
					ProjectsPackage.PROJECT__TARGET_EXTENSIONS, ProjectsPackage.EXTENSION__TARGET);
		}
		return targetExtensions;
	}

	public EList getLibraries() {
		if (libraries == null) {
			// Adding a Library here makes the project its container and removes the library from
			// any earlier container.
			libraries = new EObjectContainmentEList(Library.class, this, ProjectsPackage.PROJECT__LIBRARIES);
		}
		return libraries;
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called by the other end of a bidirectional reference. Only this side is updated, with
		// basic operations, because the caller updates its own side and the public setters would
		// call back into it.
		switch (featureID) {
		case ProjectsPackage.PROJECT__TARGET_DEPENDENCIES:
			return ((InternalEList) getTargetDependencies()).basicAdd(otherEnd, msgs);
		case ProjectsPackage.PROJECT__DIAGRAM:
			// The project leaves its current container first, so a project moved to a new diagram
			// is not left in the old container's list.
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetDiagram((Diagram) otherEnd, msgs);
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return ((InternalEList) getDependencies()).basicAdd(otherEnd, msgs);
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return ((InternalEList) getExtensions()).basicAdd(otherEnd, msgs);
		case ProjectsPackage.PROJECT__TARGET_EXTENSIONS:
			return ((InternalEList) getTargetExtensions()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__TARGET_DEPENDENCIES:
			return ((InternalEList) getTargetDependencies()).basicRemove(otherEnd, msgs);
		case ProjectsPackage.PROJECT__DIAGRAM:
			return basicSetDiagram(null, msgs);
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return ((InternalEList) getDependencies()).basicRemove(otherEnd, msgs);
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return ((InternalEList) getExtensions()).basicRemove(otherEnd, msgs);
		case ProjectsPackage.PROJECT__TARGET_EXTENSIONS:
			return ((InternalEList) getTargetExtensions()).basicRemove(otherEnd, msgs);
		// Unlike eInverseAdd, removal also covers the libraries containment list, detaching the
		// given library from the list with basicRemove.
		case ProjectsPackage.PROJECT__LIBRARIES:
			return ((InternalEList) getLibraries()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		// When the project sits in a diagram, this asks the diagram to drop it from
		// DIAGRAM__PROJECTS so both ends stay in step; containment through any other feature is
		// left to the superclass.
		switch (eContainerFeatureID) {
		case ProjectsPackage.PROJECT__DIAGRAM:
			return eInternalContainer().eInverseRemove(this, ProjectsPackage.DIAGRAM__PROJECTS, Diagram.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__TARGET_DEPENDENCIES:
			return getTargetDependencies();
		case ProjectsPackage.PROJECT__NAME:
			return getName();
		case ProjectsPackage.PROJECT__DIAGRAM:
			return getDiagram();
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return getDependencies();
		case ProjectsPackage.PROJECT__VERSION:
			return getVersion();
		case ProjectsPackage.PROJECT__FLAGS:
			return new Integer(getFlags());
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return getExtensions();
		case ProjectsPackage.PROJECT__TARGET_EXTENSIONS:
			return getTargetExtensions();
		case ProjectsPackage.PROJECT__LIBRARIES:
			return getLibraries();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__TARGET_DEPENDENCIES:
			// Replaces the whole content: clearing releases the current elements, then each
			// element of the collection is added with the list's usual inverse and containment
			// handling. A value that is not a Collection throws ClassCastException only after the
			// clear has already happened.
			getTargetDependencies().clear();
			getTargetDependencies().addAll((Collection) newValue);
			return;
		case ProjectsPackage.PROJECT__NAME:
			setName((String) newValue);
			return;
		case ProjectsPackage.PROJECT__DIAGRAM:
			setDiagram((Diagram) newValue);
			return;
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			getDependencies().clear();
			getDependencies().addAll((Collection) newValue);
			return;
		case ProjectsPackage.PROJECT__VERSION:
			setVersion((String) newValue);
			return;
		case ProjectsPackage.PROJECT__FLAGS:
			setFlags(((Integer) newValue).intValue());
			return;
		case ProjectsPackage.PROJECT__EXTENSIONS:
			getExtensions().clear();
			getExtensions().addAll((Collection) newValue);
			return;
		case ProjectsPackage.PROJECT__TARGET_EXTENSIONS:
			getTargetExtensions().clear();
			getTargetExtensions().addAll((Collection) newValue);
			return;
		case ProjectsPackage.PROJECT__LIBRARIES:
			getLibraries().clear();
			getLibraries().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__TARGET_DEPENDENCIES:
			getTargetDependencies().clear();
			return;
		case ProjectsPackage.PROJECT__NAME:
			setName(NAME_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT__DIAGRAM:
			// Going through setDiagram also removes the project from the diagram's projects list.
			setDiagram((Diagram) null);
			return;
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			getDependencies().clear();
			return;
		case ProjectsPackage.PROJECT__VERSION:
			setVersion(VERSION_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT__FLAGS:
			setFlags(FLAGS_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT__EXTENSIONS:
			getExtensions().clear();
			return;
		case ProjectsPackage.PROJECT__TARGET_EXTENSIONS:
			getTargetExtensions().clear();
			return;
		case ProjectsPackage.PROJECT__LIBRARIES:
			getLibraries().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__TARGET_DEPENDENCIES:
			// Reads the field rather than calling the getter, so checking whether a list is set
			// never creates it.
			return targetDependencies != null && !targetDependencies.isEmpty();
		case ProjectsPackage.PROJECT__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case ProjectsPackage.PROJECT__DIAGRAM:
			// Uses getDiagram, so a project contained through another feature reports the diagram
			// as unset.
			return getDiagram() != null;
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return dependencies != null && !dependencies.isEmpty();
		case ProjectsPackage.PROJECT__VERSION:
			return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		case ProjectsPackage.PROJECT__FLAGS:
			return flags != FLAGS_EDEFAULT;
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return extensions != null && !extensions.isEmpty();
		case ProjectsPackage.PROJECT__TARGET_EXTENSIONS:
			return targetExtensions != null && !targetExtensions.isEmpty();
		case ProjectsPackage.PROJECT__LIBRARIES:
			return libraries != null && !libraries.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", version: "); //$NON-NLS-1$
		result.append(version);
		result.append(", flags: "); //$NON-NLS-1$
		result.append(flags);
		result.append(')');
		return result.toString();
	}

} //ProjectImpl
