package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.external.model.WorkspaceDatabase;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Verify the Connection information
 */
public class SqlConnectionVerifier {
	/**
	 * Load the Driver
	 * 
	 * @param driverClassName
	 *            The Driver Class Name
	 * @param urls
	 *            The URLs
	 * @return If the load the Driver successful
	 */
	public static boolean loadDriver(final String driverClassName, URL[] urls, boolean showDialog) {
		// The name "none" skips driver loading and returns true. A null name throws
		// NullPointerException, because String.compareTo rejects a null argument.
		if ("none".compareTo(driverClassName) != 0) {
			//$NON-NLS-1$
			Driver driver = null;
			try {
				// The class loader is built from the given URLs, so the driver class is resolved
				// from those jars.
				driver = ConnectionProvider.createDriver(driverClassName, DatabasePlugin.getClassLoader(urls));
			} catch (ClassNotFoundException e) {
				DatabasePlugin.log(Messages2.getString(795//$NON-NLS-1$
				) + "->" + driverClassName, e); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(34//$NON-NLS-1$
				), Messages2.getString(795//$NON-NLS-1$
				) + "->" + driverClassName); //$NON-NLS-1$
				return false;
			} catch (InstantiationException e) {
				DatabasePlugin.log(Messages2.getString(796//$NON-NLS-1$
				) + "->" + driverClassName, e); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(34//$NON-NLS-1$
				), Messages2.getString(796//$NON-NLS-1$
				) + "->" + driverClassName); //$NON-NLS-1$
				return false;
			} catch (IllegalAccessException e) {
				DatabasePlugin.log(Messages2.getString(796//$NON-NLS-1$
				) + "->" + driverClassName, e); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(34//$NON-NLS-1$
				), Messages2.getString(796//$NON-NLS-1$
				) + "->" + driverClassName); //$NON-NLS-1$
				return false;
			} catch (Throwable e) {
				DatabasePlugin.log(Messages2.getString(795//$NON-NLS-1$
				) + "->" + driverClassName, e); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(34//$NON-NLS-1$
				), Messages2.getString(795//$NON-NLS-1$
				) + "->" + driverClassName); //$NON-NLS-1$
				return false;
			}
			// A null driver from the provider counts as a load failure and gets the same message
			// as a missing class.
			if (driver == null) {
				DatabasePlugin.log(Messages2.getString(795//$NON-NLS-1$
				) + "->" + driverClassName); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(34//$NON-NLS-1$
				), Messages2.getString(795//$NON-NLS-1$
				) + "->" + driverClassName); //$NON-NLS-1$
				return false;
			}
			// Only the success dialog depends on showDialog. Every failure above shows a message
			// whatever the flag says.
			if (showDialog) {
				MessageBox messageBox = new MessageBox(DatabasePlugin.getActiveWorkbenchShell(), SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_INFORMATION);
				messageBox.setText(Messages2.getString(32//$NON-NLS-1$
				));
				messageBox.setMessage(Messages2.getString(33//$NON-NLS-1$
				) + "->" + driverClassName); //$NON-NLS-1$
				messageBox.open();
			}
		}
		return true;
	}

	/**
	 * Check the Connection
	 * 
	 * @param driverClassName
	 *            The Driver Class Name
	 * @param url
	 *            The URL
	 * @param userName
	 *            The User Name
	 * @param password
	 *            The Password
	 * @param urls
	 *            The URLs
	 * @return If the connection is successful
	 */
	public static boolean testConnection(final String driverClassName, String url, String userName, String password, URL[] urls, boolean showDialog) {

		// A null or blank URL returns false without logging or showing anything.
		if (url != null && url.trim().length() != 0) {
			try {
				Connection connection = ConnectionProvider.openConnection(driverClassName, DatabasePlugin.getClassLoader(urls), url, userName, password);

				if (connection == null) {
					DatabasePlugin.log(Messages2.getString(798//$NON-NLS-1$
					) + "->" + url); //$NON-NLS-1$
					ResourceLocator.showMessage(Messages2.getString(77//$NON-NLS-1$
					), Messages2.getString(78//$NON-NLS-1$
					) + "->" + url); //$NON-NLS-1$
					return false;
				} else {
					// The connection is opened only to prove it works, so it is closed at once.
					ConnectionProvider.closeConnection(connection);
				}

			} catch (DatabaseException e) {
				DatabasePlugin.log(Messages2.getString(798//$NON-NLS-1$
				) + "->" + url, e); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(77//$NON-NLS-1$
				), Messages2.getString(78//$NON-NLS-1$
				) + "->" + url); //$NON-NLS-1$
				return false;
			}
			if (showDialog) {
				MessageBox messageBox = new MessageBox(DatabasePlugin.getActiveWorkbenchShell(), SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_INFORMATION);
				messageBox.setText(Messages2.getString(75//$NON-NLS-1$
				));
				messageBox.setMessage(Messages2.getString(76//$NON-NLS-1$
				) + "->" + url); //$NON-NLS-1$
				messageBox.open();
			}
			return true;
		}
		return false;
	}

	/**
	 * verify Schemas.
	 * 
	 * @param driverClassName
	 * @param url
	 * @param userName
	 * @param password
	 * @param urls
	 * @param showDialog
	 * @return If the connection supports schemas
	 */
	public static boolean verifyConnection(final String driverClassName, String url, String userName, String password, URL[] urls, boolean showDialog) {
		// Returns true only when a connection opens and reports schema support. A blank URL
		// returns false silently.
		if (url != null && url.trim().length() != 0) {
			boolean result = false;
			try {
				Connection connection = ConnectionProvider.openConnection(driverClassName, DatabasePlugin.getClassLoader(urls), url, userName, password);

				if (connection == null) {
					DatabasePlugin.log(Messages2.getString(798//$NON-NLS-1$
					) + "->" + url); //$NON-NLS-1$
					ResourceLocator.showMessage(Messages2.getString(77//$NON-NLS-1$
					), Messages2.getString(1341)); //$NON-NLS-1$
					return false;
				}

				// An SQLException from the metadata check is logged and treated as no schema
				// support. The connection is still closed below.
				try {
					result = MetaDataSupport.supportsSchemas(connection);
				} catch (SQLException e1) {
					DatabasePlugin.log(Messages2.getString(1341), e1); //$NON-NLS-1$
				}
				ConnectionProvider.closeConnection(connection);
				// The unsupported-schemas message depends on showDialog, but a failed connection
				// is always reported.
				if (showDialog && (result == false)) {
					ResourceLocator.showMessage(Messages2.getString(77//$NON-NLS-1$
					), Messages2.getString(1340));
				}
				return result;

			} catch (DatabaseException e) {
				DatabasePlugin.log(Messages2.getString(1341), e); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(77//$NON-NLS-1$
				), Messages2.getString(1341) + "->" + url); //$NON-NLS-1$
				return false;
			}
		}
		return false;
	}

	/**
	 * list the schemas.
	 * 
	 * @param driverClassName
	 * @param url
	 * @param userName
	 * @param password
	 * @param urls
	 * @return The list of schema
	 */
	public static List listSchemas(final String driverClassName, String url, String userName, String password, URL[] urls) {
		// The list is never null. A blank URL, a failed connection or any error leaves it empty,
		// and errors are only logged, never shown.
		List schemaNames = new ArrayList();
		if (url != null && url.trim().length() != 0) {
			try {
				Connection connection = ConnectionProvider.openConnection(driverClassName, DatabasePlugin.getClassLoader(urls), url, userName, password);

				if (connection != null) {

					try {
					ResultSet schemas = connection.getMetaData().getSchemas();

					if (schemas != null) {
						try {
							while (schemas.next()) {
								// Column 1 of DatabaseMetaData.getSchemas is TABLE_SCHEM, the
								// schema name.
								schemaNames.add(schemas.getString(1));
							}
						} finally {
							// The result set is closed even if reading a row fails.
							schemas.close();
						}
					}
					} finally {
						ConnectionProvider.closeConnection(connection);
					}
				} else {
					DatabasePlugin.log(Messages2.getString(798//$NON-NLS-1$
					) + "->" + url); //$NON-NLS-1$
					return schemaNames;
				}
			} catch (Throwable e) {
				DatabasePlugin.log(Messages2.getString(1341), e); //$NON-NLS-1$
				return schemaNames;
			}
		}
		return schemaNames;
	}

	/**
	 * Find the connection object for a db file, if it already exists on
	 * explorer, reuse it; or create a new one.
	 * 
	 * @param file
	 *            the selected db file
	 * 
	 * @return the connection object for the passed db file, or null
	 */
	public static DatabaseConnection findConnection(IResource file) {
		// Delegates with no known connection-file location.
		return findConnection(file, null);
	}

	/**
	 * Find the connection object for a db file, if it already exists on
	 * explorer, reuse it; or create a new one.
	 * 
	 * @param file
	 *            the selected db file
	 * @param location
	 *            the path of a known connection file, optional
	 * 
	 * @return the connection object for the passed db file, or null
	 */
	public static DatabaseConnection findConnection(IResource file, IPath location) {
		// can't obtain a valid database object without a file
		if (file == null) {
			return null;
		}

		// try existing first
		DatabaseConnection connection = null;
		WorkspaceDatabase wsdb = WorkspaceDatabase.getInstance();

		if (location != null) {
			// A registry hit on the known location wins over a lookup by the file's own path.
			connection = wsdb.getConnection(location);
			if (connection != null) {
				// we found an existing connection object but it may not point
				// to the same connection file
				// get display thread
				if (DatabasePlugin.getActiveWorkbenchShell().getDisplay().getThread() == Thread.currentThread()) {
					// When the file sits in the same folder as the known connection file, the file
					// is mapped to that location. Otherwise the old mapping is dropped and the
					// connection is re-registered under the new resource.
					if (file.getFullPath().removeLastSegments(1).toString().equals(location.removeLastSegments(1).toString())) {
						// create new bookkeeping mapping
						wsdb.addMapping(file, location);
					} else {
						// update connection object
						wsdb.removeMapping(location);
						connection.setResource(file);
						wsdb.register(connection);
					}
				} else {
					// Perform it in SWT thread.
					DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ConnectionRefreshRunnable(file, location, wsdb, connection));
				}
				// The existing connection is returned whichever way the mapping went.
				return connection;
			}
		}
		connection = wsdb.getConnection(file.getFullPath());

		if (connection != null) {
			return connection;
		}

		// collect bookkeeping data
		connection = new DatabaseConnection(file.getParent());
		connection.setResource(file);
		// get new connection object
		// get display thread first
		if (DatabasePlugin.getActiveWorkbenchShell().getDisplay().getThread() == Thread.currentThread()) {
			// connect and obtain the connection object
			if (connection.connect()) {
				// add to workspace and return
				wsdb.addChildren(connection);
				// The connection joins the workspace only if connect succeeds. Otherwise the
				// method falls through to null.
				return connection;
			}
		} else {
			// Perform it in SWT thread.
			boolean[] witer = new boolean[1];
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ConnectionAddRunnable(connection, wsdb, witer));
			if (witer[0]) {
				return connection;
			}
		}

		// return null if any error occurred
		return null;

	}

	/** for each directory, opens all db files */
	public static List findConnections(IContainer container) {
		IPath javaOutputLocation = null;
		ResourceLocator.openProjectOf(container);
		IResource[] resources = null;
		// The Java output folder of the container's project is excluded from the scan. If the
		// project has no Java nature or the location cannot be read, nothing is excluded.
		IJavaModel model = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
		if (model != null) {
			IJavaProject javaProject = model.getJavaProject(container.getProject().getName());
			if (javaProject != null) {
				try {
					// get java output location
					javaOutputLocation = javaProject.getOutputLocation();
				} catch (JavaModelException e2) {
					// the output location stays unknown
				}
			}
		}
		try {
			resources = container.members();
		} catch (CoreException e1) {
			DatabasePlugin.log(Messages2.getString(1009), e1); //$NON-NLS-1$
		}
		if (resources != null) {
			List connections = collectConnections(resources, javaOutputLocation);
			if (connections != null) {
				return connections;
			}
		}
		// Returns null, not an empty list, when the members cannot be read or no connection file
		// is found.
		return null;
	}

	/**
	 * Recursive scan. Files whose names end in ".<FILE_EXTENSION>.<EXTENSION_SUFFIX>" or
	 * ".<FILE_EXTENSION>" are opened through findConnection. The ignored path is compared with the
	 * full path of containers at every depth.
	 */
	private static List collectConnections(IResource[] resources, IPath ignoreReousces) {
		List connections = new ArrayList();
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].getType() == IResource.FILE) {
				if (resources[i].getLocation().toOSString().endsWith("." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				) || resources[i].getLocation().toOSString().endsWith("." + DatabaseConnection.FILE_EXTENSION)) { //$NON-NLS-1$
					DatabaseConnection connection = findConnection(resources[i]);
					if (connection != null) {
						connections.add(connection);
					}
				}
			} else if (resources[i] instanceof IContainer && (ignoreReousces == null || !ignoreReousces.equals(resources[i].getFullPath()))) {
				IResource[] tmpMembers = null;
				try {
					tmpMembers = ((IContainer) resources[i]).members();
				} catch (CoreException e1) {
					DatabasePlugin.log(Messages2.getString(1009), e1); //$NON-NLS-1$
				}
				if (tmpMembers != null) {
					List tmpList = collectConnections(tmpMembers, ignoreReousces);
					if (tmpList != null) {
						connections.addAll(tmpList);
					}
				}
			}
		}
		// Null stands for "nothing found", so callers must check for null rather than for an empty
		// list.
		return connections.size() == 0 ? null : connections;
	}

	/**
	 * Serializes the given connection to byte array.
	 * 
	 * @param connection
	 *            serializes the conection. Only serializes if the connection
	 *            library has jar or internal resources.
	 * @return may be null
	 */
	public static byte[] serializeConnection(DatabaseConnection connection) {
		// Returns null when the library has neither jar nor internal resources, or when writing
		// fails, for example on a non-serializable field.
		try {
			// Serialize only if the connection library has jar or internal
			// resources
			if (!(connection.hasJarResources() || connection
				.hasInternalResources())) {
				return null;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(connection);
			out.flush();
			// Closing flushes the object stream fully before the bytes are taken.
			// ByteArrayOutputStream.close has no effect, so toByteArray still works afterwards.
			out.close();
			baos.close();
			return baos.toByteArray();
		} catch (Throwable e) {
			// log anything went wrong and return null
			DatabasePlugin
				.log(Messages2.getString(1012)//$NON-NLS-1$
					+ //$NON-NLS-1$
					" " + //$NON-NLS-1$
					Messages2.getString(1011)
					+ //$NON-NLS-1$
					" " + //$NON-NLS-1$
					Messages2.getString(794)
				//$NON-NLS-1$
					, e);
		}
		return null;
	}

	/**
	 * @return all the resources tied to the database inc. connection file and
	 *         database files excluding meta data files.
	 */
	public static IResource[] getResources(Database database) {
		// Anything other than a connection yields its own resource, or an empty array when it has
		// none or does not exist.
		if (!(database instanceof DatabaseConnection)) {
			if (database.getResource() != null && database.exists()) {
				return new IResource[] {
					database.getResource()
				};
			} else {
				return new IResource[0];
			}
		} else {
			// Bookmarks take precedence over walking the children.
			IPath[] paths = DatabaseBookmarks.getInstance().getBookmarks(database.getFullPath());
			if (paths != null && paths.length > 0) {
				// add all bookmarked files including connection
				IResource[] resources = new IResource[paths.length + 1];
				for (int i = 0; i < paths.length; i++) {
					resources[i] = ResourceLocator.workspaceFile(paths[i]);
				}
				resources[paths.length] = database.getResource();
				return resources;
			} else {
				// collect all resources tied to connection except for meta data
				// files
				DatabaseConnection connection = (DatabaseConnection) database;
				// This branch returns null, unlike the others, which always return an array.
				if (connection.getResource() == null) {
					return null;
				}

				// If the connection cannot be opened, only the connection file is returned.
				if (!connection.isConnected() && !connection.connect()) {
					// return the connection file only
					return new IResource[] {
						connection.getResource()
					};
				}

				// collect individual files
				List files = new ArrayList();
				// add connection file
				files.add(connection.getResource());
				// add sql files and data files with extractions and zips
				for (int i = 0; i < connection.getChildren().size(); i++) {
					// Schema and data children add their own file plus any extracted resource that
					// exists. SQL and diagram children add their file, and other child types are
					// ignored.
					if (connection.getChildren().get(i) instanceof DatabaseSchema) {
						DatabaseSchema schema = (DatabaseSchema) connection.getChildren().get(i);
						files.add(schema.getResource());
						// if has jar/int resources, check if extracted
						if (schema.hasJarResources()
						||
							schema.hasInternalResources()) {
							// if files exist, use them
							if (schema.getExtracted() != null && schema.getExtracted().exists()) {
								files.add(schema.getExtracted().getResource());
							}
						}
					} else if (connection.getChildren().get(i) instanceof DatabaseData) {
						DatabaseData data = (DatabaseData) connection.getChildren().get(i);
						files.add(data.getResource());

						// if has jar/int resources, check if extracted
						if (data.hasJarResources() || data.hasInternalResources()) {
							// if files exist, use them
							if (data.getExtracted() != null && data.getExtracted().exists()) {
								files.add(data.getExtracted().getResource());
							}
						}
					} else if (connection.getChildren().get(i) instanceof DatabaseSQL) {
						files.add(((DatabaseSQL) connection.getChildren().get(i)).getResource());
					} else if (connection.getChildren().get(i) instanceof DatabaseDiagram) {
						files.add(((DatabaseDiagram) connection.getChildren().get(i)).getResource());
					}
				}
				IResource[] resources = new IResource[files.size()];
				files.toArray(resources);
				return resources;
			}

		}

	}

	/**
	 * Creates the connection file on given location.
	 * 
	 * @param connection
	 *            the connection to write
	 */
	public static IFile createConnectionFile(DatabaseConnection connection, IProgressMonitor monitor) {
		// create connection file
		ConnectionFileWriter cfw = new ConnectionFileWriter(connection);
		if (cfw.save(monitor)) {
			// apply the default connection settings to connections of the
			// Eclipse database
			boolean externalConnection = !(connection.getParent() instanceof EclipseDatabase);
			// Default settings are applied only to connections whose parent is the Eclipse
			// database, and only after the file has been saved.
			if (!externalConnection) {
				// apply initial connection settings
				DefaultSettings.applyTo(connection);
			}

			return cfw.getFile();
		} else {
			// A failed save is signalled by an exception, never by a null file.
			throw new DatabaseException();
		}
	}

	/**
	 * Creates the connection file in a workspace operation.
	 * 
	 * @param connection
	 *            the DatabaseConnection
	 * @return true if succesful, false otherwise
	 */
	public static boolean runCreateOperation(DatabaseConnection connection) {
		// The operation sets witer[0] only on success. It swallows errors from the file creation,
		// so false can come back without any dialog.
		final boolean[] witer = new boolean[1];
		WorkspaceModifyOperation operation = new ConnectionCreateOperation(connection, witer);
		try {
			operation.run(null);
		} catch (Throwable e) {
			// Errors thrown by the operation run itself are logged and then shown on the display
			// thread through syncExec.
			DatabasePlugin.log(Messages2.getString(233), new DatabaseException(e));
			//$NON-NLS-1$
			// report the error
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ErrorReportRunnable(e));
			return false;
		}
		if (witer[0]) {
			return true;
		}
		return false;
	}

	/**
	 * Refreshes all children under given databse connection.
	 * 
	 * @param route
	 *            the database connection, optional.
	 * @param shell
	 *            the current parent shell
	 */
	public static void refreshConnection(DatabaseConnection route, Shell shell) {
		// block on nulls
		if (route == null || route.getChildren() == null) {
			// A null connection or a null child list is ignored, so no refresh or export runs.
			return;
		}
		Object[] objects = new Object[] {
			route
		};
		refreshObjects(objects, shell);
	}

	/**
	 * refresh objects
	 * 
	 * @param objects
	 * @param shell
	 */
	public static void refreshObjects(Object[] objects, Shell shell) {
		// A null or empty array returns before any busy cursor, refresh or export.
		if (objects == null || objects.length == 0) {
			return;
		}

		ConnectionRefreshOperation operation = new ConnectionRefreshOperation(objects, shell);
		try {
			// busyCursorWhile blocks the caller until the operation ends and may open a progress
			// dialog for long runs.
			PlatformUI.getWorkbench().getProgressService().busyCursorWhile(operation);
		} catch (InterruptedException e) {
			// Silent
		} catch (InvocationTargetException e) {
			// A CoreException is shown with its status. Any other cause is logged and shown by its
			// message only.
			if (e.getTargetException() instanceof CoreException) {
				DatabasePlugin.log(((CoreException) e.getTargetException()).getStatus());
				ErrorDialog.openError(DatabasePlugin.getActiveWorkbenchShell().getShell(), Messages2.getString(482//$NON-NLS-1$
				), null, ((CoreException) e.getTargetException()).getStatus());
			} else {
				DatabasePlugin.log(Messages2.getString(482//$NON-NLS-1$
				), e.getTargetException());
				ResourceLocator.showMessage(Messages2.getString(482//$NON-NLS-1$
				), e.getTargetException().getMessage());
			}
		}
	}

}
