/*
 * Figure provider that fills diagram labels for classifiers, attributes, methods, enumeration
 * literals and packages. The create methods return blank, opaque member labels. The refresh
 * methods then set text, font, alignment and icon from the edit model. Every icon setter first
 * asks StereotypeIconUtil for a stereotype image and falls back to the model's image factory, and
 * two setters fall back to the base image instead. All setters except the package one apply the
 * icon through applyIcon.
 */
package com.obvelin.uml.diagram;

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
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Font;

public class ElementLabelProvider extends AbstractFigureProvider {

	public JavaElementImageProvider imageProvider = new JavaElementImageProvider();

	@Override
	public int getFigureType() {
		return 4;
	}

	@Override
	public void refreshAttributeFigure(IFigure f, AttributeEditModel n) {
		// A model with no parent is skipped, so the figure keeps its previous text and icon.
		if (n == null || n.getParent() == null)
			return;
		MemberLabel l = (MemberLabel) f;
		String name = n.getName();
		String type = n.getTypeName();
		// With a type, the text is the formatted type, a space, then the name. A null or empty
		// type leaves the bare name.
		if (type != null && !type.equals("")) { //$NON-NLS-1$
			StringBuffer sb = new StringBuffer(50);
			sb.append(NameFormatter.format(type)).append(' ').append(name);
			name = sb.toString();
		}
		l.setText(name);
		l.setEmphasized(false);
		// A font set on the model overrides the provider's default font.
		if (n.getFont() != null) {
			l.setFont(n.getFont());
		} else
			l.setFont(getDefaultFont());
		l.setLabelAlignment(1);
		l.setIconAlignment(1);
		l.setTextAlignment(1);
		setAttributeIcon(l, n);
	}

	@Override
	public IFigure createAttributeFigure(AttributeEditModel n) {
		MemberLabel l = new MemberLabel();
		l.setOpaque(true);
		l.setEmphasized(false);
		return l;
	}

	@Override
	public IFigure createMethodFigure(MethodEditModel n) {
		MemberLabel l = new MemberLabel();
		l.setOpaque(true);
		l.setEmphasized(false);
		return l;
	}

	@Override
	public void refreshEnumerationLiteralFigure(IFigure f, EnumerationLiteralEditModel n) {
		// Unlike attributes and methods, literals are not checked for null or a missing parent
		// before being drawn.
		Label l = (Label) f;
		l.setText(n.getName());
		if (n.getFont() != null) {
			l.setFont(n.getFont());
		} else
			l.setFont(getDefaultFont());
		l.setLabelAlignment(1);
		l.setIconAlignment(1);
		l.setTextAlignment(1);
		setEnumerationLiteralIcon(l, n);
	}

	@Override
	public void refreshMethodFigure(IFigure f, MethodEditModel n) {
		// Same null and parent guard and type-then-name text as for attributes.
		if (n == null || n.getParent() == null)
			return;
		MemberLabel l = (MemberLabel) f;
		String name = n.getName();
		String type = n.getTypeName();
		if (type != null && !type.equals("")) { //$NON-NLS-1$
			StringBuffer sb = new StringBuffer(50);
			sb.append(NameFormatter.format(type)).append(' ').append(name);
			name = sb.toString();
		}
		l.setText(name);
		l.setEmphasized(false);
		if (n.getFont() != null) {
			l.setFont(n.getFont());
		} else
			l.setFont(getDefaultFont());
		l.setLabelAlignment(1);
		l.setIconAlignment(1);
		l.setTextAlignment(1);
		setMethodIcon(l, n);
	}

	@Override
	public void refreshPackageFigure(PackageFigure f, PackageEditModel n) {
		if (n == null || n.getParent() == null)
			return;
		super.refreshPackageFigure(f, n);
		// The icon goes on the second child figure of the package figure, after the base refresh
		// has run.
		Label label = (Label) f.getFigures()[1];
		setPackageIcon(label, n);
	}

	@Override
	public void refreshClassifierFigure(IFigure f, ClassifierEditModel n) {
		Label t = (Label) f;
		String name = n.getName();
		// Display mode 0 turns every dot into "::", so a.b.C becomes a::b::C. Modes 1 and 3 keep
		// only the part after the last dot, giving C. Any other mode keeps the full name.
		if (n.getDisplayMode() == 0) {
			name = StringUtil.replaceAll(name, ".", "::"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (n.getDisplayMode() == 1 || n.getDisplayMode() == 3) {
			int index = name.lastIndexOf('.');
			if (index != -1) {
				name = name.substring(index + 1);
			}
		}
		t.setText(name);
		Font f2 = n.getFont();
		if (f2 == null) {
			// Classifiers without their own font use the classifier font rather than the default
			// font.
			f2 = getClassifierFont();
		}
		t.setFont(f2);
		t.setTextAlignment(2);
		// A nested interface gets the full icon and a top-level one the base icon. For classes it
		// is the other way round: nested classes get the base icon.
		if (n instanceof InterfaceEditModel) {
			if (n.getParent() instanceof ClassifierEditModel) {
				setInterfaceIcon(t, (InterfaceEditModel) n);
			} else
				setInterfaceBaseIcon(t, (InterfaceEditModel) n);
		} else if (n instanceof ClassEditModel) {
			if (n.getParent() instanceof ClassifierEditModel) {
				setClassBaseIcon(t, (ClassEditModel) n);
			} else {
				setClassIcon(t, (ClassEditModel) n);
			}
		} else if (n instanceof PrimitiveTypeEditModel && !(n instanceof EnumerationEditModel)) {
			setPrimitiveTypeIcon(t, (PrimitiveTypeEditModel) n);
		} else
			setClassifierIcon(t, n);
	}

	@Override
	public void setClassifierIcon(Label label, ClassifierEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setEnumerationLiteralIcon(Label label, EnumerationLiteralEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setAttributeIcon(Label label, AttributeEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setMethodIcon(Label label, MethodEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setPackageIcon(Label label, PackageEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		// The package icon is set straight from the image cache instead of through applyIcon.
		label.setIcon(ImageCache.getImage(descriptor));
	}

	@Override
	public void setClassIcon(Label label, ClassEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setClassBaseIcon(Label label, ClassEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			// With no stereotype image, the fallback is the base descriptor rather than the full
			// one.
			descriptor = n.getFactories().getImageFactory().getBaseImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setInterfaceIcon(Label label, InterfaceEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setInterfaceBaseIcon(Label label, InterfaceEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			// Also falls back to the base descriptor; this is used for interfaces that are not
			// nested in a classifier.
			descriptor = n.getFactories().getImageFactory().getBaseImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}

	@Override
	public void setPrimitiveTypeIcon(Label label, PrimitiveTypeEditModel n) {
		ImageDescriptor descriptor = StereotypeIconUtil.getImageDescriptor(n);
		if (descriptor == null) {
			descriptor = n.getFactories().getImageFactory().getImageDescriptor(n);
		}
		applyIcon(label, descriptor, n);
	}
}
