package com.obvelin.database.external.model;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.runtime.IPath;

/**
 * The database of files kept outside the workspace, in the plug-in's state folder; its children
 * are the connections stored there.
 */
public class EclipseDatabase extends Database {
	public static final long SERIAL_VERSION = 1L;

	private static EclipseDatabase instance;

	private EclipseDatabase() {
		super(null, DatabasePlugin.DATABASE_PLUGIN_ID);
	}

	public static synchronized EclipseDatabase getDefault() {
		if (instance == null) {
			instance = new EclipseDatabase();
		}
		return instance;
	}

	public static EclipseDatabase getInstance() {
		return getDefault();
	}

	/**
	 * Returns the container new external files go to: this database.
	 */
	public static Object getDefaultContainer() {
		return getDefault();
	}

	public static Object getRoot() {
		return getDefault();
	}

	@Override
	public String getSuffix() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public IPath getLocation() {
		return DatabasePlugin.getPlugin().getStateLocation();
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseConnection;
	}
}
