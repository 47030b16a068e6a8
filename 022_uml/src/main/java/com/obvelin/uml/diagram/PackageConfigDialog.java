/*
 * Title-area dialog that wraps a meta-package configuration panel for one project. The panel is
 * built in createDialogArea, filled with the given packages, and reports problems on the dialog's
 * message line. getSelectedPackages reads its current configurations back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ErrorHandler;
import com.obvelin.uml.dialogs.MetaPackageConfigurationControl;

import com.obvelin.uml.UMLPlugin;

import java.util.Collection;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PackageConfigDialog extends TitleAreaDialog {
	private IProject project;
	private MetaPackageConfigurationControl panel;
	private Collection packages;
	/**
	 * Passes panel messages to the title area and keeps their severity, which sets the message
	 * style.
	 */
	private ErrorHandler messageHandler = new ErrorHandler() {

		public void handle(String message, int severity) {
			setMessage(message, severity);
		}
	};

	public PackageConfigDialog(IProject project, Collection packages) {
		super(UMLPlugin.getShell());
		this.project = project;
		this.packages = packages;
	}
	
	@Override
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(ClassDiagramMessages.ConfigurationDialog_SHELL_TITLE);
	}
	
	/**
	 * The title, with the project name bound in, and the default message are set first. The panel
	 * gets the project before any configurations, and a null collection skips setConfigurations.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(ClassDiagramMessages.bind(ClassDiagramMessages.ConfigurationDialog_TITLE, this.project.getName()));
		setMessage(ClassDiagramMessages.ConfigurationDialog_MESSAGE);
		Composite composite = (Composite) super.createDialogArea(parent);

		this.panel = new MetaPackageConfigurationControl(composite, SWT.NONE);
		this.panel.setLayoutData(new GridData(GridData.FILL_BOTH));

		this.panel.setProject(this.project);
		if (packages != null){
			panel.setConfigurations(packages);
		}

		panel.setErrorHandler(messageHandler);
		return composite;
	}

	/**
	 * Reads from the panel, which exists only after createDialogArea has run; an earlier call
	 * finds the panel null.
	 */
	public Collection getSelectedPackages() {
		return this.panel.getConfigurations();
	}
}
