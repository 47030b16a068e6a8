/*
 * Parses a project's merged-packages file into a sorted set of configurations, each holding meta
 * packages that in turn hold package patterns. Lines are read one at a time with their spaces
 * removed. A CONFIGURATION: line starts a new configuration, a METAPACKAGE: line adds a meta
 * package to the current configuration, and any other line becomes a pattern of the current meta
 * package. A missing file, or any read failure (which is logged), yields an empty set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

class MergedPackagesReader {

	private MergedPackagesReader() {
	}

	static Set readConfigurations(IFile file) {
        if (!file.exists()) {
            return Collections.emptySet();
        }
        // Configurations stay sorted by descending name, and one whose name equals an already
        // stored one is not added to the set.
        final Set configs = new TreeSet(MergedPackages.comparator);
        BufferedReader r = null;
    	try {
			MetaPackageConfiguration cf = null;
            MetaPackage p = null;
            r = new BufferedReader(new InputStreamReader(file.getContents()));
            String line = r.readLine();
    		while (line != null) {
                // Skips blank lines; if the end of the file is reached while skipping, line
                // becomes null and the check below returns what has been read so far.
                while ("\n".equals(line) || "".equals(line)) {
                    line = r.readLine();			
                }
                if (line == null) {
                	return configs;
                }
				// With all spaces removed, "CONFIGURATION: default" becomes
				// "CONFIGURATION:default", and the substring after the 14-character marker is
				// "default".
				line = line.replace(" ", "");
    			if (line.startsWith("/*-----")) {
    	            line = r.readLine();
    			} else {
        			if (line.indexOf("CONFIGURATION:") != -1) {
        				cf = OptionsFactory.eINSTANCE.createMetaPackageConfiguration();
        				final String name = line.substring("CONFIGURATION:".length());
                		cf.setPackageName(name);
        				configs.add(cf);
        			} else if (line.indexOf("METAPACKAGE:") != -1 && cf != null) {
        				p = OptionsFactory.eINSTANCE.createMetaPackage();
        				final String name = line.substring("METAPACKAGE:".length());
                		p.setPackageName(name);
        				cf.getElements().add(p);
        			} else if (p != null) {
        				final MetaPackageElement e = OptionsFactory.eINSTANCE.createMetaPackageElement();
                		e.setPattern(line);
                		p.getElements().add(e);
        			}
        			line = r.readLine();
    			}
    		}
    		return configs;
		} catch (IOException e) {
			Log.logException(e);
		} catch (CoreException e) {
			Log.logException(e);
		} finally {
			// Closing the BufferedReader also closes the file content stream it wraps.
			if (r != null) {
				try {
					r.close();
				} catch (IOException e) {
					Log.logException(e);
				}
			}
		}
		return Collections.emptySet();
	}

}
