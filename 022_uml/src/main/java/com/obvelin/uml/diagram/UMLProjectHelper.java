package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.project.properties.JDKTarget;

import java.io.IOException;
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
 * A <code>UMLProjectHelper</code> is used to facilitate the common task of
 * adding and removing natures from a <code>IProject</code>.
 * <p>
 * This class has all <code>static</code> methods.
 * <p>
 */
public class UMLProjectHelper {

	/**
	 * Legacy nature id. replaceLegacyNatureAndBuilder rewrites it to the additional nature, and it
	 * is also listed in OLD_NATURE_IDS.
	 */
	private static final String STD_NATURE_ID = "com.obvelin.uml.std.Nature";
	public static final String ADDITIONAL_BUILDER_ID = "com.obvelin.additional.Builder";
	/**
	 * old nature id
	 */
	public static final List OLD_NATURE_IDS = Arrays.asList(new String[] {
			"com.omondo.uml.std.Nature", STD_NATURE_ID });
	/**
	 * old builder id
	 */
	public static final List OLD_BUILDER_IDS = Arrays.asList(new String[] {
			"com.omondo.uml.std.Builder",
			"com.obvelin.uml.std.Builder" });

	/**
	 * annotations jar file name
	 */
	public static final String ANNOTATIONS_JAR = "uml.annotations.jar";

	/**
	 * .euml2 file extension
	 */
	public static final String EUML2_EXTENSION = ".euml2";

	/**
	 * .umlproject file extension
	 */
	public static final String UML_PROJECT_EXTENSION = ".umlproject";

	/**
	 * Removes the given old natures and adds the given natures to the
	 * described project.
	 * 
	 * @param description
	 *            -
	 *            <code>IProjectDescription</code> describing a project whose
	 *            nature will be set.
	 * @param oldIDs
	 *            - the nature ids to remove, may be <code>null</code>
	 * @param ids
	 *            - the nature ids to add, may be <code>null</code>
	 * @return <code>true</code> if natures were modified
	 */
	public static boolean addNatures(IProjectDescription description, Collection oldIDs, String[] ids) {

		boolean modified = false;

		// Keeps the existing order, dropping ids listed in oldIDs and repeated ids.
		ArrayList newNatureIds = new ArrayList();
		String[] natureIds = description.getNatureIds();
		for (int i = 0; i < natureIds.length; i++) {
			if ((oldIDs == null || !oldIDs.contains(natureIds[i]))
					&& !newNatureIds.contains(natureIds[i])) {
				newNatureIds.add(natureIds[i]);
			}
		}

		// A null ids array counts as no ids.
		int size = ids == null ? 0 : ids.length;
		
		// The description is rewritten only if an id was dropped or ids were given. Any given id
		// sets modified, even one already present. Example: natures [A,B], oldIDs {A}, ids [C]
		// gives [B,C].
		if(newNatureIds.size()!= natureIds.length || size > 0){
			modified = true;
			for (int i = 0; i < size; i++) {
				if (!newNatureIds.contains(ids[i])) {
					newNatureIds.add(ids[i]);
				}
			}
			
			String[] buffer = new String[newNatureIds.size()];
			newNatureIds.toArray(buffer);
			// Only the description changes; the caller must apply it with setDescription.
			description.setNatureIds(buffer);
		}

		return modified;
	}

	/**
	 * Forces <code>.project</code>, <code>.umlproject</code> and
	 * <code>.euml2</code> to update.
	 * 
	 * @param project
	 *            - the project to update
	 * @param monitor
	 *            - the progress monitor of this operation
	 */
	public static void refreshProjectFiles(IProject project,
			IProgressMonitor monitor) {

		// Refreshed in this order; a failure on one file does not stop the others.
		refreshFile(project, ".project", monitor);
		refreshFile(project, UML_PROJECT_EXTENSION, monitor);
		refreshFile(project, EUML2_EXTENSION, monitor);
	}

	/**
	 * Forces the given file in the given project to update.
	 * 
	 * @param project
	 *            - the project to update
	 * @param fileName
	 *            - the file to update
	 * @param monitor
	 *            - the progress monitor of this operation
	 */
	public static void refreshFile(IProject project, String fileName,
			IProgressMonitor monitor) {

		// A CoreException is ignored so one refresh failure stays local.
		try {
			IResource resource = project.getFile(fileName);
			if (resource != null && resource.exists()) {
				// DEPTH_ZERO touches only the file itself, and only when it is out of sync.
				if (!resource.isSynchronized(IResource.DEPTH_ZERO))
					resource.refreshLocal(IResource.DEPTH_ZERO, monitor);
			}
		} catch (CoreException ex) {
			// ignore
		}
	}

