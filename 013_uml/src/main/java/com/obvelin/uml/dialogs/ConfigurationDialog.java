/*
 * Dialog in which the user edits the package configurations of one project. The title shows the
 * project name. createDialogArea builds a MetaPackageConfigurationControl, seeds it with the
 * initial packages and routes its errors to this dialog's message area through
 * ConfigurationDialogListener. The selection is read back from that control.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramMessages;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ConfigurationDialog extends StatusTitleDialog {
	private IProject project;
	private MetaPackageConfigurationControl editor;
	/**
	 * May be null, in which case the editor starts without preset configurations.
	 */
	private Collection initialPackages;
	/**
	 * Holds only a reference to this dialog; it is used after createDialogArea attaches it to the
	 * editor.
	 */
	private ErrorHandler messageListener = new ConfigurationDialogListener(
			this);

	public ConfigurationDialog(IProject project, Collection packages) {
		super(UMLPlugin.getActiveWorkbenchShell());
		this.project = project;
		this.initialPackages = packages;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell
				.setText(ClassDiagramMessages.ConfigurationDialog_SHELL_TITLE);
	}

	protected Control createDialogArea(Composite parent) {
		setTitle(ClassDiagramMessages
				.bind(ClassDiagramMessages.ConfigurationDialog_TITLE,
						project.getName()));
		setMessage(ClassDiagramMessages.ConfigurationDialog_MESSAGE);
		Composite root = (Composite) super.createDialogArea(parent);
		editor = new MetaPackageConfigurationControl(root, SWT.NONE);
		editor.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		editor.setProject(project);
		if (initialPackages != null) {
			editor.setConfigurations(initialPackages);
		}
		// Attached after the project and configurations are set.
		editor.setErrorHandler(messageListener);
		return root;
	}

	public Collection getSelectedPackages() {
		// editor is assigned only in createDialogArea, so calling this before the dialog area is
		// built fails on null.
		return editor.getConfigurations();
	}
}
