package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.swt.graphics.Color;

/**
 * Member colors come from the style renderer's current scheme; subclasses supply the rest of
 * ColorProvider.
 */
public abstract class ElementColorProvider implements ColorProvider {
	public Color getColor(GraphicalEditModel graphicalModel) {
		return graphicalModel.getBackgroundColor();
	}

	public DiagramColors getColorScheme() {
		return UMLPreferences.getStyleRenderer().getFigureRegistry();
	}

	public Color getBackgroundColor(GraphicalEditModel graphicalModel) {
		return graphicalModel.getForegroundColor();
	}

	/*******************************************
	 * <p>
	 * A classifier drawn with gradient fill gets the color from
	 * {@link DiagramColors#getForegroundColor()}.
	 * </p>
	 * <p>
	 * If text colors are enabled: a static member gets
	 * {@link DiagramColors#getConnectorColor()}, a public member gets
	 * {@link DiagramColors#getBorderColor()}, a private member gets
	 * {@link DiagramColors#getBackgroundColor()} and any other member gets
	 * {@link DiagramColors#getForegroundColor()}.
	 * </p>
	 * <p>
	 * Otherwise the color is {@link DiagramColors#getForegroundColor()}.
	 * </p>
	 * 
	 * @param memberModel
	 *            a member model to be checked.
	 * @return a color based on the features of the member.
	 */
	public Color getMemberColor(MemberEditModel memberModel) {
		DiagramColors colorScheme = getColorScheme();
		// Gradient fill is read from the preferences of the matching diagram type: UML2, depend or
		// EMF. A database diagram never counts as gradient filled.
		boolean gradientFillEnabled = (ClassDiagramOptionsUtil
				.isUml2Type(memberModel) && DiagramPreferences
				.isGradientFillEnabled())
				|| (ClassDiagramOptionsUtil.isDependType(memberModel) && EdependPreferences
						.isGradientFillEnabled())
				|| (ClassDiagramOptionsUtil.isEmfType(memberModel) && ClassDiagramPreferences
						.isFillGradient());
		// Only classifiers take the gradient branch; other members fall through to the text color
		// rules.
		if (gradientFillEnabled && memberModel instanceof ClassifierEditModel) {
			return colorScheme.getForegroundColor();
		}
		if (UMLPreferences.isTextColorEnabled()) {
			// Static is checked before visibility, so a public static member gets the connector
			// color.
			if (memberModel.isStatic()) {
				return colorScheme.getConnectorColor();
			} else if (memberModel.isPublic()) {
				return colorScheme.getBorderColor();
			} else if (memberModel.isPrivate()) {
				return colorScheme.getBackgroundColor();
			} else {
				return colorScheme.getForegroundColor();
			}
		} else {
			return colorScheme.getForegroundColor();
		}
	}

	/**
	 * Returns the color of a graphical model object.
	 * 
	 * @param object
	 *            a model object created by diagram model
	 * @return a color, or null if the object is not a GraphicalEditModel.
	 */
	public Color getObjectColor(Object object) {
		if (object instanceof GraphicalEditModel) {
			// Any GraphicalEditModel gets its default (text) color, whatever its kind.
			return ColorDefaults.getForegroundColor((GraphicalEditModel) object);
		}
		return null;
	}
}
