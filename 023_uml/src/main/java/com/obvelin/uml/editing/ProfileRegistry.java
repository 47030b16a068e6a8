/*
 * Loads, caches and saves UML profiles per project. The first query for a project runs
 * loadProfiles. Unless a feature check fails, it turns each profile extension into a profile with
 * fragments and properties, sorts them by name into the all-profiles cache, and then reads the
 * active subset from the project's profile file into the second cache. Later queries return the
 * cached arrays, and the filtering getters split either cache by the architect flag. saveProfiles
 * writes the active list to the file and replaces the active cache directly.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.std.external.profile.ProfileFragment;
import com.obvelin.uml.std.external.profile.ObvelinProfile;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Static per-project cache of the profiles declared under the "profiles" extension point of
 * "com.obvelin.uml.std", and of the subset recorded as active in the project's .umlProfiles file.
 * Access is not synchronized.
 */
public class ProfileRegistry
{
	public final static int PROFILE_KIND_STANDARD = 1;
	public final static int PROFILE_KIND_ARCHITECT = 2;

	private static final String PROFILES_FILE_NAME = ".umlProfiles";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_ID = "id";
	private static final String ATTR_CLASS = "class";
	private static final String ATTR_MODEL = "model";
	private static final String ATTR_PROPERTY = "property";
	private static final String ATTR_VALUE = "value";

	private static final String ELEM_FRAGMENT = "fragment";
	private static final String ATTR_DIAGRAM_TYPE = "diagramType";
	private static final String ATTR_ELEMENT_TYPE = "elementType";
	private static final String ATTR_STEREOTYPE = "stereotype";

	/**
	 * Both maps are keyed by project and hold arrays; nothing in this class removes an entry, so
	 * each project is loaded at most once.
	 */
	private static Map allProfiles = new HashMap ();
	private static Map projectProfiles = new HashMap ();

	private static final Comparator BY_NAME = new Comparator ()
	{
		public int compare (Object o1, Object o2)
		{
			ObvelinProfile profile1 = (ObvelinProfile) o1;
			ObvelinProfile profile2 = (ObvelinProfile) o2;
			// Profiles with equal names compare as equal, and since Collections.sort is stable
			// they keep their extension order.
			return profile1.getName ().compareTo (profile2.getName ());
		}
	};

	public static void loadProfiles (IProject project)
	{
		// Presence in allProfiles marks a project as loaded, so later calls return at once.
		if (allProfiles.containsKey (project))
			return;

		// When the feature check fails, both caches get empty arrays, so every getter returns an
		// empty result for this project without reading extensions or the profile file.
		if (!HiddenLicenseManager.isFeatureEnable (DiagramKind.instance, 25, false))
		{
			projectProfiles.put (project, new ObvelinProfile[0]);
			allProfiles.put (project, new ObvelinProfile[0]);
			return;
		}
		
		// Find profile extensions.
		IConfigurationElement[] elements = Platform.getExtensionRegistry ()
				.getConfigurationElementsFor ("com.obvelin.uml.std",
						"profiles");
		String id = null;
		List idList = new ArrayList ();
		List profileList = new ArrayList ();
		try
		{
			for (int i = 0; i < elements.length; i++)
			{
				IConfigurationElement element = elements[i];
				id = element.getAttribute (ATTR_ID);

				// The first extension with a given id wins; a later one with the same id only
				// shows an error and is skipped. A null id is tracked like any other value.
				if (idList.contains (id))
				{// check duplicate id
					showError (Messages
							.getString (15, id));
				} else
				{
					String name = element.getAttribute (ATTR_NAME);
					ObvelinProfile profile = createProfile (element);
					// Null means createProfile failed and has already shown its error; the id is
					// not recorded, so a later extension with that id can still load.
					if (profile != null)
					{ // error if a class that was
						// specified is not found
						idList.add (id);
						profileList.add (profile);
						Properties properties = profile.getProperties ();
						properties.put (ATTR_NAME, name);
						properties.put (ATTR_ID, id);

						String model = element.getAttribute (ATTR_MODEL);
						if (model != null)
						{
							// For example, namespace p.x with model m.uml gives
							// platform:/plugin/p.x/m.uml.
							String staticRef = element.getDeclaringExtension ().getNamespace ()
									+ "/" + model;
							properties.put (ATTR_MODEL,
									"platform:/plugin/" + staticRef);
						}
						IConfigurationElement[] props = element
								.getChildren (ATTR_PROPERTY);
						// Each property child adds a name/value pair after name, id and model are
						// set.
						for (int j = 0; j < props.length; j++)
						{
							IConfigurationElement prop = props[j];
							properties.put (prop.getAttribute (ATTR_NAME), prop
									.getAttribute (ATTR_VALUE));
						}
						// Runs only after all properties are in place, so init sees them.
						profile.init (project);
					}
				}
			}
		} catch (CoreException e)
		{
			// A CoreException here ends the whole loop; profiles built before it are still sorted
			// and cached below.
			showError (Messages
					.getString (18, id));
			TraceLog.log (e);
		}

		Collections.sort (profileList, BY_NAME);

		// Must be stored before the profile file is read, because getProfiles below calls
		// loadProfiles again, which returns early only once this entry exists.
		allProfiles.put (project,
				profileList.toArray (new ObvelinProfile[profileList.size ()]));

		IFile lftFile =  project.getProject ().getFile (PROFILES_FILE_NAME);
		if (!lftFile.exists ())
		{
			projectProfiles.put (project, new ObvelinProfile[0]);
		} else
		{
			ObvelinProfile[] registeredProfiles = getProfiles (project);
			projectProfiles.put (project, readProfileFile (lftFile,
					registeredProfiles));
		}
	}

