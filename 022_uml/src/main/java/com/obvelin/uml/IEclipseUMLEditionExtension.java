/*
 * Declares a provider of edition services: an annotation factory, model and profile access, dialog
 * and wizard factories, a model loader, a model validator, preferences and per-project data. Only
 * loadProjectModel and getProjectDescription take an IProject, and only loadProjectModel takes a
 * progress monitor. getElementTypes and getDefaultElementTypes both return ProjectWizardFactory.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.dialogs.ModelService;
import com.obvelin.uml.dialogs.NameSupport;
import com.obvelin.uml.diagram.JavaTypeSupport;
import com.obvelin.uml.diagram.Activatable;
import com.obvelin.uml.diagram.ModelValidator;
import com.obvelin.uml.diagram.UMLModelService;
import com.obvelin.uml.diagram.ProjectWizardFactory;
import com.obvelin.uml.diagram.ListChangeListener;
import com.obvelin.uml.diagram.EditDialogFactory;
import com.obvelin.uml.diagram.MessageCommandProvider;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IEclipseUMLEditionExtension {

	IAnnotationFactory getAnnotationFactory();

	MessageCommandProvider getModelAccess();

	ModelService getProfileManager();

	EditDialogFactory getDiagramTypeRegistry();

	ProjectWizardFactory getElementTypes();

	ProjectWizardFactory getDefaultElementTypes();

	NameSupport getModelLoader();

	UMLModelService loadProjectModel(IProject project, IProgressMonitor monitor);

	Activatable getModelResourceProvider();

	JavaTypeSupport getDiagramFactory();

	ModelValidator getModelValidator();

	ProjectDescription getProjectDescription(IProject project);

	ListChangeListener getExtensionPreferences();
}
