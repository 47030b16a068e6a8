/*
 * Base dialog for editing a named set of key-to-value mappings with a description and two
 * check-box options. The dialog area is built in a fixed order (name, description, subclass
 * fields, options, mapping list) and filled from the fields set before opening. loadMappings,
 * supplied by subclasses, fills mapping and the two label maps before the list is built. Entries
 * are shown by label and edited in a MappingEntryDialog opened from the list buttons. On OK,
 * saveResults copies the controls into the fields and rebuilds mapping from the list, turning each
 * label back into its key.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField.ColumnsDescription;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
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
import org.eclipse.swt.widgets.Text;

public abstract class MappingDialog extends StatusTitleDialog
{
	/**
	 * Reverse of keyToLabel. saveResults uses it to turn each list entry's label back into the key
	 * stored in mapping, so the two maps must agree.
	 */
	protected Map labelToKey = new HashMap();

	/**
	 * Maps each mapping key to the label shown in the list and offered in the entry dialog's
	 * combo. Keys with no label here are left out of the list.
	 */
	protected Map keyToLabel = new HashMap();

	/**
	 * Key-to-value pairs edited by the dialog. On OK this same map object is cleared and refilled,
	 * so a map passed to setMapping is changed in place.
	 */
	protected Map mapping = new HashMap();;

	// dialog entries
	protected StringDialogField nameField;

	protected StringDialogField descriptionField;

	private SelectionButtonDialogField firstOptionField;

	private SelectionButtonDialogField secondOptionField;

	protected ListDialogField mappingList;

	// fields
	protected IProject project;

	private String name;

	/**
	 * Picks the add or edit title, message and shell text in createDialogArea. It defaults to
	 * false.
	 */
	protected boolean adding;

	private String description;;

	private boolean firstOption;

	private boolean secondOption;

	/**
	 * Created in createDialogContents before any field, because the name field and the mapping
	 * list register it.
	 */
	private DialogFieldAdapter listener;

	// buttons
	private final static int ADD_BUTTON_INDEX = 0;

	/**
	 * Indices follow the order of the button labels in createMappingList: add 0, remove 1, edit 2,
	 * up 3, down 4. Remove, up and down are given to ListDialogField through its index setters;
	 * add and edit go through handleCustomButton.
	 */
	private final static int REMOVE_BUTTON_INDEX = 1;

	private final static int EDIT_BUTTON_INDEX = 2;

	private final static int UP_BUTTON_INDEX = 3;

	private final static int DOWN_BUTTON_INDEX = 4;

	// ui groups
	private Group mappingGroup;

	/**
	 * When true, the text boxes are not editable and the check boxes, list and list buttons are
	 * disabled. The OK button is not affected.
	 */
	protected boolean readOnly;

	/**
	 * Creates a new mapping dialog.
	 */
	public MappingDialog(Shell parent, boolean readOnly)
	{
		super(parent);
		this.readOnly = readOnly;
	}

	/**
	 * Returns the firstOption.
	 * 
	 * @return the firstOption
	 */
	public boolean getFirstOption()
	{
		return this.firstOption;
	}

	/**
	 * Sets the firstOption.
	 * 
	 * @param firstOption
	 *            The firstOption to set
	 */
	public void setFirstOption(boolean firstOption)
	{
		this.firstOption = firstOption;
	}

	/**
	 * Returns the secondOption.
	 * 
	 * @return the secondOption
	 */
	public boolean getSecondOption()
	{
		return this.secondOption;
	}

	/**
	 * Sets the secondOption.
	 * 
	 * @param secondOption
	 *            The secondOption to set
	 */
	public void setSecondOption(boolean secondOption)
	{
		this.secondOption = secondOption;
	}

	/**
	 * Returns the name.
	 * 
	 * @return the name
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            The name to set
	 */
	public void setName(String name)
	{
		// Null becomes an empty string, so the name field is never given null text.
		if (name == null)
		{
			name = "";//$NON-NLS-1$
		}
		this.name = name;
	}

	/**
	 * Returns the description.
	 * 
	 * @return the description
	 */
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            The description to set
	 */
	public void setDescription(String description)
	{
		// Null becomes an empty string, like setName, so the description field gets text.
		if (description == null)
		{
			description = "";//$NON-NLS-1$
		}
		this.description = description;
	}

	/**
	 * Returns the mapping.
	 * 
	 * @return the mapping
	 */
	public Map getMapping()
	{
		return this.mapping;
	}

	/**
	 * Sets the mapping.
	 * 
	 * @param mapping
	 *            The mapping to set
	 */
	public void setMapping(Map mapping)
	{
		// Stored as given; the map is later read by createMappingList and refilled by saveResults.
		this.mapping = mapping;
	}

	/**
	 * Creates the dialog area for this dialog.
	 * 
	 * @param parent
	 *            the parent control
	 * @return the dialog area
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		// Contents are built first, then the add flag chooses between two sets of title, message
		// and shell text.
		Composite composite = (Composite) super.createDialogArea(parent);
		createDialogContents(composite);
		if (adding)
		{
			setTitle(Messages.get(462));
			setMessage(Messages.get(463));
			getShell().setText(Messages.get(889));
		}
		else
		{
			setTitle(Messages.get(471));
			setMessage(Messages.get(472));
			getShell().setText(Messages.get(890));
		}
		return composite;
	}

	/*
	 * Creates the contents of the dialog.
	 */
	private void createDialogContents(Composite parent)
	{
		Composite supportComposite = new Composite(parent, SWT.NONE);
		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		supportComposite.setLayoutData(layoutData);

		GridLayout layout = new GridLayout();
		// Three columns match the span of 3 passed to each field's doFillIntoGrid, so each field
		// takes a full row.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		supportComposite.setLayout(layout);

		// The adapter must exist before createNameField and createMappingList register it. The
		// description field and check boxes get no listener, so their edits do not call
		// applyChanges.
		listener = new DialogFieldAdapter(this);
		createNameField(supportComposite);
		createDescriptionField(supportComposite);
		// Subclass fields are placed between the description and the two option boxes.
		createExtraFields(supportComposite);
		createFirstOptionField(supportComposite);
		createSecondOptionField(supportComposite);
		createMappingGroup(supportComposite);

		afterContentsCreated();
	}

	private void createSecondOptionField(Composite parent)
	{
		secondOptionField = new SelectionButtonDialogField(SWT.CHECK);
		secondOptionField.setLabelText(Messages.get(815));
		// The box starts from secondOption, so setSecondOption has an effect only if called before
		// the dialog area is created.
		secondOptionField.setSelection(secondOption);
		secondOptionField.doFillIntoGrid(parent, 3);
		Button button = secondOptionField.getSelectionButton(parent);
		button.setEnabled(!readOnly);
	}

	private void createFirstOptionField(Composite parent)
	{
		firstOptionField = new SelectionButtonDialogField(SWT.CHECK);
		firstOptionField.setLabelText(Messages.get(819));
		// The box starts from firstOption, so setFirstOption must be called before the dialog area
		// is created.
		firstOptionField.setSelection(firstOption);
		firstOptionField.doFillIntoGrid(parent, 3);
		Button button = firstOptionField.getSelectionButton(parent);
		button.setEnabled(!readOnly);
	}

	protected abstract void createExtraFields(Composite parent);

	private void createNameField(Composite parent)
	{
		PixelConverter converter = new PixelConverter(parent);
		// Thirty average characters of the parent's font, converted to pixels.
		int widthHint = converter.convertWidthInCharsToPixels(30);
		// Mapping's name text field.
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.get(813));
		// Covers the case where setName was never called before opening.
		if (name == null)
		{
			name = "";//$NON-NLS-1$
		}
		nameField.setText(name);
		nameField.setDialogFieldListener(listener);
		nameField.doFillIntoGrid(parent, 3);
		Text text = nameField.getTextControl(parent);
		text.setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
		LayoutUtil.setWidthHint(nameField.getTextControl(parent), widthHint);
	}

	private void createDescriptionField(Composite parent)
	{
		// Mapping's description text field.
		descriptionField = new StringDialogField();
		descriptionField.setLabelText(Messages.get(814));
		// Covers the case where setDescription was never called before opening.
		if (description == null)
		{
			description = "";//$NON-NLS-1$
		}
		descriptionField.setText(description);
		descriptionField.doFillIntoGrid(parent, 3);
		Text text = descriptionField.getTextControl(parent);
		text.setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(descriptionField.getTextControl(parent));
	}

	private void createMappingGroup(Composite parent)
	{
		mappingGroup = new Group(parent, SWT.NONE);
		mappingGroup.setText(Messages.get(781));
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 3;
		mappingGroup.setLayoutData(layoutData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		mappingGroup.setLayout(layout);

		createMappingList(mappingGroup);
	}

	/**
	 * Called by the shared adapter whenever the name field or the mapping list changes.
	 */
	protected abstract void applyChanges();

	/**
	 * Enables or disables the OK button.
	 * 
	 * @param enabled
	 *            <code>true</code> if the OK button is enabled
	 */
	protected void setOkButtonEnabled(boolean enabled)
	{
		// The button is null until createButtonsForButtonBar has run, so calls made while the
		// dialog area is being built are ignored.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
		{
			okButton.setEnabled(enabled);
		}
	}

	/**
	 * Invoked after the creation of the controls of the dialog area.
	 */
	protected void afterContentsCreated()
	{
		// Does nothing
	}

	protected abstract void loadMappings();

	/**
	 * Creates the buttons for this dialog.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		// OK and Cancel buttons
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected void okPressed()
	{
		// Results are read before super.okPressed closes the dialog and disposes the controls they
		// come from.
		saveResults();
		super.okPressed();
	}

	/**
	 * Store current dialog data in instance variables
	 */
	protected void saveResults()
	{
		// Name
		this.name = nameField.getText();

		// Description
		this.description = descriptionField.getText();

		// First option
		this.firstOption = firstOptionField.isSelected();

		// Second option
		this.secondOption = secondOptionField.isSelected();

		// Clear previous contents
		this.mapping.clear();

		// Mapping list
		List elements = mappingList.getElements();
		// Here entry.getKey is the displayed label and entry.getValue the mapped value. Example:
		// an entry "Source"/"src" with labelToKey mapping "Source" to "SRC" stores SRC to src. A
		// label missing from labelToKey goes under a null key, and two entries with the same label
		// keep only the later value.
		for (int i = 0; i < elements.size(); i++)
		{
			MappingEntry entry = (MappingEntry) elements.get(i);
			String value = entry.getKey();
			String key = entry.getValue();
			Object mappingKey = labelToKey.get(value);
			this.mapping.put(mappingKey, key);
		}
	}

	/**
	 * Creates the list where resource mappings are added, edited and removed.
	 * 
	 * @param parent
	 *            the parent composite of the group
	 */
	private void createMappingList(Composite parent)
	{
		// Create the list field
		String[] buttonLabels = new String[] { Messages.get(347),
				Messages.get(348), Messages.get(349), Messages.get(136),
				Messages.get(137) };
		// Two columns: the label (entry key) and the value, matching MappingLabelProvider's column
		// 0 and 1.
		String[] columnsLabels = new String[] { Messages.get(816),
				Messages.get(778) };

		MappingLabelProvider labels = new MappingLabelProvider(this);
		mappingList = new ListDialogField(listener, buttonLabels, labels);
		ColumnsDescription descriptions = new ColumnsDescription(columnsLabels,
				true);
		mappingList.setTableColumns(descriptions);

		List selectedElements = new ArrayList();
		// loadMappings must fill mapping and keyToLabel here, before they are read. Keys and
		// values are cast to String, so both must be strings.
		loadMappings();
		Set keys = mapping.keySet();
		// Entries start in the map's iteration order, which HashMap does not define.
		for (Iterator iterator = keys.iterator(); iterator.hasNext();)
		{
			String key = (String) iterator.next();
			String value = (String) mapping.get(key);
			String mappingLabel = (String) keyToLabel.get(key);
			// If the mapping is obsolete.
			if (mappingLabel == null)
				continue;
			MappingEntry me = new MappingEntry(this, mappingLabel, value);
			selectedElements.add(me);
		}
		// Only entries with a known label are shown. Example: if mapping holds a key absent from
		// keyToLabel, that pair is skipped.
		mappingList.setElements(selectedElements);

		// Style and layout of the list widget
		mappingList.setRemoveButtonIndex(REMOVE_BUTTON_INDEX);
		mappingList.setUpButtonIndex(UP_BUTTON_INDEX);
		mappingList.setDownButtonIndex(DOWN_BUTTON_INDEX);

		mappingList.doFillIntoGrid(parent, 3);

		Control buttonBox = mappingList.getButtonBox(parent);
		// Read-only mode disables the whole button box, so add, edit, remove, up and down are all
		// unavailable.
		buttonBox.setEnabled(!readOnly);

		Control listControl = mappingList.getListControl(parent);
		listControl.setEnabled(!readOnly);

		Set mappingKeys = mapping.keySet();
		// With no mappings there is nothing to edit, so the edit button starts disabled.
		if (mappingKeys.isEmpty())
		{
			mappingList.enableButton(EDIT_BUTTON_INDEX, false);
		}
		DialogField[] fields = new DialogField[] { mappingList };
		LayoutUtil.doDefaultLayout(parent, fields, true);
		LayoutUtil
				.setHorizontalGrabbing(mappingList.getListControl(parent));
	}

	/**
	 * Launches the mapping entry dialog for adding mappings
	 */
	private void addMapping()
	{
		int size = mappingList.getSize();
		String[] existingKeys = new String[size];
		List entries = mappingList.getElements();
		for (int j = 0; j < size; j++)
		{
			MappingEntry entry = (MappingEntry) entries.get(j);
			existingKeys[j] = entry.getKey();
		}
		// Opened in add mode, so the combo is enabled and validation rejects a label already in
		// the list.
		MappingEntryDialog dialog = new MappingEntryDialog(this, getShell(),
				Messages.get(779), Messages.get(780), true);
		if (dialog.open() == IDialogConstants.OK_ID)
		{
			String name = dialog.getName();
			String version = dialog.getValue();
			MappingEntry entry = new MappingEntry(this, name, version);
			mappingList.addElement(entry);
			mappingList.refresh();
			// The new entry is selected after refresh so it shows as the current row.
			mappingList.selectElements(new StructuredSelection(entry));
		}
	}

	/**
	 * Launches the mapping entry dialog for edition
	 */
	private void editMapping()
	{
		// Only the first selected entry is edited. With nothing selected, the method returns
		// without opening a dialog.
		List selectedElements = mappingList.getSelectedElements();
		if (selectedElements.isEmpty())
		{
			return;
		}
		int size = mappingList.getSize();
		String[] existingKeys = new String[size];
		List entries = mappingList.getElements();
		for (int j = 0; j < size; j++)
		{
			MappingEntry entry = (MappingEntry) entries.get(j);
			existingKeys[j] = entry.getKey();
		}
		// Edit mode disables the combo, so only the value can change and the duplicate-label check
		// is skipped.
		MappingEntryDialog dialog = new MappingEntryDialog(this, getShell(),
				Messages.get(779), Messages.get(780), false);
		MappingEntry selectedEntry = (MappingEntry) selectedElements.get(0);
		// The current label and value are passed before open so that createFields fills the
		// controls with them.
		dialog.setEntry(selectedEntry.getKey(), selectedEntry.getValue());
		if (dialog.open() == IDialogConstants.OK_ID)
		{
			String name = dialog.getName();
			String version = dialog.getValue();
			// The entry object is changed in place, so the list needs the refresh below to show
			// the new text.
			selectedEntry.setKey(name);
			selectedEntry.setValue(version);

			// Refresh list
			mappingList.refresh();

			// Reselect current selection
			mappingList.selectElements(new StructuredSelection(selectedEntry));
		}
	}

	/*
	 * Invoked when one of the list's buttons is selected.
	 */
	final void handleCustomButton(ListDialogField dialogField, int index)
	{
		// Any other index, including remove, up and down, takes no action here.
		switch (index)
		{
		case ADD_BUTTON_INDEX:
			addMapping();
			break;

		case EDIT_BUTTON_INDEX:
			editMapping();
			break;
		}
	}

}
