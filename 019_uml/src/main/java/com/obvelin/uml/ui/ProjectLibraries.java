package com.obvelin.uml.ui;

import com.obvelin.uml.dialogs.ExceptionLogger;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.pde.internal.core.PDECore;

/**
 * This utility class groups the methods that allow the manipulation of the
 * libraries in relation to a project model entity.
 * 
 */
public class ProjectLibraries
{
	/**
	 * Synchronizes the libraries in the given project, removing the old ones
	 * and adding the new ones.
	 * 
	 * @param project
	 *            the project to refresh libraries
	 */
	public static void refreshLibraries(Project project)
	{
		// Remove the old libraries and add the new ones
		if (!project.getLibraries().isEmpty()) project.getLibraries().clear();
		// Every wire is removed, not only libraries, before the names read from the Java classpath
		// are added back.
		addLibraries(project, listClasspathLibraryNames(project
				.getName()));
	}

	/**
	 * Add libraries with the given names to the given project.
	 * 
	 * @param project
	 *            the project to which the libraries will be added
	 * @param libraryNames
	 *            the names of the libraries to add
	 */
	public static void addLibraries(Project project, List libraryNames)
	{
		// A null list adds nothing. Duplicate names in the list are each added, since addLibrary
		// does not check for them.
		if (libraryNames == null) return;
		for (Iterator each = libraryNames.iterator(); each.hasNext();)
		{
			addLibrary(project, (String) each.next());
		}
	}

	/**
	 * Add a library with the given name to the given project.
	 * 
	 * @param project
	 *            the project to which the library will be added
	 * @param libraryName
	 *            the name of the library to add
	 * @return Library instance
	 */
	public static Library addLibrary(Project project, String libraryName)
	{
		Library library = ProjectsFactory.eINSTANCE.createLibrary();
		library.setName(libraryName);
		project.getLibraries().add(library);
		return library;
	}

	/**
	 * Finds an existing library or adds a new library with the given name to
	 * the project.
	 * 
	 * @param project
	 *            the project to search
	 * @param libraryName
	 *            the library name
	 * @return an existing library with name <code>libraryName</code> or Add a
	 *         new library with the given name to the given project
	 */
	public static Library findOrAddLibrary(Project project, String libraryName)
	{
		// Each wire is cast to Library, so the wires list must hold only libraries. A library with
		// a null name throws here.
		for (Iterator each = project.getLibraries().iterator(); each
				.hasNext();)
		{
			Library library = (Library) each.next();
			if (library.getName().equals(libraryName)) return library;
		}
		return addLibrary(project, libraryName);
	}

	/**
	 * Finds the corresponding IJavaProject from the given Java Class path root
	 * (eg. MyClassProject)
	 * 
	 * @param classPathRoot
	 *            a class path root of the IJavaProject to be returned
	 * @return the corresponding IJavaProject from the given Java Class path root
	 *         (eg. MyClassProject)
	 */
	private static IJavaProject findJavaProject(String classPathRoot)
	{
		IWorkspaceRoot workspaceRoot = PDECore.getDefault().getWorkspace().getRoot();
		IProject javaProject = null;
		IProject[] projects = workspaceRoot.getProjects();
		// If several projects share the name, the last one found is used.
		for (int i = 0; i < projects.length; i++)
		{
			IProject project = projects[i];
			if (project.getName().equals(classPathRoot))
			{
				javaProject = project;
			}
		}
		return JavaCore.create(javaProject);
	}

	/**
	 * Lists the libraries on the java class path of a given project name. The
	 * returned list contains the simple names of all libraries sorted
	 * alphabetically.
	 * 
	 * @param projectName
	 *            a project name of the java project to list its libraries.
	 * @return a list of libraries of the given project
	 */
	public static List listClasspathLibraryNames(String projectName)
	{
		List libraryNames = new ArrayList();
		IJavaProject javaProject = findJavaProject(projectName);
		// This empty list is immutable, unlike the list returned on the normal path.
		if (javaProject == null) return Collections.EMPTY_LIST;
		try
		{
			collectLibraryNames(projectName, javaProject.getRawClasspath(),
					libraryNames);
		}
		catch (JavaModelException e)
		{
			// On failure the error is logged and the names gathered so far, possibly none, are
			// still sorted and returned.
			ExceptionLogger.logException(e);
		}
		Collections.sort(libraryNames);
		return libraryNames;
	}

	/**
	 * Fills the given list with the library names of the java classpath.
	 * 
	 * @param projectName
	 *            the name of the java project whose java class path entries are
	 *            to be collected
	 * @param javaClasspathEntries
	 *            the java classpath to extract the libraries from.
	 * @param libraryNames
	 *            application library names for the resulting project model
	 */
	private static void collectLibraryNames(String projectName,
			IClasspathEntry[] javaClasspathEntries, List libraryNames)
	{
		int last = javaClasspathEntries.length;

		if (last == 0) return;

		for (int i = 0; i < last; i++)
		{
			IClasspathEntry container = javaClasspathEntries[i];

			// We only get libraries from LIBRARY java classpath entries
			if (container.getEntryKind() == IClasspathEntry.CPE_LIBRARY)
			{
				// Only the last path segment is kept: "/x/lib/foo.jar" gives "foo.jar". Jars with
				// the same file name in different folders therefore become a single name.
				String libraryName = container.getPath().lastSegment();
				if (!libraryNames.contains(libraryName)) libraryNames.add(libraryName);
			}
		}
	}
}