	private static ObvelinProfile createProfile (IConfigurationElement element)
			throws CoreException
	{
		try
		{
			// Any exception here or in fragment parsing, such as an unknown diagram or element
			// type, is caught below, reported and turned into null, so the whole profile is
			// dropped.
			ObvelinProfile profile = (ObvelinProfile) element
					.createExecutableExtension (ATTR_CLASS);
			IConfigurationElement[] fragments = element.getChildren (ELEM_FRAGMENT);
			for (int i = 0; i < fragments.length; i++)
			{
				IConfigurationElement fragment = fragments[i];
				int diagramType = parseDiagramType (fragment
						.getAttribute (ATTR_DIAGRAM_TYPE));
				String stereotype = fragment.getAttribute (ATTR_STEREOTYPE);
				int[] elementTypes = parseElementTypes (fragment
						.getAttribute (ATTR_ELEMENT_TYPE));
				// One fragment instance is created per element type; for example "class, property"
				// gives types 1 and 8 and two fragments that share the diagram type and
				// stereotype.
				for (int j = 0; j < elementTypes.length; j++)
				{
					ProfileFragment fragment2 = (ProfileFragment) fragment
							.createExecutableExtension (ATTR_CLASS);
					fragment2.setDiagramType (diagramType);
					fragment2.setElementType (elementTypes[j]);
					fragment2.setStereotype (stereotype);
					profile.addFragment (fragment2);
				}
			}
			return profile;
		} catch (Exception e)
		{
			showError (e.getMessage ());
			return null;
		}
	}

	private static int parseDiagramType (String string)
	{
		// A null or unrecognized string matches no branch and reaches the exception.
		if ("classDiagram".equals (string))
			return 1;
		else if ("activityDiagram".equals (string))
			return 32;
		else if ("collaborationDiagram".equals (string))
			return 16;
		else if ("componentDiagram".equals (string))
			return 128;
		else if ("deploymentDiagram".equals (string))
			return 256;
		else if ("objectDiagram".equals (string))
			return 64;
		else if ("sequenceDiagram".equals (string))
			return 2;
		else if ("stateDiagram".equals (string))
			return 4;
		else if ("usecaseDiagram".equals (string))
			return 8;
		throw new IllegalArgumentException ("Invalid diagram type: " + string);
	}

	private static int[] parseElementTypes (String string)
	{
		if (string == null)
			throw new IllegalArgumentException ("Element type must be set");

		// Commas and spaces both separate tokens, and empty tokens are dropped. So "class,
		// interface" yields two tokens, while an empty string yields a zero-length array and no
		// fragments.
		StringTokenizer tokenizer = new StringTokenizer (string, ", ");
		int[] elementTypes = new int[tokenizer.countTokens ()];
		for (int i = 0; i < elementTypes.length; i++)
		{
			String token = tokenizer.nextToken ();
			// Tokens map to codes in order; actor gets the same code as class (1), and usecase the
			// same as interface (2).
			if ("class".equals (token))
				elementTypes[i] = 1;
			else if ("association".equals (token))
				elementTypes[i] = 16;
			else if ("interface".equals (token))
				elementTypes[i] = 2;
			else if ("operation".equals (token))
				elementTypes[i] = 4;
			else if ("property".equals (token))
				elementTypes[i] = 8;
			else if ("primitiveType".equals (token))
				elementTypes[i] = 256;
			else if ("actor".equals (token))
				elementTypes[i] = 1;
			else if ("usecase".equals (token))
				elementTypes[i] = 2;
			else
				throw new IllegalArgumentException ("Invalid element type: "
						+ token);
		}
		return elementTypes;
	}

	public static ObvelinProfile[] getProfiles (IProject project)
	{
		loadProfiles (project);
		return (ObvelinProfile[]) allProfiles.get (project);
	}

	public static ObvelinProfile[] getProjectProfiles (IProject project)
	{
		loadProfiles (project);
		return (ObvelinProfile[]) projectProfiles.get (project);
	}

