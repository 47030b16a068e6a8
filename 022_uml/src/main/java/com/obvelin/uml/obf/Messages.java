package com.obvelin.uml.obf;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.TimedDialogLauncher;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;

/**
 * Maps fixed integer ids to keys of the UMLResources bundle and returns the localized text,
 * optionally formatted with MessageFormat. It also resolves fonts whose registry names depend on
 * the processor architecture. A lookup never throws for an unknown id or a key absent from the
 * bundle; it returns a visible placeholder string instead, as described on getMessage.
 */
public class Messages {

	/**
	 * Every member is static, so instances are never needed.
	 */
	private Messages() {
	}

	/**
	 * This base name is resolved against the class path when the class is initialized.
	 * ResourceBundle then chooses the locale variant of this bundle from the JVM default locale.
	 */
	private static String resourceBundleName = "com.obvelin.uml.UMLResources";

	private static ResourceBundle resourceBundle;

	static {
		// If no bundle with this base name can be found, getBundle throws MissingResourceException
		// inside the static initializer. The class then fails to initialize, and every later use
		// of Messages fails with NoClassDefFoundError rather than falling back to placeholder
		// text.
		resourceBundle = ResourceBundle.getBundle(resourceBundleName);
	}

	/**
	 * This guard is read by checkLicenseOnce. While it is true, that method returns at once and
	 * does nothing.
	 */
	private static boolean licenseChecked = true;

