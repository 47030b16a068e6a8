package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.uml.diagram.DependencyWireAdapter;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.NamedEditable;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * The editor of a database diagram element: the host of its edit model, bound to the schema
 * object (table, key, wire) the element shows instead of a UML element. The model reads that
 * object as its source object and its name as its display name (an aggregate model, as the
 * table's, column's and key's are, reads and renames it through its host as a NamedEditable).
 */
public abstract class AbstractDatabaseObjectEditor extends DependencyWireAdapter implements NamedEditable {

	private DatabaseObject databaseObject;

	/**
	 * An editor with no object yet; the model keeps the given name until one is bound.
	 */
	public AbstractDatabaseObjectEditor(SchemaEditModel model, String name, IProject project,
			EditContext context) {
		super(model, (Element) null, project, context);
		model.setDisplayName(name);
	}

	public AbstractDatabaseObjectEditor(SchemaEditModel model, DatabaseObject object, IProject project,
			EditContext context) {
		super(model, (Element) null, project, context);
		databaseObject = object;
	}

	public DatabaseObject getDatabaseObject() {
		return databaseObject;
	}

	public void setDatabaseObject(DatabaseObject object) {
		databaseObject = object;
	}

	@Override
	public Object getElement() {
		return databaseObject;
	}

	@Override
	public String getElementName() {
		return databaseObject == null ? null : databaseObject.getName();
	}

	/**
	 * Renames the object; ignored when none is bound.
	 */
	public void setName(String name) {
		if (databaseObject != null) {
			databaseObject.setName(name);
		}
	}

	/**
	 * Renames the object, as the model asks for a name typed into its part (setDisplayName2).
	 */
	@Override
	public void renameField(String name) {
		setName(name);
	}

	/**
	 * An object is deleted once its parent no longer holds it; a model with none (a wire's
	 * connection rules) is not, though its id names no UML element.
	 */
	@Override
	public boolean isDeleted() {
		if (databaseObject == null) {
			return false;
		}
		Object parent = databaseObject.getParent();
		return parent instanceof DatabaseObject && !((DatabaseObject) parent).getChildren().contains(databaseObject);
	}

	/**
	 * A model is shown unresolved when its object is deleted.
	 */
	@Override
	public void refresh() {
		if (isDeleted()) {
			model.updateColors();
		}
	}

	/**
	 * Binds the object a command made (a new table) to this editor and shows it.
	 */
	public void reveal(Object object) {
		setDatabaseObject((DatabaseObject) object);
		refresh();
	}
}
