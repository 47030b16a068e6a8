/*
 * Lets the user pick one or more strings from a multi-select table. The viewer shows the items
 * array, SelectionTracker copies each non-empty selection into selection, and updateButtons
 * enables OK only while something is selected. A resize listener keeps the columns at the full
 * table width, and a double click closes the dialog.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ItemPickerDialog extends AbstractDialog {

	private String[] items;
	Object[] selection;
	TableViewer viewer;

	public ItemPickerDialog(String[] items) {
		super(UMLPlugin.getActiveShell());
		this.items = items;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setMessage(Messages2.getString(316));
		Composite contents = (Composite) super.createDialogArea(parent);

		setTitle(Messages2.getString(317));
		getShell().setText(Messages2.getString(315));

		// The table must exist before resizeColumns and updateButtons read the viewer; the OK
		// button may not exist yet here, so updateButtons runs again in createButtonBar.
		createTable(contents);
		initialize();
		resizeColumns();
		updateButtons();

		return contents;
	}

	@Override
	public Control createButtonBar(Composite parent) {
		// The OK button exists only after the base bar is built, so its state is set afterwards.
		Control result = super.createButtonBar(parent);
		updateButtons();
		return result;
	}

	public String[] getSelectedItems() {
		// selection must be non-null; its elements come from the String array input, so copying
		// them into a String array succeeds.
		String[] results = new String[selection.length];
		System.arraycopy(selection, 0, results, 0, selection.length);
		return results;
	}

	final void updateButtons() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton
					.setEnabled(selection != null && selection.length != 0);
		}
	}

	private void initialize() {
	}

	private void createTable(Composite parent) {
		viewer = new TableViewer(parent, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);
		viewer.setLabelProvider(new LabelProvider());
		viewer.setContentProvider(new ArrayContentProvider2(this));
		viewer.setInput(items);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;

		viewer.getControl().setLayoutData(data);
		viewer.getTable().setLinesVisible(true);
		viewer.setColumnProperties(new String[] { "" });

		viewer.addSelectionChangedListener(new SelectionTracker(this));
		viewer.getTable().addControlListener(new ResizeColumnsListener(this));
		viewer.addDoubleClickListener(new DoubleClickCloseListener(this));

		// Rows exist only after setInput, so the icon is applied to the rows just created from
		// items.
		TableItem[] tableItems = viewer.getTable().getItems();

		Image image = ImageUtil
				.getImage(DatabasePlugin
						.getPlugin()
						.getImageDescriptor(
								Messages4
										.getString(82)));

		for (int i = 0; i < tableItems.length; i++) {
			tableItems[i].setImage(image);
		}
	}

	final void resizeColumns() {
		Table table = viewer.getTable();
		TableColumn[] columns = table.getColumns();
		// Usable width excludes both borders, e.g. bounds 300 with border 2 gives 296; before
		// layout the width can be negative and nothing is resized.
		int tableWidth = table.getBounds().width - (2 * table.getBorderWidth());
		if (tableWidth < 0)
			return;
		for (int i = 0; i < columns.length; i++) {
			columns[i].setWidth(tableWidth);
		}
	}
}
