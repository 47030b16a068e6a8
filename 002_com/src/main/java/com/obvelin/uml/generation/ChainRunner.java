/*
 * Runs a Java code generation for a project by building an Acceleo chain on the fly, saving it and
 * an optional properties file into the project, launching it and then deleting both files. The
 * static launch methods either open a GenerationContextDialog on the UI thread or build the
 * GenerationContext directly, then create a ChainRunner around it. runChain reads folders, log
 * path and options from that context and passes the saved chain file to launchChain.
 */
package com.obvelin.uml.generation;

import fr.obeo.acceleo.chain.Chain;
import fr.obeo.acceleo.chain.ui.popupMenus.AcceleoChainLaunchOperation;
import fr.obeo.acceleo.gen.template.eval.LaunchManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.obvelin.generation.acceleo.Activator;

public class ChainRunner {

	private final static String propertiesPath = "/.uml.properties";
	private final static String chainPath = "/.uml.chain";
	private GenerationContext config;

	public ChainRunner(GenerationContext generationConfig) {
		this.config = generationConfig;
	}

	/**
	 * Errors while writing, building or launching are logged and swallowed, so the cleanup and
	 * refresh below still run after a failed generation; only a CoreException from delete or
	 * refresh leaves this method.
	 */
	private void runChain(final Collection scope, IProgressMonitor monitor)
			throws CoreException {
		IProject project = config.getProject();
		String logFileName = config.getLogFilePath();
		String sourceFolderName = config.getSourceFolderPath();
		String outputFolderName = config.getOutputPath();
		IResource chainResource = null;
		IPath propertiesResourcePath = null;
		Map options = config.getOptions();
		try {
			// The properties file is placed at the project's file-system location and removed with
			// java.io, while the chain is saved under a workspace path and removed as a resource.
			if (options != null) {
				propertiesResourcePath = new Path(project.getLocation()
						+ propertiesPath);
				ChainSupport.writeProperties(propertiesResourcePath, options);
			}
			// ChainSupport.createChain matches these three values to the called chain's parameters
			// in order: file parameters first, the rest as patterns.
			Chain chain = ChainSupport
					.createChain(new String[] { logFileName, sourceFolderName,
							outputFolderName });

			IPath chainResourcePath = new Path("/" + project.getName()
					+ chainPath);
			ChainSupport.saveChain(chainResourcePath, chain);

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			chainResource = root.findMember(chainResourcePath);
			if (chainResource != null && chainResource instanceof IFile) {
				launchChain(scope, monitor, (IFile) chainResource);
			}
		} catch (Exception e) {
			Activator.logError(e);
		}
		if (options != null) {
			propertiesResourcePath.toFile().delete();
		}
		if (chainResource != null) {
			chainResource.delete(true, monitor);
		}
		// Refreshing makes the workspace pick up files changed on disk during the run.
		config.getSourceFolder().refreshLocal(IResource.DEPTH_INFINITE,
				monitor);
		project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
	}

	private void launchChain(final Collection scope, IProgressMonitor monitor,
			IFile javaChainFile) throws InvocationTargetException,
			InterruptedException {
		// This flag is passed to LaunchManager.create and also decides whether Activator.startSync
		// runs for the project after the launch.
		boolean catchErrors = config.isEnabled();
		GenerationNameFilter genFilter = null;
		// A null or empty scope uses the plain GenerationNameFilter; otherwise generation is
		// limited to classifiers collected from the scope elements.
		if (scope != null && !scope.isEmpty()) {
			genFilter = new ClassifierScopeFilter(scope);
		} else {
			genFilter = new GenerationNameFilter();
		}
		new AcceleoChainLaunchOperation(new IFile[] { javaChainFile },
				genFilter, LaunchManager.create("run", catchErrors)).run(monitor);
		if (catchErrors) {
			Activator.getInstance().startSync(config.getProject());
		}
		System.gc();
	}

	public static void launch(final IProject project, final String genName,
			final Collection scope, final IProgressMonitor monitor) {
		// The dialog is skipped by default, because the ask-before-launch preference defaults to
		// false.
		if (!GenPreferences.isLaunchWithoutAsking()) {
			launchInteractive(project, genName, scope, monitor);
		} else {
			GenerationContext config = GenerationContext.create(project,
					genName);
			launch(config, scope, monitor);
		}
	}

	private static void launchInteractive(final IProject project,
			final String genName, final Collection scope,
			final IProgressMonitor monitor) {
		// The dialog is opened on the display thread; asyncExec returns at once, and generation
		// runs later on that thread only if the user confirms.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				GenerationContextDialog dialog = new GenerationContextDialog(
						project, genName);
				if (dialog.open() == IDialogConstants.OK_ID) {
					GenerationContext config = dialog.getContext();
					launch(config, scope, monitor);
				}
			}
		});
	}

	public static void launch(GenerationContext config,
			final Collection scope, IProgressMonitor monitor) {
		try {
			ChainRunner runner = new ChainRunner(config);
			runner.runChain(scope, monitor);
		} catch (CoreException e) {
			Activator.logError(e);
		}
	}

}
