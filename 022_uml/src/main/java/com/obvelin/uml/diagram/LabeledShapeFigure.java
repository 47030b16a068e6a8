package com.obvelin.uml.diagram;

/**
 * LabeledShapeFigure extends the ellipse figure so that its name label can
 * show an additional detail text.
 */
public abstract class LabeledShapeFigure extends LabeledEllipseFigure {

	/** The detail text. */
	private String detailText;

	/**
	 * Sets the detail label text.
	 * 
	 * @param newText
	 *            the new text
	 */
	public void setDetailText(String newText) {
		detailText = newText;
		refreshLabel();
	}

	/**
	 * Refreshes the name label, appending the detail text when there is one.
	 */
	public void refreshLabel() {
		String labelText = nameText;
		// A null or empty detail leaves the name alone; name "Foo" with detail "Bar" shows "Foo :
		// Bar".
		if (detailText != null && !detailText.equals("")) {//$NON-NLS-1$
			labelText = labelText + " : " + detailText; //$NON-NLS-1$
		}
		nameLabel.setText(labelText);
		// Label sizes are recomputed because the text length changed.
		updateLabelSizes();
	}
}
