/*
 * Gives static access to the services of the installed edition. It finds the configuration
 * elements of the edition extension point and wraps the chosen ones in EditionExtensionProxy. The
 * edition proxy serves every getter except getChangeApplier, which uses the diagram proxy. Both
 * proxies live in static fields and are loaded when the needed one is still null. A missing or
 * unknown extension shows an error dialog and is not thrown to the caller.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class EditionLocator {

	private static final String ADDITIONAL_NAMESPACE = "com.obvelin.additional";
	private static final String FREE_NAMESPACE = "com.obvelin.uml.free";
	private static final String EDITION_EXTENSION_POINT = "com.obvelin.core.edition";
	private static final String CLASS_ATTRIBUTE = "class";
	private static final String DIAGRAM_NAMESPACE = "com.obvelin.project.diagram";

	/**
	 * Proxy for the element declared in the additional or free namespace. When both are present,
	 * the one that comes later in the registry order wins.
	 */
	private static IEclipseUMLEditionExtension editionExtension;
	/**
	 * Proxy for the element declared in the diagram namespace. It can stay null when no such
	 * element exists, even after a successful load.
	 */
	private static IEclipseUMLEditionExtension diagramExtension;

	public static IAnnotationFactory getAnnotationFactory() {
		return getEditionExtension().getAnnotationFactory();
	}

	public static SequenceEditorSupport getSequenceEditorSupport() {
		return getEditionExtension().getModelFactory();
	}

	public static ModelService getModelService() {
		return getEditionExtension().getDiagramFactory();
	}

	public static DialogFactory getDialogFactory() {
		return getEditionExtension().getCodeGenerator();
	}

	public static ProjectDialogFactory getProjectDialogFactory() {
		return getEditionExtension().getEditorProvider();
	}
	
	public static ProjectDialogFactory getProjectFactory() {
		return getEditionExtension().getDiagramProvider();
	}

	public static NameSupport getNameSupport() {
		return getEditionExtension().getRepositoryAccess();
	}

	public static Lifecycle getLifecycle() {
		return getEditionExtension().getStyleProvider();
	}

	public static JavaModelSupport getJavaModelSupport() {
		return getEditionExtension().getLayoutProvider();
	}

	public static EditionModelFactory2 getTypeSupport() {
		return getEditionExtension().getExchangeTools();
	}

	/**
	 * Uses the diagram extension, not the edition extension.
	 */
	public static ChangeApplier getChangeApplier() {
		return getDiagramExtension().getValidator();
	}

	public static ProjectDescription getProjectDescription(IProject project) {
		return getEditionExtension().getProjectDescription(project);
	}

	public static ModelLoadResult createProjectContext(IProject project,
			IProgressMonitor monitor) {
		return getEditionExtension().loadProjectModel(project, monitor);
	}

	/**
	 * A null diagramExtension makes each call scan the registry again, and every scan replaces
	 * whichever proxies it finds with new ones.
	 */
	private static IEclipseUMLEditionExtension getDiagramExtension() {
		if (diagramExtension == null) {
			loadExtensions();
		}
		return diagramExtension;
	}

	private static IEclipseUMLEditionExtension getEditionExtension() {
		if (editionExtension == null) {
			loadExtensions();
		}
		return editionExtension;
	}

	/**
	 * Scans every element of the edition extension point and sorts each one by the namespace of
	 * its declaring extension. Known namespaces become proxies and other namespaces are skipped.
	 * Every EditionLoadException raised here is caught at the end and shown to the user.
	 */
	private static void loadExtensions() {
		IConfigurationElement[] configurationElements = Platform
				.getExtensionRegistry().getExtensionPoint(
						EDITION_EXTENSION_POINT).getConfigurationElements();

		try {
			// A point with no elements at all is reported at once.
			if (configurationElements.length == 0) {
				throw new EditionLoadException();
			}

			for (int i = 0; i < configurationElements.length; i++) {
				IConfigurationElement configurationElement = configurationElements[i];
				String namespace = configurationElement.getDeclaringExtension()
						.getNamespace();
				// A diagram element never satisfies the edition check below, so a registry with
				// only a diagram element still fails.
				if (namespace.equals(DIAGRAM_NAMESPACE)) {
					diagramExtension = new EditionExtensionProxy(
							configurationElement);
				} else if (namespace.equals(ADDITIONAL_NAMESPACE)) {
					editionExtension = new EditionExtensionProxy(
							configurationElement);
				} else if (namespace.equals(FREE_NAMESPACE)) {
					editionExtension = new EditionExtensionProxy(
							configurationElement);
				}else {
					// An unknown namespace fails early only when it is the last element and no
					// edition proxy has been found. Example: elements [unknown, free] load the
					// free proxy, while [free, unknown] also succeed because editionExtension is
					// already set.
					if (i == configurationElements.length - 1
							&& editionExtension == null) {
						throw new EditionLoadException(configurationElement
								.getAttribute(CLASS_ATTRIBUTE));
					}
				}
			}
			// Covers lists where unknown elements came first and the last element was a diagram
			// element.
			if (editionExtension == null) {
				throw new EditionLoadException();
			}
		} catch (EditionLoadException exception) {
			// The error is only shown, not rethrown. Control returns to the getter, which then
			// reads whatever field value the scan left.
			DialogUtil.showError(UMLPlugin.getShell(),
					"eUML2 Fatal error",
					"Missing or unknown eUML2 Edition Extension");
		}
	}

}
