package com.obvelin.uml.database;

import com.obvelin.database.external.model.Database;

import java.io.InputStream;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The file of a database model as a workspace file, at the model's full path; its contents are
 * read from the model's file (DatabaseStorage), which may lie outside the workspace.
 */
public class DatabaseFileStorage extends File {

	private final DatabaseStorage storage;

	public DatabaseFileStorage(Database database) {
		super(database.getFullPath(), (Workspace) ResourcesPlugin.getWorkspace());
		storage = new DatabaseStorage(database);
	}

	@Override
	public InputStream getContents() {
		return storage.getContents();
	}
}
