/*
 * Creates or edits a state held in a StateEditModel: its name, a table of entries, a count and a
 * dynamic flag chosen by two radio buttons. createDialogArea builds the name field, the entries
 * table and the count group, each filled from the model. DialogFieldListener2, ListAdapter and
 * EntryLabelProvider call back into its package-private fields and methods. Entries travel as
 * newline-separated text: parseEntries turns the model text into DialogTexts rows. On OK,
 * okPressed serializes the table back, writes the name and entries into the model, and issues a
 * ChangeStateCountCommand when the count or the flag changed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class StateEditDialog extends StatusTitleDialog {

	/**
	 * Package-private so DialogFieldListener2 can compare the changed field against it and call
	 * validateName.
	 */
	StringDialogField nameField;

	ListDialogField entriesField;

	ComboDialogField countCombo;

	SelectionButtonDialogFieldGroup selectionGroup;

	/**
	 * Working list parsed from the model text; okPressed replaces it with the table's element list
	 * before serializing.
	 */
	private Collection entries;

	private StateEditModel editModel;

	/**
	 * True for a new state; it selects the title texts and decides whether the count command runs
	 * directly or through the editor viewer.
	 */
	private boolean creating;

	private DialogFieldListener2 fieldListener;

	/**
	 * Positions in the button label array of createEntriesList; ListDialogField reports presses by
	 * this position, so the constants must follow the label order.
	 */
	private static final int ACTION_ADD = 0;

	private static final int ACTION_REMOVE = 1;

	private static final int ACTION_EDIT = 2;

	private static final int ACTION_MOVE_UP = 3;

	private static final int ACTION_MOVE_DOWN = 4;

	public StateEditDialog(Shell parent, StateEditModel editModel,
			boolean creating) {
		super(parent);

		// Adds SWT.RESIZE so the dialog can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.editModel = editModel;
		this.creating = creating;
		entries = new ArrayList();

		fieldListener = new DialogFieldListener2(this);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		String title = null;
		String message = null;
		if (creating) {
			title = Messages.get(692);
			message = Messages.get(693);
		} else {
			title = Messages.get(710);
			message = Messages.get(711);
		}
		setTitle(title);
		setMessage(message);
		getShell().setText(Messages.get(873));

		Composite content = (Composite) super.createDialogArea(parent);

		createNameField(content);

		return content;
	}

	private void createNameField(Composite superContent) {
		Composite content = new Composite(superContent, SWT.NULL);
		content.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		content.setLayout(layout);
		PixelConverter converter = new PixelConverter(content);
		// Width hint of 50 average characters, converted to pixels for the composite's font.
		int textWidth = converter.convertWidthInCharsToPixels(50);

		// State name
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.get(702));
		String text = editModel.getName();
		if (text == null) {
			text = "";
		}
		nameField.setText(text);
		nameField.setFocus();

		nameField.doFillIntoGrid(content, 3);
		nameField.getTextControl(content).setEditable(editModel.isEditable());
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(content));
		LayoutUtil.setWidthHint(nameField.getTextControl(content), textWidth);

		// validateName needs the OK button, so the check for the initial name happens later, in
		// createButtonBar.
		nameField.setDialogFieldListener(fieldListener);

		// State entries
		createEntriesList(content);

		// Group for state count and selection
		createCountGroup(content);

	}

	private void createEntriesList(Composite superContent) {
		ListAdapter adapter = new ListAdapter(this);
		String[] buttonLabels = new String[] { Messages.get(347),
				Messages.get(348), Messages.get(349),
				Messages.get(136), Messages.get(137) };
		EntryLabelProvider labelProvider = new EntryLabelProvider(this);

		entriesField = new ListDialogField(adapter, buttonLabels, labelProvider);
		entriesField.setLabelText(Messages.get(327));

		String[] columnsHeaders = { Messages.get(351),
				Messages.get(352), Messages.get(353),
				Messages.get(354) };

		ListDialogField.ColumnsDescription colDescs = new ListDialogField.ColumnsDescription(
				columnsHeaders, true);
		entriesField.setTableColumns(colDescs);

		String text = editModel.getEntriesText();
		if (text == null) {
			text = "";
		}
		parseEntries(text);
		// The table gets its own copy of entries, so edits in the table reach the working list
		// only when okPressed reads getElements.
		entriesField.setElements(new ArrayList(entries));

		// Remove, move up and move down are handled by ListDialogField itself once it knows their
		// indices; only Add and Edit are dispatched in onListButtonPressed.
		entriesField.setRemoveButtonIndex(ACTION_REMOVE);
		entriesField.setUpButtonIndex(ACTION_MOVE_UP);
		entriesField.setDownButtonIndex(ACTION_MOVE_DOWN);

		entriesField.doFillIntoGrid(superContent, 3);
		entriesField.setEnabled(editModel.isEditable());
		LayoutUtil
				.setHorizontalGrabbing(entriesField.getListControl(superContent));

		// With no entries there is nothing to edit, so Edit starts disabled; onListButtonPressed
		// recomputes this after each Add or Edit.
		if (entries.isEmpty()) {
			entriesField.enableButton(ACTION_EDIT, false);
		}
	}

	private void createCountGroup(Composite container) {
		Group group = new Group(container, SWT.NONE);
		group.setText(Messages.get(640));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		group.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);

		// State count
		countCombo = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN);
		countCombo.setLabelText(Messages.get(121));
		countCombo.setItems(new String[] { "1", "2", "3", "4", "5", "6", "7",
				"8", "9" });
		int count = editModel.getCount();
		countCombo.setText(Integer.toString(count));

		// The listener is attached after setText, so the initial count does not go through
		// DialogFieldListener2; the entries list and radio group start with enabled states taken
		// from isEditable only.
		countCombo.setDialogFieldListener(fieldListener);
		countCombo.doFillIntoGrid(group, 2);
		countCombo.getComboControl(group).setEnabled(editModel.isEditable());
		LayoutUtil.setHorizontalGrabbing((countCombo.getComboControl(group)));

		String[] radiosHeaders = new String[] { Messages.get(325),
				Messages.get(326), };
		String[] constants = new String[] { Messages.get(325),
				Messages.get(326), };
		selectionGroup = new SelectionButtonDialogFieldGroup(SWT.RADIO,
				radiosHeaders, 2);
		selectionGroup.setLabelText(Messages.get(720));
		boolean isDynamic = editModel.isDynamic();
		// Index 1 stands for dynamic and index 0 for the other choice; okPressed reads
		// isSelected(1) the same way.
		if (isDynamic) {
			selectionGroup.setSelection(1, true);
		} else {
			selectionGroup.setSelection(0, true);
		}
		selectionGroup.doFillIntoGrid(group, 2);
		selectionGroup.getSelectionButtonsGroup(group).setEnabled(
				editModel.isEditable());
		LayoutUtil.setHorizontalGrabbing(selectionGroup
				.getSelectionButtonsGroup(group));
	}

	@Override
	public Control createButtonBar(Composite parent) {
		// The OK button exists only once the superclass has built the button bar, so validateName
		// runs here; an empty initial name starts with OK disabled and the error shown.
		Control c = super.createButtonBar(parent);
		validateName();
		return c;
	}

	private void parseEntries(String text) {
		// StringTokenizer skips empty tokens, so "a\n\nb" gives two entries and "" gives none.
		StringTokenizer st = new StringTokenizer(text, "\n");
		while (st.hasMoreTokens()) {
			EntryText entry = EntryText.parse(st.nextToken());
			entries.add(new DialogTexts(entry.getShortName(), entry
					.getLongName(), entry.getCategory(), entry
					.getDefaultValue()));
		}
	}

	/**
	 * Writes each entry on its own line as the short name, then "(long)", " [category]" and " /
	 * default", each only when that value is non-empty. For example short "x", long "X", category
	 * "c", default "0" gives "x(X) [c] / 0", and an entry with only short name "y" gives "y". The
	 * locals isDisplayed and isEnabled hold the category and the default value.
	 */
	private String serializeEntries() {
		StringBuffer sb = new StringBuffer();
		boolean start = true;
		for (Iterator i = entries.iterator(); i.hasNext();) {
			DialogTexts entry = (DialogTexts) i.next();
			String shortName = entry.getShortName();
			String longName = entry.getLongName();
			String isDisplayed = entry.getCategory();
			String isEnabled = entry.getDefaultValue();
			// The separator goes before every entry except the first, so the text has no trailing
			// newline.
			if (!start) {
				sb.append("\n");
			}
			sb.append(shortName);
			if (longName != null && !longName.equals("")) {
				sb.append("(");
				sb.append(longName);
				sb.append(")");
			}
			if (isDisplayed != null && !isDisplayed.equals("")) {
				sb.append(" [");
				sb.append(isDisplayed);
				sb.append("]");
			}
			if (isEnabled != null && !isEnabled.equals("")) {
				sb.append(" / ");
				sb.append(isEnabled);
			}
			start = false;
		}
		return sb.toString();
	}

	@Override
	protected void okPressed() {
		entries.clear();
		// Takes the table's current list, so the serialized text reflects every add, edit, removal
		// and move made in the dialog.
		entries = entriesField.getElements();
		editModel.setEntriesText(serializeEntries());
		editModel.setName(nameField.getText());

		boolean dynamic = selectionGroup.isSelected(1) ? true : false;

		// Starts from the model's count, so unparsable text leaves the count unchanged.
		int count = editModel.getCount();
		try {
			// Text that is not an integer keeps the model's current count.
			count = Integer.parseInt(countCombo.getText());
		} catch (NumberFormatException e) {
		}

		// The command is issued only on a real change; for example count 3 kept at 3 with the same
		// flag skips it. Name and entries have already been written directly.
		if (count != editModel.getCount() || dynamic != editModel.isDynamic()) {
			ChangeStateCountCommand command = new ChangeStateCountCommand(
					editModel, count, dynamic);
			// A state that is still being created runs the command directly. An existing one runs
			// it through the editor viewer's executeCommand.
			if (creating) {
				command.execute();
			} else {
				EditPartActionContributor partActionContributor = ((EditPartActionContributor) editModel
						.getDiagramModel().getEditor().getEditPartViewer());
				partActionContributor.executeCommand(command);
			}
		}
		// Runs after the name, the entries and any count command have been applied to the model.
		editModel.update();

		super.okPressed();
	}

	/**
	 * An empty name disables OK and shows an error; any other name clears the error with null and
	 * enables OK. Called from createButtonBar and on each name edit.
	 */
	void validateName() {
		String error = null;
		boolean enabled = true;

		if (nameField.getText().equals("")) {
			error = Messages.get(350);
			enabled = false;
		}

		Button button = getButton(OK);
		// Null before the button bar exists.
		if (button != null) {
			button.setEnabled(enabled);
		}

		setErrorMessage(error);
	}

	void onListButtonPressed(DialogField field, int index) {
		switch (index) {
		case ACTION_ADD:
			addEntry();
			break;
		case ACTION_EDIT:
			editEntry();
			break;
		}
		// Edit is enabled only while the table holds at least one row.
		entriesField.enableButton(ACTION_EDIT, !entriesField.getElements()
				.isEmpty());
	}

	/**
	 * Collects the short names, long names and categories of all current rows, index by index, for
	 * PropertyEntryDialog; on OK the returned entry is appended and selected. The local entries is
	 * the table's list, not the working field of the same name.
	 */
	private void addEntry() {
		int len = entriesField.getSize();
		String[] shortNames = new String[len];
		String[] longNames = new String[len];
		String[] categories = new String[len];
		List entries = entriesField.getElements();
		for (int i = 0; i < len; i++) {
			DialogTexts entry = (DialogTexts) entries.get(i);
			shortNames[i] = entry.getShortName();
			longNames[i] = entry.getLongName();
			categories[i] = entry.getCategory();
		}
		PropertyEntryDialog dlg = new PropertyEntryDialog(getShell(),
				shortNames, longNames, categories);
		if (dlg.open() == Dialog.OK) {
			DialogTexts entry = dlg.getEntry();
			entriesField.addElement(entry);
			entriesField.refresh();
			entriesField.selectElements(new StructuredSelection(entry));
		}
	}

	/**
	 * Edits the first selected row in place: on OK the four values are copied into the existing
	 * DialogTexts object, so the same object stays in the table and is reselected. With nothing
	 * selected it returns without opening a dialog.
	 */
	private void editEntry() {
		List selectedElements = entriesField.getSelectedElements();
		if (selectedElements.isEmpty())
			return;
		int len = entriesField.getSize();
		String[] shortNames = new String[len];
		String[] longNames = new String[len];
		String[] categories = new String[len];
		List entries = entriesField.getElements();
		for (int i = 0; i < len; i++) {
			DialogTexts entry = (DialogTexts) entries.get(i);
			shortNames[i] = entry.getShortName();
			longNames[i] = entry.getLongName();
			categories[i] = entry.getCategory();
		}
		DialogTexts entry = (DialogTexts) selectedElements.get(0);
		PropertyEntryDialog dlg = new PropertyEntryDialog(getShell(), entry,
				shortNames, longNames, categories);
		if (dlg.open() == Dialog.OK) {
			DialogTexts newEntry = dlg.getEntry();
			entry.setShortName(newEntry.getShortName());
			entry.setLongName(newEntry.getLongName());
			entry.setCategory(newEntry.getCategory());
			entry.setDefaultValue(newEntry.getDefaultValue());
			entriesField.refresh();
			entriesField.selectElements(new StructuredSelection(entry));
		}
	}

}
