/*
 * A label that is underlined from construction and exposes its text through getLabelText and
 * setLabelText.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Insets;

public class DiagramLabel extends UnderlinedLabel implements ElementMarker {
	public static final int DEFAULT_GAP = 10;
	public static final Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);

	public DiagramLabel(String label) {
		setText(label);
		setUnderlined(true);
	}

	public String getLabelText() {
		return getText();
	}

	public void setLabelText(String text) {
		setText(text);
	}
}
