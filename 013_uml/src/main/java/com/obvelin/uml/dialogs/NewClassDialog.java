/*
 * Asks for a class name and for a super type chosen from the EClasses collected from the context
 * object's resource set. Create mode and edit mode differ only in the title, message and shell
 * text. createFields builds a name field and a read-only combo whose items follow the sorted
 * classes array, so the combo index equals the array index kept in selectedIndex.
 * NewClassDialogListener updates selectedIndex and calls validateInput on each change; OK starts
 * disabled and is enabled once a super type is selected. The typed name is copied into name on OK,
 * and the label provider is disposed after a successful close.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog asking for a Class name.
 * 
 */
public class NewClassDialog extends StatusTitleDialog {
	private IProject project;
	private boolean createMode;
	/**
	 * Holds the initial text shown in the name field when set before the dialog area is built, and
	 * the typed text once readName runs.
	 */
	private String name;
	StringDialogField nameField;
	ComboDialogField superTypeField;
	private AdapterFactoryLabelProvider labelProvider;
	private EObject contextObject;
	private EClass classes[];
	private EClass superType;

	/**
	 * Index into classes of the chosen super type, or -1 when none is chosen; getSelectedSuperType
	 * requires it to be non-negative.
	 */
	int selectedIndex = -1;

	/**
	 * Constructor
	 */
	public NewClassDialog(Shell parent, IProject project,
			EObject contextObject, boolean isCreate) {
		super(parent);
		this.contextObject = contextObject;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.createMode = isCreate;

		List factories = new ArrayList();

		factories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				factories);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	/**
	 * @param value
	 */
	public void setName(String value) {
		name = value;
	}

	/**
	 * @return the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);
		createFields(result);
		if (createMode) {
			setTitle(Messages.getString(448));
			setMessage(Messages.getString(449));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(521));
			setMessage(Messages.getString(522));
			getShell().setText(Messages.getString(896));
		}
		return result;
	}

	/**
	 * Create validating fields.
	 * 
	 * @param parent
	 *            The parent component
	 */
	private void createFields(Composite parent) {
		Composite result = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		result.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		result.setLayout(layout);

		NewClassDialogListener listener = new NewClassDialogListener(this);

		// Width hint of 50 average characters, converted using the font of the new composite.
		int textWidth = new PixelConverter(result)
				.convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(519));

		if (name != null) {
			nameField.setText(name);
		}
		nameField.setFocus();
		nameField.setDialogFieldListener(listener);
		nameField.doFillIntoGrid(result, 2);

		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(result));
		LayoutUtil.setWidthHint(nameField.getTextControl(result), textWidth);

		// Super type field
		superTypeField = new ComboDialogField(SWT.READ_ONLY);
		superTypeField.setLabelText(Messages.getString(84));
		superTypeField.setItems(getClassLabels());
		// setSuperType must be called before the dialog opens. indexOf returns -1 if the given
		// class is not among the collected classes, and selectedIndex then stays -1.
		if (superType != null) {
			superTypeField.setText(labelProvider.getText(superType));
			// Force the item to be selected
			selectedIndex = Arrays.asList(classes).indexOf(superType);
			superTypeField.selectItem(selectedIndex);
		}
		superTypeField.setDialogFieldListener(listener);
		superTypeField.doFillIntoGrid(result, 2);
		LayoutUtil.setHorizontalGrabbing(superTypeField
				.getComboControl(result));

	}

	/**
	 * getClassLabels().
	 * 
	 * @return
	 */
	private String[] getClassLabels() {
		HashSet classSet = new HashSet();
		// The context object must belong to a resource, because its resource set supplies the
		// candidate classes; the HashSet removes duplicates before sorting.
		DiagramResourceHelper.collectEClasses(contextObject.eResource()
				.getResourceSet(), classSet);
		classes = new EClass[classSet.size()];
		classes = (EClass[]) classSet.toArray(classes);
		Arrays.sort(classes, NamedElementSorter.INSTANCE);
		String labels[] = new String[classes.length];
		for (int i = 0; i < classes.length; i++) {
			labels[i] = labelProvider.getText(classes[i]);
		}
		return labels;
	}

	/**
	 * @return the selected super type.
	 */
	public EClass getSelectedSuperType() {
		return classes[selectedIndex];
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		Button okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// OK is created disabled and neither button is made the default, so the dialog can only be
		// accepted after validateInput has enabled OK.
		okButton.setEnabled(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// Button id 10 only stores the typed name and does not call the superclass, so nothing
		// closes the dialog; every other id gets the normal handling.
		if (10 == buttonId) {
			readName();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	@Override
	protected void okPressed() {
		// The name is read before super.okPressed closes the dialog and disposes the text field.
		readName();
		super.okPressed();
	}

	@Override
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			ComposedAdapterFactory adapterFactory = (ComposedAdapterFactory) labelProvider.getAdapterFactory();
			labelProvider.dispose();
			adapterFactory.dispose();
		}
		return closed;
	}

	public void setSuperType(EClass superType) {
		this.superType = superType;
	}

	/**
	 * Read name.
	 */
	protected void readName() {
		name = nameField.getText();
	}

	/**
	 * Validate the input.
	 */
	protected void validateInput() {
		String errorMessage = null;
		boolean enabled = true;
		// Only the super type selection is checked. With selectedIndex -1 the error is shown and
		// the buttons are disabled; otherwise the error is cleared and they are enabled.
		if (enabled) {
			if (selectedIndex == -1) {
				errorMessage = Messages.getString(527);
				enabled = false;
			}
		}
		setErrorMessage(errorMessage);
		setButtonsEnabled(enabled);
	}

	protected void setButtonsEnabled(boolean enabled) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
		// getButton returns null for ids that were never created, which both checks allow for;
		// createButtonsForButtonBar here creates only OK and Cancel.
		Button nextButton = getButton(10);
		if (nextButton != null) {
			nextButton.setEnabled(enabled);
		}
	}

}
