package com.obvelin.uml.diagram;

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

public class MetaPackageReader {

	private MetaPackageReader() {
		super();
	}

	private static Set parseConfigurations(IFile mergedPackagesFile) {
		if (!mergedPackagesFile.exists()) {
			// Returns the shared immutable empty set, so callers must not add to the result.
			return Collections.EMPTY_SET;
		}
		Set configurations = new TreeSet(
				MetaPackageConfigurationStore.getComparator());
		BufferedReader reader = null;
		try {
			MetaPackageConfiguration config = null;
			MetaPackage pkg = null;
			reader = new BufferedReader(new InputStreamReader(
					mergedPackagesFile.getContents()));
			String line = reader.readLine();
			while (line != null) {
				while ("\n".equals(line) || "".equals(line)) { //$NON-NLS-1$ //$NON-NLS-2$
					// just skip it
					line = reader.readLine();
				}
				// The end of the file can be reached while skipping blank lines.
				if (line == null) {
					break;
				}
				// Removes every space, including spaces inside names: "CONFIGURATION:default
				// configuration" yields the name "defaultconfiguration".
				String normalizedLine = line.replace(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
				// Header comment lines written by MetaPackageWriter contain the CONFIGURATION: and
				// METAPACKAGE: markers, so this skip must come before those checks.
				if (normalizedLine.startsWith("/*-----")) { //$NON-NLS-1$
					line = reader.readLine();
					continue;
				}
				// The name is everything after the marker's length from the start of the line:
				// "CONFIGURATION:a.b" gives "a.b".
				if (normalizedLine.indexOf("CONFIGURATION:") != -1) { //$NON-NLS-1$
					config = OptionsFactory.eINSTANCE
							.createMetaPackageConfiguration();
					config.setPackageName(normalizedLine
							.substring("CONFIGURATION:".length())); //$NON-NLS-1$
					// Added to the set before its meta-packages are read; later additions change
					// the same object. A name equal to one already in the set is not added again.
					configurations.add(config);
				} else if (normalizedLine.indexOf("METAPACKAGE:") != -1 //$NON-NLS-1$
						&& config != null) {
					// Reached only once a configuration exists; METAPACKAGE lines before the first
					// CONFIGURATION line are dropped.
					pkg = OptionsFactory.eINSTANCE
							.createMetaPackage();
					pkg.setPackageName(normalizedLine
							.substring("METAPACKAGE:".length())); //$NON-NLS-1$
					config.getElements().add(pkg);
				} else if (pkg != null) {
					// pkg is not cleared when a new configuration starts, so pattern lines between
					// a CONFIGURATION line and its first METAPACKAGE line go to the previous
					// meta-package. Pattern lines before any meta-package are dropped.
					MetaPackageElement newElemen2 = OptionsFactory.eINSTANCE
							.createMetaPackageElement();
					newElemen2.setPattern(normalizedLine);
					pkg.getElements().add(newElemen2);
				}
				line = reader.readLine();
			}
			return configurations;
		} catch (IOException ex) {
			// On either error the exception is logged and the method ends with the empty set,
			// discarding anything parsed so far.
			PluginLog.logException(ex);
		} catch (CoreException ex2) {
			PluginLog.logException(ex2);
		} finally {
			// The reader is closed on every path, including after an error.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					PluginLog.logException(ex);
				}
			}
		}
		return Collections.EMPTY_SET;
	}

	public static Set loadConfigurations(IFile mergedPackagesFile) {
		return parseConfigurations(mergedPackagesFile);
	}

}
