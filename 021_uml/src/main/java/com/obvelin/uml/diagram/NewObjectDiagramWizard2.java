/*
 * Wizard for a new object diagram file. It supplies the title, description, icon, .eod extension
 * and editor type. createNewFile builds fresh object-diagram options and hands file creation to
 * ResourceUtil, together with the container, file name and selected element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewObjectDiagramWizard2 extends AbstractNewDiagramWizard {
	public NewObjectDiagramWizard2(IWorkbench wb, IStructuredSelection selection) {
		super(wb, "EMFObjectDiagram", selection);
	}

	public String getWizardTitle() {
		return Messages.getString((783));
	}

	public String getFileExtension() {
		return ".eod";
	}

	public ImageDescriptor getImageDescriptor() {
		return ImageRegistry.OBJECT_DIAGRAM_ICON;
	}
	public String getWizardDescription() {
		return Messages.getString((782));
	}

	public EditContext getDiagramType() {
		// The editor lookup runs again on every call, including the call made inside
		// createNewFile.
		return EditorRegistry.findEditor("emf-1.0",
				"g");
	}

	public IFile createNewFile() {

		// The container is resolved on demand when unset, because createDiagramFile needs a target
		// container.
		if (container == null) {
			initContainer();
		}
		// get file name
		String fileName = getFileName();

		ObjectDiagramOptions saveOptions = DiagramOptionsFactory
				.createObjectDiagramOptions();

		// Both options are set before createDiagramFile, so the new file is created with a
		// created-save option and is not synchronized.
		saveOptions.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		saveOptions.setSynchronized(false);

		IFile file = ResourceUtil.createDiagramFile(getDiagramType(), container,
				fileName, getSelectedElement(), saveOptions, UMLPlugin
						.plugin);

		return file;
	}

}
