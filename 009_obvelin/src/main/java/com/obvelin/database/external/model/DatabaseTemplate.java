/*
 * Models one template file or directory as a node in the database object tree, wrapping a
 * java.io.File and resolving workspace handles when the parent is an Eclipse IContainer. Children
 * are built lazily by getChildren, which lists entries either through the file system or through
 * the container folder's members. Each entry is wrapped in a new DatabaseTemplate that shares this
 * node's pluginTemplate, then attached with addChildren, which sets the model and fires an add
 * event. Property lookups go to a lazily created DatabaseTemplatePropertySheet first and fall back
 * to a PluginTemplate parent, while the set, reset and isPropertySet hooks change nothing.
 */
package com.obvelin.database.external.model;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.property.sheet.DatabaseFolderPropertySheet;
import com.obvelin.database.ui.property.sheet.DatabaseTemplatePropertySheet;
import com.obvelin.uml.database.ObservableModel;
import com.obvelin.uml.database.Messages2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A template file or folder, either on the file system or in the workspace.
 */
public class DatabaseTemplate extends Database {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * Whether the template file is a directory
	 */
	private boolean directory;

	/**
	 * The wrapped entry; its name becomes the object name and its absolute path is what
	 * getLocation returns.
	 */
	private File file;

	/**
	 * Copied into every child built by getChildren, so a whole listed subtree refers to the same
	 * plugin template.
	 */
	private PluginTemplate pluginTemplate;

	/**
	 * Transient and created on first use by its getter, so an instance restored by deserialization
	 * rebuilds the sheet when it is first asked for.
	 */
	private transient DatabaseTemplatePropertySheet templatePropertySheet;

	private transient DatabaseFolderPropertySheet folderPropertySheet;

	/**
	 * Replaced on every call to getPropertyDescriptorList; it only holds the most recently built
	 * list.
	 */
	private transient Vector propertyDescriptors;

