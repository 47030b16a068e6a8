/*
 * Implements the edition extension interface for the project-dependency feature. The only object
 * it hands out is a ProjectDiagramPoints listener, which turns a list-changed notification into a
 * run of the project diagram action.
 */
package com.obvelin.uml.project;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.diagram.Activatable;
import com.obvelin.uml.diagram.EditDialogFactory;
import com.obvelin.uml.diagram.JavaTypeSupport;
import com.obvelin.uml.diagram.ListChangeListener;
import com.obvelin.uml.diagram.MessageCommandProvider;
import com.obvelin.uml.diagram.ModelValidator;
import com.obvelin.uml.diagram.ProjectWizardFactory;
import com.obvelin.uml.diagram.UMLModelService;
import com.obvelin.uml.dialogs.ModelService;
import com.obvelin.uml.dialogs.NameSupport;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Edition extension whose only working service is getExtensionPreferences (the diagram points). Every other accessor returns
 * null, so callers must handle null for those services.
 */
public class EDependProjectEdition implements IEclipseUMLEditionExtension {

	/**
	 * Shared by all instances. It is created by the first getExtensionPreferences call and reused after
	 * that.
	 */
	private static ListChangeListener diagramPoints = null;

	public IAnnotationFactory getAnnotationFactory() {
		return null;
	}

	public JavaTypeSupport getDiagramFactory() {
		return null;
	}

	public ModelService getProfileManager() {
		return null;
	}

	public ProjectWizardFactory getElementTypes() {
		return null;
	}

	public MessageCommandProvider getModelAccess() {
		return null;
	}

	public ModelValidator getModelValidator() {
		return null;
	}

	public NameSupport getModelLoader() {
		return null;
	}

	/**
	 * The project argument is ignored, and no description is built for any project.
	 */
	public ProjectDescription getProjectDescription(IProject project) {
		return null;
	}

	public ListChangeListener getExtensionPreferences() {
		if (diagramPoints == null)
			diagramPoints = new ProjectDiagramPoints();
		// ProjectDiagramPoints declares no fields, so sharing one object among all callers carries
		// no state from one notification to the next.
		return diagramPoints;
	}

	public Activatable getModelResourceProvider() {
		return null;
	}

	public ProjectWizardFactory getDefaultElementTypes() {
		return null;
	}

	public EditDialogFactory getDiagramTypeRegistry() {
		return null;
	}

	/**
	 * Does no loading and never touches the monitor, so no progress is reported to the caller.
	 */
	public UMLModelService loadProjectModel(IProject project,
			IProgressMonitor monitor) {
		return null;
	}

}
