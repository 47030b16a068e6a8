package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewDataTypeWizardDialog;
import com.obvelin.uml.diagram.NewDataTypeWizardPage;
import com.obvelin.uml.diagram.PrimitiveTypeEditPart3;
import com.obvelin.uml.emf.ClassDiagramEditor;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DataTypeContextMenuTest {

	/**
	 * A selected data type of an Ecore class diagram gets the data type entries of the policy
	 * factory's drop slot (DataTypeActions) through the editor's context menu; its data type entry
	 * opens the data type wizard on the type (with no package to check the name against).
	 */
	@Test
	public void selectedDataTypeGetsTheDataTypeMenu() throws Exception {
		IProject project = JavaProjects.create("datatypemenu");
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EDataType money = EcoreFactory.eINSTANCE.createEDataType();
		money.setName("Money");
		money.setInstanceClassName("java.math.BigDecimal");
		ClassDiagramEditModel diagram = NewDiagrams.ecoreDiagram(project, money);
		diagram.addChild(context.getEditFactory().createEditModel(project, money, diagram));
		diagram.layoutAll();
		diagram.setGridVisible(true);

		ClassDiagramEditor editor = new ClassDiagramEditor();
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		for (Object part : viewer.getEditPartRegistry().values()) {
			if (part instanceof PrimitiveTypeEditPart3) {
				viewer.appendSelection((EditPart) part);
			}
		}
		assertEquals(1, viewer.getSelectedEditParts().size());
		NewDiagrams.registerMenuActions(editor);
		ContextMenuProvider menu = editor.createContextMenuProvider(viewer);
		menu.menuAboutToShow(menu);

		IAction dataType = null;
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof ActionContributionItem
					&& Messages.getMessage(243).equals(((ActionContributionItem) items[i]).getAction().getText())) {
				dataType = ((ActionContributionItem) items[i]).getAction();
			}
		}
		assertNotNull(dataType);
		final Display display = Display.getCurrent();
		final String[] shown = { null };
		Runnable closeWizard = new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof NewDataTypeWizardDialog) {
						shown[0] = ((NewDataTypeWizardPage) ((NewDataTypeWizardDialog) shells[i].getData())
								.getCurrentPage()).getTypeName();
						shells[i].close();
						return;
					}
				}
				display.timerExec(200, this);
			}
		};
		display.timerExec(200, closeWizard);
		try {
			dataType.run();
		} finally {
			display.timerExec(-1, closeWizard);
		}
		assertEquals("Money", shown[0]);
	}

	/**
	 * The data type wizard's page, given a type that is not serializable and has no instance class
	 * name, shows the type's flag, so finishing it keeps the type not serializable.
	 */
	@Test
	public void dataTypeWizardShowsTheTypesSerializableFlag() throws Exception {
		EDataType flag = EcoreFactory.eINSTANCE.createEDataType();
		flag.setName("Flag");
		flag.setSerializable(false);
		// as NewDataTypeWizardDialog's addPages gives the page its type, before its controls
		NewDataTypeWizardPage page = new NewDataTypeWizardPage(JavaProjects.create("datatypeserializable"));
		page.setInput(flag, StructuredSelection.EMPTY);
		page.createControl(new Shell());
		assertFalse(page.isSerializable());
	}
}
