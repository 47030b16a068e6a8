/*
 * Sorts the selected Java elements by project and records the type names they contain into one
 * collector per project. It then scans each project's read-only diagram files through that
 * collector. It returns a ProjectResult only for projects where at least one diagram file produced
 * type names.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;

public class JavaElementCollector {
	public JavaElementCollector() {
	}

	public Collection collectElements(IJavaElement[] elements, int level) {
		Map collectorMap = new HashMap();
		Collection result = new ArrayList();

		for (int i = 0; i < elements.length; i++) {
			// Collectors are keyed by IProject, so every element of the same project adds to the
			// same item set.
			IProject project = elements[i].getJavaProject().getProject();
			ProjectCollector collector = (ProjectCollector) collectorMap
					.get(project);
			if (collector == null) {
				// The kind of collector depends on the first element seen for a project. Selecting
				// a package and then its project gives a NonJavaProjectCollector, while the
				// reverse order gives a JavaProjectCollector.
				if (elements[i].getElementType() == IJavaElement.JAVA_PROJECT) {
					collector = new JavaProjectCollector(project);
					collectorMap.put(project, collector);
				} else {
					collector = new NonJavaProjectCollector(project);
					collectorMap.put(project, collector);
				}
			}
			// A Java project element only picks the collector. It adds no items here and falls
			// through to the default case.
			switch (elements[i].getElementType()) {
			case IJavaElement.COMPILATION_UNIT:
				TypeCollector.collectFromUnit((ICompilationUnit) elements[i],
						collector.getItems(), level);
				break;
			case IJavaElement.PACKAGE_FRAGMENT:
				TypeCollector.collectFromPackage((IPackageFragment) elements[i],
						collector.getItems(), level);
				break;
			case IJavaElement.PACKAGE_FRAGMENT_ROOT:
				TypeCollector.collectFromRoot((IPackageFragmentRoot) elements[i],
						collector.getItems(), level);
				break;
			case IJavaElement.TYPE:
				TypeCollector.collectFromType((IType) elements[i], collector.getItems(),
						level);
				break;
			default:
				break;
			}
		}

		for (Iterator iterator = collectorMap.keySet().iterator(); iterator
				.hasNext();) {
			IProject project = (IProject) iterator.next();
			ProjectResult projectResult = analyseProject(project,
					(ProjectCollector) collectorMap.get(project));

			// Projects where no read-only diagram yielded a type name are dropped, so an empty
			// collection means nothing matched.
			if (projectResult == null || projectResult.isEmptyResult()) {
				continue;
			}
			result.add(projectResult);
		}
		return result;
	}

	/**
	 * Runs the same scan as ProjectCollector.collectReadOnlyFiles: only read-only diagram files
	 * are passed to checkFile.
	 */
	protected ProjectResult analyseProject(IProject project,
	    ProjectCollector collector) {
		ProjectResult result = new ProjectResult(project);

		Collection filesInProject = FileUtil.findFiles(
				project, FileExtensions.DIAGRAM, false);
		for (Iterator iterator = filesInProject.iterator(); iterator.hasNext();) {
			IFile file = (IFile) iterator.next();
			if (file.isReadOnly()) {
				collector.checkFile(file, result);
			}
		}
		return result;
	}
}
