/*
 * A wire label edit model that takes its colours from its parent when it has one, so the label
 * matches its wire, and falls back to ColorDefaults otherwise. Its EClass is the wire label edit
 * model literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.graphics.Color;

public class WireLabelEditModelImpl extends EdgeLabelImpl implements WireLabelEditModel {
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.WIRE_LABEL_EDIT_MODEL;
	}

	@Override
	public Color getBackgroundColor() {
		if (getParent() != null) {
			return getParent().getBackgroundColor();
		}
		return ColorDefaults.getBackgroundColor(this);
	}

	@Override
	public Color getForegroundColor() {
		if (getParent() != null) {
			return getParent().getForegroundColor();
		}
		return ColorDefaults.getForegroundColor(this);
	}
}
