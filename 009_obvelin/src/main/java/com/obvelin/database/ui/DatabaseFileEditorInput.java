package com.obvelin.database.ui;

import com.obvelin.database.external.model.Database;
import com.obvelin.uml.database.DatabaseFileStorage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Editor input over a Database whose one DatabaseFileStorage serves as both its IStorage and its
 * IFile.
 */
public class DatabaseFileEditorInput implements IFileEditorInput, IPathEditorInput {

	Database database;
	DatabaseFileStorage fileStorage;

	public DatabaseFileEditorInput(Database database) {
		super();
		this.database = database;
		this.fileStorage=new DatabaseFileStorage(database);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		return database.getName();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		// Local databases show their file system location, others their location URI. If reading
		// the URI throws, the workspace full path is shown.
		if (database.isLocal())
			return database.getLocation().toFile().toString();
		else
			try {
				return database.getLocationURI().toString();
			} catch (Exception e) {
			}
		return database.getFullPath().toString();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// Null means the workspace cannot save and restore this input between sessions.
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	public boolean exists() {
		// A null database counts as missing. A non-local one always counts as existing, and a
		// local one is checked by the file at its file system location.
		if (database != null)
			if (database.isLocal())
				return database.exists();
			else
				return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IStorageEditorInput#getStorage()
	 */
	public IStorage getStorage() {
		return fileStorage;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return database.getAdapter(adapter);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return database.getImageDescriptor(database);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.IPathEditorInput#getPath()
	 */
	public IPath getPath() {
		return database.getFullPath();
	}

	public IFile getFile() {
		// Returns the same object as getStorage.
		return fileStorage;
	}
}
