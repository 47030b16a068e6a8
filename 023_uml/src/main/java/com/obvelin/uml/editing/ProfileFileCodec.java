package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.ObvelinProfile;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
 * Reads and writes a project's .umlProfiles file: the ids of its active profiles, in order, each
 * with the properties set for it in the project.
 */
class ProfileFileCodec
{
	private static final String ROOT = "profiles"; //$NON-NLS-1$
	private static final String PROFILE = "profile"; //$NON-NLS-1$
	private static final String PROPERTY = "property"; //$NON-NLS-1$
	private static final String ID = "id"; //$NON-NLS-1$
	private static final String NAME = "name"; //$NON-NLS-1$
	private static final String VALUE = "value"; //$NON-NLS-1$

	/**
	 * Returns the registered profiles the file lists, in file order, after putting the file's
	 * properties into each of them. Ids no registered profile has are skipped.
	 */
	static ObvelinProfile[] read (IFile file, ObvelinProfile[] profiles)
			throws CoreException, WorkbenchException, IOException
	{
		InputStreamReader reader = new InputStreamReader (file.getContents ());
		XMLMemento root;
		try
		{
			root = XMLMemento.createReadRoot (reader);
		} finally
		{
			reader.close ();
		}
		List active = new ArrayList ();
		IMemento[] entries = root.getChildren (PROFILE);
		for (int i = 0; i < entries.length; i++)
		{
			ObvelinProfile profile = find (entries[i].getString (ID), profiles);
			if (profile == null)
				continue;
			IMemento[] props = entries[i].getChildren (PROPERTY);
			for (int j = 0; j < props.length; j++)
			{
				profile.getProperties ().put (props[j].getString (NAME), props[j].getString (VALUE));
			}
			active.add (profile);
		}
		return (ObvelinProfile[]) active.toArray (new ObvelinProfile[active.size ()]);
	}

	/**
	 * The text of the file for these active profiles; properties maps a profile to the Properties
	 * to keep for it (none when it has no entry).
	 */
	static String write (List activeProfiles, Map properties)
	{
		XMLMemento root = XMLMemento.createWriteRoot (ROOT);
		for (Iterator it = activeProfiles.iterator (); it.hasNext ();)
		{
			ObvelinProfile profile = (ObvelinProfile) it.next ();
			IMemento entry = root.createChild (PROFILE);
			entry.putString (ID, profile.getId ());
			Properties values = (Properties) properties.get (profile);
			if (values == null)
				continue;
			for (Iterator keys = values.keySet ().iterator (); keys.hasNext ();)
			{
				String key = (String) keys.next ();
				IMemento property = entry.createChild (PROPERTY);
				property.putString (NAME, key);
				property.putString (VALUE, values.get (key));
			}
		}
		StringWriter writer = new StringWriter ();
		try
		{
			root.save (writer);
		} catch (IOException e)
		{
			// A StringWriter does not fail.
			throw new IllegalStateException (e.getMessage ());
		}
		return writer.toString ();
	}

	private static ObvelinProfile find (String id, ObvelinProfile[] profiles)
	{
		for (int i = 0; i < profiles.length; i++)
		{
			if (profiles[i].getId ().equals (id))
				return profiles[i];
		}
		return null;
	}
}
