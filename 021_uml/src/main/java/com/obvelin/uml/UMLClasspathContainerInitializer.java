/*
 * Binds a UML classpath container to a Java project when JDT resolves a container path whose first
 * segment is one of the two accepted ids; any other path leaves the container unresolved.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.UMLClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class UMLClasspathContainerInitializer extends ClasspathContainerInitializer {

	public void initialize(IPath containerPath, IJavaProject project) throws CoreException {

		if (containerPath.segmentCount() > 0) {
			String first = containerPath.segment(0);
			if ("com.obvelin.uml.CONTAINER".equals(first) || //$NON-NLS-1$
					"com.omondo.uml.CONTAINER".equals(first)) //$NON-NLS-1$
			{
				UMLClasspathContainer container = UMLClasspathContainer.newContainer(containerPath
						.toString());
				// The container is set for this project alone, and no progress monitor is passed.
				JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project },
						new IClasspathContainer[] { container }, null);
			}
		}
	}

}
