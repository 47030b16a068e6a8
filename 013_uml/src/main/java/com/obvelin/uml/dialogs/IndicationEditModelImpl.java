package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Indication Edit Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class IndicationEditModelImpl extends WireConnectionRouter implements IndicationEditModel {
    protected IndicationEditModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.INDICATION_EDIT_MODEL;
    }

    /**
     * An indication links a note or resource link to an element other than a note or resource link.
     */
    public boolean canRoute(GraphicalEditModel source, GraphicalEditModel target) {
        boolean sourceOk = source instanceof NotepadEditModel || source instanceof ResourceLinkEditModel;
        boolean targetOk = target instanceof NotepadEditModel || target instanceof ResourceLinkEditModel;
        if (sourceOk || targetOk) {
            // a null end is taken from the current end
            if (source == null) {
                sourceOk = getSourceModel() instanceof NotepadEditModel || getSourceModel() instanceof ResourceLinkEditModel;
            }
            if (target == null) {
                targetOk = getTargetModel() instanceof NotepadEditModel || getTargetModel() instanceof ResourceLinkEditModel;
            }
            return !(sourceOk && targetOk);
        }
        if (target == null) {
            targetOk = getTargetModel() == null || getTargetModel() instanceof NotepadEditModel || getTargetModel() instanceof ResourceLinkEditModel;
        }
        if (source == null) {
            sourceOk = getSourceModel() == null || getSourceModel() instanceof NotepadEditModel || getSourceModel() instanceof ResourceLinkEditModel;
        }
        if (sourceOk || targetOk) {
            return true;
        }
        return false;
    }

}
