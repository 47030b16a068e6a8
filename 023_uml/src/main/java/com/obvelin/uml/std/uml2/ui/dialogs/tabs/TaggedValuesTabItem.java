/*
 * Shows a model element's tagged values as an editable key/value table and copies them back when
 * asked. create takes the Properties object from the data holder and lays out the table beside a
 * column of add, edit and remove buttons, which are disabled in read-only mode. read refills the
 * table from the properties and save replaces the properties with the table rows. Additions,
 * dialog edits, removals and inline edits therefore live only in the table until save runs. Add,
 * edit and remove report each change through the notifier passed to create.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.editing.ImageIds;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.TaggedValueDialog;
import com.obvelin.uml.editing.TextEditorFocusListener;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class TaggedValuesTabItem extends AbstractExtensionTabItem {

	private static final String	DIALOG_SHELL_TITLE		= Messages.getString(265);
	private static final String	DIALOG_CREATION_TITLE	= Messages.getString(266);
	private static final String	DIALOG_EDITION_TITLE	= Messages.getString(267);

	/**
	 * Also returned by getId, so the tab id is the localized label text.
	 */
	private String						tabLabel	= Messages.getString(1);
	/**
	 * Held from create until dispose, and both read and save work on this same object, so a save
	 * after dispose fails with a NullPointerException.
	 */
	private Properties					taggedValues;
	private ExtensionTabItemNotifier	notifier;

	private Table taggedValuesTable;

	private Button						addButton;
	private Button						removeButton;
	private Button						editButton;

	/**
	 * {@inheritDoc}
	 */
	public TabItem create(ModelDataHolder dataHolder, TabFolder folder, ExtensionTabItemNotifier notifier, boolean readOnly) {
		taggedValues = dataHolder.getTaggedValues();
		this.setReadOnly(readOnly);
		this.notifier = notifier;
		final Composite mainComposite = new Composite(folder, SWT.NONE);
		final GridLayout mainGl = new GridLayout();
		mainGl.numColumns = 2;
		mainGl.marginHeight = 5;
		mainGl.marginWidth = 5;
		mainComposite.setLayout(mainGl);
		mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		final TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(mainComposite);
		item.setImage(ImageRegistry.getImage(ImageIds.TAGGED_VALUES));

		// Must run before enableFields, because the buttons it toggles are only created at the end
		// of createTaggedValuesTable.
		createTaggedValuesTable(mainComposite);
		enableFields();
		return item;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getId() {
		return tabLabel;
	}

	/**
	 * The table itself stays enabled; for the table, read-only is enforced by the checks in the
	 * selection listener and in editTaggedValue.
	 */
	private void enableFields() {
		final boolean enabled = !this.isReadOnly();
		addButton.setEnabled(enabled);
		removeButton.setEnabled(enabled);
		editButton.setEnabled(enabled);
	}

	private void createTaggedValuesTable(Composite parent) {
		this.taggedValuesTable = new Table(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		this.taggedValuesTable.setLayoutData(gd);
		this.taggedValuesTable.setHeaderVisible(true);
		this.taggedValuesTable.setLinesVisible(true);
		final TableLayout tableLayout = new TableLayout();
		this.taggedValuesTable.setLayout(tableLayout);
		// Splits the usable width evenly over the columns. For example, a 402-pixel table with a
		// 1-pixel border leaves 400, so each of the two columns gets 200, and integer division
		// drops the odd pixel of an odd width.
		this.taggedValuesTable.addControlListener(new ControlAdapter() {
			@Override
			public void controlResized(ControlEvent e) {
				final TableColumn[] columns = taggedValuesTable.getColumns();
				int width = taggedValuesTable.getBounds().width - 2 * taggedValuesTable.getBorderWidth();
				for (int i = 0; i < columns.length; i++) {
					columns[i].setWidth(width / 2);
				}
			}
		});
		// A double-click opens the same dialog as the edit button.
		this.taggedValuesTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				editTaggedValue();
			}
		});
		// One editor is shared by all selections, so the previous Text control can be found and
		// disposed before a new one is attached to the selected row.
		final TableEditor editor = new TableEditor(taggedValuesTable);
		this.taggedValuesTable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int index = taggedValuesTable.getSelectionIndex();
				// Read-only mode opens no inline editor, and editTaggedValue() returns at once.
				if ((index == -1) || isReadOnly()) {
					return;
				}
				final TableItem item = taggedValuesTable.getItem(index);
				Control oldEditor = editor.getEditor();
				if (oldEditor != null) {
					oldEditor.dispose();
				}
				// Only column 1, the value, is edited in place; keys change only through the
				// dialog.
				final Text newEditor = new Text(taggedValuesTable, SWT.NONE);
				String itemText = item.getText(1);
				DialogFieldText.setText(newEditor, itemText);
				// Each keystroke is copied straight into the row's value cell, so save picks it up
				// without any explicit commit step.
				newEditor.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						Text text = (Text) e.getSource();
						item.setText(1, text.getText());
					}
				});
				newEditor.addFocusListener(new TextEditorFocusListener(this, newEditor));
				editor.horizontalAlignment = SWT.LEFT;
				editor.grabHorizontal = true;
				editor.minimumWidth = 50;
				editor.setEditor(newEditor, item, 1);
				newEditor.setFocus();
			}
		});
		// Both columns get weight 50, the same even split that the resize listener keeps.
		TableColumn keyColumn = new TableColumn(this.taggedValuesTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		keyColumn.setText(Messages.getString(19));
		TableColumn valueColumn = new TableColumn(this.taggedValuesTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		valueColumn.setText(Messages.getString(20));
		keyColumn.pack();
		valueColumn.pack();
		// Called after the table is added so that, in the two-column grid built by create, the
		// table takes the first cell and the buttons the second.
		createTaggedValuesButtons(parent);
	}

	private void createTaggedValuesButtons(Composite parent) {
		final Composite buttonsComposite = new Composite(parent, SWT.NONE);
		final GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonsComposite.setLayoutData(gridData);
		final RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttonsComposite.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		// With pack off, RowLayout gives every button the size of the largest one, so the three
		// buttons line up with equal widths.
		layout.pack = false;
		createAddParameterButton(buttonsComposite);
		createEditParameterButton(buttonsComposite);
		createRemoveParameterButton(buttonsComposite);
	}

	private void createAddParameterButton(Composite buttonsComposite) {
		this.addButton = new Button(buttonsComposite, SWT.NONE);
		addButton.setText(Messages.getString(162));
		addButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog receives every key already in the table, read from column 0 by
				// collectKeys.
				final TaggedValueDialog dialog = new TaggedValueDialog(collectKeys(), DIALOG_SHELL_TITLE, DIALOG_CREATION_TITLE);
				if (dialog.open() == IDialogConstants.OK_ID) {
					// The new row is appended after all existing rows, including those loaded by
					// read.
					final TableItem item = new TableItem(taggedValuesTable, SWT.WRAP);
					item.setText(0, dialog.getKey());
					item.setText(1, dialog.getValue());
					notifier.hasChanged(TaggedValuesTabItem.this);
				}
			}
		});
	}

	/**
	 * Returns column 0 of each row in table order; an empty table gives an empty array, not null.
	 */
	private String[] collectKeys() {
		TableItem[] items = taggedValuesTable.getItems();
		String[] keys = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			keys[i] = item.getText(0);
		}
		return keys;
	}

	private void createEditParameterButton(Composite buttonsComposite) {
		this.editButton = new Button(buttonsComposite, SWT.NONE);
		editButton.setText(Messages.getString(163));
		editButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				editTaggedValue();
			}
		});
	}

	/**
	 * Shared by the edit button and the double-click listener; it does nothing when no row is
	 * selected or the tab is read-only.
	 */
	private void editTaggedValue() {
		int index = this.taggedValuesTable.getSelectionIndex();
		if ((index == -1) || isReadOnly()) {
			return;
		}
		final TableItem item = this.taggedValuesTable.getItem(index);
		// The key list still contains the edited row's own key; the row's current key and value
		// prefill the dialog.
		final TaggedValueDialog dialog = new TaggedValueDialog(collectKeys(), item.getText(0), item.getText(1), DIALOG_SHELL_TITLE, DIALOG_EDITION_TITLE);
		if (dialog.open() == IDialogConstants.OK_ID) {
			// Both cells are overwritten in place, so the row keeps its position in the table even
			// when its key changes.
			item.setText(0, dialog.getKey());
			item.setText(1, dialog.getValue());
			notifier.hasChanged(this);
		}
	}

	private void createRemoveParameterButton(Composite buttonsComposite) {
		this.removeButton = new Button(buttonsComposite, SWT.NONE);
		removeButton.setText(Messages.getString(164));
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// No read-only check is needed here, because enableFields disables this button in
				// read-only mode.
				final int index = taggedValuesTable.getSelectionIndex();
				if (index == -1) {
					return;
				}
				taggedValuesTable.remove(index);
				notifier.hasChanged(TaggedValuesTabItem.this);
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public void read() {
		// Clearing first lets read be called again without duplicating rows.
		this.taggedValuesTable.removeAll();
		final Set keys = taggedValues.keySet();
		for (Object ob : keys) {
			// Keys and values are cast to String, so a non-String entry throws ClassCastException.
			String key = (String) ob;
			String value = (String) taggedValues.get(key);
			// Rows follow the iteration order of the key set.
			TableItem item = new TableItem(taggedValuesTable, SWT.WRAP);
			item.setText(0, key);
			item.setText(1, value);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void save() {
		// Clearing first means a row removed from the table also disappears from the properties.
		taggedValues.clear();
		TableItem[] items = this.taggedValuesTable.getItems();
		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			taggedValues.put(item.getText(0), item.getText(1));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		// After this, read and save can no longer be used, since both rely on fields that are now
		// null or disposed.
		taggedValues = null;
		taggedValuesTable.dispose();
	}
}
