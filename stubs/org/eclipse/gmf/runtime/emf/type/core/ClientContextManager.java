/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.ClientContextManager of the GMF runtime, which no registry
 * serves: only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

/**
 * The client contexts declared by the <code>org.eclipse.gmf.runtime.emf.type.core.elementTypeBindings</code>
 * extensions, each with the element type ids (or id patterns ending in <code>*</code>) bound to it.
 */
public class ClientContextManager {

	static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.emf.type.core.elementTypeBindings"; //$NON-NLS-1$

	private static ClientContextManager instance;

	/** context id -> list of Patterns of the bound type ids */
	private final Map bindings = new LinkedHashMap();

	private final Map contexts = new LinkedHashMap();

	private final IClientContext defaultContext = context("org.eclipse.gmf.runtime.emf.type.core.defaultContext"); //$NON-NLS-1$

	public static synchronized ClientContextManager getInstance() {
		if (instance == null) {
			instance = new ClientContextManager();
			instance.readExtensions();
		}
		return instance;
	}

	private IClientContext context(final String id) {
		IClientContext context = (IClientContext) contexts.get(id);
		if (context == null) {
			context = new IClientContext() {

				public String getId() {
					return id;
				}
			};
			contexts.put(id, context);
			bindings.put(id, new ArrayList());
		}
		return context;
	}

	private void readExtensions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			return;
		}
		IConfigurationElement[] elements = registry.getConfigurationElementsFor(EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			if ("clientContext".equals(elements[i].getName())) { //$NON-NLS-1$
				context(elements[i].getAttribute("id")); //$NON-NLS-1$
			} else if ("binding".equals(elements[i].getName())) { //$NON-NLS-1$
				String[] contextIds = elements[i].getAttribute("context").split(","); //$NON-NLS-1$ //$NON-NLS-2$
				IConfigurationElement[] refs = elements[i].getChildren("elementType"); //$NON-NLS-1$
				for (int c = 0; c < contextIds.length; c++) {
					List patterns = (List) bindings.get(context(contextIds[c].trim()).getId());
					for (int r = 0; r < refs.length; r++) {
						String ref = refs[r].getAttribute("ref"); //$NON-NLS-1$
						if (ref == null) {
							ref = refs[r].getAttribute("pattern"); //$NON-NLS-1$
						}
						if (ref != null) {
							patterns.add(Pattern.compile(Pattern.quote(ref).replace("*", "\\E.*\\Q"))); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
			}
		}
	}

	public IClientContext getClientContext(String id) {
		return (IClientContext) contexts.get(id);
	}

	/**
	 * The first declared context that binds a type of the element's metaclass or of one of its supertypes; the
	 * default context (which binds every type) when there is none.
	 */
	public IClientContext getClientContextFor(EObject eObject) {
		IElementType[] all = ElementTypeRegistry.getInstance().getElementTypes(null);
		for (Iterator it = contexts.values().iterator(); it.hasNext();) {
			IClientContext context = (IClientContext) it.next();
			for (int i = 0; context != defaultContext && i < all.length; i++) {
				if (all[i].getEClass().isSuperTypeOf(eObject.eClass()) && binds(context, all[i])) {
					return context;
				}
			}
		}
		return defaultContext;
	}

	boolean binds(IClientContext context, IElementType type) {
		if (context == null || context == defaultContext) {
			return true;
		}
		List patterns = (List) bindings.get(context.getId());
		for (int i = 0; patterns != null && i < patterns.size(); i++) {
			if (((Pattern) patterns.get(i)).matcher(type.getId()).matches()) {
				return true;
			}
		}
		return false;
	}
}
