/*
 * Picks the color of member and schema figures. A classifier shown as a nested member gets the
 * palette font color. When visibility coloring is on, an editable, non-binary attribute is colored
 * by its modifier: public uses the text color, protected the fill color and private the line
 * color. Every other member falls back to the base provider.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Element;

/**
 * Color provider that can color attributes by their visibility.
 */
public class ColorProvider extends BaseColorProvider {
	public Color getMemberColor(MemberEditModel model) {
		ColorPalette palette = getPalette();
		// && binds tighter than ||, so this is true on a classifier diagram that shows
		// classifiers, or on a module diagram that shows members.
		boolean showNestedMembersAsMember = DiagramUtil
				.isClassifierDiagram(model)
				&& ClassifierDisplayPreferences.shouldShowClassifiers()
				|| DiagramUtil.isModuleDiagram(model)
				&& MemberDisplayPreferences.shouldShowMembers();

		if (showNestedMembersAsMember && (model instanceof ClassifierEditModel)) {
			return palette.getFontColor();

		} else if (UMLPreferences.isVisibilityColoring()
				&& (model instanceof AttributeEditModel)) {
			AttributeEditModel attr = (AttributeEditModel) model;
			attr.refresh();
			IField field = (IField) attr.getJavaElement();
			// An attribute with none of the three visibility flags, such as a package-private one,
			// matches no branch and reaches the base color below.
			if (EditModelRegistry.getEditModel(attr).isEditable()
					&& !field.isBinary()
					&& DiagramNameHelper.getDiagramFactory().isEditable(field)) {
				int mod = AttributeModifiers.getModifiers(attr);
				if (Flags.isPublic(mod)) {
					return palette.getTextColor();
				} else if (Flags.isProtected(mod)) {
					return palette.getFillColor();
				} else if (Flags.isPrivate(mod)) {
					return palette.getLineColor();
				}
			}
		}
		return super.getMemberColor(model);
	}

	/**
	 * Schema models take their UML element's color; any other model gets dark blue.
	 */
	public Color getObjectColor(Object model) {
		if (model instanceof SchemaEditModel) {
			return ElementColors
					.getColor((Element) ((SchemaEditModel) model).getElement());
		}
		return ColorConstants.darkBlue;
	}
}
