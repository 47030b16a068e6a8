/*
 * Static, stateless helpers that answer dependency questions about workspace projects.
 * getPluginDependencies reads a project's manifest, together with fragment.xml or plugin.xml, and
 * resolves each import to a bundle description in the running platform. dependsOnProjectNamed
 * checks either workspace project references or those descriptions, walking required bundles
 * through dependsOnBundle. findBundleForProject matches a project location against installed
 * bundle roots, and isOutputPath tests a path against the Java output folder.
 */
package com.obvelin.uml.diagram;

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

public class PluginProjectUtil {
	
	/**
	 * Returns an empty collection when the project has no META-INF/MANIFEST.MF. Each element added
	 * is an OSGi BundleDescription from the platform state, which is the type
	 * dependsOnProjectNamed casts to.
	 */
	public static Collection getPluginDependencies(IProject project) {
		final Collection result = new ArrayList();
		IFile target = project.getFile("META-INF/MANIFEST.MF");
		if (target == null || !target.exists()) {
			return result;
		}
		// Metadata extracted from the plug-in definition.
		WorkspaceBundlePluginModelBase plugin;
		// If fragment.xml exists, the project is read as a fragment model. Otherwise it is read as
		// a plug-in model paired with plugin.xml, whether or not plugin.xml exists.
		target = project.getFile("fragment.xml");
		if (target != null && target.exists()) {
			plugin = new WorkspaceBundleFragmentModel(
					project.getFile("META-INF/MANIFEST.MF"),
					project.getFile("fragment.xml"));
		} else {
			plugin = new WorkspaceBundlePluginModel(project
					.getFile("META-INF/MANIFEST.MF"), project
					.getFile("plugin.xml"));
		}
		IPluginBase pluginBase = plugin.getPluginBase();
		pluginBase.getLibraries();
		IPluginImport[] imports = pluginBase.getImports();
		for (IPluginImport element : imports) {
			String id = element.getId();
			// Imports whose id is not installed in the running platform are skipped silently, so
			// the result can be shorter than the import list.
			Bundle b = Platform.getBundle(id);
			if (b != null) {
				// The running bundle's numeric id is used to fetch its resolver description, which
				// carries the resolved requirements that dependsOnBundle walks.
				result.add(Platform.getPlatformAdmin().getState().getBundle(
						b.getBundleId()));
			}
		}
		return result;
	}

	public static Bundle findBundleForProject(IProject project) {
		try {
			// The project's location URL is compared with the resolved root entry of every bundle
			// in every bundle group, and the first equal one is returned.
			URL projectURL = project.getLocationURI().toURL();
			IBundleGroupProvider[] ps = Platform.getBundleGroupProviders();
			for (IBundleGroupProvider provider : ps) {
				for (IBundleGroup group : provider.getBundleGroups()) {
					for (Bundle bundle : group.getBundles()) {
						URL bundleURL = FileLocator.resolve(bundle
								.getEntry("/"));
						if (projectURL.equals(bundleURL)) {
							return bundle;
						}
					}
				}
			}
		} catch (IOException e) {
			// An IOException from URL conversion or resolving ends the whole search, and the
			// method returns null just as it does when nothing matches.
			e.printStackTrace();
		}
		return null;
	}

	public static boolean dependsOnProjectNamed(IProject project,
			String packageName) {
		// Try to resolve the package name as a project name.
		IProject named = UMLPlugin.getWorkspace().getRoot().getProject(packageName);
		// When a workspace project carries the given name, only project references decide the
		// answer and plug-in imports are not consulted.
		if (named != null && named.exists()) {
			return referencesProject(project, named);
		}
		// Otherwise the answer is true if any imported bundle, or anything it requires
		// transitively, has that symbolic name.
		for (Iterator iterator = getPluginDependencies(project).iterator(); iterator
				.hasNext();) {
			BundleDescription element = (BundleDescription) iterator.next();
			if (dependsOnBundle(element, packageName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean dependsOnBundle(BundleDescription bd,
			String packageName) {
		// Matches the bundle itself or, recursively, any bundle returned by getResolvedRequires.
		if (bd.getSymbolicName().equals(packageName)) {
			return true;
		}
		BundleDescription[] ds = bd.getResolvedRequires();
		for (BundleDescription element : ds) {
			if (dependsOnBundle(element, packageName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean referencesProject(IProject start, IProject target) {
		return referencesProject(start, target, new HashSet<IProject>());
	}

	/**
	 * Projects are compared by identity. The visited set stops cycles among project references: a
	 * project already seen yields false instead of recursing forever.
	 */
	private static boolean referencesProject(IProject start, IProject target, Set<IProject> visited) {
		if (start == target) {
			return true;
		}
		if (!visited.add(start)) {
			return false;
		}
		try {
			// A project whose references cannot be read throws a CoreException, which the empty
			// catch turns into "references nothing".
			IProject[] ps = start.getReferencedProjects();
			for (int i = 0; i < ps.length; i++) {
				IProject sub = ps[i];
				if (referencesProject(sub, target, visited)) {
					return true;
				}
			}
		} catch (CoreException e) {
		}
		return false;
	}

	/* Returns whether the path starts with the project's Java output location. */
	public static boolean isOutputPath(IProject project, IPath output) {
		// A CoreException while reading the output location, or a null Java project, yields false.
		IJavaProject jp = null;
		jp = JavaCore.create(project);
		if (jp != null) {
			try {
				// Compared segment by segment. Example: "/proj/bin/a/B.class" matches the output
				// location "/proj/bin", "/proj/binary" does not.
				return jp.getOutputLocation().isPrefixOf(output);
			} catch (CoreException e) {
				return false;
			}
		}
		return false;
	}

}
