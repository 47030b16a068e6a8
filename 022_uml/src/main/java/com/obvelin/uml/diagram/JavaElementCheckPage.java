/*
 * Wizard page that lets the user check Java elements, arranged as projects, their source package
 * roots and the packages that hold compilation units. The initial selection is lifted to the
 * enclosing Java projects and pre-checked in the resource group, and select-all and deselect-all
 * buttons drive the same group. The tree provider stops at package fragments, which the list
 * provider expands into their compilation units. Several helpers gather compilation units into
 * collections, catching Java model exceptions and returning whatever was collected.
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
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * This class provides a page that allows resources to be selected.
 */
public class JavaElementCheckPage extends JavaProjectTransferPage {
	private static final boolean ENABLED = false;

	/**
	 * Creates a new wizard resource page.
	 * 
	 * @param pageName
	 *            the name of this page
	 * @param selection
	 *            the current resource selection
	 */
	public JavaElementCheckPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		setTitle(Messages.getMessage(1253));
		setDescription(Messages.getMessage(1254));
	}

	@Override
	public void createOptionsGroup(Composite parent) {
		// do nothing
	}

	@Override
	public void applySelection() {
		// Java elements are raised to their Java project. Plain resources are mapped to their
		// project's Java counterpart, which is checked only if it exists, so non-Java projects are
		// skipped.
		for (Object element : getSelection().toList()) {
			if (element instanceof IJavaElement) {
				IJavaElement javaElement = findAncestorOfType((IJavaElement) element, IJavaElement.JAVA_PROJECT);
				getResourceGroup().initialCheckTreeItem(javaElement);
			} else if (element instanceof IResource) {
				IResource resource = (IResource) element;
				IJavaElement javaProject = JavaCore.create(resource.getProject());
				if (javaProject != null && javaProject.exists()) {
					getResourceGroup().initialCheckTreeItem(javaProject);
				}
			}
		}
	}

	/**
	 * Walks parent links starting from the element itself and returns null when neither it nor any
	 * ancestor has the requested type.
	 */
	public IJavaElement findAncestorOfType(IJavaElement javaElement, int elementType) {
		while (javaElement != null) {
			if (javaElement.getElementType() == elementType) {
				return javaElement;
			}
			javaElement = javaElement.getParent();
		}
		return null;
	}

	public void handleEvent(Event event) {
		// do nothing
	}

	@Override
	public boolean allowNewContainerName() {
		return false;
	}

	@Override
	public final void createSelectionGroup(Composite parent) {
		// Builds a three-column, equal-width composite that fills its cell and places the
		// select-all and deselect-all buttons in it.
		Font font = parent.getFont();
		// create the composite to hold the widgets
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.makeColumnsEqualWidth = true;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		// create the desired selection buttons
		addSelectionButtons(font, composite);

	}

	/**
	 * Add the selection and deselection buttons to the dialog.
	 * 
	 * @param font
	 *            org.eclipse.swt.graphics.Font
	 * @param buttonComposite
	 *            org.eclipse.swt.widgets.Composite
	 */
	public void addSelectionButtons(Font font, Composite buttonComposite) {

		Button selectButton = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID,
				SELECT_ALL_LABEL, false);
		// Each button acts on every item of the resource group, checking or unchecking all of them
		// at once.
		selectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getResourceGroup().setAllSelections(true);
			}
		});
		selectButton.setFont(font);

		Button deselectButton = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID,
				DESELECT_ALL_LABEL, false);
		deselectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getResourceGroup().setAllSelections(false);
			}
		});
		deselectButton.setFont(font);

		setButtonLayoutData(selectButton);
		setButtonLayoutData(deselectButton);

	}

	@Override
	public ILabelProvider getListLabelProvider() {
		// A new label provider is created on each call, with the same flags as getLabelProvider.
		return new JavaElementLabelProvider(272);
	}

	@Override
	public IStructuredContentProvider getListContentProvider() {
		return new StandardJavaElementContentProvider() {
			@Override
			public Object[] getChildren(Object element) {
				// In the list only packages have children, namely their compilation units;
				// everything else is a leaf.
				if (element instanceof IPackageFragment) {
					return compilationUnitsOf((IPackageFragment) element);
				}
				return NO_CHILDREN;
			}
		};
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new JavaElementLabelProvider(272);
	}

	@Override
	public ITreeContentProvider getTreeContentProvider() {
		return new StandardJavaElementContentProvider() {
			@Override
			public boolean hasChildren(Object element) {
				// Packages report no children so the tree shows them as leaves, matching
				// getChildren below.
				if (element instanceof IPackageFragment) {
					return false;
				}
				return super.hasChildren(element);
			}

			@Override
			public Object[] getChildren(Object element) {
				// The input may be a collection, whose members become the top-level items; an
				// IProject is converted to its Java project and resolved again through this
				// method.
				if (element instanceof Collection) {
					return ((Collection) element).toArray();
				}
				if (element instanceof IProject) {
					return getChildren(JavaCore.create((IProject) element));
				}
				if (element instanceof IJavaProject) {
					// Java projects expose only source package roots, and roots expose only
					// packages that contain at least one compilation unit.
					return projectPackageRoots((IJavaProject) element);
				}
				if (element instanceof IPackageFragmentRoot) {
					return fragmentsWithUnits((IPackageFragmentRoot) element);
				}
				if (element instanceof IPackageFragment) {
					return NO_CHILDREN;
				}
				return super.getChildren(element);
			}
		};
	}

	/**
	 * On a Java model error the trace is printed and EMPTY_ITEMS is returned, so callers always
	 * get an array.
	 */
	public Object[] compilationUnitsOf(IPackageFragment fragment) {
		try {
			return fragment.getCompilationUnits();
		} catch (JavaModelException e) {
			e.printStackTrace();
			return EMPTY_ITEMS;
		}
	}

	public void addCompilationUnits(IPackageFragment fragment,
			Collection target) {
		// Appends the package's compilation units to target in the order the package returns them.
		target.addAll((Collection) Arrays.asList(compilationUnitsOf(fragment)));
	}

	public Object[] collectProjectUnits(IJavaProject project) {
		Collection collected = new ArrayList();
		addProjectUnits(project, collected);
		return collected.toArray();
	}

	/**
	 * Collects compilation units from every package in every source root and skips binary roots;
	 * an exception stops the walk and keeps what was added so far.
	 */
	public void addProjectUnits(IJavaProject javaProj, Collection collected) {
		try {
			final IPackageFragmentRoot[] pckFrgRoots = javaProj
					.getPackageFragmentRoots();
			for (int i = 0; i < pckFrgRoots.length; ++i) {
				if (pckFrgRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					final IJavaElement[] javaElms = pckFrgRoots[i]
							.getChildren();
					for (int j = 0; j < javaElms.length; ++j) {
						if (javaElms[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
							addCompilationUnits(
									(IPackageFragment) javaElms[j], collected);
						}
					}
				}
			}
		} catch (JavaModelException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Keeps a package fragment only when it has compilation units, so empty packages are hidden;
	 * an exception returns the fragments found before it.
	 */
	public Object[] fragmentsWithUnits(IPackageFragmentRoot root) {
		Collection units = new ArrayList();
		try {
			final IJavaElement[] javaElms = root.getChildren();
			for (int j = 0; j < javaElms.length; ++j) {
				if (javaElms[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					final IPackageFragment fragment = (IPackageFragment) javaElms[j];
					final IJavaElement[] units2 = fragment
							.getCompilationUnits();
					if (units2.length > 0) {
						units.add(fragment);
					}
				}
			}
		} catch (JavaModelException ex) {
			ex.printStackTrace();
		}
		return units.toArray();
	}

	public Object[] collectRootUnits(IPackageFragmentRoot root) {
		Collection collected = new ArrayList();
		addRootUnits(root, collected);
		return collected.toArray();
	}

	/**
	 * Works like addProjectUnits for a single root, without checking the root's kind.
	 */
	public void addRootUnits(IPackageFragmentRoot root, Collection collected) {
		try {
			final IJavaElement[] javaElms = root.getChildren();
			for (int j = 0; j < javaElms.length; ++j) {
				if (javaElms[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					addCompilationUnits((IPackageFragment) javaElms[j],
							collected);
				}
			}
		} catch (JavaModelException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Lists source roots only; a Java model exception is ignored and the roots found before it are
	 * returned.
	 */
	public Object[] projectPackageRoots(IJavaProject javaProj) {
		Collection roots = new ArrayList();
		try {
			final IPackageFragmentRoot[] pckFrgRoots = javaProj
					.getPackageFragmentRoots();
			for (int i = 0; i < pckFrgRoots.length; ++i) {
				if (pckFrgRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					roots.add(pckFrgRoots[i]);
				}
			}
		} catch (JavaModelException e) {
		}
		return roots.toArray();
	}

	/**
	 * rsrcType is a bit mask of IResource types, and a member is kept when its type shares a bit
	 * with it; for example, IResource.FILE | IResource.FOLDER keeps files and folders and drops
	 * projects.
	 */
	public ITreeContentProvider createResourceContentProvider(final int rsrcType) {
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object element) {
				if (element instanceof IContainer) {
					IResource[] members = null;
					try {
						members = ((IContainer) element).members();
					} catch (CoreException e) {
						// A container whose members cannot be read shows no children.
						return ArrayConstants.EMPTY_OBJECT_ARRAY;
					}

					//filter out the desired resource types
					ArrayList result = new ArrayList();
					for (int i = 0; i < members.length; i++) {
						//And the test bits with the resource types to see if they are what we want
						if ((members[i].getType() & rsrcType) > 0) {
							result.add(members[i]);
						}
					}
					return result.toArray();

				} else if (element instanceof Collection) {
					// Collection input is treated as the top-level list; any other non-container
					// has no children.
					return ((ArrayList) element).toArray();
				} else {
					return new Object[0];
				}
			}
		};
	}
}
