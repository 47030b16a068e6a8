/*
 * Defines an object that backs a diagram. It holds a title, location, kind, properties and a
 * project. It loads and saves through doLoad and doSave with a progress monitor, and keeps
 * graphical edit models that are added, removed or set in bulk. It also covers snapshots, state
 * queries such as saved, locked, read-only and dirty, and showing or hiding elements by scope and
 * policy.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface EditModelProvider {

	boolean isLoaded();

	String getLocation();

	String getTitle();

	String getKind();

	String resolveName(String text);

	void setTitle(String value);

	void addModel(GraphicalEditModel activeEditModel);

	void setDescription(String value);

	String getId();

	void setProperties(Properties props);

	SchemaEditModel getSchemaModel();

	Properties getProperties();

	void removeModel(GraphicalEditModel activeEditModel);

	void refresh();

	void doLoad(IProgressMonitor monitor);

	void doSave(IProgressMonitor monitor);

	void dispose();

	void setModels(Collection results);

	void reset();

	boolean isVisible();

	boolean isValid();

	boolean isSaved();

	boolean isLocked();

	boolean isReadOnly();

	void setPath(String kind);

	/**
	 * The Selectable returned here is what restore takes back; restore reports through its boolean
	 * whether it succeeded.
	 */
	Selectable createSnapshot(IProgressMonitor monitor);

	boolean restore(Selectable snapshot, IProgressMonitor monitor);

	void flush(IProgressMonitor monitor);

	void validate(IProgressMonitor monitor);

	String getLabel(Object stackObject);

	IProject getProject();

	void setProject(IProject project);

	Object getContent();

	Object getOwner();

	boolean canRemove(GraphicalEditModel activeEditModel);

	long getTimestamp();

	EditContext getContext();

	boolean isHidden();

	boolean isDirtyFlag();

	boolean isEditable();

	void showElements(AddedModelsCollector scope, ShowScope policy);

	void hideElements(AddedModelsCollector scope, ShowScope policy);

	void addListener(ModelVisitor2 property);

	void refreshLayout();

	void setSchema(SchemaEditModel model);
}
