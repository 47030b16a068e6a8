/*
 * Supplies the standard edition's services to the plugin through IEclipseUMLEditionExtension. Most
 * getters create their object on first call and keep it in a static field, so all instances of
 * this class share one editor factory, diagram factory, element factory, repository, secondary
 * repository, preferences contract, project type provider, tool palette provider, view provider
 * and resource listener. createJavaModelSync makes a new object on each call, the annotation
 * factory and project descriptions come from other classes, and getExtensionHook returns null.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.editing.AnnotationFactory;
import com.obvelin.uml.editing.DefaultElementFactory;
import com.obvelin.uml.editing.DefaultModelEditorFactory;
import com.obvelin.uml.editing.DefaultProjectTypeProvider;
import com.obvelin.uml.editing.DefaultRepository;
import com.obvelin.uml.editing.DefaultSecondaryRepository;
import com.obvelin.uml.editing.DefaultToolPaletteProvider;
import com.obvelin.uml.editing.DefaultViewProvider;
import com.obvelin.uml.editing.DiagramFactory;
import com.obvelin.uml.editing.ElementFactory;
import com.obvelin.uml.editing.ExplorerActions;
import com.obvelin.uml.editing.ExplorerActionsContract;
import com.obvelin.uml.editing.ExtensionHook;
import com.obvelin.uml.editing.JavaModelSync;
import com.obvelin.uml.editing.ModelEditorFactory;
import com.obvelin.uml.editing.ProjectDescriptions;
import com.obvelin.uml.editing.ProjectModelSync;
import com.obvelin.uml.editing.ProjectTypeProvider;
import com.obvelin.uml.editing.Repository;
import com.obvelin.uml.editing.ResourceChangeHandler;
import com.obvelin.uml.editing.SequenceToolPalette;
import com.obvelin.uml.editing.ToolPaletteProvider;
import com.obvelin.uml.editing.ViewProvider;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * All cached services sit in static fields, so creating a second instance of this class reuses the
 * objects the first one made.
 */
public class EUML2StdEdition implements IEclipseUMLEditionExtension {

	/** The singleton editor factory for this edition */
	private static ModelEditorFactory editorFactory = null;
	/** The singleton diagram factory for this edition */
	private static DiagramFactory diagramFactory = null;
	/** The singleton element factory for this edition */
	private static ElementFactory elementFactory = null;
	/** The singleton repository for this edition */
	private static Repository repository = null;
	/** The singleton secondary repository for this edition */
	private static Repository secondaryRepository = null;
	/** The singleton preferences contract for this edition */
	private static ExplorerActionsContract preferences;
	/** The singleton project type provider for this edition */
	private static ProjectTypeProvider projectTypes;
	/** The singleton tool palette provider for this edition */
	private static ToolPaletteProvider toolPalettes;
	/** The singleton view provider for this edition */
	private static ViewProvider views;
	
	/** The singleton resource change handler for this edition */
	private static ResourceChangeHandler resourceListener;

	/**
	 * Creates the resource listener on first use.
	 * 
	 */
	public static void ensureResourceListener() {
		// Creates the listener on the first call only; later calls keep the existing one, so
		// getResourceListener keeps returning the same JavaResourceChangeListener.
		if (resourceListener == null) {
			resourceListener = new JavaResourceChangeListener();
		}
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getEditorFactory()
	 */
	public ModelEditorFactory getEditorFactory() {
		if (editorFactory == null) {
			editorFactory = new DefaultModelEditorFactory();
		}
		return editorFactory;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getAnnotationFactory()
	 */
	public IAnnotationFactory getAnnotationFactory() {
		// Nothing is cached here; every call returns the shared AnnotationFactory.INSTANCE.
		return AnnotationFactory.INSTANCE;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getDiagramFactory()
	 */
	public DiagramFactory getDiagramFactory() {
		if (diagramFactory == null) {
			// The diagram factory handed out is a SequenceToolPalette, created once and then
			// reused for every later call.
			diagramFactory = new SequenceToolPalette();
		}
		return diagramFactory;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getPreferences()
	 */
	public ExplorerActionsContract getPreferences() {
		if (preferences == null) {
			preferences = new ExplorerActions();
		}
		return preferences;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getElementFactory()
	 */
	public ElementFactory getElementFactory() {
		if (elementFactory == null) {
			elementFactory = new DefaultElementFactory();
		}
		return elementFactory;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getRepository()
	 */
	public Repository getRepository() {
		if (repository == null) {
			repository = new DefaultRepository();
		}
		return repository;
	}
	
	/**
	 * Kept in its own field apart from repository, so the primary and secondary repositories are
	 * two distinct objects.
	 */
	public Repository getSecondaryRepository() {
		if (secondaryRepository == null) {
			secondaryRepository = new DefaultSecondaryRepository();
		}
		return secondaryRepository;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getProjectTypes()
	 */
	public ProjectTypeProvider getProjectTypes() {
		if (projectTypes == null) {
			projectTypes = new DefaultProjectTypeProvider();
		}
		return projectTypes;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#createJavaModelSync(IProject, IProgressMonitor)
	 */
	public JavaModelSync createJavaModelSync(IProject project,
			IProgressMonitor monitor_) {
		// Unlike the other getters, nothing is cached: each call builds a new ProjectModelSync
		// bound to the given project and monitor.
		return new ProjectModelSync(project, monitor_);
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getResourceListener()
	 */
	public ResourceChangeHandler getResourceListener() {
		// Goes through ensureResourceListener so that this getter and the static method share the
		// same lazy creation and the same instance.
		ensureResourceListener();
		return resourceListener;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getToolPalettes()
	 */
	public ToolPaletteProvider getToolPalettes() {
		if (toolPalettes == null) {
			toolPalettes = new DefaultToolPaletteProvider();
		}
		return toolPalettes;
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getViews()
	 */
	public ViewProvider getViews() {
		if (views == null) {
			views = new DefaultViewProvider();
		}
		return views;
	}
	
	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getProjectDescription(IProject)
	 * 
	 */
	public ProjectDescription getProjectDescription(IProject project_) {
		// Looked up through ProjectDescriptions on each call, with no caching in this class.
		return ProjectDescriptions.getProjectDescription(project_);
	}

	/**
	 * @see com.obvelin.uml.IEclipseUMLEditionExtension#getExtensionHook()
	 */
	public ExtensionHook getExtensionHook() {
		// Always null, so callers must cope with there being no extension hook in this edition.
		return null;
	}

}
