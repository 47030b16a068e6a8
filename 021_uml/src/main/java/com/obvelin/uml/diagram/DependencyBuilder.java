/*
 * An incremental builder that works only on Java model projects that pass both license checks. It
 * maps the class files a build added or changed back to Java types. updateDependencies walks the
 * resource delta and collects output-relative class paths, then schedules a job that calls
 * updateTypes. updateTypes turns each path into a dotted type name, looks the type up and hands
 * each existing type to ClassifierHelper.applyTo. getEnclosingElements is a separate static
 * helper.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class DependencyBuilder extends IncrementalProjectBuilder {

	/**
	 * The flag is static, so it is shared by all builder instances; Messages.load runs on the
	 * first build and is skipped while the flag stays true.
	 */
	public static boolean initialized = false;

	public DependencyBuilder() {
		super();
	}

	public IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {
		if (!initialized) {
			Messages.load(634);
			initialized = true;
		}

		IProject project = getProject();
		// A missing project gets no work; returning null requests no other projects' deltas.
		if (!project.exists()) {
			return null;
		}
		if (ClassifierHelper.isModelProject(project)
				&& project.hasNature("org.eclipse.jdt.core.javanature")) { //$NON-NLS-1$
			// Work continues only if the project license check and then the feature's license
			// controller check both pass; either failure returns before any update.
			if (HiddenLicenseManager.checkProjectLicense(LicenseFeatures.feature, project, false)) {
				// check the license
				if (HiddenLicenseManager.getLicenseController(LicenseFeatures.feature).check()) {
					// Continue the process operation only when the license is
					// valid
				} else {
					return null;
				}
			} else {
				return null;
			}

			// A full build only calls handleEmptyBuild, while incremental and auto builds both
			// read the delta since the last build through updateDependencies.
			if (kind == FULL_BUILD) {
				handleEmptyBuild();
			}

			if (kind == INCREMENTAL_BUILD) {
				updateDependencies(project);
			}
			if (kind == AUTO_BUILD) {
				updateDependencies(project);
			}
		}

		return null;
	}

	private void updateDependencies(final IProject project) {

		// The visitor records added or changed .class files. visit returns true for every delta,
		// so folders are descended, and non-file entries and other delta kinds add nothing.
		final var visitor = new IResourceDeltaVisitor() {
			public ArrayList paths = new ArrayList();

			public boolean visit(IResourceDelta delta) {
				IResource resource = delta.getResource();
				IJavaProject javaProject;
				switch (delta.getKind()) {
				case IResourceDelta.CHANGED: {
					if (resource.getType() != IResource.FILE) {
						break;
					}
					javaProject = JavaCore.create(getProject());
					// If the output location cannot be read, this stays empty and no output
					// segments are stripped below.
					IPath pathOutput = new Path(""); //$NON-NLS-1$
					try {
						pathOutput = javaProject.getOutputLocation()
								.removeFirstSegments(1);
					} catch (JavaModelException e) {
						e.printStackTrace();
					}
					IFile file = (IFile) resource;
					// Drop the project segment; for existing class files also drop the output
					// location segments, so /p/bin/a/B.class gives a/B.class.
					IPath outputP = file.getFullPath().removeFirstSegments(1);
					String ext = file.getFileExtension();
					// Example: an output location of /p/bin gives pathOutput bin, so
					// /p/bin/a/B.class becomes bin/a/B.class and then a/B.class. When pathOutput
					// is empty, nothing is stripped.
					if (!pathOutput.equals(new Path("")) //$NON-NLS-1$
							&& ext != null && ext.equals("class") && file.exists()) { //$NON-NLS-1$
						outputP = outputP.removeFirstSegments(pathOutput.segmentCount());
					}
					ext = file.getFileExtension();
					// toOSString uses the platform separator, which is why toTypeName replaces
					// both slash kinds.
					if (ext != null && ext.equals("class") && outputP != null) { //$NON-NLS-1$
						paths.add(outputP.toOSString());
					}
					break;
				}
				case IResourceDelta.ADDED: {
					if (resource.getType() != IResource.FILE) {
						break;
					}
					javaProject = JavaCore.create(getProject());

					IPath pathOutput = new Path(""); //$NON-NLS-1$

					try {
						pathOutput = javaProject.getOutputLocation()
								.removeFirstSegments(1);
					} catch (JavaModelException e) {
						e.printStackTrace();
					}
					IFile file = (IFile) resource;
					IPath outputP = file.getFullPath().removeFirstSegments(1);
					String ext = file.getFileExtension();
					if (!pathOutput.equals(new Path("")) //$NON-NLS-1$
							&& ext != null && ext.equals("class") && file.exists()) { //$NON-NLS-1$
						outputP = outputP.removeFirstSegments(pathOutput.segmentCount());
					}
					ext = file.getFileExtension();
					if (ext != null && ext.equals("class") && outputP != null) { //$NON-NLS-1$
						paths.add(outputP.toOSString());
					}
					break;
				}
				}

				return true;
			}

			public ArrayList getPaths() {
				return paths;
			}
		};

		try {
			IResourceDelta delta = getDelta(project);

			// Without a delta, nothing is collected and no job is scheduled.
			if (delta == null) {
				return;
			}

			delta.accept(visitor);
		} catch (CoreException e) {
			// A failure while visiting still schedules the job with whatever paths were gathered
			// before it.
			e.printStackTrace();
		}
		// The job is scheduled only after the visit ends, so it reads a finished list. The rule
		// set in its initializer keeps it from running alongside jobs whose rules conflict with
		// ProgressRunner.rule.
		Job job = new Job("Updating dependencies") { //$NON-NLS-1$
			{
				setRule(ProgressRunner.rule);
			}

			public IStatus run(IProgressMonitor progress) {
				DependencyBuilder.updateTypesOf(DependencyBuilder.this,
						visitor.getPaths());
				return Status.OK_STATUS;

			}
		};
		job.schedule();

	}

	/**
	 * Example: a/B.class gives a.B, and a nested a/B$C.class gives a.B$C.
	 */
	private String toTypeName(String path) {
		if (path.endsWith(".class")) //$NON-NLS-1$
		{
			path = (path.substring(0, path.length() - ".class".length())); //$NON-NLS-1$
		}

		path = path.replace('/', '.');

		path = path.replace('\\', '.');

		return path;
	}

	/**
	 * Each path is looked up as a type in this project, and only existing types reach applyTo with
	 * the plugin's dependencyUpdateMode. Because the catch surrounds the loop, an exception on one
	 * path abandons the remaining paths.
	 */
	private void updateTypes(Collection paths) {
		IType type = null;

		IProject project = getProject();

		try {

			for (Iterator iter = paths.iterator(); iter.hasNext();) {
				String path = (String) iter.next();
				type = ResourceLoader.findType(project, toTypeName(path));
				if ((type != null) && type.exists()) {
					ClassifierHelper.applyTo(project, type, UMLPlugin.dependencyUpdateMode);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleEmptyBuild() {
	}

	/**
	 * The walk starts at the element's parent and pushes package fragments and types, stopping
	 * after the first package fragment root; compilation units are not pushed. Popping the stack
	 * yields the chain outermost first, so a field of a.B in a source file gives root, a, B.
	 */
	public static IJavaElement[] getEnclosingElements(IJavaElement javaElement) {
		IJavaElement parent = javaElement.getParent();
		Stack elementDescendantsStack = new Stack(); // descendant stack
		while (parent != null) {
			if (parent instanceof IPackageFragment) {
				elementDescendantsStack.push(parent);
			} else if (parent instanceof IPackageFragmentRoot) {
				elementDescendantsStack.push(parent);
				break;
			} else if (parent instanceof IType) {
				elementDescendantsStack.push(parent);
			} else if (parent instanceof IClassFile) {
				// For a binary nested type such as a.B$C, the name is cut at the last $ and the
				// outer type a.B is pushed. The walk then continues from that outer type's parent,
				// and lookup failures are ignored.
				IClassFile classFile = (IClassFile) parent;
				try {
					IType t = classFile.getType();
					String elementName = t.getFullyQualifiedName();
					int index = elementName.lastIndexOf('$');
					if (index != -1) {
						elementName = elementName.substring(0, index);
						IType outer = t.getJavaProject().findType(elementName);
						if (outer != null) {
							parent = outer;
							elementDescendantsStack.push(parent);
						}
					}
				} catch (JavaModelException e) {
				}
			}
			parent = parent.getParent();
		}
		ArrayList temp = new ArrayList();
		while (!elementDescendantsStack.empty()) {
			temp.add(elementDescendantsStack.pop());
		}
		IJavaElement[] elements = new IJavaElement[temp.size()];
		temp.toArray(elements);
		return elements;
	}

	/**
	 * The scheduled job uses this static entry to run updateTypes on the builder that created it.
	 */
	public static void updateTypesOf(DependencyBuilder builder,
			Collection paths) {
		builder.updateTypes(paths);
	}
}
