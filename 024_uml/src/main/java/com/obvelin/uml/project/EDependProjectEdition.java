package com.obvelin.uml.project;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.diagram.support.DiagramPoints;
import com.obvelin.uml.diagram.support.DiagramTypeRegistry;
import com.obvelin.uml.diagram.support.ElementEditor;
import com.obvelin.uml.diagram.support.ProjectDiagramFactory;
import com.obvelin.uml.diagram.support.ProjectModel;
import com.obvelin.uml.diagram.support.ProjectPersistence;
import com.obvelin.uml.diagram.support.ProjectRepository;
import com.obvelin.uml.diagram.support.ProjectValidator;
import com.obvelin.uml.diagram.support.PropertyProvider;
import com.obvelin.uml.diagram.support.ResourceProvider;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Edition extension whose only working service is getDiagramPoints. Every other accessor returns
 * null, so callers must handle null for those services.
 */
public class EDependProjectEdition implements IEclipseUMLEditionExtension {

	/**
	 * Shared by all instances. It is created by the first getDiagramPoints call and reused after
	 * that.
	 */
	private static DiagramPoints diagramPoints = null;

	public IAnnotationFactory getAnnotationFactory() {
		return null;
	}

	public ProjectDiagramFactory getModelFactory() {
		return null;
	}

	public PropertyProvider getPropertyProvider() {
		return null;
	}

	public ElementEditor getElementEditor() {
		return null;
	}

	public ProjectPersistence getPersistence() {
		return null;
	}

	public ProjectValidator getValidator() {
		return null;
	}

	public ProjectRepository getRepository() {
		return null;
	}

	public ProjectDescription getProjectDescription(IProject project) {
		return null;
	}

	/**
	 * Creates one ProjectDiagramPoints on first use and returns that same instance on every later
	 * call.
	 */
	public DiagramPoints getDiagramPoints() {
		if (diagramPoints == null)
			diagramPoints = new ProjectDiagramPoints();
		return diagramPoints;
	}

	public ResourceProvider getResourceProvider() {
		return null;
	}

	public ElementEditor getElementFactory() {
		return null;
	}

	public DiagramTypeRegistry getDiagramTypes() {
		return null;
	}

	public ProjectModel createProjectModel(IProject project,
			IProgressMonitor monitor) {
		return null;
	}

}
