/*
 * Stands in for an edition extension declared in the plugin registry, so the class the extension
 * names is created only on first use. Every interface method goes through loadDelegate and
 * forwards its call and arguments unchanged to the created instance. Only the first call tries
 * creation. Its outcome, an instance or a failure, decides every later call.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IEclipseUMLEditionExtension;
import com.obvelin.uml.common.java.annotations.IAnnotationFactory;
import com.obvelin.uml.project.properties.ProjectDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Lazily creates the edition extension declared by a configuration element
 * and delegates to it.
 * 
 */
class EditionExtensionProxy implements IEclipseUMLEditionExtension {

	/**
	 * The created extension. It stays null until creation succeeds, and stays null for good once
	 * creation fails.
	 */
	private IEclipseUMLEditionExtension delegate = null;
	private IConfigurationElement configurationElement;
	/**
	 * Set before creation is tried, so a failed creation is never retried.
	 */
	private boolean loaded = false;

	public EditionExtensionProxy(IConfigurationElement configurationElement) {
		this.configurationElement = configurationElement;
	}

	/**
	 * Returns the cached delegate once one exists. On the first call it creates the executable
	 * extension from the element's class attribute.
	 */
	private final IEclipseUMLEditionExtension loadDelegate() {
		if (loaded) {
			if (delegate == null)
				throw new EditionLoadException(configurationElement
						.getAttribute("class"));
			return delegate;
		}

		loaded = true;
		try {
			Object o = configurationElement.createExecutableExtension("class");
			// An object of any other type is rejected. That EditionLoadException is not a
			// CoreException, so it propagates without being logged.
			if (o instanceof IEclipseUMLEditionExtension) {
				delegate = (IEclipseUMLEditionExtension) o;
			} else
				throw new EditionLoadException(configurationElement
						.getAttribute("class"));
		} catch (CoreException e) {
			// A CoreException is logged, then rethrown as the unchecked EditionLoadException
			// carrying the class attribute. After that, later calls throw the same exception.
			Log.logException(e);
			throw new EditionLoadException(configurationElement
					.getAttribute("class"));
		}
		return delegate;
	}

	/**
	 * Each of these forwarders can throw EditionLoadException from loadDelegate, and that
	 * exception reaches the caller.
	 */
	public IAnnotationFactory getAnnotationFactory() {
		return loadDelegate().getAnnotationFactory();
	}

	public SequenceEditorSupport getModelFactory() {
		return loadDelegate().getModelFactory();
	}

	public ModelService getDiagramFactory() {
		return loadDelegate().getDiagramFactory();
	}

	public DialogFactory getCodeGenerator() {
		return loadDelegate().getCodeGenerator();
	}

	public ProjectDialogFactory getEditorProvider() {
		return loadDelegate().getEditorProvider();
	}

	public ProjectDialogFactory getDiagramProvider() {
		return loadDelegate().getDiagramProvider();
	}

	public NameSupport getRepositoryAccess() {
		return loadDelegate().getRepositoryAccess();
	}

	public Lifecycle getStyleProvider() {
		return loadDelegate().getStyleProvider();
	}

	public JavaModelSupport getLayoutProvider() {
		return loadDelegate().getLayoutProvider();
	}

	public EditionModelFactory2 getExchangeTools() {
		return loadDelegate().getExchangeTools();
	}

	public ProjectDescription getProjectDescription(IProject project) {
		return loadDelegate().getProjectDescription(project);
	}

	public ChangeApplier getValidator() {
		return loadDelegate().getValidator();
	}

	public ModelLoadResult loadProjectModel(IProject project,
			IProgressMonitor monitor) {
		return loadDelegate().loadProjectModel(project, monitor);
	}

}
