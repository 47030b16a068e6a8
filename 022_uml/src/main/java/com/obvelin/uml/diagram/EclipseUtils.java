/*
 * Static helpers over the Eclipse workbench, runtime and workspace. They collect open editor or
 * view parts of a given type from the active window, run an operation under the progress service,
 * and map bundle "symbolicName_version" keys to symbolic names. They also locate the directory
 * that holds the runtime bundle, list open projects by nature, and turn the current selection into
 * Java elements or resources. No method keeps state between calls; each one queries the platform
 * singletons again. The selection helper sends each selected object to one of three private add
 * methods, chosen by the object's kind.
 */
package com.obvelin.uml.diagram;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IBundleGroup;
import org.eclipse.core.runtime.IBundleGroupProvider;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;
import org.osgi.framework.Bundle;

public class EclipseUtils {

	/**
	 * URL scheme prefixes for workspace resources and for installed plug-ins in Eclipse platform
	 * URLs.
	 */
	public static final String PLATFORM_RESOURCE_PREFIX = "platform:/resource";
	public static final String PLATFORM_PLUGIN_PREFIX = "platform:/plugin";

	/**
	 * Walks every page of the active window and keeps the editor parts that are instances of type.
	 * getPart(false) does not restore editors that were never opened in this session; they yield
	 * null, isInstance rejects null, so those editors are left out. With no active window or no
	 * pages the result is the immutable Collections.EMPTY_LIST, so callers must not add to it.
	 */
	public static Collection getEditorParts(Class type) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return Collections.EMPTY_LIST;
		}
		IWorkbenchPage[] pages = window.getPages();
		if (pages == null || pages.length == 0) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new java.util.ArrayList();
		for (int i = 0; i < pages.length; i++) {
			IEditorReference[] refs = pages[i].getEditorReferences();
			for (int j = 0; j < refs.length; j++) {
				IWorkbenchPart part = refs[j].getPart(false);
				if (type.isInstance(part)) {
					result.add(part);
				}
			}
		}
		return result;
	}

	/**
	 * Same walk as getEditorParts, but over view references. The same rules apply: views that are
	 * not yet restored are skipped, and the immutable empty list is returned when there is no
	 * active window or page.
	 */
	public static Collection getViewParts(Class type) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return Collections.EMPTY_LIST;
		}
		IWorkbenchPage[] pages = window.getPages();
		if (pages == null || pages.length == 0) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new java.util.ArrayList();
		for (int i = 0; i < pages.length; i++) {
			IViewReference[] refs = pages[i].getViewReferences();
			for (int j = 0; j < refs.length; j++) {
				IWorkbenchPart part = refs[j].getPart(false);
				if (type.isInstance(part)) {
					result.add(part);
				}
			}
		}
		return result;
	}

	/**
	 * Runs op on the UI thread through the progress service, with the service itself as the
	 * runnable context and no scheduling rule. A failure inside op is logged, and a cancellation
	 * is swallowed, so the caller cannot tell success from failure.
	 */
	public static void runWithProgress(IRunnableWithProgress op) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IProgressService service = workbench.getProgressService();
		try {
			service.runInUI(service, op, null);
		} catch (InvocationTargetException e) {
			ExceptionLogger.logException(e);
		} catch (InterruptedException e) {
			// cancelled; just return
		}
	}

	/**
	 * Linear search over every bundle of every bundle group for one whose symbolic name, an
	 * underscore and its Bundle-Version header equal the argument. For example "org.foo_1.2.0"
	 * returns "org.foo". Returns null when nothing matches. A bundle with no version header forms
	 * the key "name_null".
	 */
	public static String findBundleSymbolicName(String nameWithVersion) {
		IBundleGroupProvider[] bundleGroupProviders = Platform
				.getBundleGroupProviders();
		for (int i = 0; i < bundleGroupProviders.length; i++) {
			IBundleGroup[] bundleGroups = bundleGroupProviders[i]
					.getBundleGroups();
			for (int j = 0; j < bundleGroups.length; j++) {
				Bundle[] bundleArray = bundleGroups[j].getBundles();
				for (int k = 0; k < bundleArray.length; k++) {
					Bundle bundle = bundleArray[k];
					String version = (String) bundle.getHeaders().get(
							org.osgi.framework.Constants.BUNDLE_VERSION);
					String symbolicName = bundle.getSymbolicName();
					if ((symbolicName + "_" + version).equals(nameWithVersion)) { //$NON-NLS-1$
						return symbolicName;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Builds the same "symbolicName_version" keys as findBundleSymbolicName in one pass, for
	 * repeated lookups. Two bundles with the same key also share a symbolic name, so a later put
	 * overwrites with an equal value.
	 */
	public static Map getBundleKeyMap() {
		Map bundleMap = new HashMap();
		IBundleGroupProvider[] bundleGroupProviders = Platform
				.getBundleGroupProviders();
		for (int i = 0; i < bundleGroupProviders.length; i++) {
			IBundleGroup[] bundleGroups = bundleGroupProviders[i]
					.getBundleGroups();
			for (int j = 0; j < bundleGroups.length; j++) {
				Bundle[] bundleArray = bundleGroups[j].getBundles();
				for (int k = 0; k < bundleArray.length; k++) {
					Bundle bundle = bundleArray[k];
					String version = (String) bundle.getHeaders().get(
							org.osgi.framework.Constants.BUNDLE_VERSION);
					String symbolicName = bundle.getSymbolicName();
					bundleMap.put(symbolicName + "_" + version, symbolicName); //$NON-NLS-1$
				}
			}
		}
		return bundleMap;
	}

	public static IPath getPluginDirectory() {
		return getRuntimeLocation();
	}

	/**
	 * Resolves the root URL of the runtime bundle to a local URL and takes its path. It then drops
	 * the last segment to get the directory that contains the bundle.
	 */
	public static IPath getRuntimeLocation() {
		Bundle bundle = Platform.getBundle("org.eclipse.core.runtime");
		URL url = bundle.getEntry("/"); //$NON-NLS-1$

		try {
			url = Platform.resolve(url);
			String path = url.getPath();
			IPath runtimeLocation = new Path(path);
			// On Windows the URL path starts with a slash before the drive, so Path reads the
			// device as "/C:". For "/C:/eclipse/plugins/runtime/" the device becomes "C:", and
			// removing the last segment gives "C:/eclipse/plugins".
			String device = runtimeLocation.getDevice();
			// Strip a leading slash from the device, e.g. "/C:"
			if (device != null && device.length() > 1
					&& device.charAt(0) == '/') {
				runtimeLocation = runtimeLocation.setDevice(device.substring(1));
			}
			return runtimeLocation.removeLastSegments(1);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a resolve failure, which has already been printed; callers get an
		// empty path instead of null.
		return new Path("");
	}

	/**
	 * Returns the named workspace project only if it exists and has the Java nature. Otherwise it
	 * returns null, and also when the nature cannot be read.
	 */
	public static IProject getJavaProject(String javaProjectName) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				javaProjectName);
		try {
			if (!(project.exists() && project
					.hasNature("org.eclipse.jdt.core.javanature"))) {
				return null;
			}
			return project;
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Collection getRootJavaProjects() {
		return getRootProjects("org.eclipse.jdt.core.javanature"); //$NON-NLS-1$
	}

	/**
	 * Works in two passes. First it gathers every project referenced by an open project that has
	 * the given nature. Then it keeps the open Java-nature projects that are not in that set.
	 * Example: A references B and both are Java projects, so only A is returned; if A and B
	 * reference each other, neither is. A project whose query throws is printed and skipped.
	 */
	public static Collection getRootProjects(String nature) {
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		// get all the referenced projects to remove them from the returned
		// list: getProjects[n].getReferencedProjects()
		Set referencedProjects = new HashSet();
		IProject[] projects = root.getProjects();
		for (int i = 0; i < projects.length; i++) {
			try {
				// isOpen is tested first because hasNature throws on a closed project.
				if (projects[i].isOpen()
						&& projects[i].hasNature(nature)) {

					IProject[] refs = projects[i].getReferencedProjects();
					for (int j = 0; j < refs.length; j++) {
						referencedProjects.add(refs[j]);
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		Collection rootProjects = new ArrayList();
		for (int i = 0; i < projects.length; i++) {
			try {
				if (projects[i].isOpen()
						&& projects[i].hasNature("org.eclipse.jdt.core.javanature") //$NON-NLS-1$
						&& !referencedProjects.contains(projects[i])) {
					rootProjects.add(projects[i]);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return rootProjects;
	}

	public static Collection getJavaProjects() {
		return getProjectsWithNature("org.eclipse.jdt.core.javanature"); //$NON-NLS-1$
	}

	/**
	 * Returns every open workspace project that has the given nature, in workspace order. A
	 * project whose nature query throws is printed and skipped.
	 */
	public static Collection getProjectsWithNature(String nature) {
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		Collection rootProjects = new ArrayList();
		Set referencedProjects = new HashSet();

		IProject[] projects = root.getProjects();
		for (int i = 0; i < projects.length; i++) {
			try {
				if (projects[i].isOpen()
						&& projects[i].hasNature(nature)) {
					rootProjects.add(projects[i]);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return rootProjects;
	}

	/**
	 * Collects the Java elements and resources of the current workbench
	 * selection.
	 * 
	 * @return the collected elements, or an empty structured selection if
	 *         the current selection is not structured
	 */
	public static IStructuredSelection getSelectedJavaElements() {
		ISelection selection = JavaPlugin.getActiveWorkbenchWindow()
				.getSelectionService().getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			List elements = new ArrayList(structuredSelection.size());
			for (Iterator it = structuredSelection.iterator(); it.hasNext();) {
				Object next = it.next();
				// IProject is tested before IResource because a project is also a resource;
				// otherwise projects would go through addResource and never become Java projects.
				// Objects of any other type are dropped.
				if (next instanceof IProject) {
					addProject(elements, (IProject) next);
				} else if (next instanceof IResource) {
					addResource(elements, (IResource) next);
				} else if (next instanceof IJavaElement) {
					addJavaElement(elements, (IJavaElement) next);
				}
			}
			return new StructuredSelection(elements);
		} else {
			return StructuredSelection.EMPTY;
		}
	}

	/**
	 * Replaces the resource with its Java element only when that element exists and is a
	 * compilation unit. Folders, other files and anything JavaCore cannot adapt stay as plain
	 * resources.
	 */
	private static void addResource(List elements, IResource resource) {
		IJavaElement jElement = JavaCore.create(resource);
		if (jElement == null || !jElement.exists()) {
			elements.add(resource);
		} else {
			if (jElement.getElementType() == IJavaElement.COMPILATION_UNIT) {
				elements.add(jElement);
			} else {
				elements.add(resource);
			}
		}
	}

	/**
	 * Adds only Java-nature projects, as their Java project. Other projects, and projects whose
	 * nature cannot be read, such as closed ones, are dropped silently.
	 */
	private static void addProject(List elements, IProject project) {
		try {
			if (project.hasNature("org.eclipse.jdt.core.javanature")) { //$NON-NLS-1$
				elements.add(JavaCore.create(project));
			}
		} catch (CoreException e) {
		}
	}

	/**
	 * Keeps compilation units, class files and Java projects as they are. Package fragments and
	 * roots are kept only when they are not inside an archive.
	 */
	private static void addJavaElement(List elements, IJavaElement jElem) {
		if (jElem.getElementType() == IJavaElement.COMPILATION_UNIT) {
			elements.add(jElem);
		} else if (jElem.getElementType() == IJavaElement.CLASS_FILE) {
			elements.add(jElem);
		} else if (jElem.getElementType() == IJavaElement.JAVA_PROJECT) {
			elements.add(jElem);
		} else if (jElem.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			if (!JavaModelUtil.getPackageFragmentRoot(jElem).isArchive()) {
				elements.add(jElem);
			}
		} else if (jElem.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			if (!((IPackageFragmentRoot) jElem).isArchive()) {
				elements.add(jElem);
			}
		} else {
			// A member element such as a type or method is widened to its container: the primary
			// type of its compilation unit, mapped from any working copy to the original, or the
			// class file when it is not in an archive.
			IOpenable openable = jElem.getOpenable();
			if (openable instanceof ICompilationUnit) {
				IType type = ((ICompilationUnit) openable).findPrimaryType();
				elements.add(JavaModelUtil.toOriginal(type));
			} else if (openable instanceof IClassFile) {
				if (!JavaModelUtil.getPackageFragmentRoot(jElem).isArchive()) {
					elements.add(openable);
				}
			}
		}
	}

	/**
	 * A null resource counts as read-only, while a resource with no attributes, such as one that
	 * does not exist, counts as writable.
	 */
	public static boolean isReadOnly(IResource res) {
		if (res == null) {
			return true;
		}
		ResourceAttributes attribs = res.getResourceAttributes();
		if (attribs != null && attribs.isReadOnly()) {
			return true;
		}
		return false;
	}

	/**
	 * Scheduling rule that conflicts only with itself, so jobs holding it run one at a time with
	 * each other but not with jobs holding other rules. contains also accepts the workspace root,
	 * so a job holding this rule may begin a nested workspace-root rule.
	 */
	public static final ISchedulingRule EXCLUSIVE_RULE = new ISchedulingRule() {
		public boolean contains(ISchedulingRule rule) {
			if (equals(rule) || rule instanceof IWorkspaceRoot) {
				return true;
			} else {
				return false;
			}
		}

		public boolean isConflicting(ISchedulingRule rule) {
			return equals(rule);
		}
	};

}
