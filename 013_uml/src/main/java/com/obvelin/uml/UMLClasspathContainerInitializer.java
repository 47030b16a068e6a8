/*
 * Resolves JDT classpath containers whose path starts with either of two accepted prefixes. It
 * builds a UmlClasspathContainer from the full path string and registers it for the single project
 * passed in. Empty paths and other prefixes leave the container unset.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.UmlClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class UMLClasspathContainerInitializer extends
		ClasspathContainerInitializer {

	public void initialize(IPath containerPath, IJavaProject project)
			throws CoreException {
		// An empty path has no segment 0, so it returns before segment(0) is read.
		if (containerPath.segmentCount() <= 0) {
			return;
		}

		String prefix = containerPath.segment(0);

		// Only the first segment is compared, so com.obvelin.uml.CONTAINER/x matches here; both
		// accepted prefixes run the same creation and registration.
		if ("com.obvelin.uml.CONTAINER".equals(prefix)) {
			UmlClasspathContainer container = UmlClasspathContainer.create(containerPath
					.toString());
			JavaCore.setClasspathContainer(containerPath,
					new IJavaProject[] { project },
					new IClasspathContainer[] { container }, null);
		} else if ("com.omondo.uml.CONTAINER"
				.equals(prefix)) {
			UmlClasspathContainer container = UmlClasspathContainer.create(containerPath
					.toString());
			JavaCore.setClasspathContainer(containerPath,
					new IJavaProject[] { project },
					new IClasspathContainer[] { container }, null);
		}
	}
}
