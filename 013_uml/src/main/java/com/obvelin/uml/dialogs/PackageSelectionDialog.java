/*
 * List dialog for choosing a package from the edit model's project, with case-sensitive matching
 * and JDT's own title and message texts. It gathers the named package fragments of every source
 * root and skips all other roots. If the Java model cannot be read, the list is empty and the
 * empty-list message is shown.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.swt.widgets.Shell;

public class PackageSelectionDialog extends ElementListDialog {

	public PackageSelectionDialog(Shell shell, ClassDiagramEditModel editModel) {
		super(shell, new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT));
		setIgnoreCase(false);
		setTitle(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_title);
		setMessage(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_description);
		setEmptyListMessage(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_empty);
		loadPackages(editModel);
	}

	private void loadPackages(ClassDiagramEditModel editModel) {
		UMLPlugin.getDefault().getWorkbench();
		IJavaProject project = JavaCore.create(editModel.getProject());
		// 50 is only the starting capacity; the list grows as needed.
		List<IPackageFragment> list = new ArrayList<IPackageFragment>(50);
		try {
			IPackageFragmentRoot[] packageFragmentRoots = project
					.getPackageFragmentRoots();

			for (int i = 0; i < packageFragmentRoots.length; i++) {
				if (packageFragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					IJavaElement[] children = packageFragmentRoots[i]
							.getChildren();

					for (int j = 0; j < children.length; j++) {
						// The cast holds because the children of a package fragment root are
						// package fragments.
						IPackageFragment element = (IPackageFragment) children[j];
						if (element.getElementName() != "") {
							list.add(element);
						}
					}
				}
			}
			setElements(list.toArray());
		} catch (JavaModelException e) {
			// A JavaModelException discards every fragment collected so far, even those from roots
			// read before the failure, and leaves an empty list.
			setElements(new IPackageFragment[0]);
		}
	}
}
