/*
 * Contract for supplying the icons, images, text and figure decoration of diagram edit models.
 * Per-kind methods return an ImageDescriptor for attributes, literals, operations, classes,
 * classifiers, interfaces, primitive types and packages. getImage maps any element to an SWT
 * Image, and four getters give the title, tooltip, description and label. The last two methods
 * apply images to a draw2d Label or to a FigureWithImage.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public interface EditModelLabelProvider {
	ImageDescriptor getAttributeIcon(AttributeEditModel editModel);

	ImageDescriptor getLiteralIcon(EnumerationLiteralEditModel editModel);

	ImageDescriptor getOperationIcon(MethodEditModel editModel);

	ImageDescriptor getClassIcon(ClassEditModel editModel);

	/**
	 * Classes and interfaces each have both an Icon and an Image variant; the other kinds have one
	 * method each.
	 */
	ImageDescriptor getClassImage(ClassEditModel editModel);

	ImageDescriptor getClassifierIcon(ClassifierEditModel editModel);

	ImageDescriptor getInterfaceIcon(InterfaceEditModel editModel);

	ImageDescriptor getInterfaceImage(InterfaceEditModel editModel);

	ImageDescriptor getPrimitiveTypeIcon(PrimitiveTypeEditModel primitiveType);

	ImageDescriptor getPackageIcon(PackageEditModel editModel);
	
	Image getImage(Object element);

	String getTitle();
	
	String getTooltip();
			
	String getDescription();
	
	String getLabel();
	
	void decorateLabel(Label label, ImageDescriptor base, MemberEditModel attribute);
	
	void updateFigure(FigureWithImage target, GraphicalEditModel editModel);
}
