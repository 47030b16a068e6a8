package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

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

/**
 * An incremental builder which examines .class files which have changed since
 * the last build and updates the model based on the new information from the
 * files.
 */
public class DependencyBuilder extends IncrementalProjectBuilder {

	/**
	 * Static, so the message is looked up once per class load and shared by every builder
	 * instance.
	 */
	public static boolean initialized = false;

	/*
	 * @see org.eclipse.core.internal.events.InternalBuilder#build(int, java.util.Map, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {
		//Look up the builder message once
		if (!initialized) {
			// Only the lookup matters; the result is discarded.
			Messages.getMessage(634);
			initialized = true;
		}
		IProject project = getProject();

		// Only existing model projects with the Java nature that pass both license checks go on.
		// Returning null asks for no other project deltas.
		if (project.exists()
				&& UMLProjectHelper.hasAdditionalNature(project, null)
				&& project.hasNature("org.eclipse.jdt.core.javanature")) {
			//Its a UML enabled Java based project
			if (!HiddenLicenseManager.checkProjectLicense(DiagramKind.instance,
					project, false)
					|| !HiddenLicenseManager.getLicenseController(DiagramKind.instance).check())
				return null;//bail if the license is no good

		}
		else
			return null;//bail if the project is not a UML project

		//
		// Changed class files are collected and handed to a job
		// which updates the model.
		//
		if (kind == AUTO_BUILD)

			collectChangedClasses(project);

		// A full build collects nothing and clean does no work; other build kinds are not handled.
		if (kind == FULL_BUILD)
			clean();

		if (kind == INCREMENTAL_BUILD)

			collectChangedClasses(project);
		return null;
	}

	/*
	 * Collect up .class files which have been added or changed and send them
	 * to the updater.
	 */
	private void collectChangedClasses(IProject project) {

		/*
		 * Visitor for creating change list.
		 */
		final ArrayList changes = new ArrayList();
		// Records project-relative paths of added or changed .class files; removed files are
		// ignored.
		IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
			public boolean visit(IResourceDelta delta) {

				IResource resource = delta.getResource();
				switch (delta.getKind()) {
				case IResourceDelta.ADDED: {
					if (resource.getType() == IResource.FILE) {

						IJavaProject jp = JavaCore.create(getProject());
						IPath op = new Path(""); //$NON-NLS-1$
						try {
							// The output location starts with the project name; dropping it
							// leaves, e.g., "bin".
							op = jp.getOutputLocation().removeFirstSegments(1);
						}
						catch (JavaModelException e) {
							e.printStackTrace();
						}
						IFile file = (IFile) resource;
						// For example /proj/bin/com/x/A.class becomes bin/com/x/A.class here and
						// com/x/A.class once the output location's segments are removed below.
						IPath path = file.getFullPath().removeFirstSegments(1);
						String fileExt2 = file.getFileExtension();
						// An empty op, from a failed lookup or an output location at the project
						// root, leaves the path unchanged.
						if (!op.equals(new Path(""))) { //$NON-NLS-1$
							if (fileExt2 != null && fileExt2.equals("class")
									&& file.exists()) {
								path = path.removeFirstSegments(op.segmentCount());

							}
						}

						String fileExt = file.getFileExtension();
						// Files without an extension leave the switch; the visitor still returns
						// true.
						if (fileExt == null)
							break;

						//
						// Changed classes get added to the change list
						//
						if (fileExt.equals("class") && path != null)
							changes.add(path.toOSString());
					}
				}
					break;
				case IResourceDelta.CHANGED: {
					if (resource.getType() == IResource.FILE) {

						IJavaProject jp = JavaCore.create(getProject());
						IPath op = new Path(""); //$NON-NLS-1$
						try {
							op = jp.getOutputLocation().removeFirstSegments(1);
						}
						catch (JavaModelException e) {
							e.printStackTrace();
						}
						IFile file = (IFile) resource;
						IPath path = file.getFullPath().removeFirstSegments(1);
						String fileExt2 = file.getFileExtension();
						if (!op.equals(new Path(""))) { //$NON-NLS-1$
							if (fileExt2 != null && fileExt2.equals("class")
									&& file.exists()) {
								path = path.removeFirstSegments(op.segmentCount());

							}
						}

						String fileExt = file.getFileExtension();
						if (fileExt == null)
							break;

						//
						// Changed classes get added to the change list
						//
						if (fileExt.equals("class") && path != null)
							changes.add(path.toOSString());
					}
				}
					break;
				}
				// true so the children of every delta are visited.
				return true;
			}

		};

