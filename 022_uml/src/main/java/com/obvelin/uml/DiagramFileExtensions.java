/*
 * Holds the diagram file extensions as bare strings and with a leading dot, and groups them into
 * arrays used for matching and for file dialog filters. ALL_EXTENSIONS is the list ElementFactory
 * checks, so an extension missing from it is not restored there. FILTER_PATTERNS is built
 * separately from the dotted constants: the twenty extensions of ALL_EXTENSIONS, with URD moved
 * after the E run, plus "*.uml" and "*.ecore", 22 patterns in all.
 */
package com.obvelin.uml;

public interface DiagramFileExtensions {

	public static final String UAD_EXT = "uad"; //$NON-NLS-1$
	public static final String UCD_EXT = "ucd"; //$NON-NLS-1$
	public static final String ULD_EXT = "uld"; //$NON-NLS-1$
	public static final String UPD_EXT = "upd"; //$NON-NLS-1$
	public static final String UDD_EXT = "udd"; //$NON-NLS-1$
	public static final String UOD_EXT = "uod"; //$NON-NLS-1$
	public static final String USD_EXT = "usd"; //$NON-NLS-1$
	public static final String UTD_EXT = "utd"; //$NON-NLS-1$
	public static final String UUD_EXT = "uud"; //$NON-NLS-1$
	public static final String URD_EXT = "urd"; //$NON-NLS-1$
	public static final String PRD_EXT = "prd"; //$NON-NLS-1$
	public static final String ODD_EXT = "odd"; //$NON-NLS-1$

	public static final String EAD_EXT = "ead"; //$NON-NLS-1$
	public static final String ECD_EXT = "ecd"; //$NON-NLS-1$
	public static final String ELD_EXT = "eld"; //$NON-NLS-1$
	public static final String EPD_EXT = "epd"; //$NON-NLS-1$
	public static final String EDD_EXT = "edd"; //$NON-NLS-1$
	public static final String EOD_EXT = "eod"; //$NON-NLS-1$
	public static final String ESD_EXT = "esd"; //$NON-NLS-1$
	public static final String ETD_EXT = "etd"; //$NON-NLS-1$
	public static final String EUD_EXT = "eud"; //$NON-NLS-1$

	public static final String XCD_EXT = "xcd"; //$NON-NLS-1$
	public static final String XUD_EXT = "xud"; //$NON-NLS-1$
	public static final String XAD_EXT = "xad"; //$NON-NLS-1$
	public static final String XSD_EXT = "xsd"; //$NON-NLS-1$
	public static final String XTD_EXT = "xtd"; //$NON-NLS-1$

	/**
	 * Each dotted form must equal "." plus its bare form; FILTER_PATTERNS uses these, while the
	 * arrays below use the bare ones.
	 */
	public static final String DOT_UAD_EXT = ".uad"; //$NON-NLS-1$
	public static final String DOT_UCD_EXT = ".ucd"; //$NON-NLS-1$
	public static final String DOT_ULD_EXT = ".uld"; //$NON-NLS-1$
	public static final String DOT_UPD_EXT = ".upd"; //$NON-NLS-1$
	public static final String DOT_UDD_EXT = ".udd"; //$NON-NLS-1$
	public static final String DOT_UOD_EXT = ".uod"; //$NON-NLS-1$
	public static final String DOT_USD_EXT = ".usd"; //$NON-NLS-1$
	public static final String DOT_UTD_EXT = ".utd"; //$NON-NLS-1$
	public static final String DOT_UUD_EXT = ".uud"; //$NON-NLS-1$
	public static final String DOT_URD_EXT = ".urd"; //$NON-NLS-1$

	public static final String DOT_PRD_EXT = ".prd"; //$NON-NLS-1$

	public static final String DOT_EAD_EXT = ".ead"; //$NON-NLS-1$
	public static final String DOT_ECD_EXT = ".ecd"; //$NON-NLS-1$
	public static final String DOT_ELD_EXT = ".eld"; //$NON-NLS-1$
	public static final String DOT_EPD_EXT = ".epd"; //$NON-NLS-1$
	public static final String DOT_EDD_EXT = ".edd"; //$NON-NLS-1$
	public static final String DOT_EOD_EXT = ".eod"; //$NON-NLS-1$
	public static final String DOT_ESD_EXT = ".esd"; //$NON-NLS-1$
	public static final String DOT_ETD_EXT = ".etd"; //$NON-NLS-1$
	public static final String DOT_EUD_EXT = ".eud"; //$NON-NLS-1$

