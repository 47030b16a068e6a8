/*
 * Wire editor that refuses a wire whose two ends are the same model object, using the wire's own
 * ends for any argument left null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class WireEndsDistinctEditor extends WireEditorBase {

    /**
     * WireEndsDistinctEditor constructor.
     * @param editModel
     * @param baseName
     * @param javaProject
     * @param modeType
     */
    public WireEndsDistinctEditor(WireEditModel editModel, String baseName, IProject javaProject, EditContext modeType) {
        super(editModel, baseName, javaProject, modeType);
    }

    /**
     * WireEndsDistinctEditor constructor.
     * @param editModel
     * @param element
     * @param javaProject
     * @param modeType
     */
    public WireEndsDistinctEditor(WireEditModel editModel, NamedElement element, IProject javaProject, EditContext modeType) {
        super(editModel, element, javaProject, modeType);
    }

    @Override
    public boolean canConnect(GraphicalEditModel clientModel1, GraphicalEditModel clientModel2) {
        WireEditModel editModel = (WireEditModel) this.editModel;
        // A null argument falls back to the wire's current source or target, so one end can be
        // checked alone; for example, passing null and a new target checks the wire's source
        // against that target.
        if (clientModel1 == null) {
            clientModel1 = editModel.getSource();
        }

        if (clientModel2 == null) {
            clientModel2 = editModel.getTarget();
        }
        // Ends are compared by identity, so two distinct model objects are allowed even if they
        // are equal; two null ends count as the same and are refused.
        if (clientModel1 == clientModel2) {
            return false;
        }
        return true;
    }
}
