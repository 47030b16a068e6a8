package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.common.diagrams.RouterType;

@RunWith(InHost.class)
public class DiagramPreferencePagesTest {

	private static final String UML = "org.obvelin.uml.core.WorkbenchPreferencePage/";

	private static final String CLASS = UML + "com.obvelin.uml.ClassDiagramEditorPage/";

	/**
	 * Each diagram page opens from its place in the preference tree on what the store holds, and
	 * Restore Defaults then OK writes the defaults back under the keys its readers use.
	 */
	@Test
	public void pagesOpenFromTheTreeAndOkStoresTheirDefaults() {
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		store.setValue("UMLClassDiagramPreference.reverseProperties.wireshow.association", true);
		store.setValue("UMLClassDiagramPreference.linkProperties.member.static", true);
		store.setValue("UMLClassDiagramPreference.classDiagram.innerclass.public", false);
		store.setValue("UMLClassDiagramPreference.linkProperties.router.inheritance",
				RouterType.MANHATTAN_LITERAL.toString());
		store.setValue("show.class.diagram.popupbar", false);
		store.setValue("show.sequence.diagram.linkhandle", false);
		store.setValue("show.database.diagram.popupbar", false);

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
		restoreAndStore(UML + "com.obvelin.uml.SequenceDiagramModelAssistantPreferencePage");
		assertTrue(store.getBoolean("show.sequence.diagram.linkhandle"));
		restoreAndStore(UML + "com.obvelin.uml.DatabaseDiagramModelAssistantPreferencePage");
		assertTrue(DatabaseDiagramModelAssistantPreferencePage.isPopupBarEnabled());
	}

	private void restoreAndStore(String path) {
		IPreferenceNode node = PlatformUI.getWorkbench().getPreferenceManager().find(path);
		assertNotNull(path, node);
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			node.createPage();
			ObvelinPreferencePage page = (ObvelinPreferencePage) node.getPage();
			page.createControl(shell);
			page.restoreDefaults();
			assertTrue(page.performOk());
		} finally {
			node.disposeResources();
			shell.dispose();
		}
	}
}