	public static final String DOT_ODD_EXT = ".odd"; //$NON-NLS-1$

	public static final String DOT_XCD_EXT = ".xcd";//$NON-NLS-1$
	public static final String DOT_XUD_EXT = ".xud";//$NON-NLS-1$
	public static final String DOT_XAD_EXT = ".xad";//$NON-NLS-1$
	public static final String DOT_XSD_EXT = ".xsd";//$NON-NLS-1$
	public static final String DOT_XTD_EXT = ".xtd";//$NON-NLS-1$

	/**
	 * Four X extensions, in the order XCD, XUD, XAD, XSD.
	 */
	public static final String[] EXTENSIONS_X = { XCD_EXT, XUD_EXT, XAD_EXT,
			XSD_EXT };

	/**
	 * The same four X extensions with PRD_EXT placed first, five entries in all.
	 */
	public static final String[] EXTENSIONS_PRD_X = { PRD_EXT, XCD_EXT,
			XUD_EXT, XAD_EXT, XSD_EXT };

	/**
	 * Eleven entries; ODD_EXT sits in the U group between UUD_EXT and URD_EXT. The trailing comma
	 * is legal Java and adds no element.
	 */
	public static final String[] EXTENSIONS_U = { UAD_EXT, UCD_EXT, ULD_EXT,
			UPD_EXT, UDD_EXT, UOD_EXT, USD_EXT, UTD_EXT, UUD_EXT, ODD_EXT,
			URD_EXT, };

	/**
	 * Nine E extensions, again with a trailing comma that adds nothing.
	 */
	public static final String[] EXTENSIONS_E = { EAD_EXT, ECD_EXT, ELD_EXT,
			EPD_EXT, EDD_EXT, EOD_EXT, ESD_EXT, ETD_EXT, EUD_EXT, };

	/**
	 * The eleven U entries followed by the nine E entries, twenty in all and in the same order;
	 * PRD and the X extensions are not included, so isSupportedExtension returns false for them.
	 */
	public static final String[] ALL_EXTENSIONS = { UAD_EXT, UCD_EXT, ULD_EXT,
			UPD_EXT, UDD_EXT, UOD_EXT, USD_EXT, UTD_EXT, UUD_EXT, ODD_EXT,
			URD_EXT, EAD_EXT, ECD_EXT, ELD_EXT, EPD_EXT, EDD_EXT, EOD_EXT,
			ESD_EXT, ETD_EXT, EUD_EXT, };

	/**
	 * Prefixed to the dotted extensions to build glob patterns such as "*.uad".
	 */
	public static final String WILDCARD = "*";//$NON-NLS-1$

	/**
	 * As an interface field it is implicitly public, static and final, like the constants above.
	 */
	final String SEPARATOR = ",";

	// Set filter pattern based on the extensions that are
	// supported.
	public static final String[] FILTER_PATTERNS = { WILDCARD + DOT_UAD_EXT,
			WILDCARD + DOT_UCD_EXT, WILDCARD + DOT_ULD_EXT,
			WILDCARD + DOT_UPD_EXT, WILDCARD + DOT_UDD_EXT,
			WILDCARD + DOT_UOD_EXT, WILDCARD + DOT_USD_EXT,
			WILDCARD + DOT_UTD_EXT, WILDCARD + DOT_UUD_EXT,
			WILDCARD + DOT_ODD_EXT, WILDCARD + DOT_EAD_EXT,
			WILDCARD + DOT_ECD_EXT, WILDCARD + DOT_ELD_EXT,
			WILDCARD + DOT_EPD_EXT, WILDCARD + DOT_EDD_EXT,
			WILDCARD + DOT_EOD_EXT, WILDCARD + DOT_ESD_EXT, WILDCARD + DOT_ETD_EXT,
			WILDCARD + DOT_EUD_EXT, WILDCARD + DOT_URD_EXT,
			WILDCARD + ".uml", WILDCARD + ".ecore" };//$NON-NLS-1$ //$NON-NLS-2$
}
