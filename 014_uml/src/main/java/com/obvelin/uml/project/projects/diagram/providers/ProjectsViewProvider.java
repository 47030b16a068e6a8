/*
 * Answers the diagram runtime's view requests for the project diagram by mapping each request to a
 * view factory class. Each of the three lookups turns the request into a visual ID through
 * ProjectsVisualIDRegistry and returns null for an ID it does not list. The nested factories then
 * add child views by calling the view service again with the string form of a visual ID as
 * semantic hint. That second request comes back through getNodeViewClass, which gives it the label
 * or compartment factory.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyExportedEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyVersionRequirementEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ExtensionEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ExtensionPointEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectLibraryEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectNameEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectVersionEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractLabelViewFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ListCompartmentViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Picks the view factory of the project diagram, its nodes and its links from the visual ID the
 * registry resolves. A project view gets its version label and library compartment, a dependency
 * its version requirement and exported labels, an extension its point label; a library view takes
 * its type itself, as the library compartment's canonical policy asks for it without a hint.
 */
public class ProjectsViewProvider extends AbstractViewProvider {

	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		// The diagram kind must equal the project diagram's default name and the root element must
		// resolve to the diagram's visual ID; if either check fails, null is returned.
		if (!DiagramEditPart.defaultName.equals(diagramKind)
				|| ProjectsVisualIDRegistry.getVisualIdOfElement(getSemanticElement(semanticAdapter)) != DiagramEditPart.VISUAL_ID) {
			return null;
		}
		return DiagramViewFactory.class;
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		// Without a container view the registry has nothing to resolve the node against, so no
		// factory is returned.
		if (containerView == null) {
			return null;
		}
		// The registry is given the container, the element, its EClass and the hint; for a child
		// made by a factory below, the hint is the string of the wanted label or compartment ID.
		switch (ProjectsVisualIDRegistry.getVisualIdFor(containerView, getSemanticElement(semanticAdapter),
				getSemanticEClass(semanticAdapter), semanticHint)) {
		case ProjectEditPart.VISUAL_ID:
			return ProjectViewFactory.class;
		case LibraryEditPart.VISUAL_ID:
			return LibraryViewFactory.class;
		case ProjectLibraryEditPart.VISUAL_ID:
			return ListCompartmentViewFactory.class;
		// All five labels share the plain label factory and differ only by the visual ID the hint
		// carries.
		case ProjectNameEditPart.VISUAL_ID:
		case ProjectVersionEditPart.VISUAL_ID:
		case DependencyVersionRequirementEditPart.VISUAL_ID:
		case DependencyExportedEditPart.VISUAL_ID:
		case ExtensionPointEditPart.VISUAL_ID:
			return AbstractLabelViewFactory.class;
		}
		// Any other visual ID returns null.
		return null;
	}

	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		// Links are resolved from the element's EClass, so a request without one returns null
		// before the registry is asked.
		if (getSemanticEClass(semanticAdapter) == null) {
			return null;
		}
		switch (ProjectsVisualIDRegistry.getLinkVisualId(getSemanticElement(semanticAdapter),
				getSemanticEClass(semanticAdapter))) {
		case DependencyEditPart.VISUAL_ID:
			return DependencyViewFactory.class;
		case ExtensionEditPart.VISUAL_ID:
			return ExtensionViewFactory.class;
		}
		return null;
	}

	public static class ProjectViewFactory extends BasicNodeViewFactory {
		protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint,
				int index, boolean persisted) {
			// Creates the version label and then the library compartment under the new project
			// view; the persisted flag is passed on, so the children are persisted or not along
			// with their parent.
			for (int id : new int[] { ProjectVersionEditPart.VISUAL_ID, ProjectLibraryEditPart.VISUAL_ID }) {
				getViewService().createNode(semanticAdapter, view, ProjectsVisualIDRegistry.visualIdToString(id), -1,
						persisted, getPreferencesHint());
			}
		}
	}

	public static class LibraryViewFactory extends BasicNodeViewFactory {
		protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint,
				int index, boolean persisted) {
			// The view's type is set to the string form of the library ID, the same form the other
			// factories pass as the hint.
			view.setType(ProjectsVisualIDRegistry.visualIdToString(LibraryEditPart.VISUAL_ID));
		}
	}

	public static class DependencyViewFactory extends ConnectionViewFactory {
		protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint,
				int index, boolean persisted) {
			// Adds the version requirement label and the exported label as children of the new
			// link view.
			for (int id : new int[] { DependencyVersionRequirementEditPart.VISUAL_ID, DependencyExportedEditPart.VISUAL_ID }) {
				getViewService().createNode(semanticAdapter, view, ProjectsVisualIDRegistry.visualIdToString(id), -1,
						persisted, getPreferencesHint());
			}
		}
	}

	public static class ExtensionViewFactory extends ConnectionViewFactory {
		protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint,
				int index, boolean persisted) {
			// Adds the single extension point label to the new link view.
			getViewService().createNode(semanticAdapter, view,
					ProjectsVisualIDRegistry.visualIdToString(ExtensionPointEditPart.VISUAL_ID), -1, persisted,
					getPreferencesHint());
		}
	}
}
