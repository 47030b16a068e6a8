package com.obvelin.database.external.model;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.Messages;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A database file: a connection, schema, DTD, SQL, data or diagram file. Its parent is the
 * workspace container that holds the file, or the {@link EclipseDatabase} for files kept outside
 * the workspace. A file is named "name.kind" or "name.kind.{@value #SECONDARY_EXTENSION}".
 */
public abstract class Database extends DatabaseObject {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * The suffix a database file may carry after its kind's extension.
	 */
	public static final String SECONDARY_EXTENSION = "xml"; //$NON-NLS-1$

	/**
	 * Absolute file-system location of the file; when null it follows from parent and name.
	 */
	private IPath location;

	private IPath savedLocation;

	private IPath previousLocation;

	private String previousName;

	private boolean dirty;

	private boolean loaded;

	private transient DatabaseConnection connection;

	public Database(Object parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the extension of this kind of file, without the dot.
	 */
	public abstract String getSuffix();

	/**
	 * Returns the name with its extension stripped, for a file name.
	 */
	public static String baseName(String fileName, String suffix) {
		if (fileName == null) {
			return null;
		}
		if (fileName.endsWith("." + suffix + "." + SECONDARY_EXTENSION)) { //$NON-NLS-1$ //$NON-NLS-2$
			return fileName.substring(0, fileName.length() - suffix.length() - SECONDARY_EXTENSION.length() - 2);
		}
		if (fileName.endsWith("." + suffix)) { //$NON-NLS-1$
			return fileName.substring(0, fileName.length() - suffix.length() - 1);
		}
		return fileName;
	}

	/**
	 * Whether a file name ends with the given kind's extension, with or without the secondary
	 * extension.
	 */
	public static boolean hasExtension(String fileName, String suffix) {
		return fileName != null
				&& (fileName.endsWith("." + suffix) || fileName.endsWith("." + suffix + "." + SECONDARY_EXTENSION)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Returns the file name: the last segment of the location when set, else the name with the
	 * kind's extension.
	 */
	public String getFileName() {
		if (location != null) {
			return location.lastSegment();
		}
		if (getName() == null) {
			return null;
		}
		return hasExtension(getName(), getSuffix()) || getSuffix().length() == 0 ? getName() : getName() + "." //$NON-NLS-1$
				+ getSuffix();
	}

	public IPath getLocation() {
		if (location != null) {
			return location;
		}
		IPath folder = null;
		if (getParent() instanceof IContainer) {
			folder = ((IContainer) getParent()).getLocation();
		} else if (getParent() instanceof Database) {
			folder = ((Database) getParent()).getLocation();
		}
		return folder == null || getFileName() == null ? null : folder.append(getFileName());
	}

	public void setLocation(IPath location) {
		this.location = location;
	}

	public IPath getFileLocation() {
		return getLocation();
	}

	public IPath getFilePath() {
		return getLocation();
	}

	public void setFilePath(IPath path) {
		setLocation(path);
	}

	/**
	 * Whether the file is in the workspace.
	 */
	public boolean isLocal() {
		return getParent() instanceof IContainer;
	}

	public boolean isFileBased() {
		return true;
	}

	/**
	 * Returns the workspace path of the file, or null outside the workspace.
	 */
	public IPath getWorkspacePath() {
		if (getParent() instanceof IContainer && getFileName() != null) {
			return ((IContainer) getParent()).getFullPath().append(getFileName());
		}
		return null;
	}

	/**
	 * Returns the workspace path in the workspace, else the file-system location.
	 */
	public IPath getFullPath() {
		return isLocal() ? getWorkspacePath() : getLocation();
	}

	public IPath getPath() {
		return getFullPath();
	}

	/**
	 * Returns the workspace file, or null outside the workspace.
	 */
	public IFile getFile() {
		if (getParent() instanceof IContainer && getFileName() != null) {
			return ((IContainer) getParent()).getFile(new Path(getFileName()));
		}
		return null;
	}

	/**
	 * A file of the model adapts to its workspace file, so that it opens with the editors of
	 * that file.
	 */
	@Override
	public Object getAdapter(Class adapter) {
		if ((adapter == IResource.class || adapter == IFile.class) && getFile() != null) {
			return getFile();
		}
		return super.getAdapter(adapter);
	}

	public IFile getTarget() {
		return getFile();
	}

	public IResource getResource() {
		return getFile();
	}

	/**
	 * Points this object at a workspace file: its folder becomes the parent and its name, less
	 * the extension, the name.
	 */
	public void setResource(IResource resource) {
		setParent(resource.getParent());
		setLocation(resource.getLocation());
		setName(baseName(resource.getName(), getSuffix()));
	}

	public boolean exists() {
		return getLocation() != null && getLocation().toFile().exists();
	}

	/**
	 * Whether the file is kept in a jar. The files of this model are files of their own, so none
	 * is; a connection's driver jars are its own.
	 */
	public boolean hasJarResources() {
		return false;
	}

	/**
	 * Whether the file is there to be read.
	 */
	public boolean hasInternalResources() {
		return exists();
	}

	/**
	 * Returns the copy of a file kept in a jar, extracted to be read, or null: the files of this
	 * model are read where they are.
	 */
	public Database getExtracted() {
		return null;
	}

	public URI getLocationURI() {
		IPath fileLocation = getLocation();
		return fileLocation == null ? null : fileLocation.toFile().toURI();
	}

	public URL getLocationUrl() {
		try {
			URI uri = getLocationURI();
			return uri == null ? null : uri.toURL();
		} catch (MalformedURLException e) {
			DatabasePlugin.log(e);
			return null;
		}
	}

	public Date getModificationDate() {
		return getLocation() == null ? null : new Date(getLocation().toFile().lastModified());
	}

	public Date getLastModified() {
		return getModificationDate();
	}

	/**
	 * Returns the bytes of the file, or null when it cannot be read.
	 */
	public byte[] getContents() {
		if (!exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(getLocation().toFile());
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			DatabasePlugin.log(e);
			return null;
		}
	}

	public IPath getSavedLocation() {
		return savedLocation;
	}

	public void setSavedLocation(IPath savedLocation) {
		this.savedLocation = savedLocation;
	}

	/**
	 * Records the file the object was saved to.
	 */
	public void setSavedFile(IFile file) {
		setSavedLocation(file == null ? null : file.getLocation());
	}

	public IPath getPreviousLocation() {
		return previousLocation;
	}

	public void setPreviousLocation(IPath previousLocation) {
		this.previousLocation = previousLocation;
	}

	public void setInitialLocation(IPath location) {
		setPreviousLocation(location);
	}

	/**
	 * Returns the file a generator writes this object to.
	 */
	public String getOutputFile() {
		return getFileName();
	}

	public IPath getPreviousFileLocation() {
		return previousLocation != null ? previousLocation : getLocation();
	}

	/**
	 * Returns the workspace path of the given location, or null outside the workspace.
	 */
	protected IPath toWorkspacePath(IPath fileLocation) {
		if (fileLocation == null || !(getParent() instanceof IContainer)) {
			return null;
		}
		IContainer container = (IContainer) getParent();
		IPath root = container.getLocation().removeLastSegments(container.getFullPath().segmentCount());
		return root.isPrefixOf(fileLocation) ? fileLocation.removeFirstSegments(root.segmentCount()).makeAbsolute()
				.setDevice(null) : null;
	}

	/**
	 * Returns the location of the given workspace path.
	 */
	protected IPath toLocation(IPath path) {
		if (path == null || !(getParent() instanceof IContainer)) {
			return path;
		}
		IContainer container = (IContainer) getParent();
		return container.getLocation().removeLastSegments(container.getFullPath().segmentCount()).append(path);
	}

	public IPath getSavedPath() {
		return toWorkspacePath(savedLocation);
	}

	public void setSavedPath(IPath path) {
		setSavedLocation(toLocation(path));
	}

	public IPath getPreviousPath() {
		return toWorkspacePath(previousLocation);
	}

	public void setPreviousPath(IPath path) {
		setPreviousLocation(toLocation(path));
	}

	public String getPreviousName() {
		return previousName;
	}

	public void setPreviousName(String previousName) {
		this.previousName = previousName;
	}

	/**
	 * Records the current location and name as the saved ones.
	 */
	public void markSaved() {
		setSavedLocation(getLocation());
		setPreviousLocation(getLocation());
		previousName = getName();
		dirty = false;
	}

	public void markClean() {
		dirty = false;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * Returns the connection this file belongs to.
	 */
	public DatabaseConnection getConnection() {
		return connection;
	}

	public void setConnection(DatabaseConnection connection) {
		this.connection = connection;
	}

	public DatabaseConnection getConnectionInfo() {
		return getConnection();
	}

	/**
	 * The rows of this object's property sheet, which the elements that show them after their own
	 * (a template under the plug-in's templates, column inheritance under its schema) take.
	 */
	public Vector getPropertyDescriptorList() {
		return getPropertySheet() == null ? new Vector() : new Vector(Arrays.asList(getPropertySheet().getPropertyDescriptors()));
	}

	/**
	 * Returns the image the workbench gives to files of this name.
	 */
	@Override
	protected ImageDescriptor getImageDescriptor() {
		return getFileName() == null ? null : Messages.getImageDescriptor(getFileName());
	}
}
