/*
 * Opens diagram preference pages from the workbench preference tree by their full node paths. Each
 * test first stores non-default values under the keys, then restores each page's defaults and
 * presses OK, and checks the results through the store or the pages' static readers. Every page
 * goes through restoreAndStore, which builds, restores, applies and disposes it in one pass, so
 * the tests share only the plugin's preference store, whose values they overwrite.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.PrintPreferencePage;

@RunWith(InHost.class)
public class DiagramPreferencePagesTest {

	/**
	 * Each constant is a chain of node ids, each followed by a slash; a page id appended to CLASS
	 * or SEQUENCE gives a three-segment path under the root.
	 */
	private static final String UML = "org.obvelin.uml.core.WorkbenchPreferencePage/";

	private static final String CLASS = UML + "com.obvelin.uml.ClassDiagramEditorPage/";

	private static final String SEQUENCE = UML + "com.obvelin.uml.SequenceDiagramEditorPage/";

	/**
	 * Each diagram page opens from its place in the preference tree on what the store holds, and
	 * Restore Defaults then OK writes the defaults back under the keys its readers use.
	 */
	@Test
	public void pagesOpenFromTheTreeAndOkStoresTheirDefaults() {
		// Each key is set away from its default first, so a passing check shows that OK wrote the
		// default rather than that the key already held it.
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		store.setValue("UMLClassDiagramPreference.reverseProperties.wireshow.association", true);
		store.setValue("UMLClassDiagramPreference.linkProperties.member.static", true);
		store.setValue("UMLClassDiagramPreference.classDiagram.innerclass.public", false);
		// Manhattan is chosen because the inheritance default is manual, as the check after that
		// page's OK shows.
		store.setValue("UMLClassDiagramPreference.linkProperties.router.inheritance",
				RouterType.MANHATTAN_LITERAL.toString());
		store.setValue("show.class.diagram.popupbar", false);
		store.setValue("show.sequence.diagram.linkhandle", false);
		store.setValue("show.database.diagram.popupbar", false);

		// The class diagram editor page sits directly under the root, while its sub pages are
		// found under CLASS.
		restoreAndStore(UML + "com.obvelin.uml.ClassDiagramEditorPage");
		assertFalse(ClassDiagramEditorPage.isWireShowAssociation());
		restoreAndStore(CLASS + "com.obvelin.uml.ClassDiagramAssociationPreferencePage");
		assertFalse(store.getBoolean("UMLClassDiagramPreference.linkProperties.member.static"));
		restoreAndStore(CLASS + "com.obvelin.uml.ClassDiagramElementPreferencePage");
		assertTrue(ClassDiagramElementPreferencePage.isInnerClassPublic());
		restoreAndStore(CLASS + "com.obvelin.uml.ClassDiagramInheritancePreferencePage");
		assertEquals(RouterType.MANUAL_LITERAL, ClassDiagramInheritancePreferencePage.getInheritanceRouterType());
		restoreAndStore(CLASS + "com.obvelin.uml.ClassDiagramModelAssistantPreferencePage");
		assertTrue(store.getBoolean("show.class.diagram.popupbar"));
		restoreAndStore(SEQUENCE + "com.obvelin.uml.SequenceDiagramModelAssistantPreferencePage");
		assertTrue(store.getBoolean("show.sequence.diagram.linkhandle"));
		restoreAndStore(UML + "com.obvelin.uml.DatabaseDiagramModelAssistantPreferencePage");
		assertTrue(DatabaseDiagramModelAssistantPreferencePage.isPopupBarEnabled());
	}

	/**
	 * The common (tabbed), code generation and sequence diagram pages do the same: every tab and
	 * sub page writes its defaults back on OK.
	 */
	@Test
	public void commonCodeGenerationAndSequencePagesStoreTheirDefaults() {
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		store.setValue("UMLClassDiagramPreference.generalProperties.dialog.delete", false);
		// 7 differs from the default top margin of 50 that is checked after the common page's OK.
		store.setValue("UMLPreference.print.margin.top", 7);
		store.setValue("com.obvelin.uml.CodeGenerationActivation", false);
		store.setValue("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show", true);
		store.setValue("UMLSequenceDiagramPreference.frameMode.automic", false);
		store.setValue("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation", false);

		// The print margin is checked after the common page, so that page's restore and OK also
		// reach the print setting.
		restoreAndStore(UML + "com.obvelin.uml.CommonPreferencesPage");
		assertTrue(store.getBoolean("UMLClassDiagramPreference.generalProperties.dialog.delete"));
		assertEquals(50, PrintPreferencePage.getMarginTop());
		restoreAndStore(UML + "com.obvelin.uml.CodeGenerationPreferencePage");
		assertTrue(store.getBoolean("com.obvelin.uml.CodeGenerationActivation"));
		restoreAndStore(UML + "com.obvelin.uml.SequenceDiagramEditorPage");
		assertFalse(store.getBoolean("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show"));
		restoreAndStore(SEQUENCE + "com.obvelin.uml.SequenceDiagramFramePreferencePage");
		assertTrue(store.getBoolean("UMLSequenceDiagramPreference.frameMode.automic"));
		restoreAndStore(SEQUENCE + "com.obvelin.uml.SequenceDiagramGenerationPreferencePage");
		assertTrue(store.getBoolean("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation"));
	}

	/**
	 * The colour pages of the class, sequence and database diagrams store their defaults too; the
	 * class and database pages offer their gradient option only under a licence, so without one
	 * OK leaves it as it was.
	 */
	@Test
	public void colorPagesStoreTheirDefaults() {
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		// "1,2,3" is a comma-separated RGB triple unlike any of the page defaults, so each string
		// check after OK shows the value was replaced.
		store.setValue("color.class.diagram.back", "1,2,3");
		store.setValue("sequence_diagram_frame", "1,2,3");
		store.setValue("database_diagram_table", "1,2,3");
		// Both gradient flags start false, and the checks at the end expect them still to be
		// false.
		store.setValue("UMLPreference.fillgradientcolor", false);
		store.setValue("database.diagram.fillgradientcolor", false);

		restoreAndStore(CLASS + "com.obvelin.uml.ClassDiagramColorSelectionPage");
		assertEquals("250,248,238", store.getString("color.class.diagram.back"));
		restoreAndStore(SEQUENCE + "com.obvelin.uml.SequenceDiagramColorSelectionPage");
		assertEquals("128,128,128", store.getString("sequence_diagram_frame"));
		restoreAndStore(UML + "com.obvelin.uml.DatabaseDiagramColorSelectionPage");
		assertEquals("158,36,172", store.getString("database_diagram_table"));
		assertFalse(store.getBoolean("UMLPreference.fillgradientcolor"));
		assertFalse(store.getBoolean("database.diagram.fillgradientcolor"));
	}

	/**
	 * Finds the node by its full path, builds its page on a new shell, restores its defaults and
	 * presses OK. The common and code generation pages restore through performDefaults, and every
	 * other page is cast to ObvelinPreferencePage and uses restoreDefaults, so a page of none of
	 * these kinds fails here with a ClassCastException.
	 */
	private void restoreAndStore(String path) {
		IPreferenceNode node = PlatformUI.getWorkbench().getPreferenceManager().find(path);
		// The path is the failure message, so a node missing from the tree is named.
		assertNotNull(path, node);
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			// The node builds its page lazily, so createPage has to run before getPage returns it.
			node.createPage();
			PreferencePage page = (PreferencePage) node.getPage();
			page.createControl(shell);
			if (page instanceof CommonPreferencesPage)
				((CommonPreferencesPage) page).performDefaults();
			else if (page instanceof CodeGenerationPreferencePage)
				((CodeGenerationPreferencePage) page).performDefaults();
			else
				((ObvelinPreferencePage) page).restoreDefaults();
			// The test fails if the page rejects OK.
			assertTrue(page.performOk());
		} finally {
			// Disposing the node's resources drops its page, so a later lookup of the same path
			// builds a new one; the shell is disposed as well, so no window is left open between
			// pages.
			node.disposeResources();
			shell.dispose();
		}
	}
}
