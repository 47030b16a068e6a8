/*
 * Label edit model whose isAncestorOf asks the user for a new display name in an input dialog
 * prefilled with the current one, and reports whether the name was set. refreshLabel runs that
 * prompt for the model's container.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 * An implementation of the model object '<em><b>Label Object</b></em>'.
 */
public class LabelEditModelImpl extends AbstractGraphicalEditModel implements
        LabelObjectEditModel {

    /**
     * Returning null from isValid marks every input as valid, including empty text.
     */
    public static final IInputValidator NO_VALIDATOR = new IInputValidator() {
        public String isValid(String newText) {
            return null;
        }
    };

    @Override
    public boolean isAncestorOf(GraphicalEditModel graphicalEditModel) {
        // The result is true only when OK was pressed, after the entered text has become the
        // display name; cancelling leaves the name unchanged.
        InputDialog inputDialog = new InputDialog(UMLPlugin.getActiveShell(), Messages
                .getMessage(1043), Messages
                .getMessage(1044),
                getDisplayName(), NO_VALIDATOR);
        if (inputDialog.open() == Window.OK) {
            setDisplayName(inputDialog.getValue());
            return true;
        }
        return false;
    }

    public void refreshLabel() {
        // The container must be a GraphicalEditModel for this cast.
        isAncestorOf((GraphicalEditModel)eContainer());
    }

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.LABEL_OBJECT_EDIT_MODEL;
    }
}
