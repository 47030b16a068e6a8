package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.host.Widgets;
import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassEditPart2;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ModelFileWriter;
import com.obvelin.uml.emf.ClassDiagramEditor;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ModelAnnotationEditorTest {

	/**
	 * An Ecore class diagram's class menu offers Constraints Annotation in its New submenu;
	 * answered, the text is stored as the "constraints" detail of the EClass's Ecore annotation and
	 * the .ecore resource is marked modified.
	 */
	@Test
	public void constraintsAnnotationIsStoredOnTheEClass() throws Exception {
		IProject project = JavaProjects.create("annotations");
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		pkg.setNsPrefix("shop");
		pkg.setNsURI("http://shop");
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order");
		pkg.getEClassifiers().add(order);
		((ModelFileWriter) context.getEditModelFactory()).saveModelFile(project.getFile("shop.ecore"), pkg, null);
		IFile ecd = DiagramResourceHelper.createClassDiagramFile(context, pkg, project, project.getFile("shop.ecd"),
				DiagramOptionsFactory.newClassOptions(), UMLPlugin.PROGRESS_MONITOR);
		ClassDiagramEditor editor = new ClassDiagramEditor();
		DiagramEditModel diagram = context.getEditModelFactory().loadDiagram(editor.getEditingDomain(), ecd, null);
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		ClassEditModel model = (ClassEditModel) diagram.getChildren().get(0);

		ClassEditPart2 menu = new ClassEditPart2();
		menu.setEditPart((AbstractGraphicalEditPart) viewer.getEditPartRegistry().get(model));
		MenuManager manager = new MenuManager();
		String[] groups = { "group.new", "group.open", "group.show", "group-tools", "group.properties", "group-file" };
		for (int i = 0; i < groups.length; i++) {
			manager.add(new GroupMarker(groups[i]));
		}
		menu.buildMenu(manager);
		IAction constraints = findAction(manager.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW), "Constraints Annotation");

		final Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof ConstraintsInputDialog) {
						Widgets.find(shells[i], Text.class).setText("self.total >= 0");
						shells[i].getDefaultButton().notifyListeners(SWT.Selection, new Event());
					}
				}
			}
		});
		constraints.run();

		EClass eClass = (EClass) model.getSourceObject();
		assertEquals("self.total >= 0",
				eClass.getEAnnotation("http://www.eclipse.org/emf/2002/Ecore").getDetails().get("constraints"));
		assertTrue(eClass.eResource().isModified());
	}

	private static IAction findAction(IMenuManager menu, String text) {
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof ActionContributionItem
					&& text.equals(((ActionContributionItem) items[i]).getAction().getText())) {
				return ((ActionContributionItem) items[i]).getAction();
			}
		}
		return null;
	}
}
