/*
 * Builds the wizard's selected compilation units project by project, so that a referenced project
 * is built before the projects that reference it whenever all its references are among the
 * selected ones. run fills projectGroups with the units of each owning project, wraps each project
 * in a ProjectReferenceNode, sorts the nodes by reference count, orders them by dependencies and
 * builds each with its units and the wizard's options. projectGroups is shared by
 * groupUnitsByProject, getUnitsFor and buildProjects, and run clears it after building so a later
 * run starts empty.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.Messages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.operation.IRunnableWithProgress;

public final class ProjectBuildRunnable implements IRunnableWithProgress {
	public final ProjectSelectionWizard owner;

	private ProjectBuildRunnable(ProjectSelectionWizard owner) {
		this.owner = owner;
		projectGroups = new HashMap();
	}

	public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		monitor.beginTask(Messages.getString(587), 10);
		groupUnitsByProject();
		monitor.worked(10);

		List projectList = new ArrayList();
		for (Iterator it = projectGroups.keySet().iterator(); it.hasNext();) {
			IProject project = (IProject) it.next();
			projectList.add(new ProjectReferenceNode(project));
		}
		// Ascending by number of referenced projects, so nodes with fewer references are tried
		// first within each ordering pass.
		Collections.sort(projectList, new Comparator() {

			public int compare(Object arg0, Object arg1) {
				return ((ProjectReferenceNode) arg0).getReferencedProjectCount()
						- ((ProjectReferenceNode) arg1)
								.getReferencedProjectCount();
			}});
		List sortByDependencies = sortByDependencies(projectList);
		buildProjects(monitor, sortByDependencies);
		projectGroups.clear();
	}

	private void buildProjects(IProgressMonitor monitor, List sortByDependencies) {
		for (Iterator iterator = sortByDependencies.iterator(); iterator
				.hasNext();) {
			ProjectReferenceNode node = (ProjectReferenceNode) iterator.next();
			IProject project = node.getProject();
			ProjectBuilder builder = new ProjectBuilder(project);
			// Every node came from the keys of projectGroups, so getUnitsFor returns the grouped
			// units here rather than a new empty list.
			builder.build(getUnitsFor(project), true, owner.getProjectOptions(project), monitor);
			// Cancellation is checked only after a build returns, so the current project always
			// finishes.
			if (monitor.isCanceled()) {
				break;
			}
		}
	}

	private void groupUnitsByProject() {
		for (Iterator iterator = owner.getCompilationUnits().iterator(); iterator
				.hasNext();) {
			ICompilationUnit unit = (ICompilationUnit) iterator.next();
			IJavaProject javaProject = unit.getJavaProject();
			List unitList = getUnitsFor(javaProject.getProject());
			unitList.add(unit);
		}
	}

	/**
	 * Orders the projects so that referenced projects come first; projects
	 * whose references cannot be resolved are appended at the end.
	 */
	private List sortByDependencies(List projectList) {
		List result = new ArrayList();
		List nextList = new ArrayList();
		Set proccessedNames = new HashSet();
		int listSize = projectList.size();
		// Each pass moves into result the nodes whose references are all processed; a node can be
		// accepted in the same pass as its referenced project if it comes later in the list.
		while (!projectList.isEmpty()) {
			for (Iterator it = projectList.iterator(); it.hasNext();) {
				ProjectReferenceNode node = (ProjectReferenceNode) it.next();
				if (node.getReferencedProjectCount() == 0) {
					result.add(node);
					proccessedNames.add(node.getProject().getName());
				} else {
					boolean resourcesProccessed = true;
					// References are matched by project name, so a referenced project that was not
					// selected never becomes processed and keeps its referrer pending.
					for (int i = 0; i < ProjectReferenceNode.getReferencedProjects(node).length; i++) {
						if (!proccessedNames.contains(ProjectReferenceNode.getReferencedProjects(node)[i]
								.getName())) {
							resourcesProccessed = false;
							break;
						}
					}
					if (resourcesProccessed) {
						result.add(node);
						proccessedNames.add(node.getProject().getName());
					} else {
						nextList.add(node);
					}
				}
			}
			projectList = nextList;
			// A pass that moved nothing ends the loop: with A (no references), B referencing A and
			// C referencing an unselected D, pass one accepts A and B and leaves C, pass two
			// leaves C again, so C is appended and the result is A, B, C.
			if (listSize == projectList.size()) {
				result.addAll(projectList);
				return result;
			}
			listSize = projectList.size();
			nextList = new ArrayList();
		}
		return result;
	}

	/**
	 * Creates and stores an empty list for an unknown project, so groupUnitsByProject can append
	 * to it directly.
	 */
	private List getUnitsFor(IProject project) {
		List result = (List) projectGroups.get(project);
		if (result == null) {
			result = new ArrayList();
			projectGroups.put(project, result);
		}
		return result;
	}

	public ProjectBuildRunnable(ProjectSelectionWizard owner, ProjectBuildRunnable unused) {
		this(owner);
	}

	/**
	 * Maps each IProject to the list of its compilation units.
	 */
	private Map projectGroups;
}
