/*
 * Routes static service lookups to edition extensions read from the core-edition extension point.
 * The first lookup, or any lookup while defaultExtension is still null, runs loadExtensions, which
 * picks a slot for each configuration element by the namespace of its declaring extension: the
 * diagram namespace fills diagramExtension and the additional or free namespace fills
 * defaultExtension. Each slot holds a proxy that instantiates the contributed class only on its
 * first call and then forwards every method to it. Errors in creating that class surface as
 * unchecked exceptions from whichever service getter triggered it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Static access to the edition extensions contributed to the core-edition extension point. Every
 * service getter goes to defaultExtension, except getExtensionPoint2, which uses diagramExtension,
 * or defaultExtension when there is none.
 */
public class ElementNameResolver {
	/**
	 * Compared with the declaring extension's namespace in loadExtensions; additional and free
	 * both fill defaultExtension, so when both are contributed the one the registry lists later
	 * wins.
	 */
	private static final String ADDITIONAL_NAMESPACE = "com.obvelin.additional"; //$NON-NLS-1$
	private static final String FREE_NAMESPACE = "com.obvelin.uml.free"; //$NON-NLS-1$
	private static final String CORE_EDITION_NAMESPACE = "com.obvelin.core.edition"; //$NON-NLS-1$
	/**
	 * Attribute naming the implementation class; it is read both to instantiate the delegate and
	 * as the message of the exceptions thrown when that fails.
	 */
	private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$
	private static final String DIAGRAM_NAMESPACE = "com.obvelin.project.diagram"; //$NON-NLS-1$

	/**
	 * Both are filled by loadExtensions on first use. Either one stays null when no contribution
	 * of its namespace exists. A null defaultExtension makes the next service getter run
	 * loadExtensions again, while a missing diagramExtension falls back to defaultExtension.
	 */
	private static IEclipseUMLEditionExtension defaultExtension, diagramExtension;

	// thrown when no edition extension is contributed at all
	private static class MissingEditionException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Like the getters after it, this goes through getActiveExtension, so it may trigger
	 * loadExtensions and may throw the RuntimeException a proxy raises when its class cannot be
	 * created.
	 */
	public static IAnnotationFactory getAnnotationFactory() {
		return getActiveExtension().getAnnotationFactory();
	}

	public static ModelService getModelService() {
		return getActiveExtension().getModelService();
	}

	public static DiagramService getDiagramService() {
		return getActiveExtension().getDiagramService();
	}

	public static CodeService getCodeService() {
		return getActiveExtension().getCodeService();
	}

	public static FeatureProvider getFeatureProvider() {
		return getActiveExtension().getFeatureProvider();
	}

	public static FeatureProvider getAlternateFeatureProvider() {
		return getActiveExtension().getAlternateFeatureProvider();
	}

	public static ResourceService getResourceService() {
		return getActiveExtension().getResourceService();
	}

	/**
	 * Project and monitor are passed to the extension unchanged, with no null check here.
	 */
	public static ProjectHandler createProjectHandler(IProject project, IProgressMonitor monitor) {
		return getActiveExtension().createProjectHandler(project, monitor);
	}

	public static ModelSynchronizer getModelSynchronizer() {
		return getActiveExtension().getModelSynchronizer();
	}

	public static ModelValidator getModelValidator() {
		return getActiveExtension().getModelValidator();
	}

	public static EditionPreferences getEditionPreferences() {
		return getActiveExtension().getEditionPreferences();
	}

	public static DiagramProvider getExtensionPoint2() {
		return getDiagramExtension().getDiagramProvider();
	}

	public static ProjectDescription getProjectDescription(IProject project) {
		return getActiveExtension().getProjectDescription(project);
	}

	private static IEclipseUMLEditionExtension getDiagramExtension() {
		// Loads only when both slots are empty, so once defaultExtension is set, a missing diagram
		// contribution never causes another load.
		if (diagramExtension == null && defaultExtension == null) {
			loadExtensions();
		}
		// without a diagram contribution the default edition supplies the diagram provider
		return diagramExtension != null ? diagramExtension : defaultExtension;
	}

	private static IEclipseUMLEditionExtension getActiveExtension() {
		// loadExtensions can finish without setting defaultExtension (no elements at all, or only
		// a diagram one), and then null is returned here.
		if (defaultExtension == null) {
			loadExtensions();
		}
		return defaultExtension;
	}

