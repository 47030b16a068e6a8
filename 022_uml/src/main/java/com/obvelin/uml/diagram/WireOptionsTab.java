/*
 * Adds a tab to the diagram properties dialog with three check boxes that choose which wires are
 * added automatically. The boxes are packed into an int bit set, and any selection event rebuilds
 * it. buildCommand wraps the base dialog's command together with a command that writes that bit
 * set into the class diagram options, so both apply as one edit. The model must be a
 * ClassDiagramEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class WireOptionsTab extends DiagramPropertiesDialog implements SelectionListener {

	private ClassDiagramOptions options;
	/**
	 * Bit 2 comes from the association box, 1 from the dependency box and 4 from the realization
	 * box. For example, association plus realization checked gives 6.
	 */
	private int wireFlags;
	private Button associationButton;
	private Button dependencyButton;
	private Button realizationButton;

	/**
	 * @param shell
	 * @param model
	 * @param viewer
	 */
	public WireOptionsTab(Shell shell, DiagramEditModel model, GraphicalViewer viewer) {
		// The cast of the model to ClassDiagramEditModel that follows throws for any other diagram
		// model.
		super(shell, model, viewer);
		// initialize options
		options = ((ClassDiagramEditModel) model).getOptions2();
	}

	/**
	 * Create all tabs.
	 * 
	 * @param folder
	 */
	@Override
	public void createTabs(TabFolder folder) {
		super.createTabs(folder);
		// The wire tab is appended after all tabs the base dialog creates.
		createDescriptionTab(folder);
	}

	/**
	 * Create the tab with the automatic wire options.
	 * 
	 * @param folder
	 */
	private void createDescriptionTab(TabFolder folder) {
		Composite composite = new Composite(folder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginTop = 10;
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		composite.setLayout(gridLayout);

		GridData data1 = new GridData();
		data1.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data1);

		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(Messages.getMessage(331));
		item.setImage(DiagramImages.getImage(DiagramImages.routerIcon));
		item.setControl(composite);

		Label topLabel = new Label(composite, SWT.WRAP);
		topLabel
				.setText("Select the kind of wire that will automaticly added when a classifier is inserted into the diagram :"); //$NON-NLS-1$
		GridData topData = new GridData(GridData.FILL_HORIZONTAL);
		topData.minimumHeight = 15;
		topLabel.setLayoutData(topData);

		// The stored level is a packed value, and WireShowOption's helpers read the initial check
		// states from it.
		int wirePolicy = options.getVisibilityLevel();
		associationButton = new Button(composite, SWT.CHECK);
		associationButton.setSelection(WireShowOption.includesAssociation(wirePolicy));
		associationButton.setText(Messages.getMessage(642));
		associationButton.setLayoutData(topData);

		dependencyButton = new Button(composite, SWT.CHECK);
		dependencyButton.setSelection(WireShowOption.includesInheritance(wirePolicy));
		dependencyButton.setText(Messages.getMessage(643));
		dependencyButton.setLayoutData(topData);

		realizationButton = new Button(composite, SWT.CHECK);
		realizationButton.setSelection(WireShowOption.includesAssociation(wirePolicy));
		realizationButton.setText(Messages.getMessage(641));
		realizationButton.setLayoutData(topData);
		// This second setSelection overrides the earlier one, so the realization box starts from
		// includesDependance.
		realizationButton.setSelection(WireShowOption.includesDependance(wirePolicy));
		// When neither preference is on, the realization box is forced off and disabled, so bit 4
		// stays clear.
		if (!UMLPreferences.isDependencyOption6() && !UMLPreferences.isDependencyOption7()) {
			realizationButton.setSelection(false);
			realizationButton.setEnabled(false);
		}
		// A locked model disables all three boxes, but their states are still read into wireFlags.
		if (editModel.isLocked()) {
			associationButton.setEnabled(false);
			dependencyButton.setEnabled(false);
			realizationButton.setEnabled(false);
		}

		// Seeds wireFlags from the initial states, so buildCommand writes the current values even
		// if no box is toggled. It needs all three buttons to exist.
		readWireFlags();

		associationButton.addSelectionListener(this);
		dependencyButton.addSelectionListener(this);
		realizationButton.addSelectionListener(this);
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		readWireFlags();
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		readWireFlags();
	}

	/**
	 * Read wire flags.
	 * 
	 */
	private void readWireFlags() {
		// Rebuilt from zero each time, so clearing a box also clears its bit.
		wireFlags = 0;
		if (associationButton.getSelection()) {
			wireFlags |= 2;
		}
		if (dependencyButton.getSelection()) {
			wireFlags |= 1;
		}
		if (realizationButton.getSelection()) {
			wireFlags |= 4;
		}
	}

	/**
	 * @see com.obvelin.uml.diagram.DiagramPropertiesDialog#buildCommand()
	 */
	@Override
	public Command buildCommand() {
		// The base command's label is reused for the compound command.
		Command command = super.buildCommand();
		SetClassDiagramOptionCommand intCommand = null;
		intCommand = new SetClassDiagramOptionCommand(options);
		// The flags are always written, even when they equal the stored level.
		intCommand.setNewValue(wireFlags);

		CompoundEditCommand cpdCommand = new CompoundEditCommand();
		cpdCommand.setLabel(command.getLabel());
		cpdCommand.add(command);
		cpdCommand.add(intCommand);
		return cpdCommand;
	}
}
