/*
 * Copy action for selected workspace resources. It puts the resources on the clipboard together
 * with their file system paths and a newline-separated list of their names, so resource, file and
 * text targets can each paste them. Enablement follows the selection rules in updateSelection.
 * After copying, it re-sends the optional paste action's current selection so that the paste
 * action re-evaluates its state for the new clipboard contents.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.view.PasteAction;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

public class CopyResourceAction extends SelectionListenerAction {
    public static final String COPY_ACTION_ID = new StringBuilder(String.valueOf(DatabasePlugin.DATABASE_PLUGIN_ID)).append(".CopyAction").toString();
    private Shell shell;
    private Clipboard clipboard;
    /**
     * Optional; it stays null when the two-argument constructor is used, and then no paste update
     * is done after a copy.
     */
    private PasteAction pasteAction;

    public CopyResourceAction(Shell shell, Clipboard clipboard) {
        super(Messages2.getString(1953));
        // Shell and clipboard are required, and these assertions fail on null.
        Assert.isNotNull(shell);
        Assert.isNotNull(clipboard);
        this.shell = shell;
        this.clipboard = clipboard;
        setToolTipText(Messages2.getString(1954));
        setId(COPY_ACTION_ID);
    }

    public CopyResourceAction(Shell shell, Clipboard clipboard, PasteAction pasteAction) {
        this(shell, clipboard);
        this.pasteAction = pasteAction;
    }

    public void run() {
        List selectedResources = getSelectedResources();
        IResource[] resources = (IResource[]) selectedResources.toArray(new IResource[selectedResources.size()]);
        int length = resources.length;
        // i counts the resources that have a location and is the next free slot in strArr, so
        // paths stay packed at the front while the name list includes every resource.
        int i = 0;
        String[] strArr = new String[length];
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < length; i2++) {
            IPath location = resources[i2].getLocation();
            if (location != null) {
                int i3 = i;
                i++;
                strArr[i3] = location.toOSString();
            }
            // Names are separated by newlines: resources a and b give "a", a newline, then "b".
            if (i2 > 0)
                stringBuffer.append("\n");
            stringBuffer.append(resources[i2].getName());
        }
        // Shrink the path array when some resources had no file system location
        if (i < length) {
            // Example: three resources where the middle one has no location give i = 2, so strArr
            // is cut to its first two entries.
            String[] strArr2 = strArr;
            strArr = new String[i];
            for (int i4 = 0; i4 < i; i4++) {
                strArr[i4] = strArr2[i4];
            }
        }
        copyToClipboard(resources, strArr, stringBuffer.toString());
        if (this.pasteAction != null && this.pasteAction.getStructuredSelection() != null)
            this.pasteAction.selectionChanged(this.pasteAction.getStructuredSelection());
    }

    private void copyToClipboard(IResource[] iResourceArr, String[] strArr, String str) {
        try {
            // When no resource has a location, only the resource and text forms are set and the
            // file form is left out.
            if (strArr.length > 0) {
                this.clipboard.setContents(new Object[]{iResourceArr, strArr, str}, new Transfer[]{ResourceTransfer.getInstance(), FileTransfer.getInstance(), TextTransfer.getInstance()});
            } else {
                this.clipboard.setContents(new Object[]{iResourceArr, str}, new Transfer[]{ResourceTransfer.getInstance(), TextTransfer.getInstance()});
            }
        } catch (SWTError e) {
            // Only a clipboard that cannot be set is handled; other codes are rethrown. Each failure
            // asks the user again, so retries continue until success or a "no".
            if (e.code != DND.ERROR_CANNOT_SET_CLIPBOARD)
                throw e;
            if (MessageDialog.openQuestion(this.shell, Messages2.getString(1955), Messages2.getString(1956)))
                copyToClipboard(iResourceArr, strArr, str);
        }
    }

    /**
     * Enabled only for a non-empty selection that matches exactly one of the masks PROJECT and FILE | FOLDER,
     * where every resource shares the first one's parent and has a file system location.
     */
    protected boolean updateSelection(IStructuredSelection iStructuredSelection) {
        if (!super.updateSelection(iStructuredSelection))
            return false;
        List selectedResources = getSelectedResources();
        if (selectedResources.size() == 0)
            return false;
        boolean selectionIsOfType = selectionIsOfType(IResource.PROJECT);
        boolean selectionIsOfType2 = selectionIsOfType(IResource.FILE | IResource.FOLDER);
        if (!selectionIsOfType && !selectionIsOfType2)
            return false;
        if (selectionIsOfType && selectionIsOfType2)
            return false;
        // The first resource's parent is the reference that every other resource must share; a
        // null parent disables the action.
        IContainer parent = ((IResource) selectedResources.get(0)).getParent();
        if (parent == null)
            return false;
        Iterator iterator = selectedResources.iterator();
        while (iterator.hasNext()) {
            IResource iResource = (IResource) iterator.next();
            if (!iResource.getParent().equals(parent) || iResource.getLocation() == null)
                return false;
        }
        return true;
    }
}
