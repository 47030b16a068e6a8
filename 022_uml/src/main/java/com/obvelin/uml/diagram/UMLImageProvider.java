package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * This class provides images for different types of UML elements.
 */
public class UMLImageProvider extends JavaElementIcons
{

	/**
	 * Returns an image for an UML field. The field can be part of an UML class or enum.
	 * 
	 * @param field the field.
	 * @return the image.
	 */
	public static Image getFieldImage(Property field)
	{

		// Fields owned by an interface get the interface-field icon variant.
		int modifier = getModifierFlags(field);
		Namespace namespace = field.getNamespace();
		boolean isInterface = namespace instanceof Interface;
		ImageDescriptor descriptor = JavaElementImageProvider.getFieldImageDescriptor(isInterface,
				modifier);
		return getDecoratedImage(descriptor, field);
	}

	/**
	 * Returns an image descriptor for an UML Enum item.
	 * 
	 * @param enumItem the enum item.
	 * @return the image descriptor.
	 */
	public static ImageDescriptor getEnumerationLiteralImageDescriptor(
			EnumerationLiteral enumItem)
	{

		int modifier = getModifierFlags(enumItem);
		// Enumeration literals are always drawn as static final fields, whatever their visibility.
		modifier |= Flags.AccStatic | Flags.AccFinal;
		Namespace namespace = enumItem.getNamespace();
		boolean isInterface = namespace instanceof Interface;
		ImageDescriptor descriptor = JavaElementImageProvider
				.getFieldImageDescriptor(isInterface, modifier);
		return descriptor;
	}

	/**
	 * Returns an image for an UML operation. The operation can be part of an UML class or enum.
	 * 
	 * @param operation the operation.
	 * @return the image.
	 */
	public static Image getOperationImage(Operation operation)
	{

		int modifier = getModifierFlags(operation);
		Namespace namespace = operation.getNamespace();
		boolean isInterface = namespace instanceof Interface;
		ImageDescriptor descriptor = JavaElementImageProvider
				.getMethodImageDescriptor(isInterface, modifier);
		// Operations use operation-specific adornment flags rather than the generic getFlags.
		int adornmentFlags = HelperFactory.javaImageFlags.getOperationFlags(operation);
		return DiagramImages.getDecoratedImage(descriptor, adornmentFlags);
	}

	/**
	 * Returns an image for an UML element. The method decorates the image with modified flags.
	 * 
	 * @param descriptor the descriptor.
	 * @param element the element.
	 * @return the image.
	 */
	public static Image getDecoratedImage(ImageDescriptor descriptor, NamedElement element)
	{

		int adornmentFlags = HelperFactory.javaImageFlags.getFlags(element);
		return DiagramImages.getDecoratedImage(descriptor, adornmentFlags);
	}

	/**
	 * Returns a color according to the given UML element's visibility.
	 * 
	 * @param element the element.
	 * @return the color.
	 */
	public static Color getVisibilityColor(NamedElement element)
	{

		Color color = null;
		// Uses the default colour when text colouring is off, or when gradient fill is on and the
		// element is a classifier.
		if (!UMLPreferences.isTextColorEnabled()
				|| (DiagramPreferences.isGradientFillEnabled() && (element instanceof Classifier)))
		{
			return UMLPreferences.getStyleRenderer().getFigureRegistry().getForegroundColor();
		}
		VisibilityKind visibility = element.getVisibility();
		if (visibility == VisibilityKind.PROTECTED_LITERAL)
		{
			color = UMLPreferences.getStyleRenderer().getFigureRegistry().getConnectorColor();
		}
		else if (visibility == VisibilityKind.PUBLIC_LITERAL)
		{
			color = UMLPreferences.getStyleRenderer().getFigureRegistry().getBorderColor();
		}
		else if (visibility == VisibilityKind.PRIVATE_LITERAL)
		{
			color = UMLPreferences.getStyleRenderer().getFigureRegistry().getBackgroundColor();
		}
		else
		{
			// Package visibility and any other value fall back to the default colour.
			color = UMLPreferences.getStyleRenderer().getFigureRegistry().getForegroundColor();
		}
		return color;
	}

	/**
	 * Returns a default image for an UML element.
	 * 
	 * @param element the element.
	 * @return the image.
	 */
	public static Image getDefaultImage(NamedElement element)
	{

		return getDecoratedImage(DiagramImages.packageObjIcon, element);
	}