	/**
	 * Reads the registry afresh on each run; a slot is overwritten only by a matching element and
	 * is never cleared.
	 */
	private static void loadExtensions() {
		final IConfigurationElement[] configurationElements = Platform
				.getExtensionRegistry().getExtensionPoint(CORE_EDITION_NAMESPACE)
				.getConfigurationElements();
		try {
			// With no contributions at all, the catch at the end shows an error dialog instead,
			// and both slots stay as they were.
			if (configurationElements.length == 0) {
				throw new MissingEditionException();
			}
			// The index is kept because the unknown-namespace branch below has to know whether it
			// is at the last element.
			for (int i = 0; i < configurationElements.length; i++) {
				final IConfigurationElement element = configurationElements[i];
				// The slot is chosen by who contributed the extension, not by the class it names.
				String namespace = element.getDeclaringExtension().getNamespace();
				if (namespace.equals(DIAGRAM_NAMESPACE)) {
					// The proxy only stores element; nothing is instantiated until one of its
					// methods is called.
					diagramExtension = new IEclipseUMLEditionExtension() {
						//cache the delegate after it is created
						private IEclipseUMLEditionExtension delegate = null;
						//the configuration element that points to the extension
						private IConfigurationElement configElement = element;
						// Tracked apart from delegate so that a resolved extension is returned at
						// once, with no further registry call.
						private boolean resolved = false;

						private final IEclipseUMLEditionExtension resolveExtension() {
							if (resolved) {
								return delegate;
							}
							// resolved is set only after the delegate is created, so a failed
							// creation is attempted again on the next call.
							try {
								// createExecutableExtension instantiates the class named by the
								// attribute through the contributing plug-in and may throw
								// CoreException.
								Object delegateObject = configElement
										.createExecutableExtension(CLASS_ATTRIBUTE);
								// A class that loads but has the wrong type is reported with its
								// class attribute as the message, and since resolved stays false
								// it is created again on the next call.
								if (!(delegateObject instanceof IEclipseUMLEditionExtension)) {
									throw new RuntimeException(configElement
											.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								} else {
									delegate = (IEclipseUMLEditionExtension) delegateObject;
									resolved = true;
								}
							} catch (CoreException e) {
								// The CoreException is logged and rethrown unchecked because these
								// forwarding methods declare no checked exceptions.
								PluginLog.logException(e);
								throw new RuntimeException(configElement
										.getAttribute(CLASS_ATTRIBUTE)) {
									private static final long serialVersionUID = 1L;
								};
							}
							return delegate;
						}

						// From here on, each method resolves the delegate and forwards the call
						// with its arguments unchanged.
						public IAnnotationFactory getAnnotationFactory() {
							return resolveExtension().getAnnotationFactory();
						}

						public ModelService getModelService() {
							return resolveExtension().getModelService();
						}

						public DiagramService getDiagramService() {
							return resolveExtension().getDiagramService();
						}

						public CodeService getCodeService() {
							return resolveExtension().getCodeService();
						}

						public FeatureProvider getFeatureProvider() {
							return resolveExtension().getFeatureProvider();
						}

						public FeatureProvider getAlternateFeatureProvider() {
							return resolveExtension().getAlternateFeatureProvider();
						}

						public ResourceService getResourceService() {
							return resolveExtension().getResourceService();
						}

						public ProjectHandler createProjectHandler(IProject project, IProgressMonitor monitor) {
							return resolveExtension().createProjectHandler(project, monitor);
						}

						public ModelSynchronizer getModelSynchronizer() {
							return resolveExtension().getModelSynchronizer();
						}

						public ModelValidator getModelValidator() {
							return resolveExtension().getModelValidator();
						}

						public EditionPreferences getEditionPreferences() {
							return resolveExtension().getEditionPreferences();
						}

						public ProjectDescription getProjectDescription(IProject project) {
							return resolveExtension().getProjectDescription(project);
						}

						// Reached through getExtensionPoint2 when this proxy holds the diagram
						// slot.
						public DiagramProvider getDiagramProvider() {
							return resolveExtension().getDiagramProvider();
						}
					};
				}
				else if (namespace.equals(ADDITIONAL_NAMESPACE)) {
					// Same lazy proxy as the diagram one; assigning defaultExtension here replaces
					// any proxy that an earlier additional or free element set.
					defaultExtension = new IEclipseUMLEditionExtension() {

						//cache the delegate after it is created
						private IEclipseUMLEditionExtension delegate = null;
						//the configuration element that points to the extension
						private IConfigurationElement configElement = element;
						private boolean resolved = false;

						private final IEclipseUMLEditionExtension resolveExtension() {
							if (resolved) {
								return delegate;
							}
							// Creation runs on first use, inside whichever static getter made the
							// call, so a bad class surfaces there and not during loadExtensions.
							try {
								Object delegateObject = configElement
										.createExecutableExtension(CLASS_ATTRIBUTE);
								if (!(delegateObject instanceof IEclipseUMLEditionExtension)) {
									throw new RuntimeException(configElement
											.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								} else {
									delegate = (IEclipseUMLEditionExtension) delegateObject;
									resolved = true;
								}
							} catch (CoreException e) {
								PluginLog.logException(e);
								throw new RuntimeException(configElement
										.getAttribute(CLASS_ATTRIBUTE)) {
									private static final long serialVersionUID = 1L;
								};
							}
							return delegate;
						}

						public IAnnotationFactory getAnnotationFactory() {
							return resolveExtension().getAnnotationFactory();
						}

						public ModelService getModelService() {
							return resolveExtension().getModelService();
						}

						public DiagramService getDiagramService() {
							return resolveExtension().getDiagramService();
						}

						public CodeService getCodeService() {
							return resolveExtension().getCodeService();
						}

						public FeatureProvider getFeatureProvider() {
							return resolveExtension().getFeatureProvider();
						}

						public FeatureProvider getAlternateFeatureProvider() {
							return resolveExtension().getAlternateFeatureProvider();
						}

						public ResourceService getResourceService() {
							return resolveExtension().getResourceService();
						}

						public ProjectHandler createProjectHandler(IProject project, IProgressMonitor monitor) {
							return resolveExtension().createProjectHandler(project, monitor);
						}

						public ModelSynchronizer getModelSynchronizer() {
							return resolveExtension().getModelSynchronizer();
						}

						public ModelValidator getModelValidator() {
							return resolveExtension().getModelValidator();
						}

						public EditionPreferences getEditionPreferences() {
							return resolveExtension().getEditionPreferences();
						}

						public ProjectDescription getProjectDescription(IProject project) {
							return resolveExtension().getProjectDescription(project);
						}

						public DiagramProvider getDiagramProvider() {
							return resolveExtension().getDiagramProvider();
						}
					};
				}
				else if (namespace.equals(FREE_NAMESPACE)) {
					// Identical to the additional proxy; the free namespace competes for the same
					// defaultExtension slot.
					defaultExtension = new IEclipseUMLEditionExtension() {
						//cache the delegate after it is created
						private IEclipseUMLEditionExtension delegate = null;
						//the configuration element that points to the extension
						private IConfigurationElement configElement = element;
						private boolean resolved = false;

						private final IEclipseUMLEditionExtension resolveExtension() {
							if (resolved) {
								return delegate;
							}
							try {
								Object delegateObject = configElement
										.createExecutableExtension(CLASS_ATTRIBUTE);
								if (!(delegateObject instanceof IEclipseUMLEditionExtension)) {
									throw new RuntimeException(configElement
											.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								} else {
									delegate = (IEclipseUMLEditionExtension) delegateObject;
									resolved = true;
								}
							} catch (CoreException e) {
								PluginLog.logException(e);
								throw new RuntimeException(configElement
										.getAttribute(CLASS_ATTRIBUTE)) {
									private static final long serialVersionUID = 1L;
								};
							}
							return delegate;
						}

						// Forwarding methods as above; getDiagramProvider serves
						// getExtensionPoint2 when no diagram contribution exists.
						public IAnnotationFactory getAnnotationFactory() {
							return resolveExtension().getAnnotationFactory();
						}

						public ModelService getModelService() {
							return resolveExtension().getModelService();
						}

						public DiagramService getDiagramService() {
							return resolveExtension().getDiagramService();
						}

						public CodeService getCodeService() {
							return resolveExtension().getCodeService();
						}

						public FeatureProvider getFeatureProvider() {
							return resolveExtension().getFeatureProvider();
						}

						public FeatureProvider getAlternateFeatureProvider() {
							return resolveExtension().getAlternateFeatureProvider();
						}

						public ResourceService getResourceService() {
							return resolveExtension().getResourceService();
						}

						public ProjectHandler createProjectHandler(IProject project, IProgressMonitor monitor) {
							return resolveExtension().createProjectHandler(project, monitor);
						}

						public ModelSynchronizer getModelSynchronizer() {
							return resolveExtension().getModelSynchronizer();
						}

						public ModelValidator getModelValidator() {
							return resolveExtension().getModelValidator();
						}

						public EditionPreferences getEditionPreferences() {
							return resolveExtension().getEditionPreferences();
						}

						public ProjectDescription getProjectDescription(IProject project) {
							return resolveExtension().getProjectDescription(project);
						}

						public DiagramProvider getDiagramProvider() {
							return resolveExtension().getDiagramProvider();
						}
					};
				}
				else {
					// An unknown namespace throws only when it is the last element and no default
					// was set by then. Example: [diagram, unknown] throws at index 1 with
					// diagramExtension already filled; [unknown, free] skips index 0; [free,
					// unknown] passes. This is not a MissingEditionException, so it escapes to the
					// caller of the service getter.
					if (i == configurationElements.length - 1
							&& defaultExtension == null) {
						throw new RuntimeException(element
								.getAttribute(CLASS_ATTRIBUTE)) {
							private static final long serialVersionUID = 1L;
						};
					}
				}
			}
		} catch (MissingEditionException e) {
			// The dialog is the only reaction: loadExtensions returns normally and
			// defaultExtension stays null, so each later lookup loads again and shows the dialog
			// again.
			DialogUtil.openError(UMLPlugin.getActiveWorkbenchShell(), "eUML2 Fatal error",//$NON-NLS-1$
					"Missing or unknown eUML2 Edition Extension");//$NON-NLS-1$

		}
	}
}
