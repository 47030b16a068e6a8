package com.obvelin.uml;

import com.obvelin.edepend.ClassDiagramDependencyPreferencePage;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.ClassifierLabelFigure;
import com.obvelin.uml.diagram.DiagramBoardPreferencePage;
import com.obvelin.uml.diagram.EditModelFigureFactory;
import com.obvelin.uml.diagram.EditModelFigureFactory2;
import com.obvelin.uml.diagram.GeneralPreferenceSection;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModelLabelRenderer;
import com.obvelin.uml.diagram.DiagramColorPreferences;
import com.obvelin.uml.diagram.PreferenceKeys;
import com.obvelin.uml.diagram.Preferences2;
import com.obvelin.uml.diagram.PrintPreferencePage;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Contains all of the preference-associated settings of the diagrams.
 */
public class UMLPreferences implements Preferences2, PreferenceKeys {

	/**
	 * Stores the primary selected color.
	 */
	public static final String primarySelectedColorKey = "UMLPreference.premary.selectedcolor"; //$NON-NLS-1$
	/**
	 * Stores the secondary selected color.
	 */
	public static final String secondarySelectedColorKey = "UMLPreference.secondary.selectedcolor"; //$NON-NLS-1$

	/**
	 * These key strings are the names that values are saved under in the preference store.
	 * Changing the text of one orphans the values already saved under it.
	 */
	public static final String backgroundBlueKey = "UMLPreference.background.blue"; //$NON-NLS-1$

	/**
	 * This flag is process-wide and is never written to the preference store, so it resets to true
	 * on each start.
	 */
	public static boolean enabled = true;
	public static Color backgroundColor = null;

	public static Color canvasColor = null;

	public static Color highlightColor = null;

	/**
	 * whiteRgb and blackRgb are shared public instances, and the fields of RGB are public.
	 * Anything that changes their fields changes them for every caller of getWhiteRgb and
	 * getBlackRgb.
	 */
	public static RGB whiteRgb = new RGB(255, 255, 255);
	public static RGB blackRgb = new RGB(0, 0, 0);

	/**
	 * This is evaluated once when the class loads. getDefaultAnchorType returns this field, so
	 * assigning a new value affects only later callers.
	 */
	public static AnchorType defaultAnchorType = AnchorType.get(2);

	/**
	 * Returns the <code>dynamicSave</code> setting.
	 * 
	 * @return the <code>dynamicSave</code> setting
	 */
	public static boolean isDynamicSave() {
		// getBoolean yields false when the key has neither a stored value nor a registered
		// default.
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLDiagramPreference.dynamicSave");
	}

