/*
 * Part of the stand-in for the services of the GMF runtime (org.eclipse.gmf.runtime.common.core.service), which no
 * registry serves: the providers a service reads from its extension point.
 */
package org.eclipse.gmf.runtime.common.core.service;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The providers declared (attribute <code>class</code>) on an extension point, created on first use; the
 * first one that provides for an operation answers it.
 */
public class Providers {

	private final String extensionPoint;

	private List providers;

	public Providers(String extensionPoint) {
		this.extensionPoint = extensionPoint;
	}

	private synchronized List getProviders() {
		if (providers == null) {
			providers = new ArrayList();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] elements = registry == null ? new IConfigurationElement[0]
					: registry.getConfigurationElementsFor(extensionPoint);
			for (int i = 0; i < elements.length; i++) {
				if (elements[i].getAttribute("class") != null) { //$NON-NLS-1$
					try {
						providers.add(elements[i].createExecutableExtension("class")); //$NON-NLS-1$
					} catch (CoreException e) {
						// a provider that cannot be created provides nothing
					}
				}
			}
		}
		return providers;
	}

	public boolean provides(IOperation operation) {
		return provider(operation) != null;
	}

	public Object execute(IOperation operation) {
		IProvider provider = provider(operation);
		return provider == null ? null : operation.execute(provider);
	}

	private IProvider provider(IOperation operation) {
		List all = getProviders();
		for (int i = 0; i < all.size(); i++) {
			IProvider provider = (IProvider) all.get(i);
			if (provider.provides(operation)) {
				return provider;
			}
		}
		return null;
	}
}
