/*
 * Supplies text and icons for IndexEntry elements in viewers: the text is the entry's name and the
 * icon is picked from the entry's kind code, while any other element falls back to LabelProvider's
 * default handling. The icons are fetched once when the class initializes and are shared by all
 * instances.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ElementLabelProvider extends LabelProvider implements
		ElementImageProvider {

	private static final Image classImage = Images.getImage(Images.CLASS);

	private static final Image interfaceImage = Images.getImage(Images.INTERFACE);

	private static final Image operationImage = Images
			.getImage(Images.OPERATION);

	private static final Image attributeImage = Images
			.getImage(Images.ATTRIBUTE);

	private static final Image associationImage = Images
			.getImage(Images.ASSOCIATION);

	private static final Image enumImage = Images.getImage(Images.ENUM);

	private static final Image dataTypeImage = Images
			.getImage(Images.DATA_TYPE);

	private static final Image roleImage = Images.getImage(Images.ROLE);

	private static final Image nodeImage = Images.getImage(Images.NODE);

	private static final Image noteImage = Images.getImage(Images.NOTE);

	public String getText(Object element) {
		if (!(element instanceof IndexEntry)) {
			return super.getText(element);
		}
		IndexEntry indexEntry = (IndexEntry) element;
		return indexEntry.getName();
	}

	public Image getImage(Object element) {
		if (!(element instanceof IndexEntry)) {
			return super.getImage(element);
		}
		IndexEntry indexEntry = (IndexEntry) element;
		// Kinds 2 to 10 and 14 to 22 map in pairs twelve apart to the same icon, e.g. 3 and 15
		// both give the class icon; 11 alone gives the note icon.
		switch (indexEntry.getKind()) {
		case 2:
			return interfaceImage;
		case 3:
			return classImage;
		case 4:
			return nodeImage;
		case 5:
			return roleImage;
		case 6:
			return dataTypeImage;
		case 7:
			return enumImage;
		case 8:
			return operationImage;
		case 9:
			return attributeImage;
		case 10:
			return associationImage;
		case 11:
			return noteImage;
		case 14:
			return interfaceImage;
		case 15:
			return classImage;
		case 16:
			return nodeImage;
		case 17:
			return roleImage;
		case 18:
			return dataTypeImage;
		case 19:
			return enumImage;
		case 20:
			return operationImage;
		case 21:
			return attributeImage;
		case 22:
			return associationImage;
		}
		// Any kind not listed, such as 0, 1, 12, 13, a negative value or anything above 22, gets
		// no icon.
		return null;
	}
}
