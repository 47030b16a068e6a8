package com.obvelin.uml.diagram;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.dialogs.ModelService;
import com.obvelin.uml.dialogs.NameSupport;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Static facade over the edition extensions registered at the edition extension point. Every
 * getter goes to the default extension, except getExtensionPreferences, which goes to the diagram
 * extension. Both are looked up on first use.
 */
public class DiagramNameHelper {
	private static final String ADDITIONAL_NAMESPACE = "com.obvelin.additional";
	private static final String FREE_NAMESPACE = "com.obvelin.uml.free";

	/**
	 * Name of the extension point containing all of the configuration elements
	 * for registered edition extensions.
	 */
	private static final String EDITION_EXTENSION_POINT = "com.obvelin.core.edition"; //$NON-NLS-1$

	/**
	 * Name of the attribute of the configuration element which defines the
	 * implementation class.
	 */
	private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$

	/**
	 * Namespace of the extension providing the diagram edition extension.
	 */
	private static final String DIAGRAM_NAMESPACE = "com.obvelin.project.diagram"; //$NON-NLS-1$

	/**
	 * Neither field is synchronized. Each stays null when no element from its namespace is
	 * registered; getDiagramExtension then returns null, and getDefaultExtension throws
	 * MissingEditionException after the fatal dialog.
	 */
	private static IEclipseUMLEditionExtension additionalExtension;
	private static IEclipseUMLEditionExtension diagramExtension;

	/**
	 * Thrown when no edition extension is registered.
	 */
	private static class MissingEditionException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Returns the annotation factory of the default edition extension.
	 */
	public static IAnnotationFactory getAnnotationFactory() {
		return getDefaultExtension().getAnnotationFactory();
	}

	/**
	 * Returns the model access of the default edition extension.
	 */
	public static MessageCommandProvider getModelAccess() {
		return getDefaultExtension().getModelAccess();
	}

	/**
	 * Returns the profile manager of the default edition extension.
	 */
	public static ModelService getProfileManager() {
		return getDefaultExtension().getProfileManager();
	}

	/**
	 * Returns the diagram type registry of the default edition extension.
	 */
	public static EditDialogFactory getDiagramTypeRegistry() {
		return getDefaultExtension().getDiagramTypeRegistry();
	}

	/**
	 * Returns the element types of the default edition extension.
	 */
	public static ProjectWizardFactory getElementTypes() {
		return getDefaultExtension().getElementTypes();
	}

	/**
	 * Returns the default element types of the default edition extension.
	 */
	public static ProjectWizardFactory getDefaultElementTypes() {
		return getDefaultExtension().getDefaultElementTypes();
	}

	/**
	 * Returns the model loader of the default edition extension.
	 */
	public static NameSupport getModelLoader() {
		return getDefaultExtension().getModelLoader();
	}

	/**
	 * Loads the model of a project through the default edition extension.
	 * 
	 * @param project
	 *            The project to load.
	 * @param monitor
	 *            A progress monitor to show feedback while loading.
	 */
	public static UMLModelService loadProjectModel(final IProject project, final IProgressMonitor monitor) {
		return getDefaultExtension().loadProjectModel(project, monitor);
	}

	/**
	 * Returns the model resource provider of the default edition extension.
	 */
	public static Activatable getModelResourceProvider() {
		return getDefaultExtension().getModelResourceProvider();
	}

	/**
	 * Returns the diagram factory of the default edition extension.
	 */
	public static JavaTypeSupport getDiagramFactory() {
		return getDefaultExtension().getDiagramFactory();
	}

	/**
	 * Returns the model validator of the default edition extension.
	 */
	public static ModelValidator getModelValidator() {
		return getDefaultExtension().getModelValidator();
	}

	/**
	 * Returns the extension preferences of the diagram edition extension.
	 */
	public static ListChangeListener getExtensionPreferences() {
		return getDiagramExtension().getExtensionPreferences();
	}

	/**
	 * Returns the project description of the default edition extension.
	 */
	public static ProjectDescription getProjectDescription(final IProject project) {
		return getDefaultExtension().getProjectDescription(project);
	}

	/**
	 * Gets the Diagram extension implementation.
	 */
	private static IEclipseUMLEditionExtension getDiagramExtension() {
		// Each call while the field is null runs loadExtensions again, which reassigns both
		// fields.
		if(diagramExtension == null) {
			loadExtensions();
		}
		return diagramExtension;
	}

