/*
 * Shows a selection dialog, titled with the JDT new-type wizard's package chooser texts, that
 * lists the named package fragments under the source roots of the edit model's project. The list
 * is loaded once in the constructor, after the texts are set, so later project changes are not
 * reflected. Elements are shown with the default JavaElementLabelProvider labels.
 */
package com.obvelin.uml.diagram;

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

public class PackageFragmentSelectionDialog extends ElementSelectionDialog4 {

	public PackageFragmentSelectionDialog(Shell parent,
			ClassDiagramEditModel model) {
		super(parent, new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT));

		// Filtering of the list is case sensitive.
		setIgnoreCase(false);
		setTitle(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_title);
		setMessage(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_description);
		setEmptyListMessage(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_empty);

		loadPackages(model);
	}

	private void loadPackages(ClassDiagramEditModel editModel) {

		UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject = JavaCore.create(editModel.getProject());

		List p = new ArrayList(50);

		try {
			IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				// Only source roots are scanned, so packages that come from JARs or other binary
				// roots are left out.
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					IJavaElement[] children = null;

					children = roots[i].getChildren();

					for (int j = 0; j < children.length; j++) {
						// The cast holds because in JDT the children of a package fragment root
						// are package fragments.
						IPackageFragment fragment = ((IPackageFragment) children[j]);
						// skip the default package
						if (!"".equals(fragment.getElementName())) {
							p.add(fragment);
						}
					}
				}
			}
			// The ArrayList's starting capacity of 50 is only a sizing hint; any number of
			// packages is accepted.
			setElements(p.toArray());
		} catch (JavaModelException e) {
			// If any root fails to report its children, the dialog gets no elements at all rather
			// than the packages gathered so far.
			setElements(new IPackageFragment[0]);
		}
	}
}
