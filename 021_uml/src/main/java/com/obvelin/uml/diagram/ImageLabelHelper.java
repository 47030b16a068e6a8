/*
 * Adds a two-column row to the parent composite, with the header image from the registry in the
 * first cell and a localized text label in the second.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ImageLabelHelper {

	public static void addImageLabelRow(Composite parent) {
		Composite topComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		topComposite.setLayout(layout);
		Label label = new Label(topComposite, SWT.NONE);
		label.setImage(ImageRegistry.getImage(ImageRegistry.HEADER_IMAGE));
		Label label2 = new Label(topComposite, SWT.NONE);
		label2
				.setText(Messages
						.getString(1580));
	}
}
