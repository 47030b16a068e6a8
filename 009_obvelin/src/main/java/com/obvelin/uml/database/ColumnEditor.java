/*
 * Hosts the edit model of one table column and keeps, in plain fields, the end values that
 * WireEndProperties lets the model read and write; nothing here ties those fields to the bound
 * column. On refresh it first lets the base editor recolor the model when the column has left its
 * table, then copies the column's current values into the model through a descriptor.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.WireEndProperties;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * The editor of a column shown in a table: the host of its edit model, bound to the
 * DatabaseObject (TableEditPart makes one for each of the table's columns). It stores the
 * column values the model reads and writes through the WireEndProperties fields.
 */
public class ColumnEditor extends AbstractDatabaseObjectEditor implements WireEndProperties {

	/**
	 * Plain stored values with no link to the bound column; each keeps Java's default (false or
	 * null) until its setter runs.
	 */
	private boolean navigable;

	private boolean readOnly;

	private String displayName;

	private String visibility;

	private String multiplicity;

	private String role;

	private String defaultValue;

	private boolean ordered;

	private boolean unique;

	private String kind;

	private String aggregation;

	private String label;

	private String comment;

	private String note;

	/**
	 * The getter hands out this list itself, so callers add to and remove from it directly; with
	 * no setter it is never replaced and never null.
	 */
	private List constraints = new ArrayList();

	public ColumnEditor(ColumnEditModel model, DatabaseObject object, IProject project, EditContext context) {
		// The column is bound at once, so the model's name comes from the column rather than from
		// a given name.
		super(model, object, project, context);
	}

	/**
	 * Gives the model the values of the bound column.
	 */
	@Override
	public void refresh() {
		// Runs first so that a column its parent no longer holds is recolored before its values
		// are copied.
		super.refresh();
		// Builds a descriptor from the bound column and writes its values into the model; the cast
		// assumes the bound object is a column.
		ColumnDescriptorUtil.applyDescriptorToModel((ColumnEditModel) getEditModel(),
				ColumnDescriptorUtil.createDescriptor((DatabaseColumn) getDatabaseObject()));
	}

	@Override
	public boolean isNavigable() {
		return navigable;
	}

	public void setNavigable(boolean navigable) {
		this.navigable = navigable;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(String multiplicity) {
		this.multiplicity = multiplicity;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isOrdered() {
		return ordered;
	}

	public void setOrdered(boolean ordered) {
		this.ordered = ordered;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getComment() {
		return comment;
	}

	@Override
	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public List getConstraints() {
		return constraints;
	}
}