		try {
			IResourceDelta delta = getDelta(project);
			// A null delta means no earlier build state, so nothing is collected and no job is
			// scheduled.
			if (delta == null)
				return;
			delta.accept(visitor);
		}
		catch (CoreException e) {
			e.printStackTrace();
		}

		// The job is scheduled even when no changes were found. Its rule keeps it from running at
		// the same time as jobs with conflicting rules.
		Job job = new Job("Updating dependencies") { //$NON-NLS-1$
			{
				setRule(EclipseUtils.EXCLUSIVE_RULE);
			}

			public IStatus run(IProgressMonitor monitor) {
				dispatchDependencies(DependencyBuilder.this, changes);

				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}

	/*
	 * Convert the file path to a type name.
	 */
	private String toTypeName(String classPath) {
		//Strip off extension
		if (classPath.endsWith(".class"))//$NON-NLS-1$ 
			classPath = classPath.substring(0, classPath.length() - 6);
		//Convert slashes to dots.
		return classPath.replace('/', '.').replace('\\', '.');
	}

	/*
	 * Send updates to the UML model for types passed in the collection.
	 */
	private void updateDependencies(Collection changes) {
		IProject project = getProject();
		for (Iterator i = changes.iterator(); i.hasNext();) {
			try {
				//Process each changed file one at a time. Assume class.
				String cls = (String) i.next();
				// For example "com\x\A.class" becomes "com.x.A"; a nested "A$B.class" becomes
				// "com.x.A$B".
				IType type = UMLJavaBridge.findTypeByName(project,
						toTypeName(cls));
				// Types that cannot be found, or no longer exist, are skipped.
				if (type != null && type.exists()) {
					ProjectModelFacade.loadModel(project).updateType(type,
							UMLPlugin.DEFAULT_MONITOR);
				}
			}
			catch (Exception e) {
				// An exception skips only the change being processed.
				e.printStackTrace();
			}
		}
	}

	/*
	 * Full builds need no extra work.
	 */
	private void clean() {
	}

	/*
	 * Return a java element chain for the supplied element, in parent order.
	 * This method de-references class files of nested types to their outer
	 * types, and returns all types in the ancestor chain.
	 */
	public static IJavaElement[] getParentChain(IJavaElement element) {
		// Ancestors are pushed from the nearest parent upward and popped to give root-first order.
		Stack path = new Stack();
		IJavaElement elem = element.getParent();
		IJavaElement p = null;
		// The walk ends at a package fragment root or when no parent is left.
		while ((p = elem) != null) {

			//
			// Package
			//
			if (p instanceof IPackageFragment)
				path.push(p);
			else

			//
			// Source root container
			//
			if (p instanceof IPackageFragmentRoot) {
				path.push(p);
				break;
			}
			else

			//
			// Normal parent type
			//
			if (p instanceof IType)
				path.push(p);
			else
			//
			// Class file of a nested type.
			//
			if (p instanceof IClassFile) {
				// For a nested class file such as A$B, the outer type A is pushed and the walk
				// continues from A. Without a '$', or when A is not found, the walk goes on to the
				// class file's parent.
				IClassFile cf = (IClassFile) p;
				try {
					IType type = cf.getType();
					String fqname = type.getFullyQualifiedName();
					int dx = fqname.lastIndexOf('$');
					if (dx != -1) {
						String parentName = fqname.substring(0, dx);
						IJavaProject jp = type.getJavaProject();
						IType outer = jp.findType(parentName);
						//
						// Resolve the true parent
						//
						if (outer != null) {
							p = outer;
							path.push(p);
						}
					}
				}
				catch (JavaModelException e) {
					/*nop*/
				}

			}

			//
			// Move to next parent.
			//
			elem = p.getParent();
		}
		//Prepare result - traverse Stack in reverse order from
		//elements added starting from file up to source root
		//container, which is top of stack.
		ArrayList ancestors = new ArrayList();

		// For example root, package, outer type.
		while (!path.empty())
			ancestors.add(path.pop());

		IJavaElement[] chain = new IJavaElement[ancestors.size()];
		ancestors.toArray(chain);
		return chain;
	}

	/*
	 * Hand the changed class paths to the builder's model update.
	 */
	public static void dispatchDependencies(DependencyBuilder builder,
			Collection changes) {

		builder.updateDependencies(changes);

	}
}
