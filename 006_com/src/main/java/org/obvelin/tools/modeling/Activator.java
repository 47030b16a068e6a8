package org.obvelin.tools.modeling;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.util.BundleUtility;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * This is the Activator class. It keeps the shared instance of the plug-in.
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "org.obvelin.tools.modeling"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	/**
	 * The instance is recorded on construction so current() works before start. stop clears it,
	 * after which current() returns null.
	 */
	public Activator() {
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * Do when the plug-in is stopped.
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Gets the current plugin.
	 * 
	 * @return the current plugin instance
	 */
	public static Activator current() {
		return plugin;
	}

	/**
	 * Returns a platform:/plugin URL for the path if the bundle is ready and
	 * contains it, otherwise the path unchanged.
	 */
	public static String resolvePluginUrl(String bundleName, String url) {
		if (bundleName == null || url == null) {
			throw new IllegalArgumentException();
		}
		Bundle bundle = Platform.getBundle(bundleName);
		// If the bundle is not ready or lacks the path, the plain path is returned and becomes the
		// registry key.
		if (!BundleUtility.isReady(bundle)) {
			return url;
		}
		if (BundleUtility.find(bundle, url) == null) {
			return url;
		}
		// Example: bundle "a.b" and "icons/x.gif" give "platform:/plugin/a.b/icons/x.gif".
		return "platform:/plugin/" + bundleName + "/" + url;
	}

	/**
	 * Returns the image for the path in this plug-in, cached in the plug-in's
	 * image registry.
	 */
	public Image getImage(String path) {
		String imagePath = resolvePluginUrl(Activator.PLUGIN_ID, path);
		Image image = this.getImageRegistry().get(imagePath);
		if (image == null) {
			// ImageRegistry.put rejects a key that is already present, so the image is added only
			// after the lookup misses.
			this.getImageRegistry().put(imagePath, loadImageDescriptor(path));
			image = this.getImageRegistry().get(imagePath);
		}
		return image;
	}

	public static ImageDescriptor loadImageDescriptor(String path) {
		return imageDescriptorFromPlugin(Activator.PLUGIN_ID, path);
	}
	
	/**
	 * Returns the image for the path in the given plug-in, cached in the IDE
	 * workbench image registry.
	 */
	public static Image getIdeImage(String pluginId, String path) {
		String imagePath = resolvePluginUrl(pluginId, path);
		// Keys are the resolved URL, which carries the plug-in id; unresolved paths from different
		// plug-ins share one key.
		Image image = IDEWorkbenchPlugin.getDefault().getImageRegistry().get(imagePath);
		if (image == null) {
			IDEWorkbenchPlugin.getDefault().getImageRegistry().put(imagePath, createImageDescriptor(pluginId, path));
			image = IDEWorkbenchPlugin.getDefault().getImageRegistry().get(imagePath);
		}
		return image;
	}
	
	
	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path.
	 * 
	 * @param pluginId
	 *            the id of the plug-in
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor createImageDescriptor(String pluginId, String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, path);
	}
	
	/**
	 * Returns the shell of the active workbench window.
	 * 
	 * @return the active window's shell, or <code>null</code> if there is no active window.
	 */
	public static Shell getActiveShell() {
		IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (win == null)
			return null;
		return win.getShell();
	}

}
