/*
 * JFace title-area dialog that edits a name, a description, an EClass picked from a read-only
 * combo, and two boolean options. Callers set initial values through the setters before opening;
 * createDialogArea builds the widgets and populateFields copies those values into them. okPressed
 * copies the widget contents back into the fields, so the getters return the user's input after
 * the dialog closes. The combo lists the EClasses that ResourceUtil gathers from the context
 * object's resource set, sorted, and selectedIndex indexes the parallel classes array. validate
 * keeps OK disabled while the combo is empty, and close disposes the label provider and its
 * adapter factory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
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
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ClassSelectionDialog extends TitleAreaDialog {

	private IProject project;
	/**
	 * Chooses which of the two title, message and shell-text sets createDialogArea shows.
	 */
	private boolean newElement;
	/**
	 * Filled by setName (null becomes an empty string) before opening, and by readFields when OK
	 * is pressed.
	 */
	private String name;
	private String description;
	/**
	 * Shown in and read back from the first checkbox; finalOption goes with the second.
	 */
	private boolean abstractOption;
	private boolean finalOption;
	private Text nameText;
	private Text descriptionText;
	private Combo typeCombo;
	private Button secondCheckbox;
	private Button firstCheckbox;
	private EObject contextObject;
	/**
	 * -1 means no class chosen; otherwise it is the position of the chosen item in both the combo
	 * and classes.
	 */
	private int selectedIndex = -1;
	private EClass initialClass;
	/**
	 * Built by getClassLabels in the same sorted order as the combo items.
	 */
	private EClass[] classes;
	/**
	 * Owned by this dialog and disposed, together with its adapter factory, in close.
	 */
	private AdapterFactoryLabelProvider labelProvider;

	public ClassSelectionDialog(Shell parentShell, IProject project,
			EObject contextObject, boolean newElement) {
		super(parentShell);
		this.contextObject = contextObject;
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.newElement = newElement;
		// Labels come from the Ecore item providers wrapped in a composed factory; close casts
		// back to ComposedAdapterFactory to dispose it.
		List factoryList = new ArrayList();
		factoryList.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				factoryList);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	public boolean getAbstractOption() {
		return abstractOption;
	}

	public void setAbstractOption(boolean abstractOption) {
		this.abstractOption = abstractOption;
	}

	public boolean getFinalOption() {
		return finalOption;
	}

	public void setFinalOption(boolean finalOption) {
		this.finalOption = finalOption;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (name == null) {
			name = "";
		}
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		if (description == null) {
			description = "";
		}
		this.description = description;
	}

	public EClass getSelectedClass() {
		// Returns null until a combo item is selected; otherwise the class at the same index as
		// that item.
		if (selectedIndex == -1) {
			return null;
		}
		return classes[selectedIndex];
	}

	public void setInitialClass(EClass initialClass) {
		this.initialClass = initialClass;
	}

	public Control createDialogArea(Composite parent) {		
		Composite composite = (Composite) super.createDialogArea(parent);
		// The fields are built and populated before the title and message are set.
		createFieldArea(composite);
		if (newElement) {
			setTitle(Messages.getMessage(584));
			setMessage(Messages.getMessage(585));
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(729));
			setMessage(Messages.getMessage(730));
			getShell()
					.setText(Messages.getMessage(882));
		}
		return composite;
	}

	private void createFieldArea(Composite composite) {
		Composite composite2 = new Composite(composite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite2.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		composite2.setLayout(gridLayout);
		Label label = new Label(composite2, SWT.NONE);
		label.setText(Messages.getMessage(709));
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData2);
		this.nameText = new Text(composite2, SWT.SINGLE | SWT.BORDER);
		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		gridData3.widthHint = 200;
		this.nameText.setLayoutData(gridData3);
		Label label2 = new Label(composite2, SWT.NONE);
		label2.setText(Messages.getMessage(681));
		GridData gridData4 = new GridData(GridData.FILL_HORIZONTAL);
		label2.setLayoutData(gridData4);
		this.descriptionText = new Text(composite2, SWT.SINGLE | SWT.BORDER);
		GridData gridData5 = new GridData(GridData.FILL_HORIZONTAL);
		gridData5.widthHint = 200;
		this.descriptionText.setLayoutData(gridData5);
		Label label3 = new Label(composite2, SWT.NONE);
		label3.setText(Messages.getMessage(84));
		GridData gridData6 = new GridData(GridData.FILL_HORIZONTAL);
		label3.setLayoutData(gridData6);
		// getClassLabels also fills classes, so this must run before any selectedIndex lookup.
		typeCombo = new Combo(composite2, SWT.READ_ONLY);
		typeCombo.setItems(getClassLabels());
		GridData gridData7 = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(gridData7);

		Label label4 = new Label(composite2, SWT.NONE);
		label4.setText(Messages.getMessage(731));
		GridData gridData9 = new GridData(GridData.FILL_HORIZONTAL);
		label4.setLayoutData(gridData9);
		this.firstCheckbox = new Button(composite2, SWT.CHECK);
		GridData gridData10 = new GridData(GridData.FILL_HORIZONTAL);
		this.firstCheckbox.setLayoutData(gridData10);
		Label label5 = new Label(composite2, SWT.NONE);
		label5.setText(Messages.getMessage(732));
		GridData gridData12 = new GridData(GridData.FILL_HORIZONTAL);
		label5.setLayoutData(gridData12);
		this.secondCheckbox = new Button(composite2, SWT.CHECK);
		GridData gridData13 = new GridData(GridData.FILL_HORIZONTAL);
		this.secondCheckbox.setLayoutData(gridData13);
		// Keeps selectedIndex in step with the combo and re-runs validation on each change.
		typeCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				selectedIndex = typeCombo.getSelectionIndex();
				validate();
			}
		});
		populateFields();
	}

	public void validate() {
		String text = typeCombo.getText();
		boolean z = true;
		String str = null;
		// Only empty combo text is rejected; any listed item passes.
		if (text.equals("")) {//$NON-NLS-1$
			str = Messages.getMessage(946);
			z = false;
		}
		// A null message clears any error shown before.
		setErrorMessage(str);
		setOkEnabled(z);
	}

	public void setOkEnabled(boolean enable) {
		Button b = getButton(IDialogConstants.OK_ID);
		// The OK button does not exist until createButtonsForButtonBar runs, so an early call is
		// ignored.
		if (b != null) {
			b.setEnabled(enable);
		}
	}

	private void populateFields() {
		nameText.setText(name);
		descriptionText.setText(description);
		// With an initial class, the combo is set to its label and the index is read back; if no
		// item has that label, the index stays -1.
		if (initialClass != null) {
			typeCombo.setText(labelProvider.getText(initialClass));
			selectedIndex = typeCombo.getSelectionIndex();
		}
		firstCheckbox.setSelection(abstractOption);
		secondCheckbox.setSelection(finalOption);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Runs after the buttons exist, so OK starts disabled when no class is preselected.
		validate();
	}
	public void okPressed() {
		// Widget values must be read before super.okPressed closes the dialog and disposes its
		// widgets.
		readFields();
		super.okPressed();
	}

	public boolean close() {
		boolean closed = super.close();
		// The providers are disposed only when the close actually happened; a vetoed close leaves
		// them usable.
		if (closed) {
			labelProvider.dispose();
			((ComposedAdapterFactory) labelProvider.getAdapterFactory()).dispose();
		}
		return closed;
	}

	public void readFields() {
		name = nameText.getText();
		description = descriptionText.getText();
		abstractOption = firstCheckbox.getSelection();
		finalOption = secondCheckbox.getSelection();
	}

	/**
	 * Opens a type search limited to the project's Java scope, using a created but unopened
	 * new-class wizard dialog to supply its container. On OK it returns the first result,
	 * otherwise null, and it closes both dialogs either way.
	 */
	private IType selectJavaType() {

		IWorkbench workBench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject jProject = JavaCore.create(project);
		IJavaSearchScope searchScope = SearchEngine.createJavaSearchScope(new IJavaElement[] { jProject });
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();
		TypeSearchDialog typeSearchDialog = new TypeSearchDialog(workBench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, searchScope);
		typeSearchDialog.setTitle(Messages.getMessage(528));
		typeSearchDialog.setMessage(Messages.getMessage(529));
		int code = typeSearchDialog.open();
		if (code == Window.OK) {
			typeSearchDialog.close();
			wizardDialog.close();
			return (IType) typeSearchDialog.getFirstResult();
		}
		typeSearchDialog.close();
		wizardDialog.close();
		return null;
	}

	private String[] getClassLabels() {
		Set classSet = new HashSet();
		// Requires the context object to belong to a resource inside a resource set; the HashSet
		// drops duplicate classes.
		ResourceUtil.collectEClasses(contextObject.eResource().getResourceSet(), classSet);
		classes = new EClass[classSet.size()];
		classes = (EClass[]) classSet.toArray(classes);
		// Sorting before the labels are made keeps labels[i] and classes[i] aligned, so a combo
		// index maps straight into classes.
		Arrays.sort(classes, NamedElementComparator2.INSTANCE);
		String[] labels = new String[classes.length];
		for (int i = 0; i < classes.length; i++) {
			labels[i] = labelProvider.getText(classes[i]);
		}
		return labels;
	}
}