	/**
	 * Returns the <code>autoSync</code> setting: a database table shows its keys and indexes
	 * only while it is on. No preference page sets it.
	 * 
	 * @return the <code>autoSync</code> setting
	 */
	public static boolean isAutoSync() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLDiagramPreference.autoSync");
	}

	/**
	 * Returns the background color.
	 * 
	 * @return the background color
	 */
	public static Color getBackgroundColor() {
		// The color is cached after the first call. Display.getSystemColor must run on the UI
		// thread, so the first call must come from that thread. The color belongs to the Display
		// and must not be disposed by callers.
		if (backgroundColor == null) {
			backgroundColor = Display.getDefault().getSystemColor(SWT.COLOR_LIST_SELECTION);
		}
		return backgroundColor;
	}

	/**
	 * Returns the canvas color.
	 * 
	 * @return the canvas color
	 */
	public static Color getCanvasColor() {
		if (canvasColor == null) {
			// This is a shared draw2d constant, so callers must not dispose it. Assigning
			// canvasColor directly bypasses this default.
			canvasColor = ColorConstants.white;
		}
		return canvasColor;
	}

	/**
	 * Returns the highlight color.
	 * 
	 * @return the highlight color
	 */
	public static Color getHighlightColor() {
		if (highlightColor == null) {
			// This is also a shared draw2d constant and must not be disposed.
			highlightColor = ColorConstants.lightBlue;
		}
		return highlightColor;
	}

	/**
	 * Returns the white RGB.
	 * 
	 * @return the white RGB
	 */
	public static RGB getWhiteRgb() {
		return whiteRgb;
	}

	/**
	 * Returns the black RGB.
	 * 
	 * @return the black RGB
	 */
	public static RGB getBlackRgb() {
		return blackRgb;
	}

	/**
	 * Returns the default border width.
	 * 
	 * @return the default border width
	 */
	public static int getDefaultBorderWidth() {
		// This is a hard-coded width, not a stored preference.
		return 5;
	}

	/**
	 * Returns the default anchor type.
	 * 
	 * @return the default anchor type
	 */
	public static AnchorType getDefaultAnchorType() {
		return defaultAnchorType;
	}

	/**
	 * Returns the enabled flag.
	 * 
	 * @return the enabled flag
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns the boolean store of the first option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the first option
	 */
	public static boolean isClassElementOption1() {
		return ClassDiagramElementPreferencePage.isAttributePublic();
	}

	/**
	 * Returns the boolean store of the second option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the second option
	 */
	public static boolean isClassElementOption2() {
		return ClassDiagramElementPreferencePage.isAttributeProtected();
	}

	/**
	 * Returns the boolean store of the third option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the third option
	 */
	public static boolean isClassElementOption3() {
		return ClassDiagramElementPreferencePage.isAttributePrivate();
	}

	/**
	 * Returns the boolean store of the fourth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the fourth option
	 */
	public static boolean isClassElementOption4() {
		return ClassDiagramElementPreferencePage.isAttributePackage();
	}

	/**
	 * Returns the boolean store of the fifth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the fifth option
	 */
	public static boolean isClassElementOption5() {
		return ClassDiagramElementPreferencePage.isAttributeStatic();
	}

	/**
	 * Returns the boolean store of the sixth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the sixth option
	 */
	public static boolean isClassElementOption6() {
		return ClassDiagramElementPreferencePage.isAttributeProperty();
	}

	/**
	 * Returns the boolean store of the seventh option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the seventh option
	 */
	public static boolean isClassElementOption7() {
		return ClassDiagramElementPreferencePage.isAssociationMember();
	}

	/**
	 * Returns the boolean store of the eighth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the eighth option
	 */
	public static boolean isClassElementOption8() {
		return ClassDiagramElementPreferencePage.isMethodPublic();
	}

	/**
	 * Returns the boolean store of the ninth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the ninth option
	 */
	public static boolean isClassElementOption9() {
		return ClassDiagramElementPreferencePage.isMethodProtected();
	}

	/**
	 * Returns the boolean store of the tenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the tenth option
	 */
	public static boolean isClassElementOption10() {
		return ClassDiagramElementPreferencePage.isMethodPrivate();
	}

	/**
	 * Returns the boolean store of the eleventh option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the eleventh option
	 */
	public static boolean isClassElementOption11() {
		return ClassDiagramElementPreferencePage.isMethodPackage();
	}

	/**
	 * Returns the boolean store of the twelfth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the twelfth option
	 */
	public static boolean isClassElementOption12() {
		return ClassDiagramElementPreferencePage.isMethodStatic();
	}

	/**
	 * Returns the boolean store of the thirteenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the thirteenth option
	 */
	public static boolean isClassElementOption13() {
		return ClassDiagramElementPreferencePage.isMethodArguments();
	}

	/**
	 * Returns the boolean store of the fourteenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the fourteenth option
	 */
	public static boolean isClassElementOption14() {
		return ClassDiagramElementPreferencePage.isMethodReturn();
	}

	/**
	 * Returns the boolean store of the fifteenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the fifteenth option
	 */
	public static boolean isClassElementOption15() {
		return ClassDiagramElementPreferencePage.isMethodArgumentsName();
	}

	/**
	 * Returns the boolean store of the sixteenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the sixteenth option
	 */
	public static boolean isClassElementOption16() {
		return ClassDiagramElementPreferencePage.isMethodArgumentsKind();
	}

	/**
	 * Returns the boolean store of the seventeenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the seventeenth option
	 */
	public static boolean isClassElementOption17() {
		return ClassDiagramElementPreferencePage.isInnerClassPublic();
	}

	/**
	 * Returns the boolean store of the eighteenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the eighteenth option
	 */
	public static boolean isClassElementOption18() {
		return ClassDiagramElementPreferencePage.isInnerClassProtected();
	}

	/**
	 * Returns the boolean store of the nineteenth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the nineteenth option
	 */
	public static boolean isClassElementOption19() {
		return ClassDiagramElementPreferencePage.isInnerClassPrivate();
	}

	/**
	 * Returns the boolean store of the twentieth option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the twentieth option
	 */
	public static boolean isClassElementOption20() {
		return ClassDiagramElementPreferencePage.isInnerClassPackage();
	}

	/**
	 * Returns the boolean store of the twenty-first option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the twenty-first option
	 */
	public static boolean isClassElementOption21() {
		return ClassDiagramElementPreferencePage.isInnerClassStatic();
	}

	/**
	 * Returns the boolean store of the twenty-second option.
	 * 
	 * @see ClassDiagramElementPreferencePage
	 * @return the boolean store of the twenty-second option
	 */
	public static boolean isClassElementOption22() {
		return ClassDiagramElementPreferencePage.isCodeGenerationActivated();
	}

	/**
	 * Returns the fixed first option.
	 * 
	 * @return the fixed first option
	 */
	public static boolean isFixedOption1() {
		// The isFixedOption methods are constants, not preferences. Only option 4 is false.
		return true;
	}

	/**
	 * Returns the fixed second option.
	 * 
	 * @return the fixed second option
	 */
	public static boolean isFixedOption2() {
		return true;
	}

	/**
	 * Returns the fixed third option.
	 * 
	 * @return the fixed third option
	 */
	public static boolean isFixedOption3() {
		return true;
	}

	/**
	 * Returns the fixed fourth option.
	 * 
	 * @return the fixed fourth option
	 */
	public static boolean isFixedOption4() {
		return false;
	}

	/**
	 * Returns the fixed fifth option.
	 * 
	 * @return the fixed fifth option
	 */
	public static boolean isFixedOption5() {
		return true;
	}

	/**
	 * Returns the fixed sixth option.
	 * 
	 * @return the fixed sixth option
	 */
	public static boolean isFixedOption6() {
		return true;
	}

	/**
	 * Returns whether the Editor should be split with the SourceCode Editor.
	 * Asks the user once if no choice has been stored yet.
	 * 
	 * @return whether the Editor should be split with the SourceCode Editor
	 */
	public static boolean isEditorSplitEnabled() {
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		// Only the presence of the ".user" key is tested; its stored text is never read. Once it
		// exists, the dialog is never shown again. If openQuestion throws, the marker is not
		// written, so the question is asked on the next call.
		if (!store.contains("UMLClassDiagramPreference.generalProperties.editor.split.user")) {
			String title = Messages.getMessage(1388);
			String message = Messages.getMessage(1389);
			// This opens a modal dialog, so the first call must happen on the UI thread while an
			// active shell exists. A "yes" answer stores true.
			boolean result = MessageDialog.openQuestion(UMLPlugin.getActiveShell(), title, message);
			// The split value is written before the marker. The getBoolean below therefore reads
			// the answer that was just given.
			store.setValue("UMLClassDiagramPreference.generalProperties.editor.split", result);
			store.setValue("UMLClassDiagramPreference.generalProperties.editor.split.user", "value");
		}
		return store.getBoolean("UMLClassDiagramPreference.generalProperties.editor.split");
	}

	/**
	 * Returns the value of {@link GeneralPreferenceSection#isSaveZoomAndScrollingLocation()}.
	 * 
	 * @see GeneralPreferenceSection
	 * @return the value of {@link GeneralPreferenceSection#isSaveZoomAndScrollingLocation()}
	 */
	public static boolean isModelOption1() {
		return GeneralPreferenceSection.isSaveZoomAndScrollingLocation();
	}

	/**
	 * Returns the value of {@link GeneralPreferenceSection#isStatusIndicationEnabled()}.
	 * 
	 * @see GeneralPreferenceSection
	 * @return the value of {@link GeneralPreferenceSection#isStatusIndicationEnabled()}
	 */
	public static boolean isModelOption2() {
		return GeneralPreferenceSection.isStatusIndicationEnabled();
	}

	/**
	 * Returns the value of {@link GeneralPreferenceSection#getEncoding()}.
	 * 
	 * @see GeneralPreferenceSection
	 * @return the value of {@link GeneralPreferenceSection#getEncoding()}
	 */
	public static String getModelName() {
		return GeneralPreferenceSection.getEncoding();
	}

	/**
	 * Returns if zoom level is unset.
	 * 
	 * @return if zoom level is unset
	 */
	public static boolean isZoomLevelUnset() {
		// -1.0f is the sentinel for "no zoom chosen". The exact float comparison is valid because
		// -1 is exactly representable. Check this before using getZoomLevel, which returns the
		// sentinel itself when the zoom is unset.
		if (PrintPreferencePage.getMaxControlCount() == -1.0f) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the print preference page's zoom value.
	 * 
	 * @return the print preference page's zoom value
	 */
	public static float getZoomLevel() {
		return PrintPreferencePage.getMaxControlCount();
	}

	/**
	 * Returns the print preference page's left margin value.
	 * 
	 * @return the print preference page's left margin value
	 */
	public static int getPrintMarginLeft() {
		return PrintPreferencePage.getMarginLeft();
	}

	/**
	 * Returns the print preference page's right margin value.
	 * 
	 * @return the print preference page's right margin value
	 */
	public static int getGridStepY() {
		// This reads the print right margin from PrintPreferencePage. The board grid values are
		// read through getDiagramSize1 to getDiagramSize4.
		return PrintPreferencePage.getMarginRight();
	}

	/**
	 * Returns the print preference page's top margin value.
	 * 
	 * @return the print preference page's top margin value
	 */
	public static int getGridOriginX() {
		// This reads the print top margin.
		return PrintPreferencePage.getMarginTop();
	}

	/**
	 * Returns the print preference page's bottom margin value.
	 * 
	 * @return the print preference page's bottom margin value
	 */
	public static int getGridOriginY() {
		// This reads the print bottom margin.
		return PrintPreferencePage.getMarginBottom();
	}

	/**
	 * Sets the print preference page's zoom value.
	 * 
	 * @param zoom
	 *            the print preference page's zoom value
	 */
	public static void setZoomLevel(float zoom) {
		PrintPreferencePage.setScale(zoom);
	}

	/**
	 * Sets the print preference page's left margin value.
	 * 
	 * @param x
	 *            the print preference page's left margin value
	 */
	public static void setGridStepX(int x) {
		// This writes the print left margin. Each print setter here pairs with the
		// PrintPreferencePage getter of the same margin.
		PrintPreferencePage.setMarginLeft(x);
	}

	/**
	 * Sets the print preference page's right margin value.
	 * 
	 * @param y
	 *            the print preference page's right margin value
	 */
	public static void setGridStepY(int y) {
		PrintPreferencePage.setMarginRight(y);
	}

	/**
	 * Sets the print preference page's top margin value.
	 * 
	 * @param x
	 *            the print preference page's top margin value
	 */
	public static void setGridOriginX(int x) {
		PrintPreferencePage.setMarginTop(x);
	}

	/**
	 * Sets the print preference page's bottom margin value.
	 * 
	 * @param y
	 *            the print preference page's bottom margin value
	 */
	public static void setGridOriginY(int y) {
		PrintPreferencePage.setMarginBottom(y);
	}

	/**
	 * Returns the default grid size.
	 * 
	 * @return the default grid size
	 */
	public static int getDefaultGridSize() {
		return defaultGridSize;
	}

	/**
	 * defaultGridSize, defaultSnapSize and snapEnabled are private, and this class never changes
	 * them, so they stay 10, 1 and true. They are separate from the board page values read by
	 * getDiagramSize3, getDiagramSize4 and isDiagramOption4.
	 */
	private static int defaultGridSize = 10;

	private static int defaultSnapSize = 1;

	private static boolean snapEnabled = true;

	/**
	 * Returns whether the snap function is enabled.
	 * 
	 * @return whether the snap function is enabled
	 */
	public static boolean isSnapEnabled() {
		return snapEnabled;
	}

	/**
	 * Returns the default snap size.
	 * 
	 * @return the default snap size
	 */
	public static int getDefaultSnapSize() {
		return defaultSnapSize;
	}

	/**
	 * Returns the {@link RouterType} set in the {@link ClassDiagramInheritancePreferencePage}.
	 * 
	 * @return the {@link RouterType} set in the {@link ClassDiagramInheritancePreferencePage}
	 */
	public static RouterType getInheritanceRouterType() {
		return ClassDiagramInheritancePreferencePage.getInheritanceRouterType();
	}

	/**
	 * Returns the association {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}.
	 * 
	 * @return the association {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}
	 */
	public static RouterType getAssociationRouterType() {
		return ClassDiagramAssociationPreferencePage.getAssociationRouterType();
	}

	/**
	 * Returns the provider {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}.
	 * 
	 * @return the provider {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}
	 */
	public static RouterType getAssociationLabelRouterType() {
		return ClassDiagramAssociationPreferencePage.getProviderRouterType();
	}

	/**
	 * Returns the connection {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}.
	 * 
	 * @return the connection {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}
	 */
	public static RouterType getAssociationNoteRouterType() {
		return ClassDiagramAssociationPreferencePage.getConnectionRouterType();
	}

	/**
	 * Returns the required {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}.
	 * 
	 * @return the required {@link RouterType} set in the {@link ClassDiagramAssociationPreferencePage}
	 */
	public static RouterType getAssociationSelfRouterType() {
		return ClassDiagramAssociationPreferencePage.getRequiredRouterType();
	}

	/**
	 * Returns the {@link RouterType} set in the {@link ClassDiagramDependencyPreferencePage}.
	 * 
	 * @return the {@link RouterType} set in the {@link ClassDiagramDependencyPreferencePage}
	 */
	public static RouterType getDependencyRouterType() {
		return ClassDiagramDependencyPreferencePage.getRouterType();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s wire show options.
	 * 
	 * @return the {@link ClassDiagramEditorPage}'s wire show options
	 */
	public static int getEditorOptionInt1() {
		return ClassDiagramEditorPage.getWireShowOptions();
	}

	/**
	 * Returns the value of {@link ClassDiagramEditorPage#isWireShowAssociation()}.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the value of {@link ClassDiagramEditorPage#isWireShowAssociation()}
	 */
	public static boolean isEditorOption1() {
		return ClassDiagramEditorPage.isWireShowAssociation();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s wireShowInheritance value.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s wireShowInheritance value.
	 */
	public static boolean isEditorOption2() {
		return ClassDiagramEditorPage.isWireShowInheritance();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s wireShowDependency value.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s wireShowDependency value.
	 */
	public static boolean isEditorOption3() {
		return ClassDiagramEditorPage.isWireShowDependency();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s showClassifierImporter value.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s showClassifierImporter value.
	 */
	public static boolean isEditorOption4() {
		return ClassDiagramEditorPage.isShowClassifierImporter();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s classLevel value.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s classLevel value.
	 */
	public static int getEditorOptionInt2() {
		return ClassDiagramEditorPage.getClassLevel();
	}

	/**
	 * Returns the reverse level set in {@link CorePreferencesInitializer#defaultReverseLevel()}.
	 * 
	 * @return the reverse level set in {@link CorePreferencesInitializer#defaultReverseLevel()}
	 */
	public static int getCoreIntOption() {
		// This returns the initializer's default reverse level, not the value currently chosen by
		// the user.
		return CorePreferencesInitializer.defaultReverseLevel();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s classScope value.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s classScope value.
	 */
	public static String getEditorOptionString1() {
		return ClassDiagramEditorPage.getClassScope();
	}

	/**
	 * Returns the {@link ShowScope} set in {@link CorePreferencesInitializer#defaultClassScope()}.
	 * 
	 * @return the {@link ShowScope} set in {@link CorePreferencesInitializer#defaultClassScope()}
	 */
	public static ShowScope getShowScope() {
		// This is the default class scope from the initializer, not the current classScope string
		// returned by getEditorOptionString1.
		return CorePreferencesInitializer.defaultClassScope();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s packageLevel value.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s packageLevel value.
	 */
	public static int getEditorOptionInt3() {
		return ClassDiagramEditorPage.getPackageLevel();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s packageScope value.
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s packageScope value.
	 */
	public static String getEditorOptionString2() {
		return ClassDiagramEditorPage.getPackageScope();
	}

	/**
	 * Returns the dependency stereotypes of the {@link ClassDiagramDependencyPreferencePage}.
	 * 
	 * @return the dependency stereotypes of the {@link ClassDiagramDependencyPreferencePage}
	 */
	public static String[] getDependencyStereotypes() {
		return ClassDiagramDependencyPreferencePage.getClassPriorities();
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s first dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s first dependency option
	 */
	public static boolean isDependencyOption1() {
		return ClassDiagramDependencyPreferencePage.isClassReferenceDefinition();
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s second dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s second dependency option
	 */
	public static boolean isDependencyOption2() {
		return ClassDiagramDependencyPreferencePage.isAttributeDefinition();
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s third dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s third dependency option
	 */
	public static boolean isDependencyOption3() {
		return ClassDiagramDependencyPreferencePage.isMethodDefinition();
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s fourth dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s fourth dependency option
	 */
	public static boolean isDependencyOption4() {
		return ClassDiagramDependencyPreferencePage.isInheritanceDefinition();
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s fifth dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s fifth dependency option
	 */
	public static boolean isDependencyOption5() {
		return ClassDiagramDependencyPreferencePage.isPropertyDetection();
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s sixth dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s sixth dependency option
	 */
	public static boolean isDependencyOption6() {
		return ClassDiagramDependencyPreferencePage.isClassDefinition();
	}

	/**
	 * Modifies the {@link ClassDiagramDependencyPreferencePage}'s first dependency flag.
	 */
	public static void setDependencyFlagA(boolean dependencyFlagA) {
		ClassDiagramDependencyPreferencePage.setClassDefinition(dependencyFlagA);
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s seventh dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s seventh dependency option
	 */
	public static boolean isDependencyOption7() {
		return ClassDiagramDependencyPreferencePage.isPackageDefinition();
	}

	/**
	 * Modifies the {@link ClassDiagramDependencyPreferencePage}'s second dependency flag.
	 */
	public static void setDependencyFlagB(boolean dependencyFlagB) {
		ClassDiagramDependencyPreferencePage.setPackageDefinition(dependencyFlagB);
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s eighth dependency option.
	 * 
	 * @see ClassDiagramDependencyPreferencePage
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s eighth dependency option
	 */
	public static boolean isDependencyOption8() {
		return ClassDiagramDependencyPreferencePage.isCompletePackageDefinition();
	}

	/**
	 * Returns the {@link ClassDiagramEditorPage}'s interactiveNavigation setting
	 * 
	 * @see ClassDiagramEditorPage
	 * @return the {@link ClassDiagramEditorPage}'s interactiveNavigation setting
	 */
	public static boolean isEditorOption5() {
		return ClassDiagramEditorPage.isInteractiveNavigation();
	}

	/**
	 * Returns List.class' name.
	 * 
	 * @return List.class' name
	 */
	public static String getListClassName() {
		// This returns the fully qualified name "java.util.List".
		return List.class.getName();
	}

	/**
	 * Returns Collection.class' name.
	 * 
	 * @return Collection.class' name
	 */
	public static String getCollectionClassName() {
		return Collection.class.getName();
	}

	/**
	 * Returns the style's ID.
	 * 
	 * @return the style's ID
	 */
	public static int getStyleId() {
		// Only the vendor style gets 0. UML Standard, Eclipse and any other style all get 3, so
		// this two-way split does not mirror the three renderers in getStyleRenderer.
		if (isVendorStyle())
			return 0;
		return 3;
	}

	/**
	 * Returns the style's renderer.
	 * 
	 * @return the style's renderer
	 */
	public static EditModelFigureFactory getStyleRenderer() {
		// Order matters: vendor is tested first, then UML Standard. Every other style string,
		// including "Eclipse" and any unrecognised or unset value, falls through to
		// eclipseRenderer.
		if (isVendorStyle())
			return vendorRenderer;
		if (isUmlStandardStyle())
			return umlStandardRenderer;
		return eclipseRenderer;
	}

	/**
	 * The renderers are created once at class load and shared by every editor. A preference change
	 * reaches them only through resetStyles.
	 */
	static final private ClassifierLabelFigure vendorRenderer = new ClassifierLabelFigure();

	static final private ModelLabelRenderer umlStandardRenderer = new ModelLabelRenderer();

	static final private EditModelFigureFactory2 eclipseRenderer = new EditModelFigureFactory2();

	/**
	 * Returns the value of the "textcolor" setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the "textcolor" setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isTextColorEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.textcolor");
	}

	/**
	 * Returns the value of the "archetypecolor" setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the "archetypecolor" setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isArchetypeColorEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.archetypecolor");
	}

	/**
	 * Returns the value of the "naturecolor" setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the "naturecolor" setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isNatureColorEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.naturecolor");
	}

	/**
	 * Returns the value of the tool bar image setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * Images are shown when neither images nor text are enabled.
	 * 
	 * @return the value of the tool bar image setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isToolBarImageShown() {
		boolean showImage = UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.toolBar.image");
		// At least one of image and text is always shown. If both are off, images are forced on.
		// For example, image=false with text=false returns true, while image=false with text=true
		// returns false.
		if (!showImage) {
			boolean showText = isToolBarTextShown();
			if (!showText) {
				return true;
			}
		}
		return showImage;
	}

	/**
	 * Returns the value of the tool bar text setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the tool bar text setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isToolBarTextShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.toolBar.text");
	}

	/**
	 * Returns the value of the flat tool bar setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the flat tool bar setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isToolBarFlat() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.toolBar.flat");
	}

	/**
	 * Returns the value of the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static String getStyleName() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.style");
	}

	/**
	 * Returns the value of the notation setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the notation setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	private static String getNotationName() {
		// getString returns a non-null string for a missing key, so the equals calls in
		// isNotationV1 and isNotationV2 do not throw.
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.notation");
	}

	/**
	 * Returns whether the notation setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "1.x".
	 * 
	 * @return whether the notation setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "1.x".
	 */
	public static boolean isNotationV1() {
		// The match is exact and case-sensitive. Any other value makes both isNotationV1 and
		// isNotationV2 false.
		return getNotationName().equals("1.x");
	}

	/**
	 * Returns whether the notation setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "2.x".
	 * 
	 * @return whether the notation setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "2.x".
	 */
	public static boolean isNotationV2() {
		return getNotationName().equals("2.x");
	}

	/**
	 * Returns whether the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "Eclipse".
	 * 
	 * @return whether the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "Eclipse".
	 */
	public static boolean isEclipseStyle() {
		// getStyleRenderer does not call this method, because the Eclipse renderer is its
		// fallback.
		return getStyleName().equals("Eclipse");
	}

	/**
	 * Returns whether the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to the vendor style.
	 * 
	 * @return whether the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to the vendor style.
	 */
	public static boolean isVendorStyle() {
		// The vendor style string is matched exactly and case-sensitively.
		return getStyleName().equals("Acme");
	}

	/**
	 * Returns whether the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "UML Standard".
	 * 
	 * @return whether the style setting of the {@link UMLPlugin}'s {@link IPreferenceStore} is set to "UML Standard".
	 */
	public static boolean isUmlStandardStyle() {
		return getStyleName().equals("UML Standard");
	}

	/**
	 * Returns the value of the note font name setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the note font name setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static String getNoteFontName() {
		return UMLPlugin.getDefault().getPreferenceStore().getString("UMLPreference.options.note.font.name");
	}

	/**
	 * Returns the value of the note font size setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the note font size setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static int getNoteFontSize() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.options.note.font.size");
	}

	/**
	 * Returns the value of the note font style setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the note font style setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static int getNoteFontStyle() {
		return UMLPlugin.getDefault().getPreferenceStore().getInt("UMLPreference.options.note.font.style");
	}

	/**
	 * Returns the value of the source format setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the source format setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isSourceFormatEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.source.format");
	}

	/**
	 * Returns the value of the source import setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the source import setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isSourceImportEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLClassDiagramPreference.classDiagram.source.import");
	}

	/**
	 * Returns the value of the startup splash screen setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the startup splash screen setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isSplashScreenEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.startup.splashscreen");
	}

	/**
	 * Returns the value of the diagram antialias setting of the {@link UMLPlugin}'s {@link IPreferenceStore}.
	 * 
	 * @return the value of the diagram antialias setting of the {@link UMLPlugin}'s {@link IPreferenceStore}
	 */
	public static boolean isAntialiasEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.antialias");
	}

	/**
	 * Stores the editable flag.
	 * 
	 * @see UMLPreferences#isEditable()
	 */
	public static boolean editable = false;

	/**
	 * @return the editable flag
	 */
	public static boolean isEditable() {
		// This is a static flag shared by all editors and is not persisted.
		return editable;
	}

	/**
	 * Modifies this class's {@link UMLPreferences#editable editable} state.
	 * 
	 * @param editable
	 *            the new editable flag
	 */
	public static void setEditable(boolean editable) {
		UMLPreferences.editable = editable;
	}

	/**
	 * Returns the default extension.
	 * 
	 * @return the default extension
	 */
	static public String getDefaultExtension() {
		// The extension, prefix and suffix getters all return the same
		// DiagramColorPreferences.defaultString.
		return DiagramColorPreferences.defaultString;
	}

	/**
	 * Returns the default prefix.
	 * 
	 * @return the default prefix
	 */
	static public String getDefaultPrefix() {
		return DiagramColorPreferences.defaultString;
	}

	/**
	 * Returns the default suffix.
	 * 
	 * @return the default suffix
	 */
	static public String getDefaultSuffix() {
		return DiagramColorPreferences.defaultString;
	}

	/**
	 * Returns the value of {@link DiagramBoardPreferencePage#getMaxControlCount()}.
	 * 
	 * @return the value of {@link DiagramBoardPreferencePage#getMaxControlCount()}
	 */
	public static boolean isDiagramOption1() {
		return DiagramBoardPreferencePage.getMaxControlCount();
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s gridVisible.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s gridVisible
	 */
	public static boolean isDiagramOption2() {
		return DiagramBoardPreferencePage.isGridVisible();
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s gridOriginX.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s gridOriginX
	 */
	public static int getDiagramSize1() {
		return DiagramBoardPreferencePage.getGridOriginX();
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s gridOriginY.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s gridOriginY
	 */
	public static int getDiagramSize2() {
		return DiagramBoardPreferencePage.getGridOriginY();
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s gridSpacingWidth.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s gridSpacingWidth
	 */
	public static int getDiagramSize3() {
		return DiagramBoardPreferencePage.getGridSpacingWidth();
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s gridSpacingHeight.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s gridSpacingHeight
	 */
	public static int getDiagramSize4() {
		return DiagramBoardPreferencePage.getGridSpacingHeight();
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s rulerVisible.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s rulerVisible
	 */
	public static boolean isDiagramOption3() {
		return DiagramBoardPreferencePage.isRulerVisible();
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s rulerUnit.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s rulerUnit
	 */
	public static RulerUnit getRulerUnit() {
		// The stored value is converted through RulerUnit.fromValue, so it must be a value that
		// method accepts.
		return RulerUnit.get(DiagramBoardPreferencePage.getRulerUnit());
	}

	/**
	 * Returns the {@link DiagramBoardPreferencePage}'s snapEnabled.
	 * 
	 * @return the {@link DiagramBoardPreferencePage}'s snapEnabled
	 */
	public static boolean isDiagramOption4() {
		return DiagramBoardPreferencePage.isSnapEnabled();
	}

	/**
	 * Returns the {@link ClassDiagramDependencyPreferencePage}'s ninth dependency option.
	 * 
	 * @return the {@link ClassDiagramDependencyPreferencePage}'s ninth dependency option
	 */
	public static boolean isDependencyOption9() {
		return ClassDiagramDependencyPreferencePage.isMergedDependency();
	}

	/**
	 * Resets the style renderers.
	 */
	public static void resetStyles() {
		// All three renderers are shared statics, so this affects every open editor. Two renderers
		// reload their preferences, while the Eclipse renderer only resets its fonts.
		vendorRenderer.reloadPreferences();
		umlStandardRenderer.reloadPreferences();
		eclipseRenderer.reloadPreferences();
	}

	/**
	 * The names under which callers ask for {@link #getStyleRenderer()}.
	 */
	public static EditModelFigureFactory getFigureFactory() {
		return getStyleRenderer();
	}

	public static EditModelFigureFactory getInstance() {
		return getStyleRenderer();
	}

	public static EditModelFigureFactory getDefault() {
		return getStyleRenderer();
	}

	public static EditModelFigureFactory getFigureProvider() {
		return getStyleRenderer();
	}

	public static EditModelFigureFactory getPresentation() {
		return getStyleRenderer();
	}

	/**
	 * The names under which callers ask for {@link #isEnabled()}, which decides whether error dialogs are shown.
	 */
	public static boolean isErrorDialogEnabled() {
		return isEnabled();
	}

	public static boolean isShowErrorDialogs() {
		return isEnabled();
	}

	/**
	 * The names under which callers ask for {@link #getModelName()}, the encoding of the diagram files.
	 */
	public static String getEncoding() {
		return getModelName();
	}

	public static String getDefaultEncoding() {
		return getModelName();
	}

	/**
	 * The names under which callers ask for {@link #isModelOption1()}, whether the zoom and scrolling location of a diagram are saved.
	 */
	public static boolean isSaveDiagramViewState() {
		return isModelOption1();
	}

	public static boolean isViewStateSaved() {
		return isModelOption1();
	}

	public static boolean isSaveZoomAndScrollingLocation() {
		return isModelOption1();
	}

	/**
	 * The names under which callers ask for {@link #isToolBarFlat()}.
	 */
	public static boolean isFlatToolBar() {
		return isToolBarFlat();
	}

	public static boolean isToolbarFlat() {
		return isToolBarFlat();
	}

	public static boolean useFlatToolBar() {
		return isToolBarFlat();
	}

	/**
	 * The names under which callers ask for {@link #isToolBarImageShown()}.
	 */
	public static boolean isToolbarImageShown() {
		return isToolBarImageShown();
	}

	public static boolean isShowImages() {
		return isToolBarImageShown();
	}

	public static boolean showImages() {
		return isToolBarImageShown();
	}

	public static boolean isToolBarImage() {
		return isToolBarImageShown();
	}

	public static boolean useToolImages() {
		return isToolBarImageShown();
	}

	public static boolean isShowPaletteIcons() {
		return isToolBarImageShown();
	}

	/**
	 * The names under which callers ask for {@link #isToolBarTextShown()}.
	 */
	public static boolean isToolbarTextShown() {
		return isToolBarTextShown();
	}

	public static boolean isShowText() {
		return isToolBarTextShown();
	}

	public static boolean showText() {
		return isToolBarTextShown();
	}

	public static boolean isToolBarText() {
		return isToolBarTextShown();
	}

	public static boolean useToolLabels() {
		return isToolBarTextShown();
	}

	public static boolean isShowPaletteText() {
		return isToolBarTextShown();
	}

	/**
	 * The names under which callers ask for {@link #getDefaultBorderWidth()}, the factor of scrolling and panning drags.
	 */
	public static int getScrollFactor() {
		return getDefaultBorderWidth();
	}

	public static int getDragScrollFactor() {
		return getDefaultBorderWidth();
	}

	public static int getPanScaleFactor() {
		return getDefaultBorderWidth();
	}

	/**
	 * The name under which callers ask for {@link #getDefaultSnapSize()}, the step of the slow move actions.
	 */
	public static int getSlowMoveStep() {
		return getDefaultSnapSize();
	}

	/**
	 * The name under which callers ask for {@link #getZoomLevel()}, the print scale.
	 */
	public static float getPrintScale() {
		return getZoomLevel();
	}

	/**
	 * The names under which callers ask for {@link #getPrintMarginLeft()}.
	 */
	public static int getMarginLeft() {
		return getPrintMarginLeft();
	}

	public static int getGridStepX() {
		return getPrintMarginLeft();
	}

	/**
	 * The name under which callers ask for {@link #getGridOriginX()}, the print top margin.
	 */
	public static int getPrintMarginTop() {
		return getGridOriginX();
	}

	/**
	 * The name under which callers ask for {@link #getGridOriginY()}, the print bottom margin.
	 */
	public static int getPrintMarginBottom() {
		return getGridOriginY();
	}

	/**
	 * The name under which callers ask for {@link #getGridStepY()}, the print right margin.
	 */
	public static int getPrintMarginRight() {
		return getGridStepY();
	}

	/**
	 * The name under which callers set {@link #setZoomLevel(float)}, the print scale.
	 */
	public static void setPrintScale(float zoom) {
		setZoomLevel(zoom);
	}

}
