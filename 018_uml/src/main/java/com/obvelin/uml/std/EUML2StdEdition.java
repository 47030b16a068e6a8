package com.obvelin.uml.std;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.dialogs.AnnotationFactory;
import com.obvelin.uml.dialogs.DiagramSupport;
import com.obvelin.uml.dialogs.DiagramSupportImpl;
import com.obvelin.uml.dialogs.EditionSupport;
import com.obvelin.uml.dialogs.EditionSupportImpl;
import com.obvelin.uml.dialogs.ElementSupport;
import com.obvelin.uml.dialogs.ElementSupportAltImpl;
import com.obvelin.uml.dialogs.ElementSupportImpl;
import com.obvelin.uml.dialogs.JavaResourceListener;
import com.obvelin.uml.dialogs.KeyProvider;
import com.obvelin.uml.dialogs.ModelKeyEncoder;
import com.obvelin.uml.dialogs.ModelProvider;
import com.obvelin.uml.dialogs.ModelProviderImpl;
import com.obvelin.uml.dialogs.NullSupport;
import com.obvelin.uml.dialogs.ProfileSupport;
import com.obvelin.uml.dialogs.ProfileSupportImpl;
import com.obvelin.uml.dialogs.ProjectOperation;
import com.obvelin.uml.dialogs.ProjectOperationBase;
import com.obvelin.uml.dialogs.ProjectProfileManager;
import com.obvelin.uml.dialogs.ProjectSupport;
import com.obvelin.uml.dialogs.ProjectSupportImpl;
import com.obvelin.uml.dialogs.ResourceSupport;
import com.obvelin.uml.dialogs.ResourceSupportImpl;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * All support objects are static, so every instance of this class shares them. Each one is created
 * on its first request and reused afterwards.
 */
public class EUML2StdEdition implements IEclipseUMLEditionExtension {
	private static ModelProvider modelProvider = null;
	private static EditionSupport editionSupport = null;
	private static DiagramSupport diagramSupport = null;
	private static ElementSupport elementSupport = null;
	private static ElementSupport secondaryElementSupport = null;
	private static ProfileSupport profileSupport = null;
	private static KeyProvider keyProvider = null;
	private static ProjectSupport projectSupport = null;
	private static ResourceSupport resourceSupport = null;
	private static JavaResourceListener resourceListener;

	/**
	 * The listener is created at most once. Plugin start calls this so the listener exists before
	 * any caller asks for it.
	 */
	static void ensureResourceListener() {
		if (resourceListener == null) {
			resourceListener = new JavaResourceChangeListener();
		}
	}

	public ModelProvider getModelProvider() {
		if (modelProvider == null) {
			modelProvider = new ModelProviderImpl();
		}
		return modelProvider;
	}

	public IAnnotationFactory getAnnotationFactory() {
		return AnnotationFactory.INSTANCE;
	}

	public EditionSupport getEditionSupport() {
		if (editionSupport == null) {
			editionSupport = new EditionSupportImpl();
		}
		return editionSupport;
	}

	public ProfileSupport getProfileSupport() {
		if (profileSupport == null) {
			profileSupport = new ProfileSupportImpl();
		}
		return profileSupport;
	}

	public DiagramSupport getDiagramSupport() {
		if (diagramSupport == null) {
			diagramSupport = new DiagramSupportImpl();
		}
		return diagramSupport;
	}

	/**
	 * The primary element support uses ElementSupportAltImpl, and the secondary one uses
	 * ElementSupportImpl. Swapping them changes which implementation callers get by default.
	 */
	public ElementSupport getElementSupport() {
		if (elementSupport == null) {
			elementSupport = new ElementSupportAltImpl();
		}
		return elementSupport;
	}

	public ElementSupport getSecondaryElementSupport() {
		if (secondaryElementSupport == null) {
			secondaryElementSupport = new ElementSupportImpl();
		}
		return secondaryElementSupport;
	}

	public KeyProvider getKeyProvider() {
		if (keyProvider == null) {
			keyProvider = new ModelKeyEncoder();
		}
		return keyProvider;
	}

	/**
	 * Unlike the other getters, this returns a new operation on every call, bound to the given
	 * project and monitor.
	 */
	public ProjectOperationBase createProjectOperation(IProject project, IProgressMonitor monitor) {
		return new ProjectOperation(project, monitor);
	}

	public JavaResourceListener getResourceListener() {
		ensureResourceListener();
		return resourceListener;
	}

	/**
	 * Always returns null in this edition.
	 */
	public NullSupport getNullSupport() {
		return null;
	}

	public ProjectSupport getProjectSupport() {
		if (projectSupport == null) {
			projectSupport = new ProjectSupportImpl();
		}
		return projectSupport;
	}

	public ResourceSupport getResourceSupport() {
		if (resourceSupport == null) {
			resourceSupport = new ResourceSupportImpl();
		}
		return resourceSupport;
	}

	/**
	 * Not cached: the description is loaded for each call.
	 */
	public ProjectDescription getProjectDescription(IProject project) {
		return ProjectProfileManager.loadDescription(project);
	}
}
