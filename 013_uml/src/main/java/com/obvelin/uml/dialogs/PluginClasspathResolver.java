package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.osgi.service.resolver.BundleSpecification;
import org.eclipse.pde.core.plugin.IPluginLibrary;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.ModelEntry;
import org.eclipse.pde.internal.core.ClasspathUtilCore;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.PluginModelManager;

/**
 * Calculates the classpath visible from within a plugin. This class can be
 * queried from various operating modes:
 * <ul>
 * <li>list of plugin libraries = classpath visible from this plugin </li>
 * <li>list of classpath visible from bundle </li>
 * </ul>
 */
public class PluginClasspathResolver {
	/**
	 * pathToLibrary maps each library path to the bundle key that contributed it. libraryPaths
	 * maps that key to all its paths in registration order.
	 */
	final IJavaProject project;
	final Map pathToLibrary = new HashMap();
	final Map libraryPaths = new HashMap();

	/**
	 * Calculates the classpath visible from one plugin to another.
	 */
	public static List findPathsBetween(IJavaProject from, IJavaProject to) {
		// If either project is not a plugin, the result is a one-element list holding the target
		// project's name. Otherwise it is the paths registered under that name, or an empty list.
		PluginModelManager manager = PDECore.getDefault().getModelManager();
		IPluginModelBase fromModel = manager.findModel(from.getProject());
		ModelEntry toEntry = manager.findEntry(to.getElementName());
		// if it's not a plugin
		if (fromModel == null || toEntry == null) {
			List list = new ArrayList();
			list.add(new Path(to.getElementName()));
			return list;
		}

		PluginClasspathResolver resolver = new PluginClasspathResolver(from);
		// A fresh visited set is used per call. The null key makes each directly required bundle
		// its own key.
		resolver.collectRequiredBundles(manager, fromModel, new HashSet(), null);
		if (resolver.libraryPaths.containsKey(to.getElementName())) {
			return (List) resolver.libraryPaths.get(to.getElementName());
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Collects plugins and libraries for a given project.
	 * 
	 * @return the newly created instance
	 */
	public static PluginClasspathResolver create(IJavaProject project) {
		// Bundles with exactly one path are dropped after collection, so only bundles with several
		// paths stay grouped.
		PluginClasspathResolver helper = new PluginClasspathResolver(project);
		collectPlugins(helper);
		removeSingletons(helper);
		return helper;
	}

	private PluginClasspathResolver(IJavaProject project) {
		this.project = project;
	}

	/**
	 * The keys are copied first because entries are removed from libraryPaths during the loop. A
	 * single-path bundle loses both its path mapping and its key.
	 */
	private static void removeSingletons(PluginClasspathResolver helper) {
		Object[] l = new ArrayList(helper.libraryPaths.keySet()).toArray();
		for (int i = 0; i < l.length; i++) {
			List paths = (List) helper.libraryPaths.get(l[i]);
			if (paths.size() == 1) {
				helper.pathToLibrary.remove(paths.get(0));
				helper.libraryPaths.remove(l[i]);
			}
		}
	}

	private static void collectPlugins(PluginClasspathResolver helper) {
		PluginModelManager manager = PDECore.getDefault().getModelManager();
		IPluginModelBase model = manager.findModel(helper.project.getProject());

		HashSet set = new HashSet();
		// A project without a plugin model leaves both maps empty.
		if (model != null) {
			helper.collectRequiredBundles(manager, model, set, null);
		}
	}

	/**
	 * Collects required plugin bundles from pluginModelBase and calls
	 * collectLibraries for them
	 */
	private void collectRequiredBundles(PluginModelManager manager, IPluginModelBase pluginModelBase, HashSet set, String libraryKey) {
		BundleSpecification[] specs = pluginModelBase.getBundleDescription().getRequiredBundles();
		for (int i = 0; i < specs.length; i++) {
			BundleSpecification spec = specs[i];
			// When a key is given, only re-exported requirements are followed. With a null key
			// every requirement counts.
			if (!spec.isExported() && libraryKey != null) {
				continue;
			}

			String bundleID = spec.getName();
			IPluginModelBase model = manager.findModel(bundleID);
			// Required bundles that the manager has no model for are skipped.
			if (model == null) {
				continue;
			}
			// Visited bundle IDs are recorded, so each bundle's libraries are collected only once
			// per walk.
			if (!set.contains(bundleID)) {
				set.add(bundleID);
				collectLibraries(model, libraryKey == null ? bundleID : libraryKey);
				collectRequiredBundles(manager, model, set, libraryKey == null ? bundleID : libraryKey);
			}
		}
	}

	/**
	 * Collects all libraries from this model and adds an entry to
	 * {@link #pathToLibrary} and {@link #libraryPaths}.
	 * 
	 * @param pluginModel
	 *            the model to check for libraries, input must be a plugin or
	 *            fragment
	 * @param libraryKey
	 *            the key to store the pathToLibrary mapping with
	 */
	private void collectLibraries(IPluginModelBase pluginModel, String libraryKey) {
		/* the plugin is a single jar */
		File f = new File(pluginModel.getInstallLocation());
		// A plugin installed as a single jar registers that jar as its only path.
		if (f.isFile()) {
			registerPath(pluginModel, new Path(pluginModel.getInstallLocation()), libraryKey);
			return;
		}

		IPluginLibrary[] libraries = pluginModel.getPluginBase().getLibraries();

		for (int i = 0; i < libraries.length; i++) {
			// Libraries of type resource are never registered.
			if ("resource".equals(libraries[i].getType())) //$NON-NLS-1$
			{
				continue;
			}
			// The library's own model may be a fragment, so later lookups use it rather than the
			// host.
			pluginModel = (IPluginModelBase) libraries[i].getModel();

			String path = libraries[i].getName();
			String expanded = ClasspathUtilCore.expandLibraryName(path);
			IPath libraryPath = findLibraryPath(pluginModel, expanded);
			// A name with variables that is not found in a host plugin is looked up in the host's
			// fragments.
			if (libraryPath == null && !pluginModel.isFragmentModel() && ClasspathUtilCore.containsVariables(path)) {
				pluginModel = findFragmentModel(pluginModel, expanded);
				if (pluginModel != null) {
					libraryPath = findLibraryPath(pluginModel, expanded);
				}
			}
			// Missing libraries and directories are never registered.
			if (libraryPath != null && !isDirectory(pluginModel, libraryPath)) {
				registerPath(pluginModel, libraryPath, libraryKey);
			}

		}

	}

	public static boolean isDirectory(IPluginModelBase pluginModel, IPath path) {
		// A workspace plugin's library path is workspace-relative (see findLibraryPath).
		if (pluginModel.getUnderlyingResource() != null) {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			return resource != null && resource.getType() != IResource.FILE;
		}
		return path.toFile().isDirectory();
	}

	private void registerPath(IPluginModelBase model, IPath path, String libraryKey) {
		pathToLibrary.put(path, libraryKey);

		// The list for a key is created on first use. Paths keep the order in which they were
		// registered.
		List paths = (List) libraryPaths.get(libraryKey);
		if (paths == null) {
			libraryPaths.put(libraryKey, paths = new ArrayList());
		}
		paths.add(path);
	}

	/**
	 * Returns the file system or workspace location of the jar that contains
	 * <code>libraryName</code>. Returns <code>null</code> if the library does
	 * not exist.
	 */
	protected static IPath findLibraryPath(IPluginModelBase pluginModel, String libraryName) {
		// Workspace plugins resolve the name inside their project and give a workspace path.
		// Installed plugins resolve against the install location and give an absolute file path.
		IResource resource = pluginModel.getUnderlyingResource();
		if (resource != null) {
			resource = resource.getProject().findMember(libraryName);
			return (resource != null) ? resource.getFullPath() : null;
		}
		File file = new File(pluginModel.getInstallLocation(), libraryName);
		return (file.exists()) ? new Path(file.getAbsolutePath()) : null;
	}

	/**
	 * Returns model of the fragment to which libraryName belongs. Returns
	 * <code>null</code> if the library does not exist.
	 */
	protected static IPluginModelBase findFragmentModel(IPluginModelBase pluginModel, String libraryName) {
		BundleDescription desc = pluginModel.getBundleDescription();
		// The first fragment whose location holds the library wins.
		if (desc != null) {
			BundleDescription[] fragments = desc.getFragments();
			for (int i = 0; i < fragments.length; i++) {
				File file = new File(fragments[i].getLocation(), libraryName);
				if (file.exists()) {
					return PDECore.getDefault().getModelManager().findModel(fragments[i]);
				}
			}
		}
		return null;
	}

	public ILabelProvider getLabelProvider() {
		return new ClasspathLabelProvider(this);
	}

	public ViewerSorter getSorter() {
		return new ClasspathSorter(this);
	}

	public TreeContentProvider getContentProvider() {
		return new ClasspathContentProvider(this);
	}

	static final Object[] EMPTY_ELEMENTS = new Object[] {};
}
