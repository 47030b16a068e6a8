/*
 * Dialog that shows a ConfigurationPanel for one project and exposes the elements selected in it.
 * createDialogArea sets the title from the project name and builds the panel. It preselects
 * initialElements when they are given and routes the panel's status messages to the dialog's
 * message line.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.UMLPlugin;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ConfigurationDialog extends ConfigurationDialogBase {

	private IProject project;
	private ConfigurationPanel propertiesPanel;
	private Collection initialElements;

	/**
	 * Passes each message and severity from the panel unchanged to the dialog's own message area.
	 */
	private StatusListener panelMessageListener = new StatusListener() {

		public void statusChanged(String message, int severity) {
			setMessage(message, severity);
		}
	};

	public ConfigurationDialog(IProject project, Collection initialElements) {
		super(UMLPlugin.getActiveShell());
		this.project = project;
		this.initialElements = initialElements;
	}

	@Override
	public void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(MessageKeys.ConfigurationDialog_SHELL_TITLE);
	}

	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(MessageKeys.bind(MessageKeys.ConfigurationDialog_TITLE, project
				.getName()));
		setMessage(MessageKeys.ConfigurationDialog_MESSAGE);
		Composite composite = (Composite) super.createDialogArea(parent);

		propertiesPanel = new ConfigurationPanel(composite, SWT.NONE);
		propertiesPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_VERTICAL));
		propertiesPanel.setProject(project);
		// A null collection skips preselection in the panel.
		if (initialElements != null) {
			propertiesPanel.setSelectedElements(initialElements);
		}
		propertiesPanel.setStatusListener(panelMessageListener);

		return composite;
	}

	/**
	 * Reads straight from the panel, so this can only be called after createDialogArea has built
	 * it.
	 */
	public Collection getSelectedElements() {
		return propertiesPanel.getSelectedElements();
	}
}
