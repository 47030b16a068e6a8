package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseConstants;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * File and folders manipulation.
 */
public class WorkspaceFiles {
	/**
	 * Characters forming the name of the user home path property.
	 */
	public static final char USER_HOME_CHARS[] = { 'u', 's', 'e', 'r', '.', 'h',
			'o', 'm', 'e' };

	/**
	 * Name of the user home path property.
	 */
	public static final String USER_HOME = new String(USER_HOME_CHARS);

	/**
	 * Create workspace file from path (relative or absolute). Relative path
	 * should start with slash.
	 * 
	 * @param path Workspace file path. Must be normalized.
	 * @return The file handle.
	 */
	public static IFile workspaceFile(String path) {
		// Returns only a handle; the file need not exist.
		return workspaceFileAt(new Path(path));
	}

	/**
	 * Create workspace file from path.
	 * 
	 * @param path Workspace file path. Must be normalized.
	 * @return The file handle.
	 */
	public static IFile workspaceFileAt(IPath path) {
		// The cast requires the internal Workspace implementation. newResource builds a FILE
		// handle without touching the disk.
		return (IFile) ((Workspace) UMLPlugin.getWorkspace()).newResource(path, IResource.FILE);
	}

	/**
	 * Create workspace folder from path (relative or absolute). Relative path
	 * should start with slash.
	 * 
	 * @param path Workspace folder path. Must be normalized.
	 * @return The folder handle.
	 */
	public static IFolder workspaceFolder(String path) {
		// Folder counterpart of workspaceFileAt; the folder need not exist.
		return (IFolder) ((Workspace) UMLPlugin.getWorkspace()).newResource(new Path(path),
				IResource.FOLDER);
	}
	
	/**
	 * Get path under user home. Creates the parent folders recursively.
	 * 
	 * @param path File path inside user home folder.
	 * @return File/folder path.
	 */
	public static IPath userHomePath(String path) {
		StringBuffer sb = new StringBuffer();
		sb.append(System.getProperty(USER_HOME)).append(File.separator);
		// Result is rooted at the user home directory, and a null path falls back to the default
		// file path. Example: home /home/u and "a/b.txt" give /home/u/a/b.txt, with /home/u/a
		// created.
		IPath result = new Path(System.getProperty(USER_HOME));
		if (path == null) {
			path = LicenseConstants.DEFAULT_FILE_PATH;
		}
		
		// Ensure parent folders.
		result = result.append(path);
		// Only the parent directories are made, never the last segment. mkdirs reports failure by
		// returning false, and runtime exceptions are swallowed, so the path is returned even when
		// the directories could not be made.
		File file = result.removeLastSegments(1).toFile();
		
		try {
			file.mkdirs();
		} catch (RuntimeException x) {
		}
		return result;
	}
	
	/**
	 * Get existing or create new file. If the requested file does not exist, it
	 * will be created and its directory will be created recursively if
	 * necessary.
	 * 
	 * @param path Workspace file path. Must be normalized.
	 * @param persistent Whether the resource is persistent in workspace.
	 * @return The file handle.
	 */
	public static IFile getOrCreateFile(String path, boolean persistent) {
		IPath workspacePath = new Path(path);
		// Creates an empty file if needed, using the plugin's default monitor.
		return createFileWithStream(workspacePath, persistent, null, UMLPlugin.defaultMonitor);
	}

	/**
	 * Get existing or create new file. If the requested file does not exist, it
	 * will be created and its directory will be created recursively if
	 * necessary.
	 * 
	 * @param path Workspace file path. Must be normalized.
	 * @parem monitor Progress monitor.
	 * @param persistent Whether the resource is persistent in workspace.
	 * @return The file handle.
	 */
	public static IFile getOrCreateFileMonitored(String path,
			boolean persistent, IProgressMonitor monitor) {
		IPath workspacePath = new Path(path);
		return createFileWithStream(workspacePath, persistent, null, monitor);
	}

	/**
	 * Get existing or create new file. If the requested file does not exist, it
	 * will be created and its directory will be created recursively if
	 * necessary.
	 * 
	 * @param path Workspace file path. Must be normalized.
	 * @parem monitor Progress monitor.
	 * @param persistent Whether the resource is persistent in workspace.
	 * @return The file handle.
	 */
	public static IFile getOrCreateFileFromStream(String path, boolean persistent,
			InputStream stream, IProgressMonitor monitor) {
		IPath workspacePath = new Path(path);
		return createFileWithStream(workspacePath, persistent, stream, monitor);
	}

