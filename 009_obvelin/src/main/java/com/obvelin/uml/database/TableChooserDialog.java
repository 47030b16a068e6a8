/*
 * Shows a schema and its tables as a fully expanded checked tree, with the tables sorted by name.
 * On OK, the checked result tree is flattened into the dialog's result list.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TableChooserDialog extends CheckedTreeDialog {
	private static final ILabelProvider labelProvider = new SchemaLabelProvider();

	protected SelectionNode getRootNode() {
		return ((CheckedTreeInput) getTreeInput()).getRoot();
	}

	public TableChooserDialog(DatabaseSchema schema, Object[] currentSelection) {
		super(UMLPlugin.getActiveShell(), null);
		setTreeLabelProvider(labelProvider);
		setTreeContentProvider(new SchemaTreeContentProvider());
		// With nothing preselected, every child of the schema starts checked.
		if (currentSelection.length == 0) {
			currentSelection = schema.getChildren().toArray();
		}
		setInitialSelections(currentSelection);
		setTreeInput(schema);

		setTitle(Messages2.getString(329));
		setMessage(Messages2.getString(330));
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		getTreeViewer().expandAll();
		return composite;
	}

	@Override
	protected void okPressed() {
		// The base OK handling runs before the result tree is read and the result is replaced.
		super.okPressed();
		SelectionNode rootNode = getResultRoot();
		List newSelection = new ArrayList();
		addChildren(rootNode, newSelection);
		setResult(newSelection);
	}

	/**
	 * Collects descendants depth first, each node before its own children and without the starting
	 * node; e.g. a root with A (child A1) and B yields A, A1, B.
	 */
	private void addChildren(SelectionNode node, List toAdd) {
		List children = node.getChildren();
		SelectionNode child;
		for (Iterator it = children.iterator(); it.hasNext();) {
			child = (SelectionNode) it.next();
			toAdd.add(child.getElement());
			addChildren(child, toAdd);
		}
	}

	public static final Comparator nameComparator = new TableNameComparator();
}
