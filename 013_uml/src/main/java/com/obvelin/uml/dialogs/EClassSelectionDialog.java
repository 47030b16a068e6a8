/*
 * Lets the user pick one EClass from a read-only combo. The combo lists every class collected from
 * the context object's resource set, sorted by name. The combo's items and the classes array are
 * built together, so a combo index is also an index into classes. EClassComboListener copies that
 * index into selectedIndex on each change and calls validate, which disables OK while the combo is
 * empty. createMode chooses the titles. The label provider built in the constructor is disposed in
 * close.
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
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class EClassSelectionDialog extends StatusTitleDialog {
	private IProject project;

	private boolean createMode;

	private String message;

	Combo typeCombo;

	private EObject context;

	/**
	 * Index into classes, or -1 while nothing is chosen. EClassComboListener writes it.
	 */
	int selectedIndex = -1;

	private EClass selectedClass;

	/**
	 * Sorted classes that match the combo items position for position. loadClassChoices fills it.
	 */
	private EClass[] classes;

	/**
	 * Produces the Ecore labels for both the combo items and the preselection lookup. close
	 * disposes it together with its adapter factory.
	 */
	private AdapterFactoryLabelProvider labelProvider;

	/**
	 * Constructor for EClassSelectionDialog.
	 */
	public EClassSelectionDialog(Shell parent, IProject project, EObject context, boolean createMode) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.createMode = createMode;
		this.context = context;

		// Builds an adapter factory that holds only the Ecore item provider, which is enough to
		// label EClass objects.
		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	/**
	 * Returns null until a choice is made. Otherwise it returns the class at the index that the
	 * combo reported.
	 */
	public EClass getSelectedClass() {
		if (selectedIndex == -1) {
			return null;
		}
		return classes[selectedIndex];
	}

	/**
	 * Takes effect only when called before the dialog area is built, because buildLayout reads it
	 * once to preselect the combo.
	 */
	public void setSelectedClass(EClass ec) {
		selectedClass = ec;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);
		buildLayout(contents);
		// The chosen message is stored in a field so that validate can restore it after an error
		// has been cleared.
		if (createMode) {
			setTitle(Messages.getString(793));
			message = Messages.getString(794);
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(809));
			message = Messages.getString(810);
			getShell().setText(Messages.getString(885));
		}
		setMessage(message);
		return contents;
	}

	/**
	 * Build UI layout
	 */
	private void buildLayout(Composite contents) {
		Composite top = new Composite(contents, SWT.NULL);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;

		top.setLayoutData(gridData);
		GridLayout topLayout = new GridLayout();
		topLayout.numColumns = 2;
		topLayout.marginHeight = 5;
		topLayout.marginWidth = 5;
		top.setLayout(topLayout);

		Label label;
		label = new Label(top, SWT.NULL);
		label.setText(Messages.getString(811));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		typeCombo = new Combo(top, SWT.READ_ONLY);
		typeCombo.setItems(loadClassChoices());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		typeCombo.setLayoutData(gridData);

		// The preselection is found by matching the label text. selectedIndex is read back from
		// the combo, so a label that is not found leaves it at -1.
		if (selectedClass != null) {
			typeCombo.setText(labelProvider.getText(selectedClass));
			selectedIndex = typeCombo.getSelectionIndex();
		}

		// The listener is attached after the preselection, so later user changes keep
		// selectedIndex up to date.
		typeCombo.addModifyListener(new EClassComboListener(this));
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		getButton(IDialogConstants.OK_ID).setFocus();
		// The OK button exists by this point, so validate can disable it when the combo starts out
		// empty.
		validate();
	}

	/**
	 * Button id 10 is routed to the onExtraButton hook instead of the default handling.
	 * setOkEnabled also toggles that id.
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		if (10 == buttonId) {
			onExtraButton();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The hook runs before the dialog closes, while the selection can still be read.
		onExtraButton();
		super.okPressed();
	}

	/**
	 * Disposes the label provider and its factory only when the window actually closed.
	 */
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

	/**
	 * Hook for subclasses. It does nothing here.
	 */
	protected void onExtraButton() {

	}

	/**
	 * An empty combo shows an error and disables OK. Any choice restores the mode message and
	 * clears the error, because setErrorMessage receives null.
	 */
	protected void validate() {
		String text = typeCombo.getText();
		String title = null;
		boolean enable = true;
		if (text.equals("")) {
			title = Messages.getString(946);
			enable = false;
		} else {
			setMessage(message);
		}
		setErrorMessage(title);
		setOkEnabled(enable);
	}

	/**
	 * getButton returns null for an id that has no button, so each button is checked before use.
	 * This covers the OK button and button 10 when a dialog has no extra button.
	 */
	protected void setOkEnabled(boolean enabled) {
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			ok.setEnabled(enabled);
		}
		ok = getButton(10);
		if (ok != null) {
			ok.setEnabled(enabled);
		}
	}

	private String[] loadClassChoices() {
		HashSet set = new HashSet();
		// Requires the context object to belong to a resource in a resource set. The hash set
		// removes duplicate classes.
		DiagramResourceHelper.collectEClasses(context.eResource().getResourceSet(), set);
		classes = new EClass[set.size()];
		classes = (EClass[]) set.toArray(classes);
		// Sorting before the labels are built keeps the combo order and the array order the same.
		Arrays.sort(classes, NamedElementSorter.INSTANCE);

		String[] names = new String[classes.length];
		for (int i = 0; i < classes.length; i++) {
			names[i] = labelProvider.getText(classes[i]);
		}
		return names;
	}
}
