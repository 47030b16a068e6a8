/*
 * Builds a tabbed preference page. createContents puts five tabs (appearance, general, font,
 * colour and model assistant) into a TabFolder and records each one in the pages vector. OK,
 * Restore Defaults and validity checks are all forwarded to those recorded tabs, so the page
 * itself only acts as their container. Static fields hold shared store keys, colours, RGB values,
 * flags and order constants.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.dialogs.AppearancePreferenceTab;
import com.obvelin.uml.dialogs.ColorPreferenceTab;
import com.obvelin.uml.dialogs.FieldEditorPage;
import com.obvelin.uml.dialogs.FontPreferenceTab;
import com.obvelin.uml.dialogs.GeneralPreferenceTab;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.ModelAssistantPreferenceTab;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the common UI settings, grouped in tabs.
 */
public class CommonPreferencesPage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static final String PRIMARY_SELECTED_COLOR = "UMLPreference.premary.selectedcolor";
	public static final String SECONDARY_SELECTED_COLOR = "UMLPreference.secondary.selectedcolor";
	public static final String BACKGROUND_BLUE_KEY = "UMLPreference.background.blue";
	private static final String description = Messages.getString(313);
	protected static boolean defaultEnabled = true;
	protected static Color primaryColor = null;
	protected static Color secondaryColor = null;
	protected static Color backgroundBlueColor = null;;
	/**
	 * Obtained once when the class is loaded, from fixed RGB components, and shared by every
	 * instance.
	 */
	protected static Color secondaryBackground = Images.getColor(200, 200, 240);
	protected static Color diagramBackground = Images.getColor(250, 248, 238);
	protected static RGB whiteRgb = new RGB(255, 255, 255);
	protected static RGB blackRgb = new RGB(0, 0, 0);
	protected static AnchorType defaultAnchorType = AnchorType.get(2);
	public static boolean defaultFlag = false;
	/**
	 * Ordinal constants 0 to 3 for the first through fourth position.
	 */
	public static final int ORDER_FIRST = 0;
	public static final int ORDER_SECOND = 1;
	public static final int ORDER_THIRD = 2;
	public static final int ORDER_FOURTH = 3;

	protected Control createContents(Composite parent) {
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		// GRAB_HORIZONTAL lets the tab folder take extra horizontal space in the parent's grid.
		folder.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

		// Each tab gets this page as its owner, is built into the folder and is then added to
		// pages. The order of the adds is the order of the later OK, defaults and validity passes.
		AppearancePreferenceTab appearancePage = new AppearancePreferenceTab(this, Messages.getString(941),
		        FLAT);
		appearancePage.createControl(folder);
		pages.add(appearancePage);

		GeneralPreferenceTab generalPage = new GeneralPreferenceTab(this, Messages.getString(942), null, FLAT);
		generalPage.createControl(folder);
		pages.add(generalPage);

		FontPreferenceTab fontPage = new FontPreferenceTab(this,
		        ClassDiagramMessages.Preferences_general_font_title, null, FLAT);
		fontPage.createControl(folder);
		pages.add(fontPage);

		ColorPreferenceTab colorPage = new ColorPreferenceTab(this, Messages.getString(943), null, FLAT);
		colorPage.createControl(folder);
		pages.add(colorPage);

		ModelAssistantPreferenceTab modelAssistantTab = new ModelAssistantPreferenceTab(this,
		        Messages.getString(1094), null, FLAT);
		modelAssistantTab.createControl(folder);
		pages.add(modelAssistantTab);
		return folder;
	}

	public boolean performOk() {
		// Tabs are asked in insertion order, and the loop stops at the first tab that refuses.
		// Later tabs are then not asked, false keeps the dialog open, and the inherited performOk
		// is not called in either case.
		Iterator iterator = pages.iterator();
		while (iterator.hasNext()) {
			FieldEditorPage page = (FieldEditorPage) iterator.next();
			if (!page.performOk()) {
				return false;
			}
		}
		return true;
	}

	protected void performDefaults() {
		// The raw vector is cast to a generic type so the enhanced loop can be used. Every tab
		// resets its editors before the inherited defaults handling runs.
		for (FieldEditorPage page : (Vector<FieldEditorPage>) pages) {
			page.performDefaults();
		}
		super.performDefaults();
	}

	public boolean isValid() {
		// The page is valid only when every tab reports isAllValid. Before createContents the
		// vector is empty, so the page counts as valid.
		Iterator iterator = pages.iterator();
		while (iterator.hasNext()) {
			FieldEditorPage page = (FieldEditorPage) iterator.next();
			if (!page.isAllValid()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Field initialisers run before the constructor body, so this vector exists before
	 * createContents adds tabs to it.
	 */
	private Vector pages = new Vector();

	/**
	 * Left empty because the field editors live in the tabs rather than directly on this page.
	 */
	public void createFieldEditors() {

	}

	public CommonPreferencesPage() {
		// FLAT is the layout style passed to the field editor page base, and it is also passed to
		// every tab.
		super(FLAT);
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
		setDescription(description);
	}

	public void init(IWorkbench workbench) {
	}

}
