/*
 * Wizard page for picking Java projects and their compilation units. The tree shows projects, then
 * their source folders, then only packages that hold compilation units, which are leaves; the list
 * beside it shows the compilation units of the selected package. initSelections pre-checks the
 * Java project owning each initially selected item, and two buttons check or uncheck everything in
 * the resource group. Failures from the Java model are printed or ignored, and the affected node
 * shows fewer or no children.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class JavaElementSelectionPage extends ProjectSelectionPage {

	private static final boolean ALLOW_CONTAINER_CREATION = false;

	public JavaElementSelectionPage(String title, IStructuredSelection selection) {
		super(title, selection);
		setTitle(Messages.getString(1253)); //$NON-NLS-1$
		setDescription(Messages.getString(1254)); //$NON-NLS-1$
	}

	public void createOptionsGroup(Composite parent) {

	}

	/**
	 * A Java element is checked through its enclosing project; a plain resource is checked only if
	 * its project exists as a Java project, so other projects stay unchecked.
	 */
	public void initSelections() {
		for (Object selectedElement : getSelection()) {
			if (selectedElement instanceof IJavaElement) {
				IJavaElement element = findAncestorOfType((IJavaElement) selectedElement, IJavaElement.JAVA_PROJECT);
				getResourceGroup().initialCheckTreeItem(element);
			} else if (selectedElement instanceof IResource) {
				IJavaProject jp = JavaCore
						.create(((IResource) selectedElement).getProject());
				if (jp != null && jp.exists())
					getResourceGroup().initialCheckTreeItem(jp);
			}
		}
	}
	/**
	 * Walks up the parent chain, returning the element itself when it already has the type: for a
	 * compilation unit and JAVA_PROJECT it goes unit, package, source folder, project. Returns
	 * null if the chain ends first.
	 */
	public IJavaElement findAncestorOfType(IJavaElement element, int type){
        IJavaElement testElement = element;
        while (true){
            if (testElement == null){
                return null;
            }
            if (testElement.getElementType() == type){
                break;
            }
            testElement = testElement.getParent();
        }
        return testElement;
    }
	@Override
	public void handleEvent(Event event) {
		// nothing
	}

	@Override
	public boolean allowNewContainerName() {
		return ALLOW_CONTAINER_CREATION;
	}

	@Override
	public final void createCustomControls(Composite container) {
		Font font = container.getFont();
		// buttons group.
		Composite buttonGroup = new Composite(container, SWT.NONE);
		buttonGroup.setFont(container.getFont());
		// Three equal-width columns laid out to fill the container; only the select-all and
		// deselect-all buttons are added to it.
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		buttonGroup.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		buttonGroup.setLayoutData(data);

		createSelectionButtons(font, buttonGroup);
	}

	/**
	 * Both buttons act on the whole resource group, setting every item's check state to true or
	 * false.
	 */
	public void createSelectionButtons(Font font, Composite buttonGroup) {
		Button selectButton = createButton(buttonGroup,
				IDialogConstants.SELECT_ALL_ID, SELECT_ALL_LABEL, false);

		SelectionListener listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getResourceGroup().setAllSelections(true);
			}
		};

		selectButton.addSelectionListener(listener);
		selectButton.setFont(font);
		setButtonLayoutData(selectButton);

		Button deselectButton = createButton(buttonGroup,
				IDialogConstants.DESELECT_ALL_ID, DESELECT_ALL_LABEL, false);

		listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getResourceGroup().setAllSelections(false);
			}
		};

		deselectButton.addSelectionListener(listener);
		deselectButton.setFont(font);
		setButtonLayoutData(deselectButton);
	}

	@Override
	public ILabelProvider getListLabelProvider() {
		return new JavaElementLabelProvider(272);
	}

	@Override
	public IStructuredContentProvider getListContentProvider() {
		// The list only expands packages, into their compilation units; any other element gives no
		// children.
		return new StandardJavaElementContentProvider(){
			@Override
			public Object[] getChildren(Object element) {
				if (element instanceof IPackageFragment){
					return getCompilationUnitsOf((IPackageFragment)element);
				}
				return NO_CHILDREN;
			}
		};
	}

	@Override
	public ILabelProvider getTreeLabelProvider() {
		return new JavaElementLabelProvider(272);
	}

	@Override
	public ITreeContentProvider getTreeContentProvider() {
		return new StandardJavaElementContentProvider() {
			@Override
			public boolean hasChildren(Object element) {
				if (element instanceof IPackageFragment) {
					return false;
				}
				return super.hasChildren(element);
			}

			@Override
			public Object[] getChildren(Object element) {
				if (element instanceof Collection){
					return ((Collection)element).toArray();
				}if (element instanceof IProject) {
					return getChildren(JavaCore.create((IProject) element));
				} else if (element instanceof IJavaProject) {
					// Only source folders are shown; libraries and other root kinds are left out
					// by getSourceRoots.
					return getSourceRoots((IJavaProject) element);
				}
				if (element instanceof IPackageFragmentRoot) {
					return getRootPackages((IPackageFragmentRoot) element);
				}
				if (element instanceof IPackageFragment) {
					return NO_CHILDREN;
				}
				return super.getChildren(element);
			}
		};
	}
	
	/**
	 * On a Java model failure the error is printed and the inherited empty array is returned, so
	 * callers never get null from this path.
	 */
	public Object[] getCompilationUnitsOf(IPackageFragment pack){
		try {
			return pack.getCompilationUnits();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return emptyElements;
	}
	
	public void collectCompilationUnits(IPackageFragment pack, Collection result){
		result.addAll(Arrays.asList(getCompilationUnitsOf(pack)));
	}
	
	public Object[] getProjectElements(IJavaProject project) {
		Collection result = new ArrayList();
		collectProjectElements(project, result);
		return result.toArray();
	}
	/**
	 * Gathers every compilation unit from every package in every source folder; a failure stops
	 * the walk and leaves what was collected so far.
	 */
	public void collectProjectElements(IJavaProject project, Collection collection){
		try {
			IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					IJavaElement[] children = roots[i].getChildren();
					for (int j = 0; j < children.length; j++) {
						if (children[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
							collectCompilationUnits((IPackageFragment) children[j],
									collection);
						}
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Packages with no compilation units, such as ones holding only subpackages, are skipped so
	 * the tree shows no empty nodes.
	 */
	public Object[] getRootPackages(IPackageFragmentRoot root) {
		Collection result = new ArrayList();

		try {
			IJavaElement[] children = root.getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					IPackageFragment fragment = (IPackageFragment) children[i];

					if (fragment.getCompilationUnits().length > 0) {
						result.add(fragment);
					}
				}
			}

		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		return result.toArray();
	}

	public Object[] getRootElements(IPackageFragmentRoot root) {
		Collection result = new ArrayList();
		collectRootElements(root, result);
		return result.toArray();
	}

	public void collectRootElements(IPackageFragmentRoot root,
			Collection collection) {

		try {
			IJavaElement[] children = root.getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					collectCompilationUnits((IPackageFragment) children[i],
							collection);
				}
			}

		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only K_SOURCE roots; if the Java model throws, the roots gathered so far are returned,
	 * possibly none.
	 */
	public Object[] getSourceRoots(IJavaProject project) {
		Collection result = new ArrayList();

		try {
			IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					result.add(roots[i]);
				}
			}
		} catch (JavaModelException e) {
			// Do nothing
		}
		return result.toArray();
	}
	
	@Override
	public ITreeContentProvider createResourceContentProvider(
			final int mask) {
		// Resource types are bit flags, so the mask may combine several: with FILE|FOLDER, which
		// is 3, a project of type 4 gives 4 & 3 = 0 and is left out.
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object element) {
				if (element instanceof IContainer) {
					IResource[] members = null;

					// A container whose members cannot be read is shown as having no children.
					try {
						members = ((IContainer) element).members();
					} catch (CoreException e) {
						// just return an empty set of children
						return ArrayConstants.EMPTY_OBJECT_ARRAY;
					}

					// filter out the desired resource types
					ArrayList results = new ArrayList();
					for (int i = 0; i < members.length; i++) {
						// And the test bits with the resource types to see if
						// they are what we want
						if ((members[i].getType() & mask) > 0) {
							results.add(members[i]);
						}
					}
					return results.toArray();
				}

				// A collection given as input yields its own elements as the top-level nodes.
				if (element instanceof Collection){
					return ((ArrayList)element).toArray();
				}
				// input element case
				return new Object[0];
			}
		};
	}
}
