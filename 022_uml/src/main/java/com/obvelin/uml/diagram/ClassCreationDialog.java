/*
 * A resizable title-area dialog that collects a class name in a text field and, optionally, a Java
 * type picked through a search dialog limited to one project. The newClass flag chooses which
 * title, message and shell text it shows. Callers set className and selectedType before opening.
 * createControls copies them into the two fields through updateFields, and every edit in either
 * field reruns validate, which disables OK only while both fields are empty. On OK the typed name
 * is copied back into className, while selectedType changes only when the browse button returns a
 * type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.TitleAreaDialog;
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
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ClassCreationDialog extends TitleAreaDialog {
	private IProject project;

	private boolean newClass;

	private String className;

	private IType selectedType;

	private Text nameText;

	private Text qualifiedNameText;

	public ClassCreationDialog(Shell parentShell, IProject javaProject, boolean newClass) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = javaProject;
		this.newClass = newClass;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * updateFields passes className straight to Text.setText, which rejects null, so this setter
	 * must run before the dialog area is built; it maps null to an empty string.
	 */
	public void setClassName(String className) {
		if (className == null) {
			className = "";
		}
		this.className = className;
	}

	public IType getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(IType selectedType) {
		this.selectedType = selectedType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createControls(composite);
		// newClass picks one of two sets of title, message and window text; the controls are the
		// same in both cases.
		if (newClass) {
			setTitle(Messages.getMessage(639));
			setMessage(Messages.getMessage(635));
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(767));
			setMessage(Messages.getMessage(766));
			getShell().setText(Messages.getMessage(881));
		}
		return composite;
	}

	private void createControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages.getMessage(765));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);

		Label qualifiedNameLabel = new Label(composite, SWT.NONE);
		qualifiedNameLabel.setText(Messages.getMessage(763));
		qualifiedNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite qualifiedNameComposite = new Composite(composite, SWT.NULL);
		qualifiedNameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout qualifiedNameLayout = new GridLayout();
		qualifiedNameLayout.numColumns = 2;
		qualifiedNameLayout.marginWidth = 0;
		qualifiedNameLayout.marginHeight = 0;
		qualifiedNameComposite.setLayout(qualifiedNameLayout);

		qualifiedNameText = new Text(qualifiedNameComposite, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		qualifiedNameText.setLayoutData(gridData);

		Button browseButton = new Button(qualifiedNameComposite, SWT.PUSH);
		browseButton.setText(Messages.getMessage(764));
		// A cancelled search returns null and leaves both the field and selectedType unchanged, so
		// an earlier choice survives.
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IType classType = chooseType();
				if (classType != null) {
					String qualifiedName = classType.getFullyQualifiedName();
					qualifiedNameText.setText(qualifiedName);
					selectedType = classType;
				}
			}
		});
		browseButton.setLayoutData(new GridData(3));

		// One listener serves both fields because validation depends on both, and
		// qualifiedNameText is read-only, so it changes only through browsing or updateFields.
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		};
		nameText.addModifyListener(modifyListener);
		qualifiedNameText.addModifyListener(modifyListener);
		// Filling the fields here can fire the modify listeners before the button bar exists,
		// which is why setOkEnabled tolerates a missing OK button.
		updateFields();
	}

	public void validate() {
		String name = nameText.getText();
		String qualifiedName = qualifiedNameText.getText();
		String error = null;
		boolean okEnabled = true;
		// check for empty
		if (name.equals("") && qualifiedName.equals("")) {
			error = Messages.getMessage(957);
			okEnabled = false;
		}

		setErrorMessage(error);
		setOkEnabled(okEnabled);
	}

	/**
	 * Sets the OK button enabled state.
	 */
	public void setOkEnabled(boolean enabled) {
		// getButton returns null until createButtonsForButtonBar has run, so early validate calls
		// change nothing here.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
	}

	private void updateFields() {
		nameText.setText(className);
		String qualifiedName;
		if (selectedType == null) {
			qualifiedName = "";
		} else {
			qualifiedName = selectedType.getFullyQualifiedName();
		}
		qualifiedNameText.setText(qualifiedName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org
	 * .eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Running validate after the buttons exist gives OK its correct starting state for
		// prefilled fields.
		validate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	public void okPressed() {
		// The name must be read first, because super.okPressed closes the dialog and disposes
		// nameText.
		captureClassName();
		super.okPressed();
	}

	public void captureClassName() {
		this.className = nameText.getText();
	}

	/**
	 * Builds a search scope over the dialog's project only and creates, but never opens, a
	 * new-class wizard dialog whose container is handed to the type search. Both dialogs are
	 * closed on either outcome, and the method returns the first selected element as an IType, or
	 * null on cancel.
	 */
	private IType chooseType() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {
				javaProject
		});
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();
		TypeSearchDialog dialog = new TypeSearchDialog(workbench.getActiveWorkbenchWindow().getShell(),
				wizard.getContainer(), IJavaSearchConstants.TYPE, scope);
		dialog.setTitle(Messages.getMessage(528));
		dialog.setMessage(Messages.getMessage(529));
		if (dialog.open() == ElementListSelectionDialog.OK) {
			dialog.close();
			wizardDialog.close();
			return (IType) dialog.getFirstResult();
		}
		dialog.close();
		wizardDialog.close();
		return null;
	}
}
