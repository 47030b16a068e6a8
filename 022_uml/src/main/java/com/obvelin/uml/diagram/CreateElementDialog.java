/*
 * Shows a title-area dialog where the user enters a name and a description, picks an EClass from a
 * read-only combo and sets the abstract and final check boxes, or only views them when readOnly is
 * set. Callers store the starting values through the setters before opening. createDialogArea
 * builds the widgets, and populateFields copies those values in. The combo's modify listener keeps
 * selectedIndex and the OK button in step. okPressed copies the widgets back into the fields for
 * the getters, and close disposes the label provider and its adapter factory once the shell has
 * really closed.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CreateElementDialog extends TitleAreaDialog {
	private IProject project;
	private boolean creating;
	private String name;
	private String description;
	private boolean abstractFlag;
	private boolean finalFlag;
	private org.eclipse.swt.widgets.Text nameText;
	private org.eclipse.swt.widgets.Text descriptionText;
	private org.eclipse.swt.widgets.Combo typeCombo;
	private org.eclipse.swt.widgets.Button finalButton;
	private org.eclipse.swt.widgets.Button abstractButton;
	private AdapterFactoryLabelProvider labelProvider;
	private EObject contextObject;
	private EClass[] eClasses;
	private EClass defaultClass;
	/**
	 * Index into eClasses of the combo selection, or -1 while nothing is chosen. It matches
	 * eClasses because the combo items are built from that array in the same order.
	 */
	private int selectedIndex = -1;
	private boolean readOnly;

	/**
	 * readOnly makes every input uneditable or disabled, and validate then keeps the OK button
	 * disabled.
	 */
	public CreateElementDialog(Shell s, IProject project, EObject contextObject, boolean creating, boolean readOnly) {
		super(s);
		this.readOnly = readOnly;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.creating = creating;
		this.contextObject = contextObject;

		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	public boolean getAbstractFlag() {
		return abstractFlag;
	}

	public void setAbstractFlag(boolean abstractFlag) {
		this.abstractFlag = abstractFlag;
	}

	public boolean getFinalFlag() {
		return finalFlag;
	}

	/**
	 * Valid only once a type is selected, because with selectedIndex at -1 the array access
	 * throws. After OK this holds, since validate enables OK only when the combo text is
	 * non-empty.
	 */
	public EClass getSelectedClass() {
		return eClasses[selectedIndex];
	}

	public void setDefaultClass(EClass defaultClass) {
		this.defaultClass = defaultClass;
	}

	public void setFinalFlag(boolean finalFlag) {
		this.finalFlag = finalFlag;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null becomes an empty string. Name and description must be set before the dialog area is
	 * built, because populateFields passes them straight to Text.setText, which rejects null.
	 */
	public void setName(String name) {
		if (name == null)
			name = "";
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		if (description == null)
			description = "";
		this.description = description;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite comp = (Composite) super.createDialogArea(parent);
		createControls(comp);
		if (creating) {
			setTitle(Messages.getMessage(745));
			setMessage(Messages.getMessage(746));
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(759));
			setMessage(Messages.getMessage(437));
			getShell().setText(Messages.getMessage(877));
		}
		return comp;
	}

	private void createControls(Composite parent) {
		Composite editPane = new Composite(parent, SWT.NONE);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		editPane.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		editPane.setLayout(layout);

		Label label = new Label(editPane, SWT.NONE);
		label.setText(Messages.getMessage(33));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new org.eclipse.swt.widgets.Text(editPane, SWT.SINGLE | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);
		nameText.setEditable(!readOnly);

		label = new Label(editPane, SWT.NONE);
		label.setText(Messages.getMessage(34));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		descriptionText = new org.eclipse.swt.widgets.Text(editPane, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		descriptionText.setLayoutData(gridData);
		descriptionText.setEditable(!readOnly);

		label = new Label(editPane, SWT.NONE);
		label.setText(Messages.getMessage(35));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		typeCombo = new Combo(editPane, SWT.READ_ONLY);
		typeCombo.setItems(getTypeNames());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		typeCombo.setLayoutData(gridData);
		typeCombo.setEnabled(!readOnly);

		label = new Label(editPane, SWT.NONE);
		label.setText(Messages.getMessage(31));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		abstractButton = new org.eclipse.swt.widgets.Button(editPane, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		abstractButton.setLayoutData(gridData);
		abstractButton.setEnabled(!readOnly);

		label = new Label(editPane, SWT.NONE);
		label.setText(Messages.getMessage(32));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		finalButton = new org.eclipse.swt.widgets.Button(editPane, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		finalButton.setLayoutData(gridData);
		finalButton.setEnabled(!readOnly);

		// Fires on each combo change, including the setText in populateFields. This keeps
		// selectedIndex on the selection and rechecks the error message and the OK state.
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				selectedIndex = typeCombo.getSelectionIndex();
				validate();
			}
		};

		typeCombo.addModifyListener(modifyListener);

		populateFields();
	}

	/**
	 * An empty combo text means no type has been chosen, so it shows an error and disables OK.
	 * Otherwise the error is cleared and OK follows readOnly.
	 */
	public void validate() {
		String errorString = null;
		boolean oKEnabled = true;

		String type = typeCombo.getText();
		if (type.equals("")) {
			errorString = Messages.getMessage(946);
			oKEnabled = false;
		}

		setErrorMessage(errorString);
		setOkEnabled(!readOnly && oKEnabled);
	}

	public void setOkEnabled(boolean state) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		// The OK button is still null when validate runs from populateFields, because the dialog
		// area is created before the button bar.
		if (okButton != null) {
			okButton.setEnabled(state);
		}

	}

	private void populateFields() {
		nameText.setText(name);
		descriptionText.setText(description);
		// setText on a read-only combo selects the item whose label matches. If the default class
		// is not among the collected EClasses, nothing is selected and selectedIndex stays -1.
		if (defaultClass != null) {
			typeCombo.setText(labelProvider.getText(defaultClass));
			selectedIndex = typeCombo.getSelectionIndex();
		}
		abstractButton.setSelection(abstractFlag);
		finalButton.setSelection(finalFlag);
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Checks again now that OK exists, so its first enabled state matches the initial
		// selection.
		validate();
	}

	@Override
	public void okPressed() {
		// The widgets are read before super.okPressed closes the dialog and disposes them.
		readFields();
		super.okPressed();
	}

	@Override
	public boolean close() {
		boolean closed = super.close();
		// super.close can refuse, so disposal waits for a real close. The cast relies on the label
		// provider holding the ComposedAdapterFactory built in the constructor.
		if (closed) {
			// Release the item-provider adapters on the model.
			labelProvider.dispose();
			((ComposedAdapterFactory) labelProvider.getAdapterFactory()).dispose();
		}
		return closed;
	}

	public void readFields() {
		name = nameText.getText();
		description = descriptionText.getText();
		abstractFlag = abstractButton.getSelection();
		finalFlag = finalButton.getSelection();
	}

	/**
	 * Collects the EClasses of the context's resource set, sorts them and
	 * returns their labels.
	 * 
	 * @return the labels of the sorted EClasses
	 */
	private String[] getTypeNames() {
		HashSet eClassSet = new HashSet();
		// contextObject must belong to a resource inside a resource set. The HashSet drops any
		// EClass that is collected more than once.
		ResourceUtil.collectEClasses(contextObject.eResource().getResourceSet(), eClassSet);

		eClasses = new EClass[eClassSet.size()];
		eClasses = (EClass[]) eClassSet.toArray(eClasses);
		Arrays.sort(eClasses, NamedElementComparator2.INSTANCE);
		String[] nameArray = new String[eClasses.length];
		// nameArray[i] is the label of eClasses[i], which lets a combo index pick the class in
		// getSelectedClass.
		for (int i = 0; i < eClasses.length; i++) {
			nameArray[i] = labelProvider.getText(eClasses[i]);
		}
		return nameArray;
	}
}