	/**
	 * Performs the check at most once per class load and, if it passes and the preference allows
	 * it, schedules the timed dialog. The flag is set before the check runs, for two reasons. A
	 * check that returns false or throws is not repeated on later lookups. A getMessage call made
	 * from inside the check returns here immediately instead of recursing.
	 */
	public static void checkLicenseOnce() {
		if (licenseChecked) {
			return;
		}
		licenseChecked = true;
		// If the check returns false, the method stops here and no dialog is scheduled.
		boolean check = LicenseManager.check(DiagramKind.instance);
		if (!check) {
			return;
		}
		// Nothing is scheduled when the splash preference is off. The flag is already set, so
		// later calls will not reconsider the preference.
		if (UMLPreferences.isSplashScreenEnabled()) {
			try {
				// The dialog is opened through AsyncExecutor instead of being opened directly, so
				// the thread doing the message lookup does not open the window itself. Any
				// exception while scheduling is swallowed, because a failure here must not turn a
				// plain text lookup into an error for the caller.
				AsyncExecutor.execute(new Runnable() {
					public void run() {
						// This returns early if a dialog is already showing, so repeated
						// scheduling never stacks a second dialog.
						if (TimedDialogLauncher.isOpened()) {
							return;
						}
						TimedDialogLauncher launcher = new TimedDialogLauncher();
						launcher.open();
					}
				});
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Computed once, when the class is initialized. The suffix is ".0" only when the os.arch
	 * property is exactly "x86". Any other value, including a missing property, gives ".1". For
	 * example, getFont("note") asks for "note.0" on an x86 JVM and "note.1" on "amd64". Both
	 * variants must therefore be registered for each name used.
	 */
	private static final String fontSuffix = "x86".equals(System.getProperty("os.arch")) ? ".0" : ".1";

	/**
	 * Returns the text for an id from the key table. There are two fallbacks. An id below 0 or at
	 * or above the table length returns the id itself as decimal text, so -1 gives "-1" and 2500
	 * gives "2500". A key with no bundle entry returns the key wrapped in exclamation marks, so a
	 * missing "DeleteCommand.Label" shows as "!DeleteCommand.Label!". Both fallbacks keep the UI
	 * readable and make the gap visible on screen.
	 */
	public static String getMessage(int key) {
		String message = null;
		// The table is built on the first call and reused afterwards. It is fetched before the
		// range test because that test needs its length.
		String[] keyTable = getKeyTable();
		// The once-only check runs only when the platform is running. Lookups made outside a
		// running platform therefore skip it and never schedule the dialog.
		if (Platform.isRunning()) {
			checkLicenseOnce();
		}
		try {
			// The bound is the array length, 2000 slots, not the highest id that has been filled
			// in.
			if (key > keyTable.length - 1 || key < 0) {
				// A number is returned instead of an exception, so a caller that passes a bad id
				// still gets a string to display.
				return new StringBuilder().append(key).toString();
			}
			// The key is stored before getString is called, so the catch block below can put the
			// exact missing key into the placeholder.
			message = keyTable[key];
			// ResourceBundle.getString throws MissingResourceException when neither this bundle
			// nor its parent chain has the key.
			return resourceBundle.getString(message);
		} catch (MissingResourceException e) {
			// Builds the placeholder by surrounding the key with '!' on both sides. For example,
			// key "AddCommand.Label" becomes "!AddCommand.Label!".
			return new StringBuilder(String.valueOf('!')).append(message)
					.append('!').toString();
		}
	}

	/**
	 * Formats the message as a MessageFormat pattern, with value filling {0}. Single quotes in the
	 * bundle text are MessageFormat escapes, so a literal apostrophe must be written as two quotes
	 * in the resource. For example, the pattern "Delete {0}?" with "Order" gives "Delete Order?".
	 * A placeholder result from getMessage is also run through the formatter, which leaves it
	 * unchanged when it contains no braces or quotes.
	 */
	public static String getFormattedMessage(int key, Object value) {
		return MessageFormat.format(getMessage(key), value);
	}

	/**
	 * value1 fills {0} and value2 fills {1}. A pattern that refers to only one of them silently
	 * ignores the other.
	 */
	public static String getFormattedMessage(int key, Object value1,
			Object value2) {
		return MessageFormat.format(getMessage(key), value1, value2);
	}

	/**
	 * value1, value2 and value3 fill {0}, {1} and {2} in that order.
	 */
	public static String getFormattedMessage(int key, Object value1,
			Object value2, Object value3) {
		return MessageFormat.format(getMessage(key), value1, value2, value3);
	}

	public static String getFormattedMessage(int key, boolean value) {
		// The boolean is turned into a String first, so {0} always shows "true" or "false". It is
		// never treated as a number or a choice argument.
		return MessageFormat.format(getMessage(key), String.valueOf(value));
	}

	public static String getFormattedMessage(int key, int value) {
		// The int is passed as a Number, so a plain {0} is formatted with the default locale's
		// number format. For example, 12345 shows as "12,345" in an English locale. Use
		// {0,number,#} in the pattern where grouping separators are unwanted, such as in ids or
		// years.
		return MessageFormat.format(getMessage(key), new Integer(value));
	}

	public static String getFormattedMessage(int key, Object[] values) {
		// Element i of the array fills {i}. Placeholders beyond the end of the array are left in
		// the output as written.
		return MessageFormat.format(getMessage(key), values);
	}

	/**
	 * Returns the message of the given key split into tokens, using the
	 * separator message (key 0) as delimiter.
	 * 
	 * @param key
	 *            int id of the set to be parsed
	 * @return String[]
	 */
	public static String[] getMessageTokens(int key) {
		// The separator is itself a bundle message: id 0, key "separator". StringTokenizer treats
		// every character of this string as a separate delimiter, not the whole string as one
		// delimiter. For example, with the separator ",;" the text "a,,b;c" gives [a, b, c]. Empty
		// tokens are dropped. If the separator key is missing, the placeholder "!separator!" is
		// used, and each of its characters becomes a delimiter.
		String separator = getMessage(0);
		String set = getMessage(key);
		// A text containing only delimiters, or an empty text, yields zero tokens and therefore an
		// empty array, never null.
		StringTokenizer sTok = new StringTokenizer(set, separator);
		// The tokens are counted before any are consumed, so the array is sized exactly. The loop
		// then reads that many tokens.
		int tokenCount = sTok.countTokens();
		String[] result = new String[tokenCount];
		for (int i = 0; i < tokenCount; i++) {
			result[i] = sTok.nextToken();
		}
		return result;
	}
	
	/**
	 * Returns a font object given by JFaceResources
	 * 
	 * @param key - 	The key
	 * @return The corresponding Font object
	 */
	public static Font getFont(final String key){
		// The architecture suffix is appended to the given name before the lookup. For example,
		// key "note" becomes "note.0" or "note.1". JFace returns its default font when no font is
		// registered under the resulting name, so a misspelled key shows the default font rather
		// than failing.
		return JFaceResources.getFontRegistry().get(key + fontSuffix);
	}

	/**
	 * Need to invoke this method to ensure all resources are loaded !
	 */
	public static void initialize() {
		// The bundle is already loaded by the static initializer once this class is touched. This
		// call additionally builds the key table and, when the platform is running, triggers the
		// once-only check. Its result is discarded.
		getMessage(0);
	}

	/**
	 * Built lazily by getKeyTable. Access is not synchronized, so two threads starting together
	 * may each build a table. The contents are identical, and either one ends up stored.
	 */
	private static String[] keyTable;

	/**
	 * The array index is the public id that callers pass to getMessage. Moving, renumbering or
	 * removing an entry therefore changes the text shown wherever that id is used. New keys must
	 * take an unused index, and an existing index must keep its key. The same key string may
	 * appear at more than one index.
	 */
	private static String[] getKeyTable() {
		if (keyTable == null) {
			// Capacity of 2000 slots. This length, not the last assigned index, is the upper bound
			// that getMessage checks ids against.
			keyTable = new String[2000];
			// Index 0 is reserved for the delimiter text used by getMessageTokens. initialize also
			// looks up this id. It must stay at 0.
			keyTable[0] = "separator";
			// Labels and their tool tips are not always adjacent. This label at id 1 pairs with
			// the tool tip at id 356.
			keyTable[1] = "UMLSequenceDiagram.toolbar.statementButton.label";
			keyTable[2] = "AlignmentAction.AlignSubmenu.ActionLabelText";
			keyTable[3] = "DiagramEditor.toolBar.selectionButton.label";
			keyTable[4] = "DiagramEditor.toolBar.selectionButton.toolTipText";
			keyTable[5] = "UMLClassCodeEditorPart.toolBar.packageButton.label";
			keyTable[6] = "UMLClassCodeEditorPart.toolBar.packageButton.toolTipText";
			keyTable[7] = "UMLClassCodeEditorPart.toolBar.classButton.label";
			keyTable[8] = "UMLClassCodeEditorPart.toolBar.classButton.toolTipText";
			keyTable[9] = "UMLClassCodeEditorPart.toolBar.interfaceButton.label";
			keyTable[10] = "UMLClassCodeEditorPart.toolBar.interfaceButton.toolTipText";
			keyTable[11] = "UMLClassCodeEditorPart.toolBar.associationButton.label";
			keyTable[12] = "UMLClassCodeEditorPart.toolBar.associationButton.toolTipText";
			keyTable[13] = "UMLClassCodeEditorPart.toolBar.generalizationButton.label";
			keyTable[14] = "UMLClassCodeEditorPart.toolBar.generalizationButton.toolTipText";
			keyTable[15] = "UMLClassCodeEditorPart.toolBar.dependencyButton.label";
			keyTable[16] = "UMLClassCodeEditorPart.toolBar.dependencyButton.toolTipText";
			keyTable[17] = "DiagramEditor.toolBar.indicationButton.label";
			keyTable[18] = "DiagramEditor.toolBar.indicationButton.toolTipText";
			keyTable[19] = "DiagramEditor.toolBar.noteButton.label";
			keyTable[20] = "DiagramEditor.toolBar.noteButton.toolTipText";
			keyTable[21] = "UMLClassCodeEditorPart.tab.javaEditor.title";
			keyTable[22] = "UMLClassCodeEditorPart.warning.package.title";
			keyTable[23] = "UMLClassCodeEditorPart.warning.package.description";
			keyTable[24] = "DiagramEditor.fileExists.label";
			keyTable[25] = "AssociationPropertiesSelection.associationEnd.qualifier.label";
			keyTable[26] = "AssociationPropertiesSelection.associationEnd.qualifier.attribute";
			keyTable[27] = "DiagramNewWizardPage.typename.label";
			keyTable[28] = "DiagramNewWizardPage.typename.description";
			keyTable[29] = "ActivityDiagram.properties.partition.label";
			keyTable[30] = "ActivityDiagram.properties.partition.description";
			keyTable[31] = "ActivityDiagram.properties.instance.actif.label";
			keyTable[32] = "ActivityDiagram.properties.instance.multipleObject.label";
			keyTable[33] = "ActivityDiagram.properties.instance.name.label";
			keyTable[34] = "ActivityDiagram.properties.instance.state.label";
			keyTable[35] = "ActivityDiagram.properties.instance.type.label";
			keyTable[36] = "ActivityDiagram.properties.instance.type.browse.label";
			keyTable[37] = "ActivityDiagram.properties.flow.name.label";
			keyTable[38] = "AddCommand.Label";
			keyTable[39] = "AddCommand.Description";
			keyTable[40] = "ConnectionCommand.Label";
			keyTable[41] = "ConnectionCommand.Description";
			keyTable[42] = "CreateCommand.Label";
			keyTable[43] = "CreateCommand.Description";
			keyTable[44] = "DeleteCommand.Label";
			keyTable[45] = "DeleteCommand.Description";
			keyTable[46] = "OrphanChildCommand.Label";
			keyTable[47] = "ReorderPartCommand.Label";
			keyTable[48] = "ReorderPartCommand.Description";
			keyTable[49] = "SetLocationCommand.Description";
			keyTable[50] = "SetLocationCommand.Label.Resize";
			keyTable[51] = "SetLocationCommand.Label.Location";
			keyTable[52] = "AssociationPropertiesSelection.description";
			keyTable[53] = "AssociationPropertiesSelection.title";
			keyTable[54] = "PropertiesSelection.connection.tabTitle";
			keyTable[55] = "AssociationPropertiesSelection.connection.firstClass.label";
			keyTable[56] = "AssociationPropertiesSelection.connection.secondClass.label";
			keyTable[57] = "AssociationPropertiesSelection.connection.label.label";
			// Entries at one index cannot be reused for a different text without changing every
			// caller of that id. This applies to these entries too.
			keyTable[58] = "AssociationPropertiesSelection.firstClass.associationEnd.tabTitle";
			keyTable[59] = "AssociationPropertiesSelection.invalidJavaName.error";
			keyTable[60] = "AssociationPropertiesSelection.invalidName.error";
			keyTable[61] = "AssociationPropertiesSelection.invalidNavigable.error";
			keyTable[62] = "AssociationPropertiesSelection.invalidAggregation.error";
			keyTable[63] = "AssociationPropertiesSelection.secondClass.associationEnd.tabTitle";
			keyTable[64] = "AssociationPropertiesSelection.feature.type.dialog.title";
			keyTable[65] = "AssociationPropertiesSelection.feature.type.dialog.message";
			keyTable[66] = "AssociationPropertiesSelection.associationEnd.name.label";
			keyTable[67] = "AssociationPropertiesSelection.associationEnd.stereotype.label";
			keyTable[68] = "AssociationPropertiesSelection.associationEnd.type.label";
			keyTable[69] = "AssociationPropertiesSelection.associationEnd.alias.label";
			keyTable[70] = "AssociationPropertiesSelection.associationEnd.multiplicity.label";
			keyTable[71] = "AssociationPropertiesSelection.associationEnd.arrayDimension.label";
			keyTable[72] = "Preferences.classDiagram.inheritance.wireOptions";
			keyTable[73] = "AssociationPropertiesSelection.associationEnd.ordered.label";
			keyTable[74] = "AssociationPropertiesSelection.associationEnd.navigable.label";
			keyTable[75] = "AssociationPropertiesSelection.associationEnd.static.label";
			keyTable[76] = "AssociationPropertiesSelection.associationEnd.visibility.label";
			keyTable[77] = "AssociationPropertiesSelection.associationEnd.initialValue.label";
			keyTable[78] = "AssociationPropertiesSelection.associationEnd.volatile.label";
			keyTable[79] = "AssociationPropertiesSelection.associationEnd.transient.label";
			keyTable[80] = "AssociationPropertiesSelection.associationEnd.final.label";
			keyTable[81] = "AttributeProperties.description";
			keyTable[82] = "AttributeProperties.title";
			keyTable[83] = "AttributeProperties.name.label";
			keyTable[84] = "AttributeProperties.type.label";
			keyTable[85] = "AttributeProperties.multiplicity.label";
			keyTable[86] = "AttributeProperties.value.label";
			keyTable[87] = "AttributeProperties.visibility.label";
			keyTable[88] = "AttributeProperties.emptyName.error";
			keyTable[89] = "AttributeProperties.emptyType.error";
			keyTable[90] = "UMLClassDiagramPreference.reverseProperties.showClassifierImporter.label";
			keyTable[91] = "AttributeProperties.invalidName.error";
			keyTable[92] = "AttributeProperties.alreadyExistname.error";
			keyTable[93] = "AttributeProperties.type.dialog.message";
			keyTable[94] = "AttributeProperties.type.dialog.title";
			keyTable[95] = "ClassifierViewSelector.shell.title";
			keyTable[96] = "ClassifierViewSelector.button.apply";
			keyTable[97] = "ClassifierViewSelector.title";
			keyTable[98] = "ClassifierViewSelector.description";
			keyTable[99] = "ClassifierViewSelector.attributes.tabTitle";
			keyTable[100] = "ClassifierViewSelector.visibility.package.label";
			keyTable[101] = "ClassifierViewSelector.visibility.private.label";
			keyTable[102] = "ClassifierViewSelector.visibility.protected.label";
			keyTable[103] = "ClassifierViewSelector.visibility.public.label";
			keyTable[104] = "ClassifierViewSelector.visibility.group.label";
			keyTable[105] = "ClassifierViewSelector.sorting.group.label";
			keyTable[106] = "ClassifierViewSelector.visibility.all.label";
			keyTable[107] = "ClassifierViewSelector.visibility.static.label";
			keyTable[108] = "ClassifierViewSelector.sorting.available.label";
			keyTable[109] = "ClassifierViewSelector.sorting.selected.label";
			keyTable[110] = "ClassifierViewSelector.classes.tabTitle";
			keyTable[111] = "ClassifierViewSelector.methods.argument.label";
			keyTable[112] = "ClassifierViewSelector.methods.argumentNames.label";
			keyTable[113] = "ClassifierViewSelector.methods.returnType.label";
			keyTable[114] = "ClassifierViewSelector.methods.tabTitle";
			keyTable[115] = "MethodProperties.exceptions.dialog.warning.title";
			keyTable[116] = "MethodProperties.exceptions.dialog.warning.message";
			keyTable[117] = "MethodProperties.title";
			keyTable[118] = "MethodProperties.description";
			keyTable[119] = "MethodProperties.name.label";
			keyTable[120] = "MethodProperties.returnType.label";
			keyTable[121] = "MethodProperties.multiplicity.label";
			keyTable[122] = "MethodProperties.visibility.label";
			keyTable[123] = "MethodProperties.emptyName.error";
			keyTable[124] = "MethodProperties.emptyReturnType.error";
			keyTable[125] = "MethodProperties.invalidName.error";
			keyTable[126] = "MethodProperties.alreadyExistMethod.error";
			keyTable[127] = "MethodProperties.returnType.dialog.message";
			keyTable[128] = "MethodProperties.returnType.dialog.title";
			keyTable[129] = "MethodProperties.parameters.label";
			keyTable[130] = "MethodProperties.parameters.type.label";
			keyTable[131] = "MethodProperties.parameters.name.label";
			keyTable[132] = "MethodProperties.parameters.add.label";
			keyTable[133] = "MethodProperties.parameters.properties.error.title";
			keyTable[134] = "MethodProperties.parameters.properties.error.message";
			keyTable[135] = "MethodProperties.parameters.remove.label";
			keyTable[136] = "MethodProperties.parameters.up.label";
			keyTable[137] = "MethodProperties.parameters.down.label";
			keyTable[138] = "MethodProperties.exceptions.label";
			keyTable[139] = "MethodProperties.exceptions.add.label";
			keyTable[140] = "MethodProperties.exceptions.title";
			keyTable[141] = "MethodProperties.exceptions.message";
			keyTable[142] = "MethodProperties.exceptions.dialog.error.title";
			keyTable[143] = "MethodProperties.exceptions.dialog.error.message";
			keyTable[144] = "MethodProperties.exceptions.remove.label";
			keyTable[145] = "MethodProperties.modifiers.label";
			keyTable[146] = "MethodProperties.parameters.properties.title";
			keyTable[147] = "MethodProperties.parameters.properties.message";
			keyTable[148] = "MethodProperties.parameters.properties.name.label";
			keyTable[149] = "MethodProperties.parameters.properties.type.label";
			keyTable[150] = "MethodProperties.parameters.properties.multiplicity.label";
			keyTable[151] = "MethodProperties.parameters.properties.emptyName.error";
			keyTable[152] = "MethodProperties.parameters.properties.emptyType.error";
			keyTable[153] = "MethodProperties.parameters.properties.invalidName.error";
			keyTable[154] = "AssociationPropertiesSelection.button.apply";
			keyTable[155] = "WirePropertiesSelection.description";
			keyTable[156] = "WirePropertiesSelection.title";
			keyTable[157] = "WirePropertiesSelection.router.tabTitle";
			keyTable[158] = "WirePropertiesSelection.router.label";
			keyTable[159] = "WirePropertiesSelection.router.manual";
			keyTable[160] = "WirePropertiesSelection.router.manhattan";
			keyTable[161] = "DiagramNewWizardPage.error.noProject";
			keyTable[162] = "WirePropertiesSelection.anchor.automaticClose";
			keyTable[163] = "TypeSelection.insert.enumeration.title";
			keyTable[164] = "TypeSelection.insert.enumeration.message";
			keyTable[165] = "AttributeEditPart.contextMenu.propertiesEditor.toolTipText";
			keyTable[166] = "AttributeEditPart.contextMenu.propertiesEditor.label";
			keyTable[167] = "ClassifierEditPart.contextMenu.new.label";
			keyTable[168] = "ClassifierEditPart.contextMenu.new.interface.toolTipText";
			keyTable[169] = "ClassifierEditPart.contextMenu.new.class.label";
			keyTable[170] = "ClassifierEditPart.contextMenu.new.class.toolTipText";
			keyTable[171] = "ClassifierEditPart.contextMenu.new.interface.label";
			keyTable[172] = "ClassifierEditPart.contextMenu.insert.package.label";
			keyTable[173] = "ClassifierEditPart.contextMenu.insert.package.toolTipText";
			keyTable[174] = "ClassifierEditPart.contextMenu.insert.class.label";
			keyTable[175] = "ClassifierEditPart.contextMenu.insert.class.toolTipText";
			keyTable[176] = "ClassifierEditPart.contextMenu.insert.interface.toolTipText";
			keyTable[177] = "ClassifierEditPart.contextMenu.insert.interface.label";
			keyTable[178] = "ClassifierEditPart.warning.duplicateview.innerclass.description";
			keyTable[179] = "ClassDiagramEditPart.warning.duplicateview.title";
			keyTable[180] = "ClassDiagramEditPart.warning.duplicateview.description";
			keyTable[181] = "ClassDiagramEditPart.warning.duplicateview.innerclass.description";
			keyTable[182] = "Preferences.classDiagram.inheritance.router";
			keyTable[183] = "Preferences.classDiagram.inheritance.anchor";
			keyTable[184] = "ClassifierEditPart.contextMenu.new.attribute.label";
			keyTable[185] = "ClassifierEditPart.contextMenu.new.attribute.toolTipText";
			keyTable[186] = "ClassifierEditPart.contextMenu.new.method.label";
			keyTable[187] = "ClassifierEditPart.contextMenu.new.method.toolTipText";
			keyTable[188] = "ClassifierEditPart.contextMenu.new.innerInterface.label";
			keyTable[189] = "ClassifierEditPart.contextMenu.new.innerInterface.toolTipText";
			keyTable[190] = "ClassifierEditPart.contextMenu.new.innerClass.label";
			keyTable[191] = "ClassifierEditPart.contextMenu.new.innerClass.toolTipText";
			keyTable[192] = "ClassifierEditPart.contextMenu.view.selector.label";
			keyTable[193] = "ClassifierEditPart.contextMenu.view.selector.toolTipText";
			keyTable[194] = "ClassifierEditPart.contextMenu.view.minimize.label";
			keyTable[195] = "ClassifierEditPart.contextMenu.view.minimize.toolTipText";
			keyTable[196] = "ClassifierEditPart.contextMenu.view.prefered.label";
			keyTable[197] = "ClassifierEditPart.contextMenu.view.prefered.toolTipText";
			keyTable[198] = "ClassifierEditPart.contextMenu.view.pack.label";
			keyTable[199] = "ClassifierEditPart.contextMenu.view.pack.toolTipText";
			keyTable[200] = "ConstructorProperties.replaceExistConstructor.message";
			keyTable[201] = "CodeGeneration.preferences.template.enable.label";
			keyTable[202] = "";
			keyTable[203] = "";
			keyTable[204] = "ClassifierEditPart.contextMenu.refactor.label";
			keyTable[205] = "ClassifierEditPart.contextMenu.refactor.rename.label";
			keyTable[206] = "ClassifierEditPart.contextMenu.refactor.rename.toolTipText";
			keyTable[207] = "ClassifierEditPart.contextMenu.model.association.label";
			keyTable[208] = "ClassifierEditPart.contextMenu.model.association.toolTipText";
			keyTable[209] = "ClassifierEditPart.contextMenu.model.generalization.subtype.label";
			keyTable[210] = "ClassifierEditPart.contextMenu.model.generalization.subtype.toolTipText";
			keyTable[211] = "ClassifierEditPart.contextMenu.model.generalization.subtype.selector.label";
			keyTable[212] = "ClassifierEditPart.contextMenu.model.association.layout.label";
			keyTable[213] = "ClassifierEditPart.contextMenu.model.generalization.supertype.label";
			keyTable[214] = "ClassifierEditPart.contextMenu.model.generalization.supertype.toolTipText";
			keyTable[215] = "ClassifierEditPart.contextMenu.model.synchronize.label";
			keyTable[216] = "ClassifierEditPart.contextMenu.model.synchronize.toolTipText";
			keyTable[217] = "ClassifierEditPart.contextMenu.order.label";
			keyTable[218] = "ClassifierEditPart.contextMenu.order.front.toolTipText";
			keyTable[219] = "ClassifierEditPart.contextMenu.order.front.label";
			keyTable[220] = "ClassifierEditPart.contextMenu.order.forward.toolTipText";
			keyTable[221] = "ClassifierEditPart.contextMenu.order.forward.label";
			keyTable[222] = "ClassifierEditPart.contextMenu.order.back.toolTipText";
			keyTable[223] = "ClassifierEditPart.contextMenu.order.back.label";
			keyTable[224] = "ClassifierEditPart.contextMenu.order.backward.label";
			keyTable[225] = "ClassifierEditPart.contextMenu.order.backward.toolTipText";
			keyTable[226] = "MethodEditPart.contextMenu.propertiesEditor.toolTipText";
			keyTable[227] = "Preferences.classDiagram.dependenciesDetection";
			keyTable[228] = "NotepadEditPart.contextMenu.edit.toolTipText";
			keyTable[229] = "NotepadEditPart.contextMenu.edit.label";
			keyTable[230] = "ClassifierEditPart.contextMenu.insert.label";
			keyTable[231] = "PackageEditPart.contextMenu.view.navigation.open.label";
			keyTable[232] = "PackageEditPart.contextMenu.view.navigation.open.toolTipText";
			keyTable[233] = "PackageEditPart.contextMenu.view.normal.label";
			keyTable[234] = "PackageEditPart.contextMenu.view.normal.toolTipText";
			keyTable[235] = "PackageEditPart.contextMenu.view.shortname.label";
			keyTable[236] = "PackageEditPart.contextMenu.view.shortname.toolTipText";
			keyTable[237] = "TypeSelection.insert.class.title";
			keyTable[238] = "TypeSelection.insert.class.message";
			keyTable[239] = "TypeSelection.insert.interface.title";
			keyTable[240] = "TypeSelection.insert.interface.message";
			keyTable[241] = "WireEditPart.contextMenu.automatic.anchor.label";
			keyTable[242] = "WireEditPart.contextMenu.automatic_anchor.toolTipText";
			keyTable[243] = "WireEditPart.contextMenu.propertiesEditor.label";
			keyTable[244] = "WireEditPart.contextMenu.propertiesEditor.toolTipText";
			keyTable[245] = "UMLContainerEditPolicy.OrphanCommandLabelText";
			keyTable[246] = "UMLXYLayoutEditPolicy.AddCommandLabelText";
			keyTable[247] = "UMLXYLayoutEditPolicy.CreateCommandLabelText";
			keyTable[248] = "GeneralizationView.confirm.generalization.description";
			keyTable[249] = "GeneralizationView.confirm.generalization.title";
			keyTable[250] = "NotepadView.dialog.title.label";
			keyTable[251] = "NotepadView.dialog.title.description";
			keyTable[252] = "ClassifierViewSelector.sorter.name.label";
			keyTable[253] = "ClassifierViewSelector.sorter.visibility.label";
			keyTable[254] = "UMLClassDiagramPreference.toolBar.text";
			keyTable[255] = "Preferences.classDiagram.dependenciesDetection.classLevel";
			keyTable[256] = "UMLClassDiagramPreference.toolBar.flat";
			keyTable[257] = "UMLClassDiagramPreference.toolBar.image";
			keyTable[258] = "UMLClassDiagramPreference.classDiagram.package.none";
			keyTable[259] = "UMLClassDiagramPreference.classDiagram.package.java";
			keyTable[260] = "UMLClassDiagramPreference.classDiagram.package.prefixed";
			keyTable[261] = "UMLClassDiagramPreference.classDiagram.package.subtitle";
			keyTable[262] = "UMLClassDiagramPreference.classDiagram.package.label";
			keyTable[263] = "UMLClassDiagramPreference.classDiagram.attribute.label";
			keyTable[264] = "UMLClassDiagramPreference.classDiagram.attribute.public";
			keyTable[265] = "UMLClassDiagramPreference.classDiagram.method.label";
			keyTable[266] = "UMLClassDiagramPreference.classDiagram.attribute.static";
			keyTable[267] = "UMLClassDiagramPreference.classDiagram.attribute.package";
			keyTable[268] = "UMLClassDiagramPreference.classDiagram.attribute.private";
			keyTable[269] = "UMLClassDiagramPreference.classDiagram.attribute.protected";
			keyTable[270] = "UMLClassDiagramPreference.classDiagram.method.public";
			keyTable[271] = "UMLClassDiagramPreference.classDiagram.method.protected";
			keyTable[272] = "UMLClassDiagramPreference.classDiagram.method.private";
			keyTable[273] = "UMLClassDiagramPreference.classDiagram.method.package";
			keyTable[274] = "UMLClassDiagramPreference.classDiagram.method.static";
			keyTable[275] = "UMLClassDiagramPreference.classDiagram.method.arguments";
			keyTable[276] = "UMLClassDiagramPreference.classDiagram.method.argument.names";
			keyTable[277] = "UMLClassDiagramPreference.classDiagram.method.return";
			keyTable[278] = "UMLClassDiagramPreference.classDiagram.innerClass.label";
			keyTable[279] = "UMLClassDiagramPreference.classDiagram.innerClass.public";
			keyTable[280] = "UMLClassDiagramPreference.classDiagram.innerClass.protected";
			keyTable[281] = "UMLClassDiagramPreference.classDiagram.innerClass.private";
			keyTable[282] = "UMLClassDiagramPreference.classDiagram.innerClass.package";
			keyTable[283] = "UMLClassDiagramPreference.classDiagram.innerClass.static";
			keyTable[284] = "Preferences.classDiagram.association.modifiers";
			keyTable[285] = "Preferences.classDiagram.association.wireOptions";
			keyTable[286] = "Preferences.classDiagram.association.router";
			keyTable[287] = "";
			keyTable[288] = "Preferences.classDiagram.dependency.stereotypes";
			keyTable[289] = "Preferences.classDiagram.dependency.showStereotypes";
			keyTable[290] = "Preferences.classDiagram.dependency.stereotypesPriorities";
			keyTable[291] = "Preferences.classDiagram.dependency.definition";
			keyTable[292] = "Preferences.classDiagram.dependency.definition.classReference";
			keyTable[293] = "DiagramEditor.toolBar.linkButton.label";
			keyTable[294] = "DiagramEditor.toolBar.linkButton.toolTipText";
			keyTable[295] = "DiagramEditor.menu.open.label";
			keyTable[296] = "UMLClassDiagramPreference.linkProperties.member.label";
			keyTable[297] = "UMLClassDiagramPreference.linkProperties.visibility.values";
			keyTable[298] = "UMLClassDiagramPreference.linkProperties.visibility.label";
			keyTable[299] = "UMLClassDiagramPreference.linkProperties.member.static.label";
			keyTable[300] = "UMLClassDiagramPreference.linkProperties.member.final.label";
			keyTable[301] = "UMLClassDiagramPreference.linkProperties.member.transient.label";
			keyTable[302] = "ClassifierView.error.javaClass.notFound.title";
			keyTable[303] = "ClassifierView.error.javaClass.notFound.description";
			keyTable[304] = "UMLClassDiagramPreference.linkProperties.member.volatile.label";
			keyTable[305] = "UMLClassDiagramPreference.linkProperties.link.label";
			keyTable[306] = "UMLClassDiagramPreference.linkProperties.link.cardinality.values";
			keyTable[307] = "UMLClassDiagramPreference.linkProperties.link.cardinality.label";
			keyTable[308] = "UMLClassDiagramPreference.linkProperties.link.directed.values";
			keyTable[309] = "UMLClassDiagramPreference.linkProperties.link.directed.label";
			keyTable[310] = "UMLClassDiagramPreference.linkProperties.type.values";
			keyTable[311] = "UMLClassDiagramPreference.linkProperties.type.label";
			keyTable[312] = "ClassifierViewSelector.methods.argumentKinds.label";
			keyTable[313] = "UMLPreference.style.description";
			keyTable[314] = "UMLPreference.style.label";
			keyTable[315] = "UMLPreference.style.standard.label";
			keyTable[316] = "UMLPreference.style.Obvelin.label";
			keyTable[317] = "UMLPreference.style.Eclipse.label";
			keyTable[318] = "UMLClassDiagramNewWizardPage.title";
			keyTable[319] = "UMLClassDiagramNewWizardPage.description";
			keyTable[320] = "DiagramNewWizardPage.package.label";
			keyTable[321] = "DiagramNewWizardPage.package.button";
			keyTable[322] = "DiagramNewWizardPage.default";
			keyTable[323] = "Preferences.classDiagram.dependency.definition.variableType";
			keyTable[324] = "Preferences.classDiagram.dependency.definition.methodCall";
			keyTable[325] = "StateDiagram.properties.state.horizontal.label";
			keyTable[326] = "StateDiagram.properties.state.vertical.label";
			keyTable[327] = "StateDiagram.properties.state.internal.transition.label";
			keyTable[328] = "AssociationPropertiesSelection.associationEnd.association.type.label";
			keyTable[329] = "AssociationPropertiesSelection.associationEnd.association.type.values";
			keyTable[330] = "Preferences.classDiagram.dependency.definition.inheritance";
			keyTable[331] = "Preferences.classDiagram.automaticWireKind";
			keyTable[332] = "ModelView.error.differentProject.title";
			keyTable[333] = "ModelView.error.differentProject.description";
			keyTable[334] = "DiagramNewWizardPage.error.noJavaProject";
			keyTable[335] = "DiagramNewWizardPage.error.title";
			keyTable[336] = "DiagramNewWizardPage.error.noPackage";
			keyTable[337] = "ClassifierViewSelector.sorter.locationX.label";
			keyTable[338] = "ClassifierViewSelector.sorter.locationY.label";
			keyTable[339] = "DropCommand.Description";
			keyTable[340] = "ClassifierEditPart.contextMenu.model.generalization.inheritance.layout.label";
			keyTable[341] = "Preferences.classDiagram.dependenciesDetection.packageLevel";
			keyTable[342] = "Preferences.classDiagram.dependenciesDetection.packageSynchronization";
			keyTable[343] = "UMLSequenceDiagramNewWizardPage.title";
			keyTable[344] = "UMLSequenceDiagramNewWizardPage.description";
			keyTable[345] = "StateDiagram.properties.state.internal.transitions.subdialog.label";
			keyTable[346] = "StateDiagram.properties.state.internal.transitions.subdialog.description";
			keyTable[347] = "StateDiagram.properties.state.internal.transitions.addButton.label";
			keyTable[348] = "StateDiagram.properties.state.internal.transitions.removeButton.label";
			keyTable[349] = "StateDiagram.properties.state.internal.transitions.editButton.label";
			keyTable[350] = "StateDiagram.properties.state.name.is.empty";
			keyTable[351] = "StateDiagram.properties.state.internal.transitions.eventColumn.label";
			keyTable[352] = "StateDiagram.properties.state.internal.transitions.argumentsColumn.label";
			keyTable[353] = "StateDiagram.properties.state.internal.transitions.conditionColumn.label";
			keyTable[354] = "StateDiagram.properties.state.internal.transitions.actionColumn.label";
			keyTable[355] = "DiagramEditor.properties.properties.label";
			keyTable[356] = "UMLSequenceDiagram.toolbar.statementButton.tooltip";
			keyTable[357] = "ClassifierViewSelector.sorter.enumerationLiteral.label";
			keyTable[358] = "ClassifierEditPart.contextMenu.new.enumerationclass.label";
			keyTable[359] = "ClassifierEditPart.contextMenu.new.enumerationclass.toolTipText";
			keyTable[360] = "NewEEnumWizardPage.title";
			keyTable[361] = "NewEEnumWizardPage.description";
			keyTable[362] = "UMLClassCodeEditorPart.toolBar.enumerationButton.label";
			keyTable[363] = "UMLClassCodeEditorPart.toolBar.enumerationButton.toolTipText";
			keyTable[364] = "UMLClassCodeEditorPart.toolBar.dataTypeButton.label";
			keyTable[365] = "UMLClassCodeEditorPart.toolBar.dataTypeButton.toolTipText";
			keyTable[366] = "NewEClassWizardPage.title";
			keyTable[367] = "NewEClassWizardPage.description";
			keyTable[368] = "NewEClassWizardPage.isInterface.label";
			keyTable[369] = "NewEPackageWizardPage.title";
			keyTable[370] = "NewEPackageWizardPage.description";
			keyTable[371] = "ClassifierEditPart.contextMenu.new.package.label";
			keyTable[372] = "ClassifierEditPart.contextMenu.new.package.toolTipText";
			keyTable[373] = "NewEEnumWizardPage.new.literal.title";
			keyTable[374] = "NewEEnumWizardPage.new.literal.message";
			keyTable[375] = "NewEEnumWizardPage.new.literal.name.label";
			keyTable[376] = "NewEEnumWizardPage.new.literal.value.label";
			keyTable[377] = "NewEEnumWizardPage.new.literal.error.emptyName";
			keyTable[378] = "NewEEnumWizardPage.new.literal.error.emptyValue";
			keyTable[379] = "NewEEnumWizardPage.new.literal.error.wrongValue";
			keyTable[380] = "NewEEnumWizardPage.new.literal.error.nameAlreadyExists";
			keyTable[381] = "NewEEnumWizardPage.new.literal.error.valueAlreadyExists";
			keyTable[382] = "NewEEnumWizardPage.literals.label";
			keyTable[383] = "ClassifierEditPart.contextMenu.new.datatype.label";
			keyTable[384] = "ClassifierEditPart.contextMenu.new.datatype.toolTipText";
			keyTable[385] = "ClassifierEditPart.contextMenu.insert.datatype.label";
			keyTable[386] = "ClassifierEditPart.contextMenu.insert.datatype.toolTipText";
			keyTable[387] = "ClassifierEditPart.contextMenu.insert.enumerationclass.label";
			keyTable[388] = "ClassifierEditPart.contextMenu.insert.enumerationclass.toolTipText";
			keyTable[389] = "NewEDataTypeWizardPage.title";
			keyTable[390] = "NewEDataTypeWizardPage.description";
			keyTable[391] = "NewEDataTypeWizardPage.instanceClass.label";
			keyTable[392] = "NewEDataTypeWizardPage.instanceClass.button.label";
			keyTable[393] = "NewEDataTypeWizardPage.instanceClass.selection.title";
			keyTable[394] = "NewEDataTypeWizardPage.instanceClass.selection.message";
			keyTable[395] = "NewEClassWizardPage.chooseEClassDialog.title";
			keyTable[396] = "NewEClassWizardPage.chooseEClassDialog.description";
			keyTable[397] = "NewEClassWizardPage.chooseEClassDialog.empty";
			keyTable[398] = "NewEEnumWizardPage.chooseEEnumDialog.title";
			keyTable[399] = "NewEEnumWizardPage.chooseEEnumDialog.description";
			keyTable[400] = "NewEEnumWizardPage.chooseEEnumDialog.empty";
			keyTable[401] = "NewEDataTypeWizardPage.chooseEDataTypeDialog.title";
			keyTable[402] = "NewEDataTypeWizardPage.chooseEDataTypeDialog.description";
			keyTable[403] = "NewEDataTypeWizardPage.chooseEDataTypeDialog.empty";
			keyTable[404] = "NewEPackageWizardPage.chooseEPackageDialog.title";
			keyTable[405] = "NewEPackageWizardPage.chooseEPackageDialog.description";
			keyTable[406] = "NewEPackageWizardPage.chooseEPackageDialog.empty";
			keyTable[407] = "PackageEditPart.contextMenu.openDiagram.label";
			keyTable[408] = "PackageEditPart.contextMenu.openDiagram.toolTipText";
			keyTable[409] = "ActivityDiagram.properties.signalOut.description";
			keyTable[410] = "ActivityDiagram.properties.signalOut.label";
			keyTable[411] = "MethodEditPart.contextMenu.edit.label";
			keyTable[412] = "MethodEditPart.contextMenu.edit.toolTipText";
			keyTable[413] = "NewEAttributeWizardPage.features.label";
			keyTable[414] = "NewEAttributeWizardPage.transient.label";
			keyTable[415] = "NewEAttributeWizardPage.unique.label";
			keyTable[416] = "NewEAttributeWizardPage.volatile.label";
			keyTable[417] = "AttributeProperties.cardinality.label";
			keyTable[418] = "AttributeProperties.lowerbound.label";
			keyTable[419] = "AttributeProperties.upperbound.label";
			keyTable[420] = "UMLModelRepository.error.load.message";
			keyTable[421] = "Dialog.error.title";
			keyTable[422] = "Dialog.warning.title";
			keyTable[423] = "ActivityDiagram.properties.signalIn.description";
			keyTable[424] = "Dialog.information.title";
			keyTable[425] = "Diagram.error.load.message";
			keyTable[426] = "UMLSequenceDiagram.properties.statement.title";
			keyTable[427] = "EMFClassDiagramNewWizardPage.title";
			keyTable[428] = "EMFClassDiagramNewWizardPage.description";
			keyTable[429] = "DiagramEditor.menu.print.label";
			keyTable[430] = "DiagramEditor.menu.print.toolTipText";
			keyTable[431] = "DiagramEditor.menu.export.label";
			keyTable[432] = "ActivityDiagram.properties.signalIn.label";
			keyTable[433] = "UMLClassDiagramPreference.classDiagram.print.one.page";
			keyTable[434] = "ActivityDiagram.properties.flow.description";
			keyTable[435] = "UMLClassDiagramPreference.classDiagram.print.zoom.label";
			keyTable[436] = "ActivityDiagram.properties.flow.label";
			keyTable[437] = "ActivityDiagram.properties.instance.description";
			keyTable[438] = "UMLClassDiagramPreference.classDiagram.print.options.label";
			keyTable[439] = "Preferences.general.appearance.startup.label";
			keyTable[440] = "Preferences.general.appearance.splashscreen.label";
			keyTable[441] = "ClassDiagramEditorPage.source.label";
			keyTable[442] = "ClassDiagramEditorPage.format.label";
			keyTable[443] = "DiagramEditor.export.svg.name";
			keyTable[444] = "DiagramEditor.export.png.name";
			keyTable[445] = "DiagramEditor.export.wmf.name";
			keyTable[446] = "DiagramEditor.export.jpg.name";
			keyTable[447] = "DragAndDropResource.modelImport.monitor.description";
			keyTable[448] = "UMLSequenceDiagram.toolbar.object.button.label";
			keyTable[449] = "UMLSequenceDiagram.toolbar.object.button.tooltip";
			keyTable[450] = "UMLSequenceDiagram.toolbar.actor.button.label";
			keyTable[451] = "UMLSequenceDiagram.toolbar.actor.button.tooltip";
			keyTable[452] = "UMLSequenceDiagram.toolbar.message.button.label";
			keyTable[453] = "UMLSequenceDiagram.toolbar.message.button.tooltip";
			keyTable[454] = "UMLSequenceDiagram.toolbar.selfmessage.button.label";
			keyTable[455] = "UMLSequenceDiagram.toolbar.selfmessage.button.tooltip";
			keyTable[456] = "EMFActivityDiagramNewWizardPage.title";
			keyTable[457] = "EMFActivityDiagramNewWizardPage.description";
			keyTable[458] = "Preferences.classDiagram.dependency.wireOptions";
			keyTable[459] = "Preferences.classDiagram.dependency.router";
			keyTable[460] = "Preferences.classDiagram.dependency.anchor";
			keyTable[461] = "UMLSequenceDiagram.properties.statement.description";
			keyTable[462] = "ObjectDiagram.toolbar.instancebutton.label";
			keyTable[463] = "ObjectDiagram.toolbar.instancebutton.tooltip";
			keyTable[464] = "ObjectDiagram.toolbar.associationButton.label";
			keyTable[465] = "ObjectDiagram.toolbar.associationButton.tooltip";
			keyTable[466] = "ObjectDiagram.toolbar.flowButton.label";
			keyTable[467] = "ObjectDiagram.toolbar.flowButton.tooltip";
			keyTable[468] = "JavaCodeManager.accessors.delete.message";
			keyTable[469] = "UMLObjectDiagramNewWizardPage.title";
			keyTable[470] = "UMLObjectDiagramNewWizardPage.description";
			keyTable[471] = "ObjectDiagram.properties.instance.label";
			keyTable[472] = "ObjectDiagram.properties.instance.description";
			keyTable[473] = "ObjectDiagram.properties.flow.label";
			keyTable[474] = "ObjectDiagram.properties.flow.description";
			keyTable[475] = "AssociationPropertiesSelection.collection.type.dialog.title";
			keyTable[476] = "AssociationPropertiesSelection.collection.type.dialog.message";
			keyTable[477] = "AttributeProperties.button.apply";
			keyTable[478] = "MethodProperties.button.apply";
			keyTable[479] = "ConfirmationAsked.doNotAsk.message";
			keyTable[480] = "StateDiagramNewWizardPage.class.label";
			keyTable[481] = "StateDiagramNewWizardPage.choose.label";
			keyTable[482] = "UMLClassDiagramPreference.general.confirm.delete";
			keyTable[483] = "ClassifierEditPart.contextMenu.new.constructor.label";
			keyTable[484] = "ClassifierEditPart.contextMenu.new.constructor.toolTipText";
			keyTable[485] = "ConstructorProperties.title";
			keyTable[486] = "ConstructorProperties.description";
			keyTable[487] = "ContexteMenu.hide.label";
			keyTable[488] = "ActivityDiagramNewWizardPage.class.label";
			keyTable[489] = "ActivityDiagramNewWizardPage.choose.label";
			keyTable[490] = "HideCommand.Label";
			keyTable[491] = "HideCommand.Description";
			keyTable[492] = "DeleteCommand.message.label";
			keyTable[493] = "AttributeProperties.accessors.label";
			keyTable[494] = "AttributeProperties.accessors.warning";
			keyTable[495] = "UMLClassDiagramPreference.general.split.editor";
			keyTable[496] = "ClassifierInheritanceSelector.title";
			keyTable[497] = "ClassifierInheritanceSelector.subclasses.description";
			keyTable[498] = "AttributeProperties.accessors.visibility.label";
			keyTable[499] = "PackageContentSelector.title";
			keyTable[500] = "PackageContentSelector.description";
			keyTable[501] = "ClassDiagramEditPart.menu.insert.packageClasses.label";
			keyTable[502] = "ClassDiagramEditPart.menu.insert.packageClasses.toolTipText";
			keyTable[503] = "UMLClassDiagramPreference.general.code.status.indication";
			keyTable[504] = "PackageContentSelector.command";
			keyTable[505] = "ClassifierInheritanceSelector.superclasses.description";
			keyTable[506] = "ClassifierEditPart.contextMenu.model.generalization.supertype.selector.label";
			keyTable[507] = "ClassifierEditPart.contextMenu.model.generalization.supertype.selector.toolTipText";
			keyTable[508] = "ClassifierEditPart.contextMenu.model.generalization.shareTarget.label";
			keyTable[509] = "NewEAttributeWizardPage.changeable.label";
			keyTable[510] = "NewEAttributeWizardPage.unsettable.label";
			keyTable[511] = "EReferencePropertiesSelection.invalidContainment.error";
			keyTable[512] = "NewEReferenceWizardPage.containment.label";
			keyTable[513] = "NewEReferenceWizardPage.resolveProxies.label";
			keyTable[514] = "ContexteMenu.group.label";
			keyTable[515] = "ContexteMenu.ungroup.label";
			keyTable[516] = "UMLActivityDiagramNewWizardPage.description";
			keyTable[517] = "UMLSequenceDiagram.properties.actor.title";
			keyTable[518] = "UMLSequenceDiagram.properties.actor.description";
			keyTable[519] = "UMLSequenceDiagram.properties.actor.name.label";
			keyTable[520] = "ObjectDiagram.properties.association.label";
			keyTable[521] = "UMLSequenceDiagram.properties.object.title";
			keyTable[522] = "UMLSequenceDiagram.properties.object.description";
			keyTable[523] = "ObjectDiagram.properties.association.description";
			keyTable[524] = "UMLSequenceDiagram.properties.object.empty.name.error";
			keyTable[525] = "UMLSequenceDiagram.properties.object.type.label";
			keyTable[526] = "UMLSequenceDiagram.properties.object.type.browse.label";
			keyTable[527] = "UMLSequenceDiagram.properties.object.empty.type.error";
			keyTable[528] = "UMLSequenceDiagram.properties.object.type.selection.title";
			keyTable[529] = "UMLSequenceDiagram.properties.object.type.selection.message";
			keyTable[530] = "UMLSequenceDiagram.properties.message.title";
			keyTable[531] = "UMLSequenceDiagram.properties.message.description";
			keyTable[532] = "UMLSequenceDiagram.properties.message.label.label";
			keyTable[533] = "UMLSequenceDiagram.properties.message.method.label";
			keyTable[534] = "UMLSequenceDiagram.properties.message.sequenceNumber.label";
			keyTable[535] = "UMLSequenceDiagram.properties.message.creation.label";
			keyTable[536] = "UMLSequenceDiagram.properties.message.destruction.label";
			keyTable[537] = "UMLSequenceDiagram.properties.message.returnArrow.label";
			keyTable[538] = "ObjectDiagram.properties.association.name.label";
			keyTable[539] = "ObjectDiagram.properties.association.type.label";
			keyTable[540] = "PackageProperties.title";
			keyTable[541] = "UMLSequenceDiagram.properties.message.synchronization.label";
			keyTable[542] = "UMLSequenceDiagram.properties.message.atomicDelivery.label";
			keyTable[543] = "PackageProperties.description";
			keyTable[544] = "UMLClassDiagramPreference.general.saveZoomScrollingPosition";
			keyTable[545] = "DiagramEditor.menu.zoom.fitWindow.label";
			keyTable[546] = "MethodProperties.properties.title";
			keyTable[547] = "MethodProperties.properties.description";
			keyTable[548] = "AttributeProperties.properties.title";
			keyTable[549] = "AttributeProperties.properties.description";
			keyTable[550] = "ConstructorProperties.properties.title";
			keyTable[551] = "ConstructorProperties.properties.description";
			keyTable[552] = "ClassDiagramEditPart.menu.generate.EMFmodel.label";
			keyTable[553] = "ClassDiagramEditPart.menu.generate.EMFEdit.label";
			keyTable[554] = "ClassDiagramEditPart.menu.generate.EMFEditor.label";
			keyTable[555] = "ClassDiagramEditPart.menu.generate.EMFAll.label";
			keyTable[556] = "AssociationPropertiesSelection.associationEnd.attribute.label";
			keyTable[557] = "AssociationPropertiesSelection.associationEnd.accessor.label";
			keyTable[558] = "NewGenModelDialog.error.fileName.label";
			keyTable[559] = "NewGenModelDialog.error.project.label";
			keyTable[560] = "NewGenModelDialog.error.outputLocation.label";
			keyTable[561] = "NewGenModelDialog.title.label";
			keyTable[562] = "NewGenModelDialog.description.label";
			keyTable[563] = "GenModelSelectionDialog.button.label";
			keyTable[564] = "GenModelSelectionDialog.title";
			keyTable[565] = "GenModelSelectionDialog.message";
			keyTable[566] = "AssociationPropertiesSelection.invalidAssociationEndName.error";
			keyTable[567] = "DiagramNewWizardPage.error.filename";
			keyTable[568] = "DefaultCommand.Label";
			keyTable[569] = "DefaultCommand.Description";
			keyTable[570] = "UMLSequenceDiagram.properties.message.statement.label";
			keyTable[571] = "UMLSequenceDiagram.properties.message.statementExpression.label";
			keyTable[572] = "UMLSequenceDiagram.properties.selfmessage.title";
			keyTable[573] = "UMLSequenceDiagram.properties.selfmessage.description";
			keyTable[574] = "DiagramNewWizardPage.warning.DiscouragedLocation";
			keyTable[575] = "UMLUseCaseDiagramNewWizardPage.title";
			keyTable[576] = "UMLUseCaseDiagramNewWizardPage.description";
			keyTable[577] = "StateDiagram.properties.transition.event.is.empty";
			keyTable[578] = "MoveLabelCommand.label";
			keyTable[579] = "UMLCollaborationDiagramNewWizardPage.description";
			keyTable[580] = "UMLCollaborationDiagramNewWizardPage.title";
			keyTable[581] = "AttributeProperties.modifiers.label";
			keyTable[582] = "CollaborationDiagram.toolbar.actorbutton.label";
			keyTable[583] = "CollaborationDiagram.toolbar.actorbutton.tooltip";
			keyTable[584] = "CollaborationDiagram.toolbar.objectButton.label";
			keyTable[585] = "CollaborationDiagram.toolbar.objectButton.tooltip";
			keyTable[586] = "CollaborationDiagram.toolbar.messageButton.label";
			keyTable[587] = "CollaborationDiagram.toolbar.messageButton.tooltip";
			keyTable[588] = "EMFJavaCodeGeneration.package.name.empty";
			keyTable[589] = "UMLUseCaseDiagram.toolbar.useCaseButton.label";
			keyTable[590] = "UMLUseCaseDiagram.toolbar.useCaseButton.tooltip";
			keyTable[591] = "UMLUseCaseDiagram.toolbar.actorbutton.label";
			keyTable[592] = "UMLUseCaseDiagram.toolbar.actorbutton.tooltip";
			keyTable[593] = "UMLUseCaseDiagram.toolbar.generalizationButton.label";
			keyTable[594] = "UMLUseCaseDiagram.toolbar.generalizationButton.tooltip";
			keyTable[595] = "UMLUseCaseDiagram.toolbar.includesButton.label";
			keyTable[596] = "UMLUseCaseDiagram.toolbar.includesButton.tooltip";
			keyTable[597] = "UMLUseCaseDiagram.toolbar.extendsButton.label";
			keyTable[598] = "UMLUseCaseDiagram.toolbar.extendsButton.tooltip";
			keyTable[599] = "UMLUseCaseDiagram.toolbar.associationButton.label";
			keyTable[600] = "UMLUseCaseDiagram.toolbar.associationButton.tooltip";
			keyTable[601] = "UMLUseCaseDiagram.toolbar.systemButton.label";
			keyTable[602] = "UMLUseCaseDiagram.toolbar.systemButton.tooltip";
			keyTable[603] = "DiagramEditor.menu.zoom.none.label";
			keyTable[604] = "UMLSequenceDiagramPreference.general.options.title";
			keyTable[605] = "UMLSequenceDiagramPreference.general.sequenceNumber.show";
			keyTable[606] = "UMLSequenceDiagramPreference.general.methodName.show";
			keyTable[607] = "UMLSequenceDiagramPreference.general.userLabel.show";
			keyTable[608] = "UMLSequenceDiagramPreference.general.conditions.show";
			keyTable[609] = "NewEDataTypeWizardPage.serializable.label";
			keyTable[610] = "NewEEnumWizardPage.serializable.label";
			keyTable[611] = "NewEClassWizardPage.isAbstract.label";
			keyTable[612] = "ClassifierViewSelector.package.tabTitle";
			keyTable[613] = "ClassifierViewSelector.package.group";
			keyTable[614] = "ContexteMenu.layout.label";
			keyTable[615] = "PackageContentImporter.monitor.description";
			keyTable[616] = "DiagramEditor.autolayout.label";
			keyTable[617] = "DiagramEditor.autolayout.hierarchical.label";
			keyTable[618] = "DiagramEditor.autolayout.aesthetic.label";
			keyTable[619] = "";
			keyTable[620] = "DiagramNewWizardPage.error.packageNotExist";
			keyTable[621] = "UMLClassDiagramPreference.classDiagram.method.argument.kinds";
			keyTable[622] = "UMLUseCaseDiagram.properties.system.label";
			keyTable[623] = "UMLUseCaseDiagram.properties.system.description";
			keyTable[624] = "UMLUseCaseDiagram.properties.system.name.label";
			keyTable[625] = "UMLUseCaseDiagram.properties.usecase.label";
			keyTable[626] = "UMLUseCaseDiagram.properties.usecase.description";
			keyTable[627] = "DiagramEditor.fileReadOnly.label";
			keyTable[628] = "EMFSequenceDiagramNewWizardPage.title";
			keyTable[629] = "EMFSequenceDiagramNewWizardPage.description";
			keyTable[630] = "EMFUseCaseDiagramNewWizardPage.title";
			keyTable[631] = "EMFUseCaseDiagramNewWizardPage.description";
			keyTable[632] = "UMLModelRepository.load.message";
			keyTable[633] = "UMLModelRepository.save.message";
			keyTable[634] = "Diagram.load.message";
			keyTable[635] = "CollaborationDiagram.toolbar.classButton.tooltip";
			keyTable[636] = "MoveCommand.Label";
			keyTable[637] = "AlignmentCommand.Label.Alignment";
			keyTable[638] = "UMLClassDiagramNewWizardPage.wireshow.label";
			keyTable[639] = "CollaborationDiagram.toolbar.classButton.label";
			keyTable[640] = "StateDiagram.properties.state.Concurrency.label";
			keyTable[641] = "UMLClassDiagramNewWizardPage.wireshow.dependency.label";
			keyTable[642] = "UMLClassDiagramNewWizardPage.wireshow.association.label";
			keyTable[643] = "UMLClassDiagramNewWizardPage.wireshow.inheritance.label";
			keyTable[644] = "ClassifierEditPart.contextMenu.model.dependency.label";
			keyTable[645] = "UMLClassDiagramPreference.reverseProperties.wireShow.dependency.label";
			keyTable[646] = "UMLClassDiagramPreference.reverseProperties.wireShow.associations.label";
			keyTable[647] = "UMLClassDiagramPreference.reverseProperties.wireShow.inheritance.label";
			keyTable[648] = "setConcurrencyCommand.Label";
			keyTable[649] = "ClassProperties.title";
			keyTable[650] = "ClassProperties.description";
			keyTable[651] = "InterfaceProperties.title";
			keyTable[652] = "InterfaceProperties.description";
			keyTable[653] = "ClassifierProperties.stereotype.label";
			keyTable[654] = "UMLClassDiagramPreference.stereotype.show.label";
			keyTable[655] = "UMLClassDiagramPreference.stereotype.class.show.label";
			keyTable[656] = "UMLClassDiagramPreference.stereotype.interface.show.label";
			keyTable[657] = "CollaborationDiagram.properties.instance.type.browse.label";
			keyTable[658] = "CollaborationDiagram.properties.instance.type.label";
			keyTable[659] = "ClassifierEditPart.contextMenu.model.association.submenu.label";
			keyTable[660] = "ClassifierEditPart.contextMenu.model.association.selectAll.label";
			keyTable[661] = "ClassifierEditPart.contextMenu.model.association.groupAll.label";
			keyTable[662] = "ClassifierEditPart.contextMenu.model.inheritance.submenu.label";
			keyTable[663] = "ClassifierEditPart.contextMenu.model.inheritance.selectAll.label";
			keyTable[664] = "ClassifierEditPart.contextMenu.model.inheritance.groupAll.label";
			keyTable[665] = "UMLClassDiagramPreference.classDiagram.print.pageBorder";
			keyTable[666] = "UMLClassDiagramPreference.classDiagram.print.top";
			keyTable[667] = "UMLClassDiagramPreference.classDiagram.print.bottom";
			keyTable[668] = "UMLClassDiagramPreference.classDiagram.print.left";
			keyTable[669] = "UMLClassDiagramPreference.classDiagram.print.right";
			keyTable[670] = "UMLClassDiagramPreference.classDiagram.print.setup";
			keyTable[671] = "UMLClassDiagramPreference.classDiagram.print.loadDefault";
			keyTable[672] = "UMLClassDiagramPreference.classDiagram.print.saveAsDefault";
			keyTable[673] = "UMLClassDiagramPreference.classDiagram.print.overview";
			keyTable[674] = "UMLClassDiagramPreference.classDiagram.print.scaleFactor";
			keyTable[675] = "UMLClassDiagramPreference.classDiagram.print.noScale";
			keyTable[676] = "UMLClassDiagramPreference.classDiagram.print.pagePreview";
			keyTable[677] = "UMLClassDiagramPreference.classDiagram.print.showMarkers";
			keyTable[678] = "UMLClassDiagramPreference.classDiagram.print.printPage";
			keyTable[679] = "UMLClassDiagramPreference.classDiagram.print.printAllPages";
			keyTable[680] = "UMLClassDiagramPreference.classDiagram.print.close";
			keyTable[681] = "CollaborationDiagram.properties.instance.role.label";
			keyTable[682] = "NewDialog.saveEditor.window.title";
			keyTable[683] = "NewDialog.saveEditor.window.message";
			keyTable[684] = "UMLStateDiagramNewWizardPage.title";
			keyTable[685] = "UMLStateDiagramNewWizardPage.description";
			keyTable[686] = "EMFStateDiagramNewWizardPage.title";
			keyTable[687] = "EMFStateDiagramNewWizardPage.description";
			keyTable[688] = "StateDiagram.toolbar.Startbutton.label";
			keyTable[689] = "StateDiagram.toolbar.Startbutton.tooltip";
			keyTable[690] = "StateDiagram.toolbar.EndButton.label";
			keyTable[691] = "StateDiagram.toolbar.End.tooltip";
			keyTable[692] = "StateDiagram.toolbar.STATEButton.label";
			keyTable[693] = "StateDiagram.toolbar.STATEButton.tooltip";
			keyTable[694] = "StateDiagram.toolbar.HISTORYButton.label";
			keyTable[695] = "StateDiagram.toolbar.HISTORYButton.tooltip";
			keyTable[696] = "StateDiagram.toolbar.FORK.JOINButton.label";
			keyTable[697] = "StateDiagram.toolbar.FORK.JOINButton.tooltip";
			keyTable[698] = "StateDiagram.toolbar.TRANSITIONButton.label";
			keyTable[699] = "StateDiagram.toolbar.TRANSITIONButton.tooltip";
			keyTable[700] = "StateDiagram.properties.end.label";
			keyTable[701] = "StateDiagram.properties.end.description";
			keyTable[702] = "StateDiagram.properties.name.label";
			keyTable[703] = "StateDiagram.properties.forkjoin.label";
			keyTable[704] = "StateDiagram.properties.forkjoin.description";
			keyTable[705] = "StateDiagram.properties.start.label";
			keyTable[706] = "StateDiagram.properties.start.description";
			keyTable[707] = "StateDiagram.properties.history.label";
			keyTable[708] = "StateDiagram.properties.history.description";
			keyTable[709] = "CollaborationDiagram.properties.instance.name.label";
			keyTable[710] = "StateDiagram.properties.state.label";
			keyTable[711] = "StateDiagram.properties.state.description";
			keyTable[712] = "StateDiagram.properties.deep.label";
			keyTable[713] = "StateDiagram.properties.transition.event.label";
			keyTable[714] = "StateDiagram.properties.transition.argument.label";
			keyTable[715] = "StateDiagram.properties.transition.condition.label";
			keyTable[716] = "StateDiagram.properties.transition.action.label";
			keyTable[717] = "StateDiagram.properties.transition.label";
			keyTable[718] = "StateDiagram.properties.transition.description";
			keyTable[719] = "CollaborationDiagram.properties.message.synchronization.label";
			keyTable[720] = "StateDiagram.properties.state.alignement.label";
			keyTable[721] = "ClassifierEditPart.contextMenu.model.dependency.submenu.label";
			keyTable[722] = "ClassifierEditPart.contextMenu.model.dependency.selectAll.label";
			keyTable[723] = "ClassifierEditPart.contextMenu.model.dependency.groupAll.label";
			keyTable[724] = "ClassifierEditPart.contextMenu.model.dependency.layout.label";
			keyTable[725] = "CollaborationDiagram.properties.actor.name.label";
			keyTable[726] = "CollaborationDiagram.properties.actor.label";
			keyTable[727] = "CollaborationDiagram.properties.actor.description";
			keyTable[728] = "DiagramEditor.undo.setProperties.label";
			keyTable[729] = "CollaborationDiagram.properties.instance.label";
			keyTable[730] = "CollaborationDiagram.properties.instance.description";
			keyTable[731] = "CollaborationDiagram.properties.instance.actif.label";
			keyTable[732] = "CollaborationDiagram.properties.instance.multipleObject.label";
			keyTable[733] = "CollaborationDiagram.properties.message.title";
			keyTable[734] = "CollaborationDiagram.properties.message.description";
			keyTable[735] = "CollaborationDiagram.properties.message.iteration.label";
			keyTable[736] = "CollaborationDiagram.properties.message.condition.label";
			keyTable[737] = "CollaborationDiagram.properties.message.return.label";
			keyTable[738] = "CollaborationDiagram.properties.message.argument.label";
			keyTable[739] = "CollaborationDiagram.properties.message.operation.label";
			keyTable[740] = "CollaborationDiagram.properties.message.sequenceNumber.label";
			keyTable[741] = "ActivityDiagram.toolbar.Activitybutton.label";
			keyTable[742] = "ActivityDiagram.toolbar.Activitybutton.tooltip";
			keyTable[743] = "ActivityDiagram.toolbar.decisionbutton.label";
			keyTable[744] = "ActivityDiagram.toolbar.decisionbutton.tooltip";
			keyTable[745] = "ActivityDiagram.toolbar.instanceButton.label";
			keyTable[746] = "ActivityDiagram.toolbar.instanceButton.tooltip";
			keyTable[747] = "ActivityDiagram.toolbar.flowButton.label";
			keyTable[748] = "ActivityDiagram.toolbar.flowButton.tooltip";
			keyTable[749] = "ActivityDiagram.toolbar.signalInButton.label";
			keyTable[750] = "ActivityDiagram.toolbar.signalInButton.tooltip";
			keyTable[751] = "ActivityDiagram.toolbar.signalOutButton.label";
			keyTable[752] = "ActivityDiagram.toolbar.signalOutButton.tooltip";
			keyTable[753] = "ActivityDiagram.toolbar.partitionButton.label";
			keyTable[754] = "ActivityDiagram.toolbar.partitionButton.tooltip";
			keyTable[755] = "Dialog.warning.openDiagram.existingFile.message";
			keyTable[756] = "ActivityDiagram.properties.Activity.name.label";
			keyTable[757] = "ActivityDiagram.properties.Activity.label";
			keyTable[758] = "ActivityDiagram.properties.Activity.description";
			keyTable[759] = "ActivityDiagram.properties.instance.label";
			keyTable[760] = "UMLActivityDiagramNewWizardPage.title";
			keyTable[761] = "CollaborationDiagram.toolbar.associationButton.label";
			keyTable[762] = "CollaborationDiagram.toolbar.associationButton.tooltip";
			keyTable[763] = "CollaborationDiagram.properties.class.type.label";
			keyTable[764] = "CollaborationDiagram.properties.class.type.browse.label";
			keyTable[765] = "CollaborationDiagram.properties.class.role.label";
			keyTable[766] = "CollaborationDiagram.properties.class.description";
			keyTable[767] = "CollaborationDiagram.properties.class.label";
			keyTable[768] = "DiagramEditor.label.relocate.label";
			keyTable[769] = "ClassifierEditPart.contextMenu.createopen.stateDiagram.label";
			keyTable[770] = "ClassifierEditPart.contextMenu.createopen.stateDiagram.tooltip";
			keyTable[771] = "ClassifierEditPart.contextMenu.createopen.sequenceDiagram.label";
			keyTable[772] = "ClassifierEditPart.contextMenu.createopen.sequenceDiagram.tooltip";
			keyTable[773] = "Dialog.error.javaProjectNeeded.message";
			keyTable[774] = "EMFCollaborationDiagramNewWizardPage.title";
			keyTable[775] = "EMFCollaborationDiagramNewWizardPage.description";
			keyTable[776] = "DiagramEditor.toolBar.zoom.label";
			keyTable[777] = "DiagramEditor.toolBar.zoom.toolTipText";
			keyTable[778] = "ObjectDiagram.properties.instance.internalState.valueColumn.label";
			keyTable[779] = "ObjectDiagram.properties.instance.internalState.subdialog.label";
			keyTable[780] = "ObjectDiagram.properties.instance.internalState.subdialog.description";
			keyTable[781] = "ObjectDiagram.properties.instance.internalState.fields.label";
			keyTable[782] = "EMFObjectDiagramNewWizardPage.title";
			keyTable[783] = "EMFObjectDiagramNewWizardPage.description";
			keyTable[784] = "ClassifierEditPart.contextMenu.createopen.classDiagram.label";
			keyTable[785] = "ClassifierEditPart.contextMenu.createopen.classDiagram.tooltip";
			keyTable[786] = "UMLClassDiagramPreference.reverseProperties.reverseGroup.label";
			keyTable[787] = "UMLComponentDiagramNewWizardPage.description";
			keyTable[788] = "UMLComponentDiagramNewWizardPage.title";
			keyTable[789] = "EMFComponentDiagramNewWizardPage.description";
			keyTable[790] = "EMFComponentDiagramNewWizardPage.title";
			keyTable[791] = "ComponentDiagram.toolBar.componentButton.label";
			keyTable[792] = "ComponentDiagram.toolBar.componentButton.toolTipText";
			keyTable[793] = "ComponentDiagram.toolBar.interfaceButton.label";
			keyTable[794] = "ComponentDiagram.toolBar.interfaceButton.toolTipText";
			keyTable[795] = "ComponentDiagram.toolBar.artifactButton.label";
			keyTable[796] = "ComponentDiagram.toolBar.artifactButton.toolTipText";
			keyTable[797] = "ComponentDiagram.toolBar.generalizationButton.label";
			keyTable[798] = "ComponentDiagram.toolBar.generalizationButton.toolTipText";
			keyTable[799] = "ComponentDiagram.toolBar.dependencyButton.label";
			keyTable[800] = "ComponentDiagram.toolBar.dependencyButton.toolTipText";
			keyTable[801] = "ComponentDiagram.properties.name.label";
			keyTable[802] = "ComponentDiagram.properties.component.label";
			keyTable[803] = "ComponentDiagram.properties.component.description";
			keyTable[804] = "ComponentDiagram.toolBar.realizeButton.label";
			keyTable[805] = "ComponentDiagram.toolBar.realizeButton.toolTipText";
			keyTable[806] = "ComponentDiagram.properties.artifact.label";
			keyTable[807] = "ComponentDiagram.properties.artifact.description";
			keyTable[808] = "ComponentDiagram.properties.stereotype.label";
			keyTable[809] = "ComponentDiagram.properties.interface.label";
			keyTable[810] = "ComponentDiagram.properties.interface.description";
			keyTable[811] = "ComponentDiagram.properties.interface.type.label";
			keyTable[812] = "ComponentDiagram.properties.interface.type.browse.label";
			keyTable[813] = "ObjectDiagram.properties.instance.name.label";
			keyTable[814] = "ObjectDiagram.properties.instance.state.label";
			keyTable[815] = "ObjectDiagram.properties.instance.multipleObject.label";
			keyTable[816] = "ObjectDiagram.properties.instance.internalState.fieldColumn.label";
			keyTable[817] = "ObjectDiagram.properties.instance.type.label";
			keyTable[818] = "ObjectDiagram.properties.instance.type.browse.label";
			keyTable[819] = "ObjectDiagram.properties.instance.actif.label";
			keyTable[820] = "Preferences.classDiagram.package.stereotype.show.label";
			keyTable[821] = "Preferences.classDiagram.package.longName.label";
			keyTable[822] = "Preferences.classDiagram.package.shortName.label";
			keyTable[823] = "Preferences.classDiagram.package.nameFormat.label";
			keyTable[824] = "ClassifierViewSelector.sorting.byCodeAppearance.label";
			keyTable[825] = "ClassifierViewSelector.sorting.byName.label";
			keyTable[826] = "ClassifierViewSelector.sorting.byVisibility.label";
			keyTable[827] = "ClassifierViewSelector.methods.group.label";
			keyTable[828] = "ClassifierViewSelector.button.applyFilter";
			keyTable[829] = "ClassifierViewSelector.filter.group.label";
			keyTable[830] = "Edit.menu.copy.label";
			keyTable[831] = "Edit.menu.cut.label";
			keyTable[832] = "Edit.menu.paste.label";
			keyTable[833] = "DiagramEditPart.contextMenu.preferences.label";
			keyTable[834] = "DiagramEditPart.contextMenu.preferences.toolTipText";
			keyTable[835] = "ClassifierViewSelector.stereotype.group.label";
			keyTable[836] = "ClassifierViewSelector.stereotype.group.show";
			keyTable[837] = "ClassifierViewSelector.general.tabTitle";
			keyTable[838] = "DeploymentDiagram.toolBar.nodeButton.label";
			keyTable[839] = "DeploymentDiagram.toolBar.nodeButton.toolTipText";
			keyTable[840] = "DeploymentDiagram.toolBar.nodeAssociationButton.label";
			keyTable[841] = "DeploymentDiagram.toolBar.nodeAssociationButton.toolTipText";
			keyTable[842] = "UMLDeploymentDiagramNewWizardPage.description";
			keyTable[843] = "UMLDeploymentDiagramNewWizardPage.title";
			keyTable[844] = "UMLClassDiagramPreference.reverseProperties.scope.label";
			keyTable[845] = "DeploymentDiagram.properties.node.label";
			keyTable[846] = "DeploymentDiagram.properties.node.description";
			keyTable[847] = "ComponentDiagram.properties.component.stereotype.label";
			keyTable[848] = "ComponentDiagram.properties.component.name.label";
			keyTable[849] = "DeploymentDiagram.properties.component.type.label";
			keyTable[850] = "DeploymentDiagram.properties.nodeAssociation.label";
			keyTable[851] = "DeploymentDiagram.properties.nodeAssociation.description";
			keyTable[852] = "DeploymentDiagram.properties.nodeAssociation.name.label";
			keyTable[853] = "DeploymentDiagram.properties.nodeAssociation.type.label";
			keyTable[854] = "DeploymentDiagram.properties.node.instanceLevel.label";
			keyTable[855] = "DeploymentDiagram.properties.nodeAssociation.role.label";
			keyTable[856] = "DeploymentDiagram.properties.nodeAssociation.multiplicity.label";
			keyTable[857] = "DeploymentDiagram.properties.nodeAssociation.sourceGroup.label";
			keyTable[858] = "DeploymentDiagram.properties.nodeAssociation.targetGroup.label";
			keyTable[859] = "DeploymentDiagram.properties.nodeAssociation.stereotype.label";
			keyTable[860] = "EMFDeploymentDiagramNewWizardPage.title";
			keyTable[861] = "EMFDeploymentDiagramNewWizardPage.description";
			keyTable[862] = "UMLClassDiagramPreference.reverseProperties.scope.package.label";
			// Ids 1007 to 1013 are the texts for the license dialog states. Callers choose among
			// them by number, so their order must stay as it is.
			keyTable[863] = "Preferences.dialog.title";
			keyTable[864] = "Preferences.classDiagram.dialog.message";
			keyTable[865] = "Preferences.classDiagram.dialog.class.tabTitle";
			keyTable[866] = "Preferences.classifier.dialog.message";
			keyTable[867] = "Preferences.package.dialog.message";
			keyTable[868] = "TransitionDialog.window.title";
			keyTable[869] = "StereotypePropertiesDialog.window.title";
			keyTable[870] = "SequenceMessagePropertiesDialog.window.title";
			keyTable[871] = "SinglePropertyDialog.window.title";
			keyTable[872] = "TextInputDialog.window.title";
			keyTable[873] = "StateDialog.window.title";
			keyTable[874] = "PreferenceDialog.window.title";
			keyTable[875] = "ObjectAssociationDialog.window.title";
			keyTable[876] = "ForkJoinDialog.window.title";
			keyTable[877] = "ActivityInstanceDialog.window.title";
			keyTable[878] = "ArtifactDialog.window.title";
			keyTable[879] = "AttributePropertiesDialog.window.title";
			keyTable[880] = "ClassPropertiesDialog.window.title";
			keyTable[881] = "CollaborationClassDialog.window.title";
			keyTable[882] = "CollaborationInstanceDialog.window.title";
			keyTable[883] = "CollaborationMessagePropertiesDialog.window.title";
			keyTable[884] = "ComponentDialog.window.title";
			keyTable[885] = "ComponentInterfaceDialog.window.title";
			keyTable[886] = "ConstructorPropertiesDialog.window.title";
			keyTable[887] = "InterfacePropertiesDialog.window.title";
			keyTable[888] = "MethodPropertiesDialog.window.title";
			keyTable[889] = "NewDialog.window.title";
			keyTable[890] = "ObjectInstanceDialog.window.title";
			keyTable[891] = "PackageContentSelectionDialog.window.title";
			keyTable[892] = "PackagePropertiesDialog.window.title";
			keyTable[893] = "PackageViewMultiSelectionDialog.window.title";
			keyTable[894] = "QualifierAttributePropertiesDialog.window.title";
			keyTable[895] = "SelfSequenceMessageDialog.window.title";
			keyTable[896] = "SequenceInstanceDialog.window.title";
			keyTable[897] = "NodeAssociationDialog.window.title";
			keyTable[898] = "NodeDialog.window.title";
			keyTable[899] = "SingleCheckBoxDialog.window.title";
			keyTable[900] = "AssociationPropertiesDialog.window.title";
			keyTable[901] = "ClassifierViewSelectionDialog.window.title";
			keyTable[902] = "GenModelDialog.window.title";
			keyTable[903] = "WirePropertiesSelectionDialog.window.title";
			keyTable[904] = "ConstructorProperties.alreadyExistConstructor.error";
			keyTable[905] = "DiagramSelectionDialog.title";
			keyTable[906] = "DiagramSelectionDialog.message";
			keyTable[907] = "DiagramSelectionDialog.upperLabel";
			keyTable[908] = "DiagramSelectionDialog.lowerLabel";
			keyTable[909] = "DiagramSelectionDialog.nodiagrams.title";
			keyTable[910] = "DiagramSelectionDialog.nodiagrams.message";
			keyTable[911] = "UMLCollaborationDiagramNewWizardPage.window.title";
			keyTable[912] = "EMFCollaborationDiagramNewWizardPage.window.title";
			keyTable[913] = "EMFSequenceDiagramNewWizardPage.window.title";
			keyTable[914] = "UMLSequenceDiagramNewWizardPage.window.title";
			keyTable[915] = "UMLActivityDiagramNewWizardPage.window.title";
			keyTable[916] = "EMFActivityDiagramNewWizardPage.window.title";
			keyTable[917] = "UMLComponentDiagramNewWizardPage.window.title";
			keyTable[918] = "EMFComponentDiagramNewWizardPage.window.title";
			keyTable[919] = "UMLDeploymentDiagramNewWizardPage.window.title";
			keyTable[920] = "EMFDeploymentDiagramNewWizardPage.window.title";
			keyTable[921] = "EMFStateDiagramNewWizardPage.window.title";
			keyTable[922] = "UMLStateDiagramNewWizardPage.window.title";
			keyTable[923] = "UMLObjectDiagramNewWizardPage.window.title";
			keyTable[924] = "EMFObjectDiagramNewWizardPage.window.title";
			keyTable[925] = "EMFUseCaseDiagramNewWizardPage.window.title";
			keyTable[926] = "UMLUseCaseDiagramNewWizardPage.window.title";
			keyTable[927] = "UMLClassDiagramNewWizardPage.window.title";
			keyTable[928] = "EMFClassDiagramNewWizardPage.window.title";
			keyTable[929] = "Preferences.general.options.encoding.title";
			keyTable[930] = "Preferences.general.options.encoding.default";
			keyTable[931] = "Preferences.general.options.encoding.other";
			keyTable[932] = "DiagramNewWizardPage.error.invalidfilename";
			keyTable[933] = "AssociationPropertiesSelection.associationEnd.abstract.label";
			keyTable[934] = "Preferences.classDiagram.label";
			keyTable[935] = "UMLSequenceDiagramPreference.description";
			keyTable[936] = "UMLClassDiagramPreference.reverseProperties.scope.project.label";
			keyTable[937] = "UMLClassDiagramPreference.reverseProperties.scope.all.label";
			keyTable[938] = "UMLClassDiagramPreference.reverseProperties.level.label";
			keyTable[939] = "JavaCodeOrderSorter.natural.label";
			keyTable[940] = "Dialogs.error.internal.message";
			keyTable[941] = "Preferences.general.appearance.title";
			keyTable[942] = "Preferences.general.options.title";
			keyTable[943] = "Preferences.general.print.title";
			keyTable[944] = "EditModelFactory.error";
			keyTable[945] = "CodeGenerationTool.save";
			keyTable[946] = "Dialogs.error.missingType";
			keyTable[947] = "Dialogs.error.missingNameOrType";
			keyTable[948] = "Dialogs.browse.label";
			keyTable[949] = "Dialogs.javadoc.label";
			keyTable[950] = "Dialogs.package.label";
			keyTable[951] = "Dialogs.implementation.label";
			// The ids from here up to 1103 carry the activation and network license texts. They
			// sit in the same numbering as every other message and follow the same fixed-index
			// rule.
			keyTable[952] = "ForkJoinDialog.horizontal.label";
			keyTable[953] = "ForkJoinDialog.vertical.label";
			keyTable[954] = "Dialogs.color.foreground.label";
			keyTable[955] = "Dialogs.color.background.label";
			keyTable[956] = "Dialogs.font.label";
			keyTable[957] = "CollaborationClassDialog.error.missingField";
			keyTable[958] = "CollaborationInstanceDialog.error.missingField";
			keyTable[959] = "PackageViewMultiSelectionDialog.message";
			keyTable[960] = "NewClassifierUMLPropertiesWizardPage.description";
			keyTable[961] = "NewClassifierUMLPropertiesWizardPage.stereotype.label";
			keyTable[962] = "DiagramActionBarContributor.menu.view";
			keyTable[963] = "DiagramConstants.print";
			keyTable[964] = "DiagramConstants.page";
			keyTable[965] = "ObjectInstanceDialog.error.fieldAlreadySet";
			keyTable[966] = "ObjectInstanceDialog.error.missingField";
			keyTable[967] = "ArtifactDialog.error.missingField";
			keyTable[968] = "Dialogs.error.missingName";
			keyTable[969] = "Dialogs.error.forbiddenEmptyField";
			keyTable[970] = "Error.notSameProject";
			keyTable[971] = "Preferences.general.options.global.label";
			keyTable[972] = "Preferences.general.appearance.toolbar.label";
			keyTable[973] = "Dialogs.error.outputLocation";
			keyTable[974] = "Dialogs.error.missingClass";
			keyTable[975] = "Dialogs.error.unexistingClass";
			keyTable[976] = "NewDiagramWizardPage.method.label";
			keyTable[977] = "Dialogs.error.missingMethod";
			keyTable[978] = "Dialogs.error.unexistingMethod";
			keyTable[979] = "AssociationPropertiesSelection.associationEnd.error.mismatchingType";
			keyTable[980] = "CollaborationDiagram.properties.error.missingOperation";
			keyTable[981] = "TransitionDialog.error.existingEvent";
			keyTable[982] = "AssociationPropertiesSelection.associationEnd.error.forbiddenMultiplicitySeveral";
			keyTable[983] = "AssociationPropertiesSelection.associationEnd.error.forbiddenMultiplicity";
			keyTable[984] = "Preferences.general.noteFont.title";
			keyTable[985] = "Preferences.general.noteFontName.label";
			keyTable[986] = "Preferences.general.noteFontSize.label";
			keyTable[987] = "Dialog.confirm.title";
			keyTable[988] = "Workbench.autobuild.message";
			keyTable[989] = "ClassifierEditPart.contextMenu.system.insert.label";
			keyTable[990] = "Diagram.loading.report";
			keyTable[991] = "UMLDiagramPreference.dynamicsave.group.label";
			keyTable[992] = "UMLDiagramPreference.dynamicsave.button.label";
			keyTable[993] = "ExportImageWizard.progressMonitor.message";
			keyTable[994] = "ExportImageTypeSelectionWizardPage.title";
			keyTable[995] = "ExportImageTypeSelectionWizardPage.description";
			keyTable[996] = "DiagramSelectionWizardPage.title";
			keyTable[997] = "DiagramSelectionWizardPage.description";
			keyTable[998] = "Dialog.info.openDiagram.message";
			keyTable[999] = "Dialog.openDiagram.title";
			keyTable[1000] = "UMLClassDiagramOptions.scopeOptions.label";
			keyTable[1001] = "UMLClassDiagramPreference.classDiagramScopeOptions.label";
			keyTable[1002] = "UMLClassDiagramPreference.packageDiagramScopeOptions.label";
			keyTable[1003] = "";
			keyTable[1004] = "Dialog.warning.openDiagram.packageRoot.message";
			keyTable[1005] = "Dialog.warning.openDiagram.packageRoot.title";
			keyTable[1006] = "UMLClassDiagramPreference.reverseProperties.interactiveNavigation.label";
			keyTable[1007] = "Dialog.message.validLicense";
			keyTable[1008] = "Dialog.message.invalidLicense";
			keyTable[1009] = "Dialog.message.noLicense";
			keyTable[1010] = "Dialog.message.oldLicense";
			keyTable[1011] = "Dialog.message.unknownLicense";
			keyTable[1012] = "Dialog.message.wrongLicense";
			keyTable[1013] = "Evaluation.license.feature.limitation.message";
			keyTable[1014] = "MethodProperties.parameters.edit.label";
			keyTable[1015] = "MethodProperties.abstractFinal.error";
			keyTable[1016] = "Diagram.warning.inexistant.type";
			keyTable[1017] = "Diagram.warning.notInterface.type";
			keyTable[1018] = "DiagramEditor.menu.link.label";
			keyTable[1019] = "DiagramEditor.menu.editLinks.label";
			keyTable[1020] = "DiagramEditor.linkDialog.title";
			keyTable[1021] = "DiagramEditor.linkDialog.message";
			keyTable[1022] = "DiagramEditor.linkDialog.shellTitle";
			keyTable[1023] = "DiagramEditor.linkDialog.title.name.label";
			keyTable[1024] = "DiagramEditor.linkDialog.title.path.label";
			keyTable[1025] = "DiagramEditor.linkDialog.new.label";
			keyTable[1026] = "DiagramEditor.linkDialog.title.edit.label";
			keyTable[1027] = "DiagramEditor.linkDialog.title.remove.label";
			keyTable[1028] = "DiagramEditor.linkDialog.title1.label";
			keyTable[1029] = "DiagramEditor.linkDialog.title2.label";
			keyTable[1030] = "DiagramEditor.linkDialog.title.resource.label";
			keyTable[1031] = "DiagramEditor.linkDialog.title.browse.label";
			keyTable[1032] = "DiagramEditor.linkDialog.error1.label";
			keyTable[1033] = "DiagramEditor.linkDialog.error2.label";
			keyTable[1034] = "DiagramEditor.linkDialog.error3.label";
			keyTable[1035] = "DiagramEditor.linkDialog.error4.label";
			keyTable[1036] = "Preferences.general.noteFontStyle.label";
			keyTable[1037] = "Preferences.general.noteFontStyle.normal.label";
			keyTable[1038] = "Preferences.general.noteFontStyle.italic.label";
			keyTable[1039] = "Preferences.general.noteFontStyle.bold.label";
			keyTable[1040] = "ContexteMenu.changeFont.label";
			keyTable[1041] = "DiagramEditor.toolBar.labelButton.label";
			keyTable[1042] = "DiagramEditor.toolBar.labelButton.toolTipText";
			keyTable[1043] = "LabelInputDialog.dialog.title.label";
			keyTable[1044] = "LabelInputDialog.dialog.title.description";
			keyTable[1045] = "Evaluation.license.capability.save.message";
			keyTable[1046] = "Evaluation.license.error.load.message";
			keyTable[1047] = "EMFAnnotation.label";
			keyTable[1048] = "EMFAnnotation.add.button";
			keyTable[1049] = "EMFAnnotation.remove.button";
			keyTable[1050] = "EMFAnnotation.property.add.button";
			keyTable[1051] = "EMFAnnotation.property.remove.button";
			keyTable[1052] = "EMFAnnotation.property.edit.button";
			keyTable[1053] = "EMFAnnotation.property.creation.title";
			keyTable[1054] = "EMFAnnotation.property.edition.title";
			keyTable[1055] = "EMFAnnotation.property.name.title";
			keyTable[1056] = "EMFAnnotation.property.value.title";
			keyTable[1057] = "Personal.license.limitation.error.message";
			keyTable[1058] = "Professional.license.limitation.error.message";
			keyTable[1059] = "Evaluation.license.capability.limitation.warning";
			keyTable[1060] = "Evaluation.license.error.load.build.message";
			keyTable[1061] = "FileSelectionDialog.title";
			keyTable[1062] = "FileSelectionDialog.delete.message";
			keyTable[1063] = "UMLSequenceDiagramPreference.general.sequenceNumber.generation";
			keyTable[1064] = "ClassifierEditPart.contextMenu.createopen.collaborationDiagram.label";
			keyTable[1065] = "ClassifierEditPart.contextMenu.open.label";
			keyTable[1066] = "ClassifierEditPart.contextMenu.createopen.inheritence.classDiagram.label";
			keyTable[1067] = "ClassifierEditPart.contextMenu.createopen.dependence.classDiagram.label";
			keyTable[1068] = "ClassifierEditPart.contextMenu.createopen.association.classDiagram.label";
			keyTable[1069] = "UMLUseCaseDiagram.usecase.descriptionTab.label";
			keyTable[1070] = "UMLUseCaseDiagram.usecase.propertiesTab.label";
			keyTable[1071] = "UMLUseCaseDiagram.usecase.name.label";
			keyTable[1072] = "UMLUseCaseDiagram.usecase.abstract.label";
			keyTable[1073] = "UMLUseCaseDiagram.usecase.alternativeFlow.label";
			keyTable[1074] = "UMLUseCaseDiagram.usecase.normalFlow.label";
			keyTable[1075] = "UMLUseCaseDiagram.usecase.preCondition.label";
			keyTable[1076] = "UMLUseCaseDiagram.usecase.postCondition.label";
			keyTable[1077] = "UMLUseCaseDiagram.usecase.rank.label";
			keyTable[1078] = "Ruler.CreateGuideCommand.Label";
			keyTable[1079] = "Ruler.DeleteGuideCommand.Label";
			keyTable[1080] = "Ruler.MoveGuideCommand.Label";
			keyTable[1081] = "Ruler.ChangeGuideCommand.Label";
			keyTable[1082] = "Ruler.grid.enabled.label";
			keyTable[1083] = "Ruler.grid.origin.label";
			keyTable[1084] = "Ruler.grid.origin.x.label";
			keyTable[1085] = "Ruler.grid.origin.y.label";
			keyTable[1086] = "Ruler.grid.space.label";
			keyTable[1087] = "Ruler.grid.space.width.label";
			keyTable[1088] = "Ruler.grid.space.height.label";
			keyTable[1089] = "Ruler.visible.label";
			keyTable[1090] = "Ruler.unit.label";
			keyTable[1091] = "Ruler.snap.enabled.label";
			keyTable[1092] = "BoardPropertiesDialog.title";
			keyTable[1093] = "BoardPropertiesDialog.message";
			keyTable[1094] = "Preferences.diagram.board.title";
			keyTable[1095] = "BoardPropertiesDialog.shell.title";
			keyTable[1096] = "EUML.plugin.activation";
			keyTable[1097] = "License.quota.exceed.error";
			keyTable[1098] = "License.quota.host.label";
			keyTable[1099] = "License.quota.user.label";
			keyTable[1100] = "License.quota.no.more.license.error";
			keyTable[1101] = "Dialog.message.license.need.upgrade";
			keyTable[1102] = "License.network.title";
			keyTable[1103] = "License.network.error";
			keyTable[1104] = "UMLRobustnessDiagramNewWizardPage.description";
			keyTable[1105] = "UMLRobustnessDiagramNewWizardPage.title";
			keyTable[1106] = "UMLRobustnessDiagramNewWizardPage.window.title";
			keyTable[1107] = "UMLRobustnessDiagram.toolbar.boundaryButton.label";
			keyTable[1108] = "UMLRobustnessDiagram.toolbar.boundaryButton.tooltip";
			keyTable[1109] = "UMLRobustnessDiagram.toolbar.controllerButton.label";
			keyTable[1110] = "UMLRobustnessDiagram.toolbar.controllerButton.tooltip";
			keyTable[1111] = "UMLRobustnessDiagram.toolbar.entityButton.label";
			keyTable[1112] = "UMLRobustnessDiagram.toolbar.entityButton.tooltip";
			keyTable[1113] = "Dialogs.stereotype.label";
			keyTable[1114] = "UMLRobustnessDiagram.properties.entity.label";
			keyTable[1115] = "UMLRobustnessDiagram.properties.entity.description";
			keyTable[1116] = "UMLRobustnessDiagram.properties.controller.label";
			keyTable[1117] = "UMLRobustnessDiagram.properties.controller.description";
			keyTable[1118] = "UMLRobustnessDiagram.properties.boundary.label";
			keyTable[1119] = "UMLRobustnessDiagram.properties.boundary.description";
			keyTable[1120] = "Dialogs.creation.shell.title";
			keyTable[1121] = "Dialogs.edition.shell.title";
			keyTable[1122] = "Evaluation.license.error.project.build.message";
			keyTable[1123] = "DiagramNewWizardPage.ChoosePackageDialog.title";
			keyTable[1124] = "DiagramNewWizardPage.ChoosePackageDialog.description";
			keyTable[1125] = "DiagramNewWizardPage.ChoosePackageDialog.empty";
			keyTable[1126] = "UMLClassDiagramPreference.classDiagram.attribute.property";
			keyTable[1127] = "UMLClassDiagramPreference.reverseProperties.propertyDetection.label";
			keyTable[1128] = "UMLClassDiagramPreference.classDiagram.association.member";
			keyTable[1129] = "DiagramProperties.window.title";
			keyTable[1130] = "DiagramProperties.window.message";
			keyTable[1131] = "DiagramProperties.window.shellTitle";
			keyTable[1132] = "Dialogs.descriptionTab.label";
			keyTable[1133] = "Dialogs.titleTab.label";
			keyTable[1134] = "DiagramProperties.useNew.label";
			keyTable[1135] = "DiagramProperties.useExisting.label";
			keyTable[1136] = "ClassifierViewSelector.attributes.group.label";
			keyTable[1137] = "License.file.missing.error";
			keyTable[1138] = "License.file.read.denied.error";
			keyTable[1139] = "DiagramEditor.linkDialog.selection.title";
			keyTable[1140] = "DiagramEditor.linkDialog.selection.message";
			keyTable[1141] = "DeleteCommand.deleteModel.title";
			keyTable[1142] = "DeleteCommand.deleteModel.message";
			keyTable[1143] = "ClassifierEditPart.showInPackageExplorer.label";
			keyTable[1144] = "Stereotype.creation.title";
			keyTable[1145] = "Stereotype.edition.title";
			keyTable[1146] = "Stereotype.property.creation.title";
			keyTable[1147] = "Stereotype.property.edition.title";
			keyTable[1148] = "Stereotype.name.alreadyExists.error";
			keyTable[1149] = "Stereotype.new.label";
			keyTable[1150] = "Stereotype.property.new.label";
			keyTable[1151] = "Edit.label";
			keyTable[1152] = "Remove.label";
			keyTable[1153] = "Stereotype.property.name.label";
			keyTable[1154] = "Stereotype.property.value.label";
			keyTable[1155] = "Stereotype.noSelection.error";
			keyTable[1156] = "Stereotype.selectionEmpty.error";
			keyTable[1157] = "missing.package.error.message";
			keyTable[1158] = "ProfileDiagramEditor.toolBar.stereotype.label";
			keyTable[1159] = "ProfileDiagramEditor.toolBar.stereotype.toolTipText";
			keyTable[1160] = "ProfileDiagramEditor.toolBar.extension.label";
			keyTable[1161] = "ProfileDiagramEditor.toolBar.extension.toolTipText";
			keyTable[1162] = "UMLProfileDiagramNewWizardPage.title";
			keyTable[1163] = "UMLProfileDiagramNewWizardPage.description";
			keyTable[1164] = "UMLProfileDiagramNewWizardPage.window.title";
			keyTable[1165] = "EMFDiagramNewWizardPage.package.error";
			keyTable[1166] = "EMFDiagramNewWizardPage.new.ecore";
			keyTable[1167] = "EMFDiagramNewWizardPage.existing.ecore";
			keyTable[1168] = "Diagram.directEdit.label";
			keyTable[1169] = "Diagram.editLinks.label";
			keyTable[1170] = "Dialogs.boardTab.label";
			keyTable[1171] = "extends.dialog.new.shell.title";
			keyTable[1172] = "extends.dialog.title";
			keyTable[1173] = "extends.dialog.new.message";
			keyTable[1174] = "extends.dialog.edit.shell.title";
			keyTable[1175] = "extends.dialog.edit.message";
			keyTable[1176] = "extends.dialog.condition.label";
			keyTable[1177] = "frame.dialog.new.title";
			keyTable[1178] = "frame.dialog.new.shell.title";
			keyTable[1179] = "frame.dialog.edit.title";
			keyTable[1180] = "frame.dialog.edit.shell.title";
			keyTable[1181] = "frame.dialog.type.label";
			keyTable[1182] = "frame.dialog.condition.label";
			keyTable[1183] = "frame.dialog.use.else.label";
			keyTable[1184] = "field.dialog.error.message";
			keyTable[1185] = "manage.command.label";
			keyTable[1186] = "metaclass.import.label";
			keyTable[1187] = "stereotype.import.label";
			keyTable[1188] = "reference.import.label";
			keyTable[1189] = "enum.import.label";
			keyTable[1190] = "profile.create.attribute";
			keyTable[1191] = "profile.metaclass.import.label";
			keyTable[1192] = "profile.elements.import.label";
			keyTable[1193] = "robustness.type.label";
			keyTable[1194] = "robustness.browse.label";
			keyTable[1195] = "enumeration.dialog.new.title";
			keyTable[1196] = "enumeration.dialog.new.shell.title";
			keyTable[1197] = "enumeration.dialog.title";
			keyTable[1198] = "enumeration.dialog.shell.title";
			keyTable[1199] = "enumeration.dialog.error1";
			keyTable[1200] = "enumeration.dialog.error2";
			keyTable[1201] = "metaclass.dialog.title";
			keyTable[1202] = "metaclass.dialog.shell.title";
			keyTable[1203] = "metaclass.dialog.name.label";
			keyTable[1204] = "metaclass.dialog.error";
			keyTable[1205] = "metaclass.import.dialog.title";
			keyTable[1206] = "metaclass.import.dialog.message";
			keyTable[1207] = "profile.properties.label";
			keyTable[1208] = "profile.name.label";
			keyTable[1209] = "profile.element.stereotype.group.label";
			keyTable[1210] = "profile.element.enum.group.label";
			keyTable[1211] = "profile.element.reference.group.label";
			keyTable[1212] = "profile.element.title";
			keyTable[1213] = "profile.element.message";
			keyTable[1214] = "stereotype.attribute.new.title";
			keyTable[1215] = "stereotype.attribute.new.shell.title";
			keyTable[1216] = "stereotype.attribute.title";
			keyTable[1217] = "stereotype.attribute.shell.title";
			keyTable[1218] = "stereotype.attribute.name.label";
			keyTable[1219] = "stereotype.attribute.type.label";
			keyTable[1220] = "stereotype.attribute.error";
			keyTable[1221] = "stereotype.attribute.error1";
			keyTable[1222] = "stereotype.attribute.error2";
			keyTable[1223] = "stereotype.attribute.error3";
			keyTable[1224] = "stereotype.new.title";
			keyTable[1225] = "stereotype.new.shell.title";
			keyTable[1226] = "stereotype.title";
			keyTable[1227] = "stereotype.shell.title";
			keyTable[1228] = "stereotype.error";
			keyTable[1229] = "profilewizard.selection.profile.title";
			keyTable[1230] = "profilewizard.selection.profile.message";
			keyTable[1231] = "profilewizard.browse.label";
			keyTable[1232] = "profilewizard.model.label";
			keyTable[1233] = "JavaEditor.popup.selectionType.message";
			keyTable[1234] = "JavaEditor.popup.selectionMethod.message";
			keyTable[1235] = "stereotype.error1";
			keyTable[1236] = "UMLPreference.notation.label";
			keyTable[1237] = "UMLPreference.notation.1x.label";
			keyTable[1238] = "UMLPreference.notation.2x.label";
			keyTable[1239] = "PackageEditPart.contextMenu.open.dependency.label";
			keyTable[1240] = "Free.license.shared.project.error.message";
			keyTable[1241] = "Free.license.feature.limitation.message";
			keyTable[1242] = "Free.license.project.prohibited.error.message";
			keyTable[1243] = "Free.license.diagram.creator.error.message";
			keyTable[1244] = "Free.license.diagram.license.error.message";
			keyTable[1245] = "Free.license.generation.collaboration.limitation.message";
			keyTable[1246] = "Free.license.generation.sequence.limitation.message";
			keyTable[1247] = "AssociationPropertiesSelection.associationEnd.error.forbiddenMultiplicityFormat";
			keyTable[1248] = "OverrideMethodQuery.groupMethodsByTypes";
			keyTable[1249] = "OverrideMethodQuery.dialog.title";
			keyTable[1250] = "OverrideMethodQuery.dialog.description";
			keyTable[1251] = "OverrideMethodQuery.selectioninfo.one";
			keyTable[1252] = "OverrideMethodQuery.selectioninfo.more";
			keyTable[1253] = "Exporter.wizard.title";
			keyTable[1254] = "Exporter.wizard.scope.selection.message";
			keyTable[1255] = "Exporter.wizard.option.selection.message";
			keyTable[1256] = "Exporter.wizard.option.export.type.label";
			keyTable[1257] = "Exporter.wizard.option.export.options.label";
			keyTable[1258] = "Exporter.feature.flat.package";
			keyTable[1259] = "Exporter.feature.class.dependence";
			keyTable[1260] = "Exporter.feature.package.dependence";
			keyTable[1261] = "UMLSequenceDiagram.toolbar.frameButton.label";
			keyTable[1262] = "UMLSequenceDiagram.toolbar.frameButton.tooltip";
			keyTable[1263] = "ReverseEngineeringWizard.noBytecode.message";
			keyTable[1264] = "ReverseEngineeringWizard.selection.message";
			keyTable[1265] = "DependencyProperties.title";
			keyTable[1266] = "DependencyProperties.description";
			keyTable[1267] = "DependencyPropertiesDialog.window.title";
			keyTable[1268] = "DependencyProperties.userDefined.label";
			keyTable[1269] = "DependencyProperties.autoDetected.label";
			keyTable[1270] = "DependencyEditPart.contextMenu.remove.user.specification.label";
			keyTable[1271] = "DependencyEditPart.contextMenu.remove.user.specification.toolTipText";
			keyTable[1272] = "UMLClassCodeEditorPart.toolBar.interfaceProviderButton.label";
			keyTable[1273] = "UMLClassCodeEditorPart.toolBar.interfaceProviderButton.toolTipText";
			keyTable[1274] = "UMLClassCodeEditorPart.toolBar.requiredInterfaceButton.label";
			keyTable[1275] = "UMLClassCodeEditorPart.toolBar.requiredInterfaceButton.toolTipText";
			keyTable[1276] = "UMLClassCodeEditorPart.toolBar.interfaceConnectionButton.label";
			keyTable[1277] = "UMLClassCodeEditorPart.toolBar.interfaceConnectionButton.toolTipText";
			keyTable[1278] = "InterfaceProviderSelection.dialog.title";
			keyTable[1279] = "InterfaceProviderSelection.dialog.message";
			keyTable[1280] = "InterfaceProviderSelection.list.label";
			keyTable[1281] = "RequiredInterfaceSelection.dialog.title";
			keyTable[1282] = "RequiredInterfaceSelection.dialog.message";
			keyTable[1283] = "RequiredInterfaceSelection.list.label";
			keyTable[1284] = "InterfaceConnection.unify.label";
			keyTable[1285] = "InterfaceConnection.split.label";
			keyTable[1286] = "InterfaceEditPart.contextMenu.autoLocate.label";
			keyTable[1287] = "Enumeration.properties.add.button";
			keyTable[1288] = "Enumeration.properties.edit.button";
			keyTable[1289] = "Enumeration.properties.remove.button";
			keyTable[1290] = "Enumeration.properties.up.button";
			keyTable[1291] = "Enumeration.properties.down.button";
			keyTable[1292] = "missing.profile.error.message";
			keyTable[1293] = "wizard.model.file.exist";
			keyTable[1294] = "wizard.model.file.doesnt.exist";
			keyTable[1295] = "profilewizard.model.extension.error";
			keyTable[1296] = "AttributeProperties.accessors.readOnly.label";
			keyTable[1297] = "AssociationPropertiesSelection.associationEnd.accessor.readOnly.label";
			keyTable[1298] = "AssociationPropertiesSelection.associationEnd.association.type.shared";
			keyTable[1299] = "Exporter.feature.root.model.label";
			keyTable[1300] = "Importer.wizard.option.import.type.label";
			keyTable[1301] = "Importer.wizard.option.import.options.label";
			keyTable[1302] = "Importer.wizard.title";
			keyTable[1303] = "Importer.wizard.option.selection.message";
			keyTable[1304] = "Exporter.wizard.uml2.description";
			keyTable[1305] = "Exporter.wizard.emf.description";
			keyTable[1306] = "Importer.wizard.uml2.description";
			keyTable[1307] = "Importer.wizard.emf.description";
			keyTable[1308] = "Importer.feature.abstract.property";
			keyTable[1309] = "Importer.feature.property.public.accessors.only";
			keyTable[1310] = "Importer.feature.property.attribute.private";
			keyTable[1311] = "Importer.feature.java.code.style";
			keyTable[1312] = "Importer.feature.collection.impl";
			keyTable[1313] = "Importer.feature.ordered.collection.impl";
			keyTable[1314] = "Importer.feature.qualifier.impl";
			keyTable[1315] = "Importer.input.group.label";
			keyTable[1316] = "Exchanger.group.file.label";
			keyTable[1317] = "Exchanger.group.browse.label";
			keyTable[1318] = "Importer.target.group.label";
			keyTable[1319] = "Importer.target.project.label";
			keyTable[1320] = "Exporter.feature.applied.profiles.label";
			keyTable[1321] = "Exchange.feature.value.missing.message";
			keyTable[1322] = "Importer.feature.collection.type";
			keyTable[1323] = "Importer.feature.ordered.collection.type";
			keyTable[1324] = "Importer.feature.qualifier.type";
			keyTable[1325] = "Exporter.output.group.label";
			keyTable[1326] = "EnumerationEditPart.contextMenu.advanced.mode.label";
			keyTable[1327] = "EnumerationEditPart.contextMenu.simple.mode.label";
			keyTable[1328] = "Enumeration.contextMenu.new.enumeration.label";
			keyTable[1329] = "Enumeration.contextMenu.new.enumeration.toolTipText";
			keyTable[1330] = "Enumeration.contextMenu.new.enumeration.constant.label";
			keyTable[1331] = "Enumeration.contextMenu.new.enumeration.constant.toolTipText";
			keyTable[1332] = "ClassifierViewSelector.literals.tabTitle";
			keyTable[1333] = "UMLClassDiagramPreference.stereotype.enumeration.show.label";
			keyTable[1334] = "LiteralProperties.emptyName.error";
			keyTable[1335] = "LiteralProperties.alreadyExistName.error";
			keyTable[1336] = "LiteralProperties.title";
			keyTable[1337] = "LiteralProperties.properties.title";
			keyTable[1338] = "LiteralPropertiesDialog.window.title";
			// This id maps to a bundle key like any other and goes through the same fallback
			// rules, so a missing entry shows as "!ForumRegistrationURL!".
			keyTable[1339] = "LiteralProperties.description";
			keyTable[1340] = "LiteralProperties.properties.description";
			keyTable[1341] = "LiteralProperties.expression.empty.error";
			keyTable[1342] = "UMLSequenceDiagramPreference.general.returnArrow.generation";
			keyTable[1343] = "ActionCheck.message.errors.cannot.generate";
			keyTable[1344] = "ActionCheck.message.errors.due.to";
			keyTable[1345] = "ActionCheck.message.errors.interface";
			keyTable[1346] = "ActionCheck.message.errors.abstract";
			keyTable[1347] = "ActionCheck.message.errors.binary";
			keyTable[1348] = "AssociationEndProperties.alreadyExistname.error";
			keyTable[1349] = "AssociationEndProperties.cannotSwitch.error";
			keyTable[1350] = "Dialog.message.license.maintenance.expired";
			keyTable[1351] = "FeatureLimitation.hyperlink";
			keyTable[1352] = "FeatureLimitation.advanced.features";
			keyTable[1353] = "FeatureLimitation.upgrade.studio";
			keyTable[1354] = "FeatureLimitation.advanced.print.disable";
			keyTable[1355] = "ClassifierEditPart.contextMenu.insert.enumeration.toolTipText";
			keyTable[1356] = "ClassifierEditPart.contextMenu.insert.enumeration.label";
			keyTable[1357] = "UMLSequenceDiagram.properties.message.addNewMethod.label";
			keyTable[1358] = "UMLSequenceDiagramPreference.general.options.generation.title";
			keyTable[1359] = "UMLSequenceDiagramPreference.general.filters.generation";
			keyTable[1360] = "UMLSequenceDiagramPreference.general.filters.addnew.dialog.title";
			keyTable[1361] = "UMLSequenceDiagramPreference.general.filters.addnew.dialog.message";
			keyTable[1362] = "DependencyView.action.name";
			keyTable[1363] = "DependencyView.contextMenu.toolTipText";
			keyTable[1364] = "DependencyView.source.column.text";
			keyTable[1365] = "DependencyView.target.column.text";
			keyTable[1366] = "Method.reverse.extend.action.title";
			keyTable[1367] = "ClassDiagramEditPart.menu.generate.tests.label";
			keyTable[1368] = "Importer.feature.datatype.type.label";
			keyTable[1369] = "AttributeProperties.defaultValue.label";
			keyTable[1370] = "Ruler.grid.visible.label";
			keyTable[1371] = "Preferences.general.appearance.display.label";
			keyTable[1372] = "Preferences.general.appearance.antialias.label";
			keyTable[1371] = "Preferences.general.appearance.display.label";
			keyTable[1372] = "Preferences.general.appearance.antialias.label";
			keyTable[1373] = "Dialog.accept.tabel";
			keyTable[1374] = "Dialog.cancel.tabel";
			keyTable[1375] = "License.text.file.load.fail";
			keyTable[1376] = "Lincese.need.uninstall";
			keyTable[1377] = "Dialog.license.title";
			keyTable[1378] = "DependencyView.action.1.name";
			keyTable[1379] = "DependencyView.action.2.name";
			keyTable[1380] = "DependencyView.action.3.name";
			keyTable[1381] = "DependencyView.job.name";
			keyTable[1382] = "DependencyView.matches.label";
			keyTable[1383] = "DependencyView.usage.label";
			keyTable[1384] = "NewEAttributeWizardPage.id.label";
			keyTable[1385] = "NewEAttributeWizardPage.default.label";
			keyTable[1386] = "Command.select";
			keyTable[1387] = "Command.deselect";
			keyTable[1388] = "Preference.split.dialog.title";
			keyTable[1389] = "Preference.split.dialog.message";
			keyTable[1390] = "Preferences.classDiagram.merged.dependencies";
			keyTable[1391] = "ElementProperties.stereotypes.label";
			keyTable[1392] = "Command.show.all.dependencies";
			keyTable[1393] = "Command.show.all.inheritences";
			keyTable[1394] = "Command.show.all.associations";
			keyTable[1395] = "ClassifierEditPart.contextMenu.model.dependency.show.all.label";
			keyTable[1396] = "DependencyView.action.4.name";
			keyTable[1397] = "DependencyView.action.5.name";
			keyTable[1398] = "DependencyView.action.6.name";
			keyTable[1399] = "DiagramNewWizardPage.error.no.container";
			keyTable[1400] = "PackageEditPart.contextMenu.open.advanced.dependency.label";
			keyTable[1401] = "UMLPopupBarController.classifier_add_property";
			keyTable[1402] = "UMLPopupBarController.enumeration_add_literal";
			keyTable[1403] = "UMLPopupBarController.classifier_add_method";
			keyTable[1404] = "UMLPopupBarController.classifier_add_interface";
			keyTable[1405] = "UMLPopupBarController.package_insert_interface";
			keyTable[1406] = "UMLPopupBarController.classifier_add_class";
			keyTable[1407] = "UMLPopupBarController.package_insert_class";
			keyTable[1408] = "UMLPopupBarController.class_add_constructor";
			keyTable[1409] = "UMLPopupBarController.classDiagram_create_package";
			keyTable[1410] = "UMLPopupBarController.classDiagram_create_class";
			keyTable[1411] = "UMLPopupBarController.classDiagram_create_interface";
			keyTable[1412] = "UMLPopupBarController.classDiagram_create_enumeration";
			keyTable[1413] = "UMLPopupBarController.classDiagram_create_note";
			keyTable[1414] = "UMLPopupBarController.classDiagram_create_link";
			keyTable[1415] = "UMLPopupBarController.classDiagram_create_label";
			keyTable[1416] = "UMLPopupBarController.classifier_add_enumeration";
			keyTable[1417] = "UMLPopupBarController.package_insert_enumeration";
			keyTable[1418] = "EMFPopupBarController.eClass_add_property";
			keyTable[1419] = "EMFPopupBarController.eClass_add_method";
			keyTable[1420] = "EMFPopupBarController.enumeration_add_Literal";
			keyTable[1421] = "EMFPopupBarController.classDiagram_create_package";
			keyTable[1422] = "EMFPopupBarController.classDiagram_create_Eclass";
			keyTable[1423] = "EMFPopupBarController.ePackage_insert_epackage";
			keyTable[1424] = "EMFPopupBarController.ePackage_insert_datatype";
			keyTable[1425] = "EMFPopupBarController.classDiagram_create_Enumeration";
			keyTable[1426] = "EMFPopupBarController.classDiagram_create_datatype";
			keyTable[1427] = "EMFPopupBarController.classDiagram_create_note";
			keyTable[1428] = "EMFPopupBarController.classDiagram_create_link";
			keyTable[1429] = "EMFPopupBarController.ePackage_insert_eclass";
			keyTable[1430] = "EMFPopupBarController.classDiagram_create_text_label";
			keyTable[1431] = "EMFPopupBarController.ePackage_insert_enumeration";
			keyTable[1432] = "ProjectDiagram.import.action.label";
			keyTable[1433] = "ProjectDiagram.import.source.action.label";
			keyTable[1434] = "ProjectDiagram.import.target.action.label";
			keyTable[1435] = "ProjectDiagram.import.dialog.title";
			keyTable[1436] = "ProjectDiagram.import.dialog.message";
			keyTable[1437] = "ConnectionHandleEditPolicy.Contants.Create_class_inheritance";
			keyTable[1438] = "ConnectionHandleEditPolicy.Contants.Create_interface_inheritance";
			keyTable[1439] = "ConnectionHandleEditPolicy.Contants.Create_dependency";
			keyTable[1440] = "ConnectionHandleEditPolicy.Contants.Create_assoication";
			keyTable[1441] = "missing.component.limitation.message";
			keyTable[1442] = "DiagramOptionsWizardPage.deselectAll";
			keyTable[1443] = "DiagramOptionsWizardPage.sellectAll";
			keyTable[1444] = "DiagramOptionsWizardPage.stereoType.create";
			keyTable[1445] = "DiagramOptionsWizardPage.stereoType.derive";
			keyTable[1446] = "DiagramOptionsWizardPage.stereoType.send";
			keyTable[1447] = "DiagramOptionsWizardPage.stereoType.call";
			keyTable[1448] = "DiagramOptionsWizardPage.stereoType.implement";
			keyTable[1449] = "DiagramOptionsWizardPage.select.dependencyKinds.message";
			keyTable[1450] = "DiagramOptionsWizardPage.stereoType.instantiate";
			keyTable[1451] = "DiagramOptionsWizardPage.showOnlyCycles.label";
			keyTable[1452] = "DiagramOptionsWizardPage.dependency.message";
			keyTable[1453] = "DiagramOptionsWizardPage.noDependency.errorMessage";
			keyTable[1454] = "Classifier.DiagramOptionsWizardPage.titleName";
			keyTable[1455] = "Package.DiagramOptionsWizardPage.titleName";
			keyTable[1456] = "DiagramDependencyOptionWizard.windowTitle";
			keyTable[1457] = "DiagramCircularityWizardPage.pageName";
			keyTable[1458] = "DiagramCircularityWizardPage.titleName";
			keyTable[1459] = "DiagramCircularityWizardPage.sellect.all";
			keyTable[1460] = "DiagramCircularityWizardPage.deselect.all";
			keyTable[1461] = "DiagramCircularityWizardPage.cyclePage.message";
			keyTable[1462] = "DiagramCircularityWizardPage.selectToDispaly.label";
			keyTable[1463] = "DiagramCircularityWizardPage.noCycle.select.errorMes";
			keyTable[1464] = "DiagramCircularityWizardPage.noCycleFound.errorMes";
			keyTable[1465] = "ClassifierDependencyCycularityRunnable.beginTask.label";
			keyTable[1466] = "PackageDependencyCycularityRunnable.beginTask.label";
			keyTable[1467] = "CircularityRunnable.analyseGraph.beginTask.label";
			keyTable[1468] = "ClassifierEditPart.contextMenu.createopen.dependence.adv.classDiagram.label";
			keyTable[1469] = "DiagramDependencyLibraryOptionWizard.windowTitle";
			keyTable[1470] = "DiagramDependencyLibraryOptionWizard.windowDescription";
			keyTable[1471] = "DiagramDependencyWizardPage.toomany.errorMes";
			keyTable[1472] = "SequenceMessageHandleEditPolicy.ClickandDrag.create.selfMessage";
			keyTable[1473] = "SequenceMessageHandleEditPolicy.DoubleClick.create.seleMessage";
			keyTable[1474] = "SequenceMessageHandleEditPolicy.Drag.create.indication";
			keyTable[1475] = "SequenceDiagramPopupBarController.add.new.object";
			keyTable[1476] = "SequenceDiagramPopupBarController.add.new.actor";
			keyTable[1477] = "SequenceDiagramPopupBarController.add.new.frame";
			keyTable[1478] = "ShowSelfMessagePopupBarController.add.new.selfMessage";
			keyTable[1479] = "DiagramOptionsWizardPage.stereoType.import";
			keyTable[1480] = "DiagramOptionsWizardPage.stereoType.access";
			keyTable[1481] = "ProjectEditPart.contextMenu.open.from.dependence.classifier.label";
			keyTable[1482] = "ProjectEditPart.contextMenu.open.from.dependence.package.label";
			keyTable[1483] = "ForumRegistrationURL";
			keyTable[1484] = "EMFPackagePopupBarController.create.enumeration";
			keyTable[1485] = "EMFPackagePopupBarController.create.eclass";
			keyTable[1486] = "EMFPackagePopupBarController.create.package";
			keyTable[1487] = "EMFPackagePopupBarController.create.datatype";
			keyTable[1488] = "ProjectDiagram.action.label1";
			keyTable[1489] = "ProjectDiagram.action.label2";
			keyTable[1490] = "ProjectDiagram.action.label3";
			keyTable[1491] = "ProjectDiagram.action.label4";
			keyTable[1492] = "ColorSelectionPreferencesConstants.color.set.label";
			keyTable[1493] = "ColorSelectionPreferencesConstants.color.opt.label";
			keyTable[1494] = "ColorSelectionPreferencesConstants.visibility.label";
			keyTable[1495] = "ColorSelectionPreferencesConstants.archetype.lab";
			keyTable[1496] = "ColorSelectionPreferencesConstants.usegradient.lab";
			keyTable[1497] = "ColorSelectionPreferencesConstants.labclass";
			keyTable[1498] = "ColorSelectionPreferencesConstants.labpackage";
			keyTable[1499] = "ColorSelectionPreferencesConstants.labint";
			keyTable[1500] = "ColorSelectionPreferencesConstants.labenum";
			keyTable[1501] = "ColorSelectionPreferencesConstants.lab.ddtype";
			keyTable[1502] = "ColorSelectionPreferencesConstants.lab.table";
			keyTable[1503] = "ColorSelectionPreferencesConstants.lab.index";
			keyTable[1504] = "ColorSelectionPreferencesConstants.lab.pk";
			keyTable[1505] = "ColorSelectionPreferencesConstants.lab.fk";
			keyTable[1506] = "ColorSelectionPreferencesConstants.lab.frame";
			keyTable[1507] = "ColorSelectionPreferencesConstants.lab.activation";
			keyTable[1508] = "ColorSelectionPreferencesConstants.lab.instance";
			keyTable[1509] = "ColorSelectionPreferencesConstants.lab.instan.class";
			keyTable[1510] = "ColorSelectionPreferencesConstants.lab.instan.int";
			keyTable[1511] = "ColorSelectionPreferencesConstants.lab.resv.activation";
			keyTable[1512] = "DependencyView.action.expand.tip";
			keyTable[1513] = "DependencyView.action.collapse.tip";
			keyTable[1514] = "ProjectDiagram.createCommand.label1";
			keyTable[1515] = "ProjectDiagram.createCommand.label2";
			keyTable[1516] = "ProjectDiagram.createCommand.label3";
			keyTable[1517] = "ProjectDiagram.createCommand.label4";
			keyTable[1518] = "ProjectDiagram.createCommand.label5";
			keyTable[1519] = "ColorSelectionPreferencesPage.diagram.background.color.lab";
			keyTable[1520] = "ColorSelectionPreferencesPage.opaque.lab";
			// This is the highest index assigned. New entries continue from 1668 and must stay
			// below the 2000-slot capacity set above.
			keyTable[1521] = "ColorSelectionPreferencesPage.background.color.lab";
			keyTable[1522] = "PackageConnectionHandleEditPolicy.createDependencyHandle.tooltip";
			keyTable[1523] = "ProjectDiagram.import.source.action.selector.label";
			keyTable[1524] = "ProjectDiagram.import.target.action.selector.label";
			keyTable[1525] = "ProjectConnectionEditpolicy.incoming.tooltip";
			keyTable[1526] = "ProjectConnectionEditpolicy.outgoing.tooltip";
			keyTable[1527] = "ProjectDiagramPreferencePage.project.color.lab";
			keyTable[1528] = "ProjectDiagramPreferencePage.dependency.color.lab";
			keyTable[1529] = "ProjectDiagramPreferencePage.exported.dependency.color.lab";
			keyTable[1530] = "ProjectDiagramPreferencePage.extension.color.lab";
			keyTable[1531] = "ProjectDiagram.popup.menu.dependency.label";
			keyTable[1532] = "ProjectDiagram.popup.menu.extension.label";
			keyTable[1533] = "ProjectDiagram.popup.menu.extension.point.label";
			keyTable[1534] = "ProjectDiagramPreferencePage.anti.alias.lab";
			keyTable[1535] = "ClassifierEditpart.contextMenu.showAllsupertype.label";
			keyTable[1536] = "ClassifierEditpart.contextMenu.showAllassociation.label";
			keyTable[1537] = "ModelAssistantPreferencePage.isShowPopupbar.label";
			keyTable[1538] = "ModelAssistantPreferencePage.isShowHandles.label";
			keyTable[1539] = "ModelAssistantPreferencePage.group.label";
			keyTable[1540] = "EMFClassifierEditpart.contextMenu.showAllassociation.label";
			keyTable[1541] = "EMFClassifierEditpart.contextMenu.showAllsupertype.label";
			keyTable[1542] = "EMFClassifierEditpart.contextMenu.showAllDependency.label";
			keyTable[1543] = "EMFStatusHelper.error.exist";
			keyTable[1544] = "UMLSequenceDiagram.toolbar.lostmessage.button.label";
			keyTable[1545] = "UMLSequenceDiagram.toolbar.lostmessage.button.tooltip";
			keyTable[1546] = "ProjectDiagramColorPreferencePage.unused.dependency.label";
			keyTable[1547] = "ProjectDiagramSynchronizePreferencePage.syn.dependency";
			keyTable[1548] = "ProjectDiagramSynchronizePreferencePage.syn.extension";
			keyTable[1549] = "ProjectsDiagramContextMenuProvider.action.syn.label";
			keyTable[1550] = "ProjectsDiagramContextMenuProvider.action.syn.dependency";
			keyTable[1551] = "ProjectsDiagramContextMenuProvider.action.syn.extension";
			keyTable[1552] = "SequenceMessageHandleEditPolicy.create.lostFoundMessage.tip";
			keyTable[1553] = "ProjectDiagramOptionsDialog.title";
			keyTable[1554] = "ProjectDiagramOptionsDialog.msg";
			keyTable[1555] = "ProjectsCreationWizardPage.title";
			keyTable[1556] = "ProjectsCreationWizardPage.description";
			keyTable[1557] = "ProjectsDiagramContextMenuProvider.action.syn.synchronize";
			keyTable[1558] = "ClassifierEditpart.contextMenu.hideAllassociation.label";
			keyTable[1559] = "ClassifierEditpart.contextMenu.hideAlldependency.label";
			keyTable[1560] = "EMFClassifierEditpart.contextMenu.hideAllassociation.label";
			keyTable[1561] = "EMFClassifierEditpart.contextMenu.hideAlldependency.label";
			keyTable[1562] = "ClassifierEditpart.contextMenu.hideAlldependency.source.label";
			keyTable[1563] = "ClassifierEditpart.contextMenu.hideAlldependency.target.label";
			keyTable[1564] = "EMFClassifierEditpart.contextMenu.hideAlldependency.source.label";
			keyTable[1565] = "EMFClassifierEditpart.contextMenu.hideAlldependency.target.label";
			keyTable[1566] = "CircularityRunnable.sort.beginTask.label";
			keyTable[1567] = "DiagramCircularityWizardPage.threshold.cyclePage.message";
			keyTable[1568] = "DiagramCircularityWizardPage.copy.message";
			keyTable[1569] = "OpenUnuesdDependenciesDiagramAction.label1";
			keyTable[1570] = "OpenUnuesdDependenciesDiagramAction.label2";
			keyTable[1571] = "OpenUnuesdDependenciesDiagramAction.label3";
			keyTable[1572] = "OpenUnuesdDependenciesDiagramAction.label4";
			keyTable[1573] = "DiagramCircularityWizardPage.copy.short.message";
			keyTable[1574] = "DiagramCircularityWizardPage.copy.elements.message";
			keyTable[1575] = "CycleOutlineMenuProvider.ShowCyclesMenu";
			keyTable[1576] = "CycleOutlineMenuProvider.ShowOtherCyclesMenu";
			keyTable[1577] = "CycleOutlineMenuProvider.CycleOutlineMenuId";
			keyTable[1578] = "CycleOutlineMenuProvider.HideOtherCycles.txt";
			keyTable[1579] = "CycleOutlineMenuProvider.HideCycles.txt";
			keyTable[1580] = "Preference.only.new.diagram.warning";
			keyTable[1581] = "cycle.outline.open.label";
			keyTable[1582] = "cycle.outline.add.label";
			keyTable[1583] = "cycle.outline.replace.label";
			keyTable[1584] = "packageEditPart.contextMenu.add.all.dependency.label";
			keyTable[1585] = "DiagramEditPart.contextMenu.element.preferences.label";
			keyTable[1586] = "DiagramEditPart.contextMenu.weight.label";
			keyTable[1587] = "DiagramEditPart.contextMenu.stereotype.class.preferences.label";
			keyTable[1588] = "DiagramEditPart.contextMenu.stereotype.interface.preferences.label";
			keyTable[1589] = "DiagramEditPart.contextMenu.stereotype.package.preferences.label";
			keyTable[1590] = "DiagramEditPart.contextMenu.stereotype.enum.preferences.label";
			keyTable[1591] = "DiagramEditPart.contextMenu.stereotype.dependency.preferences.label";
			keyTable[1592] = "DiagramEditPart.weight.job.label";
			keyTable[1593] = "Preference.set.element.diagram";
			keyTable[1594] = "Preferences.classDiagram.dialog.message1";
			keyTable[1595] = "Preferences.classDiagram.dialog.message2";
			keyTable[1596] = "DiagramEditPart.contextMenu.preferences.label1";
			keyTable[1597] = "Preferences_classDiagram_dialog_message3";
			keyTable[1598] = "Preferences.classDiagram.inheritance.router.type.label";
			keyTable[1599] = "Preferences.classDiagram.dependency.router.type.label";
			keyTable[1600] = "Preferences.classDiagram.association.router.type.label";
			keyTable[1601] = "DiagramOptionsWizardPage.show.dependency.on.library.label";
			keyTable[1602] = "DiagramOptionsWizardPage.reuse.result.label";
			keyTable[1603] = "DiagramOptionsWizardPage.show.weight.label";
			keyTable[1604] = "DiagramOptionsWizardPage.adv.group.label";
			keyTable[1605] = "Diagram.synchronize.label";
			keyTable[1606] = "Diagram.import.label";
			keyTable[1607] = "DiagramEditPart.weight.job.types.label";
			keyTable[1608] = "SequenceDiagramFramePreferencePage.frame.mode.editor.name";
			keyTable[1609] = "SequenceDiagramFramePreferencePage.waning.msg";
			keyTable[1610] = "SequenceDiagramFramePreferencePage.group.label";
			keyTable[1611] = "FrameAutomicModeAction.action.label";
			keyTable[1612] = "VisualizationPreferenceAction.show.sequence.numbers";
			keyTable[1613] = "VisualizationPreferenceAction.show.method.names";
			keyTable[1614] = "VisualizationPreferenceAction.show.user.labels";
			keyTable[1615] = "VisualizationPreferenceAction.show.conditions";
			keyTable[1616] = "DependencyView.Filter.stereoType.derive";
			keyTable[1617] = "DependencyView.Filter.stereoType.implement";
			keyTable[1618] = "DependencyView.Filter.stereotype.instantiate";
			keyTable[1619] = "DependencyView.Filter.stereoType.create";
			keyTable[1620] = "DependencyView.Filter.stereoType.call";
			keyTable[1621] = "DependencyView.Filter.stereoType.send";
			keyTable[1622] = "DependencyView.Filter.stereoType.access";
			keyTable[1623] = "DependencyView.Filter.stereoType.import";
			keyTable[1624] = "DependencyView.Filter.stereoType.tooltip";
			keyTable[1625] = "ClassifierDiagramOptionsWizardPage.description";
			keyTable[1626] = "DiagramEditor.Preference.Menu.ModelAssistants";
			keyTable[1627] = "DiagramEditor.Preference.Show.PopupBar";
			keyTable[1628] = "DiagramEditor.Preference.Show.ConnectionHandle";
			keyTable[1629] = "Ruler.open.dialog.label";
			keyTable[1630] = "Ruler.and.grid.label";
			keyTable[1631] = "BoardProperties.window.title";
			keyTable[1632] = "BoardProperties.window.message";
			keyTable[1633] = "BoardProperties.window.shellTitle";
			keyTable[1634] = "DependencyView.Filter.stereoType.select.All";
			keyTable[1635] = "DependencyView.Filter.stereoType.deselect.All";
			keyTable[1636] = "DependencyView.compute.label";
			keyTable[1637] = "DependencyView.computing.label";
			keyTable[1638] = "ClassDiagramEditPart.menu.generate.menu.label";
			keyTable[1639] = "frame.dialog.edit.message";
			keyTable[1640] = "ProjectWeightComputationJob.job.name";
			keyTable[1641] = "ProjectsDiagramContextMenuProvider.displayWeight.action.label";
			keyTable[1642] = "ProjectsDiagramContextMenuProvider.displayWeight.action.on.dependency";
			keyTable[1643] = "ProjectsDiagramContextMenuProvider.displayWeight.action.on.library";
			keyTable[1644] = "ProjectDiagramOptionsDialog.button.dependencyWeight.label";
			keyTable[1645] = "ProjectDiagramOptionsDialog.button.libraryWeight.label";
			keyTable[1646] = "ProjectsDiagramContextMenuProvider.showAll.dependency";
			keyTable[1647] = "ProjectsDiagramContextMenuProvider.showAll.extension";
			keyTable[1648] = "ProjectsDiagramContextMenuProvider.projectReferenceMenu.referenced";
			keyTable[1649] = "ProjectsDiagramContextMenuProvider.projectReferenceMenu.referencing";
			keyTable[1650] = "ShowCycleChangeAction.mesdialog.message";
			keyTable[1651] = "ShowCycleChangeDialog.addedCycles.label";
			keyTable[1652] = "ShowCycleChangeDialog.brokenCycles.label";
			keyTable[1653] = "ShowCycleChangeAction.mesdialog.title";
			keyTable[1654] = "ShowCycleChangeDialog.newCycles.label";
			keyTable[1655] = "ShowCycleChangeDialog.title";
			keyTable[1656] = "ShowToDiagramAction.title";
			keyTable[1657] = "TreeOrListAction.display.asTree";
			keyTable[1658] = "TreeOrListAction.display.asList";
			keyTable[1659] = "HiddenToggleAction.tooltip";
			keyTable[1660] = "ModeToggleAction.tooltip";
			keyTable[1661] = "OpenDependencyViewAction.title";
			keyTable[1662] = "RefreshAction.tooltip";
			keyTable[1663] = "HideCycleAction.title";
			keyTable[1664] = "AttributeEditPart.contextMenu.propertiesView.label";
			keyTable[1665] = "AttributeEditPart.contextMenu.propertiesView.toolTipText";
			keyTable[1666] = "DiagramOptionsWizardPage.inComing.dependencies.label";
			keyTable[1667] = "DiagramOptionsWizardPage.outComing.dependencies.label";
		}
		return keyTable;
	}

}
