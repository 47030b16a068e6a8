/*
 * Shows classifiers, attributes, methods, enumeration literals and packages as draw2d labels with
 * icons. Member labels are left-aligned and classifier names are centered. Each update method
 * fills an existing label from its edit model in the same order: text, then font (the model's font
 * or a factory fallback), then alignment, then icon. Every icon lookup asks StereotypeIcons first
 * and falls back to the model provider's icon factory. For classes and interfaces, whether the
 * owner is a classifier decides between the normal and the alternate icon. Attribute and method
 * figures start as opaque, non-editable EditLabelFigures that these update methods fill.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Font;

/**
 * Figure factory that shows model elements as labels with icons.
 */
public class LabelFigureFactory extends AbstractFigureFactory {

	public LabelFigureFactory() {
		super();
	}

	public int getKind() {
		return 4;
	}

	public void updateAttributeFigure(IFigure figure, AttributeEditModel model) {
		// A null model, or an attribute with no owner, leaves the figure untouched, so it keeps
		// its earlier text and icon.
		if (model == null || model.getOwner() == null) {
			return;
		}
		// Assumes the figure came from newAttributeFigure; any other figure class throws
		// ClassCastException here.
		EditLabelFigure label = (EditLabelFigure) figure;
		String text = model.getName();
		String type = model.getTypeName();
		// The formatted type goes before the name, separated by one space; for example, type int
		// and name count give the formatted int, a space, then count. A null or empty type leaves
		// just the name.
		if (type != null && !type.equals("")) { //$NON-NLS-1$
			StringBuffer buff = new StringBuffer(50);
			buff.append(TextUtil.formatType(type)).append(' ').append(text);
			text = buff.toString();
		}
		label.setText(text);
		label.setEditable(false);
		if (model.getFont() != null) {
			label.setFont(model.getFont());
		} else {
			label.setFont(getDefaultFont());
		}
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		setAttributeIcon(label, model);
	}

	protected IFigure newAttributeFigure(AttributeEditModel model) {
		EditLabelFigure label = new EditLabelFigure();
		// Opaque so the label paints its own background behind the text and icon.
		label.setOpaque(true);
		label.setEditable(false);
		return label;
	}

	protected IFigure newMethodFigure(MethodEditModel model) {
		EditLabelFigure label = new EditLabelFigure();
		label.setOpaque(true);
		label.setEditable(false);
		return label;
	}

	public void updateEnumerationLiteralFigure(IFigure figure, EnumerationLiteralEditModel model) {
		// Needs only a Label, not an EditLabelFigure. There is no null or owner guard, so a null
		// model throws NullPointerException at getName.
		Label label = (Label) figure;
		label.setText(model.getName());
		if (model.getFont() != null) {
			label.setFont(model.getFont());
		} else {
			label.setFont(getDefaultFont());
		}
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		setEnumerationLiteralIcon(label, model);
	}

	public void updateMethodFigure(IFigure figure, MethodEditModel model) {
		// Same guard and layout as attributes: the formatted type, a space, then the method name.
		if (model == null || model.getOwner() == null) {
			return;
		}
		EditLabelFigure label = (EditLabelFigure) figure;
		String text = model.getName();
		String type = model.getTypeName();
		if (type != null && !type.equals("")) { //$NON-NLS-1$
			StringBuffer buff = new StringBuffer(50);
			buff.append(TextUtil.formatType(type)).append(' ').append(text);
			text = buff.toString();
		}
		label.setText(text);
		label.setEditable(false);
		if (model.getFont() != null) {
			label.setFont(model.getFont());
		} else {
			label.setFont(getDefaultFont());
		}
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		setMethodIcon(label, model);
	}

	public void updatePackageFigure(ShadowedBoxFigure figure, PackageEditModel model) {
		if (model == null || model.getOwner() == null) {
			return;
		}
		// The inherited update builds the package box first. The icon then goes on child figure 1,
		// so the box must have at least two children, and the second must be a Label.
		super.updatePackageFigure(figure, model);
		setPackageIcon((Label) figure.getChildFigures()[1], model);
	}

	/** Updates an existing classifier label. */
	protected void updateClassifierFigure(IFigure figure, ClassifierEditModel model) {
		Label label = (Label) figure;
		String name = model.getName();
		// Styles 1 and 3 keep only the text after the last dot, so a.b.C shows as C and a name
		// without a dot stays whole. Style 0 goes through StringUtil.replaceAll with '.' and '::'.
		// Any other style shows the name as given.
		if (model.getNameStyle() == 0) {
			name = StringUtil.replaceAll(name, ".", "::");
		} else if (model.getNameStyle() == 1
				|| model.getNameStyle() == 3) {
			int pos = name.lastIndexOf('.');
			if (pos != -1) {
				name = name.substring(pos + 1);
			}
		}
		label.setText(name);
		Font font = model.getFont();
		if (font == null) {
			// Classifier names fall back to the classifier font, not the default font that member
			// labels use.
			font = getClassifierFont();
		}
		label.setFont(font);
		label.setTextAlignment(PositionConstants.CENTER);

		//Set icon
		if (model instanceof InterfaceEditModel) {
			if (model.getOwner() instanceof ClassifierEditModel) {
				setInterfaceIcon(label, (InterfaceEditModel) model);
			} else {
				setInterfaceAlternateIcon(label, (InterfaceEditModel) model);
			}
		} else if (model instanceof ClassEditModel) {
			if (model.getOwner() instanceof ClassifierEditModel) {
				setClassAlternateIcon(label, (ClassEditModel) model);
			} else {
				setClassIcon(label, (ClassEditModel) model);
			}
		} else if (model instanceof PrimitiveTypeEditModel && !(model instanceof EnumerationEditModel)) {
			setPrimitiveTypeIcon(label, (PrimitiveTypeEditModel) model);
		} else {
			setClassifierIcon(label, model);
		}

	}

	protected void setClassifierIcon(Label label, ClassifierEditModel model) {
		// The stereotype icon wins. The provider's icon factory is asked only when StereotypeIcons
		// returns null, and the chosen descriptor goes to the inherited setIcon along with the
		// model.
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setEnumerationLiteralIcon(org.eclipse.draw2d.Label label, EnumerationLiteralEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setAttributeIcon(Label label, AttributeEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setMethodIcon(Label label, MethodEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setPackageIcon(Label label, PackageEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		// Unlike the other icon setters, this one turns the descriptor into an Image itself and
		// sets it on the label, without going through setIcon.
		org.eclipse.swt.graphics.Image image = Images.createImage(imageDescriptor);
		label.setIcon(image);
	}

	protected void setClassIcon(Label label, ClassEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setClassAlternateIcon(Label label, ClassEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			// Takes the alternate descriptor from the icon factory, again only when there is no
			// stereotype icon.
			imageDescriptor = model.getProvider().getIconFactory().getAlternateIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setInterfaceIcon(Label label, InterfaceEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setInterfaceAlternateIcon(Label label, InterfaceEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getAlternateIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}

	protected void setPrimitiveTypeIcon(Label label, PrimitiveTypeEditModel model) {
		ImageDescriptor imageDescriptor = StereotypeIcons.editModelImageDescriptor(model);
		if (imageDescriptor == null) {
			imageDescriptor = model.getProvider().getIconFactory().getIconDescriptor(model);
		}
		setIcon(label, imageDescriptor, model);
	}
	/**
	 * Each factory instance creates its own JDT image provider.
	 */
	JavaElementImageProvider	imageProvider	= new JavaElementImageProvider();

}
