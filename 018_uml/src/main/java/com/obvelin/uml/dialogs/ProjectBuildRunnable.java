/*
 * Runs in the wizard's progress container: groups the wizard's checked compilation units by
 * project, orders the projects, and builds each one with its own ProjectBuilder and the wizard's
 * flags. projectMap is the shared state: groupUnitsByProject fills it, buildInOrder reads it, and
 * run clears it at the end.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Builds the checked compilation units project by project,
 * with referenced projects first.
 * @see ProjectBuildWizard
 */
final class ProjectBuildRunnable implements
        IRunnableWithProgress {

    private Map projectMap;

    final ProjectBuildWizard wizard;

    ProjectBuildRunnable(ProjectBuildWizard wizard) {
        this.wizard = wizard;
        projectMap = new HashMap();
    }

    public void run(IProgressMonitor monitor) {
        // The task has ten units, and all ten are reported once grouping ends; the builds then
        // report into the same monitor.
        monitor.beginTask(Labels.getString(587), 10);
        groupUnitsByProject();
        monitor.worked(10);
        List list = new ArrayList();
        Iterator iter = projectMap.keySet().iterator();
        while (iter.hasNext()) {
        	list.add(new ProjectNode((IProject) iter.next()));
        }
        // Ascending reference count puts projects without references first, so sortByDependencies
        // can place more of them in its first pass.
        Collections.sort(list, new ReferenceCountComparator(this));
        buildInOrder(monitor, sortByDependencies(list));
        // Clearing drops the unit lists so a later run of this runnable starts empty.
        projectMap.clear();
    }
    
    private void buildInOrder(IProgressMonitor monitor, List projects) {
        for (Iterator iter = projects.iterator(); iter.hasNext();) {
			ProjectNode project = (ProjectNode) iter.next();
	        IProject proj = project.getProject();
	        ProjectBuilder builder = new ProjectBuilder( proj ); 
	        builder.buildProjects(getUnitsFor(proj), true, 
	        	wizard.getBuildFlags(proj), monitor);
	    	// Cancellation is checked only between projects, so the project being built finishes
	    	// first.
	    	if (monitor.isCanceled()) {
	    		break;
	    	}
        }
    }

    private void groupUnitsByProject() {
    	for (Iterator iter = wizard.getCheckedItems().iterator();
    			iter.hasNext();) {
    		ICompilationUnit unit = (ICompilationUnit) iter.next();
    		// Each checked item is cast to ICompilationUnit, so the checked list must hold only
    		// compilation units.
    		getUnitsFor(unit.getJavaProject().getProject()).add(unit);
    	}
    }

    /**
     * Makes repeated passes: a node is placed once all its referenced projects are placed,
     * otherwise it is deferred. E.g. [A, B->A, C->B] is placed in one pass, while X->Y and Y->X
     * place nothing and fall to the append below. A reference to a project that is not in the list
     * never gets placed, so its referrer waits for that append.
     */
    private List sortByDependencies(List projs) {
        List result = new ArrayList();
        List buildLater = new ArrayList();
        Set projectNames = new HashSet();
        int size = projs.size();
        while (!projs.isEmpty()) {
			for (Iterator iter = projs.iterator(); iter.hasNext();) {
				ProjectNode node = (ProjectNode) iter.next();
				if (node.getReferenceCount() == 0) {
					result.add(node);
					projectNames.add(node.getProject().getName());
				} else {
				    boolean referencedProjectsAlreadyBuilt = true;
			    	for (int i=0; i<node.referencedProjects.length; i++) {
			    		// Nodes placed earlier in the same pass already count as built here.
			    		if (!projectNames.contains(node.referencedProjects[i].getName())) {
			    			referencedProjectsAlreadyBuilt = false;
			    			break;
			    		}
			    	}
				    if (referencedProjectsAlreadyBuilt) {
				        result.add(node);
						projectNames.add(node.getProject().getName());
				    } else {
				    	buildLater.add(node);
				    }
				}
		    }
			projs = buildLater;
	    	if (size == projs.size()) {
				// no progress: the remaining projects keep unresolved references, append them as they are
				result.addAll(projs);
				projs = Collections.EMPTY_LIST;
			} else {
				size = projs.size();
				buildLater = new ArrayList();
				
			}
        }
        return result;
    }
    
    private List getUnitsFor(IProject proj) {
        // Creates the list on first use, so each project key maps to one list that later adds go
        // into.
        List list = (List) projectMap.get(proj);
        if (list == null) {
            list = new ArrayList();
            projectMap.put(proj, list);
        }
        return list;
    }

}
