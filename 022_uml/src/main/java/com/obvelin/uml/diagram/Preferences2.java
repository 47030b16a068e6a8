/*
 * Holds preference-store keys, font and encoding defaults, profile strings and a few localized
 * messages as interface constants, all implicitly public static final. The literal strings and
 * ints are compile-time constants that get copied into the classes using them, so changing one
 * needs those classes rebuilt. The resourceKey fields are not constants and are looked up through
 * Messages when the interface is initialized.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;

/**
 * An interface used to store keys used by the preferences.
 */
public interface Preferences2 {
	// General UML Preferences
			
	static final String licenseAccepted = "UMLPreference.licenseAccepted";
	// The color of the text in all Elements
	static final String textColor = "UMLPreference.textcolor";
	static final String archetypeColor = "UMLPreference.archetypecolor";
	static final String natureColor = "UMLPreference.naturecolor";
	// The gradient color used to fill in the Elements
	static final String fillGradientColor = "UMLPreference.fillgradientcolor";
	
	/**
	 * Separate fill-gradient keys for the edepend and eemf views, next to the general
	 * fillGradientColor key.
	 */
	static final String edependFillGradientColor = "UMLPreference.edepend.fillgradientcolor";
	static final String eemfFillGradientColor = "UMLPreference.eemf.fillgradientcolor";
	static final String style = "UMLPreference.style";
	static final String notation = "UMLPreference.notation";

	/**
	 * Keys from here on use the UMLDiagramPreference or UMLClassDiagramPreference prefixes instead
	 * of UMLPreference; the stored strings must stay unchanged or saved preferences will no longer
	 * be found.
	 */
	static final String dynamicSave = "UMLDiagramPreference.dynamicSave";	
	static final String deleteDialog = "UMLClassDiagramPreference.generalProperties.dialog.delete";
	static final String accessorDeleteDialog = "UMLClassDiagramPreference.generalProperties.dialog.accessor.delete";
	static final String editorSplit = "UMLClassDiagramPreference.generalProperties.editor.split";
	static final String editorSplitUser = "UMLClassDiagramPreference.generalProperties.editor.split.user";
	static final String saveZoomAndScrollingLocation = "UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation";
	static final String codeStatusIndication = "UMLClassDiagramPreference.generalProperties.code.status.indication";
	static final String encodingOption = "UMLPreference.options.encoding";
	/**
	 * Each font group (note, title, label) has three keys, for name, size and style, paralleling
	 * the name, size and style defaults further down.
	 */
	static final String noteFontName = "UMLPreference.options.note.font.name";
	static final String noteFontSize = "UMLPreference.options.note.font.size";
	static final String noteFontStyle = "UMLPreference.options.note.font.style";
	static final String titleFontName = "UMLPreference.options.title.font.name";
	static final String titleFontSize = "UMLPreference.options.title.font.size";
	static final String titleFontStyle = "UMLPreference.options.title.font.style";
	static final String labelFontName = "UMLPreference.options.label.font.name";
	static final String labelFontSize = "UMLPreference.options.label.font.size";
	static final String labelFontStyle = "UMLPreference.options.label.font.style";
	
	static final String fontOption = "UMLPreference.options.font";
	
	static final String toolBarImage = "UMLClassDiagramPreference.toolBar.image";
	static final String toolBarText = "UMLClassDiagramPreference.toolBar.text";
	static final String toolBarFlat = "UMLClassDiagramPreference.toolBar.flat";
	
	/**
	 * Print scale and each of the four page margins have their own key.
	 */
	static final String printScale = "UMLPreference.print.scale";
	static final String printMarginLeft = "UMLPreference.print.margin.left";
	static final String printMarginRight = "UMLPreference.print.margin.right";
	static final String printMarginTop = "UMLPreference.print.margin.top";
	static final String printMarginBottom = "UMLPreference.print.margin.bottom";
	
	static final String startupSplashscreen = "UMLPreference.startup.splashscreen";
	
