package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * This is the definition of a file exporter. Sub-class this class and
 * implement exportTo(String, DiagramEditorPart) in order to define various ways
 * to export a diagram.<br>
 * <br>
 * Contains a dialog ready for the user to select a location on disk.
 */
public abstract class FileExporter {

    /**
     * One dialog is shared by all exporters and created on first use. Its folder carries over
     * between exports.
     */
    private static FileDialog dialog = null;

    public String filterName;

    public String extension;

    /**
     * Constructor
     */
    public FileExporter(String filterName, String extension) {
        // The extension is expected to start with a dot. "PNG" with ".png" gives "PNG (*.png)". A
        // null name shows as "null".
        this.filterName = new StringBuffer(String.valueOf(filterName)).append(" (*").append(extension).append(")")
                .toString();//$NON-NLS-1$ //$NON-NLS-2$
        this.extension = extension;
    }

    /**
     * Prepare the dialog, create one if necessary
     *
     * @return FileDialog
     */
    private static FileDialog prepareDialog(String defaultPath) {
        if (FileExporter.dialog == null) {
            FileExporter.dialog = new FileDialog(UMLPlugin.getActiveShell(), SWT.SAVE);
        }
        String path = FileExporter.dialog.getFilterPath();
        // The default folder applies only while the dialog has none, so the user's last choice
        // wins.
        if (path == null || path.equals("")) {//$NON-NLS-1$
            FileExporter.dialog.setFilterPath(defaultPath);
        }
        return FileExporter.dialog;
    }

    /**
     * Populate the given file name with what ever graphics output is generated
     * by this export format
     *
     * @param fileName - where to export the graphics output
     * @param viewer - the view to export
     */
    public abstract void exportTo(String fileName, DiagramEditorPart viewer);

    /**
     * @return true if this file exporter has been properly setup and therefore
     * can be invoked
     */
    public abstract boolean canExport();

    /**
     * Present the user a file dialog in which to select a location for this
     * exporter's contents.
     *
     * @param viewer
     */
    public void runExport(DiagramEditorPart viewer) {
        // pick up the editor's label
        List children = viewer.getRootEditPart().getChildren();
        if (children.isEmpty()) {
            return; // nothing to export
        }
        // The first child of the root edit part supplies the model whose resource locates the
        // diagram file.
        AbstractGraphicalEditPart part = (AbstractGraphicalEditPart) children.get(0);
        GraphicalEditModel rootEm = (GraphicalEditModel) part.getModel();
        Resource resource = rootEm.eResource();
        IFile diagramFile = ResourceUtil.getFile(resource);

        // ensure sensible default for the user's area
        IPath oldPath = diagramFile.getLocation();
        // The default folder is the one holding the diagram file.
        String defaultPath = oldPath.removeLastSegments(1).toOSString();

        // launch the dialog
        FileDialog dialog = FileExporter.prepareDialog(defaultPath);
        dialog.setFilterExtensions(new String[] { new StringBuffer("*").append(getExtension()).toString(), "*.*" });//$NON-NLS-1$ //$NON-NLS-2$
        dialog.setFilterNames(new String[] { getFilterName(), "All (*.*)" });//$NON-NLS-1$
        // The leading dot is dropped for addFileExtension, so "d.uml" suggests "d.png".
        dialog.setFileName(
                oldPath.removeFileExtension().addFileExtension(getExtension().substring(1)).lastSegment());
        String fileName = dialog.open();

        if (fileName == null) {
            return; // user cancelled
        }
        // take care of missing file extension
        if (!fileName.endsWith(this.extension)) {
            fileName = new StringBuffer(String.valueOf(fileName)).append(this.extension).toString();
        }
        if (ExportFiles.canWrite(fileName)) {
            exportTo(fileName, viewer);
        }
    }

    /**
     * Method gets
     *
     * @return Returns the extension.
     */
    public String getExtension() {
        return this.extension;
    }

    /**
     * Method gets
     *
     * @return Returns the filterName.
     */
    public String getFilterName() {
        return this.filterName;
    }
}
