/*
 * Wizard page for choosing Java compilation units, built on the project transfer page. Its tree
 * and list content providers call back into the page's list helpers, which walk projects, source
 * roots and packages through the Java model. Model failures become empty or partial results, not
 * exceptions. The page initially checks the projects behind the starting selection and adds
 * select-all and deselect-all buttons below the tree.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.JavaProjectTransferPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * Selection page for Java compilation units, shown by project, source folder and package.
 */
public class JavaElementSelectionPage extends JavaProjectTransferPage {

	private static final boolean DEBUG = false;

	public JavaElementSelectionPage(String name_, IStructuredSelection initialSelection) {
		super(name_, initialSelection);
		setTitle(Messages.getString(1253));
		setDescription(Messages.getString(1254));
	}

	/**
	 * The page has no options area, so nothing is added here.
	 */
	@Override
	protected void createOptionsGroup(Composite parent) {
	}

	@Override
	public void applySelection() {
		Object[] selections = getSelection().toArray();
		for (int i = 0; i < selections.length; ++i) {
			if (selections[i] instanceof IJavaElement) {
				IJavaElement element = findAncestorOfType((IJavaElement) selections[i], IJavaElement.JAVA_PROJECT);
				getResourceGroup().initialCheckTreeItem(element);
			} else if (selections[i] instanceof IResource) {
				IResource res = (IResource) selections[i];
				IJavaElement jel = JavaCore.create(res.getProject());
				// Only project handles that exist in the Java model are checked.
				if (jel != null && jel.exists())
					getResourceGroup().initialCheckTreeItem(jel);
			}
		}
	}

	/**
	 * Walks parent links from the element itself upward and returns the first element of the
	 * requested type. It returns null once the root is passed with no match. For example, a
	 * package asked for JAVA_PROJECT climbs package, source root, project and returns the project.
	 */
	protected IJavaElement findAncestorOfType(IJavaElement element, int parentType) {
		while (element != null) {
			if (element.getElementType() == parentType)
				return element;
			element = element.getParent();
		}
		return null;
	}

	public void handleEvent(Event event) {
	}

	@Override
	public boolean allowNewContainerName() {
		return false;
	}

	/**
	 * Lays out a three-column, equal-width area and fills it with the selection buttons. The
	 * method is final, so subclasses change the buttons through createButtons instead.
	 */
	@Override
	public final void createSelectionGroup(Composite composite) {
		Font font = composite.getFont();

		// second group for selections
		Composite workArea = new Composite(composite, SWT.NONE);
		workArea.setFont(composite.getFont());

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		workArea.setLayout(layout);
		workArea.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		createButtons(font, workArea);
	}

	/**
	 * Both buttons get the composite's font and standard button layout data, and their listeners
	 * reach back to this page's resource group.
	 */
	protected void createButtons(Font font, Composite workArea) {
		Button selectButton = createButton(workArea, IDialogConstants.SELECT_ALL_ID, SELECT_ALL_LABEL, false);

		SelectionListener listener = new ElementSelectAllListener(this);
		selectButton.addSelectionListener(listener);
		selectButton.setFont(font);

		setButtonLayoutData(selectButton);

		Button deselectButton = createButton(workArea, IDialogConstants.DESELECT_ALL_ID, DESELECT_ALL_LABEL, false);
		listener = new ElementDeselectAllListener(this);
		deselectButton.addSelectionListener(listener);
		deselectButton.setFont(font);
		setButtonLayoutData(deselectButton);
	}

	@Override
	public ILabelProvider getListLabelProvider() {
		// The list and the tree use the same label flags, so both show elements alike.
		return new JavaElementLabelProvider(272);
	}

	@Override
	public IStructuredContentProvider getListContentProvider() {
		// The list shows the compilation units of whichever package is chosen in the tree.
		return new PackageChildrenProvider(this);
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new JavaElementLabelProvider(272);
	}

	@Override
	public ITreeContentProvider getTreeContentProvider() {
		// The tree shows projects, source roots and packages, and stops at packages.
		return new JavaTreeContentProvider(this);
	}

	/**
	 * Returns the package's compilation units, or EMPTY_ITEMS when the model cannot read them, so
	 * callers get an array on either path.
	 */
	protected Object[] listCompilationUnits(IPackageFragment pack) {
		try {
			return pack.getCompilationUnits();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return EMPTY_ITEMS;
	}

	protected void addCompilationUnits(IPackageFragment pack, Collection coll) {
		coll.addAll(Arrays.asList(listCompilationUnits(pack)));
	}

	protected Object[] listProjectUnits(IJavaProject project) {
		Collection result = new ArrayList();
		collectProjectUnits(project, result);
		return result.toArray();
	}

	/**
	 * Gathers units from every package directly under each source root; binary roots are skipped.
	 * An exception stops the walk but keeps the units already added to result.
	 */
	protected void collectProjectUnits(IJavaProject project, Collection result) {
		try {
			IPackageFragmentRoot[] fragRoots = project.getPackageFragmentRoots();
			for (int i = 0; i < fragRoots.length; i++) {
				if (fragRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					IJavaElement[] children = fragRoots[i].getChildren();
					for (int j = 0; j < children.length; j++) {
						if (children[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
							addCompilationUnits((IPackageFragment) children[j], result);
						}
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only packages holding at least one compilation unit, so the tree hides empty ones. For
	 * example, packages a with 2 units and b with 0 yield just a. A failure returns whatever was
	 * found before it.
	 */
	protected Object[] listNonEmptyPackages(IPackageFragmentRoot fragRoot) {
		Collection result = new ArrayList();
		try {
			IJavaElement[] children = fragRoot.getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					IPackageFragment pkg = (IPackageFragment) children[i];
					if (pkg.getCompilationUnits().length > 0) {
						result.add(pkg);
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return result.toArray();
	}

	protected Object[] listRootUnits(IPackageFragmentRoot fragRoot) {
		Collection result = new ArrayList();
		collectRootUnits(fragRoot, result);
		return result.toArray();
	}

	/**
	 * Same walk as collectProjectUnits, limited to the packages of one root.
	 */
	protected void collectRootUnits(IPackageFragmentRoot fragRoot, Collection result) {
		try {
			IJavaElement[] children = fragRoot.getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					addCompilationUnits((IPackageFragment) children[i], result);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns source roots only; a project whose roots cannot be read gives an empty array.
	 */
	protected Object[] listSourceRoots(IJavaProject project) {
		Collection result = new ArrayList();
		try {
			IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					result.add(roots[i]);
				}
			}
		} catch (JavaModelException e) {
			// projects that don't exist or are closed contribute no roots
		}
		return result.toArray();
	}

	/**
	 * Wraps this page and a resource-type mask in a FilteredWorkspaceContentProvider.
	 */
	protected ITreeContentProvider createFilteredProvider(int types) {
		return new FilteredWorkspaceContentProvider(this, types);
	}

}