	/**
	 * Fetched from the workbench's shared images when each instance is created, so construction
	 * needs the workbench to exist.
	 */
	private transient final ImageDescriptor folderImageDescriptor = PlatformUI.getWorkbench().getSharedImages()
			.getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER);

	/**
	 * The directory flag is read once here from the file; it is not refreshed later if the entry
	 * on disk changes.
	 */
	public DatabaseTemplate(Object parent, File file) {
		super(parent, file.getName());
		if (file.isDirectory()) {
			this.directory = true;
		}
		this.file = file;
	}

	/**
	 * Returns the image descriptor used to display this object.
	 * 
	 * @return an image descriptor.
	 */
	@Override
	protected ImageDescriptor getImageDescriptor() {
		// Directories use the shared folder icon; files get whatever descriptor Messages2 returns
		// for the file name.
		if (this.directory) {
			return folderImageDescriptor;
		} else {
			return Messages2.getImageDescriptor(getFileName());
		}
	}

	/**
	 * getPropertyDescriptorList
	 * 
	 * @return Vector
	 */
	@Override
	public Vector getPropertyDescriptorList() {
		// A fresh vector each call: the template sheet's descriptors come first, and a
		// PluginTemplate parent's descriptors are appended after them.
		propertyDescriptors = new Vector();
		propertyDescriptors.addAll(getTemplatePropertySheet().createDescriptors());

		if (getParent() instanceof PluginTemplate) {
			propertyDescriptors.addAll(((PluginTemplate) getParent()).getPropertyDescriptorList());
		}

		return propertyDescriptors;
	}

	/**
	 * getPropertyValue
	 * 
	 * @param id
	 *            Object
	 * @return Object
	 */
	public Object getPropertyValue(Object id) {
		// The sheet is asked first, and only a null result falls through to a PluginTemplate
		// parent, so a sheet value always takes precedence.
		Object result = getTemplatePropertySheet().getPropertyValue(id);

		if (getParent() instanceof PluginTemplate && result == null) {
			result = ((PluginTemplate) getParent()).getPropertyValue(id);
		}
		return result;
	}

	/**
	 * setPropertyValue
	 * 
	 * @param id
	 *            Object
	 * @param value
	 *            Object
	 */
	public void setPropertyValue(Object id, Object value) {
	}

	/**
	 * resetPropertyValue
	 * 
	 * @param id
	 *            Object
	 */
	public void resetPropertyValue(Object id) {
	}

	/**
	 * isPropertySet
	 * 
	 * @param id
	 *            Object
	 * @return boolean
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	/**
	 * getPropertyDescriptors
	 * 
	 * @return IPropertyDescriptor[]
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return (IPropertyDescriptor[]) getPropertyDescriptorList().toArray(
				new IPropertyDescriptor[getPropertyDescriptorList().size()]);
	}

	/**
	 * getEditableValue
	 * 
	 * @return Object
	 */
	public Object getEditableValue() {
		return this;
	}

	/**
	 * getTemplatePropertySheet
	 * 
	 * @return DatabaseTemplatePropertySheet
	 */
	public DatabaseTemplatePropertySheet getTemplatePropertySheet() {
		// Created once on first request and reused afterwards.
		if (templatePropertySheet == null) {
			templatePropertySheet = new DatabaseTemplatePropertySheet(this);
		}
		return templatePropertySheet;
	}

	/**
	 * getFolderPropertySheet
	 * 
	 * @return DatabaseFolderPropertySheet
	 */
	public DatabaseFolderPropertySheet getFolderPropertySheet() {
		// Created once on first request and reused afterwards.
		if (folderPropertySheet == null) {
			folderPropertySheet = new DatabaseFolderPropertySheet(this);
		}
		return folderPropertySheet;
	}

	/**
	 * getSuffix
	 * 
	 * @return String
	 */
	@Override
	public String getSuffix() {
		// Always empty, so templates add no suffix to their name.
		return "";
	}

	/**
	 * getPath
	 * 
	 * @return IPath
	 */
	@Override
	public IPath getPath() {
		// Starts as the absolute disk location; under a workspace container it is replaced by the
		// workspace full path, e.g. a directory src under a container at /p gives /p/src instead
		// of the disk path.
		IPath result = getLocation();

		if (getParent() instanceof IContainer) {
			if (this.directory) {
				result = getContainerFolder().getFullPath();
			} else {
				result = getTarget().getFullPath();
			}
		}
		return result;
	}

	/**
	 * getPluginTemplate
	 * 
	 * @return PluginTemplate
	 */
	public PluginTemplate getPluginTemplate() {
		return pluginTemplate;
	}

	/**
	 * setPluginTemplate
	 * 
	 * @param pluginTemplate
	 */
	public void setPluginTemplate(PluginTemplate pluginTemplate) {
		this.pluginTemplate = pluginTemplate;
	}

	/**
	 * getLocation
	 * 
	 * @return IPath
	 */
	@Override
	public IPath getLocation() {
		// Built from the wrapped file on every call, regardless of what the parent is.
		return new Path(file.getAbsolutePath());
	}

	/**
	 * isDirectory
	 * 
	 * @return boolean
	 */
	public boolean isDirectory() {
		return this.directory;
	}

	/**
	 * getLocalFile
	 * 
	 * @return File
	 */
	public File getLocalFile() {
		return file;
	}

	/**
	 * getTarget
	 * 
	 * @return IFile
	 */
	@Override
	public IFile getTarget() {
		// Resolved by file name against the parent container; IContainer.getFile returns a handle
		// even when no such resource exists. Without a container parent the result is null.
		if (getParent() instanceof IContainer) {
			return ((IContainer) getParent()).getFile(new Path(getFileName()));
		}
		return null;
	}

	/**
	 * getContainerFolder
	 * 
	 * @return IFolder
	 */
	public IFolder getContainerFolder() {
		if (getParent() instanceof IContainer) {
			// Same lookup as getTarget, but yields a folder handle; null without a container
			// parent.
			return ((IContainer) getParent()).getFolder(new Path(getFileName()));
		}
		return null;
	}

	/**
	 * hasChildren
	 * 
	 * @return boolean
	 */
	@Override
	public boolean hasChildren() {
		// True even for plain files; getChildren then gives them an empty list.
		return true;
	}

	/**
	 * getChildren
	 * 
	 * Lazily loads the children from the file system, or from the workspace when the parent is a container.
	 * 
	 * @return List
	 */
	@Override
	public List getChildren() {
		// Loading reruns whenever the list is null or empty, so an empty directory is listed again
		// on every call.
		if (children == null || children.size() == 0) {
			// Outside the workspace, listFiles returns null for a non-directory or on an I/O
			// error, and that case ends with an empty list.
			if (!(getParent() instanceof IContainer)) {
				File[] fileMembers = null;
				if (this.directory) {
					fileMembers = this.file.listFiles();
				}
				if (fileMembers != null) {
					for (int i = 0; i < fileMembers.length; i++) {
						// Each child gets this node's parent, not this node, as its parent, and
						// inherits the plugin template reference.
						DatabaseTemplate template = new DatabaseTemplate(getParent(), fileMembers[i]);
						template.setPluginTemplate(this.pluginTemplate);
						// A failure while adding one entry is logged, and the loop goes on with
						// the next entry.
						try {
							addChildren(template);
						} catch (Throwable t) {
							DatabasePlugin.log(Messages2.getString(785) + " " + Messages2.getString(623),
									new DatabaseException(t));
						}
					}
				} else {
					children = new ArrayList();
				}
			} else {
				// Inside the workspace, members come from the container folder; each child has
				// that folder as its parent and is built from the member's local file.
				IResource[] members;
				try {
					members = null;
					if (this.directory) {
						members = getContainerFolder().members();
					}
					if (members != null) {
						for (int i = 0; i < members.length; i++) {
							DatabaseTemplate template = new DatabaseTemplate(getContainerFolder(), members[i]
									.getLocation().toFile());
							template.setPluginTemplate(this.pluginTemplate);
							addChildren(template);
						}
					} else {
						children = new ArrayList();
					}
				} catch (Exception e) {
					DatabasePlugin.log(Messages2.getString(786) + " " + Messages2.getString(787),
							new DatabaseException(e));
					children = new ArrayList();
				}
			}
		}
		return children;
	}

	/**
	 * addChildren
	 * 
	 * @param child
	 *            DatabaseObject
	 * @return boolean
	 */
	@Override
	public boolean addChildren(DatabaseObject child) {
		// Only non-null DatabaseTemplate children are accepted; anything else returns false with
		// no change and no event. The list is created on demand, the child takes this node's
		// model, and listeners get an add event with this node as source.
		if (child == null) {
			return false;
		}
		if (!(child instanceof DatabaseTemplate)) {
			return false;
		}
		if (children == null) {
			children = new ArrayList();
		}
		children.add(child);
		child.setModel(getModel());
		fireObjectsAdded(this, new Object[] { child });
		return true;
	}

	/**
	 * addChildren
	 * 
	 * @param index
	 *            int
	 * @param child
	 *            DatabaseObject
	 * @return boolean
	 */
	@Override
	public boolean addChildren(int index, DatabaseObject child) {
		// Same rules as the single-argument form, but the child is inserted at index; an index
		// outside 0..size makes List.add throw before any model change or event.
		if (child == null) {
			return false;
		}
		if (!(child instanceof DatabaseTemplate)) {
			return false;
		}
		if (children == null) {
			children = new ArrayList();
		}
		children.add(index, child);
		child.setModel(getModel());
		fireObjectsAdded(this, new Object[] { child });
		return true;
	}

	/**
	 * removeChildren
	 * 
	 * @param child
	 *            DatabaseObject
	 * @return boolean
	 */
	@Override
	public boolean removeChildren(DatabaseObject child) {
		// Returns false with no side effects when the child is null, is not a template, or is not
		// in the list. On success the remove event fires before the child's model and parent are
		// cleared, so listeners still see the child attached.
		if (child == null) {
			return false;
		}
		if (!(child instanceof DatabaseTemplate)) {
			return false;
		}
		if (children == null) {
			return false;
		}
		if (!children.remove(child)) {
			return false;
		}
		Object[] removed = new Object[1];
		removed[0] = child;
		fireObjectsRemoved(this, removed);
		child.setModel(null);
		child.setParent(null);
		return true;
	}

	/**
	 * propagateModel
	 * 
	 * @param model
	 *            ObservableModel
	 */
	@Override
	public void propagateModel(ObservableModel model) {
		// getChildren may first load the children from disk; each child then receives this model
		// recursively, so the whole subtree shares one model.
		setModel(model);
		if (getChildren() != null) {
			for (int i = 0; i < getChildren().size(); i++) {
				DatabaseObject child = (DatabaseObject) getChildren().get(i);
				child.propagateModel(getModel());
			}
		}
	}

}
