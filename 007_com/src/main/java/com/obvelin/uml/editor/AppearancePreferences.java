/*
 * Moves diagram appearance settings between an Eclipse preference store and GMF notation styles.
 * Every preference key is a prefix followed by a fixed suffix such as "Appearance.fillColor" or
 * "Connectors.lineStyle". The apply methods derive the prefix from a view through getViewPrefix
 * and copy stored values onto that view's existing styles. The save and load methods take the
 * prefix directly: save writes a style into the store, and load builds a new style from it.
 * Colours are SWT RGB values in the store and packed integers in the notation model, converted
 * with FigureUtilities, while initDefaults seeds default fill and line colours.
 */
package com.obvelin.uml.editor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.emf.type.core.ClientContextManager;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IClientContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

public class AppearancePreferences {

	/**
	 * Applies font, line and fill preferences in that order; routing is not included and has to be
	 * applied separately through applyRoutingStyle.
	 */
	public static void applyAllStyles(IPreferenceStore prefStore, View view) {
		applyFontStyle(prefStore, view);
		applyLineStyle(prefStore, view);
		applyFillStyle(prefStore, view);
	}

	public static void applyFillStyle(IPreferenceStore prefStore, View view) {
		FillStyle style = (FillStyle) view
				.getStyle(NotationPackage.Literals.FILL_STYLE);
		String id = getViewPrefix(view);

		// A view that has no fill style is left unchanged rather than being given a new one.
		if (style != null) {
			String key = id + "Appearance.fillColor"; //$NON-NLS-1$
			// The store holds an RGB; FigureUtilities packs it into the single integer the
			// notation model keeps for colours.
			int color = FigureUtilities.RGBToInteger(PreferenceConverter
					.getColor(prefStore, key));
			style.setFillColor(color);
		}
	}

	public static void applyFontStyle(IPreferenceStore prefStore, View view) {
		FontStyle style = (FontStyle) view
				.getStyle(NotationPackage.Literals.FONT_STYLE);
		String id = getViewPrefix(view);

		if (style != null) {
			String key = id + "Appearance.defaultFont"; //$NON-NLS-1$
			FontData data = PreferenceConverter.getFontData(prefStore, key);
			style.setFontName(data.getName());
			style.setFontHeight(data.getHeight());
			// Bold and italic are tested as separate SWT style bits, so a stored style of SWT.BOLD
			// | SWT.ITALIC sets both flags and a style of 0 clears both.
			style.setBold((data.getStyle() & SWT.BOLD) != 0);
			style.setItalic((data.getStyle() & SWT.ITALIC) != 0);

			key = id + "Appearance.fontColor"; //$NON-NLS-1$
			int color = FigureUtilities.RGBToInteger(PreferenceConverter
					.getColor(prefStore, key));
			style.setFontColor(color);
		}
	}

	/**
	 * Builds the key prefix for a view. With a semantic element, the prefix is the element's
	 * EClass name, a dash and the view type: EClass Class with view type Attr gives Class-Attr, so
	 * the fill key becomes Class-AttrAppearance.fillColor. Without an element, it is the view type
	 * followed by a dash, so a view of type Note gives Note-, which matches the note keys seeded
	 * in initDefaults.
	 */
	private static String getViewPrefix(View view) {
		String id;
		EObject domainObject = view.getElement();
		if (domainObject == null) {
			id = view.getType() + "-"; //$NON-NLS-1$
		} else {
			EClass eClass = domainObject.eClass();
			id = eClass.getName() + "-" + view.getType(); //$NON-NLS-1$
		}
		return id;
	}

	public static void applyLineStyle(IPreferenceStore prefStore, View view) {
		LineStyle style = (LineStyle) view
				.getStyle(NotationPackage.Literals.LINE_STYLE);
		String id = getViewPrefix(view);

		if (style != null) {
			String key = id + "Appearance.lineColor"; //$NON-NLS-1$
			int color = FigureUtilities.RGBToInteger(PreferenceConverter
					.getColor(prefStore, key));
			style.setLineColor(color);
		}

	}

	public static void applyRoutingStyle(IPreferenceStore prefStore, View view) {
		RoutingStyle style = (RoutingStyle) view
				.getStyle(NotationPackage.Literals.ROUTING_STYLE);
		String id = getViewPrefix(view);

		if (style != null) {
			String key = id + "Connectors.lineStyle"; //$NON-NLS-1$
			String value = prefStore.getString(key);
			// For a stored value that names no Routing literal, such as when nothing has been
			// saved, Routing.get yields null and the view keeps its current routing.
			Routing lineStyle = Routing.get(value);
			if (lineStyle != null) {
				style.setRouting(lineStyle);
			}
		}
	}

	public static void saveRoutingStyle(IPreferenceStore prefStore, String id,
			RoutingStyle style) {
		// Stores the routing literal, the string that applyRoutingStyle and loadRoutingStyle turn
		// back into a Routing with Routing.get; the style's routing must not be null here.
		Routing value = style.getRouting();
		prefStore.setValue(id + "Connectors.lineStyle", value.getLiteral()); //$NON-NLS-1$
	}

	public static void saveLineStyle(IPreferenceStore prefStore, String id,
			LineStyle style) {
		int value = style.getLineColor();
		// The packed integer is turned back into a Color only to obtain the RGB that
		// PreferenceConverter stores.
		Color c = FigureUtilities.integerToColor(value);
		PreferenceConverter.setValue(prefStore,
				id + "Appearance.lineColor", c.getRGB()); //$NON-NLS-1$
	}

