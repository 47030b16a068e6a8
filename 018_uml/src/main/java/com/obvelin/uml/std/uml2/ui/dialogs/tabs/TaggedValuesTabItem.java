/*
 * Builds the tagged-values tab of an element's property dialog: a two-column name/value table
 * beside Add, Edit and Remove buttons, editing the Properties map taken from the ModelDataHolder.
 * create must run first, because it stores the map and builds the table and buttons that every
 * other method uses. read copies the map into table rows and save writes the rows back, so the
 * table is the working copy between those calls. Table and button events go to listener objects
 * that receive this tab, and editTaggedValue reports accepted edits through the stored notifier.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.diagram.PropertyEditDialog;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.dialogs.AddTaggedValueListener;
import com.obvelin.uml.dialogs.EditTaggedValueListener;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.RemoveTaggedValueListener;
import com.obvelin.uml.dialogs.TaggedValueEditorSelectionListener;
import com.obvelin.uml.dialogs.TaggedValuesMouseListener;
import com.obvelin.uml.dialogs.TaggedValuesResizeListener;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import java.util.Set;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TaggedValuesTabItem extends AbstractExtensionTabItem {
	/**
	 * The same label also serves as the tab's id through getId.
	 */
	private String tabLabel = Messages.getString(1);
	public static final String DIALOG_SHELL_TITLE = Messages.getString(265);
	public static final String DIALOG_CREATION_TITLE = Messages
			.getString(266);
	private static final String DIALOG_EDITION_TITLE = Messages
			.getString(267);
	private Properties taggedValues;
	public Table taggedValuesTable;
	private Button addButton;
	private Button removeButton;
	private Button editButton;
	public ExtensionTabItemNotifier notifier;

	public TabItem create(ModelDataHolder data, TabFolder tabFolder,
			ExtensionTabItemNotifier notifier, boolean readOnly) {
		taggedValues = data.getTaggedValues();
		setReadOnly(readOnly);
		this.notifier = notifier;
		Composite area = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		area.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		area.setLayoutData(gd);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(tabLabel);
		tabItem.setControl(area);
		tabItem.setImage(Images.get(PluginImages.TAGGED_VALUES));
		createTaggedValuesTable(area);
		// Must come after createTaggedValuesTable, which also creates the three buttons that
		// enableFields touches.
		enableFields();
		return tabItem;
	}

	public String getId() {
		return tabLabel;
	}

	private void enableFields() {
		// The local holds the inverse of isReadOnly(), so the three buttons are enabled only when
		// the tab is editable.
		boolean isReadOnly = !isReadOnly();
		addButton.setEnabled(isReadOnly);
		removeButton.setEnabled(isReadOnly);
		editButton.setEnabled(isReadOnly);
	}

	private void createTaggedValuesTable(Composite area) {
		taggedValuesTable = new Table(area, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		taggedValuesTable.setLayoutData(data);
		taggedValuesTable.setHeaderVisible(true);
		taggedValuesTable.setLinesVisible(true);
		TableLayout layout = new TableLayout();
		taggedValuesTable.setLayout(layout);

		taggedValuesTable.addControlListener(new TaggedValuesResizeListener(
				this));
		taggedValuesTable.addMouseListener(new TaggedValuesMouseListener(this));

		// The single TableEditor is handed to the selection listener, which can use it to place an
		// editing control over a table cell.
		TableEditor editor = new TableEditor(taggedValuesTable);
		taggedValuesTable
				.addSelectionListener(new TaggedValueEditorSelectionListener(
						this, editor));

		TableColumn nameColumn = new TableColumn(taggedValuesTable, SWT.NONE);
		// Both columns get weight 50 and are resizable, so the TableLayout splits the width
		// evenly: a 400-pixel-wide table gives each column about 200 pixels.
		layout.addColumnData(new ColumnWeightData(50, true));
		nameColumn.setText(Messages.getString(19));
		TableColumn valueColumn = new TableColumn(taggedValuesTable, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(50, true));
		valueColumn.setText(Messages.getString(20));

		nameColumn.pack();
		valueColumn.pack();
		createTaggedValuesButtons(area);
	}

	private void createTaggedValuesButtons(Composite container) {
		Composite buttonsComposite = new Composite(container, SWT.NONE);

		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonsComposite.setLayoutData(gridData);

		RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttonsComposite.setLayout(layout);

		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		createAddParameterButton(buttonsComposite);
		createEditParameterButton(buttonsComposite);
		createRemoveParameterButton(buttonsComposite);
	}

	private void createAddParameterButton(Composite container) {
		this.addButton = new Button(container, SWT.NONE);
		addButton.setText(Messages.getString(162));
		addButton.addSelectionListener(new AddTaggedValueListener(this));
	}

	/**
	 * Returns the name column of every row in display order, keeping any duplicates; an empty
	 * table gives an empty array.
	 */
	public final String[] collectKeys() {
		TableItem[] items = taggedValuesTable.getItems();
		String[] keys = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			keys[i] = items[i].getText(0);
		}
		return keys;
	}

	private void createEditParameterButton(Composite container) {
		this.editButton = new Button(container, SWT.NONE);
		editButton.setText(Messages.getString(163));
		editButton.addSelectionListener(new EditTaggedValueListener(this));
	}

	public final void editTaggedValue() {
		int index = taggedValuesTable.getSelectionIndex();
		// Nothing selected, or a read-only tab, means nothing to edit. The table is
		// single-selection, so one index covers it.
		if (index == -1 || isReadOnly()) {
			return;
		}

		TableItem item = taggedValuesTable.getItem(index);
		// The key list passed in includes the name of the row being edited, and that row's current
		// name and value prefill the dialog.
		PropertyEditDialog dlg = new PropertyEditDialog(collectKeys(),
				item.getText(0), item.getText(1), DIALOG_SHELL_TITLE,
				DIALOG_EDITION_TITLE);
		// Only OK writes back; on cancel the row stays as it was and the notifier is not called.
		if (dlg.open() == Window.OK) {
			item.setText(0, dlg.getName());
			item.setText(1, dlg.getValue());
			notifier.hasChanged(this);
		}
	}

	private void createRemoveParameterButton(Composite container) {
		this.removeButton = new Button(container, SWT.NONE);
		removeButton.setText(Messages.getString(164));
		removeButton.addSelectionListener(new RemoveTaggedValueListener(this));
	}

	public void read() {
		// Clears the rows first so that repeated reads do not append the same entries twice.
		taggedValuesTable.removeAll();

		// The map's key set is raw-typed, hence the unchecked suppression, and rows appear in the
		// map's own iteration order.
		@SuppressWarnings("unchecked")
		Set<String> keys = taggedValues.keySet();
		for (String key : keys) {
			String value = taggedValues.get(key);

			TableItem item = new TableItem(taggedValuesTable, 64);
			item.setText(0, key);
			item.setText(1, value);
		}
	}

	public void save() {
		// The map is rebuilt entirely from the rows, so removed rows drop out. If two rows share a
		// name, the later row wins: rows (a,1) and (a,2) save as a=2.
		taggedValues.clear();
		TableItem[] items = taggedValuesTable.getItems();
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			taggedValues.put(item.getText(0), item.getText(1));
		}

	}

	@Override
	public void dispose() {
		// Once the map reference is cleared, read and save must not be called again on this tab.
		taggedValues = null;
		taggedValuesTable.dispose();
	}

}
