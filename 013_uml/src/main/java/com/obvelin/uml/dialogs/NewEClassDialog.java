/*
 * Collects the settings for a new or edited class: a name, a description, a type chosen from the
 * context's resource set, and abstract and interface flags. Callers set the initial values through
 * the setters before opening the dialog. initFields copies them into the widgets, and saveFields
 * copies them back only when OK is pressed, so Cancel leaves the getters unchanged. The type
 * choice is tracked separately: NewEClassComboListener keeps selectedIndex, which indexes the
 * sorted classes array built alongside the combo items. validate disables OK while no type is
 * chosen. close disposes the label provider and the adapter factory.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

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

public class NewEClassDialog extends StatusTitleDialog {
	private IProject project;

	private boolean createMode;

	private String name;

	private String description;

	private boolean abstractFlag;

	private boolean interfaceFlag;

	private Text nameText;

	private Text descriptionText;

	Combo typeCombo;

	private Button interfaceButton;

	private Button abstractButton;

	private EObject context;

	/**
	 * Position in classes of the chosen type, or -1 when none is chosen.
	 */
	int selectedIndex = -1;

	private EClass selectedClass;

	/**
	 * Sorted classes that match the combo items position for position.
	 */
	private EClass[] classes;

	private AdapterFactoryLabelProvider labelProvider;

	/**
	 * Kept as a field so that close can dispose it after the label provider.
	 */
	private ComposedAdapterFactory adapterFactory;

	/**
	 * Constructor for NewEClassDialog.
	 */
	public NewEClassDialog(Shell parent, IProject project, EObject context, boolean createMode) {
		super(parent);
		this.context = context;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.createMode = createMode;

		// An adapter factory with only the Ecore item provider is enough to label the EClass
		// choices.
		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());
		adapterFactory = new ComposedAdapterFactory(factories);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	public boolean isAbstract() {
		return abstractFlag;
	}

	public void setAbstract(boolean b) {
		abstractFlag = b;
	}

	public boolean isInterface() {
		return interfaceFlag;
	}

	public void setInterface(boolean b) {
		interfaceFlag = b;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null becomes an empty string so that initFields can pass the value straight to the text
	 * widget.
	 */
	public void setName(String s) {
		if (s == null) {
			s = "";
		}
		name = s;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Null becomes an empty string, for the same reason as setName.
	 */
	public void setDescription(String s) {
		if (s == null) {
			s = "";
		}
		description = s;

	}

	/**
	 * Returns null while no type is chosen. Otherwise it returns the class at the combo's index.
	 */
	public EClass getSelectedClass() {
		if (selectedIndex == -1) {
			return null;
		}
		return classes[selectedIndex];
	}

	/**
	 * Read only by initFields, so it must be called before the dialog area is created.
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
		// createMode chooses the title, message and shell text. The fields look the same in both
		// modes.
		if (createMode) {
			setTitle(Messages.getString(584));
			setMessage(Messages.getString(585));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(729));
			setMessage(Messages.getString(730));
			getShell().setText(Messages.getString(882));
		}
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
		label.setText(Messages.getString(709));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(top, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);

		label = new Label(top, SWT.NULL);
		label.setText(Messages.getString(681));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		descriptionText = new Text(top, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;

		descriptionText.setLayoutData(gridData);

		label = new Label(top, SWT.NULL);
		label.setText(Messages.getString(84));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The combo is read-only, so a type can only come from the loaded classes.
		typeCombo = new Combo(top, SWT.READ_ONLY);
		typeCombo.setItems(loadClassChoices());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(gridData);

		label = new Label(top, SWT.NULL);
		label.setText(Messages.getString(731));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		abstractButton = new Button(top, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		abstractButton.setLayoutData(gridData);

		label = new Label(top, SWT.NULL);
		label.setText(Messages.getString(732));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		interfaceButton = new Button(top, SWT.CHECK);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		interfaceButton.setLayoutData(gridData);

		// The listener is attached before initFields runs. initFields still sets selectedIndex
		// directly after preselecting.
		typeCombo.addModifyListener(new NewEClassComboListener(this));

		// Runs after every widget exists, because it writes to all of them.
		initFields();
	}

	/**
	 * A blank combo text sets the error and disables OK. Passing null clears an earlier error.
	 */
	protected void validate() {
		String message = typeCombo.getText();
		String title = null;
		boolean enable = true;
		if (message.equals("")) {
			title = Messages.getString(946);
			enable = false;
		}
		setErrorMessage(title);
		setOkEnabled(enable);
	}

	/**
	 * The OK button is null until the button bar is created, so the check is needed for validate
	 * calls that run earlier.
	 */
	protected void setOkEnabled(boolean enabled) {
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			ok.setEnabled(enabled);
		}
	}

	/**
	 * Initialize UI fields
	 */
	private void initFields() {
		// Expects setName and setDescription to have been called first, because the fields start
		// out null.
		nameText.setText(name);
		descriptionText.setText(description);
		if (selectedClass != null) {
			typeCombo.setText(labelProvider.getText(selectedClass));
			// Read back from the combo, so a preselected label that is not among the choices
			// leaves the index at -1.
			selectedIndex = typeCombo.getSelectionIndex();
		}
		abstractButton.setSelection(abstractFlag);
		interfaceButton.setSelection(interfaceFlag);
	}

	/**
	 * Frees the label provider and its factory only after a successful close.
	 */
	@Override
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			labelProvider.dispose();
			adapterFactory.dispose();
		}
		return closed;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Runs once OK exists, so a dialog that opens with no type chosen starts with OK disabled.
		validate();
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Fields are saved before the widgets are disposed by the close that follows.
		saveFields();
		super.okPressed();
	}

	/**
	 * Saves field contents.
	 */
	protected void saveFields() {
		// The type is not saved here. selectedIndex already tracks it through the combo listener.
		name = nameText.getText();
		description = descriptionText.getText();
		abstractFlag = abstractButton.getSelection();
		interfaceFlag = interfaceButton.getSelection();
	}

	private IType createClassInWizard() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);

		// the wizard container is only available once the dialog is created
		wizardDialog.create();

		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, scope);
		dialog.setTitle(Messages.getString(528));
		dialog.setMessage(Messages.getString(529));
		if (dialog.open() == Window.OK) {
			dialog.close();
			return (IType) dialog.getFirstResult();
		}
		dialog.close();
		return null;
	}

	private String[] loadClassChoices() {
		HashSet set = new HashSet();
		// Needs the context to sit in a resource within a resource set. The set removes duplicate
		// classes.
		DiagramResourceHelper.collectEClasses(context.eResource().getResourceSet(), set);
		classes = new EClass[set.size()];
		classes = (EClass[]) set.toArray(classes);
		// The names are built after sorting, so the combo index equals the array index.
		Arrays.sort(classes, NamedElementSorter.INSTANCE);

		String[] names = new String[classes.length];
		for (int i = 0; i < classes.length; i++) {
			names[i] = labelProvider.getText(classes[i]);
		}
		return names;
	}
}
