/*
 * Adds, after the inherited diagram tabs, a tab of three checkboxes for association, dependency
 * and generalization wires, initialized from the class diagram options' visibility level. Every
 * checkbox selection, and the end of tab creation, recomputes wireFlags from the three boxes.
 * buildCommand then returns one compound command holding the inherited properties command followed
 * by a command that stores wireFlags into the same options object.
 */
package com.obvelin.uml.dialogs;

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

/**
 * Diagram properties dialog with an additional tab for the wires that are
 * added automatically when a classifier is inserted.
 */
public class WireOptionsPage extends DiagramPropertiesDialog implements
		SelectionListener {
	/**
	 * The model passed in must be a ClassDiagramEditModel; the constructor's cast throws
	 * otherwise.
	 */
	private ClassDiagramOptions classOptions;

	/**
	 * Bit mask of checked wire kinds: 1 dependency, 2 association, 4 generalization; written only
	 * by updateWireFlags.
	 */
	private int wireFlags;

	private Button associationButton, dependencyButton, generalizationButton;

	public WireOptionsPage(Shell shell, DiagramEditModel model,
			GraphicalViewer viewer) {
		super(shell, model, viewer);
		classOptions = ((ClassDiagramEditModel) model).getClassDiagramOptions();
	}

	@Override
	protected void createTabs(TabFolder folder) {
		// Inherited tabs come first, so this tab is last in the folder.
		super.createTabs(folder);
		createDescriptionTab(folder);
	}

	private void createDescriptionTab(TabFolder folder) {
		Composite displayPanel = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginTop = 10;
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		displayPanel.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		displayPanel.setLayoutData(gridData);

		TabItem tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText(Messages.getString(331));
		tabItem.setImage(Images.getImage(Images.WIRE_OPTIONS));
		tabItem.setControl(displayPanel);

		Label spaceLabel = new Label(displayPanel, SWT.WRAP);
		spaceLabel.setText("Select the kind of wire that will automaticly added when a classifier is inserted into the diagram :");
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.minimumHeight = 15;
		spaceLabel.setLayoutData(labelData);

		// One visibility level feeds all three checkboxes through WireShowOption's tests.
		int showOptions = classOptions.getVisibilityLevel();
		associationButton = new Button(displayPanel, SWT.CHECK);
		associationButton.setSelection(WireShowOption.includesAssociation(showOptions));
		associationButton.setText(Messages.getString(642));
		associationButton.setLayoutData(labelData);

		dependencyButton = new Button(displayPanel, SWT.CHECK);
		dependencyButton.setSelection(WireShowOption.includesDependance(showOptions));
		dependencyButton.setText(Messages.getString(643));
		dependencyButton.setLayoutData(labelData);
		generalizationButton = new Button(displayPanel, SWT.CHECK);

		generalizationButton.setSelection(WireShowOption.includesAssociation(showOptions));
		generalizationButton.setText(Messages.getString(641));
		generalizationButton.setLayoutData(labelData);

		generalizationButton.setSelection(WireShowOption
				.isGeneralizationShown(showOptions));
		// Generalization is forced off and disabled when the preferences show neither inheritance
		// nor implementation, whatever the stored level says.
		if (!(UMLPreferences.isShowInheritance() || UMLPreferences.isShowImplementation())) {
			generalizationButton.setSelection(false);
			generalizationButton.setEnabled(false);
		}

		// A read-only model keeps the loaded selections but locks all three boxes.
		if (model.isReadOnly()) {
			associationButton.setEnabled(false);
			dependencyButton.setEnabled(false);
			generalizationButton.setEnabled(false);
		}

		associationButton.addSelectionListener(this);
		dependencyButton.addSelectionListener(this);
		generalizationButton.addSelectionListener(this);

		// Without this first pass wireFlags would stay 0 until a click, and buildCommand would
		// store no wire kinds even with boxes checked.
		updateWireFlags();
	}

	public void widgetSelected(SelectionEvent e) {
		updateWireFlags();
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		updateWireFlags();
	}

	/**
	 * Collects the checked wire kinds into the flag bits used by
	 * WireShowOption.
	 */
	private void updateWireFlags() {
		// Rebuilt from zero each time so an unchecked box clears its bit; e.g. association and
		// generalization checked give 2 | 4 = 6.
		wireFlags = 0;
		if (associationButton.getSelection()) {
			wireFlags |= 2;
		}
		if (dependencyButton.getSelection()) {
			wireFlags |= 1;
		}
		if (generalizationButton.getSelection()) {
			wireFlags |= 4;
		}
	}

	@Override
	protected Command buildCommand() {
		Command superCommand = super.buildCommand();

		// Always created with the current flags, whether or not any box was changed.
		ClassDiagramOptionCommand wireCommand = new ClassDiagramOptionCommand(
				classOptions);
		wireCommand.setNewValue(wireFlags);

		// The compound takes the inherited command's label and holds the inherited command first,
		// then the wire command.
		CompoundEditCommand compoundCommand = new CompoundEditCommand();
		compoundCommand.setLabel(superCommand.getLabel());
		compoundCommand.add(superCommand);
		compoundCommand.add(wireCommand);

		return compoundCommand;
	}
}
