package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Reads the file <code>.mergedPackages</code> from a project in the workspace If the file is not found in the given project's
 * root, it returns a non-null empty set Syntax:
 * <pre>
 * 	 CONFIGURATION:&lt;configuration-name-or-default&gt;
 *   METAPACKAGE:&lt;metapackage-name&gt;
 *   java.lang
 *   java.util.* 
 * </pre>
 */
public class MergedPackages implements ConfigurationConstants {

	/**
	 * Orders configurations by name, descending; readers use it as the set order.
	 */
	static final Comparator comparator = new ConfigurationComparator();
	
    /**
     * Returns an empty set when the project has no .mergedPackages file.
     */
    public static Set readMergedPackages(IProject project) {
        final IFile file = getMergedFile(project);
        return MergedPackagesReader.readConfigurations(file);
    }

    /**
     * Writes all of the configurations to <code>.mergedPackages</code>
     */
    public static boolean writeConfigurations(IProject project, Collection configs) {
        return writeConfigurationsFlagged(project, configs, false);
    }
    
    /**
     * Writes all of the configurations to <code>.mergedPackages</code>
     */
    public static boolean writeConfigurationsFlagged(IProject project, Collection configs, boolean appendFirst) {
        // Only the first write uses appendFirst; later ones always append, so the file ends up
        // holding every configuration in iteration order.
        boolean okay = true;
    	boolean append = appendFirst;
    	for (Iterator it = configs.iterator(); it.hasNext();) {
            MetaPackageConfiguration cf = (MetaPackageConfiguration) it.next();
            // Because of the short-circuit, after the first failed write no further configurations
            // are written. An empty collection writes nothing and returns true.
            okay = okay && writeConfiguration(project, cf, append);
            if (it.hasNext()) {
            	append = true;
            }
        }
        return okay;
    }

    public static boolean writeConfiguration(IProject project, MetaPackageConfiguration cf, boolean append) {
        final IFile file = getMergedFile(project);
		return ConfigurationWriter.writeConfiguration(file, cf, append);
    }
    
    private static IFile getMergedFile(IProject project) {
        return project.getFile(".mergedPackages");
    }
    
}
