/*
 * Builds an Ant launch configuration for a workspace build file and starts it in run mode. The
 * configuration uses the remote Ant runner, runs in the background, captures output, names the
 * chosen targets and can refresh the project afterwards. Any CoreException is turned into a
 * TitledException. Its title comes from a label id the caller gives, and its message comes from
 * the status, with an "Unexpected error" part replaced by the text of the underlying cause.
 */
package com.obvelin.uml.dialogs;

import java.lang.reflect.Method;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.RefreshTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

public class AntLaunchUtil {

	private static final String UNEXPECTED_ERROR_PREFIX = "Unexpected error";

	/**
	 * Same as launchAntWithScope with no workspace refresh after the build.
	 */
	public static boolean launchAnt(IFile antFile, String targets,
			int errorMessageId, IProgressMonitor monitor)
			throws TitledException {
		return launchAntWithScope(antFile, targets, errorMessageId, false,
				monitor);
	}

	/**
	 * Returns true once the launch has been started; a failure never returns false but throws a
	 * TitledException.
	 */
	public static boolean launchAntWithScope(IFile antFile, String targets,
			int errorMessageId, boolean refreshScope, IProgressMonitor monitor)
			throws TitledException {
		try {
			final String ANT_LAUNCH_CONFIG_ID = "org.eclipse.ant.AntLaunchConfigurationType"; //$NON-NLS-1$
			final String PROCESS_FACTORY_ID = "process_factory_id"; //$NON-NLS-1$ 
			final String REMOTE_ANT_PROCESS_FACTORY_ID = "org.eclipse.ant.ui.remoteAntProcessFactory"; //$NON-NLS-1$
			final String BACKGROUND = "org.eclipse.debug.ui.ATTR_LAUNCH_IN_BACKGROUND"; //$NON-NLS-1$
			final String REMOTE_ANT_MAIN = "org.eclipse.ant.internal.ui.antsupport.InternalAntRunner"; //$NON-NLS-1$

			final String ANT_TARGETS = "org.eclipse.ui.externaltools.ATTR_ANT_TARGETS"; //$NON-NLS-1$
			final String ANT_LOCATION = "org.eclipse.ui.externaltools.ATTR_LOCATION"; //$NON-NLS-1$
			final String CAPTURE_OUTPUT = "org.eclipse.debug.core.capture_output"; //$NON-NLS-1$

			ILaunchManager launchManager = DebugPlugin.getDefault()
					.getLaunchManager();
			ILaunchConfigurationType launchConfigType = launchManager
					.getLaunchConfigurationType(ANT_LAUNCH_CONFIG_ID);

			String antFileName = antFile.getName();

			// The configuration is named after the build file's name, and the null container keeps
			// it in the workspace's local launch storage.
			ILaunchConfigurationWorkingCopy antLaunchConfig = launchConfigType
					.newInstance(null, antFileName);

			antLaunchConfig.setAttribute(PROCESS_FACTORY_ID,
					REMOTE_ANT_PROCESS_FACTORY_ID);
			antLaunchConfig.setAttribute(BACKGROUND, true);
			antLaunchConfig.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, REMOTE_ANT_MAIN);
			antLaunchConfig.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, antFile
					.getProject().getName());
			// When requested, the whole project is refreshed recursively after the build, so files
			// the build writes become visible in the workspace.
			if (refreshScope) {
				antLaunchConfig.setAttribute(RefreshTab.ATTR_REFRESH_SCOPE,
						"${project}");
				antLaunchConfig.setAttribute(RefreshTab.ATTR_REFRESH_RECURSIVE,
						true);
			}
			antLaunchConfig.setAttribute(ANT_TARGETS, targets);
			// The first character of the file's string form is dropped and the rest is wrapped in
			// a workspace_loc variable that is resolved at launch time.
			antLaunchConfig.setAttribute(ANT_LOCATION,
					"${workspace_loc:" + antFile.toString().substring(1) + "}");
			antLaunchConfig.setAttribute(CAPTURE_OUTPUT, true);
			antLaunchConfig.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH_PROVIDER, 
					"org.eclipse.ant.ui.AntClasspathProvider"); //$NON-NLS-1$

			// The launch uses the saved configuration that doSave returns, not the working copy.
			ILaunchConfiguration savedConfig = antLaunchConfig.doSave();
			savedConfig.launch(ILaunchManager.RUN_MODE, monitor);
			return true;
		} catch (CoreException e) {
			IStatus status = e.getStatus();
			String rawMessage = null;
			// The status message is preferred; the exception's own message is used only when there
			// is no status.
			if (status != null) {
				rawMessage = e.getStatus().getMessage();
			} else {
				rawMessage = e.getMessage();
			}
			throw new TitledException(Labels.getString(errorMessageId),
					extractMessage(status, rawMessage));
		}
	}

	/**
	 * Returns rawMessage unchanged unless it contains "Unexpected error". In that case the text
	 * before that phrase is kept and the cause's message is appended; for example "Build:
	 * Unexpected error ..." becomes "Build: " plus the cause text. If the status, its exception or
	 * the cause is missing, the lookup fails inside the try and the raw message is returned.
	 */
	private static String extractMessage(IStatus status, String rawMessage) {
		int index = rawMessage.indexOf(UNEXPECTED_ERROR_PREFIX);
		if (index == -1) {
			return rawMessage;
		}
		try {
			// Replace the unexpected error text by the message of the
			// exception's cause, obtained reflectively.
			Throwable exception = status.getException();
			Method getExceptionMethod = exception.getClass().getMethod(
					"getCause", null);
			Throwable cause = (Throwable) getExceptionMethod.invoke(exception,
					null);

			return rawMessage.substring(0, index) + cause.getMessage();
		} catch (Exception e) {
			// If an exception occurs, returns the original message.
		}
		return rawMessage;
	}

}
