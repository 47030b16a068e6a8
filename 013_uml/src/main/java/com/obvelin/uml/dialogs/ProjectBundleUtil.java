package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IBundleGroup;
import org.eclipse.core.runtime.IBundleGroupProvider;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundleFragmentModel;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModelBase;
import org.osgi.framework.Bundle;

/**
 * Static helpers that look up plug-in dependencies and project references for workspace projects.
 */
public class ProjectBundleUtil {

	/**
	 * Returns a collection of the bundle descriptions of bundles that are imported by the given project.
	 */
	@SuppressWarnings("restriction")
	public static Collection getImportedBundles(IProject project) {
		// A project without a manifest gives an empty collection. Imports whose bundle is not
		// installed are skipped. All elements are BundleDescription.
		Collection<BundleDescription> descriptions = new ArrayList<BundleDescription>();

		// Without a manifest there is nothing to read.
		IFile manifest = project.getFile("META-INF/MANIFEST.MF"); //$NON-NLS-1$
		if (manifest == null || !manifest.exists())
			return descriptions;

		// Use the fragment model when a fragment.xml exists, the plug-in model otherwise.
		WorkspaceBundlePluginModelBase model = null;
		IFile fragment = project.getFile("fragment.xml"); //$NON-NLS-1$
		IFile plugin = project.getFile("plugin.xml"); //$NON-NLS-1$
		if (fragment != null && fragment.exists())
			model = new WorkspaceBundleFragmentModel(manifest, fragment);
		else
			model = new WorkspaceBundlePluginModel(manifest, plugin);

		IPluginBase base = model.getPluginBase();
		base.getLibraries();
		IPluginImport[] pluginImports = base.getImports();
		for (IPluginImport imported : pluginImports) {
			Bundle importedBundle = Platform.getBundle(imported.getId());
			if (importedBundle == null)
				continue;
			BundleDescription bundleDescription = Platform.getPlatformAdmin().getState().getBundle(importedBundle.getBundleId());
			descriptions.add(bundleDescription);

		}
		return descriptions;
	}

	/**
	 * Matches the project location against each bundle's resolved root entry. It returns null when
	 * nothing matches, or after printing an IOException.
	 */
	protected static Bundle findBundleForProject(IProject project) {
		try {
			URL projectLocationURL = project.getLocationURI().toURL();
			IBundleGroupProvider[] providers = Platform.getBundleGroupProviders();
			for (IBundleGroupProvider provider : providers) {
				IBundleGroup[] groups = provider.getBundleGroups();
				for (IBundleGroup group : groups) {
					Bundle[] bundles = group.getBundles();
					for (Bundle bundle : bundles) {
						URL bundleEntry = bundle.getEntry("/");
						URL resolvedEntry = FileLocator.resolve(bundleEntry);
						if (projectLocationURL.equals(resolvedEntry)) {
							return bundle;
						}
					}
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true if the given project references the workspace project with the given name or, when no such
	 * project exists, if one of its imported bundles or the bundles they require has that symbolic name.
	 * 
	 * @param project
	 *            The base project
	 */
	public static boolean dependsOnProjectOrBundle(IProject project, String nameOfProjectOrBundle) {
		// First check for a project with the name.
		IProject existing = UMLPlugin.getWorkspace().getRoot().getProject(nameOfProjectOrBundle);

		// A workspace project with this name takes precedence: once one exists, imported bundles
		// are never checked.
		if (existing != null && existing.exists()) {
			return referencesProject(project, existing);
		}

		// It could be an imported bundle
		Collection bundles = getImportedBundles(project);
		for (Iterator i = bundles.iterator(); i.hasNext();) {
			BundleDescription bundle = (BundleDescription) i.next();
			if (hasDependentNamed(bundle, nameOfProjectOrBundle)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true if the given bundle description itself, or a bundle it requires directly or indirectly, has the given name.
	 */
	public static boolean hasDependentNamed(BundleDescription description, String name) {
		if (description.getSymbolicName().equals(name))
			return true;

		BundleDescription[] dependents = description.getResolvedRequires();
		for (BundleDescription bundleDescription : dependents) {
			if (hasDependentNamed(bundleDescription, name))
				return true;
		}
		return false;
	}

	/**
	 * Returns true if the first project directly or indirectly references the second project.
	 */
	public static boolean referencesProject(IProject project1, IProject project2) {
		return referencesProject(project1, project2, new HashSet<IProject>());
	}

	private static boolean referencesProject(IProject project1, IProject project2, Set<IProject> visited) {
		// Projects are compared by identity. A CoreException while reading a project's references
		// gives false for that branch.
		if (project1 == project2)
			return true;
		if (!visited.add(project1))
			return false;

		try {
			IProject[] refs = project1.getReferencedProjects();
			for (int i = 0; i < refs.length; i++) {
				if (referencesProject(refs[i], project2, visited)) {
					return true;
				}
			}
		} catch (CoreException e) {
		}
		return false;
	}

	/**
	 * Returns true if the given path is in the project's output path.
	 */
	public static boolean isOutputPath(IProject project, IPath path) {
		// Compares the path against the output location segment by segment. A CoreException gives
		// false.
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null) {
			IPath output = null;
			try {
				output = javaProject.getOutputLocation();
				return output.isPrefixOf(path);
			} catch (CoreException e) {
			}

		}
		return false;
	}
}
