/*
 * Reads and writes the profile items and profile definitions for one project and settings object.
 * Items are parsed from the settings.doclets file and definitions from settings.tags. Each goes
 * into a static map keyed by settings.id, shared by every store with that id, and a cached entry
 * is reused only while it is non-empty. The project's settings.profileName file holds a
 * project-specific item list, which getFileItems reads and saveProfiles overwrites. Instances come
 * from create, which rejects incomplete settings.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Wrapper around a profile file and its profile definitions. Parsed contents are cached per settings id
 * to avoid re-reading the files many times.
 */
public class ProfileStore
{
    /**
     * Maps settings.id to a ProfileItemCollection and lives as long as the class.
     */
    private static final Map fileCache = new HashMap();

    /**
     * Maps settings.id to the ProfileDefinitions read from the tags file.
     */
    private static final Map profileCache = new HashMap();

    public void saveProfiles(List data)
    {
        {
            String filePath = project.getFile(settings.profileName).getFullPath().toOSString();
            // prepareFile is given the workspace full path, while the writer below uses the
            // file-system location of the same file.
            FileUtil.prepareFile(filePath, true);
        }

        IFile file = project.getFile(settings.profileName);
        try
        {
            // Every element of data must be a ProfileItem; anything else fails the cast and lands
            // in the catch below.
            ProfileItemCollection items = new ProfileItemCollection(data.size());

            for (Iterator it = data.iterator(); it.hasNext();)
            {
                ProfileItem prop = (ProfileItem) it.next();
                items.add(prop);
            }

            // The file is written through java.io at its file-system location. The finally block
            // closes the writer even if the XML output fails.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file.getLocation().toOSString())));
            try
            {
                ProfileXmlIO.write(items.getItems(), out);
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception ex)
        {
            // Any failure is only logged, including a project file with no local location, and the
            // caller gets no signal.
            TraceLog.log(ex);
        }
    }

    public ProfileItem[] getProfileItems()
    {
        // readFile never returns null and its result is always cached, so items is non-null after
        // this call.
        loadItemCache();
        ProfileItemCollection items = (ProfileItemCollection) fileCache.get(settings.id);
        // Items are filtered by settings.extra, then sorted by name with ElementNameComparator.
        ProfileItem[] result = items.getItemsFor(this.settings.extra);
        Arrays.sort(result, itemComparator);
        return result;
    }

    public ProfileDefinition[] getProfileOptions()
    {
        loadStereotypeCache();
        ProfileDefinitions stc = (ProfileDefinitions) profileCache.get(settings.id);
        // The entry is missing when the definitions could not be read, since a failed read caches
        // nothing; an empty array is returned then.
        if (stc == null)
        {
            return new ProfileDefinition[0];
        }
        ProfileDefinition[] result = stc.getDefinitions();
        Arrays.sort(result, definitionComparator);
        return result;
    }

    private void loadStereotypeCache()
    {
        ProfileDefinitions stc = (ProfileDefinitions) profileCache.get(settings.id);
        // A cached empty set counts as missing, so an empty definition source is reread on every
        // call.
        if (stc != null && stc.size() != 0)
        {
            return;
        }
        String filePath = PathUtil.resolve(settings.tags);
        try
        {
            stc = ProfileXmlIO.readDefinitions(filePath);
            profileCache.put(settings.id, stc);
        }
        catch (Exception ex)
        {
            // On failure the error is shown in a dialog and nothing is cached, so the next call
            // retries and shows the error again.
            MessageDialog.openError(UMLPlugin.getShell(), Labels.getString(249), filePath + '\n' + ex.getMessage());
            TraceLog.log(ex);
        }
    }

    public ProfileItem[] getFileItems()
    {
        IFile file = project.getFile(settings.profileName);
        // A project without its own profile file simply has no file items.
        if (!file.exists())
        {
            return new ProfileItem[0];
        }
        String filePath = file.getLocation().toOSString();
        // Read from disk on each call, bypassing fileCache.
        return readFile(filePath).getItems();
    }

    private IProject project;

    private ProfileSettings settings;

    public ProfileStore(IProject project, ProfileSettings settings)
    {
        super();
        this.project = project;
        this.settings = settings;
    }

    private void loadItemCache()
    {
        ProfileItemCollection items = (ProfileItemCollection) fileCache.get(settings.id);
        // Same rule as the definitions: an empty cached collection is treated as absent.
        if (items != null && items.size() != 0)
        {
            return;
        }

        String xmlFilePath = PathUtil.resolve(settings.doclets);
        // A failed read caches an empty collection, which the size check above treats as absent,
        // so the next call rereads the file and shows the error again.
        items = readFile(xmlFilePath);
        fileCache.put(settings.id, items);
    }

    /**
     * Keeps only definitions whose id is in the listed set and removes every other one from defs,
     * which is changed in place and returned. For example, a definition with id jboss stays and
     * one with id custom is removed.
     */
    private static ProfileDefinitions removeLegacyServers(ProfileDefinitions defs)
    {
        ProfileDefinition[] stereotype = defs.getDefinitions();
        for (int i = 0; i < stereotype.length; i++)
        {
            ProfileDefinition def = stereotype[i];
            String id = def.getId();
            if (id.equals("apacheAxis") || id.equals("struts") || id.equals("weblogic") || id.equals("resin-ejb") || id.equals("ejb")
                    || id.equals("hpas") || id.equals("websphere") || id.equals("javabean") || id.equals("jboss") || id.equals("jrun")
                    || id.equals("jonas") || id.equals("oc4j") || id.equals("orion") || id.equals("pramati") || id.equals("sunone")
                    || id.equals("sybase") || id.equals("web") || id.equals("webwork"))
            {
                continue;
            }
            defs.remove(def);
        }
        return defs;
    }

    private static ProfileItemCollection readFile(String xmlFilePath)
    {
        try
        {
            // Any parse or I/O failure shows an error dialog, is logged and yields an empty
            // collection, so callers never receive null.
            ProfileItemCollection items = ProfileXmlIO.readItems(xmlFilePath);
            return items;
        }
        catch (Exception ex)
        {
            MessageDialog.openError(UMLPlugin.getShell(), Labels.getString(84), xmlFilePath + '\n' + ex.getMessage());
            TraceLog.log(ex);
            return new ProfileItemCollection();
        }
    }

    /**
     * Used by getProfileItems; the items it sorts must be ProfileNodes, or the cast fails.
     */
    public static final Comparator itemComparator = new ElementNameComparator();
    public static final Comparator definitionComparator = new ByNameComparator();

    public ProfileMember findElement(String qualifiedName)
    {
        loadStereotypeCache();
        // The header is the text before the first dot. For x.y.z, definition x is looked up and
        // then member x.y.z within it. A name without a dot gives null.
        int ndxH = qualifiedName.indexOf('.');
        if (ndxH == -1)
            return null;
        String headerName = qualifiedName.substring(0, ndxH);

        ProfileDefinitions stc = (ProfileDefinitions) profileCache.get(settings.id);
        if (stc == null)
        {
            return null;
        }

        ProfileDefinition st = stc.getDefinition(headerName);
        if (st == null)
        {
            return null;
        }

        ProfileMember ste = st.getMember(qualifiedName);
        return ste;
    }

    /**
     * Check whether the profile contains the element
     */
    public boolean hasElement(String qualifiedName)
    {
        ProfileMember e = findElement(qualifiedName);
        return e != null;
    }

    public IProject getProject()
    {
        return project;
    }

    public static ProfileStore create(IProject aProject, ProfileSettings settings)
    {
        // Null or incomplete settings are rejected up front, because every lookup reads settings
        // fields.
        if (settings == null || !settings.isComplete())
        {
            throw new IllegalArgumentException();
        }

        ProfileStore result = new ProfileStore(aProject, settings);

        return result;
    }

}
