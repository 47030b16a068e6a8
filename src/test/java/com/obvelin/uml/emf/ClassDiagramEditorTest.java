package com.obvelin.uml.emf;

import com.obvelin.uml.NewDiagrams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.host.Widgets;
import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.AttributeEditDialog;
import com.obvelin.uml.diagram.ClassEditPart4;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModelFileWriter;
import com.obvelin.uml.diagram.OperationEditDialog;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

@RunWith(InHost.class)
public class ClassDiagramEditorTest {

	/**
	 * .ecd files open in the EMF class diagram editor, and opening the package's .ecore opens its
	 * diagram beside it; behind setInput's licence check the loaded diagram takes that .ecore as
	 * its model resource (a change to it reloads the diagram), not the diagram file itself. It
	 * reads as an EMF diagram: the helper gives it its context key, not its options' type.
	 */
	@Test
	public void packageFileOpensItsDiagramAndIsItsModelResource() throws Exception {
		IProject project = JavaProjects.create("emfeditor");
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		pkg.setNsPrefix("shop");
		pkg.setNsURI("http://shop");
		IFile ecore = ((ModelFileWriter) context.getEditModelFactory()).saveModelFile(project.getFile("shop.ecore"), pkg, null);
		IFile ecd = DiagramResourceHelper.createClassDiagramFile(context, pkg, project, project.getFile("shop.ecd"),
				DiagramOptionsFactory.newClassOptions(), UMLPlugin.PROGRESS_MONITOR);
		assertEquals(ClassDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor("shop.ecd").getId());

		ClassDiagramEditor editor = new ClassDiagramEditor();
		assertEquals(ecd, editor.toFileEditorInput(new FileEditorInput(ecore)).getFile());
		load(editor, context, ecd);
		assertTrue(editor.isModelResource(ecore));
		assertFalse(editor.isModelResource(ecd));
		assertTrue(ClassDiagramOptionsUtil.isEmfType(editor.model));
	}

	/**
	 * A resource outside the workspace that comes first in the resource set does not hide the
	 * package's .ecore: it is still the diagram's model resource.
	 */
	@Test
	public void ecoreAfterANonWorkspaceResourceIsStillTheModelResource() throws Exception {
		IProject project = JavaProjects.create("emfeditor2");
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		pkg.setNsPrefix("shop");
		pkg.setNsURI("http://shop2");
		IFile ecore = ((ModelFileWriter) context.getEditModelFactory()).saveModelFile(project.getFile("shop.ecore"), pkg, null);
		IFile ecd = DiagramResourceHelper.createClassDiagramFile(context, pkg, project, project.getFile("shop.ecd"),
				DiagramOptionsFactory.newClassOptions(), UMLPlugin.PROGRESS_MONITOR);

		ClassDiagramEditor editor = new ClassDiagramEditor();
		load(editor, context, ecd);
		EObject root = (EObject) editor.getEditModel().getSourceObject();
		root.eResource().getResourceSet().getResources().add(0, new XMIResourceImpl(URI.createURI("http://other/base.ecore")));
		assertTrue(editor.isModelResource(ecore));
	}

	/**
	 * Loads the diagram into the editor as setInput does and waits for its load job, which
	 * resolves the diagram's model in a worker thread. UI work that earlier tests left queued, on
	 * windows they have closed since, runs off first.
	 */
	private static void load(ClassDiagramEditor editor, EditContext context, IFile ecd) throws Exception {
		boolean queued = true;
		while (queued) {
			try {
				queued = Display.getCurrent().readAndDispatch();
			} catch (SWTException closedSinceQueued) {
			}
		}
		editor.model = context.getEditModelFactory().loadDiagram(editor.getEditingDomain(), ecd, null);
		NewDiagrams.awaitReady(editor.model);
	}

