/*
 * Radio-style menu action that selects one meta-package configuration, or none when the
 * configuration is null, for the class diagram behind a context menu. Its checked state is read
 * live from the diagram's options and matched by package name. Running it builds a
 * PackageConfigurationCommand and executes it through the editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import org.eclipse.jface.action.Action;

public class ClassDiagramConfigurationAction extends Action {
	private MetaPackageConfiguration configuration;
	private ClassDiagramContextMenu editor;

	public ClassDiagramConfigurationAction(ClassDiagramContextMenu editor, MetaPackageConfiguration configuration) {
		super(getConfigurationName(configuration), Action.AS_RADIO_BUTTON);
		this.editor = editor;
		this.configuration = configuration;
	}

	/**
	 * A null configuration is labelled with a fixed message instead of a package name.
	 */
	private static String getConfigurationName(MetaPackageConfiguration configuration) {
		if (configuration == null) {
			return ClassDiagramMessages.UML2ClassDiagramController_CONFIGURATION_NULL;
		} else {
			return configuration.getPackageName();
		}
	}

	public void run() {
		// Choosing the configuration that is already selected does nothing.
		if (isChecked()) {
			return;
		}
		ClassDiagramEditModel model = (ClassDiagramEditModel)editor.getEditPartModel();
		PackageConfigurationCommand command = new PackageConfigurationCommand(model, false);
		command.setNewConfiguration(configuration);
		editor.executeCommand(command);
	}
	
	private ClassDiagramOptions getOptions() {
		ClassDiagramEditModel model = (ClassDiagramEditModel)editor.getEditPartModel();
		return model.getOptions2();
	}

	public boolean isChecked() {
		ClassDiagramOptions options = getOptions();
		MetaPackageConfiguration current = options.getMetaPackageConfiguration();
		// Both sides null counts as selected; a null on only one side never matches, and otherwise
		// equal package names decide.
		if (current == null) {
			if (configuration == null) {
				return true;
			} else {
				return false;
			}
		} else {
			if (configuration == null) return false;
			return current.getPackageName().equals(configuration.getPackageName());
		}
	}
}
