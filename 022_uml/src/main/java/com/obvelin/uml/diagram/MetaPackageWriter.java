package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class MetaPackageWriter {

	private MetaPackageWriter() {
		super();
	}

	private static boolean writeConfiguration(IFile mergedPackagesFile,
			MetaPackageConfiguration configuration, boolean append) {
		try {
			String packageDescription = formatConfiguration(configuration);
			if (packageDescription == null) {
				return false;
			}
			InputStream configurationStream = new ByteArrayInputStream(
					packageDescription.getBytes());
			// A missing file always gets a header first, whatever the append flag says.
			if (!mergedPackagesFile.exists()) {
				IFile newFile = createFileWithHeader(mergedPackagesFile);
				newFile.appendContents(configurationStream, IFile.KEEP_HISTORY,
						UMLPlugin.progressMonitor);
			} else if (append) {
				// Appends the block straight after the existing content, keeping local history.
				mergedPackagesFile.appendContents(configurationStream,
						IFile.KEEP_HISTORY, UMLPlugin.progressMonitor);
			} else {
				// Overwriting deletes the file and recreates it with a fresh header, so every
				// configuration stored before is lost.
				mergedPackagesFile.delete(true, UMLPlugin.progressMonitor);
				IFile newFile = createFileWithHeader(mergedPackagesFile);
				newFile.appendContents(configurationStream, IFile.KEEP_HISTORY,
						UMLPlugin.progressMonitor);
			}
			return true;
		} catch (FileNotFoundException e) {
			PluginLog.logException(e);
		} catch (CoreException e) {
			PluginLog.logException(e);
		}
		return false;
	}

	private static IFile createFileWithHeader(IFile mergedPackagesFile)
			throws CoreException {
		StringBuffer header = new StringBuffer();
		// Every header line goes through appendSection, so the reader skips it; the example lines
		// would otherwise be parsed as a real configuration.
		appendSection(header, ClassDiagramMessages.ConfigurationIO_TITLE_INDICATION);
		appendSection(header, ClassDiagramMessages.ConfigurationIO_TITLE_FORMAT);
		appendSection(header, "CONFIGURATION:" //$NON-NLS-1$
				+ ClassDiagramMessages.ConfigurationIO_TITLE_CONFIG_NAME);
		appendSection(header, "METAPACKAGE:" //$NON-NLS-1$
				+ ClassDiagramMessages.ConfigurationIO_TITLE_METAPACKAGE_NAME);
		appendSection(header, ClassDiagramMessages.ConfigurationIO_TITLE_ELEMENT_NAME);
		appendSection(header, ClassDiagramMessages.ConfigurationIO_TITLE_IMP_MESSAGE);
		// A plain blank line, which the reader skips.
		header.append("\n"); //$NON-NLS-1$
		appendSection(header, ClassDiagramMessages.ConfigurationIO_TITLE_EXAMPLE);
		appendSection(header, "CONFIGURATION:default configuration"); //$NON-NLS-1$
		appendSection(header, "METAPACKAGE:org.apache.log4j.or.*"); //$NON-NLS-1$
		appendSection(header, "org.apache.log4j.or.jms"); //$NON-NLS-1$
		appendSection(header, "org.apache.log4j.or.sax"); //$NON-NLS-1$
		appendSection(header, "org.apache.log4j.or"); //$NON-NLS-1$
		appendSection(header, "METAPACKAGE:org.apache.log4j.lf5.viewer.*"); //$NON-NLS-1$
		appendSection(header, "org.apache.log4j.lf5.viewer.categoryexplorer"); //$NON-NLS-1$
		appendSection(header, "org.apache.log4j.lf5.viewer.configure"); //$NON-NLS-1$
		appendSection(header, "org.apache.log4j.lf5.viewer"); //$NON-NLS-1$
		header.append("\n"); //$NON-NLS-1$
		InputStream headerStream = new ByteArrayInputStream(header.toString()
				.getBytes());
		mergedPackagesFile.create(headerStream, IFile.KEEP_HISTORY,
				UMLPlugin.progressMonitor);
		return mergedPackagesFile;
	}

	private static void appendSection(StringBuffer buffer, String title) {
		buffer.append("/*-----"); //$NON-NLS-1$
		buffer.append(title);
		buffer.append("-----*/"); //$NON-NLS-1$
		buffer.append("\n");
	}

	/**
	 * Builds one block such as "CONFIGURATION:cfg", "METAPACKAGE:a.*", "a.b", one per line, with a
	 * trailing blank line that separates it from the next appended block.
	 */
	private static String formatConfiguration(
			MetaPackageConfiguration configuration) throws FileNotFoundException {
		StringBuffer resultBuffer = new StringBuffer();
		resultBuffer.append("CONFIGURATION:"); //$NON-NLS-1$
		resultBuffer.append(configuration.getPackageName());
		resultBuffer.append("\n");

		for (Iterator i = configuration.getElements().iterator(); i.hasNext();) {
			MetaPackage element = (MetaPackage) i.next();
			resultBuffer.append("METAPACKAGE:"); //$NON-NLS-1$
			resultBuffer.append(element.getPackageName());
			resultBuffer.append("\n");
			for (Iterator j = element.getElements().iterator(); j.hasNext();) {
				MetaPackageElement elementMember = (MetaPackageElement) j
						.next();
				resultBuffer.append(elementMember.getPattern());
				resultBuffer.append("\n");
			}
		}

		resultBuffer.append("\n");
		return resultBuffer.toString();
	}

	public static boolean saveConfiguration(IFile file,
			MetaPackageConfiguration configuration, boolean append) {
		return writeConfiguration(file, configuration, append);
	}
}
