/*
 * Edits a ProjectDiagramOptions object's wire and weight settings through four check boxes. The
 * constructor copies both settings into int fields, and initSelections turns them into check
 * states. Every click, and OK, re-reads all four boxes into the fields. applyOptions then writes
 * the fields back into the same options object. Because the fields change on each click, they hold
 * the last box states even when the dialog is cancelled, so callers decide from the open result
 * whether to apply them.
 */
package com.obvelin.uml.ui;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.WeightOption;
import com.obvelin.uml.project.projects.WireOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class DiagramOptionsDialog extends ProjectTitleDialog implements SelectionListener {

	/**
	 * All label strings are looked up once, when the class loads.
	 */
	private static final String TITLE_KEY_WEIGHT_SECOND = Messages.getString(1645);
	private static final String TITLE_KEY_WEIGHT_FIRST = Messages.getString(1644);
	private Button wireButtonOne;
	private Button wireButtonTwo;
	private Button weightButtonOne;
	private Button weightButtonTwo;
 
	private static final String WIRE_LABEL_ONE = Messages.getString(1550); 
	private static final String WIRE_LABEL_TWO = Messages.getString(1551);

	private static final String DIALOG_TITLE = Messages.getString(1553);
	
	private static final String DIALOG_MESSAGE = Messages.getString(1554);

	/**
	 * Working copy of the wire setting. Reading the boxes replaces it with one of 0, 7, 8 or 15,
	 * so other bits of the stored value are not kept.
	 */
	private int wireOption;
	
	/**
	 * Working copy of the weight setting; reading the boxes gives 0, 2, 4 or 6.
	 */
	private int weightOption;

	private com.obvelin.uml.project.projects.ProjectDiagramOptions options;

	public DiagramOptionsDialog(ProjectDiagramOptions options) {
		super(UMLPlugin.getActiveShell());
		this.options = options; 
		this.wireOption = options.getWireOption();
		this.weightOption = options.getWeightOption();
	}

	public Control createDialogArea(Composite parent) {
		getShell().setText(Messages.getString(999));
		setTitle(DIALOG_TITLE); 
		setMessage(DIALOG_MESSAGE); 
		// The base area is built after the title and message are set. The options panel goes
		// inside it and is returned as the dialog area.
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		Composite controlPanel = new Composite(dialogArea, SWT.NONE);
		GridLayout parentCompositeLayout = new GridLayout();
		parentCompositeLayout.numColumns = 1;
		parentCompositeLayout.marginLeft = 3;
		parentCompositeLayout.marginRight = 3;
		controlPanel.setLayout(parentCompositeLayout);
		controlPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createGroups(controlPanel);
		return controlPanel;
	}

	private void createGroups(Composite controlPanel) {
		Group panel = new Group(controlPanel, SWT.NONE);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		panel.setLayout(layout);
		panel.setText(Messages.getString(331)); 
		Composite optionPanel = new Composite(panel, SWT.NONE);
		// Two equal columns put the wire boxes side by side; the weight boxes below stack in one
		// column.
		GridLayout optionLayout = new GridLayout(2, true);
		optionPanel.setLayout(optionLayout);
		optionPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		wireButtonOne = new Button(optionPanel, SWT.CHECK);
		wireButtonOne.setText(WIRE_LABEL_ONE);
		wireButtonOne.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		wireButtonTwo = new Button(optionPanel, SWT.CHECK);
		wireButtonTwo.setText(WIRE_LABEL_TWO);
		wireButtonTwo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite weightPanel = new Composite(panel, SWT.NONE);
		GridLayout weightLayout = new GridLayout(1, true);
		weightPanel.setLayout(weightLayout);
		weightPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		weightButtonOne = new Button(weightPanel, SWT.CHECK);
		weightButtonOne.setText(TITLE_KEY_WEIGHT_FIRST);
		weightButtonTwo = new Button(weightPanel, SWT.CHECK);
		weightButtonTwo.setText(TITLE_KEY_WEIGHT_SECOND);
		// The dialog listens to all four boxes, so any change rewrites both working values.
		wireButtonOne.addSelectionListener(this);
		wireButtonTwo.addSelectionListener(this);
		weightButtonOne.addSelectionListener(this);
		weightButtonTwo.addSelectionListener(this);
		// Runs last, once every button exists.
		initSelections();
	}

	private void initSelections() {
		selectWireButtons();
		selectWeightButtons();
	}

	private void selectWeightButtons() {
		// Box one shows the dependency test and box two the library test of the stored weight.
		weightButtonOne.setSelection(WeightOption.isOnDependency(weightOption));
		weightButtonTwo.setSelection(WeightOption.isOnLibrary(weightOption));
	}

	private void selectWireButtons() {
		wireButtonOne.setSelection(WireOption.isDependencyRelated(wireOption));
		wireButtonTwo.setSelection(WireOption.isExtension(wireOption));
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		readSelections();
	}

	public void widgetSelected(SelectionEvent e) {
		readSelections();
	}

	private void readSelections() {
		readWireOption();
		readWeightOption();
	}

	// wire option bit values
	private void readWireOption() {
		// Both boxes give 15, only the first gives 7, only the second gives 8, and neither gives
		// 0; 15 is 7 | 8.
		if (wireButtonOne.getSelection() && wireButtonTwo.getSelection()) {
			wireOption = 15;
		} else if (wireButtonOne.getSelection()) {
			wireOption = 7;
		} else if (wireButtonTwo.getSelection()) {
			wireOption = 8;
		} else {
			wireOption = 0;
		}
	}

	// weight option bit values
	private void readWeightOption() {
		// Box one gives 4 and box two gives 2, both give 6 (4 | 2), and neither gives 0. 4 and 2
		// are the dependency and library bits that ProjectImages tests.
		if (weightButtonOne.getSelection() && weightButtonTwo.getSelection()) {
			weightOption = 6;
		} else if (weightButtonOne.getSelection()) {
			weightOption = 4;
		} else if (weightButtonTwo.getSelection()) {
			weightOption = 2;
		} else {
			weightOption = 0;
		}
	}

	public void okPressed() {
		// Read before the base OK closes the dialog, since closing disposes the buttons.
		readSelections();
		super.okPressed();
	}

	public ProjectDiagramOptions applyOptions() {
		// Changes the caller's own options object and returns that same instance.
		options.setWireOption(wireOption);
		options.setWeightOption(weightOption);
		return options;
	}
}
