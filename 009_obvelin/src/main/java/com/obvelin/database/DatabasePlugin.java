package com.obvelin.database;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the database plug-in: its shared instance, its log, its images, its
 * preferences and its class loaders for JDBC drivers.
 */
public class DatabasePlugin extends AbstractUIPlugin {

	/**
	 * Symbolic name of the plug-in's bundle.
	 */
	public static final String DATABASE_PLUGIN_ID = "com.obvelin.database";

	private static DatabasePlugin plugin;

	private DatabasePreferences preferences;

	public DatabasePlugin() {
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance, or null while the plug-in is not started.
	 */
	public static DatabasePlugin getPlugin() {
		return plugin;
	}

	/**
	 * Returns the preferences of the plug-in, read from its preference store.
	 */
	public DatabasePreferences getPreferences() {
		if (preferences == null) {
			preferences = DatabasePreferences.getInstance();
		}
		return preferences;
	}

	/**
	 * Returns the image descriptor of an image file of the plug-in, given by its path inside the
	 * bundle. The descriptor is kept in the plug-in's image registry.
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor descriptor = getImageRegistry().getDescriptor(path);
		if (descriptor == null) {
			descriptor = imageDescriptorFromPlugin(DATABASE_PLUGIN_ID, path);
			if (descriptor == null) {
				descriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			getImageRegistry().put(path, descriptor);
		}
		return descriptor;
	}

	/**
	 * Debug messages are written when the plug-in's "debug" trace option is on.
	 */
	public boolean isDebugEnabled() {
		return isTraceOptionOn("debug");
	}

	/**
	 * Information messages are written when the plug-in's "info" or "debug" trace option is on.
	 */
	public boolean isInfoEnabled() {
		return isTraceOptionOn("info") || isDebugEnabled();
	}

	/**
	 * Warnings are written unless the plug-in's "warn" trace option is set to false.
	 */
	public boolean isWarnEnabled() {
		return !"false".equalsIgnoreCase(Platform.getDebugOption(DATABASE_PLUGIN_ID + "/warn"));
	}

	private boolean isTraceOptionOn(String option) {
		return isDebugging() && "true".equalsIgnoreCase(Platform.getDebugOption(DATABASE_PLUGIN_ID + '/' + option));
	}

	/**
	 * Returns the folder where the plug-in is installed.
	 */
	public static IPath getPluginLocation() {
		try {
			URL url = FileLocator.toFileURL(getPlugin().getBundle().getEntry("/"));
			return new Path(url.getPath());
		} catch (IOException e) {
			log(e);
			return null;
		}
	}

	/**
	 * Returns a class loader that finds classes in the given jars, and then in this plug-in.
	 */
	public static ClassLoader getClassLoader(URL[] urls) {
		return new URLClassLoader(urls == null ? new URL[0] : urls, DatabasePlugin.class.getClassLoader());
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return getPlugin().getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * Returns the shell of the active workbench window, or null when no window is active.
	 */
	public static Shell getActiveWorkbenchShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window != null ? window.getShell() : null;
	}

	public static void log(IStatus status) {
		if (getPlugin() != null) {
			getPlugin().getLog().log(status);
		} else {
			System.err.println(status.getMessage());
			if (status.getException() != null) {
				status.getException().printStackTrace();
			}
		}
	}

	public static void log(String message, Throwable throwable) {
		log(new Status(IStatus.ERROR, DATABASE_PLUGIN_ID, IStatus.ERROR, String.valueOf(message), throwable));
	}

	public static void log(String message) {
		log(message, null);
	}

	public static void log(Throwable throwable) {
		log(throwable.getMessage(), throwable);
	}

	public static void error(String message) {
		log(message, null);
	}

	public static void warn(IStatus status) {
		if (getPlugin() == null || getPlugin().isWarnEnabled()) {
			log(new Status(IStatus.WARNING, DATABASE_PLUGIN_ID, status.getCode(), status.getMessage(), status.getException()));
		}
	}

	public static void warn(String message) {
		warn(message, null);
	}

	public static void warn(String message, Throwable throwable) {
		warn(new Status(IStatus.WARNING, DATABASE_PLUGIN_ID, IStatus.WARNING, String.valueOf(message), throwable));
	}

	public static void info(IStatus status) {
		if (getPlugin() == null || getPlugin().isInfoEnabled()) {
			log(new Status(IStatus.INFO, DATABASE_PLUGIN_ID, status.getCode(), status.getMessage(), status.getException()));
		}
	}

	public static void info(String message) {
		info(new Status(IStatus.INFO, DATABASE_PLUGIN_ID, IStatus.INFO, String.valueOf(message), null));
	}

	public static void debug(String message) {
		if (getPlugin() == null || getPlugin().isDebugEnabled()) {
			info(message);
		}
	}
}
