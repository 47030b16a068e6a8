/*
 * Static helpers for project setup. They edit nature and builder lists in a project description,
 * migrate legacy ids, refresh the project's metadata files, add or remove the UML classpath
 * container, and test compiler and JDK targets. IJavaProject overloads mostly mirror IProject
 * ones; the two isJdk14Target variants differ.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.UmlClasspathContainer;
import com.obvelin.uml.project.properties.JDKTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Utility class.
 */
public class NatureUtils {
	/**
	 * Old standard nature id. migrateNatureIds replaces it, and LEGACY_NATURE_IDS includes it so
	 * addNatures can strip it.
	 */
	private static final String STD_NATURE_ID = "com.obvelin.uml.std.Nature";
	public static final String ADDITIONAL_BUILDER_ID = "com.obvelin.additional.Builder";
	public static final List LEGACY_NATURE_IDS = Arrays.asList(new String[] {
			"com.omondo.uml.std.Nature", STD_NATURE_ID });

	public static final List LEGACY_BUILDER_IDS = Arrays.asList(new String[] {
			"com.omondo.uml.std.Builder", "com.obvelin.uml.std.Builder" });

	public static final String ANNOTATIONS_JAR = "uml.annotations.jar";

	public static final String EUML2_EXTENSION = ".euml2";

	public static final String UMLPROJECT_EXTENSION = ".umlproject";

	/**
	 * Keeps the current ids not in natToRemove (null removes none), dropping duplicates, then
	 * appends each id to add that is not already listed. Example: current [A, L, A], remove {L},
	 * add [S] gives [A, S] and true.
	 */
	protected static boolean addNatures(IProjectDescription projDesc,
			Collection natToRemove, String[] natureIdsToAdd) {
		boolean bChanged = false;
		ArrayList natures = new ArrayList();
		String[] current = projDesc.getNatureIds();
		for (int i = 0; i < current.length; i++)
			if (natToRemove == null || !natToRemove.contains(current[i]))
				if (!natures.contains(current[i]))
					natures.add(current[i]);
		int nbAddedNat = natureIdsToAdd == null ? 0 : natureIdsToAdd.length;
		// Any id to add forces a rewrite and true, even when all are already present; with none to
		// add, true means something was removed or deduplicated.
		if (natures.size() != current.length || nbAddedNat > 0) {
			bChanged = true;
			for (int i = 0; i < nbAddedNat; i++)
				if (!natures.contains(natureIdsToAdd[i]))
					natures.add(natureIdsToAdd[i]);
			String[] newnat = new String[natures.size()];
			natures.toArray(newnat);
			projDesc.setNatureIds(newnat);
		}
		return bChanged;
	}

	/**
	 * Uses the constants as full file names at the project root, so the next description read
	 * reflects the files on disk.
	 */
	public static void refreshProjectFiles(IProject project,
			IProgressMonitor monitor) {
		refreshFile(project, ".project", monitor);
		refreshFile(project, UMLPROJECT_EXTENSION, monitor);
		refreshFile(project, EUML2_EXTENSION, monitor);
	}

