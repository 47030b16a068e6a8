/*
 * Dialog for a node element: the constructor registers one NodeTabItem, read-only mode picks which
 * title and message strings are shown, and the mask methods tell the base dialog which profile
 * fragments supply extra tabs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.NodeTabItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * Node definition dialog, showing the details about the nodes.
 */
public class NodeDialog extends AbstractDialogBase {

    /**
     * Constructor.
     * @param shell The parent shell.
     * @param project The project of the model being edited.
     */
    public NodeDialog(Shell shell, IProject project, boolean readOnly) {
        super(shell, project);
        setReadOnly(readOnly);
        // Tabs added through addTab are registered, so createTabs builds this one before any tab
        // that depends on a stereotype.
        addTab(new NodeTabItem(this));
    }

    protected int getKindMask() {
        return 1;
    }

    protected int getTargetMask() {
        return 256;
    }

    public String getMessage() {
        if (isReadOnly()) {
            return MessageBundle.getString(839);
        } else {
            return MessageBundle.getString(846);
        }
    }

    protected String getShellTitle() {
        return MessageBundle.getString(898);
    }

    protected String[] getStereotypeKeywords() {
        return StereotypeKeywords.NODE_STEREOTYPES;
    }

    protected String getTitleText() {
        if (isReadOnly()) {
            return MessageBundle.getString(838);
        } else {
            return MessageBundle.getString(845);
        }
    }

    protected ModelDataHolder createDataHolder() {
        // The data holder built here is handed to every tab the base dialog creates.
        return new BaseElementData(modelHolder, getModel(), properties);
    }
}