	/**
	 * Answers if the given project has the additional nature or not.
	 * 
	 * @param project
	 *            - the project to examine
	 * @param monitor
	 *            - the progress monitor of this operation
	 * @return <code>true</code> if the additional nature is present
	 */
	public static boolean hasAdditionalNature(IProject project,
			IProgressMonitor monitor) {

		// A missing project answers false without reading its description.
		if (!project.exists())
			return false;

		// legacy ids are replaced first
		replaceLegacyNatureAndBuilder(project);
		try {
			// Once the rewrite above succeeds, a project carrying only the legacy std nature id
			// answers true.
			return project.hasNature("com.obvelin.additional.Nature");
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 
	 * Replaces legacy nature and builder ids.
	 * 
	 */
	public static void replaceLegacyNatureAndBuilder(IProject project) {
		// Side effect: may write the project description. Errors are printed and swallowed.
		try {
			boolean modified = false;
			IProjectDescription description = project.getDescription();
			// builds
			ICommand[] oldBuilders = description.getBuildSpec();
			for (int i = 0; i < oldBuilders.length; i++) {
				if (OLD_BUILDER_IDS.contains(oldBuilders[i]
						.getBuilderName())) {
					// Renamed in place, keeping its position and arguments. It takes effect only
					// through setBuildSpec below.
					oldBuilders[i].setBuilderName(ADDITIONAL_BUILDER_ID);
					modified = true;
				}
			}
			// natures
			String[] oldIds = description.getNatureIds();
			for (int i = 0; i < oldIds.length; i++) {
				if (STD_NATURE_ID.equals(oldIds[i])) {
					modified = true;
					// Only STD_NATURE_ID is rewritten here; the other id in OLD_NATURE_IDS is left
					// as is.
					oldIds[i] = "com.obvelin.additional.Nature";
				}
			}

			// The description is written only when something changed.
			if (modified) {
				description.setBuildSpec(oldBuilders);
				description.setNatureIds(oldIds);
				project.setDescription(description, UMLPlugin.PROGRESS_MONITOR);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Answers if the given project targets a JDK other than 1.5.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> if the target is not JDK1.5
	 */
	public static boolean isNotJava15Target(IProject project) {

		IJavaProject javaProject = JavaCore.create(project);
		// Non-Java or missing projects answer false, as do targets equal to "1.5". A "1.6" target
		// answers true.
		if (javaProject == null || !javaProject.exists())
				return false;

		String javaTarget = 
			javaProject.getOption(JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, true);
		return !"1.5".equals(javaTarget);
	}

	/**
	 * Answers if the given project targets a JDK other than 1.5.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> if the target is not JDK1.5
	 */
	public static boolean isNotJava15Target(IJavaProject javaProject) {

		if (javaProject == null || !javaProject.exists())
			return false;
		// Same rule as isNotJava15Target(IProject).
		String javaTarget = 
			javaProject.getOption(JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, true);
		return !"1.5".equals(javaTarget);
	}

	/**
	 * Answers if the given project has edition JDK1.4T profiel C or not.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> JDK1.4T profile C
	 */
	public static boolean hasJdkTargetC(IProject project) {
		return getJdkTarget(project) == JDKTarget.JDK14;
	}
	
	/**
	 * Answers if the given project has edition JDK1.4T edition C or not.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> if project is JDK1.4T profile C
	 */
	public static boolean isJdkTargetCProject(IJavaProject project) {
		// hasAdditionalNature may rewrite legacy nature and builder ids as a side effect.
		return hasAdditionalNature(project.getProject(), UMLPlugin.PROGRESS_MONITOR) 
			&& getJdkTarget(project) == JDKTarget.JDK14;
	}

	/**
	 * Answers if the given project has edition JDK1.5 or not.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> JDK1.5
	 */
	public static boolean isJdkTargetDProject(IProject project) {

		// Non-Java projects and targets other than 1.5 or 1.6 answer false before the registry is
		// asked.
		if (!isJava5Or6Target(project)){
			return false;
		}
		return getJdkTarget(project) == JDKTarget.JDK15;
	}

	/**
	 * Answers if the given project has edition JDK1.5 or not.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> JDK1.5
	 */
	public static boolean isJdkTargetDJavaProject(IJavaProject project) {

		if (!isJava5Or6Target(project)){
			return false;
		}
		return getJdkTarget(project) == JDKTarget.JDK15;
	}

	/**
	 * Answers the <code>JDKTarget</code> for the given project.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return the <code>JDKTarget</code>
	 */
	public static JDKTarget getJdkTarget(IProject project) {

		// The registry must return a description for every project passed here.
		return DiagramNameHelper.getProjectDescription(project).getJdkTarget();
	}

	/**
	 * Answers the <code>JDKTarget</code> for the given project.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return the <code>JDKTarget</code>
	 */
	public static JDKTarget getJdkTarget(IJavaProject javaProject) {

		return getJdkTarget(javaProject.getProject());
	}

	/**
	 * Adds the UML classpath container to the project classpath
	 * 
	 * @param javaProject
	 * @param monitor
	 * @throws JavaModelException
	 * @throws IOException
	 */
	public static void addClasspathContainer(IJavaProject javaProject, IProgressMonitor monitor) 
			throws JavaModelException, IOException {
		
		IClasspathEntry[] classpaths = javaProject.getRawClasspath();
		// Matches the whole path string. removeClasspathContainer matches only the first segment.
		for (int i = 0; i < classpaths.length; i++) {
			String path = classpaths[i].getPath().toString();
			if(path.equals("com.obvelin.uml.CONTAINER"))
				return;
		}
		
		IClasspathEntry[] oldEntries = javaProject.getRawClasspath();
		
		UmlClasspathContainer container = new UmlClasspathContainer();
		IClasspathEntry entry = JavaCore.newContainerEntry(container.getPath());
		// The container is bound to this project before its entry goes onto the raw classpath.
		JavaCore.setClasspathContainer(container.getPath(), 
				new IJavaProject[] {javaProject},
				new IClasspathContainer[] { container }, null);
		
		IClasspathEntry[] newEntries = new IClasspathEntry[oldEntries.length + 1];
		for (int i = 0; i < oldEntries.length; i++) {
			newEntries[i] = oldEntries[i];
		}
		// Appended after all existing entries.
		newEntries[newEntries.length-1] = entry;
		javaProject.setRawClasspath(newEntries, null);
		
	}
	
	/**
	 * Removes the UML classpath container from the project classpath
	 * 
	 * @param javaProject
	 * @param monitor
	 * @throws JavaModelException
	 */
	public static void removeClasspathContainer(IJavaProject javaProject,
			IProgressMonitor monitor) throws JavaModelException {

		IClasspathEntry[] oldEntries = javaProject.getRawClasspath();
		if (oldEntries.length == 0) {
			return;
		}
		// Only the first entry whose first segment is the container id is removed. Without a match
		// the method returns at the last entry.
		for (int i = 0; i < oldEntries.length; i++) {
			String path = oldEntries[i].getPath().segment(0);
			if(path.equals("com.obvelin.uml.CONTAINER")){
				oldEntries[i] = null;
				break;
			}

			// if the project has no uml classpath container
			// no need to remove it
			if (i == oldEntries.length - 1) {
				return;
			}
		}
		
		// Exactly one slot was nulled above, so the new array is one shorter.
		IClasspathEntry[] newEntries = new IClasspathEntry[oldEntries.length - 1];

		int j = 0;
		for (int i = 0; i < oldEntries.length; i++) {
			if (oldEntries[i] != null) {
				newEntries[j++] = oldEntries[i];;
			}
		}
		
		javaProject.setRawClasspath(newEntries, null);

	}

	/**
	 * Answers if the given project has edition JDK1.5 or JDK1.6 or not.
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> JDK1.5 or JDK1.6
	 */
	public static boolean isJava5Or6Target(IProject project) {

		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null || !javaProject.exists())
			return false;
		String javaTarget = javaProject
				.getOption(
				        JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, true);
		// Any other target, including null, answers false.
		return ("1.5".equals(javaTarget) || "1.6".equals(javaTarget));
	}

	/**
	 * Answers if the given project is JDK1.5 or JDK1.6
	 * 
	 * @param project
	 *            - the project to examine
	 * @return <code>true</code> JDK1.5 or JDK1.6
	 */
	public static boolean isJava5Or6Target(IJavaProject javaProject) {

		if (javaProject == null || !javaProject.exists())
			return false;
		String javaTarget = javaProject
				.getOption(JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM,
						true);
		return ("1.5".equals(javaTarget) || "1.6".equals(javaTarget));
	}

	/**
	 * checks if a project has a source folder with ICompilationUnits in.
	 * 
	 * @param project
	 * @return true if project has a source folder with ICompilationUnits in.
	 */
	public static boolean hasCompilationUnits(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null || !javaProject.exists())
			return false;

		try {
			// Only fragments in source roots with at least one compilation unit count; binary
			// roots are skipped.
			IPackageFragment[] packages = javaProject.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				// package fragments found in source folders
				if ((packages[i].getKind() == IPackageFragmentRoot.K_SOURCE)) {
					// found compilation units
					if (packages[i].getCompilationUnits().length > 0) {
						return true;
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when java.lang.Enum resolves on the project classpath. Closed or missing projects
	 * and lookup errors answer false.
	 */
	public static boolean hasJavaLangEnum(IJavaProject javaProject){
		try {
			if(javaProject == null || !javaProject.exists()){
				return false;
			}
			if(!javaProject.getProject().isOpen()){
				return false;
			}
			IType enumType = javaProject.findType("java.lang.Enum");
			if (enumType != null && enumType.exists()) {
				return true;
			}
		} catch (JavaModelException e) {
			return false;
		}

		return false;
	}
	
	/**
	 * For an IProject, getProject() returns the project itself.
	 */
	public static boolean hasJavaLangEnum(IProject project){
		if(project == null || !project.exists()){
			return false;
		}
		
		if(!project.getProject().isOpen()){
			return false;
		}

		IJavaProject javaProject = JavaCore.create(project);
		
		return hasJavaLangEnum(javaProject);
		
	}
}
