/*
 * Static helpers that tie SQL files to their database connections. remove drops an SQL entry from
 * the connection that owns a path and rewrites that connection's file. findSql maps a workspace
 * resource to its DatabaseSQL, first through the bookmark registry and then by walking the project
 * for connection files. The generate, update and regenerate wrappers build a fresh
 * SqlFileGenerator per call and turn its false result into a DatabaseException. Most paths
 * announce the affected path through Messages2.notifyChanged so listeners stay in step with the
 * model.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.EclipseDatabase;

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

public class SqlFileManager {

    /**
     * Passes null exclusions, so any connection folder found is processed.
     */
    public static void remove(IPath path, IProgressMonitor monitor) {
        remove(path, null, monitor);
    }

    /**
     * Resolves path to its connection folder, then its connection, then its SQL entry. When any
     * link is missing, listeners are notified of path and the method stops with the model
     * unchanged.
     */
    public static void remove(IPath path, List exclusions, IProgressMonitor monitor) {
        IPath target = DatabaseBookmarks.getInstance().getConnectionFolder(path);
        if (target == null) {

            Messages2.notifyChanged(path);
            return;
        }
        // Exclusions are matched against the connection folder, not against path. Example: a list
        // holding /p/db makes removal of /p/db/q.sql only send a notification.
        if (exclusions != null && exclusions.contains(target)) {

            Messages2.notifyChanged(path);
            return;
        }
        DatabaseSQL sql;
        DatabaseConnection connection;
        try {
            connection = DatabaseBookmarks.getInstance().getConnection(path);
            if (connection == null) {
                Messages2.notifyChanged(path);
                return;
            }
        } catch (DatabaseException ex) {
            // A lookup failure is logged and the method returns without notifying, unlike the null
            // cases.
            DatabasePlugin.log(ex);
            return;
		}
		sql = connection.getSql(path);
		if (sql == null) {
            Messages2.notifyChanged(path);
            return;
        }
		if (DatabasePlugin.getPlugin().isInfoEnabled()) {
            DatabasePlugin.info(Messages2.getMessage(794) + " " + connection.getPath().toString()
                    + " " + Messages2.getMessage(619) + " " + Messages2.getMessage(1006) + " " + path.toString());
		}
        // The connection file is rewritten only when removeChildren reports a change. Listeners
        // hear of path only after that write succeeds; a failed write is logged and no
        // notification goes out.
        if (connection.removeChildren(sql)) {
            try {
                SqlConnectionVerifier.createConnectionFile(connection, monitor);
                Messages2.notifyChanged(path);
            } catch (Throwable ex2) {
                DatabasePlugin.log(Messages2.getMessage(1002) + " " + Messages2.getMessage(794), ex2);
			}
		}
	}

	/**
	 * Returns null for null input, and the resource itself when it already is a DatabaseSQL.
	 * Otherwise it asks the bookmark registry for the connection at the resource's full path and
	 * matches by file-system location. Any Throwable there is logged, and the search falls back to
	 * walking the project's connection files.
	 */
	public static DatabaseSQL findSql(IResource resource) {
		if (resource == null) {
			return null;
		}
		if (resource instanceof DatabaseSQL) {
			return (DatabaseSQL) resource;
		}
		try {
			DatabaseConnection connection = DatabaseBookmarks
					.getInstance().getConnection(resource.getFullPath());
			if (connection != null) {
				DatabaseSQL sql = connection.findSql(resource.getLocation());
				if (sql != null) {
					if (DatabasePlugin.getPlugin().isInfoEnabled()) {
						DatabasePlugin.info(Messages2
								.getMessage(1007)
								+ " "
								+ Messages2.getMessage(1006)
								+ " "
								+ Messages2.getMessage(1010)
								+ " "
								+ resource.getFullPath());
					}
					return sql;
				}
			}
		} catch (Throwable ex) {
			DatabasePlugin.log(Messages2.getMessage(1008)
					+ " " + resource.getFullPath(), ex);
		}
		if (DatabasePlugin.getPlugin().isDebugEnabled()) {
			DatabasePlugin.debug(Messages2.getMessage(1522)
					+ " " + resource.getProject().getName());
		}
		// Output location of the resource's Java project, which the walk below skips. It stays
		// null when no model or project handle is found or getOutputLocation throws, and then no
		// folder is skipped.
		IPath output = null;
		IJavaModel model = JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot());
		if (model != null) {
			IJavaProject project = model.getJavaProject(resource.getProject()
					.getName());
			if (project != null) {
				try {
					output = project.getOutputLocation();
				} catch (JavaModelException ex2) {
				}
			}
		}
		IResource[] members = null;
		try {
			// If the project's members cannot be read, the error is logged and findSql returns
			// null.
			members = resource.getProject().members();
		} catch (CoreException ex3) {
			DatabasePlugin.log(Messages2.getMessage(1009), ex3);
		}
		if (members != null) {
			DatabaseSQL sql2 = searchSql(resource, members, output);
			if (sql2 != null) {
				return sql2;
			}
		}
		return null;
	}

    /**
     * Depth-first search for the first connection file that knows the resource's location. Files
     * ending in the connection extension are checked, with or without Database.SECONDARY_EXTENSION. Only the
     * first match is announced to listeners.
     */
    public static DatabaseSQL searchSql(IResource resource, IResource[] members, IPath output) {
        // Members are examined in the order given and recursion returns on the first hit, so an
        // SQL known to two connection files resolves to whichever comes first in this walk.
        for (int i = 0; i < members.length; i++) {
            if (members[i].getType() == IResource.FILE) {
                if (members[i].getLocation().toOSString().endsWith("." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)
                        || members[i].getLocation().toOSString().endsWith("." + DatabaseConnection.FILE_EXTENSION)) {
                    // A matching file whose connection cannot be found is passed over, and the
                    // walk continues.
                    DatabaseConnection connection = SqlConnectionVerifier.findConnection(members[i]);
                    if (connection != null) {
                        DatabaseSQL sql = connection.findSql(resource.getLocation());
                        if (sql != null) {
                            Messages2.notifyChanged(sql.getPath(), sql.getConnection());
                            return sql;
                        }
                    }
                }
            } else if (members[i] instanceof IContainer && (output == null || !output.equals(members[i].getFullPath()))) {
                IResource[] children = null;
                try {
                    children = ((IContainer) members[i]).members();
                } catch (CoreException ex2) {
                    DatabasePlugin.log(Messages2.getMessage(1009), ex2);
                }
                if (children != null) {
                    DatabaseSQL sql2 = searchSql(resource, children, output);
                    if (sql2 != null) {
                        return sql2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each wrapper uses a fresh generator. By the time the exception is thrown, the generator has
     * already logged and shown the cause, or the run was cancelled, and this DatabaseException
     * carries neither message nor cause.
     */
    public static IFile generateFile(DatabaseSQL sql, IProgressMonitor monitor) {
        SqlFileGenerator generator = new SqlFileGenerator(sql);
        if (!generator.generate(monitor)) {
            throw new DatabaseException();
        }
        return generator.getFile();
    }

    /**
     * Same pattern, driven by the table template check and generation.
     */
    public static IFile generateTables(DatabaseSQL sql, IProgressMonitor monitor) {
        SqlFileGenerator generator = new SqlFileGenerator(sql);
        if (!generator.generateTables(monitor)) {
            throw new DatabaseException();
        }
        return generator.getFile();
    }

    /**
     * Same pattern, driven by the view template check and generation.
     */
    public static IFile generateViews(DatabaseSQL sql, IProgressMonitor monitor) {
        SqlFileGenerator generator = new SqlFileGenerator(sql);
        if (!generator.generateViews(monitor)) {
            throw new DatabaseException();
        }
        return generator.getFile();
    }

    /**
     * Same pattern; source is forwarded to the generator's file template.
     */
    public static IFile updateFile(DatabaseSQL sql, IFile source, IProgressMonitor monitor) {
        SqlFileGenerator generator = new SqlFileGenerator(sql);
        if (!generator.updateFile(source, monitor)) {
            throw new DatabaseException();
        }
        return generator.getFile();
    }

    public static IFile regenerateFile(DatabaseSQL sql, IProgressMonitor monitor) {
        SqlFileGenerator generator = new SqlFileGenerator(sql);
        if (!generator.regenerateFile(monitor)) {
            throw new DatabaseException();
        }
        // The SQL is registered with CollectionUtil only after a successful move, and only when
        // its parent is an EclipseDatabase.
        if (sql.getParent() instanceof EclipseDatabase) {
            CollectionUtil.register(sql);
        }
        return generator.getFile();
    }
}
