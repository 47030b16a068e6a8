/*
 * Base for exporters that write a diagram to a file with one fixed extension. save asks for a
 * target path in a save dialog, appends the extension when it is missing, confirms any overwrite
 * and then calls the subclass's writeFile. The SWT FileDialog is static and shared by all
 * handlers, so the folder chosen last carries over between saves. The diagram file's folder is
 * used only while the dialog has no folder yet.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

public abstract class FileSaveHandler {
    /**
     * Created lazily on the first save and reused afterwards.
     */
    private static FileDialog fileDialog = null;
    public String description;
    public String extension;

    public FileSaveHandler(String description, String extension) {
        // A description of "Picture" with extension ".pic" becomes "Picture (*.pic)". The
        // extension is expected to carry its leading dot, because the filter prepends only "*" and
        // save drops the first character to build the suggested file name.
        this.description = new StringBuilder(String.valueOf(description)).append(" (*").append(extension).append(")").toString();  //$NON-NLS-1$ //$NON-NLS-2$
        this.extension = extension;
    }

    /**
     * Returns the shared save dialog, starting in the given folder when no
     * folder has been chosen yet.
     */
    private static FileDialog getFileDialog(String fileName) {
        if (fileDialog == null) {
            fileDialog = new FileDialog(UMLPlugin.getActiveWorkbenchShell(), SWT.SAVE);
        }
        String fName = fileDialog.getFilterPath();
        // Only an empty filter path is replaced, so a folder the user chose earlier takes
        // precedence over the diagram's folder.
        if (fName == null || fName.equals("")) { //$NON-NLS-1$
            // first time
            fileDialog.setFilterPath(fileName);
        }
        return fileDialog;
    }

    public abstract void writeFile(String fileName, DiagramEditorPart editorPart);

    public abstract boolean canSave();

    /**
     * Asks for the target file and then calls the writeFile method.
     */
    public void save(DiagramEditorPart editorPart) {
        // An empty diagram saves nothing. Otherwise the model of the first top-level edit part
        // locates the resource file, whose folder and base name seed the dialog.
        List<?> list = editorPart.getRootEditPart().getChildren();
        if (list.isEmpty()) {
            return;
        }
        GraphicalEditModel model = (GraphicalEditModel) ((AbstractGraphicalEditPart) list.get(0)).getModel();
        IPath path = ResourceUtil.getFile(model.eResource()).getLocation();

        FileDialog fileDialog = getFileDialog(path.removeLastSegments(1).toOSString());
        fileDialog.setFilterExtensions(new String[] { new StringBuilder("*").append(getExtension()).toString(), "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
        fileDialog.setFilterNames(new String[] { getDescription(), "All (*.*)" }); //$NON-NLS-1$
        // For example, a diagram file "model.uml" with extension ".pic" suggests "model.pic".
        fileDialog.setFileName(path.removeFileExtension().addFileExtension(getExtension().substring(1)).lastSegment());
        String outPutFile = fileDialog.open();
        // A null result means the user cancelled the dialog.
        if (outPutFile == null) {
            return;
        }
        // A name typed as "out" becomes "out.pic", and "out.txt" becomes "out.txt.pic".
        if (!outPutFile.endsWith(extension)) {
            outPutFile = new StringBuilder(String.valueOf(outPutFile)).append(extension).toString();
        }
        if (FileOverwriteChecker.confirmOverwrite(outPutFile)) {
            writeFile(outPutFile, editorPart);
        }
    }

    /**
     * Gets the extension
     * @return Returns a String
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Gets the description
     * @return Returns a String
     */
    public String getDescription() {
        return description;
    }

}
