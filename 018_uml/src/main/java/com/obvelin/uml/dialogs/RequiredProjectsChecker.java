/*
 * Finds projects that the checked projects reference but that are neither checked nor have the
 * UMLPlugin.NATURE_ID nature. In simulate mode (canBuild) the scan stops at the first such
 * project; otherwise (addReferencedProjects) it checks each one in the page's tree.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.UMLProjectNature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

class RequiredProjectsChecker {

	final BuildOptionsPage page;
	
	RequiredProjectsChecker(BuildOptionsPage page) {
		this.page = page;
	}

	public boolean canBuild() {
		return checkReferencedProjects(true);
	}

	public void addReferencedProjects() {
		checkReferencedProjects(false);
	}
	
	private boolean checkReferencedProjects(boolean simulate) {
		List list = page.getCheckboxViewer().getAllWhiteCheckedItems();
		Map elements = new HashMap();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			IJavaElement javaElement = (IJavaElement) iter.next();
			IJavaProject project = (IJavaProject) 
				javaElement.getAncestor(IJavaElement.JAVA_PROJECT);
			// Keying by project name merges several checked elements of one project into one
			// entry.
			elements.put(project.getElementName(), project);
		}
		// add referenced projects
		for (Iterator iter = new ArrayList(elements.values()).iterator(); iter.hasNext();) {
			// The loop runs over a copy of the values, so projects added below are recorded but
			// not scanned for their own references.
			IJavaProject project = (IJavaProject)iter.next();
		    try {
				IProject[] referenced = project.getProject().getReferencedProjects();
				for (int i=0; i<referenced.length; i++) {
					IProject proj = referenced[i];
					if (!elements.containsKey(proj.getName())
						&& !UMLProjectNature.hasNature(proj, UMLPlugin.NATURE_ID)) {
						// E.g. with checked units in A and A referencing B without the nature,
						// simulate returns false here, while the add pass checks B in the tree and
						// records it.
						if (simulate) {
							return false;
						}
						IJavaProject newProject = JavaCore.create(proj);
						page.getCheckboxViewer().initialCheckTreeItem(newProject);
						elements.put(proj.getName(), newProject);
					}
				}
			} catch (CoreException ex) {
				// projects whose references cannot be read are skipped
			}  	
		}
		return true;
	}

}
