/*
 * Contract for the object behind a schema edit model on a diagram. It exposes that model, the
 * project, the underlying element and its Java counterpart, names, description and properties, and
 * answers state queries such as dirty, deleted or editable. It takes part in progress-monitored
 * work through begin, run, select and end calls, and shows or hides dependencies through an
 * AddedModelsCollector under a ShowScope.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface SchemaEditHost {

	boolean containsObject(Object object);

	boolean isDirty();

	String getDisplayName();

	String getElementName();

	String getTitle();

	String getTitle(String title);

	void setComment(String comment);

	void onChildRemoved(GraphicalEditModel child);

	void setDescription(String description);

	String getDescription();

	void setProperties(Properties properties);

	/**
	 * RestorePositionsCommand loads this model from its collector and then activates its parent,
	 * so that caller expects a model with a parent edit model.
	 */
	SchemaEditModel getEditModel();

	Properties getProperties();

	void refreshNames(GraphicalEditModel model);

	void dispose();

	void beginTask(IProgressMonitor monitor);

	void startListening(IProgressMonitor monitor);

	void stopListening();

	void collectClientDependencies(Collection c);

	void refresh();

	boolean isDeleted();

	boolean canEdit();

	boolean isModifiable();

	boolean canDrop();

	boolean isValid();

	void renameField(String text);

	CommandResult runOperation(IProgressMonitor monitor);

	boolean selectInEditor(CommandResult operation, IProgressMonitor monitor);

	void onEnd(IProgressMonitor monitor);

	void onBegin(IProgressMonitor monitor);

	String buildQualifiedName(Object object);

	IProject getProject();

	void setProject(IProject project);

	Object getElement();

	Object getJavaElement();

	boolean accepts(GraphicalEditModel model);

	long getPriority();
	
	EditContext getContext();

	boolean hasClientDependencies();

	boolean hasVisibleDependencies();

	boolean hasHiddenDependencies();

	void showDependencies(AddedModelsCollector container, ShowScope scope);

	void hideDependencies(AddedModelsCollector container, ShowScope scope);

	void setOptions(ModelChangeEvent options);

	void clearState();

	void setEditModel(SchemaEditModel model);


}
