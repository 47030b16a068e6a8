/*
 * Dialog for creating or editing an element, with a name field, a package field, a read-only
 * superclass combo listing the EClasses found in the context object's resource set, and abstract
 * and final check boxes. The caller sets the initial values before opening. createDialogArea
 * builds the controls and fillFields copies those values into them. The combo's modify listener
 * and validate keep OK enabled only while a superclass is chosen. okPressed copies the widget
 * values back with readFields, and close disposes the label provider and its adapter factory once
 * the dialog has closed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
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

public class NewElementDialog extends StatusTitleDialog {

	/**
	 * Only selectType uses the project, to build its Java search scope.
	 */
	private IProject project;
	/**
	 * Chooses between the create and edit title, message and shell texts in createDialogArea.
	 */
	private boolean creating;
	private String name;
	/**
	 * Holds the package text field's content: fillFields shows it there and readFields reads it
	 * back.
	 */
	private String comment;

	/**
	 * The flags hold the check box states; fillFields copies them into the buttons and readFields
	 * copies them back.
	 */
	private boolean abstractFlag; 
	private boolean finalFlag;
	private Text nameText;
	private Text packageText;
	private Combo superClassCombo;
	private Button finalButton;
	private Button abstractButton;

	/**
	 * The context must belong to a Resource inside a ResourceSet, because getItemNames collects
	 * the EClasses from that set.
	 */
	private EObject context;

	/**
	 * Index into classes of the combo entry; -1 means nothing is selected, and getSelectedClass
	 * then returns null.
	 */
	private int selectedIndex = -1;
	/**
	 * Used only as the initial selection in fillFields. getSelectedClass answers from
	 * selectedIndex instead.
	 */
	private EClass selectedClass;

	/**
	 * Filled and sorted by getItemNames; entry i is the EClass behind combo item i.
	 */
	private EClass[] classes;

	/**
	 * Owned by the dialog and disposed, together with its adapter factory, in close.
	 */
	private AdapterFactoryLabelProvider labelProvider;
	public NewElementDialog(Shell shell, IProject project, EObject context, boolean creating) {
		super(shell);

		this.context = context;

		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.creating = creating;
		// Ecore item providers label the EClasses. The same labels fill the combo items and are
		// matched against selectedClass in fillFields.
		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory factory = new ComposedAdapterFactory(factories);
		labelProvider = new AdapterFactoryLabelProvider(factory);
	}

	public boolean isAbstractFlag() {
		return abstractFlag;
	}

	public void setAbstractFlag(boolean navigable) {
		this.abstractFlag = navigable;
	}

	public boolean isFinalFlag() {
		return finalFlag;
	}
	public void setFinalFlag(boolean aggregation) {
		this.finalFlag = aggregation;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null is stored as an empty string because fillFields passes the value to Text.setText, which
	 * rejects null. Call this and setComment before opening the dialog.
	 */
	public void setName(String name) {
		if (name == null) {
			name = ""; //$NON-NLS-1$
		}
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		if (comment == null) {
			comment = ""; //$NON-NLS-1$
		}
		this.comment = comment;
	}

	public EClass getSelectedClass(){
		if (selectedIndex == -1) {
			return null;
		}
		// Valid because the combo items were built in the same order as classes.
		return classes[selectedIndex];
	}
	
	public void setSelectedClass(EClass selectedClass) {
		this.selectedClass = selectedClass;
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		// The controls must exist before the titles are set, and buildControls also fills them
		// with the current values.
		buildControls(composite);

		if (creating) {
			setTitle(Messages.get(584));
			setMessage(Messages.get(585));
			getShell().setText(Messages.get(889));
		} else {
			setTitle(Messages.get(729));
			setMessage(Messages.get(730));
			getShell().setText(Messages.get(882));
		}

		return composite;
	}


	/**
	 * Two-column grid with one row per field: label on the left, control on the right.
	 */
	private void buildControls(Composite composite) {
		Composite panel = new Composite(composite, SWT.NONE);
		GridData gdPanel = new GridData();
		gdPanel.horizontalAlignment = GridData.FILL;
		panel.setLayoutData(gdPanel);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		panel.setLayout(layout);

		// name
		Label nameLabel = new Label(panel, SWT.NONE);
		nameLabel.setText(Messages.get(709));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new Text(panel, SWT.SINGLE | SWT.BORDER);
		GridData gdName = new GridData(GridData.FILL_HORIZONTAL);
		gdName.widthHint = 200;
		nameText.setLayoutData(gdName);

		// package
		Label packageLabel = new Label(panel, SWT.NONE);
		packageLabel.setText(Messages.get(681));
		packageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		packageText = new Text(panel, SWT.SINGLE | SWT.BORDER);
		GridData gdPackage = new GridData(GridData.FILL_HORIZONTAL);
		gdPackage.widthHint = 200;
		packageText.setLayoutData(gdPackage);

		Label superClassLabel = new Label(panel, SWT.NONE);
		superClassLabel.setText(Messages.get(84));
		superClassLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Read-only, so only listed items can be chosen and getText stays empty until one is
		// selected.
		superClassCombo = new Combo(panel, SWT.READ_ONLY);
		// getItemNames also fills classes, so the item order and the array order agree.
		superClassCombo.setItems(getItemNames());

		GridData gdCombo = new GridData(GridData.FILL_HORIZONTAL);
		superClassCombo.setLayoutData(gdCombo);

		Label abstractLabel = new Label(panel, SWT.NONE);
		abstractLabel.setText(Messages.get(731));
		abstractLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		abstractButton = new Button(panel, SWT.CHECK);
		GridData gdAbstractButton = new GridData(GridData.FILL_HORIZONTAL);
		abstractButton.setLayoutData(gdAbstractButton);

		Label aggLabel = new Label(panel, SWT.NONE);
		aggLabel.setText(Messages.get(732));
		aggLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		finalButton = new Button(panel, SWT.CHECK);
		GridData gdAggButton = new GridData(GridData.FILL_HORIZONTAL);
		finalButton.setLayoutData(gdAggButton);

		// validate can run here before the button bar exists; the null check in setOkEnabled
		// covers that case.
		superClassCombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				selectedIndex = superClassCombo.getSelectionIndex();
				validate();
			}
		});
		fillFields();

	}

	/**
	 * An empty combo text shows an error and disables OK. A selection clears the error.
	 */
	public void validate() {
		String superClassName = superClassCombo.getText();
		String errorMessage = null;
		boolean isValid = true;
		if (superClassName.equals("")) { //$NON-NLS-1$
			errorMessage = Messages.get(946);
			isValid = false;
		}
		setErrorMessage(errorMessage);
		setOkEnabled(isValid);
	}
	

	public void setOkEnabled(boolean b) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(b);
		}
	}

	/**
	 * A read-only SWT Combo selects an item on setText only when the text equals an item. If the
	 * label of selectedClass matches none, selectedIndex stays -1.
	 */
	private void fillFields(){
		nameText.setText(name);
		packageText.setText(comment);
		if (selectedClass != null) {
			superClassCombo.setText(labelProvider.getText(selectedClass));
			selectedIndex = superClassCombo.getSelectionIndex();
		}

		// remaining buttons
		abstractButton.setSelection(abstractFlag);
		finalButton.setSelection(finalFlag);
	}
	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Runs after both buttons exist, so OK starts disabled when no superclass is preselected.
		validate();
	}


	public void okPressed() {
		// Must come before super.okPressed, which closes the dialog and disposes the widgets being
		// read.
		readFields();
		super.okPressed();
	}

	public boolean close() {
		boolean closed = super.close();
		// Disposal waits for a successful close. The factory is fetched from the label provider
		// before that provider is disposed.
		if (closed) {
			ComposedAdapterFactory adapterFactory = (ComposedAdapterFactory) labelProvider.getAdapterFactory();
			labelProvider.dispose();
			adapterFactory.dispose();
		}
		return closed;
	}

	/**
	 * The superclass is not read here; the modify listener keeps selectedIndex current.
	 */
	public void readFields(){
		name = nameText.getText();
		comment = packageText.getText();
		abstractFlag = abstractButton.getSelection();
		finalFlag = finalButton.getSelection();
	}

	/**
	 * Creating the WizardDialog gives the wizard the container that TypeSearchDialog receives. A
	 * result is returned only when open returns Window.OK.
	 */
	private IType selectType() {

		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject firstProject = JavaCore.create(project);
		IJavaSearchScope scope = 
			SearchEngine.createJavaSearchScope(new IJavaElement[] { firstProject });

		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();

		final TypeSearchDialog dialog = 
			new TypeSearchDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), IJavaSearchConstants.TYPE, scope);
		dialog.setTitle(Messages.get(528));
		dialog.setMessage(Messages.get(529));

		// Both dialogs are closed on every path, and cancelling returns null.
		if (dialog.open() == Window.OK) {
			dialog.close();
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		dialog.close();
		wizardDialog.close();
		return null;
	}

	private String[] getItemNames() {
		// The set removes EClasses that are found more than once.
		Set set = new HashSet();
		ResourceSet resources = context.eResource().getResourceSet();
		ResourceUtil.collectEClasses(resources, set);
		classes = new EClass[set.size()];
		classes = (EClass[]) set.toArray(classes);
		// Sorting fixes the order, so item i and classes[i] always describe the same EClass.
		Arrays.sort(classes, NamedElementComparator2.INSTANCE);
		String[] result = new String[classes.length];
		for (int i = 0; i < classes.length; i++) {
			result[i] = labelProvider.getText(classes[i]);
		}
		return result;
	}
}
