/*
 * Drives a NewClassWizardDialog opened on an EClass that holds one "doc" annotation with the
 * detail k=v. Each dialog is opened without blocking, its widgets are located by the recursive
 * find helper, and buttons are pressed by firing Selection events. The first case renames the
 * class and checks that the annotation survives. The second adds an annotation under the same
 * source and checks that both annotations are kept in order.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class NewClassWizardDialogTest {

	/**
	 * The Ecore class dialog opened on an existing EClass shows its annotations by source; Finish
	 * writes the edited name to the EClass and keeps its annotation and details.
	 */
	@Test
	public void finishRenamesTheEClassAndKeepsItsAnnotations() throws Exception {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName("Old");
		ePackage.getEClassifiers().add(eClass);
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource("doc");
		annotation.getDetails().put("k", "v");
		eClass.getEAnnotations().add(annotation);

		NewClassWizardDialog dialog = new NewClassWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), eClass, null);
		// When open does not block, it returns at once, so the same UI thread can drive the
		// widgets; a blocking open would run its own event loop until the dialog closes.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// find returns the first Tree in depth-first order. Its first item is expected to be
			// labelled with the annotation's source.
			Tree tree = (Tree) find(dialog.getShell(), Tree.class, null);
			assertEquals("doc", tree.getItem(0).getText());
			((Text) find(dialog.getShell(), Text.class, null)).setText("Renamed");
			// SWT builds a fresh Event when null is passed, so the Finish button's listeners run
			// as if it had been clicked.
			find(dialog.getShell(), Button.class, IDialogConstants.FINISH_LABEL).notifyListeners(SWT.Selection, null);
		} finally {
			dialog.close();
		}

		// assertSame shows that Finish edits the given EClass in place instead of returning a new
		// one.
		assertSame(eClass, dialog.getEClass());
		assertEquals("Renamed", eClass.getName());
		assertEquals(1, eClass.getEAnnotations().size());
		assertEquals("v", eClass.getEAnnotation("doc").getDetails().get("k"));
	}

	/**
	 * An annotation added in the dialog under a source the EClass already has is written beside
	 * the existing one on Finish.
	 */
	@Test
	public void finishKeepsAnAddedAnnotationWithAnExistingSource() throws Exception {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName("Old");
		ePackage.getEClassifiers().add(eClass);
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource("doc");
		annotation.getDetails().put("k", "v");
		eClass.getEAnnotations().add(annotation);

		NewClassWizardDialog dialog = new NewClassWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), eClass, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Tree tree = (Tree) find(dialog.getShell(), Tree.class, null);
			// This presses the button whose label Messages.get returns, and then the text editor
			// is looked up inside the tree rather than in the whole shell, so the name field is
			// not picked up.
			find(dialog.getShell(), Button.class, Messages.get(1048)).notifyListeners(SWT.Selection, null);
			((Text) find(tree, Text.class, null)).setText("doc");
			find(dialog.getShell(), Button.class, IDialogConstants.FINISH_LABEL).notifyListeners(SWT.Selection, null);
		} finally {
			dialog.close();
		}

		// Two annotations are expected: the original one first, unchanged and with its detail, and
		// the added one second, with the same "doc" source.
		assertEquals(2, eClass.getEAnnotations().size());
		assertSame(annotation, eClass.getEAnnotations().get(0));
		assertEquals("v", annotation.getDetails().get("k"));
		assertEquals("doc", ((EAnnotation) eClass.getEAnnotations().get(1)).getSource());
	}

	/**
	 * Searches depth-first in pre-order and returns the first control that has the given type and,
	 * when text is non-null, that label. It returns null when nothing matches, and callers cast
	 * and use the result directly.
	 */
	private static Control find(Composite parent, Class type, String text) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			// A non-null text casts the match to Button, so a label can only be given when type is
			// Button.
			if (type.isInstance(children[i]) && (text == null || text.equals(((Button) children[i]).getText()))) {
				return children[i];
			}
			if (children[i] instanceof Composite) {
				Control found = find((Composite) children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
