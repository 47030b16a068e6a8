package com.obvelin.database.external.model;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.eclipse.core.runtime.IPath;

/**
 * The bookmarks of the workspace's database files: each schema, DTD, SQL, data or diagram file
 * of a connection known to {@link WorkspaceDatabase} is bookmarked to that connection's file.
 */
public class DatabaseBookmarks {

	private static DatabaseBookmarks instance;

	private DatabaseBookmarks() {
	}

	public static synchronized DatabaseBookmarks getInstance() {
		if (instance == null) {
			instance = new DatabaseBookmarks();
		}
		return instance;
	}

	/**
	 * Returns the connection file the bookmark of the given workspace path leads to, or null
	 * when the path is not bookmarked.
	 */
	public IPath getBookmark(IPath path) {
		DatabaseConnection connection = getConnection(path);
		return connection == null ? null : connection.getWorkspacePath();
	}

	public IPath getConnectionPath(IPath path) {
		return getBookmark(path);
	}

	/**
	 * Returns the folder of the connection the path is bookmarked to, or null.
	 */
	public IPath getConnectionFolder(IPath path) {
		IPath connectionPath = getBookmark(path);
		return connectionPath == null ? null : connectionPath.removeLastSegments(1);
	}

	/**
	 * Returns the connection holding a file of the given workspace path, or null.
	 */
	public DatabaseConnection getConnection(IPath path) {
		if (path == null) {
			return null;
		}
		for (Iterator it = WorkspaceDatabase.getInstance().getChildren().iterator(); it.hasNext();) {
			DatabaseConnection connection = (DatabaseConnection) it.next();
			if (holds(connection, path)) {
				return connection;
			}
		}
		return null;
	}

	private static boolean holds(DatabaseConnection connection, IPath path) {
		for (Iterator it = connection.getChildren().iterator(); it.hasNext();) {
			if (path.equals(((Database) it.next()).getWorkspacePath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the workspace paths of the files bookmarked to the connection of the given path.
	 */
	public IPath[] getBookmarks(IPath connectionPath) {
		DatabaseConnection connection = WorkspaceDatabase.getInstance().getConnection(connectionPath);
		if (connection == null) {
			return new IPath[0];
		}
		List paths = new ArrayList();
		for (Iterator it = connection.getChildren().iterator(); it.hasNext();) {
			IPath path = ((Database) it.next()).getWorkspacePath();
			if (path != null) {
				paths.add(path);
			}
		}
		return (IPath[]) paths.toArray(new IPath[paths.size()]);
	}

	/**
	 * Forgets every known connection, so the next lookup reads the connection files again.
	 */
	public void clear() {
		WorkspaceDatabase.getInstance().clear();
	}

	/**
	 * Returns the bookmarks as a <code>&lt;bookmarks&gt;</code> document of
	 * <code>&lt;bookmark key="file" target="connection"/&gt;</code> elements with URL-encoded
	 * workspace paths, or null when there are none.
	 */
	public byte[] toByteArray() throws URIException, UnsupportedEncodingException {
		StringBuffer buffer = new StringBuffer();
		for (Iterator it = WorkspaceDatabase.getInstance().getChildren().iterator(); it.hasNext();) {
			DatabaseConnection connection = (DatabaseConnection) it.next();
			IPath target = connection.getWorkspacePath();
			IPath[] keys = getBookmarks(target);
			for (int i = 0; i < keys.length; i++) {
				buffer.append("\t<bookmark key=\"").append(URIUtil.encodePath(keys[i].toString(), "UTF-8")) //$NON-NLS-1$ //$NON-NLS-2$
						.append("\" target=\"").append(URIUtil.encodePath(target.toString(), "UTF-8")).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		if (buffer.length() == 0) {
			return null;
		}
		return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<bookmarks>\n" + buffer + "</bookmarks>\n").getBytes("UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
