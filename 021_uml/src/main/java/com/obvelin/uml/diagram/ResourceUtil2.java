/*
 * Static helpers for workspace and file-system resources. Files and folders are fetched as
 * workspace handles by path. The getFile overloads that take a flag or a stream also create
 * missing parent folders and the file itself; they log any CoreException and return the handle
 * anyway. createFolders builds folders either on disk or in the workspace, and getFolder picks one
 * of the two by checking whether the first path segment names an existing project.
 * collectResources gathers files by extension while skipping Java output folders, and mapFiles
 * indexes a disk directory tree by slash-joined names.
 */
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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Some utility methods to handle workspace resources.
 */
public class ResourceUtil2 {
	
	/** The VM constant for the user's home directory: <code>"user.home"</code> */
	public static final char[] USER_HOME_CHARS = { 'u', 's', 'e', 'r', '.',
			'h', 'o', 'm', 'e' };

	public static final String USER_HOME_KEY = new String(USER_HOME_CHARS);

	public static IFile getFileByPath(String sPath) {
		return getFile(new Path(sPath));
	}
	
	/**
	 * Workspace.newResource gives a handle whether or not the file exists, so callers test
	 * exists() themselves; the cast requires the workspace to be the core Workspace class.
	 */
	public static IFile getFile(IPath path) {
		return (IFile)((Workspace)UMLPlugin.getWorkspace()).newResource(
				path, IResource.FILE);
	}
	
	public static IFolder getFolderByPath(String sPath) {
		return (IFolder)((Workspace)UMLPlugin.getWorkspace()).newResource(
				new Path(sPath), IResource.FOLDER);
	}

	/**
	 * Resolves installPath against the user's home directory, using
	 * LicenseConstants.DEFAULT_FILE_PATH when installPath is null, and makes the parent
	 * directories. For example, home H and installPath a/b.txt give H/a/b.txt, and H/a is created;
	 * the path is returned even if the directories could not be made.
	 */
	public static IPath resolveHomePath(String installPath) {
		String MESSAGE_PREFIX = System.getProperty(USER_HOME_KEY)
				+ File.separator;
		IPath path = (new Path(System.getProperty(USER_HOME_KEY)));
		if (installPath == null)
			installPath = LicenseConstants.DEFAULT_FILE_PATH;
		path = path.append(installPath);
		File file = path.removeLastSegments(1).toFile();
		try {
			file.mkdirs();
		} catch (RuntimeException runtimeException) {
		}
		return path;
	}
	
	/**
	 * These String overloads use no content, and this one uses UMLPlugin.DEFAULT_MONITOR; all of
	 * them end in the four-argument getFile below.
	 */
	public static IFile getFile(String filePath, boolean isDerived) {
		return getFile(new Path(filePath), isDerived, null,
				UMLPlugin.DEFAULT_MONITOR);
	}

	public static IFile getFile(String filePath, boolean isDerived,
			IProgressMonitor progressMonitor) {
		return getFile(new Path(filePath), isDerived, null, progressMonitor);
	}

	public static IFile getFile(String filePath, boolean isDerived, InputStream source, IProgressMonitor progressMonitor) {
		return getFile(new Path(filePath), isDerived, source, progressMonitor);
	}
	
	public static IFile getFile(IPath filePath, boolean isDerived, IProgressMonitor progressMonitor) {
		return getFile(filePath, isDerived, null, progressMonitor);
	}
	
	/**
	 * With inFolder false, each prefix of the path is made as a java.io.File directory if missing,
	 * and null is returned. With inFolder true, the first segment is the project and each deeper
	 * prefix becomes a workspace folder; the deepest folder is returned, or null for a one-segment
	 * path.
	 */
	public static IFolder createFolders(IPath folderPath, boolean inFolder, IProgressMonitor monitor) {
		
		if(!inFolder) {
			for(int i = 1; i <= folderPath.segmentCount(); i++) {
				// For a/b/c this makes a, then a/b, then a/b/c, so every parent exists before its
				// child is made.
				String location = folderPath.uptoSegment(i).toString();
				File file = new File(location);
				if(!file.exists()) {
					file.mkdir();
				}
			}
			return null;
		} else {
			String[] segments = folderPath.segments();
	
			// For segments [p, src, gen] with / as separator, /p/src is created first and then
			// /p/src/gen, which is returned.
			String path1 = (new StringBuffer(String.valueOf(File.separatorChar))).append(segments[0]).toString();
			IFolder folder = null;
			try {
				for(int j = 1; j < segments.length; j++) {
					String segment = segments[j];
					path1 = (new StringBuffer(String.valueOf(path1))).append(File.separatorChar).append(segment).toString();
					folder = getFolderByPath(path1);
					// Parents already exist because the shorter prefixes were handled in earlier
					// passes; a CoreException stops the loop, and the last folder reached is
					// returned.
					if (!folder.exists()) {
						folder.create(true, true, monitor);
					}
				}
			} catch (CoreException e) {
				PluginLog.logException(e);
			}
			return folder;
		}
	}

	/**
	 * An existing project as the first segment means workspace folders; otherwise the path is
	 * treated as a disk path and null is returned.
	 */
	public static IFolder getFolder(IPath folderPath, IProgressMonitor monitor) {
		String location = folderPath.segment(0);
		IProject project = UMLPlugin.getWorkspace().getRoot()
				.getProject(location);
		if (project != null && project.exists()) {
			return createFolders(folderPath, true, monitor);
		} else {
			return createFolders(folderPath, false, monitor);
		}
	}
	
