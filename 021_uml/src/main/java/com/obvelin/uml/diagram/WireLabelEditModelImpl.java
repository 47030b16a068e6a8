/*
 * Supplies a wire label's colors, taking them from its delegate when one is set. Without a
 * delegate, ColorHelper gives the foreground from this model's fill color and the background from
 * its line color.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.graphics.Color;

/**
 * An implementation of the model object '<em><b>Wire Label Edit Model</b></em>'.
 */
public class WireLabelEditModelImpl extends AbstractWireLabelEditModel
		implements
			WireLabelEditModel {

	public Color getLabelForeground() {
		if (getDelegate() != null) {
			return getDelegate().getLabelForeground();
		}
		// The foreground uses the fill color, not the line color.
		return ColorHelper.getFillColor(this);
	}

	public Color getLabelBackground() {
		if (getDelegate() != null) {
			return getDelegate().getLabelBackground();
		}
		return ColorHelper.getLineColor(this);
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.WIRE_LABEL_EDIT_MODEL;
	}


}