	/**
	 * This filter and the three below copy either the full or the active array, keep its order,
	 * and split on isArchitectProfile.
	 */
	public static ObvelinProfile[] getNonArchitectProfiles (IProject project)
	{
		ObvelinProfile[] profiles = getProfiles (project);
		List	list = new ArrayList ();
		
		for (int i = 0; i < profiles.length; ++i)
		{
			ObvelinProfile profile = profiles[i];
			if (!profile.isArchitectProfile ())
				list.add (profile);
		}
		return (ObvelinProfile[])	list.toArray (new ObvelinProfile[list.size ()]);
	}

	public static ObvelinProfile[] getArchitectProfiles (IProject project)
	{
		ObvelinProfile[] profiles = getProfiles (project);
		List	list = new ArrayList ();
		
		for (int i = 0; i < profiles.length; ++i)
		{
			ObvelinProfile profile = profiles[i];
			if (profile.isArchitectProfile ())
				list.add (profile);
		}
		return (ObvelinProfile[])	list.toArray (new ObvelinProfile[list.size ()]);
	}

	public static ObvelinProfile[] getNonArchitectProjectProfiles (IProject project)
	{
		ObvelinProfile[] profiles = getProjectProfiles (project);
		List	list = new ArrayList ();
		
		for (int i = 0; i < profiles.length; ++i)
		{
			ObvelinProfile profile = profiles[i];
			if (!profile.isArchitectProfile ())
				list.add (profile);
		}
		return (ObvelinProfile[])	list.toArray (new ObvelinProfile[list.size ()]);
	}

	public static ObvelinProfile[] getArchitectProjectProfiles (IProject project)
	{
		ObvelinProfile[] profiles = getProjectProfiles (project);
		List	list = new ArrayList ();
		
		for (int i = 0; i < profiles.length; ++i)
		{
			ObvelinProfile profile = profiles[i];
			if (profile.isArchitectProfile ())
				list.add (profile);
		}
		return (ObvelinProfile[])	list.toArray (new ObvelinProfile[list.size ()]);
	}

	public	static ObvelinProfile[]	getProfilesOfKind (IProject project, int kind)
	{
		// 1 gives the active non-architect profiles and 2 the active architect ones; neither draws
		// on the full list.
		if (kind == PROFILE_KIND_STANDARD)
			return	getNonArchitectProjectProfiles (project);
		else if (kind == PROFILE_KIND_ARCHITECT)
			return	getArchitectProjectProfiles (project);
		else
			return	new ObvelinProfile[0];
	}
	
	private static ObvelinProfile[] readProfileFile (IFile lftFile,
			ObvelinProfile[] profiles)
	{
		try
		{
			return ProfileFileCodec.read (lftFile, profiles);
		} catch (Exception e)
		{
			// Any exception from the codec shows an error dialog, is logged, and leaves the
			// project with no active profiles.
			MessageDialog.openError (UMLPlugin.getActiveShell (), Messages
					.getString (17), e.toString ());
			TraceLog.log (e);
			return new ObvelinProfile[0];
		}
	}

	private static void showError (String message)
	{
		MessageDialog.openError (UMLPlugin.getActiveShell (), Messages
				.getString (16), message);
	}

	public static ObvelinProfile findProfile (String profileId, IProject project)
	{
		// Searches the full list, not just the active profiles, and loads the project first if
		// needed.
		return findProfileIn (profileId, getProfiles (project));
	}

	private static ObvelinProfile findProfileIn (String id, ObvelinProfile[] profiles)
	{
		for (int i = 0; i < profiles.length; i++)
		{
			ObvelinProfile profile = profiles[i];
			if (profile.getId ().equals (id))
				return profile;
		}
		return null;
	}

	private ProfileRegistry ()
	{
	}

	public static void saveProfiles (IProject project, List activeProfiles, Map properties)
	{
		try
		{
			IFile lftFile = project.getProject ().getFile (PROFILES_FILE_NAME);
			if (!lftFile.exists ())
			{
				// Creates an empty file so that setContents below has a target.
				lftFile.create (null, true, null);
			}
			lftFile.setContents (new ByteArrayInputStream (
					ProfileFileCodec.write (activeProfiles, properties)
							.getBytes ()), true, true, null);

			// Runs only after the file write succeeds; each key is a profile, and the entries of
			// its value are copied onto that profile's own properties.
			Set keys = properties.keySet ();
			for (Iterator it = keys.iterator (); it.hasNext ();)
			{
				ObvelinProfile profile = (ObvelinProfile) it.next ();
				((Properties) properties.get (profile)).copyTo (profile
						.getProperties ());
			}
			// The active cache is set directly. If the project was never loaded, the next getter
			// still runs loadProfiles, which replaces this entry with what it reads from the file.
			projectProfiles.put (project, activeProfiles
					.toArray (new ObvelinProfile[activeProfiles.size ()]));
		} catch (CoreException e)
		{
			// A failure in creating or writing the file skips both the property copying and the
			// cache update.
			showError (e.getMessage ());
			TraceLog.log (e);
		}
	}
}
