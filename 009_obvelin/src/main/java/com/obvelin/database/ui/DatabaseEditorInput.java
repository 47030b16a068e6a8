package com.obvelin.database.ui;

import com.obvelin.database.external.model.Database;
import com.obvelin.uml.database.DatabaseStorage;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;

/**
 * Editor input over a Database; the storage is created once, in the constructor.
 */
public class DatabaseEditorInput implements IPathEditorInput, IStorageEditorInput {

	Database database;
	DatabaseStorage storage;

	public DatabaseEditorInput(Database database) {
		super();
		this.database = database;
		this.storage=new DatabaseStorage(database);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		return database.getName();
	}

	/* (non-Javadoc)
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

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// Null means the workspace cannot save and restore this input between sessions.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	public boolean exists() {
		// A null database counts as missing. A non-local one always counts as existing, and a
		// local one is checked by the file of its file system location.
		if (database != null)
			if (database.isLocal())
				return database.exists();
			else
				return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IStorageEditorInput#getStorage()
	 */
	public IStorage getStorage() {
		return storage;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return database.getAdapter(adapter);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return database.getImageDescriptor(database);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPathEditorInput#getPath()
	 */
	public IPath getPath() {
		return database.getFullPath();
	}

}