	static final String diagramAntialias = "UMLPreference.diagram.antialias";
	/**
	 * Grid, ruler and snap settings for the diagram board; the grid origin and spacing are split
	 * into separate x/y and width/height keys.
	 */
	static final String boardGridEnabled = "UMLPreference.diagram.board.gridEnabled";
	static final String boardGridVisibility = "UMLPreference.diagram.board.gridVisibility";
	static final String boardGridOriginX = "UMLPreference.diagram.board.grid.origin.x";
	static final String boardGridOriginY = "UMLPreference.diagram.board.grid.origin.y";
	static final String boardGridSpacingWidth = "UMLPreference.diagram.board.grid.spacing.wdith";
	static final String boardGridSpacingHeight = "UMLPreference.diagram.board.grid.spacing.height";
	static final String boardRulerUnit = "UMLPreference.diagram.board.ruler.unit";
	static final String boardRulerVisibility = "UMLPreference.diagram.board.ruler.visibility";
	static final String boardSnapEnabled = "UMLPreference.diagram.board.snapEnabled";
		

	// Constants used to configure default font values.
	static final String defaultFontName = "Arial";
	/**
	 * sansFontName and sansFontFallback hold the same value.
	 */
	static final String sansFontName = "Sans";
	static final String sansFontFallback = "Sans";
	/**
	 * defaultFontSize and smallFontSize are both 8, and defaultFontStyle and plainFontStyle are
	 * both SWT.NORMAL, so code cannot tell them apart by value.
	 */
	static final int defaultFontSize = 8;
	static final int defaultFontStyle = SWT.NORMAL;
	
	/**
	 * largeFontSize is 10, two points above the default size of 8.
	 */
	static final int largeFontSize = 10;
	static final int boldFontStyle = SWT.BOLD;
	static final int smallFontSize = 8;
	static final int plainFontStyle = SWT.NORMAL;
	
	// Profile constants.
	static final String standardProfileName = "UML Standard";
	static final String vendorName = "Examplesoft";
	static final String platformName = "Eclipse";
	/**
	 * versionOne and versionTwo are short labels made of a major version followed by ".x".
	 */
	static final String versionOne = "1.x";
	static final String versionTwo = "2.x";
	
	// Common encodings, not necessarily in IANA preferred order.
	static final String cp1252Encoding = "Cp1252";
	/**
	 * These are Java charset names, accepted by Charset.forName and String.getBytes.
	 */
	static final String latin1Encoding = "ISO-8859-1";
	static final String asciiEncoding = "US-ASCII";
	
	static final String utf16beEncoding = "UTF-16BE";
	static final String utf16leEncoding = "UTF-16LE";
	/**
	 * UTF-16 without a byte-order suffix; when decoding, Java reads a byte order mark if one is
	 * present and assumes big-endian otherwise.
	 */
	static final String utf16Encoding = "UTF-16";

	static final String utf8Encoding = "UTF-8";
	
	/**
	 * Seven names, listed in the order the constants above are declared; anything that shows or
	 * indexes them depends on this order.
	 */
	static final String[] encodingNames = {
		cp1252Encoding,
		latin1Encoding,
		asciiEncoding,
		
		utf16beEncoding,
		utf16leEncoding,
		utf16Encoding,
		
		utf8Encoding
	};
	
	// Common localized messages.
	static final String resourceKey1 = Messages.getMessage(1236);
	/**
	 * Each call runs once, when the interface is first initialized, so every message is read a
	 * single time and stays fixed afterwards.
	 */
	static final String resourceKey2 = Messages.getMessage(1237);
	static final String resourceKey3 = Messages.getMessage(1238);
	static final String resourceKey4 = Messages.getMessage(314);
	static final String resourceKey5 = Messages.getMessage(315);
	static final String resourceKey6 = Messages.getMessage(316);
	static final String resourceKey7 = Messages.getMessage(317);
	
	/** Preference key for "remember switch." */
	static final String eemfSwitchRemember = "eemf.perspective.switch.remember";

	/** Preference key for "show perspective automatically." */
	static final String eemfShowPerspective = "eemf.show.perspective.automatically";

	/** Preference key for "remember switch." */
	static final String edependSwitchRemember = "edepend.perspective.switch.remember";

	/** Preference key for "show perspective automatically." */
	static final String edependShowPerspective = "edepend.show.perspective.automatically";

	/** Preference key for the file name used to save cycles. */
	static final String edependCycleSaveFilename = "edepend.cycle.save.filename";

}
