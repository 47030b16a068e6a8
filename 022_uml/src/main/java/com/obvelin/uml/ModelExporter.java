/*
 * Exports a UML model resource as a UML2 XMI 2.1 file, and is enabled only when the license check
 * in isEnable passes. execute saves the resource into memory, creates the parent folders in the
 * workspace, writes the file and refreshes its folder, and reports any failure through
 * ErrorReporter.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.AbstractUmlExporter;
import com.obvelin.uml.diagram.DiagramOptionSettings;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.ErrorReporter;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.WorkspaceFiles;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**UML Exporter, export model to xmi file.
 *
 */
public class ModelExporter extends AbstractUmlExporter {

	private static String exporterClassName = "com.obvelin.uml.uml2.Exporter";
	
	/**
	 * Defaults constructor.
	 */
	public ModelExporter() {
		super(exporterClassName, "UML2 (XMI 2.1)", new String[] { ".uml", ".xmi" });
		setSetting(DiagramOptionSettings.createDiagramDefaults());
		setIcon(DiagramImages.getImage(DiagramImages.emfEClassOn));
		setDescription(Messages.getMessage(1304));
	}
	@Override
	public boolean isEnable() {
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 10, true);
	}
	public void execute(Resource model, IPath path, IProgressMonitor monitor) {
		// The resource's URI is changed to the target file before saving, and it stays pointed
		// there afterwards.
		model.setURI(URI.createFileURI(path.toString()));
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Serializing into memory first means the file is opened only after the save has
			// succeeded.
			model.save(bos, Collections.EMPTY_MAP);
			IFolder folder = WorkspaceFiles.createFolders(path.removeLastSegments(1), false, monitor);
			FileOutputStream fos = new FileOutputStream(path.toString());
			try {
				fos.write(bos.toByteArray());
			} finally {
				fos.close();
			}
			// A one-level refresh lets the workspace see the new file.
			if (folder != null && folder.exists()) {
				folder.refreshLocal(IResource.DEPTH_ONE, monitor);
			}
		} catch (Exception e) {
			ErrorReporter.showError(e);
		}
		// Progress advances by 5 whether the export succeeded or failed.
		monitor.worked(5);
	}
}
