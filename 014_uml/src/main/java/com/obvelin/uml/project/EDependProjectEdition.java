/*
 * Supplies this edition's parts to the UML editor through the edition extension interface. Apart
 * from getDiagramPoints, every accessor and createProjectModel returns null, so the diagram-points
 * object is the only service this class contributes. That object is a ProjectDiagramPoints kept in
 * a static field, built on the first request and handed back on each later one.
 */
package com.obvelin.uml.project;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.diagram.DiagramEditor;
import com.obvelin.uml.diagram.DiagramPoints;
import com.obvelin.uml.diagram.EditPolicyFactory;
import com.obvelin.uml.diagram.ElementFactory;
import com.obvelin.uml.diagram.ModelProvider;
import com.obvelin.uml.diagram.ProjectModel;
import com.obvelin.uml.diagram.PropertyProvider;
import com.obvelin.uml.diagram.ResourceLoader;
import com.obvelin.uml.diagram.Validator;
import com.obvelin.uml.diagram.ViewLabelProvider;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class EDependProjectEdition implements IEclipseUMLEditionExtension {
	/**
	 * Shared by every instance of this class; stays null until getDiagramPoints first runs, then
	 * holds the one ProjectDiagramPoints returned from then on.
	 */
	private static DiagramPoints diagramPoints = null;

	@Override
	public IAnnotationFactory getAnnotationFactory() {
		return null;
	}

	@Override
	public ModelProvider getModelProvider() {
		return null;
	}

	@Override
	public ElementFactory getElementFactory() {
		return null;
	}

	@Override
	public ViewLabelProvider getViewProvider() {
		return null;
	}

	@Override
	public PropertyProvider getPropertyProvider() {
		return null;
	}

	@Override
	public Validator getValidator() {
		return null;
	}

	@Override
	public ResourceLoader getResourceLoader() {
		return null;
	}

	@Override
	public ProjectDescription getProjectDescription(IProject project) {
		return null;
	}

	@Override
	public DiagramPoints getDiagramPoints() {
		if (diagramPoints == null) {
			diagramPoints = new ProjectDiagramPoints();
		}
		return diagramPoints;
	}

	@Override
	public DiagramEditor getDiagramEditor() {
		return null;
	}

	@Override
	public ViewLabelProvider getLabelProvider() {
		return null;
	}

	@Override
	public EditPolicyFactory getEditPolicyFactory() {
		return null;
	}

	@Override
	public ProjectModel createProjectModel(IProject project, IProgressMonitor monitor) {
		return null;
	}

}
