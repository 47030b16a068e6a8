/*
 * Declares the shared contract for nested diagram elements built on GraphicalEditModel: a parent
 * and child tree with insertion, ordering and lookup of the model holding a given element, a
 * SchemaEditHost layout, display and state flags, and links to an Eclipse project, an EditContext
 * and an EMF EObject. Loading and refreshing take an AddedModelsCollector together with a
 * ShowScope or a progress monitor. Code generation runs against a CreationCommandFactory and an
 * IProject.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.CreationCommandFactory;
import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.SchemaEditHost;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public interface SchemaEditModel extends GraphicalEditModel {
	void refresh2();

	/**
	 * addElementTo and addElement take the same SchemaEditHost type that getLayout and setLayout
	 * hold.
	 */
	void addElementTo(SchemaEditHost layout, GraphicalEditModel target);

	void addElement(SchemaEditHost layout);

	void layoutChildren();

	void updateLayout();

	void addChildren(Collection children);

	GraphicalEditModel addChild(GraphicalEditModel child);

	void moveChildToFront(GraphicalEditModel child);

	SchemaEditModel getParentEditModel();

	/**
	 * Marks this schema changed before a model element leaves it.
	 */
	void prepareTransfer();

	String getQualifiedName();

	boolean isAncestorOf(GraphicalEditModel container);

	GraphicalEditModel insertChild(GraphicalEditModel child, int index);

	IProject getProject();

	void setProject(IProject project);

	String getPath();

	/**
	 * findEditModel, findParentModel and containsObject all search by an untyped domain element,
	 * so any object compiles as an argument.
	 */
	SchemaEditModel findEditModel(Object element);

	SchemaEditModel findParentModel(Object element);

	boolean containsObject(Object element);

	public void touch();

	void validate2();

	boolean isLocked2();

	boolean isHidden();

	boolean isExpandable();

	boolean isSelectable();

	boolean isResizable();

	boolean isMovable();

	void setDisplayName2(String newName);

	void setModified(boolean modified);

	SchemaEditHost getLayout();

	void setLayout(SchemaEditHost layout);

	void setComment(String comment);

	void setAlias(String alias);

	/**
	 * There is no setController; the only EditContext setter declared here is setDomainFactory.
	 */
	EditContext getController();

	void setDomainFactory(EditContext domainFactory);

	SchemaEditModel[] getChildren2();

	SchemaEditModel[] getSiblings();

	/**
	 * Children, edges and source and target items are handed over as raw Vectors, so their element
	 * types are not checked at compile time.
	 */
	void setChildren(Vector vecChildren);

	void setEdges(Vector vecEdges);

	WireEditModel[] getWires2();

	SchemaEditModel[] getNestedModels();

	SchemaEditModel[] getSubItems();

	void setSourceItems(Vector vecSource);

	void setTargetItems(Vector vecTarget);

	boolean isDirty2();

	boolean isConnected();

	/**
	 * ShowScope is final with private constructors, so the scope argument is one of its four
	 * constants or null.
	 */
	void refreshWithScope(AddedModelsCollector element, ShowScope widget);

	void updateWithScope(AddedModelsCollector element, ShowScope widget);

	void loadFrom(AddedModelsCollector element, IProgressMonitor widget);

	void edit();

	void openEditor();

	public void generateCode(CreationCommandFactory modelFactory, IProject project, IProgressMonitor mon);

	/**
	 * Unlike generateCode, this declares InterruptedException, which callers must catch or
	 * propagate.
	 */
	public void regenerateCode(CreationCommandFactory mf, IProject aProject, IProgressMonitor mon) throws InterruptedException;

	public Object getSourceObject();

	public Object getModelObject();

	public boolean isReadOnly();

	/**
	 * @return the EObject
	 */
	public EObject getEObject();

	/**
	 * @param object
	 *            The eObject to set.
	 */
	public void setEObject(EObject object);

	/**
	 * @param error
	 *            the message of the last load error, or null once it was shown.
	 */
	public void setLoadError(String error);

}