	/**
	 * Get existing or create new file. If the requested file does not exist, it
	 * will be created and its directory will be created recursively if
	 * necessary.
	 * 
	 * @param path Workspace file path. Must be normalized.
	 * @param persistent Whether the resource is persistent in workspace.
	 * @parem monitor Progress monitor.
	 * @return The file handle.
	 */
	public static IFile getOrCreateFileAt(IPath path, boolean persistent,
			IProgressMonitor monitor) {
		return createFileWithStream(path, persistent, null, monitor);
	}

	/**
	 * Create all folders on the specified path.
	 * 
	 * @param path Target folder path. Must be normalized.
	 * @param persistent Whether the resource is persistent in workspace.
	 * @parem monitor Progress monitor.
	 */
	public static IFolder createFolders(IPath path, boolean persistent,
			IProgressMonitor monitor) {
		// Non-persistent mode makes plain file-system directories, one prefix at a time, and
		// returns null because no workspace folder is involved. Example: /a/b/c makes /a, /a/b,
		// /a/b/c.
		IFolder result = null;
		if (!persistent) {
			for (int i = 1; i <= path.segmentCount(); i++) {
				String folderPath = path.uptoSegment(i).toString();
				File folder = new File(folderPath);
				if (!folder.exists()) {
					folder.mkdir();
				}
			}
			return result;
		}
		// Persistent mode treats the first segment as the project, so folders start at the second
		// segment. Example: /p/x/y creates /p/x, then /p/x/y. An empty path throws here; a
		// project-only path creates nothing and returns null.
		String[] segments = path.segments();
		String normalized = new StringBuilder(String.valueOf(File.separatorChar)).append(segments[0]).toString();
		try {
			for (int i = 1; i < segments.length; i++) {
				String segment = segments[i];
				normalized = normalized + File.separatorChar + segment;
				result = workspaceFolder(normalized);
				if (!result.exists()) {
					// Created with force and local flags. On CoreException the error is logged and
					// the last handle reached is returned, whether or not it exists.
					result.create(true, true, monitor);
				}
			}
		} catch (CoreException x) {
			PluginLog.logException(x);
		}
		return result;
	}

	/**
	 * Create all folders on the path, as workspace folders when the project
	 * exists, otherwise on the file system.
	 * 
	 * @param path Target folder. Must be normalized. Must start with slash.
	 * @param monitor Progress monitor.
	 * 
	 */
	public static IFolder ensureFolder(IPath path, IProgressMonitor monitor) {
	    IWorkspaceRoot root = UMLPlugin.getWorkspace().getRoot();
		// The first segment names the project; a path whose project does not exist is built on the
		// file system instead.
		IProject project = root.getProject(path
				.segment(0));
		if (project == null || !project.exists()) {
			return createFolders(path, false, monitor);
		}
		return createFolders(path, true, monitor);
	}

	/**
	 * Create a file and its directory if necessary.
	 * 
	 * @param path Target file path. Must be normalized.
	 * @param persistent Whether the resource is persistent in workspace.
	 * @param stream Source of data.
	 * @param monitor Progress monitor.
	 * @return The file handle.
	 */
	public static IFile createFileWithStream(IPath path, 
			boolean persistent, InputStream stream, IProgressMonitor monitor) {
		// An existing file is returned as is and the stream is not read.
		IFile source = workspaceFileAt(path);
		if (source.exists()) {
			return source;
		}
		try {
			IPath directory = path.removeLastSegments(1);
			// Parent folders must exist before the file is created. Failures are logged and the
			// handle is returned even if no file was made.
			createFolders(directory, persistent, monitor);
			source.create(stream, true, monitor);
		} catch (CoreException x) {
			PluginLog.logException(x);
		}
		return source;
	}

	/**
	 * Create file and missing parent folders.
	 * 
	 * @param path Workspace file path. Must be normalized.
	 * @param monitor Progress monitor.
	 * @return The file handle.
	 */
	public static IFile createFileCreatingParents(IPath path, InputStream stream,
			IProgressMonitor monitor) {
		IFile source = workspaceFileAt(path);
		if (source.exists()) {
			return source;
		}
		try {
			IPath directory = path.removeLastSegments(1);
			// Unlike createFileWithStream, the mode is chosen by whether the path's project
			// exists.
			ensureFolder(directory, monitor);
			source.create(stream, true, monitor);
		} catch (CoreException x) {
			PluginLog.logException(x);
		}
		return source;
	}

