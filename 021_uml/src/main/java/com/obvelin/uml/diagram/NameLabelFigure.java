/*
 * Label figure that shows the name followed by " : subtitle" when a subtitle is set; setting a
 * subtitle relabels the figure at once.
 */
package com.obvelin.uml.diagram;

public abstract class NameLabelFigure extends LabeledShapeFigure2 {
	private String subtitle;

	public void setSubtitle(String text) {
		subtitle = text;
		refreshLabel();
	}

	public void refreshLabel() {
		String newName = nameText;
		if (subtitle != null && !subtitle.equals("")) //$NON-NLS-1$
			newName += " : " + subtitle; //$NON-NLS-1$
		nameLabel.setText(newName);
		updateTextSizes();
	}
}