	/**
	 * Gets the Default extension implementation.
	 */
	private static IEclipseUMLEditionExtension getDefaultExtension() {
		if(additionalExtension == null) {
			loadExtensions();
			if(additionalExtension == null) {
				throw new MissingEditionException();
			}
		}
		return additionalExtension;
	}

	/**
	 * Walks the elements in registry order. The ADDITIONAL and FREE namespaces both fill the
	 * default slot, so the later element wins. An element from any other namespace is ignored.
	 * Without a default, MissingEditionException is shown in the fatal dialog (getDefaultExtension
	 * then throws it to its caller); it is the only exception caught here.
	 */
	private static void loadExtensions() {
		// register the edition extensions found at the extension point;
		// each one is created lazily on first use
		final IExtensionRegistry registry = Platform.getExtensionRegistry();
		final IExtensionPoint elementExtensionPoint = registry.getExtensionPoint(EDITION_EXTENSION_POINT);

		final IConfigurationElement[] elements = elementExtensionPoint.getConfigurationElements();

		try {
			// No elements at all is reported in the fatal dialog below, not thrown to the caller.
			if(elements.length == 0) {
				throw new MissingEditionException();
			}
			for (int i = 0; i < elements.length; i++) {
				final IConfigurationElement element = elements[i];
				final String namespace = element.getDeclaringExtension().getNamespace();
				if(namespace.equals(DIAGRAM_NAMESPACE)) {
					// A proxy for the element: the real class is created only on the first
					// forwarded call.
					diagramExtension = new IEclipseUMLEditionExtension() {
						private IConfigurationElement configElement = element;
						private IEclipseUMLEditionExtension delegate = null;
						private boolean resolved = false;

						private final IEclipseUMLEditionExtension getDelegate() {
							if(resolved) {
								if(delegate == null) {
									throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								}
								return delegate;
							}
							// Marked resolved before creation is attempted, so creation is tried
							// once. After a failure, later calls throw the same exception.
							resolved = true;
							try {
								final Object obj = configElement.createExecutableExtension(CLASS_ATTRIBUTE);
								// An object of the wrong type is rejected with the class attribute
								// as the message.
								if(!(obj instanceof IEclipseUMLEditionExtension)) {
									throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								}
								delegate = (IEclipseUMLEditionExtension) obj;
							} catch (final CoreException exception) {
								PluginLog.logException(exception);
								throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
									private static final long serialVersionUID = 1L;
								};
							}
							return delegate;
						}

						public IAnnotationFactory getAnnotationFactory() {
							return getDelegate().getAnnotationFactory();
						}

						public MessageCommandProvider getModelAccess() {
							return getDelegate().getModelAccess();
						}

						public ModelService getProfileManager() {
							return getDelegate().getProfileManager();
						}

						public EditDialogFactory getDiagramTypeRegistry() {
							return getDelegate().getDiagramTypeRegistry();
						}

						public ProjectWizardFactory getElementTypes() {
							return getDelegate().getElementTypes();
						}

						public ProjectWizardFactory getDefaultElementTypes() {
							return getDelegate().getDefaultElementTypes();
						}

						public NameSupport getModelLoader() {
							return getDelegate().getModelLoader();
						}

						public UMLModelService loadProjectModel(final IProject project, final IProgressMonitor monitor) {
							return getDelegate().loadProjectModel(project, monitor);
						}

						public Activatable getModelResourceProvider() {
							return getDelegate().getModelResourceProvider();
						}

						public JavaTypeSupport getDiagramFactory() {
							return getDelegate().getDiagramFactory();
						}

						public ModelValidator getModelValidator() {
							return getDelegate().getModelValidator();
						}

						public ProjectDescription getProjectDescription(final IProject project) {
							return getDelegate().getProjectDescription(project);
						}

						public ListChangeListener getExtensionPreferences() {
							return getDelegate().getExtensionPreferences();
						}
					};
				} else if(namespace.equals(ADDITIONAL_NAMESPACE)) {
					// Same lazy proxy. It fills the default slot.
					additionalExtension = new IEclipseUMLEditionExtension() {
						private IConfigurationElement configElement = element;
						private IEclipseUMLEditionExtension delegate = null;
						private boolean resolved = false;

						private final IEclipseUMLEditionExtension getDelegate() {
							if(resolved) {
								if(delegate == null) {
									throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								}
								return delegate;
							}
							resolved = true;
							try {
								final Object obj = configElement.createExecutableExtension(CLASS_ATTRIBUTE);
								if(!(obj instanceof IEclipseUMLEditionExtension)) {
									throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								}
								delegate = (IEclipseUMLEditionExtension) obj;
							} catch (final CoreException exception) {
								PluginLog.logException(exception);
								throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
									private static final long serialVersionUID = 1L;
								};
							}
							return delegate;
						}

						public IAnnotationFactory getAnnotationFactory() {
							return getDelegate().getAnnotationFactory();
						}

						public MessageCommandProvider getModelAccess() {
							return getDelegate().getModelAccess();
						}

						public ModelService getProfileManager() {
							return getDelegate().getProfileManager();
						}

						public EditDialogFactory getDiagramTypeRegistry() {
							return getDelegate().getDiagramTypeRegistry();
						}

						public ProjectWizardFactory getElementTypes() {
							return getDelegate().getElementTypes();
						}

						public ProjectWizardFactory getDefaultElementTypes() {
							return getDelegate().getDefaultElementTypes();
						}

						public NameSupport getModelLoader() {
							return getDelegate().getModelLoader();
						}

						public UMLModelService loadProjectModel(final IProject project, final IProgressMonitor monitor) {
							return getDelegate().loadProjectModel(project, monitor);
						}

						public Activatable getModelResourceProvider() {
							return getDelegate().getModelResourceProvider();
						}

						public JavaTypeSupport getDiagramFactory() {
							return getDelegate().getDiagramFactory();
						}

						public ModelValidator getModelValidator() {
							return getDelegate().getModelValidator();
						}

						public ProjectDescription getProjectDescription(final IProject project) {
							return getDelegate().getProjectDescription(project);
						}

						public ListChangeListener getExtensionPreferences() {
							return getDelegate().getExtensionPreferences();
						}
					};
				} else if(namespace.equals(FREE_NAMESPACE)) {
					// Same lazy proxy. FREE also fills the default slot, replacing any ADDITIONAL
					// proxy set earlier.
					additionalExtension = new IEclipseUMLEditionExtension() {
						private IConfigurationElement configElement = element;
						private IEclipseUMLEditionExtension delegate = null;
						private boolean resolved = false;

						private final IEclipseUMLEditionExtension getDelegate() {
							if(resolved) {
								if(delegate == null) {
									throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								}
								return delegate;
							}
							resolved = true;
							try {
								final Object obj = configElement.createExecutableExtension(CLASS_ATTRIBUTE);
								if(!(obj instanceof IEclipseUMLEditionExtension)) {
									throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
										private static final long serialVersionUID = 1L;
									};
								}
								delegate = (IEclipseUMLEditionExtension) obj;
							} catch (final CoreException exception) {
								PluginLog.logException(exception);
								throw new RuntimeException(configElement.getAttribute(CLASS_ATTRIBUTE)) {
									private static final long serialVersionUID = 1L;
								};
							}
							return delegate;
						}

						public IAnnotationFactory getAnnotationFactory() {
							return getDelegate().getAnnotationFactory();
						}

						public MessageCommandProvider getModelAccess() {
							return getDelegate().getModelAccess();
						}

						public ModelService getProfileManager() {
							return getDelegate().getProfileManager();
						}

						public EditDialogFactory getDiagramTypeRegistry() {
							return getDelegate().getDiagramTypeRegistry();
						}

						public ProjectWizardFactory getElementTypes() {
							return getDelegate().getElementTypes();
						}

						public ProjectWizardFactory getDefaultElementTypes() {
							return getDelegate().getDefaultElementTypes();
						}

						public NameSupport getModelLoader() {
							return getDelegate().getModelLoader();
						}

						public UMLModelService loadProjectModel(final IProject project, final IProgressMonitor monitor) {
							return getDelegate().loadProjectModel(project, monitor);
						}

						public Activatable getModelResourceProvider() {
							return getDelegate().getModelResourceProvider();
						}

						public JavaTypeSupport getDiagramFactory() {
							return getDelegate().getDiagramFactory();
						}

						public ModelValidator getModelValidator() {
							return getDelegate().getModelValidator();
						}

						public ProjectDescription getProjectDescription(final IProject project) {
							return getDelegate().getProjectDescription(project);
						}

						public ListChangeListener getExtensionPreferences() {
							return getDelegate().getExtensionPreferences();
						}
					};
				}
			}
			if(additionalExtension == null) {
				throw new MissingEditionException();
			}
		} catch (final MissingEditionException ex) {
			// The fields keep their previous values. On a first load they stay null.
			MessageDialogs.openError(UMLPlugin.getActiveWorkbenchShell(), "eUML2 Fatal error", "Missing or unknown eUML2 Edition Extension");
		}
	}

}
