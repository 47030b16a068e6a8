package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Finds the schema of a schema file and writes schemas to their files.
 */
public class SchemaFiles {

	private SchemaFiles() {
	}

	/**
	 * Returns the schema of a schema file: the schema of the connection the file is bookmarked
	 * to, else of a connection in the file's folder. Null when no connection holds the file.
	 */
	public static DatabaseSchema findSchema(IResource file) {
		if (file == null) {
			return null;
		}
		DatabaseSchema schema = schemaOf(DatabaseBookmarks.getInstance().getConnection(file.getFullPath()), file);
		if (schema != null) {
			return schema;
		}
		List connections = SqlConnectionVerifier.findConnections(file.getParent());
		for (int i = 0; connections != null && i < connections.size(); i++) {
			schema = schemaOf((DatabaseConnection) connections.get(i), file);
			if (schema != null) {
				return schema;
			}
		}
		return null;
	}

	private static DatabaseSchema schemaOf(DatabaseConnection connection, IResource file) {
		if (connection == null || connection.getSchema() == null
				|| !file.getFullPath().equals(connection.getSchema().getWorkspacePath())) {
			return null;
		}
		DatabaseSchema schema = connection.getSchema();
		if (!schema.isLoaded() && !schema.load()) {
			return null;
		}
		return schema;
	}

	/**
	 * Writes every schema of the connection to its file; false when one of them fails, which is
	 * logged.
	 */
	public static boolean saveAllSchemas(DatabaseConnection connection) {
		if (connection == null) {
			return false;
		}
		List children = connection.getChildren();
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof DatabaseSchema) {
				try {
					writeSchema((DatabaseSchema) children.get(i), null);
				} catch (Exception e) {
					DatabasePlugin.log(Messages2.getString(233), e);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Writes the schema to its file and returns the file, or null for a schema outside the
	 * workspace.
	 */
	public static IFile writeSchema(DatabaseSchema schema, IProgressMonitor monitor) throws CoreException,
			InterruptedException, IOException {
		return writeSchemaBytes(schema, schema.toBytes(), monitor);
	}

	/**
	 * Writes the given content to the schema's file, creating it, or renaming the file of the
	 * schema's previous path first, and marks the schema saved. A schema outside the workspace is
	 * written to its location and gives null.
	 */
	public static IFile writeSchemaBytes(DatabaseSchema schema, byte[] content, IProgressMonitor monitor)
			throws CoreException, InterruptedException, IOException {
		if (!(schema.getParent() instanceof IContainer)) {
			if (!schema.save()) {
				throw new IOException(schema.getLocation().toOSString());
			}
			return null;
		}
		IPath path = schema.getWorkspacePath();
		IPath previous = schema.getPreviousPath();
		ResourceLocator files = new ResourceLocator();
		files.setSourcePath(path);
		files.setTargetPath(previous);
		files.setInputStream(new ByteArrayInputStream(content));
		IFile file;
		if (previous != null && !previous.equals(path) && ResourceLocator.workspaceFile(previous).exists()) {
			files.renameFile(monitor, null);
			file = files.saveFile(monitor, null);
		} else if (ResourceLocator.workspaceFile(path).exists()) {
			file = files.saveFile(monitor, null);
		} else {
			file = files.createFile(monitor, null);
		}
		schema.markSaved();
		return file;
	}
}
