/*
 * Renders diagram labels for notation version 4: attribute and method rows are opaque
 * UnderlinedLabel figures with underlining off, and the refresh methods set text, font, left
 * alignment and an icon. Text may be prefixed with a guillemet-wrapped stereotype, and classifier
 * names are shortened or rewritten according to the model's spacing value. Each icon setter first
 * asks StereotypeIcons for a stereotype icon and falls back to the controller's icon provider; all
 * but setPackageIcon then pass the descriptor to applyMemberLabel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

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

public class ModelLabelRenderer extends EditModelFigureFactory2 {

	public JavaElementImageProvider imageProvider = new JavaElementImageProvider();

	@Override
	public int getNotationVersion() {
		return 4;
	}

	@Override
	public void refreshAttributeFigure(IFigure figure, AttributeEditModel model) {
		// Rows without a model or without a parent are skipped, leaving the figure as it was.
		if (model == null || model.getParent() == null) {
			return;
		}
		UnderlinedLabel label = (UnderlinedLabel) figure;
		String labelText = model.getLabel();
		String stereotype = model.getText();
		// A non-empty stereotype goes before the label with one space between, so a label x : int
		// becomes the wrapped stereotype, a space, then x : int.
		if (stereotype != null && !stereotype.equals("")) {
			labelText = new StringBuffer(50).append(GuillemetUtil.wrap(stereotype)).append(' ').append(labelText).toString();
		}
		label.setText(labelText);
		label.setUnderlined(false);

		// A font set on the model wins; otherwise the factory's name font is used.
		if (model.getFont() != null) {
			label.setFont(model.getFont());
		} else {
			label.setFont(getNameFont());
		}
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		applyAttributeLabel(label, model);
	}

	@Override
	public IFigure createAttributeFigure2(AttributeEditModel model) {
		UnderlinedLabel figure = new UnderlinedLabel();
		// Opaque so the label paints its own background; underlining starts off, matching what the
		// refresh methods set.
		figure.setOpaque(true);
		figure.setUnderlined(false);
		return figure;
	}

	@Override
	public IFigure createMethodFigure2(MethodEditModel model) {
		UnderlinedLabel figure = new UnderlinedLabel();
		figure.setOpaque(true);
		figure.setUnderlined(false);
		return figure;
	}

	@Override
	public void refreshEnumerationLiteralFigure(IFigure figure, EnumerationLiteralEditModel model) {
		// Literal figures are cast to a plain Label and get no stereotype prefix; font and
		// alignment follow the attribute rows.
		Label label = (Label) figure;
		label.setText(model.getLabel());
		if (model.getFont() != null) {
			label.setFont(model.getFont());
		} else {
			label.setFont(getNameFont());
		}
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		applyEnumerationLiteralLabel(label, model);
	}

	@Override
	public void refreshMethodFigure(IFigure figure, MethodEditModel model) {
		if (model == null || model.getParent() == null) {
			return;
		}
		UnderlinedLabel label = (UnderlinedLabel) figure;
		// Method rows follow the same steps as attribute rows and end with the method icon.
		String labelText = model.getLabel();
		String stereotype = model.getText();
		if (stereotype != null && !stereotype.equals("")) {
			labelText = new StringBuffer(50).append(GuillemetUtil.wrap(stereotype)).append(' ').append(labelText).toString();
		}
		label.setText(labelText);
		label.setUnderlined(false);

		if (model.getFont() != null) {
			label.setFont(model.getFont());
		} else {
			label.setFont(getNameFont());
		}
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		applyMethodLabel(label, model);
	}

	@Override
	public void refreshPackageFigure(CompartmentFigure figure, PackageEditModel model) {
		if (model == null || model.getParent() == null) {
			return;
		}
		super.refreshPackageFigure(figure, model);
		// After the superclass refresh, the compartment's second child figure is taken as the name
		// label and given the package icon.
		Label label = (Label) figure.getFigures()[1];
		setPackageIcon(label, model);
	}

	@Override
	public void refreshClassifierLabel(IFigure figure, ClassifierEditModel model) {
		Label label = (Label) figure;
		String labelText = model.getLabel();
		// Spacing 0 turns each dot into ::, so a.b.C shows as a::b::C; spacing 1 or 3 keeps only
		// the part after the last dot, C; any other value, or a name with no dot, stays unchanged.
		if (model.getSpacing() == 0) {
			labelText = StringUtil.replaceAll(labelText, ".", "::");
		} else if (model.getSpacing() == 1 || model.getSpacing() == 3) {
			int index = labelText.lastIndexOf('.');
			if (index != -1) {
				labelText = labelText.substring(index + 1);
			}
		}
		label.setText(labelText);
		
		Font font = model.getFont();
		// Classifier names fall back to the label font, not the name font used for member rows.
		if(font == null){
			font = getLabelFont();
		}
		label.setFont(font);
		
		label.setTextAlignment(PositionConstants.CENTER);

		// Nested interfaces and classes, whose parent is a classifier, get the provider's plain
		// interface or class image; top-level ones get the overlay image.
		if (model instanceof InterfaceEditModel) {
			if (model.getParent() instanceof ClassifierEditModel) {
				applyInterfaceLabel(label, (InterfaceEditModel) model);
			} else {
				applyInterfaceNameLabel(label, (InterfaceEditModel) model);
			}
		} else if (model instanceof ClassEditModel) {
			if (model.getParent() instanceof ClassifierEditModel) {
				applyClassNameLabel(label, (ClassEditModel) model);
			} else {
				applyClassLabel(label, (ClassEditModel) model);
			}
		} else if (model instanceof PrimitiveTypeEditModel && !(model instanceof EnumerationEditModel)) {
			setPrimitiveTypeIcon(label, (PrimitiveTypeEditModel) model);
		} else {
			applyClassifierLabel(label, model);
		}
	}

	@Override
	public void applyClassifierLabel(Label label, ClassifierEditModel model) {
		// A stereotype icon takes precedence; the controller's icon provider is asked only when
		// StereotypeIcons returns none.
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getClassifierImage(model);
		applyMemberLabel(label, desc, model);
	}

	@Override
	public void applyEnumerationLiteralLabel(Label label, EnumerationLiteralEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getLiteralImage(model);
		applyMemberLabel(label, desc, model);
	}

	@Override
	public void applyAttributeLabel(Label label, AttributeEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getAttributeImage(model);
		applyMemberLabel(label, desc, model);
	}

	@Override
	public void applyMethodLabel(Label label, MethodEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getMethodImage(model);
		applyMemberLabel(label, desc, model);
	}

	/**
	 * Unlike the other setters, this sets the image directly instead of going through applyMemberLabel.
	 */
	public void setPackageIcon(Label label, PackageEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getPackageImage(model);
		label.setIcon(DiagramImages.getImageFromDescriptor(desc));
	}

	@Override
	public void applyClassLabel(Label label, ClassEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getClassOverlayImage(model);
		applyMemberLabel(label, desc, model);
	}

	@Override
	public void applyClassNameLabel(Label label, ClassEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getClassImage(model);
		applyMemberLabel(label, desc, model);
	}

	@Override
	public void applyInterfaceLabel(Label label, InterfaceEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getInterfaceImage(model);
		applyMemberLabel(label, desc, model);
	}

	@Override
	public void applyInterfaceNameLabel(Label label, InterfaceEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getInterfaceOverlayImage(model);
		applyMemberLabel(label, desc, model);
	}

	public void setPrimitiveTypeIcon(Label label, PrimitiveTypeEditModel model) {
		ImageDescriptor desc = StereotypeIcons.getModelIconDescriptor(model);
		if (desc == null)
			desc = model.getController().getIconProvider().getPrimitiveTypeImage(model);
		applyMemberLabel(label, desc, model);
	}
}
