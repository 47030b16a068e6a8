/*
 * Implements a Diagram that owns its projects. The projects list is a containment list with an
 * inverse, so adding a project makes this diagram its container and sets the project's diagram
 * reference, and removing the project clears both. findProject looks up a project by name.
 */
package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Diagram</b></em>'.
 */
public class DiagramImpl extends EObjectImpl implements Diagram {
	/**
	 * Null until getProjects first creates it. eIsSet tests for null, so it never creates the list
	 * just to report that it is empty.
	 */
	protected EList projects;

	protected DiagramImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProjectsPackage.Literals.DIAGRAM;
	}

	public EList getProjects() {
		if (projects == null) {
			projects = new EObjectContainmentWithInverseEList(Project.class, this, ProjectsPackage.DIAGRAM__PROJECTS,
					ProjectsPackage.PROJECT__DIAGRAM);
		}
		return projects;
	}

	public Project findProject(String name) {
		// Scans in list order and returns the first project whose name equals the argument, or
		// null if none does. A null argument throws NullPointerException, and projects with null
		// names never match. If two projects are named core, the earlier one is returned.
		for (Iterator iter = getProjects().iterator(); iter.hasNext();) {
			Project project = (Project) iter.next();
			if (name.equals(project.getName())) {
				return project;
			}
		}
		return null;
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ProjectsPackage.DIAGRAM__PROJECTS:
			// basicAdd and basicRemove change the list without calling back into the project,
			// which started the exchange from its own side.
			return ((InternalEList) getProjects()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ProjectsPackage.DIAGRAM__PROJECTS:
			return ((InternalEList) getProjects()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProjectsPackage.DIAGRAM__PROJECTS:
			return getProjects();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProjectsPackage.DIAGRAM__PROJECTS:
			// Replaces the contents. Clearing first detaches every current project, and then each
			// new one is added and attached to this diagram.
			getProjects().clear();
			getProjects().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ProjectsPackage.DIAGRAM__PROJECTS:
			getProjects().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProjectsPackage.DIAGRAM__PROJECTS:
			return projects != null && !projects.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DiagramImpl
