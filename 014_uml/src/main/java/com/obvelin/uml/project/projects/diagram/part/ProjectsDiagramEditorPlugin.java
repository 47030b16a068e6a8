package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.project.projects.provider.ProjectsItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator for the diagram editor. It holds the singleton set in start and the composed
 * adapter factory used for item labels and images.
 */
public class ProjectsDiagramEditorPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.obvelin.project.diagram"; //$NON-NLS-1$

	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(
			PLUGIN_ID);
	
	private static ProjectsDiagramEditorPlugin instance;

	private ComposedAdapterFactory adapterFactory;
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The singleton is set before the preference store is registered and before the adapter
		// factory is built. getInstance returns null before start and after stop.
		instance = this;
		PreferencesHint.registerPreferenceStore(DIAGRAM_PREFERENCES_HINT,
				getPreferenceStore());
		
		// Built last, so adapterFactory is null until this line has run, and again after stop.
		adapterFactory = createAdapterFactory();
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		// The factory is disposed before the singleton is cleared and before super.stop runs.
		adapterFactory.dispose();
		adapterFactory = null;
		instance = null;
		super.stop(context);
	}
	
	public static ProjectsDiagramEditorPlugin getInstance() {
		return instance;
	}

	/**
	 * Creates the composed adapter factory used by this plugin.
	 */
	public ComposedAdapterFactory createAdapterFactory()
	{
		List factories = new ArrayList();
		addAdapterFactories(factories);
		return new ComposedAdapterFactory(factories);
	}

	/**
	 * Adds the factories that make up the composed AdapterFactory.
	 * The order of the list will be preserved by the ComposedAdapterFactory.
	 */
	public void addAdapterFactories(List factories){
		// The composed factory asks its factories in list order. The generated Projects provider
		// is consulted first and the reflective factory, which adapts any EObject, serves as the
		// last fallback.
		factories.add(new ProjectsItemProviderAdapterFactory());
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new ReflectiveItemProviderAdapterFactory());
	}
	
	/**
	 * This returns the one and only AdapterFactory for this plugin.
	 */
	public AdapterFactory getAdapterFactory()
	{
		    return adapterFactory;
	}
	
	/*
	 * Returns the image descriptor of the item's label provider, if any.
	 */
	public ImageDescriptor getItemImageDescriptor(Object item) {
		IItemLabelProvider itemLabelProvider = 
			(IItemLabelProvider)adapterFactory.adapt(item, IItemLabelProvider.class);
		// Null when no factory in the list supplies a label provider for the item.
		if (itemLabelProvider != null) {
			return ExtendedImageRegistry.getInstance().getImageDescriptor(itemLabelProvider.getImage(item));
		}
		
		return null;
	}	
	
	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getBundledImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * Returns an image descriptor for the given path. An absolute path with
	 * more than one segment starts with the id of the plug-in holding the image.
	 */
	public static ImageDescriptor findImageDescriptor(String path) {
		// A relative path, or an absolute path with a single segment, resolves inside this
		// plug-in.
		IPath p = new Path(path);
		if (!p.isAbsolute()) {
			return getBundledImageDescriptor(p.makeAbsolute().toString());
		}
		// For example, "/org.x/icons/a.gif" loads "/icons/a.gif" from plug-in "org.x", while
		// "icons/a.gif" loads "/icons/a.gif" from this plug-in.
		if (p.segmentCount() > 1) {
			String pluginId = p.segment(0);
			String imagePath = p.removeFirstSegments(1).makeAbsolute()
					.toString();
			return AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, imagePath);
		}
		return getBundledImageDescriptor(p.makeAbsolute().toString());
	}
	
	public Image getImage(String path) {
		ImageRegistry imageRegistry = getImageRegistry();
		// The registry key is the path as given. The first call caches the descriptor, later calls
		// return the same Image, and that Image is owned and disposed by the registry.
		Image image = imageRegistry.get(path);
		if (image == null) {
			imageRegistry.put(path, getBundledImageDescriptor(path));
			image = imageRegistry.get(path);
		}
		return image;
	}

	public void logError(String error) {
		logError(error, null);
	}

	public void logError(String error, Throwable throwable) {
		// A null message falls back to the throwable's message, which may itself be null.
		if (error == null && throwable != null) {
			error = throwable.getMessage();
		}
		getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, error, throwable));
		printDebugMessage(error, throwable);
	}

	public void logInfo(String message) {
		logInfo(message, null);
	}

	public void logInfo(String message, Throwable throwable) {
		if (message == null && throwable != null) {
			message = throwable.getMessage();
		}
		getLog().log(new Status(IStatus.INFO, PLUGIN_ID, 0, message, throwable));
		printDebugMessage(message, throwable);
	}

	private void printDebugMessage(String message, Throwable throwable) {
		// The console echo happens only when the plug-in runs in debug mode. The log entry is
		// written either way.
		if (!this.isDebugging()) {
			return;
		}
		if (message != null) {
			System.err.println(message);
		}
		if (throwable != null) {
			throwable.printStackTrace();
		}
	}
	
}
