/*
 * Lets the user choose and order a table's columns and turns the result into one compound command.
 * createDialogArea builds a descriptor for each table column, seeds each primary index column's
 * "m" from its position, and embeds a ColumnOrderPanel over orderedColumns. ColumnChangeListener
 * then keeps the message, the changed flag and the OK button in step. okPressed walks the ordered
 * columns and the model's primary key names to build the command that getCommand returns, which is
 * null until OK is pressed.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TableEditDialog extends AbstractDialog {
	private TableEditModel model;
	private boolean creating;

	private String shellTitle;
	private String title;
	/**
	 * Package-visible default message that ColumnChangeListener falls back to when the page gives
	 * no label.
	 */
	String message;

	private ColumnDescriptor columnSpec; // all columns in model
	/**
	 * Shared with the panel, which refills it in place, so okPressed reads the user's final order.
	 */
	private List orderedColumns = new ArrayList();
	boolean changed = false;

	ColumnOrderPanel orderPanel;

	private Command command;

	private final ChangeListener changeListener = new ColumnChangeListener(this);

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		CompoundCommand compoundCommand = new CompoundCommand();
		List commands = new ArrayList();
		Command subCommand = null;
		String commandLabel = null;
		if (this.creating) {
			commandLabel = Messages2.getString(366);
		} else {
			commandLabel = Messages2.getString(367);
		}
		compoundCommand.setLabel(commandLabel);
		// The list of existing names
		List namesLeft = model.getPrimaryKeyNames();

		// Sequence numbers start at 1 and follow the panel's order. Each name found in namesLeft
		// is removed, so what remains are the key names missing from the ordered list. Example:
		// keys [A, B] and ordered [B, C] give an edit command for B at 1, a view command for C at
		// 2 and a create command for A.
		int sequence = 1;
		for (Iterator iter = orderedColumns.iterator(); iter.hasNext();) {
			subCommand = null;
			ColumnDescriptor descriptor = (ColumnDescriptor) iter.next();
			if (namesLeft.remove(descriptor.getName())) {
				subCommand = new PrimaryKeyColumnEditCommand();
			} else {
				subCommand = new ViewCommand();
			}
			((ColumnCommand) subCommand).setColumnName(descriptor.getName());
			((ColumnCommand) subCommand).setSequence(sequence++);
			((ColumnCommand) subCommand).setTableModel(model);
			commands.add(subCommand);
		}
		for (Iterator iter = namesLeft.iterator(); iter.hasNext();) {

			PrimaryKeyColumnCreateCommand pkCommand;
			pkCommand = new PrimaryKeyColumnCreateCommand();
			pkCommand.setColumnName((String) iter.next());
			pkCommand.setTableModel(model);
			// Create commands go into the compound before any of the column commands.
			compoundCommand.add(pkCommand);
		}
		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			compoundCommand.add((ColumnCommand) iter.next());
		}
		this.command = compoundCommand;

		super.okPressed();

	}

	private void refreshColumnOrder() {
		// Calls the panel directly, not through ColumnChangeListener, so the first fill leaves
		// changed false and the OK button untouched.
		this.orderPanel.onChanged();
	}

	private void createColumnsPanel(Composite dialogArea) {
		DatabaseTable table = (DatabaseTable) model.getSourceObject();
		columnSpec = new ColumnDescriptor();
		@SuppressWarnings("unchecked")
		Iterator iter = table.getColumns().iterator();
		while (iter.hasNext()) {
			columnSpec.getDescriptors().add(
					ColumnDescriptorUtil.createDescriptor((DatabaseColumn) iter
							.next()));
		}
		@SuppressWarnings("unchecked")
		Iterator iter_1 = table.getPrimaryIndexColumns().iterator();
		while (iter_1.hasNext()) {
			DatabasePrimaryIndexColumn pColumn = (DatabasePrimaryIndexColumn) iter_1
					.next();
			ColumnDescriptor descriptor = columnSpec.findDescriptor(pColumn
					.getName());
			if (null == descriptor) {
				// Every primary index column must match a table column by name, or dialog creation
				// fails here.
				throw new IllegalStateException();
			}
			// SortOrderComparator casts "m" to Short, so the position stored here has to be one.
			descriptor.setProperty("m", pColumn.getPosition());
		}
		orderPanel = ColumnOrderPanel.createEmbedded(changeListener,
				dialogArea, columnSpec, orderedColumns);
	}

	/**
	 * @see org.eclipse.jface.dialogs.TrayDialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		Control buttonBar = super.createButtonBar(parent);

		// Disable the OK button. It will be enabled when changes occur.
		getButton(IDialogConstants.OK_ID).setEnabled(false);

		return buttonBar;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(this.title);
		setMessage(this.message);
		getShell().setText(this.shellTitle);

		Composite dialogArea = (Composite) super.createDialogArea(parent);
		createColumnsPanel(dialogArea);
		refreshColumnOrder();
		// Registers the panel's selection listener only after the first fill.
		orderPanel.refresh();
		return dialogArea;
	}

	/**
	 * Creates a new instance.
	 * 
	 * @param creating <code>true</code> if this dialog is creating a new table
	 */
	public TableEditDialog(TableEditModel model, boolean creating) {
		super(UMLPlugin.getActiveShell());
		this.model = model;
		this.creating = creating;

		if (creating) {
			shellTitle = Messages2.getString(368);
			title = Messages2.getString(369);
			message = Messages2.getString(370);
		} else {
			shellTitle = Messages2.getString(371);
			title = Messages2.getString(372);
			message = Messages2.getString(373);
		}
	}

	/**
	 * @return Returns the command.
	 */
	public Command getCommand() {
		return command;
	}

}// TableEditDialog
