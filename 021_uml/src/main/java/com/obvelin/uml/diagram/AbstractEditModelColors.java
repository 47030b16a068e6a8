/*
 * Supplies the colors a diagram uses for its edit models. Fill and border colors come straight
 * from the graphical model, and the color scheme comes from the UML preferences singleton. Member
 * text colors are chosen from that scheme. getMemberColor first asks whether the element's editor
 * type has referenced colors switched on, then whether text coloring is enabled, and otherwise
 * falls back to the scheme's default color.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.swt.graphics.Color;

public abstract class AbstractEditModelColors implements ColorProvider {

    public AbstractEditModelColors() {
    }

    /**
     * @see com.obvelin.uml.diagram.ColorProvider#getGraphicalColor(com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel)
     */
    public Color getGraphicalColor(GraphicalEditModel graphicalEditModel) {
        return graphicalEditModel.getFillColor();
    }

    /**
     * @see com.obvelin.uml.diagram.ColorProvider#getColorScheme()
     */
    public ColorScheme getColorScheme() {
        return UMLPreferences.getInstance().getColorScheme();
    }

    /**
     * @see com.obvelin.uml.diagram.ColorProvider#getGraphicalBorderColor(com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel)
     */
    public Color getGraphicalBorderColor(GraphicalEditModel graphicalEditModel) {
        return graphicalEditModel.getBorderColor();
    }

    /**
     * @see com.obvelin.uml.diagram.ColorProvider#getMemberColor(com.obvelin.uml.ui.editors.editmodel.MemberEditModel)
     */
    public Color getMemberColor(MemberEditModel memberEditModel) {
        // The scheme is read from preferences again on every call, so a changed preference takes
        // effect on the next paint.
        ColorScheme scheme = getColorScheme();

        // Each editor type checks its own preference class. An element whose root is not a diagram
        // gets a null editor type, which isUml2 counts as UML2.
        boolean referedColor = (EditorType.isUml2(memberEditModel)
                && DiagramPreferences2.useReferencedColors())
                || (EditorType.isDepend(memberEditModel)
                        && DiagramPreferences.useReferencedColors())
                || (EditorType.isEmf(memberEditModel)
                        && DiagramColors.useReferencedColors());

        if (referedColor) {
            // With referenced colors on, only classifiers are forced to the default color here;
            // other members go on to the visibility rules below.
            if (memberEditModel instanceof ClassifierEditModel) {
                return scheme.getDefaultColor();
            }
        }
        // A member that is none of public, protected or private gets the default color even when
        // text coloring is enabled.
        if (UMLPreferences.isTextColorEnabled()) {
            // customized color
            if (memberEditModel.isPublic()) {
                return scheme.getPublicColor();
            } else if (memberEditModel.isProtected()) {
                return scheme.getProtectedColor();
            } else if (memberEditModel.isPrivate()) {
                return scheme.getPrivateColor();
            }
        }
        return scheme.getDefaultColor();
    }

    public Color getColor(Object o) {
        if (o instanceof GraphicalEditModel) {
            return ColorHelper.getColor(((GraphicalEditModel) o));
        }
        // Anything that is not a GraphicalEditModel gets null, so callers must cope with a missing
        // color.
        return null;
    }
}