	public static void refreshFile(IProject project, String extension,
			IProgressMonitor monitor) {
		try {
			IResource file = project.getFile(extension);
			if (file != null && file.exists()) {
				// DEPTH_ZERO refreshes only the file itself.
				if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
					file.refreshLocal(IResource.DEPTH_ZERO, monitor);
				}
			}
		} catch (CoreException ce) {
		}
	}

	/**
	 * Migrates legacy ids first, so this check may rewrite the project description; a missing
	 * project or a CoreException gives false.
	 */
	public static boolean hasAdditionalNature(IProject p,
			IProgressMonitor monitor) {
		if (!p.exists()) {
			return false;
		}
		migrateNatureIds(p);
		try {
			return p.hasNature(AdditionalNature.STD_ADDITIONAL_NATURE_ID);
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Renames legacy builder commands and the old standard nature id in place, keeping their
	 * positions. It migrates only STD_NATURE_ID among nature ids. A CoreException is printed and
	 * otherwise ignored.
	 */
	public static void migrateNatureIds(IProject p) {
		try {
			boolean performSet = false;
			IProjectDescription description = p.getDescription();
			ICommand[] oldCommands = description.getBuildSpec();
			for (int i = 0; i < oldCommands.length; i++) {
				if (LEGACY_BUILDER_IDS.contains(oldCommands[i]
						.getBuilderName())) {
					oldCommands[i].setBuilderName(ADDITIONAL_BUILDER_ID);
					performSet = true;
				}
			}
			String[] natures = description.getNatureIds();
			for (int i = 0; i < natures.length; i++) {
				if (STD_NATURE_ID.equals(natures[i])) {
					performSet = true;
					natures[i] = AdditionalNature.STD_ADDITIONAL_NATURE_ID;
				}
			}
			// Writes back only when at least one builder or nature id changed.
			if (performSet) {
				description.setBuildSpec(oldCommands);
				description.setNatureIds(natures);
				p.setDescription(description, UMLPlugin.defaultMonitor);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Answers whether a Java project's compiler target is set to something
	 * other than 1.5.
	 * 
	 * @param project
	 *            the project to check
	 * @return <code>true</code> iff the Java project exists and its compiler
	 *         target is not 1.5
	 */
	public static boolean isNotJava15Target(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null && javaProject.exists()) {
			// Compares the effective option with exactly "1.5", so a "1.6" target gives true,
			// while a non-Java project gives false.
			return !"1.5".equals(javaProject.getOption(
					JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, true));
		} else {
			return false;
		}
	}

	public static boolean isNotJava15Target(IJavaProject javaProject) {
		if (javaProject != null && javaProject.exists()) {
			return !"1.5".equals(javaProject.getOption(
					JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, true));
		} else {
			return false;
		}
	}

	public static boolean isJdk14Target(IProject project) {
		if (getJdkTarget(project) == JDKTarget.JDK14) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike the IProject variant, this also requires the additional nature, which may trigger
	 * migration.
	 */
	public static boolean isJdk14Target(IJavaProject javaProject) {
		if (hasAdditionalNature(javaProject.getProject(), UMLPlugin.defaultMonitor)
				&& getJdkTarget(javaProject) == JDKTarget.JDK14) {
			return true;
		}
		return false;
	}

	public static boolean isJdkTargetD(IProject project) {
		// Requires a 1.5 or 1.6 compiler target as well as the JDK15 target.
		if (isJava15Or16(project) && getJdkTarget(project) == JDKTarget.JDK15) {
			return true;
		}
		return false;
	}

	public static boolean isJdk5Target(IJavaProject javaProject) {
		if (isJava15Or16(javaProject) && getJdkTarget(javaProject)==JDKTarget.JDK15) {
			return true;
		}
		return false;
	}

	public static JDKTarget getJdkTarget(IProject project) {
		// The target comes from the project description held by DiagramNameHelper, not from compiler
		// settings.
		return DiagramNameHelper.getProjectDescription(project).getJdkTarget();
	}

	public static JDKTarget getJdkTarget(IJavaProject javaProject) {
		return getJdkTarget(javaProject.getProject());
	}

	/**
	 * Returns early when an entry's full path is exactly "com.obvelin.uml.CONTAINER", so repeated
	 * calls add the container once.
	 */
	public static void addClasspathContainer(IJavaProject javaProject,
			IProgressMonitor monitor) throws JavaModelException {
		final IClasspathEntry[] entries_old = javaProject.getRawClasspath();
		for (int i = 0; i < entries_old.length; i++) {
			if (entries_old[i].getPath().toString().equals(
					"com.obvelin.uml.CONTAINER")) {
				return;
			}
		}

		// Appends the container entry last, so three entries become four with the container at
		// index 3.
		final IClasspathEntry[] entries_old2 = javaProject.getRawClasspath();

		UmlClasspathContainer container = new UmlClasspathContainer();
		IClasspathEntry newContainer = JavaCore.newContainerEntry(container
				.getPath());
		JavaCore.setClasspathContainer(container.getPath(),
				new IJavaProject[] { javaProject },
				new IClasspathContainer[] { container }, null);

		final IClasspathEntry[] entries_new = new IClasspathEntry[entries_old2.length + 1];
		for (int i = 0; i < entries_old2.length; i++) {
			entries_new[i] = entries_old2[i];
		}
		entries_new[entries_new.length - 1] = newContainer;
		javaProject.setRawClasspath(entries_new, null);
	}

	/**
	 * Matches on the first path segment only, so a container path with further segments also
	 * matches, unlike the exact check in addClasspathContainer.
	 */
	public static void removeClasspathContainer(IJavaProject javaProject,
			IProgressMonitor monitor) throws JavaModelException {

		final IClasspathEntry[] entries_old = javaProject.getRawClasspath();
		for (int i = 0; i < entries_old.length; i++) {
			IClasspathEntry entry = entries_old[i];
			String segent = entry.getPath().segment(0);
			if (segent.equals("com.obvelin.uml.CONTAINER")) {
				entries_old[i] = null;
				break;
			}
			// Reaching the last index without a match leaves the classpath untouched.
			if (i == entries_old.length - 1) {
				return;
			}

		}
		// Exactly one entry was nulled, so [src, CONTAINER, jre] compacts to [src, jre].
		final IClasspathEntry[] entries_new = new IClasspathEntry[entries_old.length - 1];
		int j = 0;
		for (int i = 0; i < entries_old.length; i++) {
			if (entries_old[i] != null) {
				entries_new[j++] = entries_old[i];
			}
		}
		javaProject.setRawClasspath(entries_new, null);
	}

	/**
	 * Only the exact values "1.5" and "1.6" count; "1.7" or a non-Java project gives false.
	 */
	public static boolean isJava15Or16(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null && javaProject.exists()) {
			String jdkVersion = javaProject.getOption(
					JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, true);
			if ("1.5".equals(jdkVersion) || "1.6".equals(jdkVersion)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isJava15Or16(IJavaProject javaProject) {
		if (javaProject != null && javaProject.exists()) {
			String jdkVersion = javaProject.getOption(
					JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, true);
			if ("1.5".equals(jdkVersion) || "1.6".equals(jdkVersion)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True once a source package fragment holds at least one compilation unit; binary fragments
	 * are skipped, and a JavaModelException gives false.
	 */
	public static boolean hasSourceCompilationUnits(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null && javaProject.exists()) {
			IPackageFragment[] packageFragments;
			try {
				packageFragments = javaProject.getPackageFragments();
				for (int i = 0; i < packageFragments.length; i++) {
					if (packageFragments[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
						if (packageFragments[i].getCompilationUnits().length > 0) {
							return true;
						}
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Looks up java.lang.Enum on the project's build path; a closed project or a
	 * JavaModelException gives false.
	 */
	public static boolean hasJavaLangEnum(IJavaProject javaProject) {
		try {
			if (javaProject != null && javaProject.exists()
					&& javaProject.getProject().isOpen()) {
				IType enumType = javaProject.findType("java.lang.Enum"); //$NON-NLS-1$
				if (enumType != null && enumType.exists()) {
					return true;
				}
			}
		} catch (JavaModelException e) {
		}
		return false;
	}

	public static boolean hasJavaLangEnum(IProject project) {
		if (project != null && project.exists() && project.getProject().isOpen()) {
			IJavaProject javaProject = JavaCore.create(project);
			return hasJavaLangEnum(javaProject);
		}

		return false;
	}
}
