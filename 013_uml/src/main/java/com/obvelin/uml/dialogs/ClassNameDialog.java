/*
 * Lets a user enter a class name and pick a Java type from the project, then hands both back to
 * the caller after OK. Callers set starting values with setName and setType before opening;
 * createDialogArea builds the widgets and fillFields copies those values in. ValidationListener2
 * reruns validate on every text change, and TypeBrowseListener calls selectType and writes the
 * chosen type into typeText and the type field. On OK only the name is read back from its widget,
 * because the type is already stored at the moment it is picked.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

@SuppressWarnings("restriction")
public class ClassNameDialog extends StatusTitleDialog {
	private boolean createMode;
	private String name;
	/**
	 * Package-private, like typeText, so TypeBrowseListener can store the picked type and show its
	 * name.
	 */
	IType type;

	Text typeText;
	private Text nameText;

	private IProject project;

	/**
	 * createMode only decides which title, message and shell text createDialogArea shows.
	 */
	public ClassNameDialog(Shell parentShell, IProject project,
			boolean createMode) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.createMode = createMode;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null becomes an empty string because fillFields passes name to Text.setText, which rejects
	 * null, so call this before the dialog opens.
	 */
	public void setName(String name) {
		if (name == null) {
			name = "";
		}
		this.name = name;
	}

	public IType getType() {
		return type;
	}

	/**
	 * The type is shown only when the dialog area is built, so set it before opening; null leaves
	 * the type text empty.
	 */
	public void setType(IType superclass) {
		this.type = superclass;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createControls(composite);
		if (createMode) {
			setTitle(Messages.getString(639));
			setMessage(Messages.getString(635));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(767));
			setMessage(Messages.getString(766));
			getShell().setText(Messages.getString(881));
		}
		return composite;
	}

	private void createControls(Composite dialogComposite) {
		Composite nameTypeComposite = new Composite(dialogComposite, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		nameTypeComposite.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		nameTypeComposite.setLayout(layout);

		Label nameLabel = new Label(nameTypeComposite, SWT.NONE);
		nameLabel.setText(Messages.getString(765));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(nameTypeComposite, SWT.BORDER | SWT.SINGLE);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.widthHint = 200;
		nameText.setLayoutData(gd1);

		Label typeLabel = new Label(nameTypeComposite, SWT.NONE);
		typeLabel.setText(Messages.getString(763));
		typeLabel.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		Composite composite = new Composite(nameTypeComposite, SWT.NULL);
		composite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.numColumns = 2;
		compositeLayout.marginWidth = 0;
		compositeLayout.marginHeight = 0;
		composite.setLayout(compositeLayout);
		// Read-only, so its text changes only through fillFields and TypeBrowseListener.
		typeText = new Text(composite, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		typeText.setLayoutData(gridData);

		Button superclassButton = new Button(composite, SWT.PUSH);
		superclassButton.setText(Messages.getString(764));
		superclassButton.addSelectionListener(new TypeBrowseListener(this));
		superclassButton.setLayoutData(new GridData(3));

		// One listener serves both texts, so a change to either reruns validate.
		ValidationListener2 listener = new ValidationListener2(this);

		nameText.addModifyListener(listener);
		typeText.addModifyListener(listener);

		// Runs after both listeners are attached, so setting the texts already triggers validate;
		// setOkEnabled tolerates a missing OK button for this early call.
		fillFields();
	}

	/**
	 * Rejects the input only when both the name and the type text are empty; for example, an empty
	 * name with type java.lang.Object passes. Text is compared untrimmed, so a name of only spaces
	 * counts as entered. When valid, a null error message is passed.
	 */
	protected void validate() {
		String classError = null;
		String className = nameText.getText();
		String superclassName = typeText.getText();
		boolean valid = true;
		if (className.equals("") && superclassName.equals("")) {
			classError = Messages.getString(957);
			valid = false;
		}
		setErrorMessage(classError);
		setOkEnabled(valid);
	}

	/**
	 * getButton returns null until the button bar exists, so calls made before then are ignored.
	 */
	protected void setOkEnabled(boolean value) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(value);
		}
	}

	private void fillFields() {
		nameText.setText(name);
		String superclassName;
		if (type == null) {
			superclassName = "";
		} else {
			superclassName = type.getFullyQualifiedName();
		}
		typeText.setText(superclassName);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// Runs once the OK button exists, so its enabled state matches the values fillFields put
		// in earlier.
		validate();
	}

	@Override
	protected void okPressed() {
		// The name must be copied before super.okPressed closes the dialog and disposes nameText;
		// on cancel the name keeps the value given to setName.
		readName();
		super.okPressed();
	}

	/**
	 * Read the entered name from the corresponding text field. This method
	 * doesn't trim the input.
	 */
	protected void readName() {
		name = nameText.getText();
	}

	/**
	 * Opens a modal type chooser scoped to this dialog's project and returns the chosen IType, or
	 * null when the chooser is not confirmed. A NewClassCreationWizard is placed in a WizardDialog
	 * that is created but never opened; it only supplies the container that OpenTypeScopeDialog
	 * takes, and it is closed as soon as the chooser returns.
	 */
	final IType selectType() {
		IWorkbench wb = UMLPlugin.getDefault()
				.getWorkbench();
		IJavaProject project = JavaCore.create(this.project);
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(
				UMLPlugin.getActiveWorkbenchShell(), wizard);
		wizardDialog.create();
		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(wb
				.getActiveWorkbenchWindow().getShell(), wizard.getContainer(),
				IJavaSearchConstants.TYPE, scope);
		dialog.setTitle(Messages.getString(528));
		dialog.setMessage(Messages.getString(529));
		int result = dialog.open();
		wizardDialog.close();
		if (result == Window.OK) {
			dialog.close();
			// Only the first selected element is returned, cast to IType.
			return (IType) dialog.getFirstResult();
		}
		dialog.close();
		return null;
	}
}