	/**
	 * Returns an image for an UML classifier.
	 * 
	 * @param classifier the classifier.
	 * @return the image.
	 */
	public static Image getClassifierImage(Classifier classifier)
	{

		int modifier = getModifierFlags(classifier);
		// Always drawn as a top-level, non-interface-member type, whatever its owner.
		return getDecoratedImage(JavaElementImageProvider.getTypeImageDescriptor(false, false,
				modifier, false), classifier);
	}

	/**
	 * Returns an image for an UML class.
	 * 
	 * @param clazz the UML class.
	 * @return the image.
	 */
	public static Image getClassImage(org.eclipse.uml2.uml.Class clazz)
	{

		int modifier = getModifierFlags(clazz);
		Namespace namespace = clazz.getNamespace();
		// A class nested in an interface uses the interface-member variant.
		boolean isInterface = (namespace != null && namespace instanceof Interface);
		return getDecoratedImage(JavaElementImageProvider.getTypeImageDescriptor(true, isInterface,
				modifier, false), clazz);
	}

	/*
	 * Get the flags for an UML element.
	 * 
	 * @param element the element.
	 * @return the flags.
	 */
	private static int getModifierFlags(NamedElement element)
	{

		// Package visibility adds no access bit. Example: a public interface yields AccPublic |
		// AccInterface.
		int modifier = 0;
		VisibilityKind visibility = element.getVisibility();
		if (visibility == VisibilityKind.PROTECTED_LITERAL)
		{
			modifier = Flags.AccProtected;
		}
		else if (visibility == VisibilityKind.PUBLIC_LITERAL)
		{
			modifier = Flags.AccPublic;
		}
		else if (visibility == VisibilityKind.PRIVATE_LITERAL)
		{
			modifier = Flags.AccPrivate;
		}
		if (element instanceof Enumeration)
		{
			modifier |= Flags.AccEnum;
		}
		if (element instanceof Interface)
		{
			modifier |= Flags.AccInterface;
		}
		return modifier;
	}

	/**
	 * Returns an image for an UML interface.
	 * 
	 * @param umlInterface the UML interface.
	 * @return the image.
	 */
	public static Image getInterfaceImage(Interface umlInterface)
	{

		int modifier = getModifierFlags(umlInterface);
		Namespace namespace = umlInterface.getNamespace();
		boolean isInterface = (namespace != null && namespace instanceof Interface);
		// Drawn as an inner type. The stub variant below passes false instead.
		return getDecoratedImage(JavaElementImageProvider.getTypeImageDescriptor(true, isInterface,
				modifier, false), umlInterface);
	}

	/**
	 * Returns an image for an UML interface.
	 * 
	 * @param umlInterface the UML interface.
	 * @return the image.
	 */
	public static Image getInterfaceStubImage(Interface umlInterface)
	{

		int modifier = getModifierFlags(umlInterface);
		Namespace namespace = umlInterface.getNamespace();
		boolean isInterface = (namespace != null && namespace instanceof Interface);
		return getDecoratedImage(JavaElementImageProvider.getTypeImageDescriptor(false,
				isInterface, modifier, false), umlInterface);
	}

	/**
	 * Returns an image descriptor for an UML classifier.
	 * 
	 * @param classifier the UML classifier.
	 * @return the image.
	 */
	public static ImageDescriptor getClassifierImageDescriptor(Classifier classifier)
	{

		int modifier = getModifierFlags(classifier);
		Namespace namespace = classifier.getNamespace();
		// A classifier owned by another classifier is drawn as an inner type.
		boolean isInnerType = (namespace != null && namespace instanceof Classifier);
		boolean isInterface = (namespace != null && namespace instanceof Interface);
		return JavaElementImageProvider
				.getTypeImageDescriptor(isInnerType, isInterface, modifier, false);
	}

	/**
	 * Returns an image for a UML enum.
	 * 
	 * @param enumeration the enum.
	 * @return the image.
	 */
	public static Image getEnumerationImage(Enumeration enumeration)
	{

		return getDecoratedImage(getClassifierImageDescriptor(enumeration), enumeration);
	}

	/**
	 * Returns an image for a UML enumItem
	 * 
	 * @param enumItem the enum item.
	 * @return the image.
	 */
	public static Image getEnumerationLiteralImage(EnumerationLiteral enumItem)
	{

		// Uses a fixed flag value rather than flags computed from the element.
		return DiagramImages.getDecoratedImage(getEnumerationLiteralImageDescriptor(enumItem),
				10);
	}
}
