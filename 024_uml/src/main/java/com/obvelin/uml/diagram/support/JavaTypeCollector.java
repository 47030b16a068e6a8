package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.TypeCollector2;
import com.obvelin.uml.diagram.PluginLog;

import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Lists the Java types of a project.
 */
public class JavaTypeCollector {

	/**
	 * Adds the types of the project's package fragment roots to the list; with sourceOnly, the
	 * roots holding archives or class folders are skipped.
	 */
	public static void collectTypes(IJavaProject project, boolean sourceOnly, List types) {
		try {
			IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (!sourceOnly || roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					TypeCollector2.collectTypes(roots[i], types, TypeCollector2.SCOPE_ALL);
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
	}
}
