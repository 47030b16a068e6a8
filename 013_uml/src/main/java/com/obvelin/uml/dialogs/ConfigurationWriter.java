/*
 * Writes a meta package configuration to a workspace file as plain text. buildConfigurationText
 * emits a configuration prefix line, then a meta package prefix line for each meta package, each
 * followed by one line per element pattern, and ends with a blank line. writeConfiguration appends
 * that text to an existing file when offset is true. When the file is missing, or offset is false,
 * it creates a fresh file holding a commented template header and appends the text after it. File
 * API failures are logged and reported as false.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

final class ConfigurationWriter {

	/**
	 * The class cannot be instantiated; all of its methods are static.
	 */
	private ConfigurationWriter() {
		// EMPTY
	}

	/**
	 * Serialize the meta package configuration to the file
	 *
	 * @param oConfigurationFile the file to serialize to
	 * @param oConfiguration the configuration
	 * @param offset add to the end
	 * @return <code>true</code> if the serialization is successful, otherwise <code>false</code>
	 */
	static boolean writeConfiguration(IFile oConfigurationFile, MetaPackageConfiguration oConfiguration, boolean offset) {
		try {
			String configurationString = buildConfigurationText(oConfiguration);
			if (configurationString == null) {
				return false;
			}
			// String.getBytes uses the platform default charset, so the bytes written depend on
			// the running JVM.
			ByteArrayInputStream bis = new ByteArrayInputStream(configurationString.getBytes());
			// A missing file is first created from the template, because appendContents needs an
			// existing file.
			if (!oConfigurationFile.exists()) {
				IFile template = createTemplate(oConfigurationFile);
				template.appendContents(bis, IResource.KEEP_HISTORY, UMLPlugin.monitor);
			}
			else {
				// With offset true, the new text goes after whatever the file already holds. With
				// false, the file is force-deleted and rebuilt from the template, so only this
				// configuration follows the header.
				if (offset) {
					oConfigurationFile.appendContents(bis, IResource.KEEP_HISTORY, UMLPlugin.monitor);
				}
				else {
					oConfigurationFile.delete(true, UMLPlugin.monitor);
					IFile template = createTemplate(oConfigurationFile);
					template.appendContents(bis, IResource.KEEP_HISTORY, UMLPlugin.monitor);
				}
			}
			return true;
		} catch (FileNotFoundException e) {
			Log.logException(e);
			return false;
		} catch (CoreException e) {
			Log.logException(e);
			return false;
		}
	}

	/**
	 * Creates the file with a header of comment sections: format descriptions from the message
	 * bundle, the two name prefixes, and an example configuration with two wildcard meta packages
	 * and their expanded element lists. Returns the same file handle it was given.
	 */
	private static IFile createTemplate(IFile oConfigurationFile) throws FileNotFoundException, CoreException {
		StringBuffer oBuffer = new StringBuffer();
		appendSection(oBuffer, ClassDiagramMessages.ConfigurationIO_TITLE_INDICATION);
		appendSection(oBuffer, ClassDiagramMessages.ConfigurationIO_TITLE_FORMAT);

		appendSection(oBuffer, ConfigurationConstants.CONFIGURATION_PREFIX + ClassDiagramMessages.ConfigurationIO_TITLE_CONFIG_NAME);
		appendSection(oBuffer, ConfigurationConstants.METAPACKAGE_PREFIX + ClassDiagramMessages.ConfigurationIO_TITLE_METAPACKAGE_NAME);

		appendSection(oBuffer, ClassDiagramMessages.ConfigurationIO_TITLE_ELEMENT_NAME);

		appendSection(oBuffer, ClassDiagramMessages.ConfigurationIO_TITLE_IMP_MESSAGE);
		// An extra blank line separates the format description from the example.
		oBuffer.append(ConfigurationConstants.NEWLINE);

		appendSection(oBuffer, ClassDiagramMessages.ConfigurationIO_TITLE_EXAMPLE);

		appendSection(oBuffer, ConfigurationConstants.CONFIGURATION_PREFIX + "default configuration"); //$NON-NLS-1$
		appendSection(oBuffer, ConfigurationConstants.METAPACKAGE_PREFIX + "org.apache.log4j.or.*"); //$NON-NLS-1$
		appendSection(oBuffer, "org.apache.log4j.or.jms"); //$NON-NLS-1$
		appendSection(oBuffer, "org.apache.log4j.or.sax"); //$NON-NLS-1$
		appendSection(oBuffer, "org.apache.log4j.or"); //$NON-NLS-1$

		appendSection(oBuffer, ConfigurationConstants.METAPACKAGE_PREFIX + "org.apache.log4j.lf5.viewer.*"); //$NON-NLS-1$
		appendSection(oBuffer, "org.apache.log4j.lf5.viewer.categoryexplorer"); //$NON-NLS-1$
		appendSection(oBuffer, "org.apache.log4j.lf5.viewer.configure"); //$NON-NLS-1$
		appendSection(oBuffer, "org.apache.log4j.lf5.viewer"); //$NON-NLS-1$

		oBuffer.append(ConfigurationConstants.NEWLINE);

		ByteArrayInputStream oInputStream = new ByteArrayInputStream(oBuffer.toString().getBytes());
		oConfigurationFile.create(oInputStream, IResource.KEEP_HISTORY, UMLPlugin.monitor);
		return oConfigurationFile;
	}

	private static void appendSection(StringBuffer oBuffer, String content) {
		oBuffer.append(ConfigurationConstants.COMMENT_START);
		oBuffer.append(content);
		oBuffer.append(ConfigurationConstants.COMMENT_END);
		oBuffer.append(ConfigurationConstants.NEWLINE);
	}

	private static String buildConfigurationText(MetaPackageConfiguration oConfig) {
		StringBuffer oBuffer = new StringBuffer();
		oBuffer.append(ConfigurationConstants.CONFIGURATION_PREFIX);
		oBuffer.append(oConfig.getPackageName());
		oBuffer.append(ConfigurationConstants.NEWLINE);
		for (Iterator i = oConfig.getElements().iterator(); i.hasNext();) {
			MetaPackage oMP = (MetaPackage) i.next();
			oBuffer.append(ConfigurationConstants.METAPACKAGE_PREFIX);
			oBuffer.append(oMP.getPackageName());
			oBuffer.append(ConfigurationConstants.NEWLINE);
			for (Iterator j = oMP.getElements().iterator(); j.hasNext();) {
				MetaPackageElement oE = (MetaPackageElement) j.next();
				oBuffer.append(oE.getPattern());
				oBuffer.append(ConfigurationConstants.NEWLINE);
			}
		}
		// The closing blank line ends the block, so configurations appended one after another stay
		// separated by an empty line.
		oBuffer.append(ConfigurationConstants.NEWLINE);
		return oBuffer.toString();
	}
}