	/**
	 * A selected class of an Ecore class diagram gets the class menu of the policy factory's command
	 * policy (ClassEditPart2, on the classifier base, not the package menu) through the editor's
	 * context menu: it builds, and its New submenu holds the Constraints Annotation entry.
	 */
	@Test
	public void selectedClassGetsTheClassMenu() throws Exception {
		ClassDiagramEditModel diagram = (ClassDiagramEditModel) NewDiagrams.ecoreClass(JavaProjects.create("emfmenu"))
				.getParent();
		// laid out and gridded, as the open editor leaves it
		diagram.layoutAll();
		diagram.setGridVisible(true);

		ClassDiagramEditor editor = new ClassDiagramEditor();
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		for (Object part : viewer.getEditPartRegistry().values()) {
			if (part instanceof ClassEditPart4 && viewer.getSelectedEditParts().isEmpty()) {
				viewer.appendSelection((EditPart) part);
			}
		}
		assertEquals(viewer.getEditPartRegistry().values().toString(), 1, viewer.getSelectedEditParts().size());
		// the editor's actions the menu places (registered when the editor opens)
		NewDiagrams.registerMenuActions(editor);
		ContextMenuProvider menu = editor.createContextMenuProvider(viewer);
		menu.menuAboutToShow(menu);

		boolean constraints = false;
		IContributionItem[] items = menu.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW).getItems();
		for (int i = 0; i < items.length; i++) {
			constraints |= items[i] instanceof ActionContributionItem
					&& "Constraints Annotation".equals(((ActionContributionItem) items[i]).getAction().getText());
		}
		assertTrue(constraints);
	}

	/**
	 * The operation dialog opened on an existing operation of an Ecore class, as its Edit entry
	 * opens it: swapping its two String parameters (Down on the first) leaves OK enabled, and OK
	 * saves the new order.
	 */
	@Test
	public void operationDialogSavesSwappedParametersOfOneType() throws Exception {
		IProject project = JavaProjects.create("emfoperation");
		ClassEditModel model = NewDiagrams.ecoreClass(project);
		EOperation pay = EcoreFactory.eINSTANCE.createEOperation();
		pay.setName("pay");
		EParameter from = EcoreFactory.eINSTANCE.createEParameter();
		from.setName("from");
		from.setEType(EcorePackage.eINSTANCE.getEString());
		EParameter to = EcoreFactory.eINSTANCE.createEParameter();
		to.setName("to");
		to.setEType(EcorePackage.eINSTANCE.getEString());
		pay.getEParameters().addAll(Arrays.asList(from, to));
		((EClass) model.getSourceObject()).getEOperations().add(pay);

		OperationEditDialog dialog = new OperationEditDialog(new Shell(), project, model, false);
		dialog.setOperation(pay);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Widgets.find(dialog.getShell(), Table.class).setSelection(0);
			Widgets.button(dialog.getShell(), Messages.getString(137)).notifyListeners(SWT.Selection, new Event());
			Button ok = Widgets.button(dialog.getShell(), IDialogConstants.OK_LABEL);
			assertTrue(ok.isEnabled());
			ok.notifyListeners(SWT.Selection, new Event());
		} finally {
			dialog.close();
		}
		assertEquals(Arrays.asList(to, from), pay.getEParameters());
	}

	/** The attribute dialog opens on an Ecore class's attribute that has a name but no type yet. */
	@Test
	public void attributeWithoutTypeOpensInTheAttributeDialog() throws Exception {
		IProject project = JavaProjects.create("emfattribute");
		ClassEditModel model = NewDiagrams.ecoreClass(project);
		EAttribute total = EcoreFactory.eINSTANCE.createEAttribute();
		total.setName("total");
		((EClass) model.getSourceObject()).getEStructuralFeatures().add(total);

		AttributeEditDialog dialog = new AttributeEditDialog(new Shell(), project, model, total);
		dialog.setBlockOnOpen(false);
		try {
			assertEquals(Window.OK, dialog.open());
		} finally {
			dialog.close();
		}
	}

	/** OK with a type text that names no known type leaves the attribute's type as it was. */
	@Test
	public void attributeDialogKeepsTheTypeForAnUnknownTypeName() throws Exception {
		IProject project = JavaProjects.create("emfattributetype");
		ClassEditModel model = NewDiagrams.ecoreClass(project);
		EAttribute total = EcoreFactory.eINSTANCE.createEAttribute();
		total.setName("total");
		total.setEType(EcorePackage.eINSTANCE.getEInt());
		((EClass) model.getSourceObject()).getEStructuralFeatures().add(total);

		AttributeEditDialog dialog = new AttributeEditDialog(new Shell(), project, model, total);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Widgets.find(dialog.getShell(), Combo.class).setText("Amount");
			Widgets.button(dialog.getShell(), IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, new Event());
		} finally {
			dialog.close();
		}
		assertEquals(EcorePackage.eINSTANCE.getEInt(), total.getEType());
	}
}