	/**
	 * An existing file is returned untouched, so source is read only for a new file. The derived
	 * flag becomes createFolders' inFolder switch. A logged CoreException still returns the
	 * handle, which may then not exist.
	 */
	public static IFile getFile(IPath filePath, boolean derived, InputStream source, IProgressMonitor progressMonitor) {
		IFile file = getFile(filePath);
		if (file.exists()) {
			return file;
		}
		try
		{
			createFolders(filePath.removeLastSegments(1), derived, progressMonitor);
			file.create(source, true, progressMonitor);
		} catch(CoreException e) {
			PluginLog.logException(e);
		}
		return file;
	}

	/**
	 * Unlike the overload with a derived flag, parent folders come from getFolder here, so the
	 * project check decides between workspace and disk.
	 */
	public static IFile getFile(IPath filePath, InputStream source, IProgressMonitor progressMonitor) {
		IFile file = getFile(filePath);
		if (file.exists()) {
			return file;
		}
		try {
			getFolder(filePath.removeLastSegments(1), progressMonitor);
			file.create(source, true, progressMonitor);
		} catch (CoreException e) {
			PluginLog.logException(e);
		}
		return file;
	}
	
	/**
	 * Extensions match exactly and without the dot, so {"java"} matches A.java. deepSearch also
	 * scans the projects that are referenced directly. The result is a set, so a file found twice
	 * is kept once.
	 */
	public static Collection collectResources(IProject project, String[] fileExtensions, boolean deepSearch) {
		HashSet output = new HashSet();
		HashSet result = new HashSet();
		HashSet extensions = new HashSet();
		for(int i = 0; i < fileExtensions.length; i++) {
			extensions.add(fileExtensions[i]);
		}
		if(deepSearch) {
			collectProjectResources(project, output, extensions, result);
		} else {
			collectContainerResources(project, extensions, collectOutputLocations(project), result);
		}
		return result;
	}

	/**
	 * Gathers as path strings the default output location plus any output locations set on source
	 * entries. A project that is not an existing Java project gives an empty set, and a
	 * JavaModelException keeps whatever was gathered before it.
	 */
	public static HashSet collectOutputLocations(IProject project) {
		HashSet outputs = new HashSet();
		IJavaProject javaProject = JavaCore.create(project);
		if(javaProject != null && javaProject.exists()) {
			try {
				IPath outputLocation = javaProject.getOutputLocation();
				outputs.add(outputLocation.toString());
				IClasspathEntry cpes[] = javaProject.getRawClasspath();
				for(int i = 0; i < cpes.length; i++) {
					IClasspathEntry element = cpes[i];
					if(element.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
						outputLocation = element.getOutputLocation();
						if(outputLocation != null) {
							outputs.add(outputLocation.toString());
						}
					}
				}
			} catch (JavaModelException x) {
				x.printStackTrace();
			}
		}
		return outputs;
	}

	/**
	 * Scans the project and each project it references directly, each with its own output folders
	 * excluded; references of those projects are not followed. A null or closed project adds
	 * nothing.
	 */
	public static void collectProjectResources(IProject project, HashSet output, HashSet extensions, Collection result) {
		if(project != null && !output.contains(project) && project.isOpen()) {
			collectContainerResources(project, extensions, collectOutputLocations(project), result);
			try {
				IProject referencedProjects[] = project.getReferencedProjects();
				for(int i = 0; i < referencedProjects.length; i++) {
					collectContainerResources(referencedProjects[i], extensions, collectOutputLocations(referencedProjects[i]), result);
				}
				return;
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}


	public static void collectContainerResources(IContainer container, HashSet extensions, HashSet outputs, Collection result) {
		// Output folders are matched by full workspace path string, so the folder /p/bin is
		// skipped when /p/bin is an output location.
		if(outputs.contains(container.getFullPath().toString())) {
			return;
		} else {
			try {
				IResource members[] = container.members();
				for(int i = 0; i < members.length; i++) {
					// Only files and folders are handled; members of any other type fall to
					// default and are passed over, and folders recurse with the same exclusion
					// set.
					switch(members[i].getType()) {
					default:
						continue;

					case IResource.FILE:
						IFile file = (IFile)members[i];
						if(extensions.contains(file.getFullPath().getFileExtension())) {
							result.add(file);
						}
						break;

					case IResource.FOLDER:
						collectContainerResources((IContainer)members[i], extensions, outputs, result);
						break;
					}
				}

				return;
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	public static void mapFiles(File location, Map result) {
		mapFiles(location, "/", result);//$NON-NLS-1$
	}

	/**
	 * Keys are built by appending / and the child name to path, so a top call with "/" gives keys
	 * like //a.txt and //dir/b.txt.
	 */
	public static void mapFiles(File location, String path, Map result) {
		String prefix = (new StringBuffer(String.valueOf(path))).append("/").toString();//$NON-NLS-1$
		// A missing or unreadable directory adds nothing; listFiles returns null then.
		File files[] = location.listFiles();
		if(files == null) {
			return;
		}
		for(int i = 0; i < files.length; i++) {
			String name = (new StringBuffer(String.valueOf(prefix))).append(files[i].getName()).toString();
			if(files[i].isFile()) {
				result.put(name, files[i]);
			} else if(files[i].isDirectory()) {
				mapFiles(files[i], name, result);
			}
		}
	}

}
