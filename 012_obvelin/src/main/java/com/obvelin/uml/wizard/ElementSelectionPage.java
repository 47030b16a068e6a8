/*
 * Abstract wizard page that shows the workspace's Java model in a tree and lets the user choose
 * one element. The tree shows only instances of the types the subclass passes in, narrowed further
 * to source roots and non-empty packages. The subclass supplies an ElementFilter listener, which
 * decides which selections complete the page and records the chosen element for getElement.
 */
package com.obvelin.uml.wizard;

import com.obvelin.uml.obf.Messages;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class ElementSelectionPage extends WizardPage {
    private TreeViewer viewer;
    private IJavaElement element;	
	/**
	 * Types the tree may show; TypedViewerFilter keeps only instances of these.
	 */
	private final Class[] viewerTypes ;

    public ElementSelectionPage(Class[] theViewerTypes) {
    	super("ClassesSelecter"); //$NON-NLS-1$
		viewerTypes= theViewerTypes;
        // The page stays incomplete until the element filter accepts a selection, so the wizard
        // cannot advance before that.
        setPageComplete(false); 
        setDescription(Messages.getMessage(1625));
    }

	public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginLeft=3;
        layout.marginRight=3;
        container.setLayout(layout);     
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        
        viewer = new TreeViewer(container);
        
        viewer.getTree().setLayoutData(
                new GridData(GridData.FILL_BOTH));
        
        StandardJavaElementContentProvider provider = new StandardJavaElementContentProvider();

        JavaElementLabelProvider labelProvider= new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);

        ViewerFilter filterX = new TypedViewerFilter(viewerTypes) {
        	@Override
			public boolean select(Viewer viewer, Object parentElement , Object element) {
				// Elements not of a listed type are hidden before the extra checks below; the cast
				// that follows relies on every listed type being a Java element.
				if(super.select(viewer, parentElement, element)==false)
        			return false;
        		IJavaElement ele = (IJavaElement) element;
        		if(ele.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
        			try {
						// Of the package fragment roots, only source folders are shown, so
						// archives and binary class folders stay hidden; a model error hides the
						// root as well.
						if(((IPackageFragmentRoot)element).getKind() == IPackageFragmentRoot.K_SOURCE)
				        	return true;
					} catch (JavaModelException e) {
						return false;
					}
					return false;
        		} else if(ele.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
        			try {
						// Packages with no children are hidden, such as a parent package that
						// holds only subpackages, and so is any package whose children cannot be
						// read.
						if(((IPackageFragment)element).getChildren().length != 0)
							return true;
					} catch (JavaModelException e) {
						return false;
					}
					return false;
        			
        		}
        		return true;        		
        	}
        };
        
        viewer.addFilter(filterX);

        viewer.setLabelProvider(labelProvider);
        viewer.setContentProvider(provider);
        // The tree is rooted at the Java model of the whole workspace.
        viewer.setInput(JavaCore.create(workspaceRoot));
        
        // Each change of tree selection goes to the subclass's filter, which sets the element and
        // the completion state.
        viewer.addSelectionChangedListener(getElementFilter());

        setControl(container);
    }

    public abstract ElementFilter getElementFilter();
	
    @Override
	public boolean canFlipToNextPage() {
        // Next is offered only after an element has been accepted.
        return isPageComplete();
    }

	public IJavaElement getElement() {
		return element;
	}
	/**
	 * These static accessors are how ElementFilter reaches the page's viewer, element field and
	 * wizard container.
	 */
	public static  TreeViewer getViewer(ElementSelectionPage page){
		return page.viewer;
	}
	public static void setElement(ElementSelectionPage page,IJavaElement theElement){
		page.element= theElement;
	}
	public static  IWizardContainer getWizardContainer(ElementSelectionPage page){
		return page.getContainer();
	}

	/**
	 * Tree selection listener of the page: the first selected Java element that the subclass
	 * accepts becomes the page's element and completes the page; any other selection leaves the
	 * page incomplete and keeps the last accepted element.
	 */
	public abstract class ElementFilter implements ISelectionChangedListener {

		public void selectionChanged(SelectionChangedEvent event) {
			ElementSelectionPage page = ElementSelectionPage.this;
			ISelection selection = getViewer(page).getSelection();
			// A null selection returns without touching the completion state or the buttons.
			if (selection == null)
				return;
			Object selected = ((IStructuredSelection) selection).getFirstElement();
			// An empty selection has a null first element and falls to the else branch, which
			// leaves the page incomplete.
			if (selected instanceof IJavaElement && select((IJavaElement) selected)) {
				setElement(page, (IJavaElement) selected);
				page.setPageComplete(true);
				page.setErrorMessage(null);
			} else {
				page.setPageComplete(false);
			}
			getWizardContainer(page).updateButtons();
		}

		public abstract boolean select(IJavaElement element);
	}
}