	/**
	 * Collect all files starting in given project accepted by the parameters.
	 * 
	 * @param project Source project.
	 * @param extensions Accepted extensions.
	 * @param includeReferences Whether to accept all referenced projects.
	 * @return Set of IFile objects.
	 */
	public static Collection collectFiles(IProject project,
			String[] extensions, boolean includeReferences) {
		// projects records visited projects, so cyclic references end. Extensions are matched
		// without the dot.
		HashSet projects = new HashSet();
		HashSet result = new HashSet();
		HashSet accepted = new HashSet();
		for (int i = 0; i < extensions.length; i++) {
			accepted.add(extensions[i]);
		}
		// Output folders are excluded in both branches; only the first also follows referenced
		// projects.
		if (includeReferences) {
			collectFilesInProjects(project, projects, accepted, result);
		} else {
			collectFilesInContainer(project, accepted, 
					getSourceOutputPaths(project), result);
		}
		return result;
	}

	/**
	 * Collect all source and output paths.
	 * 
	 * @param project Given Eclipse project.
	 * @return Set of paths to exclude.
	 */
	public static HashSet getSourceOutputPaths(IProject project) {
		// Only output locations are added: the project default and any per-source-entry output.
		// Full paths are kept as strings to match container.getFullPath().toString(). A non-Java
		// project gives an empty set.
		HashSet result = new HashSet();
		IJavaProject javaProject = JavaCore.create(project);
		try {
			if (javaProject != null && javaProject.exists()) {
				result.add(javaProject.getOutputLocation().toString());
				IClasspathEntry[] cpe = javaProject.getRawClasspath();
				for (int i = 0; i < cpe.length; i++) {
					IClasspathEntry e = cpe[i];
					if (e.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						IPath output = e.getOutputLocation();
						if (output != null) {
							result.add(output.toString());
						}
					}
				}
			}
		} catch (JavaModelException x) {
			x.printStackTrace();
		}
		return result;
	}

	/**
	 * Collect all files reachable from input project.
	 * 
	 * @param project Root project.
	 * @param projects Set of already visited projects.
	 * @param accepted Accepted file extensions.
	 * @param result Results - the IFile objects accumulated in the helper
	 * collection.
	 */
	public static void collectFilesInProjects(IProject project,
			HashSet projects, HashSet accepted, Collection result) {
		// Closed or already visited projects are skipped. The project is marked before recursing,
		// so cycles terminate.
		if (project == null || projects.contains(project)
				|| !project.isOpen()) {
			return;
		}
		projects.add(project);
		collectFilesInContainer(project, accepted, 
				getSourceOutputPaths(project), result);
		try {
			// If references cannot be read, files already collected are kept.
			IProject[] refProjects = project.getReferencedProjects();
			for (int i = 0; i < refProjects.length; i++) {
				collectFilesInProjects(refProjects[i], projects,
						accepted, result);
			}
		} catch (CoreException x) {
			x.printStackTrace();
		}
	}

	/**
	 * Collect all files reachable from input container.
	 * 
	 * @param container Root container.
	 * @param accepted Accepted file extensions.
	 * @param exceptions Set of exclusions given as result of
	 * <code>getSourceOutputPaths()</code> call for the project of the container.
	 * @param result Results - the IFile objects accumulated in the helper
	 * collection.
	 */
	public static void collectFilesInContainer(IContainer container,
			HashSet accepted, HashSet exceptions, Collection result) {
		// An excluded container skips its whole subtree.
		if (exceptions.contains(container.getFullPath().toString())) {
			return;
		}
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				// Only files and folders matter; other resource types are ignored.
				switch (members[i].getType()) {
				case IResource.FILE:
					IFile file = (IFile) members[i];
					// Extension match is exact and case-sensitive, e.g. "java" for /p/A.java.
					if (accepted.contains(file.getFullPath().getFileExtension())) {
						result.add(file);
					}
					break;
				case IResource.FOLDER:
					collectFilesInContainer((IContainer) members[i], accepted, 
							exceptions, result);
					break;
				default:
					break;
				}
			}
		} catch (CoreException x) {
			x.printStackTrace();
		}
	}

	/**
	 * @param dir Source directory.
	 * @param result Map of file paths relative to input directory pointing
	 * to the actual files.
	 */
	public static void mapFiles(File dir, Map result) {
		// Keys start with "//" because a slash is also added per level. Example: dir containing
		// x/y.txt maps "//x/y.txt".
		mapFilesUnder(dir, "/", result);
	}
	
	/**
	 * @param directory The root of particular structure.
	 * @param relative Starting relative path.
	 * @param result Results map of relative paths and corresponding File objects.
	 */
	public static void mapFilesUnder(File directory, String relative, Map result) {
		String inner = relative + "/";
		// A missing or unreadable directory contributes nothing; listFiles returns null then.
		File [] files = directory.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			String path = inner + files[i].getName();
			if (files[i].isFile()) {
				result.put(path, files[i]);
			} else if (files[i].isDirectory()) {
				mapFilesUnder(files[i], path, result);
			}
		}
	}
}
