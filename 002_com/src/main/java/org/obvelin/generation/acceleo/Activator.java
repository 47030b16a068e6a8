/*
 * Plug-in activator that keeps a static handle to the running instance, sets generation preference
 * defaults on start, and tracks the projects that have synchronization turned on. startSync
 * records a project and applies the builder to it, and stopSync removes the builder and forgets
 * the project. On stop, every tracked project is stopped before the set and the static handle are
 * cleared. The static logError helpers go through getInstance(), so they need an instance that has
 * been constructed and not yet stopped.
 */
package org.obvelin.generation.acceleo;

import com.obvelin.uml.generation.AcceleoBuilderConfigurer;
import com.obvelin.uml.generation.GenPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "org.obvelin.generation.acceleo"; //$NON-NLS-1$

	// The shared instance
	private static Activator instance;
	/**
	 * Raw set of synchronized projects; because it is a set, calling startSync twice and stopSync
	 * once leaves the project untracked.
	 */
	private final HashSet projects = new HashSet();

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getInstance() {
		return instance;
	}
	public Activator() {
		// Assigned in the constructor, so getInstance() works before start() runs.
		instance = this;
	}
	public static void logError(String message) {
		getInstance().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, null));
	}

	public static void logError(final Exception exception) {
		getInstance().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, exception.getLocalizedMessage(), exception));
	}

	public static void logError(String message, final Exception exception) {
		getInstance().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, exception));
	}
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		GenPreferences.setDefaults();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// copy first, since stopSync removes from the set
		ArrayList list = new ArrayList(projects);
		// Each stopSync call removes the builder from one project before the set is cleared below.
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			stopSync((IProject) iter.next());
		}
		list.clear();
		projects.clear();
		// After this, getInstance() returns null and any logError call would fail.
		instance = null;
	}
	public void startSync(final IProject project) {
		// The project is recorded before the builder is applied, so stop() still tracks it even if
		// applyBuilder throws.
		projects.add(project);
		AcceleoBuilderConfigurer.applyBuilder(project, true);
	}
	public void stopSync(final IProject project) {
		AcceleoBuilderConfigurer.applyBuilder(project, false);
		projects.remove(project);
	}
}
