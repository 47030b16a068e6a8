/*
 * Lets the user choose which wire kinds a class diagram shows (attributes, operations,
 * associations) plus the scope and depth, writing the choices into the inherited wireOptions.
 * Checkbox changes are written at once through widgetSelected, while scope and depth are written
 * only on OK. When the settings say the dialog is shown, open runs openDialog under a busy cursor
 * and returns its code; otherwise the dialog opens without blocking and is confirmed straight
 * away, so the stored options are applied without user input.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.TextFieldUtil;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class WireShowOptionsDialog extends ClassDiagramDialog implements SelectionListener {
	

	/**
	 * Field initializers run after the superclass constructor, so settings must already be set
	 * there; the value decides in open whether the dialog waits for the user.
	 */
	private boolean busy= settings.isDialogShown();
	private Button attributesButton;
	private Button operationsButton;
	private Button associationsButton;
	private Combo scopeCombo;
	private NumericSpinner depthField;

	/**
	 * The combo lists these three labels at indexes 0, 1 and 2, which saveScope maps to GLOBAL,
	 * EXTENT and NONE.
	 */
	private static final String labelFirst= Messages.getString(862);
	private static final int INDEX_FIRST= 0;
	private static final String labelSecond= Messages.getString(936);
	private static final int INDEX_SECOND= 1;
	private static final String labelDefault= Messages.getString(937);
	private static final int INDEX_THIRD= 2;

	public WireShowOptionsDialog(DiagramEditModel diagramModel) {
		super(diagramModel);
	}

	@Override
	protected ElementSourceEditModule createFilter() {
		return new ElementSourceEditModule(settings.getElementFilter(), settings.getSourceFilter(), settings
				.getModuleFilter());
	}

	@Override
	public int open() {
		// Elements are collected before either path opens the dialog.
		elements= collectElements(editModel);
		if (busy) {
			// With a null display, BusyIndicator uses the current display.
			BusyIndicator.showWhile(null, new OpenDialogTask(this));
			return this.getReturnCode();
		} else {
			// Without blocking, open returns at once, so okPressed saves the freshly loaded
			// controls and closes; 0 equals Window.OK.
			setBlockOnOpen(false);
			openDialog();
			okPressed();
			return 0;
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Control contents= super.createDialogArea(parent);
		Composite c= (Composite) contents;
		createControls(c);
		return contents;
	}

	protected void createControls(Composite parent) {
		createWireOptionsGroup(parent);
		createScopeGroup(parent);
	}

	private void createWireOptionsGroup(Composite parent) {
		// Wire show options fields
		Group group;
		group= new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		int nCol= 3;
		GridLayout gLayout= new GridLayout();
		gLayout.numColumns= nCol;
		gLayout.marginHeight= 10;
		gLayout.marginWidth= 10;
		group.setLayout(gLayout);
		group.setText(Messages.getString(331));

		// The checkboxes start from the current wire flags.
		int options= wireOptions.getWireFlags();
		// attribute
		attributesButton= new Button(group, SWT.CHECK);
		attributesButton.setSelection(WireShowOption.showsAttributes(options));
		attributesButton.setText(Messages.getString(642));
		attributesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// operation
		operationsButton= new Button(group, SWT.CHECK);
		operationsButton.setSelection(WireShowOption.showsOperations(options));
		operationsButton.setText(Messages.getString(643));
		operationsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// association
		associationsButton= new Button(group, SWT.CHECK);
		associationsButton.setSelection(WireShowOption.showsAttributes(options));
		associationsButton.setText(Messages.getString(641));
		associationsButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		associationsButton.setSelection(WireShowOption.showsAssociations(options));

		// With both associations and aggregations disabled in preferences, the association box is
		// cleared and locked.
		if (!UMLPreferences.isAssociationEnabled() && !UMLPreferences.isAggregationEnabled()) {
			associationsButton.setSelection(false);
			associationsButton.setEnabled(false);
		}
		attributesButton.addSelectionListener(this);
		operationsButton.addSelectionListener(this);
		associationsButton.addSelectionListener(this);
		// Writes the flags back right away, so a forced-off association bit is stored even if the
		// user changes nothing.
		saveWireOptions();
	}

	/**
	 * Create scope group
	 * 
	 * @param parent
	 */
	private void createScopeGroup(Composite parent) {
		Group group;
		group= new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gLayout= new GridLayout();
		gLayout.numColumns= 2;
		gLayout.marginHeight= 10;
		gLayout.marginWidth= 10;
		group.setLayout(gLayout);
		group.setText(Messages.getString(1000));

		Composite comp= new Composite(group, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout glayout= new GridLayout();
		glayout.numColumns= 2;
		comp.setLayout(glayout);

		Label l1= new Label(comp, SWT.NONE);
		l1.setText(Messages.getString(844));
		scopeCombo= new Combo(comp, SWT.READ_ONLY);
		scopeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		scopeCombo.setItems(new String[] { labelFirst, labelSecond, labelDefault });
		// Example: a stored scope value of 2 shows labelFirst, which saveScope writes back as
		// GLOBAL because it sits at index 0.
		switch (wireOptions.getShowScope().getValue()) {
		case 2:
			TextFieldUtil.setComboValue(scopeCombo, labelFirst);
			break;
		case 3:
			TextFieldUtil.setComboValue(scopeCombo, labelSecond);
			break;
		default:
			TextFieldUtil.setComboValue(scopeCombo, labelDefault);
		}

		// depth spinner
		comp= new Composite(group, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		glayout= new GridLayout();
		glayout.numColumns= 2;
		comp.setLayout(glayout);
		l1= new Label(comp, SWT.NONE);
		l1.setText(Messages.getString(938));
		depthField= new NumericSpinner(comp, SWT.NONE);
		depthField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The minimum of -1 lets the depth go below zero; the spinner starts at the stored depth.
		depthField.setMinimum(-1);
		depthField.setValue(wireOptions.getDepth());
	}

	private void saveWireOptions() {
		// Attributes set bit 2, operations bit 1 and associations bit 4; attributes plus
		// associations gives 6.
		int options= 0;
		if (attributesButton.getSelection())
			options|= 2;
		if (operationsButton.getSelection())
			options|= 1;
		if (associationsButton.getSelection())
			options|= 4;

		// Flags are written only when they differ, so unchanged choices don't call setWireFlags.
		if (wireOptions.getWireFlags() != options)
			wireOptions.setWireFlags(options);
	}

	private void saveScope() {
		// Depth is stored first; a combo with no selection returns index -1, which falls to the
		// default and stores NONE.
		wireOptions.setDepth(depthField.getValue());

		switch (scopeCombo.getSelectionIndex()) {
		case INDEX_FIRST:
			wireOptions.setShowScope(ShowScope.GLOBAL);
			break;
		case INDEX_SECOND:
			wireOptions.setShowScope(ShowScope.EXTENT);
			break;
		case INDEX_THIRD:
		default:
			wireOptions.setShowScope(ShowScope.NONE);
		}
	}

	@Override
	protected void okPressed() {
		// Both save steps run before super.okPressed closes the dialog and disposes the controls
		// they read.
		saveWireOptions();
		saveScope();
		super.okPressed();
	}

	public void widgetSelected(SelectionEvent e) {
		// Every checkbox toggle writes the flags immediately, not only on OK.
		saveWireOptions();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		saveWireOptions();
	}
}
