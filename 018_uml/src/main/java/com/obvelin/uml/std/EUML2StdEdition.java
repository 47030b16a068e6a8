/*
 * Supplies the edition's service objects to the core UML plug-in, building most of them lazily on
 * first request and keeping them in static fields, so every instance of this class hands out the
 * same objects. The resource listener is shared with UMLStandardPlugin, whose start creates it
 * through ensureResourceListener before any getter asks for it. Some members cache nothing: the
 * annotation factory is a shared constant, loadProjectModel and getProjectDescription produce a
 * fresh result per call, and getExtensionPreferences returns null.
 */
package com.obvelin.uml.std;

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
import com.obvelin.uml.dialogs.AnnotationFactory;
import com.obvelin.uml.dialogs.DiagramSupportImpl;
import com.obvelin.uml.dialogs.EditionSupportImpl;
import com.obvelin.uml.dialogs.ElementSupportAltImpl;
import com.obvelin.uml.dialogs.ElementSupportImpl;
import com.obvelin.uml.dialogs.JavaResourceListener;
import com.obvelin.uml.dialogs.ModelKeyEncoder;
import com.obvelin.uml.dialogs.ModelProviderImpl;
import com.obvelin.uml.dialogs.ModelService;
import com.obvelin.uml.dialogs.NameSupport;
import com.obvelin.uml.dialogs.ProjectSupportImpl;
import com.obvelin.uml.dialogs.ProjectOperation;
import com.obvelin.uml.dialogs.ProjectProfileManager;
import com.obvelin.uml.dialogs.ResourceSupportImpl;
import com.obvelin.uml.editing.ExplorerActions;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class EUML2StdEdition implements IEclipseUMLEditionExtension {
	/**
	 * Each cached field stays null until its getter first runs and then keeps that object, since
	 * no member of this class clears it. The field names do not follow the getters: profileSupport
	 * backs getProfileManager and projectSupport backs getDiagramFactory, so go by the getter when
	 * changing one.
	 */
	private static Activatable modelProvider = null;
	private static MessageCommandProvider editionSupport = null;
	private static EditDialogFactory diagramSupport = null;
	private static ProjectWizardFactory elementSupport = null;
	private static ProjectWizardFactory secondaryElementSupport = null;
	private static ModelService profileSupport = null;
	private static NameSupport keyProvider = null;
	private static JavaTypeSupport projectSupport = null;
	private static ModelValidator resourceSupport = null;
	private static JavaResourceListener resourceListener;

	/**
	 * Package-private so UMLStandardPlugin.start can call it; the null check means the first
	 * caller creates the listener and every later call, from start or getResourceListener, reuses
	 * it.
	 */
	static void ensureResourceListener() {
		if (resourceListener == null) {
			resourceListener = new JavaResourceChangeListener();
		}
	}

	public Activatable getModelResourceProvider() {
		if (modelProvider == null) {
			modelProvider = new ModelProviderImpl();
		}
		return modelProvider;
	}

	public IAnnotationFactory getAnnotationFactory() {
		return AnnotationFactory.INSTANCE;
	}

	public MessageCommandProvider getModelAccess() {
		if (editionSupport == null) {
			editionSupport = new EditionSupportImpl();
		}
		return editionSupport;
	}

	public ModelService getProfileManager() {
		if (profileSupport == null) {
			profileSupport = new ExplorerActions();
		}
		return profileSupport;
	}

	public EditDialogFactory getDiagramTypeRegistry() {
		if (diagramSupport == null) {
			diagramSupport = new DiagramSupportImpl();
		}
		return diagramSupport;
	}

	public ProjectWizardFactory getElementTypes() {
		if (elementSupport == null) {
			elementSupport = new ElementSupportAltImpl();
		}
		return elementSupport;
	}

	/**
	 * Kept apart from getElementTypes: that getter caches an ElementSupportAltImpl while this one
	 * caches an ElementSupportImpl, both typed as ProjectWizardFactory.
	 */
	public ProjectWizardFactory getDefaultElementTypes() {
		if (secondaryElementSupport == null) {
			secondaryElementSupport = new ElementSupportImpl();
		}
		return secondaryElementSupport;
	}

	public NameSupport getModelLoader() {
		if (keyProvider == null) {
			keyProvider = new ModelKeyEncoder();
		}
		return keyProvider;
	}

	/**
	 * Not cached: each call wraps the given project and monitor in a new ProjectOperation.
	 */
	public UMLModelService loadProjectModel(IProject project, IProgressMonitor monitor) {
		return new ProjectOperation(project, monitor);
	}

	public JavaResourceListener getResourceListener() {
		ensureResourceListener();
		return resourceListener;
	}

	public ListChangeListener getExtensionPreferences() {
		return null;
	}

	public JavaTypeSupport getDiagramFactory() {
		if (projectSupport == null) {
			projectSupport = new ProjectSupportImpl();
		}
		return projectSupport;
	}

	public ModelValidator getModelValidator() {
		if (resourceSupport == null) {
			resourceSupport = new ResourceSupportImpl();
		}
		return resourceSupport;
	}

	public ProjectDescription getProjectDescription(IProject project) {
		return ProjectProfileManager.loadDescription(project);
	}
}
