/*
 * Holds the settings for one generation run on a project: a log file, a source folder, an output
 * path, an option map and an enabled flag. The constructor resolves the log file in the workspace,
 * records its modification stamp, picks the source folder and makes the new instance the one
 * getCurrent returns. The static create method then fills the output path, options and enabled
 * flag from GenPreferences. Instances built with the constructor alone keep a null output path,
 * null options and a false flag until the setters run.
 */
package com.obvelin.uml.generation;

import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class GenerationContext {

	private IProject project;

	private IFile logFile;

	private String logPath;

	private IContainer sourceFolder;

	private String outputPath;

	private Map options;

	private boolean enabled;

	/**
	 * Last instance built by the constructor; each new instance replaces it, and every caller of
	 * getCurrent sees the same one.
	 */
	private static GenerationContext current;

	/**
	 * Stays 0 when no log file was resolved, because only the constructor's file branch sets it.
	 */
	private long modificationStamp;

	public GenerationContext(IProject project2, String logFilePath) {
		this.project = project2;
		if (logFilePath != null) {
			Path logPath = new Path(logFilePath);
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(logPath);
			// findMember yields null when nothing exists at that path
			if (resource != null && resource.getType() == IResource.FILE) {
				this.logFile = (IFile) resource;
				this.modificationStamp = logFile.getModificationStamp();
			}
		}
		this.sourceFolder = project2.getFolder("src"); //$NON-NLS-1$
		if (sourceFolder == null)
			sourceFolder = project2;

		current = this;
	}

	public IProject getProject() {
		return project;
	}

	public IFile getLogFile() {
		return logFile;
	}

	/**
	 * Requires a resolved log file; logFile stays null when the constructor got a null path or a
	 * path that names no file.
	 */
	public String getLogFilePath() {
		return logFile.getFullPath().toOSString();
	}

	public IContainer getSourceFolder() {
		return sourceFolder;
	}

	public String getSourceFolderPath() {
		return sourceFolder.getFullPath().toOSString();
	}

	public String getOutputPath() {
		return outputPath;
	}

	public Map getOptions() {
		return options;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public static GenerationContext getCurrent() {
		return current;
	}

	public long getModificationStamp() {
		return modificationStamp;
	}

	/**
	 * Turns the OS-form path back into a workspace file handle and reads its stamp, so it has the
	 * same precondition as getLogFilePath.
	 */
	public void refreshModificationStamp() {
		modificationStamp = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(this.getLogFilePath()))
				.getModificationStamp();
	}

	public void setOutputPath(String path) {
		this.outputPath = path;
	}

	public void setOptions(Map currentValues) {
		this.options = currentValues;
	}

	public void setEnabled(boolean isSynchronizingCodes) {
		this.enabled = isSynchronizingCodes;
	}

	public String getLogPath() {
		return logPath;
	}

	public static GenerationContext create(IProject project, String logFilePath) {

		GenerationContext context = new GenerationContext(project, logFilePath);
		// With '/' as the separator, project /demo and log file name gen.log give /demo/gen.log.
		context.setOutputPath(project.getFullPath().toOSString() + "/" + GenPreferences.logFileName());
		context.setOptions(GenPreferences.currentValues());
		context.setEnabled(GenPreferences.isSynchronizingCodes());

		return context;
	}

}
