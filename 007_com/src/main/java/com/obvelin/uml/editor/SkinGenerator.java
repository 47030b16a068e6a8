/*
 * Moves diagram appearance settings between the plugin preference store and skin files. Export
 * walks the element type index from its roots down through each node's children. For each EClass
 * it reads a fixed set of preference keys prefixed with the class name and records each value as a
 * skin object holding one notation style. Import reads such a file back and writes each skin
 * object's style into the store under the object's name. Export state lives in instance fields
 * rebuilt at the start of each export.
 */
package com.obvelin.uml.editor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.DescriptionStyle;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.UMLPackage;
import org.obvelin.tools.modeling.skin.SkinPackage;
import org.obvelin.uml.core.Activator;

import com.obvelin.uml.explorer.Identifiable;
import com.obvelin.uml.explorer.ModelElement;
import com.obvelin.uml.explorer.SkinFactory;

public class SkinGenerator {

	private IPreferenceStore preferenceStore;

	/**
	 * Position in each array decides the value kind in processEClass, so reordering entries
	 * changes how values are read and stored.
	 */
	private String fontAndLineKeys[] = {
			"Appearance.defaultFont", //$NON-NLS-1$
			"Appearance.fontColor", //$NON-NLS-1$
			"Appearance.lineColor", //$NON-NLS-1$
			"Connectors.lineStyle" }; //$NON-NLS-1$

	private String activityKeys[] = {
			"Appearence.activityLabelIcon", //$NON-NLS-1$
			"Appearence.fillColorGradation", //$NON-NLS-1$
			"Appearence.shadow", //$NON-NLS-1$
			"Appearence.shadowColor" }; //$NON-NLS-1$

	private String commonKeys[] = {
			"Appearance.defaultFont", //$NON-NLS-1$
			"Appearance.fontColor", //$NON-NLS-1$
			"Appearance.fillColor", //$NON-NLS-1$
			"Appearance.lineColor", //$NON-NLS-1$
			"Appearance.noteFillColor", //$NON-NLS-1$
			"Appearance.noteLineColor" };//$NON-NLS-1$

	/**
	 * definition, looks and styleMap are set together by initDefinition; looks is the definition's
	 * live child list, so adding to it fills the saved definition.
	 */
	private ModelElement definition;

	private EList looks;

	private ElementTypeIndex styleMap;

	public SkinGenerator() {
		preferenceStore = Activator.getDefault().getPreferenceStore();
	}

	private void initDefinition() {
		definition = SkinFactory.eINSTANCE.createSkinElement();
		looks = definition.getChildren();
		styleMap = new ElementTypeIndex();
	}

