package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Names the libraries through which one project depends on another.
 */
public class DependencyTitleUtil {

	private DependencyTitleUtil() {
	}

	/**
	 * Returns the paths of the binary roots on the source's build path that lie in the target
	 * project, in build path order; empty when the source's roots cannot be listed.
	 */
	public static List createTitle(IJavaProject source, IJavaProject target) {
		List paths = new ArrayList();
		try {
			IPackageFragmentRoot[] roots = source.getAllPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_BINARY
						&& target.getPath().isPrefixOf(roots[i].getPath())) {
					paths.add(roots[i].getPath());
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return paths;
	}
}
