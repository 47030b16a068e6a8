/*
 * Provides the shared save flow for diagram export formats. export finds the diagram's workspace
 * file and asks the user for a target through a save dialog. It then forces the format's extension
 * onto the chosen name, confirms any overwrite, and hands the path to the subclass's save.
 * Subclasses supply isEnabled and save, and pass a display name and a dot-prefixed extension to
 * the constructor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.FileOverwriteChecker;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

public abstract class ExportFormat {

	// Single save dialog shared by all formats, created on first use.
	private static FileDialog fileDialog = null;

	protected String filterName;
	protected String extension;

	public ExportFormat(String name, String extension) {
		// Builds the dialog label; for example, name "PNG" with ".png" gives "PNG (*.png)".
		this.filterName = name + " (*" + extension + ")";

		this.extension = extension;
	}

	/**
	 * The initial directory is applied only while the dialog has none, so a directory the user
	 * picked in an earlier export is kept.
	 */
	private static FileDialog obtainFileDialog(String filterPath) {
		if (fileDialog == null) {
			fileDialog = new FileDialog(UMLPlugin.getShell(), SWT.SAVE);
		}

		// ensure filter path is set
		String prevPath = fileDialog.getFilterPath();
		if (prevPath == null || prevPath.equals("")) {
			fileDialog.setFilterPath(filterPath);
		}

		return fileDialog;
	}

	public abstract boolean isEnabled();

	public void export(DiagramEditPart diagram) {
		// Returns without prompting when the root edit part has no children; otherwise the first
		// child's model identifies the resource being exported.
		List children = diagram.getRootEditPart().getChildren();
		if (children.isEmpty()) {
			return;
		}
		GraphicalEditModel editModel = (GraphicalEditModel) ((AbstractGraphicalEditPart) children.get(0)).getModel();

		Resource resource = editModel.eResource();
		IResource wkspResource = DiagramResourceHelper.findWorkspaceResource(resource);
		IPath path = wkspResource.getLocation();

		FileDialog fd = obtainFileDialog(path.removeLastSegments(1).toOSString());
		fd.setFilterExtensions(new String[] { "*" + getExtension(),
		                                      "*.*"  });
		fd.setFilterNames(new String[] { getFilterName(),
		                                 "All (*.*)" });
		// Suggests the diagram file's name with its extension swapped, e.g. Order.dia with ".png"
		// gives Order.png; substring(1) drops the leading dot because addFileExtension adds its
		// own.
		fd.setFileName(path.removeFileExtension().addFileExtension(getExtension().substring(1)).lastSegment());

		String directory = fd.open();
		if (directory == null) {
			return;
		}

		// A chosen name without the extension gets it appended, so "out" becomes "out.png"; the
		// check is case-sensitive, so "out.PNG" becomes "out.PNG.png".
		if (!directory.endsWith(extension)) {
			directory = directory + extension;
		}
		// Declining to overwrite an existing file ends the export.
		if (FileOverwriteChecker.confirmOverwrite(directory)) {
			save(directory, diagram);
		}
	}

	public abstract void save(String directory, DiagramEditPart diagram);

	public String getExtension() {
		return extension;
	}

	public String getFilterName() {
		return filterName;
	}

}
