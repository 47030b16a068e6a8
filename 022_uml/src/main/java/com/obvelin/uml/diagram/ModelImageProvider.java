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

/**
 * Supplies icons and presentation for diagram model elements. It gives an image descriptor for
 * each kind of edit model, plus overlay descriptors for classes and interfaces. It also returns a
 * ready Image for any element, identifying strings, and hooks that decorate member labels and
 * style toggleable figures.
 */
public interface ModelImageProvider {
	ImageDescriptor getAttributeImage(AttributeEditModel editModel);

	ImageDescriptor getLiteralImage(EnumerationLiteralEditModel editModel);

	ImageDescriptor getMethodImage(MethodEditModel editModel);

	ImageDescriptor getClassImage(ClassEditModel editModel);

	ImageDescriptor getClassOverlayImage(ClassEditModel editModel);

	ImageDescriptor getClassifierImage(ClassifierEditModel editModel);

	ImageDescriptor getInterfaceImage(InterfaceEditModel editModel);

	ImageDescriptor getInterfaceOverlayImage(InterfaceEditModel editModel);

	ImageDescriptor getPrimitiveTypeImage(PrimitiveTypeEditModel editModel);

	ImageDescriptor getPackageImage(PackageEditModel editModel);

	/**
	 * Returns an SWT Image rather than a descriptor, and takes an untyped element.
	 */
	Image getImage(Object element);

	String getTitle();

	String getToolTip();

	String getCategory();

	String getId();
	
	/**
	 * Receives the label together with an image descriptor and the member edit model it stands
	 * for.
	 */
	void decorateLabel(Label label,ImageDescriptor image,MemberEditModel member);
	
	void applyStyle(ToggleableFigure figure, GraphicalEditModel model);
}