	public static void saveFontStyle(IPreferenceStore prefStore, String id,
			FontStyle style) {
		int fontColor = style.getFontColor();
		String fontName = style.getFontName();
		int fontHeight = style.getFontHeight();
		// Rebuilds the SWT style bits from the two flags: bold and italic give SWT.BOLD |
		// SWT.ITALIC, and neither gives 0, a normal font.
		int isBold = 0;
		if (style.isBold()) {
			isBold |= SWT.BOLD;
		}
		if (style.isItalic()) {
			isBold |= SWT.ITALIC;
		}
		FontData data = new FontData(fontName, fontHeight, isBold);
		PreferenceConverter.setValue(prefStore, id
				+ "Appearance.defaultFont", data); //$NON-NLS-1$
		Color c = FigureUtilities.integerToColor(fontColor);
		PreferenceConverter.setValue(prefStore, id + "Appearance.fontColor", c
				.getRGB()); //$NON-NLS-1$
	}

	public static void saveFillStyle(IPreferenceStore prefStore, String id,
			FillStyle style) {
		int value = style.getFillColor();
		Color c = FigureUtilities.integerToColor(value);
		PreferenceConverter.setValue(prefStore,
				id + "Appearance.fillColor", c.getRGB()); //$NON-NLS-1$
	}

	/**
	 * Sets store defaults rather than values, so anything already saved by the save methods still
	 * wins. Each element type registered for the named client context gets a white fill default
	 * under the prefix from ElementTypeNames.getTypeName, and an unknown context skips that loop.
	 * For the apply methods to find these defaults, that prefix has to take the same form
	 * getViewPrefix builds.
	 */
	public static void initDefaults(IPreferenceStore prefStore, String context) {
		IClientContext clientContext = ClientContextManager.getInstance()
				.getClientContext(context);
		if (clientContext != null) {
			IElementType[] types = ElementTypeRegistry.getInstance()
					.getElementTypes(clientContext);
			for (IElementType type : types) {
				PreferenceConverter.setDefault(prefStore, ElementTypeNames
						.getTypeName(type)
						+ "Appearance.fillColor", new RGB(255, 255, 255)); //$NON-NLS-1$
			}
		}
		// These note defaults are set whether or not the context was found.
		PreferenceConverter.setDefault(prefStore, "Note-Appearance.fillColor",
				new RGB(0xFF, 0xFF, 0xCB));
		PreferenceConverter.setDefault(prefStore, "Note-Appearance.lineColor",
				new RGB(0xFF, 0xCC, 0x66));
	}

	public static RoutingStyle loadRoutingStyle(IPreferenceStore prefStore,
			String id) {
		// Builds a new RoutingStyle, not attached to any view, from the stored literal.
		RoutingStyle result = NotationFactory.eINSTANCE.createRoutingStyle();
		result.setRouting(Routing.get(prefStore.getString(id
				+ "Connectors.lineStyle"))); //$NON-NLS-1$
		return result;
	}

	public static LineStyle loadLineStyle(IPreferenceStore prefStore, String id) {
		// Each load method is the inverse of the matching save method and takes the prefix
		// directly instead of deriving it from a view.
		LineStyle result = NotationFactory.eINSTANCE.createLineStyle();
		result.setLineColor(FigureUtilities.RGBToInteger(PreferenceConverter
				.getColor(prefStore, id + "Appearance.lineColor"))); //$NON-NLS-1$
		return result;
	}

	public static FillStyle loadFillStyle(IPreferenceStore prefStore, String id) {
		FillStyle result = NotationFactory.eINSTANCE.createFillStyle();
		result.setFillColor(FigureUtilities.RGBToInteger(PreferenceConverter
				.getColor(prefStore, id + "Appearance.fillColor"))); //$NON-NLS-1$
		return result;
	}

	public static FontStyle loadFontStyle(IPreferenceStore prefStore,
			String prefix) {
		FontStyle result = NotationFactory.eINSTANCE.createFontStyle();

		String key = prefix + "Appearance.defaultFont"; //$NON-NLS-1$
		// Decodes the font the same way applyFontStyle does, but fills a new style instead of a
		// view's own.
		FontData fd = PreferenceConverter.getFontData(prefStore, key);
		result.setFontName(fd.getName());
		result.setFontHeight(fd.getHeight());
		result.setBold((fd.getStyle() & SWT.BOLD) != 0);
		result.setItalic((fd.getStyle() & SWT.ITALIC) != 0);

		key = prefix + "Appearance.fontColor"; //$NON-NLS-1$
		int color = FigureUtilities.RGBToInteger(PreferenceConverter.getColor(
				prefStore, key));
		result.setFontColor(color);
		return result;
	}

	/**
	 * The line colour stored for the view's kind, the one applyLineStyle gives its line style.
	 */
	public static Color getLineColor(IPreferenceStore prefStore, View view) {
		String id = getViewPrefix(view);
		// Goes through the packed integer so that a Color is returned rather than the stored RGB.
		int lineColor = FigureUtilities.RGBToInteger(PreferenceConverter
				.getColor(prefStore, id + "Appearance.lineColor")); //$NON-NLS-1$
		return FigureUtilities.integerToColor(lineColor);
	}

	public static Color getShadowColor(IPreferenceStore prefStore, View view) {
		// Reads a shadow colour under the view's prefix and converts it the same way getLineColor
		// does.
		String id = getViewPrefix(view);
		int shadowColor = FigureUtilities.RGBToInteger(PreferenceConverter
				.getColor(prefStore, id + "Appearence.shadowColor")); //$NON-NLS-1$
		return FigureUtilities.integerToColor(shadowColor);

	}
}
