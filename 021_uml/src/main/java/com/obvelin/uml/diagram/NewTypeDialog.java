/*
 * Dialog that collects a simple name and, optionally, a Java type chosen from the project;
 * isEditing selects the title and message texts. The caller seeds it through setName and setType
 * before opening, and createControls copies those values into the text fields. Picking a type
 * through the type search replaces the stored IType immediately. validate allows OK whenever
 * either field has text, and okPressed stores only the typed name, so callers read getName and
 * getType after the dialog closes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.StatusTitleDialog;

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

public class NewTypeDialog extends StatusTitleDialog {
	
	private String name;
	/**
	 * Updated as soon as a type is picked, even if the dialog is cancelled later.
	 */
	private IType type;
	
	private Text nameText;
	/**
	 * Read-only; it changes only through the select-type button or fillFields.
	 */
	private Text qualifiedNameText;
	
	private boolean isEditing;
	private IProject project;
	
	public NewTypeDialog(Shell parentShell, IProject project, boolean isEditing) {
		super(parentShell);
		setShellStyle(getShellStyle()|SWT.RESIZE);
		this.project = project;
		this.isEditing = isEditing;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Maps null to an empty string so fillFields can put the name straight into the text widget.
	 */
	public void setName(String string) {
		if (string == null)
			string = "";
		name = string;
	}
	
	public IType getType() {
		return type;
	}
	
	public void setType(IType type) {
		this.type = type;
	}
	
	public Control createDialogArea(Composite parent) {
		Composite pageComponent = (Composite)super.createDialogArea(parent);
		
		createControls(pageComponent);
		
		if (isEditing) {
			setTitle(Messages.getString(639));
			setMessage(Messages.getString(635));
			getShell().setText(Messages.getString(889));
		}
		else {
			setTitle(Messages.getString(767));
			setMessage(Messages.getString(766));
			getShell().setText(Messages.getString(881));
		}
		
		return pageComponent;
	}

	private void createControls(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		container.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		container.setLayout(gridLayout);
		
		Label nameLabel = new Label(container, SWT.NONE);
		nameLabel.setText(Messages.getString(765));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(container, SWT.SINGLE|SWT.BORDER);
		{
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 200;
			nameText.setLayoutData(data);
		}
		
		Label qualifiedNameLabel = new Label(container, SWT.NONE);
		qualifiedNameLabel.setText(Messages.getString(763));
		qualifiedNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite qualifiedNameComposite = new Composite(container, SWT.NONE);
		qualifiedNameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		{
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			qualifiedNameComposite.setLayout(layout);
		}
		qualifiedNameText = new Text(qualifiedNameComposite, SWT.SINGLE|SWT.BORDER|SWT.READ_ONLY);
		{
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			qualifiedNameText.setLayoutData(data);
		}
		Button selectTypeButton = new Button(qualifiedNameComposite, SWT.PUSH);
		selectTypeButton.setText(Messages.getString(764));
		// A cancelled search leaves both the field and the stored type unchanged.
		selectTypeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IType selectedType = selectType();
				if (selectedType != null) {
					String qualifiedTypeName = selectedType.getFullyQualifiedName();
					qualifiedNameText.setText(qualifiedTypeName);
					type = selectedType;
				}
			}
		});
		selectTypeButton.setLayoutData(new GridData(3));
		
		// Both fields revalidate on change, although the qualified-name field only changes
		// programmatically.
		ModifyListener validateListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		};
		nameText.addModifyListener(validateListener);
		qualifiedNameText.addModifyListener(validateListener);
		
		// Setting the texts fires the modify listeners, so validate already runs here, before any
		// button exists.
		fillFields();
	}
	
	/**
	 * Lets the user pick a type from the project.
	 * 
	 * @return the selected type, or null if the dialog was cancelled
	 */
	private IType selectType() {
		// A new-class wizard dialog is created but not opened, only so that its container can be
		// passed to the type search; the search is limited to the project's Java elements.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		
		IJavaProject javaProject = JavaCore.create(project);
		IJavaElement[] javaElements = new IJavaElement[] { javaProject };
		IJavaSearchScope javaSearchScope = SearchEngine.createJavaSearchScope(javaElements);
		
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog dialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		dialog.create();
		
		TypeSearchDialog dialog2 = new TypeSearchDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), IJavaSearchConstants.TYPE, javaSearchScope);
		
		dialog2.setTitle(Messages.getString(528));
		dialog2.setMessage(Messages.getString(529));
		
		int done = dialog2.open();
		// Any return code other than 0, the JFace OK code, is treated as a cancel.
		if (done != 0) {
			dialog2.close();
			return null;
		}
		dialog2.close();
		return (IType)dialog2.getFirstResult();
	}
	
	public void validate() {
		String name = nameText.getText();
		String qualifiedName = qualifiedNameText.getText();
		boolean okEnable = true;
		String message = null;
		// OK is allowed if either field has text, so an empty name with a chosen type is valid.
		if (name.equals("") && qualifiedName.equals("")) {
			message = Messages.getString(957);
			okEnable = false;
		}
		setErrorMessage(message);
		setOkEnabled(okEnable);
	}
	
	public void setOkEnabled(boolean enable) {
		// The button does not exist yet while the fields are filled during dialog-area creation,
		// hence the null check.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(enable);
	}
	
	private void fillFields() {
		nameText.setText(name);
		String typeName = null;
		// With no type set, the qualified-name field shows an empty string.
		if (type == null)
			typeName = "";
		else
			typeName = type.getFullyQualifiedName();
		
		qualifiedNameText.setText(typeName);
	}
	
	/**
	 * validate runs after the buttons exist, so their initial enabled state matches the prefilled
	 * fields; neither button is made the default button.
	 */
	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		validate();
	}

	/**
	 * Only the name is saved here, because the type was already stored when it was selected.
	 */
	public void okPressed() {
		saveName();
		super.okPressed();
	}

	public void saveName() {
		name = nameText.getText();
	}

}
