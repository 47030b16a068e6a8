/*
 * Keeps one ProjectDescription per project, read from and saved to a description file in the
 * project, and answers questions about the profiles and libraries it lists. Accessors go through
 * getDescription. It returns a weakly cached description, or loads one through
 * loadDescriptionResource and then runs ensureStandardProfiles to migrate old entries and add the
 * four built-in profiles. Setters change the description in memory and record it in
 * modifiedDescriptions; their changes reach disk only through saveDescription. The collect and
 * contains methods walk referenced projects recursively and use a set of visited projects to stop
 * on cycles.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.diagram.UMLProjectHelper;
import com.obvelin.uml.explorer.ResourceUtil2;
import com.obvelin.uml.project.properties.JDKTarget;
import com.obvelin.uml.project.properties.LibraryDescription;
import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.ProjectDescription;
import com.obvelin.uml.project.properties.PropertiesFactory;
import com.obvelin.uml.std.UMLStandardPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.uml2.uml.Profile;

public class ProjectProfileManager {
	public static final String STUDIO_NAME = "studio"; //$NON-NLS-1$

	public static final String ARCHITECT_NAME = "architect"; //$NON-NLS-1$

	/**
	 * Values are WeakReferences, so a description nothing else holds can be garbage collected and
	 * is then loaded again on the next getDescription call.
	 */
	static Map descriptionCache = new HashMap(); // key=IProject;
													// value=WeakReference(ProjectDescription)

	static Set modifiedDescriptions = new HashSet(); // Set<ProjectDescription>

	/**
	 * Returns null both when the project was never cached and when its weak reference has been
	 * cleared, so callers reload in either case.
	 */
	protected static ProjectDescription getCachedDescription(IProject project) {
		WeakReference ref = (WeakReference) descriptionCache.get(project);
		return (ref != null) ? (ProjectDescription) ref.get() : null;
	}

	/**
	 * On a cache miss, .umlproject is loaded (or created) and patched first, then .euml2 is loaded
	 * (or created) and patched. Only the .euml2 description is cached and returned. If an
	 * exception escapes either step it is printed, nothing is cached, and whatever was assigned so
	 * far is returned, possibly null.
	 */
	protected static ProjectDescription getDescription(IProject project,
			boolean load) {
		ProjectDescription description = getCachedDescription(project);
		if (description == null) {
			try {
				description = loadDescriptionResource(project, ".umlproject"); //$NON-NLS-1$

				ensureStandardProfiles(description);
				description = loadDescriptionResource(project, ".euml2"); //$NON-NLS-1$

				ensureStandardProfiles(description);
				descriptionCache.put(project, new WeakReference(description));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return description;
	}

	/**
	 * Migrates the stored profile descriptions and adds any missing built-in
	 * profile.
	 */
	protected static void ensureStandardProfiles(ProjectDescription description) {
		boolean foundStandardL3Profile = false;
		boolean foundJavaProfile = false;
		boolean foundObvelinProfile = false;
		boolean foundArchetypeProfile = false;
		// Iterates over an array copy because entries that fail migration are removed from the
		// live list inside the loop.
		Object[] profiles = description.getProfiles().toArray();
		for (int i = 0; i < profiles.length; i++) {
			ProfileDescription profile = (ProfileDescription) profiles[i];
			if (!migrateProfileDescription(profile)) {
				description.getProfiles().remove(profile);
			}
			// The name checks run after migration, so a legacy entry that
			// migrateProfileDescription renames counts as present and is not added twice. For
			// example, the old Java .uml2 entry becomes com.obvelin.uml.JavaProfile.
			if ("org.eclipse.uml2.uml.resources.StandardL3Profile".equals(profile.getName())) { //$NON-NLS-1$
				foundStandardL3Profile = true;
			}
			if ("com.obvelin.uml.JavaProfile".equals(profile.getName())) { //$NON-NLS-1$
				foundJavaProfile = true;
			}
			if ("com.obvelin.uml.ObvelinProfile".equals(profile.getName())) { //$NON-NLS-1$
				foundObvelinProfile = true;
			}
			if ("com.obvelin.uml.ArchetypeProfile".equals(profile.getName())) { //$NON-NLS-1$
				foundArchetypeProfile = true;
			}
		}

		// Missing built-ins are appended after the existing entries in StandardL3, Java, Obvelin,
		// Archetype order.
		if (!foundStandardL3Profile) {
			addStandardL3Profile(description);
		}
		if (!foundJavaProfile) {
			addJavaProfile(description);
		}
		if (!foundObvelinProfile) {
			addObvelinProfile(description);
		}
		if (!foundArchetypeProfile) {
			addArchetypeProfile(description);
		}
	}

	/**
	 * Migrate old profile locations to new, and remove standard profile.
	 * 
	 * @param profile
	 * @return true if migrated profile description should be kept
	 */
	protected static boolean migrateProfileDescription(
			ProfileDescription profile) {
		// The vendor field carries the profile's resource URI, and migration keys on it.
		String path = profile.getVendor();
		// Entries ending in .uml are already current. The Standard profile is dropped, the three
		// com.obvelin.uml.core paths are rewritten to com.obvelin.core, and any other .uml path is
		// kept unchanged.
		if (path.endsWith(".uml")) { //$NON-NLS-1$
			if (path
					.equals("platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml")) { //$NON-NLS-1$
				// standard profile
				return false;
			}
			else if ("platform:/plugin/com.obvelin.uml.core/profiles/Java.profile.uml".equals(path)) { //$NON-NLS-1$
				// new java profile
				profile
						.setVendor("platform:/plugin/com.obvelin.core/profiles/Java.profile.uml"); //$NON-NLS-1$
			} else if ("platform:/plugin/com.obvelin.uml.core/profiles/Obvelin.profile.uml".equals(path)) { //$NON-NLS-1$
				// new obvelin profile
				profile
						.setVendor("platform:/plugin/com.obvelin.core/profiles/Obvelin.profile.uml"); //$NON-NLS-1$
			} else if ("platform:/plugin/com.obvelin.uml.core/profiles/Archetype.profile.uml".equals(path)) { //$NON-NLS-1$
				// new archetype profile
				profile
						.setVendor("platform:/plugin/com.obvelin.core/profiles/Archetype.profile.uml"); //$NON-NLS-1$
			}
			return true;
		} else {
			// old location
			if (path
					.equals("platform:/plugin/org.eclipse.uml2.resources/profiles/Basic.profile.uml2")) { //$NON-NLS-1$
				// basic profile
				return false;
			} else if (path
					.equals("platform:/plugin/com.omondo.uml.core/profiles/Java.profile.uml2")) { //$NON-NLS-1$
				// updated java profile
				profile
						.setVendor("platform:/plugin/com.obvelin.core/profiles/Java.profile.uml"); //$NON-NLS-1$
				// The legacy entry also gets the current id as its name, so ensureStandardProfiles
				// recognises it as the built-in Java profile.
				profile.setName("com.obvelin.uml.JavaProfile"); //$NON-NLS-1$
				return true;
			} else if (path
					.equals("platform:/plugin/com.omondo.uml.core/profiles/Omondo.profile.uml2") || path
					.equals("platform:/plugin/com.obvelin.uml.core/profiles/Omondo.profile.uml2")) { //$NON-NLS-1$
				// - or old Omondo profile
				profile
						.setVendor("platform:/plugin/com.obvelin.core/profiles/Obvelin.profile.uml"); //$NON-NLS-1$
				// Both old Obvelin-style paths are mapped to the Obvelin built-in, with the same
				// id and display label that addObvelinProfile uses.
				profile.setName("com.obvelin.uml.ObvelinProfile"); //$NON-NLS-1$
				profile.setUrl("Obvelin Profile"); //$NON-NLS-1$
				return true;
			} else if (path
					.equals("platform:/plugin/com.omondo.uml.core/profiles/Archetype.profile.uml2")) { //$NON-NLS-1$
				// updated Archetype profile
				profile
						.setVendor("platform:/plugin/com.obvelin.core/profiles/Archetype.profile.uml"); //$NON-NLS-1$
				profile.setName("com.obvelin.uml.ArchetypeProfile"); //$NON-NLS-1$
				return true;
			} else if (path
					.equals("platform:/plugin/org.eclipse.uml2.resources/profiles/Intermediate.profile.uml2") || path
					.equals("platform:/plugin/org.eclipse.uml2.resources/profiles/Complete.profile.uml2")) { //$NON-NLS-1$ //$NON-NLS-2$
				// The Intermediate and Complete legacy profiles are removed from the project.
				return false;
			} else {
				// old standard profile
				path = StringUtil
						.replaceAll(path, "org.eclipse.uml2.resources", "org.eclipse.uml2.uml.resources"); //$NON-NLS-1$ //$NON-NLS-2$
				// Any other legacy path has its plugin segment renamed and its last character
				// dropped, turning the .uml2 suffix into .uml. For example,
				// platform:/plugin/org.eclipse.uml2.resources/profiles/X.profile.uml2 becomes
				// platform:/plugin/org.eclipse.uml2.uml.resources/profiles/X.profile.uml.
				path = path.substring(0, path.length() - 1);
				profile.setVendor(path);
				return true;
			}
		}
	}

	public static ProjectDescription loadDescription(IProject project) {
		return getDescription(project, true);
	}

	protected static ProjectDescription loadDescriptionResource(
			IProject project, String resourceName) {
		UMLProjectHelper.refreshProjectFiles(project, null);

		FileInputStream input = null;
		// findMember returns null when the workspace does not know the file. The exists check
		// below also catches a member whose file is no longer on disk.
		IResource resource = project.findMember(resourceName);
		File descriptionFile = null;
		if (resource != null) {
			descriptionFile = resource.getLocation().toFile();
		}

		if (descriptionFile != null && descriptionFile.exists()) {
			try {
				input = new FileInputStream(descriptionFile);
			} catch (FileNotFoundException x) {
				input = null;
			}
		}

		// A missing or unopenable file is replaced by a newly written one with default settings,
		// so this path returns a fresh description rather than null.
		if (input == null) {
			// No description file has been created yet...
			return createDescriptionFile(project, resourceName);
		}

		ProjectDescription description = null;
		try {
			// The resource is given the description file's own URI, so a later save through
			// description.eResource() in saveDescription writes to this same file.
			URI descriptionURI = URI.createFileURI(project.getLocation()
					.append(resourceName).toString());
			Resource descriptionResource = UMLJavaBridge
					.createUmlResource(descriptionURI);
			descriptionResource.load(input, Collections.EMPTY_MAP);
			// Only the first root object is taken as the description. A file with no contents
			// falls through to createDescriptionFile, which writes defaults to the same file name.
			if (descriptionResource != null
					&& descriptionResource.getContents().size() > 0) {
				description = (ProjectDescription) descriptionResource
						.getContents().get(0);
			}
		} catch (IOException x) {
			x.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (IOException x) {
				x.printStackTrace();
			}
		}

		if (description != null)
			return description;

		return createDescriptionFile(project, resourceName);
	}

	/**
	 * Builds a ProfileDescription for the profile at profileURI after two checks. The duplicate
	 * key is profileKey, or the URI string when profileKey is null, compared with each existing
	 * entry's name. A match shows an information dialog only if warn is true, and returns null.
	 * The profile resource is then loaded; a load failure, or any root Profile that is not
	 * defined, shows an error dialog and returns null.
	 */
	public static ProfileDescription createProfileDescription(URI profileURI,
			String profileKey, LibraryKind libraryKind,
			Collection existingProfiles, boolean warn) {
		String uri = (profileKey != null) ? profileKey : profileURI.toString();

		// Make sure profile is not already in the project...
		for (Iterator itr = existingProfiles.iterator(); itr.hasNext();) {
			ProfileDescription description = (ProfileDescription) itr.next();
			if (description.getName().equals(uri)) {
				if (warn) {
					MessageDialog
							.openInformation(
									UMLPlugin.getShell(),
									MessageBundle
											.getString(424),
									"Profile is already in the list."); //$NON-NLS-1$
				}
				return null;
			}
		}

		ProfileDescription description = PropertiesFactory.eINSTANCE
				.createProfileDescription();
		description.setVendor(profileURI.toString());
		Resource resource = null;
		try {
			resource = UMLJavaBridge
					.findUmlResource(profileURI, true);
		} catch (WrappedException exception) {
			// The error detail uses the wrapped cause's toString when there is one, and otherwise
			// the exception's own message.
			Object details = null;
			if (exception.exception() == null) {
				details = exception.getMessage();
			} else {
				details = exception.exception().toString();
			}
			MessageDialog.openError(UMLPlugin.getShell(), MessageBundle
					.getString(421), (String) details);
			return null;
		}
		// Every root object is checked, so one undefined Profile among several roots rejects the
		// whole resource.
		for (Iterator itr2 = resource.getContents().iterator(); itr2.hasNext();) {
			Object root = itr2.next();
			if (root instanceof Profile) {
				Profile profile = (Profile) root;
				if (!profile.isDefined()) {
					MessageDialog
							.openError(
									UMLPlugin.getShell(),
									MessageBundle
											.getString(421),
									"Profile \"" + profile.getQualifiedName() + "\" is not yet defined."); //$NON-NLS-1$ //$NON-NLS-2$
					return null;
				}
			}
		}
		LibraryDescriptor.fillDescription(resource, description);
		description.setKind(libraryKind);
		return description;
	}

	/**
	 * Creates at most one file per call. When neither file exists only .umlproject is created, so
	 * a second call is needed to get .euml2.
	 */
	public static void ensureDescriptionFile(IProject project) {
		// Create .umlproject if it is missing; otherwise create .euml2
		// if that one is missing
		IResource file = project.findMember(".umlproject"); //$NON-NLS-1$
		if (file != null && file.exists()) {
			IResource file2 = project.findMember(".euml2"); //$NON-NLS-1$
			if (file2 != null && file2.exists()) {
				return;
			}
			createDescriptionFile(project, ".euml2"); //$NON-NLS-1$
		} else {
			createDescriptionFile(project, ".umlproject"); //$NON-NLS-1$
		}
	}

	/**
	 * Writes a new description file with the plugin's default directories and the four built-in
	 * profiles, and returns the in-memory description. A save failure is printed, and the
	 * description is still returned.
	 */
	private static ProjectDescription createDescriptionFile(IProject project,
			String descriptionResourceName) {
		URI descriptionURI = URI.createFileURI(project.getLocation().append(
				descriptionResourceName).toString());

		// An existing .euml2 is deleted before the new file is written, but only in the case
		// where .euml2 itself is the file being created.
		if (".euml2".equals(descriptionResourceName)) //$NON-NLS-1$
			deleteLegacyDescriptionFile(project, UMLPlugin.PROGRESS_MONITOR);
		Resource descriptionResource = UMLJavaBridge
				.createUmlResource(descriptionURI);
		// The contents are cleared so the saved file holds only the description added below, even
		// if the resource already had content.
		descriptionResource.getContents().clear();

		ProjectDescription description = PropertiesFactory.eINSTANCE
				.createProjectDescription();

		// The directory settings are kept in reused fields: author holds the library dir, location
		// the model dir, version the profile dir and description the template dir. getLibraryPath,
		// getTitle, getProfilePath and getVersion read them back in the same mapping.
		description.setAuthor(UMLStandardPlugin.getInstance().getLibraryDir());
		description.setLocation(UMLStandardPlugin.getInstance().getModelDir());
		description.setVersion(UMLStandardPlugin.getInstance().getProfileDir());
		description.setDescription(UMLStandardPlugin.getInstance().getTemplateDir());

		// add default profiles
		addStandardL3Profile(description);
		addJavaProfile(description);
		addObvelinProfile(description);
		addArchetypeProfile(description);

		descriptionResource.getContents().add(description);
		try {
			descriptionResource.save(Collections.EMPTY_MAP);
		} catch (IOException x) {
			x.printStackTrace();
		}
		return description;
	}

	/**
	 * Each add*Profile method appends one built-in entry. Its name is the id that
	 * ensureStandardProfiles looks for, url is a display label, and vendor is the plugin URI of
	 * the profile file.
	 */
	private static void addArchetypeProfile(ProjectDescription description) {
		ProfileDescription presentation = PropertiesFactory.eINSTANCE
				.createProfileDescription();
		presentation.setName("com.obvelin.uml.ArchetypeProfile"); //$NON-NLS-1$
		presentation.setUrl("Archetype Profile"); //$NON-NLS-1$
		presentation
				.setVendor("platform:/plugin/com.obvelin.core/profiles/Archetype.profile.uml"); //$NON-NLS-1$
		// Built-in profiles are added unselected and of kind SYSTEM.
		presentation.setEnabled(false);
		presentation.setKind(LibraryKind.SYSTEM);
		description.getProfiles().add(presentation);
	}

	private static void addObvelinProfile(ProjectDescription description) {
		ProfileDescription presentation = PropertiesFactory.eINSTANCE
				.createProfileDescription();
		presentation.setName("com.obvelin.uml.ObvelinProfile"); //$NON-NLS-1$
		presentation.setUrl("Obvelin Profile"); //$NON-NLS-1$
		presentation
				.setVendor("platform:/plugin/com.obvelin.core/profiles/Obvelin.profile.uml"); //$NON-NLS-1$
		presentation.setEnabled(false);
		presentation.setKind(LibraryKind.SYSTEM);
		description.getProfiles().add(presentation);
	}

	private static void addJavaProfile(ProjectDescription description) {
		ProfileDescription presentation = PropertiesFactory.eINSTANCE
				.createProfileDescription();
		presentation.setName("com.obvelin.uml.JavaProfile"); //$NON-NLS-1$
		presentation.setUrl("Java Profile"); //$NON-NLS-1$
		presentation
				.setVendor("platform:/plugin/com.obvelin.core/profiles/Java.profile.uml"); //$NON-NLS-1$
		presentation.setEnabled(false);
		presentation.setKind(LibraryKind.SYSTEM);
		description.getProfiles().add(presentation);
	}

	private static void addStandardL3Profile(ProjectDescription description) {
		ProfileDescription presentation = PropertiesFactory.eINSTANCE
				.createProfileDescription();
		presentation
				.setName("org.eclipse.uml2.uml.resources.StandardL3Profile"); //$NON-NLS-1$
		presentation.setUrl("StandardL3 Profile"); //$NON-NLS-1$
		presentation
				.setVendor("platform:/plugin/org.eclipse.uml2.uml.resources/profiles/StandardL3.profile.uml"); //$NON-NLS-1$
		presentation.setEnabled(false);
		presentation.setKind(LibraryKind.SYSTEM);
		description.getProfiles().add(presentation);
	}

	/**
	 * Deletes .euml2 if the workspace knows it. refreshLocal at depth zero syncs just that file
	 * with disk, and force=true deletes it even if it is still out of sync. A CoreException is
	 * printed, not rethrown.
	 */
	public static void deleteLegacyDescriptionFile(IProject project,
			IProgressMonitor monitor) {
		IResource legacyFile = project.findMember(".euml2"); //$NON-NLS-1$
		if (legacyFile != null && legacyFile.exists()) {
			try {
				legacyFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
				legacyFile.delete(true, monitor);
			} catch (CoreException x) {
				x.printStackTrace();
			}
		}
	}

	/**
	 * Saves the description through its own EMF resource, so it is written to the file it was
	 * loaded from or created in. If nothing is cached, a description is loaded or created first.
	 * After the save the description leaves the modified set, and the whole project is refreshed
	 * so the workspace sees the written file. IO and Core exceptions propagate to the caller.
	 */
	public static void saveDescription(IProject project,
			IProgressMonitor monitor) throws IOException, CoreException {
		UMLProjectHelper.refreshProjectFiles(project, monitor);

		ProjectDescription description = getDescription(project, false);
		if (description != null) {
			description.eResource().save(Collections.EMPTY_MAP);
			modifiedDescriptions.remove(description);

			project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}
	}

	/**
	 * Deletes the workspace file behind the description that getDescription returns, which is the
	 * .euml2 one after a successful load. The cache entry is left in place.
	 */
	public static void deleteDescriptionResource(IProject project,
			IProgressMonitor monitor) throws CoreException {
		ProjectDescription description = getDescription(project, false);
		if (description != null) {
			IResource descriptionResource = ResourceUtil2.getWorkspaceResource(description
					.eResource());
			if (descriptionResource != null) {
				descriptionResource.delete(true, monitor);
			}
		}
	}

	/**
	 * Appends toProject to fromProject's referenced projects unless it is already there. The array
	 * is copied into one that is one slot larger, so [A, B] plus C becomes [A, B, C], and the
	 * whole description is written back. A CoreException goes to TraceLog.log.
	 */
	public static void addReferencedProject(IProject fromProject,
			IProject toProject, IProgressMonitor monitor) {
		try {
			IProjectDescription targetDescription = fromProject
					.getDescription();
			IProject[] projects = targetDescription.getReferencedProjects();

			for (int i = 0; i < projects.length; i++) {
				if (projects[i].equals(toProject)) {
					return;
				}
			}
			IProject[] temp = new IProject[projects.length + 1];
			System.arraycopy(projects, 0, temp, 0, projects.length);
			temp[projects.length] = toProject;
			targetDescription.setReferencedProjects(temp);
			fromProject.setDescription(targetDescription, monitor);
		} catch (CoreException e) {
			TraceLog.log(e);
		}
	}

	/**
	 * modifiedDescriptions holds strong references. A description marked here therefore stays
	 * reachable, and its weak cache entry cannot be cleared until saveDescription removes it from
	 * the set.
	 */
	protected static void markDirty(
			ProjectDescription description) {
		modifiedDescriptions.add(description);
	}

	/**
	 * The description's name field holds the referenced project's name. It is looked up at the
	 * workspace root, and the result is returned only if it is a project, otherwise null.
	 */
	public static IProject getReferencedProject(IProject project) {
		ProjectDescription description = getDescription(project, true);

		String refProjectName = description.getName();
		IResource resource = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(refProjectName);
		if (resource != null && resource.getType() == IResource.PROJECT) {
			return (IProject) resource;
		} else {
			return null;
		}

	}

	/**
	 * The setters change the cached description in memory and mark it dirty; saveDescription
	 * writes the change.
	 */
	public static void setReferencedProject(IProject project, IProject ref) {
		ProjectDescription description = getDescription(project, true);
		description.setName(ref.getName());
		markDirty(description);
	}

	public static String getTitle(IProject project) {
		return getDescription(project, true).getLocation();
	}

	public static void setTitle(IProject project, String title) {
		ProjectDescription description = getDescription(project, true);
		description.setLocation(title);
		markDirty(description);
	}

	public static String getProfilePath(IProject project) {
		return getDescription(project, true).getVersion();
	}

	public static void setProfilePath(IProject project, String path) {
	}

	/**
	 * Get path to library descriptions within the project.
	 */
	public static String getLibraryPath(IProject project) {
		return getDescription(project, true).getAuthor();
	}

	public static void setLibraryPath(IProject project, String path) {
		ProjectDescription description = getDescription(project, true);
		description.setAuthor(path);
		markDirty(description);
	}

	public static void setJdkTarget(IProject project, JDKTarget binding) {
		ProjectDescription description = getDescription(project, true);
		description.setJdkTarget(binding);
		markDirty(description);
	}

	public static String getVersion(IProject project) {
		return getDescription(project, true).getDescription();
	}

	public static void setVersion(IProject project, String version) {
		ProjectDescription description = getDescription(project, true);
		description.setDescription(version);
		markDirty(description);
	}

	// Installed Profiles
	// see listAllProfiles( ) for the profiles of referenced projects too
	public static List getProfiles(IProject project) { // List<ProfileDescription>
		// Returns the description's live profile list, so changes made through it alter the
		// description directly without marking it dirty.
		return getDescription(project, true).getProfiles();
	}

	/**
	 * This is the same list as getProfiles, typed as EList.
	 */
	public static EList getProfileList(IProject project) {
		return getDescription(project, true).getProfiles();
	}

	/** List Profiles available within library */
	public static List listProfileLibraries(IProject project) {
		// Scans the folder named by the library path (the author field), resolved against the
		// project, for files ending in library.uml, and returns one ProfileDescription per file.
		// An unknown path yields an empty list.
		List found = new ArrayList();
		IResource libraryFolder = project.findMember(getLibraryPath(project));
		if (libraryFolder != null) {
			collectProfileLibraries(ProjectModelFacade.getResourceSet(), libraryFolder, found);
		}
		return found;
	}

	/**
	 * Uses the same traversal and result type as listProfileLibraries.
	 */
	public static List listProfileLibraryFiles(IProject project) {
		List found = new ArrayList();
		IResource libraryFolder = project.findMember(getLibraryPath(project));
		if (libraryFolder != null) {
			collectProfileLibraries(ProjectModelFacade.getResourceSet(), libraryFolder,
					found);
		}
		return found;
	}

	protected static void collectProfileLibraries(ResourceSet resourceSet,
			IResource resource, Collection found) {
		// Walks depth first: containers recurse into their members, files are matched by name
		// suffix, and other resource types are ignored. A failure to list members is printed, and
		// that subtree is skipped.
		switch (resource.getType()) {
		case IResource.PROJECT:
		case IResource.FOLDER:
		case IResource.ROOT:
			IContainer container = (IContainer) resource;
			try {
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					collectProfileLibraries(resourceSet, members[i], found);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
			break;
		case IResource.FILE:
			IPath location = resource.getFullPath();
			// The match is on suffix, so core.library.uml and library.uml qualify and core.uml
			// does not. A workspace full path such as /P/libs/core.library.uml becomes
			// platform:/resource/P/libs/core.library.uml.
			if (location.segmentCount() > 0
					&& location.lastSegment().endsWith("library.uml")) { //$NON-NLS-1$
				URI libraryURI = URI.createURI("platform:/resource" //$NON-NLS-1$
						+ location.toString());
				// Any exception while loading or describing a file skips that file without a
				// trace.
				try {
					Resource libraryResource = UMLModelHelper
							.getResource(resourceSet, libraryURI, true);
					ProfileDescription description = PropertiesFactory.eINSTANCE
							.createProfileDescription();
					LibraryDescriptor.fillDescription(libraryResource,
							description);
					// The vendor is set to the workspace path, not to the platform URI built
					// above.
					description.setVendor(location.toString());
					found.add(description);
				} catch (Exception x) {
					// Ignore
				}
			}
			break;
		default:
			break;
		}
	}

	// Collects the profiles of the project and its referenced projects,
	// each profile id only once
	protected static void collectInheritedProfiles(IProject project,
			Collection profiles, Set references) throws CoreException {
		// references mixes IProject entries, used to stop on cycles, with profile name strings,
		// used to keep only the first entry for each name.
		if (references.contains(project))
			return;
		references.add(project);

		// A project's own profiles are collected before those of its referenced projects. If
		// project P and its reference R both list X, P's entry is kept.
		List tinstalledProfiles = getProfiles(project);
		for (Iterator i = tinstalledProfiles.iterator(); i.hasNext();) {
			ProfileDescription description = (ProfileDescription) i.next();
			String id = description.getName();
			if (!references.contains(id)) {
				profiles.add(description);
				references.add(id);
			}
		}
		// A CoreException from reading references propagates to listAllProfiles' caller.
		IProject[] refProjects = project.getReferencedProjects();
		for (int i = 0; i < refProjects.length; i++) {
			collectInheritedProfiles(refProjects[i], profiles, references);
		}
	}

	// List all profiles of the project and its referenced projects
	public static List listAllProfiles(IProject project) throws CoreException {
		List /* ProfileDescription */profiles = new ArrayList();
		// A fresh set on each call keeps visited state from carrying over between calls.
		collectInheritedProfiles(project, profiles, new HashSet());
		return profiles;
	}

	// add model as profile
	public static boolean addProfile(IProject project, Profile profile,
			LibraryKind lkind, String version, boolean warn) {
		// The profile's resource URI serves as both the duplicate key (profileKey is null) and the
		// new entry's vendor. version is stored in the entry's path field. Returns false when
		// createProfileDescription rejected the profile.
		ProjectDescription description = getDescription(project, true);

		Collection existingProfiles = getProfiles(project);
		ProfileDescription presentation = ProjectProfileManager
				.createProfileDescription(profile.eResource().getURI(), null,
						lkind, existingProfiles, warn);
		if (presentation != null) {
			presentation.setPath(version);

			existingProfiles.add(presentation);

			description.getProfiles().add(presentation);
			markDirty(description);
			return true;
		}
		return false;
	}

	// delete model as profile
	public static boolean removeProfile(IProject project, Profile profile) {
		// Matches on vendor, the URI that createProfileDescription stores there. The method
		// returns right after removing, so the iterator is not used again on the changed list.
		String profileURI = profile.eResource().getURI().toString();

		Collection profileList = getProfiles(project);
		for (Iterator i = profileList.iterator(); i.hasNext();) {
			ProfileDescription presentation = (ProfileDescription) i.next();
			if (presentation.getVendor().equals(profileURI)) {
				profileList.remove(presentation);
				return true;
			}
		}
		return false;
	}

	// whether the profile's resource is listed in the project
	public static boolean hasProfile(IProject project, Profile profile) {
		// Checks only this project's own list, unlike containsProfile, which also follows
		// referenced projects.
		String profileURI = profile.eResource().getURI().toString();

		Collection profileList = getProfiles(project);
		for (Iterator i = profileList.iterator(); i.hasNext();) {
			ProfileDescription presentation = (ProfileDescription) i.next();
			if (presentation.getVendor().equals(profileURI)) {
				return true;
			}
		}
		return false;
	}

	// add specific profile
	public static void addProfileDescription(IProject project,
			ProfileDescription profileDescription) {
		// There is no duplicate check; adding an entry whose name is already present leaves two
		// entries.
		ProjectDescription description = getDescription(project, true);

		description.getProfiles().add(profileDescription);

		markDirty(description);
	}

	// delete specific profile
	public static void removeProfileDescription(IProject project,
			ProfileDescription profileDescription) {
		ProjectDescription description = getDescription(project, true);

		description.getProfiles().remove(profileDescription);

		markDirty(description);
	}

	public static void deleteProjectFile(IProject project,
			IProgressMonitor monitor) {
		// getFile returns a handle even when the file is absent. Deleting an absent file fails
		// with a CoreException, which is printed. Only .umlproject is deleted, and the cache is
		// not touched.
		IFile projectFile = project.getFile(".umlproject"); //$NON-NLS-1$
		try {
			projectFile.delete(true, true, monitor);
		} catch (CoreException x) {
			x.printStackTrace();
		}
	}

	/**
	 * Searches by name through the project and, recursively, its referenced projects, visiting
	 * each project at most once.
	 */
	public static boolean containsProfile(IProject project,
			ProfileDescription profileDescription) {
		HashSet references = new HashSet();
		return containsProfileNamed(project, profileDescription.getName(),
				references);
	}

	public static boolean containsProfileNamed(IProject project, String id,
			HashSet references) {
		// A project that was already visited answers false, so cycles of references terminate.
		if (references.contains(project))
			return false;
		references.add(project);

		Collection profiles = getProfiles(project);
		for (Iterator i = profiles.iterator(); i.hasNext();) {
			ProfileDescription profileDescription = (ProfileDescription) i
					.next();
			if (profileDescription.getName().equals(id)) {
				return true;
			}
		}

		// A failure to read references is printed and treated as having no further references.
		try {
			IProject[] refProjects = project.getReferencedProjects();
			for (int i = 0; i < refProjects.length; i++) {
				if (containsProfileNamed(refProjects[i], id, references)) {
					return true;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static List getLibraries(IProject project) {
		// Returns the description's live library list; changes made through it are not marked
		// dirty.
		return getDescription(project, true).getLibraries();
	}

	public static List getLibraryList(IProject project) {
		return getDescription(project, true).getLibraries();
	}

	public static List listLibraryDescriptions(IProject project) {
		List found = new ArrayList();
		// Library descriptions are searched under the profile path (the version field), not under
		// the library path that listProfileLibraries uses.
		IResource libraryFolder = project.findMember(getProfilePath(project));
		if (libraryFolder != null) {
			collectLibraryDescriptions(ProjectModelFacade
					.getResourceSet(), libraryFolder, found);
		}
		return found;
	}

	/**
	 * Uses the same walk and library.uml match as collectProfileLibraries, but builds
	 * LibraryDescription objects, leaves the vendor unset and prints load failures.
	 */
	protected static void collectLibraryDescriptions(ResourceSet resourceSet,
			IResource resource, Collection found) {
		switch (resource.getType()) {
		case IResource.PROJECT:
		case IResource.FOLDER:
		case IResource.ROOT:
			IContainer container = (IContainer) resource;
			try {
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					collectLibraryDescriptions(resourceSet, members[i], found);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
			break;
		case IResource.FILE:
			IPath location = resource.getFullPath();
			if (location.segmentCount() > 0
					&& location.lastSegment().endsWith("library.uml")) { //$NON-NLS-1$
				URI libraryURI = URI.createURI("platform:/resource" //$NON-NLS-1$
						+ location.toString());
				try {
					Resource libraryResource = UMLModelHelper
							.getResource(resourceSet, libraryURI, true);
					LibraryDescription description = PropertiesFactory.eINSTANCE
							.createLibraryDescription();
					LibraryDescriptor.fillDescription(libraryResource,
							description);
					found.add(description);
				} catch (Exception x) {
					x.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	public static void addLibrary(IProject project,
			LibraryDescription libraryDescription) {
		// addLibrary and removeLibrary change the cached description's library list and mark it
		// dirty for saveDescription.
		ProjectDescription description = getDescription(project, true);
		description.getLibraries().add(libraryDescription);
		markDirty(description);
	}

	public static void removeLibrary(IProject project,
			LibraryDescription libraryDescription) {
		ProjectDescription description = getDescription(project, true);
		description.getLibraries().remove(libraryDescription);
		markDirty(description);
	}

	protected static void collectInheritedLibraries(IProject project,
			Collection libraries, Set references) throws CoreException {
		// Mirrors collectInheritedProfiles. Projects and library names share the references set,
		// the first entry for each name wins, and a project's own libraries come before those of
		// its referenced projects.
		if (references.contains(project))
			return;
		references.add(project);

		List installedLibraries = getLibraries(project);
		for (Iterator i = installedLibraries.iterator(); i.hasNext();) {
			LibraryDescription description = (LibraryDescription) i.next();
			String id = description.getName();
			if (!references.contains(id)) {
				libraries.add(description);
				references.add(id);
			}
		}

		IProject[] refProjects = project.getReferencedProjects();
		for (int i = 0; i < refProjects.length; i++) {
			collectInheritedLibraries(refProjects[i], libraries, references);
		}
	}

	public static List listAllLibraries(IProject project) throws CoreException {
		List libraries = new ArrayList();
		collectInheritedLibraries(project, libraries, new HashSet());
		return libraries;
	}

	public static boolean containsLibrary(IProject project,
			LibraryDescription libraryDescription) {
		HashSet references = new HashSet();
		return containsLibraryNamed(project, libraryDescription.getName(),
				references);
	}

	public static boolean containsLibraryNamed(IProject project, String id,
			HashSet references) {
		// Uses the same cycle guard and CoreException handling as containsProfileNamed, applied to
		// the library list.
		if (references.contains(project))
			return false;
		references.add(project);

		Collection profiles = getLibraries(project);
		for (Iterator i = profiles.iterator(); i.hasNext();) {
			LibraryDescription profileDescription = (LibraryDescription) i
					.next();
			if (profileDescription.getName().equals(id)) {
				return true;
			}
		}

		try {
			IProject[] refProjects = project.getReferencedProjects();
			for (int i = 0; i < refProjects.length; i++) {
				if (containsLibraryNamed(refProjects[i], id, references)) {
					return true;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
}