	/**
	 * Only top-level ModelElement objects and their Identifiable children are applied; other
	 * contents are skipped. A file that fails to load leaves an empty or partial resource, so
	 * little or nothing is applied.
	 */
	public void importSkin(String fileName) {
		Resource resource = loadResource(fileName);
		for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
			EObject item = (EObject) it.next();
			if (item instanceof ModelElement) {
				ModelElement definition = (ModelElement) item;
				for (Iterator itr = definition.getChildren().iterator(); itr
						.hasNext();) {
					EObject look = (EObject) itr.next();
					if (look instanceof Identifiable) {
						applyLook((Identifiable) look);
					}
				}
			}
		}
	}

	/**
	 * Uses only the first child style, so a look with no children throws
	 * IndexOutOfBoundsException. Font looks keep just the name and height. Fill colors are
	 * unpacked from the integer form written by addColorLook.
	 */
	private void applyLook(Identifiable look) {
		Style style = (Style) look.getChildren().get(0);
		String key = look.getName();
		if (style instanceof FontStyle) {
			FontStyle fontStyle = (FontStyle) style;
			FontData[] fontData = new FontData[1];
			fontData[0] = new FontData();
			fontData[0].setHeight(fontStyle.getFontHeight());
			fontData[0].setName(fontStyle.getFontName());
			PreferenceConverter.setValue(preferenceStore, key, fontData);
		} else if (style instanceof FillStyle) {
			FillStyle fillStyle = (FillStyle) style;
			PreferenceConverter.setValue(preferenceStore, key, FigureUtilities
					.integerToRGB(Integer.valueOf(fillStyle.getFillColor())));
		} else if (style instanceof DescriptionStyle){
			DescriptionStyle descriptionStyle = (DescriptionStyle) style;
			// Names look like "Connector-Connectors.lineStyle", so element 1 is the key after the
			// class prefix. A name without "-" throws ArrayIndexOutOfBoundsException.
			String typeKey = key.split("-")[1];
			if (typeKey.equals("Connectors.lineStyle")){ //$NON-NLS-1$
				// A non-numeric description throws NumberFormatException here, while
				// Boolean.valueOf below gives false for anything but "true".
				preferenceStore.setValue(key, Integer.valueOf(descriptionStyle.getDescription()).intValue());
			}else{
				preferenceStore.setValue(key, Boolean.valueOf(descriptionStyle.getDescription()).booleanValue());
			}
		}

	}

	/**
	 * initDefinition must come first: processClasses appends to looks and saveResource writes the
	 * definition.
	 */
	public void exportDefaults(String fileName) {
		initDefinition();
		processClasses(styleMap.collectTypes());
		saveResource(fileName);
	}

	/**
	 * Each class is written before its children in the type index, so parents come first in the
	 * file.
	 */
	private void processClasses(Object[] elements) {
		for (Object item : elements) {
			EClass element = (EClass) item;
			processEClass(element);
			ElementTypeIndex.TypeNode node = styleMap.getNode(element);
			if (node != null) {
				processClasses(node.getChildren().toArray());
			}
		}
	}

	/**
	 * Connector types get the four font and line looks and return early, skipping the common keys.
	 * Activity types get their keys plus the common ones, and all others get only the common ones.
	 * For a Connector, "Connector-Appearance.defaultFont" is a font look, the two color keys are
	 * color looks and "Connector-Connectors.lineStyle" is an integer look.
	 */
	private void processEClass(EClass eclass) {
		String className = getTypeName(eclass);
		if (UMLPackage.eINSTANCE.getConnector().isSuperTypeOf(eclass)) {
			int count = fontAndLineKeys.length;
			for (int i = 0; i < count; i++) {
				String st = className + fontAndLineKeys[i];
				if (i == 0) {
					addFontLook(st);
				} else if (i == 1 || i == 2) {
					addColorLook(st);
				} else if (i == 3) {
					addIntLook(st);
				}
			}
			return;
		} else if (UMLPackage.eINSTANCE.getActivity().isSuperTypeOf(eclass)) {
			int count = activityKeys.length;
			for (int i = 0; i < count; i++) {
				String st = className + activityKeys[i];
				// With four activity keys, indices 0 to 2 are booleans and the last, the shadow
				// color, is a color.
				if (i < count - 1) {
					addBooleanLook(st);
				} else {
					addColorLook(st);
				}
			}
		}
		int count = commonKeys.length;
		for (int i = 0; i < count; i++) {
			String st = className + commonKeys[i];
			// Index 0 of the common keys is the font and every later key is a color.
			if (i > 0) {
				addColorLook(st);
			} else {
				addFontLook(st);
			}
		}
	}

	/**
	 * Maps every extension to the XML factory so any file name is saved as XML. Adding the
	 * definition to the new resource moves it there. An IOException is rethrown unchecked.
	 */
	private void saveResource(String fileName) {
		ResourceSet rs = new ResourceSetImpl();
		URI uri = URI.createFileURI(fileName);
		Map extensionFactoryMap = rs.getResourceFactoryRegistry()
				.getExtensionToFactoryMap();
		extensionFactoryMap.put("*", new XMLResourceFactoryImpl()); //$NON-NLS-1$
		Resource resource = rs.createResource(uri);
		resource.getContents().add(definition);
		try {
			resource.save(null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the default font data rather than the current value, unlike the color, integer and
	 * boolean looks; only the first font entry is kept.
	 */
	private void addFontLook(String st) {
		FontData[] fontData = PreferenceConverter.getDefaultFontDataArray(
				preferenceStore, st);
		Identifiable look = SkinFactory.eINSTANCE.createSkinObject();
		look.setName(st);
		looks.add(look);
		EList styles = look.getChildren();
		FontStyle fontStyle = NotationFactory.eINSTANCE
				.createFontStyle();
		fontStyle.setFontName((fontData[0]).getName());
		fontStyle.setFontHeight((fontData[0]).getHeight());
		styles.add(fontStyle);
	}

	private void addColorLook(String st) {
		RGB rgb = PreferenceConverter.getColor(preferenceStore, st);
		Identifiable look = SkinFactory.eINSTANCE.createSkinObject();
		look.setName(st);
		looks.add(look);
		EList styles = look.getChildren();
		FillStyle fontStyle = NotationFactory.eINSTANCE.createFillStyle();
		// The color is packed into one integer, which applyLook turns back into RGB.
		fontStyle.setFillColor(FigureUtilities.RGBToInteger(rgb));
		styles.add(fontStyle);
	}

	private void addIntLook(String st) {
		int value = preferenceStore.getInt(st);
		DescriptionStyle textStyle = NotationFactory.eINSTANCE
				.createDescriptionStyle();
		textStyle.setDescription(String.valueOf(value));
		Identifiable look = SkinFactory.eINSTANCE.createSkinObject();
		look.setName(st);
		looks.add(look);
		look.getChildren().add(textStyle);
	}

	private void addBooleanLook(String st) {
		boolean value = preferenceStore.getBoolean(st);
		DescriptionStyle textStyle = NotationFactory.eINSTANCE
				.createDescriptionStyle();
		textStyle.setDescription(String.valueOf(value));
		Identifiable look = SkinFactory.eINSTANCE.createSkinObject();
		look.setName(st);
		looks.add(look);
		look.getChildren().add(textStyle);
	}

	/**
	 * Registers the skin package under its namespace URI so skin elements in the file resolve to
	 * their classes. Load failures are printed and the resource is still returned.
	 */
	private Resource loadResource(String fileName) {
		ResourceSet resourceSet = new ResourceSetImpl();
		Map options = new HashMap();
		options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		URI uri = URI.createFileURI(fileName);
		Map extensionFactoryMap = resourceSet.getResourceFactoryRegistry()
				.getExtensionToFactoryMap();
		extensionFactoryMap.put("*", new XMLResourceFactoryImpl()); //$NON-NLS-1$
		resourceSet.getPackageRegistry().put(
				"http://www.obvelin.org/skin/1.0.0/", SkinPackage.eINSTANCE); //$NON-NLS-1$
		Resource resource = resourceSet.createResource(uri);
		try {
			resource.load(options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resource;
	}

	/**
	 * The trailing "-" separates the class name from the preference key, which applyLook relies on
	 * when it splits the name.
	 */
	private String getTypeName(EClass type) {
		return (type == null) ? "" : type.getName() + "-"; //$NON-NLS-1$
	}
}
