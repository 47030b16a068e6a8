/*
 * Collects, for each added or changed .class file in a resource delta, its path relative to the
 * Java output folder as an OS-specific string. It is built with a ProjectNature whose project
 * supplies the output location. It visits child deltas too and accumulates results in classFiles,
 * which getClassFiles returns.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Finds class files referenced in the current delta being processed. A list of
 * classfiles that have been added or changed is maintained.
 */
class ClassFileDeltaVisitor implements IResourceDeltaVisitor {
	protected ArrayList classFiles;
	final ProjectNature nature;

	ClassFileDeltaVisitor(ProjectNature nature) {
		super();
		this.nature = nature;
		this.classFiles = new ArrayList();
	}

	public boolean visit(IResourceDelta delta) {
		IResource resource = delta.getResource();

		// Only ADDED and CHANGED deltas are recorded; removals and other kinds leave the list
		// unchanged. Both branches compute the path the same way.
		switch (delta.getKind()) {
		case IResourceDelta.ADDED:
			if (resource.getType() == IResource.FILE) {
				IJavaProject javaProject = JavaCore.create(nature.getProject());
				// Stays empty if reading the output location throws, and then the path keeps its
				// output folder segments.
				IPath outputPath = new Path("");
				try {
					// An output location of "/P/bin" becomes "bin" once the project segment is
					// dropped.
					outputPath = javaProject.getOutputLocation()
							.removeFirstSegments(1);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}

				IFile classFile = (IFile) resource;
				// Drops the project segment, so "/P/bin/a/B.class" becomes "bin/a/B.class".
				IPath classPath = classFile.getFullPath().removeFirstSegments(1);
				String extension = classFile.getFileExtension();
				if (!outputPath.equals(new Path(""))
						&& extension != null && extension.equals("class")
						&& classFile.exists()) {
					// Drops the output location's segments, e.g. "bin/a/B.class" becomes "a/B.class",
					// whatever the depth of the output location.
					classPath = classPath.removeFirstSegments(outputPath.segmentCount());
				}
				extension = classFile.getFileExtension();
				if (extension != null && extension.equals("class")
						&& classPath != null) {
					// toOSString uses the platform separator, so the entry reads "a\B.class" on
					// Windows.
					classFiles.add(classPath.toOSString());
				}
			}
			break;
		case IResourceDelta.CHANGED:

			if (resource.getType() == IResource.FILE) {
				IJavaProject javaProject = JavaCore.create(nature.getProject());
				IPath outputPath = new Path("");
				try {
					outputPath = javaProject.getOutputLocation()
							.removeFirstSegments(1);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}

				IFile classFile = (IFile) resource;
				IPath classPath = classFile.getFullPath().removeFirstSegments(1);
				String extension = classFile.getFileExtension();
				if (!outputPath.equals(new Path(""))
						&& extension != null && extension.equals("class")
						&& classFile.exists()) {
					classPath = classPath.removeFirstSegments(outputPath.segmentCount());
				}
				extension = classFile.getFileExtension();

				if (extension != null && extension.equals("class")
						&& classPath != null) {
					classFiles.add(classPath.toOSString());
				}
			}

			break;
		}
		// return true to continue visiting children.
		return true;
	}

	/**
	 * Returns the list itself, holding every path added since construction.
	 */
	public ArrayList getClassFiles() {
		return classFiles;
	}
}
