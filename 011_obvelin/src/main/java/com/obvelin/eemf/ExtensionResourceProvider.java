/*
 * Reads the extension registry on every call and keeps only extensions whose contributing
 * namespace the project depends on. For each one, the registered namespace URI is mapped to the
 * URI of the resource holding that package.
 */
package com.obvelin.eemf;

import com.obvelin.uml.dialogs.ProjectBundleUtil;
import com.obvelin.uml.explorer.ProjectResourceProvider;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Collects resource URIs of packages registered through EMF's generated_package extension point,
 * limited to contributors the project depends on.
 */
public class ExtensionResourceProvider implements ProjectResourceProvider {

	public Collection getResources(IProject project) {
		Collection packageUris = new ArrayList();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The extension point is identified by the Ecore plugin's bundle symbolic name together
		// with "generated_package".
		IExtensionPoint point = registry.getExtensionPoint(EcorePlugin.getPlugin().getBundle().getSymbolicName(), "generated_package"); //$NON-NLS-1$
		IExtension[] extensions = point.getExtensions();
		for (IExtension extension : extensions) {
			String namespaceIdentifier = extension.getNamespaceIdentifier();
			// Extensions with no namespace are skipped, and ProjectBundleUtil decides whether the
			// project depends on the contributor.
			if (namespaceIdentifier != null && ProjectBundleUtil.dependsOnProjectOrBundle(project, namespaceIdentifier)) {
				IConfigurationElement[] configurationElements = extension.getConfigurationElements();
				for (IConfigurationElement element : configurationElements) {
					try {
						String uri = element.getAttribute("uri"); //$NON-NLS-1$
						// A URI with no registered package gives null and adds nothing.
						EPackage current = EPackage.Registry.INSTANCE.getEPackage(uri);
						if (current != null) {
							// The resource URI is collected rather than the namespace URI. The
							// collection is a list, so two elements resolving to the same resource
							// both add an entry.
							packageUris.add(current.eResource().getURI());
						}
					} catch (Exception e) {
						// A failure on one configuration element is printed and skipped, and the
						// remaining elements and extensions are still processed.
						e.printStackTrace();
					}
				}
			}
		}
		return packageUris;
	}

}
