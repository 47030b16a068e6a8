/*
 * Shows a tabbed properties dialog for a diagram edit model and turns the user's edits into one
 * command rather than changing the model directly. The dialog area builds an options tab backed by
 * a BoardPropertiesPanel over the viewer and model, then a description tab, and then fills the
 * description from the model. When OK is pressed, buildCommand copies the description text and the
 * panel's origin, size, unit and grid, snap, ruler and guide flags into a BoardStateCommand.
 * Callers fetch it with getCommand after the dialog closes and run it themselves.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BoardStateCommand;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DiagramPropertiesDialog extends StatusTitleDialog {

	protected DiagramEditModel model;

	private GraphicalViewer viewer;

	private StyledText description;

	private boolean readOnly;

	protected BoardPropertiesPanel optionsPanel;

	private Command command;

	public DiagramPropertiesDialog(Shell shell, DiagramEditModel model,
			GraphicalViewer viewer) {
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.model = model;
		// Read once, at construction, so a lock that changes while the dialog is open does not
		// change which controls are editable.
		readOnly = model.isLocked();
		this.viewer = viewer;
	}

	/*
	 * Framework method. Called by parent.
	 */
	protected Control createDialogArea(Composite parent) {
		setTitle(Messages.getString(1129));
		setMessage(Messages.getString(1130));
		getShell().setText(Messages.getString(1121));

		// The framework's dialog area is the composite that the tab folder is placed in, and it is
		// returned unchanged.
		Composite composite = (Composite) super.createDialogArea(parent);

		TabFolder tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		createTabs(tabFolder);

		// Must run after createTabs, because the description widget only exists once
		// createDescriptionTab has run; loading it earlier would dereference a null field.
		loadDescription();

		return composite;
	}

	/**
	 * Subclasses can override this to add tabs; the order of the calls sets the tab order, with
	 * options first and then description.
	 */
	protected void createTabs(TabFolder tabFolder) {
		createOptionsTab(tabFolder);
		createDescriptionTab(tabFolder);
	}

	/**
	 * A null description leaves the text box empty rather than passing null to setText.
	 */
	protected void loadDescription() {
		String value = model.getDescription();
		if (value != null) {
			description.setText(value);
		}
	}

	private void createDescriptionTab(TabFolder tabFolder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;

		composite.setLayoutData(gd);

		TabItem basicTab = new TabItem(tabFolder, SWT.NONE);
		basicTab.setImage(Images.getImage(Images.IMG_DESCRIPTION));
		basicTab.setText(Messages.getString(1132));
		basicTab.setControl(composite);

		description = new StyledText(composite, SWT.MULTI | SWT.BORDER);
		description.setLayoutData(new GridData(GridData.FILL_BOTH));
		// When the model is locked, the text box is disabled but still shows the loaded
		// description.
		description.setEnabled(!readOnly);
	}

	private void createOptionsTab(TabFolder tabFolder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;

		composite.setLayoutData(gd);

		TabItem checkTab = new TabItem(tabFolder, SWT.NONE);
		checkTab.setText(Messages.getString(1170));
		checkTab.setImage(Images.getImage(Images.IMG_OPTIONS));
		checkTab.setControl(composite);

		// The panel reads its starting values from the viewer and model; buildCommand later reads
		// the edited values back through its getters.
		optionsPanel = new BoardPropertiesPanel(viewer, model);
		optionsPanel.createControl(composite, SWT.NONE).setLayoutData(
				new GridData(GridData.FILL_BOTH));
	}

	/*
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {
		// The command is built before super.okPressed, because closing the dialog disposes the
		// text box and panel that buildCommand reads.
		command = buildCommand();
		super.okPressed();
	}

	/**
	 * @return the command which encapsulates the changes to be done based
	 *         on user input 
	 */
	protected Command buildCommand() {
		// Each setter stages a new value on the command; nothing in the model changes until the
		// command is executed.
		BoardStateCommand command = new BoardStateCommand(
				model, viewer);

		command.setNewName(description.getText());

		command.setNewOrigin(optionsPanel.getOrigin());
		command.setNewSize(optionsPanel.getSize());
		command.setNewRulerUnit(optionsPanel.getUnit());
		command.setNewGridShown(optionsPanel.isGridEnabled());
		command.setNewSnapToGrid(optionsPanel.isSnapEnabled());
		command.setNewRulersShown(optionsPanel.isRulersVisible());
		command.setNewRulerSnap(optionsPanel.isGuidesVisible());

		return command;
	}

	/**
	 * @return a command to edit the model properties
	 */
	public Command getCommand() {
		// Stays null if the dialog was cancelled or closed without OK, so callers must check for
		// null before executing it.
		return command;
	}
}
