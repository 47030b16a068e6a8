/*
 * Declares what an edition extension provides: eleven no-argument accessors for collaborator
 * objects, plus two project-scoped calls. loadProjectModel takes a progress monitor and returns a
 * ModelLoadResult, and getProjectDescription returns a ProjectDescription. Go by the declared
 * return types rather than the method names; for example, getCodeGenerator returns a
 * DialogFactory, and getEditorProvider and getDiagramProvider both return ProjectDialogFactory.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.dialogs.DialogFactory;
import com.obvelin.uml.dialogs.EditModelFactory2;
import com.obvelin.uml.dialogs.JavaModelSupport;
import com.obvelin.uml.dialogs.Lifecycle;
import com.obvelin.uml.dialogs.ChangeApplier;
import com.obvelin.uml.dialogs.ModelLoadResult;
import com.obvelin.uml.dialogs.ModelService;
import com.obvelin.uml.dialogs.NameSupport;
import com.obvelin.uml.dialogs.ProjectDialogFactory;
import com.obvelin.uml.dialogs.SequenceEditorSupport;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IEclipseUMLEditionExtension {

	public IAnnotationFactory getAnnotationFactory();

	public SequenceEditorSupport getModelFactory();

	public ModelService getDiagramFactory();

	public DialogFactory getCodeGenerator();

	public ProjectDialogFactory getEditorProvider();

	public ProjectDialogFactory getDiagramProvider();

	public NameSupport getRepositoryAccess();

	public ModelLoadResult loadProjectModel(IProject project, IProgressMonitor monitor);

	public Lifecycle getStyleProvider();

	public JavaModelSupport getLayoutProvider();

	public EditModelFactory2 getExchangeTools();

	public ProjectDescription getProjectDescription(IProject project);

	public ChangeApplier getValidator();
}
