/*
 * A new-diagram wizard for collaboration diagrams: it supplies the name, title, image, ".eld"
 * extension and diagram type, and creates the file with options that save only on user request and
 * turn automatic layout off.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class CollaborationDiagramWizard extends AbstractNewDiagramWizard {
	public CollaborationDiagramWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, "EMFCollaborationDiagram", selection);
	}

	public String getDiagramName() {
		return Messages.getString(775);
	}

	public String getFileExtension() {
		return ".eld";
	}

	public ImageDescriptor getImageDescriptor() {
		return UMLImages.COLLABORATION_DIAGRAM;
	}

	public String getTitle() {
		return Messages.getString(774);
	}

	public EditContext getDiagramType() {
		return ElementRegistry.lookup("emf-1.0", "e");
	}

	/**
	 * The target location is computed on first use, so the file can be created even if nothing set
	 * it earlier.
	 */
	public IFile createNewFile() {
		if (location == null) {
			computeLocation();
		}
		
		CollaborationDiagramOptions options = DiagramOptionsFactory.createCollaborationDiagramOptions();
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		// With auto layout off, the new diagram's elements stay where they are placed.
		options.setAutoLayout(false);
		
		// Passes the type from getDiagramType, the location, the wizard's file and model names,
		// the options and the plugin's creation mode.
		return DiagramFiles.createDiagramFile(getDiagramType(),location, getFileName(), getModelName(),
				options, UMLPlugin.creationMode);
	}
}
