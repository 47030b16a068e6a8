package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Dialog for editing named properties whose values are workspace paths.
 */
public class PropertyTableDialog extends StatusTitleDialog{

	private static final Image warningImage = JavaPluginImages.get("org.eclipse.jdt.ui.warning_obj.gif");
	static final Image errorImage = JavaPluginImages.get("org.eclipse.jdt.ui.error_obj.gif");

	// Tracks the current set of properties we are working with
	Properties properties;
	// Table viewer within which properties are presented
	TableViewer viewer;

	// Current graphical model we are working within
	private GraphicalEditModel model;

	// Various buttons that we need to adjust
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Command command;

	/**
	 * Retrieves the command to implement the dialog selections
	 * @return the computed command
	 */
	public Command getCommand(){
		return command;
	}

	/**
	 * Constructor
	 * @param model the model within which to track properties
	 */
	public PropertyTableDialog(GraphicalEditModel model){
		super(UMLPlugin.getActiveShell());
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.model = model;

		// A model with no properties starts the table empty.
		properties = new Properties();
		Properties modelProperties = model.getProperties();
		if(modelProperties != null)
			modelProperties.copyTo(properties);
	}

	/* (non-Jsdoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed(){
		// The command is built only on OK; cancelling leaves it null and the model untouched.
		command = new PropertiesCommand(model, properties);
		super.okPressed();
	}

	/* (non-Jsdoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 * @param parent
	 * @return Control the resultant control
	 */
	@Override
	protected Control createDialogArea(Composite parent){
		setTitle(Messages.getString(1020));
		setMessage(Messages.getString(1021));
		// Title and message are set before the superclass builds the area.
		Composite composite = (Composite) super.createDialogArea(parent);
		createTableArea(composite);
		getShell().setText(Messages.getString(1022));
		return composite;
	}

	/**
	 * Helper to establish state of the overall dialog buttons
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent){
		super.createButtonsForButtonBar(parent);
		// OK starts disabled. The refreshAll in createTableArea runs before the button bar exists,
		// so only a later refreshAll can enable it.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * Handles the creation of the name value table for holding properties
	 * @param parent
	 */
	private void createTableArea(Composite parent){
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 5;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// Creates the viewer and corresponding listeners
		viewer = new TableViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setLabelProvider(new PropertyLabelProvider(this));
		viewer.setContentProvider(new PropertyContentProvider(this));
		viewer.addDoubleClickListener(new PropertyDoubleClickListener(this));
		viewer.addSelectionChangedListener(new PropertySelectionListener(this));

		// Be sure space issues are handled appropriately
		Table table = viewer.getTable();
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		table.setLayoutData(data);
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);

		// Ensure the table will grab the space
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		table.setLayoutData(gridData);

		// Add the columns
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableColumn nameColumn = new TableColumn(table, SWT.NULL);
		nameColumn.setText(Messages.getString(1023));
		tableLayout.addColumnData(new ColumnWeightData(30, true));
		nameColumn.pack();
		TableColumn pathColumn = new TableColumn(table, SWT.NULL);
		pathColumn.setText(Messages.getString(1024));
		tableLayout.addColumnData(new ColumnWeightData(70, true));
		pathColumn.pack();

		// Keeps the column ratio when the table is resized.
		table.addControlListener(new PropertyColumnResizer(this, table));

		viewer.setInput(properties);

		// Fixes the preferred width of the table area
		LayoutUtil.setWidthHint(composite, 500);

		createButtonArea(composite);

		// Runs last, because updateButtons needs the Edit and Remove buttons created just above.
		refreshAll();
	}

	/**
	 * Control the button region
	 * @param parent
	 */
	private void createButtonArea(Composite parent){
		// Establishes the layout
		Composite buttons = new Composite(parent, SWT.NULL);
		GridData grabButton = new GridData();
		grabButton.verticalAlignment = GridData.BEGINNING;
		buttons.setLayoutData(grabButton);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		buttons.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;

		createAddButton(buttons);
		createEditButton(buttons);
		createRemoveButton(buttons);
	}

	/**
	 * Creates a button for adding a new property
	 * @param parent
	 */
	private void createAddButton(Composite parent){
		addButton = new Button(parent, SWT.NULL);
		addButton.setText(Messages.getString(1025));
		addButton.addSelectionListener(new AddPropertyListener(this));
	}

	/**
	 * Adjusts the viewer buttons to reflect the state of the table
	 */
	final void updateButtons(){
		StructuredSelection selection = (StructuredSelection) viewer.getSelection();
		if(selection.isEmpty()){
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
		else{
			editButton.setEnabled(true);
			removeButton.setEnabled(true);
		}
	}

	/**
	 * Determines if the properties are consistent and enables / disables the OK button appropriately
	 */
	private void updateOkButton(){
		boolean enabled = true;

		// check the entries
		Iterator<String> i = properties.keySet().iterator();
		while (i.hasNext()){
			String propertyName = i.next();
			String propertyValue = properties.get(propertyName);
			if(!WorkspaceFileLocator.getFile(propertyValue).exists())
			{
				enabled = false;
			}
		}

		Button okButton = getButton(IDialogConstants.OK_ID);
		if(okButton != null)
			okButton.setEnabled(enabled);
	}

	/**
	 * Refreshes the entire viewer
	 */
	final void refreshAll(){
		viewer.refresh();
		updateOkButton();
		updateButtons();
	}

	/**
	 * Identifies a list of other strings that currently exist in the table
	 * @param otherThanName an name to exclude from the list
	 * @return java.lang.String[] the names
	 */
	final String[] getOtherNames(String otherThanName){
		List<String> keyList = new ArrayList<String>(properties.keySet());
		keyList.remove(otherThanName);
		return keyList.toArray(new String[keyList.size()]);
	}

	private void createEditButton(Composite parent){
		editButton = new Button(parent, SWT.NULL);
		editButton.setText(Messages.getString(1026));
		editButton.addSelectionListener(new EditPropertyListener(this));
	}

	/**
	 * Presents the edit dialog for editing the selected property
	 */
	final void editSelected(){
		StructuredSelection selection = (StructuredSelection) viewer.getSelection();
		if(selection.isEmpty())
			return;
		String name = (String) selection.getFirstElement();
		// The edited row's own name is left out of the names passed to the dialog.
		ResourceSelectionDialog2 dialog = new ResourceSelectionDialog2(getOtherNames(name), name, properties.get(name));
		if(dialog.open() == Window.OK){
			String newName = dialog.getName();
			// On a rename the old key is removed first, so the entry is moved rather than
			// duplicated.
			if(!newName.equals(name))
				properties.remove(name);
			properties.put(newName, dialog.getValue());
			refreshAll();
		}
	}

	private void createRemoveButton(Composite parent){
		removeButton = new Button(parent, SWT.NULL);
		removeButton.setText(Messages.getString(1027));
		removeButton.addSelectionListener(new RemovePropertyListener(this));
	}
}
