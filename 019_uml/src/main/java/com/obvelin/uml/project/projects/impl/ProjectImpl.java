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
	protected EList extensions;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected EList dependencies;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final int TYPE_EDEFAULT = 0;

	protected int type = TYPE_EDEFAULT;

	protected EList libraries;

	protected EList plugins;

	protected EList wires;

	protected ProjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProjectsPackage.Literals.PROJECT;
	}

	public EList getExtensions() {
		if (extensions == null) {
			extensions = new EObjectContainmentWithInverseEList(Dependency.class, this,
					ProjectsPackage.PROJECT__EXTENSIONS, ProjectsPackage.DEPENDENCY__CLIENT);
		}
		return extensions;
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
		if (eContainerFeatureID != ProjectsPackage.PROJECT__DIAGRAM) return null;
		return (Diagram) eContainer();
	}

	public NotificationChain basicSetDiagram(Diagram newDiagram, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newDiagram, ProjectsPackage.PROJECT__DIAGRAM, msgs);
		return msgs;
	}

	public void setDiagram(Diagram newDiagram) {
		if (newDiagram != eInternalContainer()
				|| (eContainerFeatureID != ProjectsPackage.PROJECT__DIAGRAM && newDiagram != null)) {
			if (EcoreUtil.isAncestor(this, newDiagram))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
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
			dependencies = new EObjectWithInverseResolvingEList(Dependency.class, this,
					ProjectsPackage.PROJECT__DEPENDENCIES, ProjectsPackage.DEPENDENCY__SUPPLIER);
		}
		return dependencies;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT__DESCRIPTION,
					oldDescription, description));
	}

	public int getType() {
		return type;
	}

	public void setType(int newType) {
		int oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT__TYPE, oldType, type));
	}

	public EList getLibraries() {
		if (libraries == null) {
			libraries = new EObjectWithInverseResolvingEList(Extension.class, this,
					ProjectsPackage.PROJECT__LIBRARIES, ProjectsPackage.EXTENSION__SOURCE);
		}
		return libraries;
	}

	public EList getPlugins() {
		if (plugins == null) {
			plugins = new EObjectContainmentWithInverseEList(Extension.class, this,
					ProjectsPackage.PROJECT__PLUGINS, ProjectsPackage.EXTENSION__TARGET);
		}
		return plugins;
	}

	public EList getWires() {
		if (wires == null) {
			wires = new EObjectContainmentEList(Library.class, this, ProjectsPackage.PROJECT__WIRES);
		}
		return wires;
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return ((InternalEList) getExtensions()).basicAdd(otherEnd, msgs);
		case ProjectsPackage.PROJECT__DIAGRAM:
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetDiagram((Diagram) otherEnd, msgs);
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return ((InternalEList) getDependencies()).basicAdd(otherEnd, msgs);
		case ProjectsPackage.PROJECT__LIBRARIES:
			return ((InternalEList) getLibraries()).basicAdd(otherEnd, msgs);
		case ProjectsPackage.PROJECT__PLUGINS:
			return ((InternalEList) getPlugins()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return ((InternalEList) getExtensions()).basicRemove(otherEnd, msgs);
		case ProjectsPackage.PROJECT__DIAGRAM:
			return basicSetDiagram(null, msgs);
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return ((InternalEList) getDependencies()).basicRemove(otherEnd, msgs);
		case ProjectsPackage.PROJECT__LIBRARIES:
			return ((InternalEList) getLibraries()).basicRemove(otherEnd, msgs);
		case ProjectsPackage.PROJECT__PLUGINS:
			return ((InternalEList) getPlugins()).basicRemove(otherEnd, msgs);
		case ProjectsPackage.PROJECT__WIRES:
			return ((InternalEList) getWires()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID) {
		case ProjectsPackage.PROJECT__DIAGRAM:
			return eInternalContainer().eInverseRemove(this, ProjectsPackage.DIAGRAM__PROJECTS, Diagram.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return getExtensions();
		case ProjectsPackage.PROJECT__NAME:
			return getName();
		case ProjectsPackage.PROJECT__DIAGRAM:
			return getDiagram();
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return getDependencies();
		case ProjectsPackage.PROJECT__DESCRIPTION:
			return getDescription();
		case ProjectsPackage.PROJECT__TYPE:
			return new Integer(getType());
		case ProjectsPackage.PROJECT__LIBRARIES:
			return getLibraries();
		case ProjectsPackage.PROJECT__PLUGINS:
			return getPlugins();
		case ProjectsPackage.PROJECT__WIRES:
			return getWires();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__EXTENSIONS:
			getExtensions().clear();
			getExtensions().addAll((Collection) newValue);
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
		case ProjectsPackage.PROJECT__DESCRIPTION:
			setDescription((String) newValue);
			return;
		case ProjectsPackage.PROJECT__TYPE:
			setType(((Integer) newValue).intValue());
			return;
		case ProjectsPackage.PROJECT__LIBRARIES:
			getLibraries().clear();
			getLibraries().addAll((Collection) newValue);
			return;
		case ProjectsPackage.PROJECT__PLUGINS:
			getPlugins().clear();
			getPlugins().addAll((Collection) newValue);
			return;
		case ProjectsPackage.PROJECT__WIRES:
			getWires().clear();
			getWires().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__EXTENSIONS:
			getExtensions().clear();
			return;
		case ProjectsPackage.PROJECT__NAME:
			setName(NAME_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT__DIAGRAM:
			setDiagram((Diagram) null);
			return;
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			getDependencies().clear();
			return;
		case ProjectsPackage.PROJECT__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT__LIBRARIES:
			getLibraries().clear();
			return;
		case ProjectsPackage.PROJECT__PLUGINS:
			getPlugins().clear();
			return;
		case ProjectsPackage.PROJECT__WIRES:
			getWires().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProjectsPackage.PROJECT__EXTENSIONS:
			return extensions != null && !extensions.isEmpty();
		case ProjectsPackage.PROJECT__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case ProjectsPackage.PROJECT__DIAGRAM:
			return getDiagram() != null;
		case ProjectsPackage.PROJECT__DEPENDENCIES:
			return dependencies != null && !dependencies.isEmpty();
		case ProjectsPackage.PROJECT__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case ProjectsPackage.PROJECT__TYPE:
			return type != TYPE_EDEFAULT;
		case ProjectsPackage.PROJECT__LIBRARIES:
			return libraries != null && !libraries.isEmpty();
		case ProjectsPackage.PROJECT__PLUGINS:
			return plugins != null && !plugins.isEmpty();
		case ProjectsPackage.PROJECT__WIRES:
			return wires != null && !wires.isEmpty();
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
		result.append(description);
		result.append(", flags: "); //$NON-NLS-1$
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //ProjectImpl
