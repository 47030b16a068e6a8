package org.obvelin.tools.modeling;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.util.BundleUtility;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "org.obvelin.tools.modeling";

	//The shared instance.
	private static Activator plugin;
	
	/**
	 * The constructor.
	 */
	public Activator() {
		super();
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault() returns null during and after
		// shutdown.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns a path using platform scheme for the given image of the given plug-in.
	 * The given image path is returned unchanged if the bundle is not ready or the
	 * image is not found in it.
	 * <p>
	 * For example: <code>"platform:/plugin/com.example.plugin/foo/bar.gif"</code>.
	 * </p>
	 * 
	 * @param pluginId the id of the plug-in, not <code>null</code>
	 * @param imageFilePath the image path, not <code>null</code>
	 */
	public static String imageFilePathFromPlugin(String pluginId, String imageFilePath) {
        // Both arguments are required; a null here is a caller error, not a "not found" case.
        if (pluginId == null || imageFilePath == null) {
            throw new IllegalArgumentException();
        }
        Bundle bundle = Platform.getBundle(pluginId);
          // If the bundle is not ready, the plain path is returned, so callers get a relative path
          // rather than a platform URL.
          if (!BundleUtility.isReady(bundle)) {
              return imageFilePath;
        }
        URL url = BundleUtility.find(bundle, imageFilePath);
        if (url == null)
          return imageFilePath;
        else {
            // Only reached when the image exists in the bundle. For example, "a.b" with
            // "icons/x.gif" gives "platform:/plugin/a.b/icons/x.gif". The path is joined as given,
            // so a leading "/" yields a double slash.
            return "platform:/plugin/" + pluginId + "/" + imageFilePath;
		}
	}
    
    /**
     * Returns an image with the given relative path by using default plug-in image registry of local Activator.
     * Returned image doesn't need to be disposed, since it's managed by current plug-in.
     * 
     * @param path The path to the image relative on this plug-in.
     * @return The bundled image with the given relative path.
     */
    public Image getBundledImage(String path) {
      // The registry key is the platform URL when the image is found, and the raw path otherwise.
      // Each image is therefore cached under one stable key.
      String key = imageFilePathFromPlugin(PLUGIN_ID, path);
      Image image = getImageRegistry().get(key);
      if (image == null) {
        // The registry owns the created image and disposes it, so callers must not dispose the
        // returned image.
        getImageRegistry().put(key, getBundledImageDescriptor(path));
        image = getImageRegistry().get(key);
      }
      return image;
    }

    /**
     * Returns an image descriptor with the given relative path on this plug-in.
     * 
     * @param path The path to the image relative on this plug-in.
     * @return The bundled image description with the given relative path.
     */
    public static ImageDescriptor getBundledImageDescriptor(String path) {
      return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    /**
     * Returns an image with the given bundle id and relative path by using the image registry of the IDE workbench plug-in.
     * Returned image doesn't need to be disposed, since it's managed by the registry.
     * 
     * @param bundleId The bundle that contains the image
     * @param path The path to the image relative to the given plug-in.
     * @return The bundled image with the given plug-in id and the relative path.
     */
    public static Image getBundledImage(String bundleId, String path) {
      String key = imageFilePathFromPlugin(bundleId, path);
      // This shares the IDE workbench plug-in's registry. When an image is missing, the key falls
      // back to the bare path, so two bundles with the same missing path share one entry.
      Image image = IDEWorkbenchPlugin.getDefault().getImageRegistry().get(key);
      if (image == null) {
        IDEWorkbenchPlugin.getDefault().getImageRegistry().put(key, getBundledImageDescriptor(bundleId, path));
        image = IDEWorkbenchPlugin.getDefault().getImageRegistry().get(key);
      }
      return image;
    }

    /**
     * Returns an image descriptor with the given bundle id and relative path.
     * 
     * @param bundleId The bundle that contains the image
     * @param path The path to the image relative to the given plug-in.
     * @return The bundled image description with the given plug-in id and the relative path.
     */
    public static ImageDescriptor getBundledImageDescriptor(String bundleId, String path) {
      return imageDescriptorFromPlugin(bundleId, path);
    }

	/**
     * Gets the shell associated with the active workbench window.
	 * @return Shell associated with the workbench window, or <code>null</code> if there is no active window.
	 */
	public static Shell getShell() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();
		// There may be no active window, for example after all windows close or when called off
		// the UI thread. Callers must handle null.
		if(null == win) {
			return null;
		}
        return win.getShell();
	}
}
