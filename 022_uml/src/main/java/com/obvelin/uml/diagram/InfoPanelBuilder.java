/*
 * Adds a two-column composite to the parent, with an information icon followed by a message label
 * so the two sit side by side in one row. The composite gets no layout data, so its placement is
 * left to the parent's layout.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Builds a information panel.
 */
public class InfoPanelBuilder {
	public static void buildInfoPanel (Composite parent) {
		/*
		 * Adds info panel
		 */
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		comp.setLayout(gridLayout);
		Label infoIcon = new Label(comp, SWT.NONE);		
		Image icon = DiagramImages.getImage(DiagramImages.informationIcon);
		infoIcon.setImage(icon);
		Label infoLabel = new Label(comp, SWT.NONE);
		infoLabel.setText(Messages.getMessage(1580));			
	}

}
