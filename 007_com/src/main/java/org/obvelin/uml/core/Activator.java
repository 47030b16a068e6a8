/*
 * Bundle activator for the core plugin. start records the running instance for getDefault and
 * builds one composed EMF adapter factory from the UML, Ecore, resource and reflective
 * item-provider factories. stop disposes that factory and clears both references before the
 * superclass shuts down, so getAdapterFactory and getDefault return null before start and after
 * stop.
 */
package org.obvelin.uml.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.obvelin.uml.core"; //$NON-NLS-1$

	/**
	 * Derived by appending ".skin", which gives org.obvelin.uml.core.skin.
	 */
	public static final String SKIN_PLUGIN_ID = PLUGIN_ID + ".skin"; //$NON-NLS-1$

	// The shared instance.
	private static Activator plugin;

	/**
	 * Created in start and disposed in stop.
	 */
	private ComposedAdapterFactory adapterFactory;

	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// Built after super.start succeeds, so a failed start leaves the factory null.
		adapterFactory = createComposedAdapterFactory();
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	/**
	 * Create a <code>AdapterFactory</code> object.
	 * 
	 * @return the composed adapter factory.
	 */
	public ComposedAdapterFactory createComposedAdapterFactory() {
		List factories = new ArrayList();
		// ComposedAdapterFactory asks its delegates in list order, so the UML factory is consulted
		// first and the reflective one serves as the fallback.
		addAdapterFactories(factories);
		return new ComposedAdapterFactory(factories);
	}

	public void addAdapterFactories(List factories) {
		factories.add(new UMLItemProviderAdapterFactory());
		factories.add(new EcoreItemProviderAdapterFactory());
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new ReflectiveItemProviderAdapterFactory());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// The factory is disposed before the reference is dropped so the delegates release their
		// adapters; super.stop runs last, after the plugin's own cleanup.
		adapterFactory.dispose();
		adapterFactory = null;
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
