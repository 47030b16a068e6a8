/*
 * Label attached to a wire. Its foreground and background colours follow its parent and fall back
 * to ColorDefaults when it has no parent. It reports the wire-label EMF metaclass and declares no
 * fields of its own beyond what GraphicalEditModelBase provides.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.graphics.Color;

public class WireLabel extends GraphicalEditModelBase implements
        WireLabelEditModel {

    protected WireLabel() {
    }

    public Color getForegroundColor() {
        return parent() != null ? parent().getForegroundColor() : ColorDefaults
                .getForegroundColor(this);
    }

    public Color getBackgroundColor() {
        return parent() != null ? parent().getBackgroundColor() : ColorDefaults
                .getBackgroundColor(this);
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.WIRE_LABEL_EDIT_MODEL;
    }

}
