/*
 * Adds a wire tab to the diagram property dialog with three check boxes for association,
 * dependency and generalization, kept in the bit mask wireKind. Initial check states come from the
 * class diagram options' visibility level through WireShowOption tests. Generalization is forced
 * off and disabled when both the generalization and realization preferences are off, and all three
 * boxes are disabled for a read-only model. Selection events recompute the mask. createCommand
 * then bundles the superclass command with a WireShowCommand carrying the mask, so both run as one
 * compound command.
 */
package com.obvelin.uml.diagram;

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

public class DiagramWirePropertyPage extends DiagramPropertyPage implements SelectionListener {
	private ClassDiagramOptions classOptions;
	/**
	 * Bit mask built by updateWireKind: dependency 1, association 2, generalization 4.
	 */
	private int wireKind;
	private Button associationButton;
	private Button dependencyButton;
	private Button generalizationButton;

	public DiagramWirePropertyPage(Shell shell, DiagramEditModel diagramModel, GraphicalViewer viewer) {
		super(shell, diagramModel, viewer);
		// The cast means the page only works with a ClassDiagramEditModel; any other
		// DiagramEditModel throws ClassCastException here.
		classOptions = ((ClassDiagramEditModel) diagramModel).getOptions2();
	}

	public void addPages(TabFolder folder) {
		super.addPages(folder);
		// Runs after the superclass tabs are added, so the wire tab comes after them in the
		// folder.
		buildWirePage(folder);
	}

	private void buildWirePage(TabFolder folder) {
		Composite panel = new Composite(folder,SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginTop = 10;
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		panel.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		panel.setLayoutData(gd);

		TabItem wireItem = new TabItem(folder,SWT.NONE);
		wireItem.setText(Messages.getString(331));
		wireItem.setImage(DiagramImages.getImage(DiagramImages.associationIcon));
		// The panel built above becomes the tab's content; the widgets below are its children.
		wireItem.setControl(panel);
		Label label = new Label(panel,SWT.WRAP);
		label.setText("Select the kind of wire that will automaticly added when a classifier is inserted into the diagram :"); //$NON-NLS-1$
		GridData gdLabel = new GridData(GridData.FILL_HORIZONTAL);
		gdLabel.minimumHeight = 15;
		label.setLayoutData(gdLabel);

		int wireShowOptions = classOptions.getVisibilityLevel();
		associationButton = new Button(panel,SWT.CHECK);
		associationButton.setSelection(WireShowOption.includesAssociation(wireShowOptions));
		associationButton.setText(Messages.getString(642));
		associationButton.setLayoutData(gdLabel);

		dependencyButton = new Button(panel,SWT.CHECK);
		dependencyButton.setSelection(WireShowOption.includesDependance(wireShowOptions));
		dependencyButton.setText(Messages.getString(643));
		dependencyButton.setLayoutData(gdLabel);

		generalizationButton = new Button(panel,SWT.CHECK);
		generalizationButton.setSelection(WireShowOption.includesAssociation(wireShowOptions));
		generalizationButton.setText(Messages.getString(641));
		generalizationButton.setLayoutData(gdLabel);
		generalizationButton.setSelection(WireShowOption.includesInheritance(wireShowOptions));
		// disable generalization show option
		if (!UMLPreferences.isGeneralizationShown() && !UMLPreferences.isRealizationShown()) {
			// not checked and not enable
			generalizationButton.setSelection(false);
			generalizationButton.setEnabled(false);
		}
		if (editModel.isReadOnly()) {
			// not enable
			associationButton.setEnabled(false);
			dependencyButton.setEnabled(false);
			generalizationButton.setEnabled(false);
		}

		// Seeds the mask from the initial check states, so createCommand gets a correct value even
		// if the user never clicks a box.
		updateWireKind();

		// add listeners
		associationButton.addSelectionListener(this);
		// Listeners are attached only after the initial selections are set, and from then on every
		// toggle recomputes the mask.
		dependencyButton.addSelectionListener(this);
		generalizationButton.addSelectionListener(this);
	}

	public void widgetSelected(SelectionEvent e) {
		updateWireKind();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		updateWireKind();
	}

	private void updateWireKind() {
		// Starting from zero means an unchecked box drops its bit. For example, with association
		// and generalization checked the mask is 2 | 4 = 6.
		wireKind = 0;
		if (associationButton.getSelection())
			wireKind |= 2;
		if (dependencyButton.getSelection())
			wireKind |= 1;
		if (generalizationButton.getSelection())
			wireKind |= 4;
	}

	public Command createCommand() {
		// The superclass command runs first and its label names the compound, so undo shows one
		// entry for both changes.
		Command genralCommand = super.createCommand();
		WireShowCommand wireCommand = new WireShowCommand(classOptions);
		wireCommand.setWireShowOptions(wireKind);
		CompoundCommand2 command = new CompoundCommand2();
		command.setLabel(genralCommand.getLabel());
		command.add(genralCommand);
		command.add(wireCommand);
		return command;
	}

}
