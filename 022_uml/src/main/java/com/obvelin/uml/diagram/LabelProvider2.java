/*
 * Label provider that shows a FileEntry by its name and picks its icon by its kind. Any other
 * element is left to the standard JFace label provider. The ten diagram icons are loaded once,
 * into static fields, when the class initializes. getImage maps the numeric kind codes onto these
 * icons.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The label provider provides the label and image for file entries.
 **/

public class LabelProvider2 extends LabelProvider implements EditPolicyMarker {
	// icons
	private static final Image classImage = DiagramImages.getImage(DiagramImages.classDiagramOn);

	private static final Image activityImage = DiagramImages.getImage(DiagramImages.activityDiagramOn);

	private static final Image sequenceImage = DiagramImages.getImage(DiagramImages.sequenceDiagramOn);

	private static final Image statechartImage = DiagramImages.getImage(DiagramImages.statechartDiagramOn);

	private static final Image usecaseImage = DiagramImages.getImage(DiagramImages.usecaseDiagramOn);

	private static final Image objectImage = DiagramImages.getImage(DiagramImages.objectDiagramOn);

	private static final Image deploymentImage = DiagramImages.getImage(DiagramImages.deploymentDiagramOn);

	private static final Image componentImage = DiagramImages.getImage(DiagramImages.componentDiagramOn);

	private static final Image collaborationImage = DiagramImages.getImage(DiagramImages.collaborationDiagramOn);

	private static final Image robustnessImage = DiagramImages.getImage(DiagramImages.robustnessDiagramOn);

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object elt) {
		if (!(elt instanceof FileEntry)) {
			return super.getText(elt);
		} else {
			FileEntry entry = (FileEntry) elt;
			return entry.getName();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	@Override
	public Image getImage(Object elt) {
		if (!(elt instanceof FileEntry)) {
			return super.getImage(elt);
		} else {
			FileEntry entry = (FileEntry) elt;
			// Every icon except the robustness one answers to a pair of kinds twelve apart; for
			// example, both 3 and 15 give classImage and both 8 and 20 give sequenceImage, while
			// robustness answers only to 11.
			switch (entry.getKind()) {
			case 3:
			case 15:
				return classImage;
			case 2:
			case 14:
				return activityImage;
			case 5:
			case 17:
				return componentImage;
			case 6:
			case 18:
				return deploymentImage;
			case 11:
				return robustnessImage;
			case 9:
			case 21:
				return statechartImage;
			case 7:
			case 19:
				return objectImage;
			case 10:
			case 22:
				return usecaseImage;
			case 8:
			case 20:
				return sequenceImage;
			case 4:
			case 16:
				return collaborationImage;
			// Codes 2 to 11 and 14 to 22 are mapped above, so a kind such as 0, 12, 13 or 23 gets
			// no icon, whereas a non-FileEntry element falls back to the superclass.
			default:
				return null;
			}
		}
	}
}
