/*
 * Builds context-menu actions for the selected diagram edit part and carries out the work those
 * actions ask for. Menu methods read the current part's model and add actions that keep a
 * reference back to this contributor. When an action runs, it calls back into a method here, such
 * as executeCommand, applyCollection or openInEditor, and usually ends with updateState.
 * updateState clears the edit part, so callbacks must read the model before it runs. An optional
 * EditorActionHandler delegate receives the same edit part, input, menu and state calls.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.diagram.AutoLayoutCommand;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;
import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.FigureUtil;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Element;

public class EditPartActionContributor implements NodeCommandHandler {
	
	/**
	 * Shared by getOrCreateOpenGroup and addElementMenu, so both find and reuse one Open submenu
	 * instead of adding a second.
	 */
	private static final String OPEN_GROUP_ID = "open_group";

    /**
     * Set by setEditPart and reset to null by updateState; while it is null, getEditPartModel
     * returns null and executeCommand does nothing.
     */
    private AbstractGraphicalEditPart editPart;
    
    /**
     * Every forwarding method checks this for null first.
     */
    private EditorActionHandler delegate;
    
	/**
	 * Each action calls this at the end of run. It drops the edit part here and, through
	 * setEditPart, in the delegate, then lets the delegate refresh.
	 */
	public void updateState() {
        setEditPart(null);
        if (delegate!=null) {
        	delegate.updateState();
        }
	}

	public void setEditPart(AbstractGraphicalEditPart editPart) {
		this.editPart = editPart;
        if (delegate!=null) {
        	delegate.setEditPart(editPart);
        }
	}

    /**
     * @return the Model
     */
    public GraphicalEditModel getEditPartModel() {
    	// Returns null when no part is set, for example after updateState; otherwise the part's
    	// model must be a GraphicalEditModel for the cast to succeed.
    	if (editPart!=null) {
        	return (GraphicalEditModel) editPart.getModel();        		
    	} 
    	return null;
    }

    public void executeCommand(Command command) {
        // Without a part the command is dropped silently; otherwise it goes through the viewer's
        // edit-domain command stack, which makes it undoable there.
        if (getEditPart()==null) return;
    	getEditPart().getRoot().getViewer().getEditDomain()
                .getCommandStack().execute(command);
    }

    /**
     * The four move methods reorder the selected model among its parent's children, and each does
     * nothing when no part is set.
     */
    protected void moveModelToBack() {
        GraphicalEditModel nem = getEditPartModel();
		if (nem != null) {
			nem.getParent().moveChildToBack(nem);
		}
    }

    protected void moveModelToFront() {
        GraphicalEditModel nem = getEditPartModel();
		if (nem != null) {
			nem.getParent().moveChildToFront(nem);
		}
    }

    protected void moveModelBackward() {
        GraphicalEditModel nem = getEditPartModel();
		if (nem != null) {
			nem.getParent().moveChildBackward(nem);
		}
    }

    protected void moveModelForward() {
        GraphicalEditModel nem = getEditPartModel();
		if (nem != null) {
			nem.getParent().moveChildForward(nem);
		}
    }

	public void contributeMenu(IMenuManager manager) {
        // Delegate items go in first; the reset action is inserted after the group.properties
        // marker only when a subclass turns group actions on.
        if (delegate!=null) {
        	delegate.contributeMenu(manager);
        }
		if (hasGroupActions()) {
			Action action = new ResetSelectionAction(this, Messages.getString(166), Images.RESET_SELECTION);//$NON-NLS-1$
			action.setToolTipText(Messages.getString(165));//$NON-NLS-1$
			manager.insertAfter("group.properties", action);
		}
	}

	/**
	 * Returns false here, so contributeMenu adds no reset action and createCommand never calls
	 * onActionRun unless a subclass overrides this.
	 */
	protected boolean hasGroupActions() {
		return false;
	}

	/**
	 * Always returns null; its only effect is the onActionRun hook when group actions are on.
	 */
	public Command createCommand() {
        if (hasGroupActions()) {
            onActionRun();
        }
        return null;
	}

	/**
	 * Empty hook called by ResetSelectionAction and createCommand; subclasses supply the behavior.
	 */
	protected void onActionRun() {
		
	}

	protected void addOpenSchemaAction(IMenuManager manager) {
        // Needs a part to be set. Only a schema model with a non-null model object gets the
        // action, and running it leads to revealInPackageExplorer.
        GraphicalEditModel model = (GraphicalEditModel) getEditPart().getModel();
		if(model instanceof SchemaEditModel){
			SchemaEditModel sModel = (SchemaEditModel) model;
			Object source = sModel.getModelObject();
			if(source == null)return;
	    	Action action = new OpenSourceAction(this,Messages.getString(1143),null);
	        action.setToolTipText(Messages.getString(1143));
	        action.setImageDescriptor(Images.PACKAGE_EXPLORER);
	        
	        manager.insertAfter("group.open", action);
		}

	}

	/**
	 * Reveal the source code in package explorer view.
	 */
	protected void revealInPackageExplorer() {
		// Casts without a check, relying on addOpenSchemaAction having added the action only for
		// schema models; objects that are not Java elements are ignored.
		final Object e = ((SchemaEditModel) getEditPart().getModel())
				.getModelObject();
		if (e instanceof IJavaElement) {
			PackageExplorerPart part = PackageExplorerPart
					.openInActivePerspective();
			part.tryToReveal(e);
		}
	}

	public void setInput(Object i) {
        if (delegate!=null) {
        	delegate.setInput(i);
        }
	}

	public AbstractGraphicalEditPart getEditPart() {
		return editPart;
	}

    protected Point getCursorLocation() {
        return FigureUtil.getCursorLocation(editPart);
    }

	/**
	 * Needs a part to be set; the root's viewer is cast to GraphicalViewer.
	 */
	public GraphicalViewer getEditPartViewer() {
        return (GraphicalViewer) editPart.getRoot().getViewer();
	}

	public void setDelegate(EditorActionHandler delegate) {
		// Pushes the current edit part into the new delegate at once, so it starts in step with
		// this contributor.
		this.delegate = delegate;
        if (delegate!=null) {
        	delegate.setEditPart(editPart);
        }
	}

	protected Action createPrintAction() {
		String txt = Messages.getString(429);//$NON-NLS-1$ //$NON-NLS-1$
		String des = Messages.getString(430);//$NON-NLS-1$ //$NON-NLS-1$
		
		Action action = new PrintDiagramAction(this, txt,PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_PRINT_EDIT"));//$NON-NLS-1$
		action.setToolTipText(des);
		// An empty printer list from PrinterWrapper leaves the action disabled.
		if (PrinterWrapper.getPrinterList().length == 0)
			action.setEnabled(false);
		return action;
	}

	protected void addToolsAction(IMenuManager manager, int kind) {
		// Maps kind to a label: 4, 2 and 1 each get their own message, and any other kind returns
		// without adding anything. For example, kind 4 builds an ArrangeAction2 that also collects
		// packages.
		String text = null;
		if (kind == 4) {
			text = Messages.getString(1392);//$NON-NLS-1$
		} else if (kind == 2) {
			text = Messages.getString(1394);//$NON-NLS-1$
		} else if (kind == 1) {
			text = Messages.getString(1393);//$NON-NLS-1$
		} else {
			return;
		}
		// The same text serves as the menu label and as the command label passed to
		// WireEditModelsCommand.
		Action action = new ArrangeAction2(this,text, kind, text);
		// The action is disabled while the current model is locked.
		action.setEnabled(!getEditPartModel().isLocked());
		manager.insertAfter("group-tools", action);//$NON-NLS-1$

	}

	/**
	 * @param nodes receives the collected classifiers (and packages)
	 * @param includeAll whether packages are collected too
	 */
	void collectModels(List nodes, boolean includeAll) {
		// Visits only the direct children of the current model. A new visitor for each child
		// appends to the same list, so the order follows getChildren.
		for (Iterator iter = getEditPartModel().getChildren().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			new CollectModelsVisitor(this, nodes, includeAll).dispatch(element);
		}
	}

	protected Action createRefreshAction() {
		Action action = new RefreshDiagramAction(this, Messages.getString(614),Images.REFRESH);//$NON-NLS-1$
		// Disabled while the model is locked; running it leads to runDiagramCommand.
		action.setEnabled(!getEditPartModel().isLocked());
		return action;
	}

	protected void runDiagramCommand() {
		// Expects the current part's model to be the diagram itself. The auto-layout goes through
		// executeCommand, so it can be undone.
		final DiagramEditModel dm = (DiagramEditModel) getEditPart().getModel();
		executeCommand(new AutoLayoutCommand(dm));
	}

	protected Action createExportWizardAction(IMenuManager manager) {
		Action action = new ExportMenuAction(this, Messages.getString(431),PlatformUI
				.getWorkbench().getSharedImages().getImageDescriptor(
						"IMG_ETOOL_EXPORT_WIZ"));//$NON-NLS-1$
        
        return action;
	}

	protected void addLicensedAction(IMenuManager menuManager) {
			// Needs a schema model whose model object is an IMethod; a null object adds nothing.
			// The Open submenu is created before feature 19 is checked, so it can exist with no
			// sequence-diagram entry.
			SchemaEditModel model = (SchemaEditModel) getEditPart().getModel();
			final IMethod sourceClass = (IMethod) model.getModelObject();
			if (sourceClass == null) {
				return;
			}
			IMenuManager manager = getOrCreateOpenGroup(menuManager);
			if (LicenseManager.isFeatureEnable(DiagramKind.instance,
					19, false)) {
				Action action = new GenerateSequenceDiagramAction(this, Messages.getString(771),
						null, model, sourceClass);
				action.setImageDescriptor(Images.SEQUENCE_DIAGRAM);
				action.setToolTipText(Messages.getString(772));
				manager.add(action);
			}
	}

	/**
	 * Open class source action.
	 * @param menuManager
	 */
	protected void addOpenSourceMenu(IMenuManager menuManager) {
        GraphicalEditModel model = (GraphicalEditModel) getEditPart().getModel();
        IJavaElement e = null;
		if (model instanceof SchemaEditModel) {
			// A member that no longer exists is replaced by what ElementFilter.resolveMember
			// returns, before the source check.
			e = (IJavaElement) ((SchemaEditModel) model).getModelObject();
			if (e instanceof IMember && !e.exists()) {
				e = ElementFilter.resolveMember((IMember) e);
			}
			// Only a member that has source gets the open-in-editor action, and only then is the
			// Open submenu created.
			if (e instanceof IMember
					&& JavaModelHelper.getSource((IMember) e) != null) {
				IMenuManager manager = getOrCreateOpenGroup(menuManager);
				Action action = new OpenInEditorAction(this, Messages.getString(21), null);
				action.setToolTipText(Messages.getString(21));
				action.setImageDescriptor(JavaPluginImages.DESC_OBJS_CUNIT);
				manager.add(action);
			}
		}
	}

	protected IMenuManager getOrCreateOpenGroup(IMenuManager manager) {
		// The submenu is looked up by OPEN_GROUP_ID first and created after group.open only if it
		// is missing, so repeated calls share one submenu.
		IMenuManager m = manager
				.findMenuUsingPath(OPEN_GROUP_ID);
		if (m == null) {
			m = new MenuManager(Messages.getString(1065), OPEN_GROUP_ID);
			manager.insertAfter("group.open", m);
		}
		return m;
	}

	protected void openInEditor() {
		GraphicalEditModel model = getEditPartModel();
		if (model instanceof SchemaEditModel) {
			SchemaEditModel sModel = (SchemaEditModel) model;
			// Applies the same checks as addOpenSourceMenu: it returns on a null member, resolves
			// a member that no longer exists, and opens only when source is available.
			IMember source = (IMember) sModel.getModelObject();
			
			if(source==null) return;
			
			if (!source.exists()) {
				source = ElementFilter.resolveMember(source);
			}
			if (JavaModelHelper.getSource(source) != null) {
				try {
					// Any failure while opening or highlighting, including a result that is not a
					// JavaEditor, is caught and shown in an error dialog with the exception
					// message.
					JavaEditor javaEditor = (JavaEditor) JavaUI
							.openInEditor(source);
					ISourceRange range = source.getSourceRange();
					// With a range, the member's span is highlighted; for example, offset 120 and
					// length 40 cover characters 120 to 159.
					if (range != null) {
						javaEditor.setHighlightRange(range.getOffset(), range
								.getLength(), true);
						javaEditor.showsHighlightRangeOnly();
					}
				} catch (Exception exception) {
					MessageDialog.openError(UMLPlugin.getActiveShell(),
							Messages.getString(421),//$NON-NLS-1$
							exception.getMessage());
				}
			}
		}

	}

	protected IMenuManager addOpenMenu(IMenuManager menuManager) {
		// Returns null unless the model is a schema model whose object is a member with source;
		// otherwise it returns the submenu filled by addElementMenu.
		GraphicalEditModel model = getEditPartModel();
        if (!(model instanceof SchemaEditModel)) {
          return null;  
        }
        IJavaElement e = (IJavaElement) ((SchemaEditModel)model).getModelObject();
        if (e instanceof IMember
                && JavaModelHelper.getSource((IMember) e)!=null) {
            return addElementMenu(menuManager, e);
        }
		return null;
	}

	/**
	 * Add menu actions for element.
	 * @param manager
	 * @param e
	 */
    private IMenuManager addElementMenu(IMenuManager manager, IJavaElement e) {
        // Show selected is added for every element. Show all, show related and related diagram are
        // added only when isUml2Type holds, and eDepend only when feature 26 is enabled. A
        // separator always precedes the last two.
        IMenuManager m = manager
                .findMenuUsingPath(OPEN_GROUP_ID);
        if (m == null) {
            m = new MenuManager(Messages.getString(1065),
                    OPEN_GROUP_ID);
            manager.insertAfter("group.open", m);
        }
        // Computed once and reused for all three diagram-only entries.
        boolean isInDiagram = ClassDiagramOptionsUtil.isUml2Type(getEditPartModel());
        Action action;
		if (isInDiagram) {
			action = new ShowAllAction(this, Messages.getString(1066),null, e);
			action.setImageDescriptor(Images.SHOW_ALL);
			m.add(action);
		}
        action = new ShowSelectedAction(this, Messages.getString(1067), null, e);
        action.setImageDescriptor(Images.SHOW_SELECTED);
        m.add(action);
		if (isInDiagram) {
			action = new ShowRelatedAction(this, Messages.getString(1068), null, e);
			action.setImageDescriptor(Images.SHOW_RELATED);
			m.add(action);
		}
        m.add(new Separator());
        if (isInDiagram) {
            action = new ShowRelatedDiagramAction(this, Messages.getString(784), null, e);
            action.setImageDescriptor(Images.RELATED_DIAGRAM);
            m.add(action);
        }
        if (LicenseManager.isFeatureEnable(DiagramKind.instance, 26, false)) {
            action = new ShowEDependAction(this, Messages.getString(1468), null, e);
            action.setImageDescriptor(Images.SHOW_SELECTED);
            m.add(action);
        }
        return m;
    }

	protected IMenuManager addPackageMenu(IMenuManager manager) {
		// Returns null for a model that is not a package model. Otherwise it extends
		// addElementMenu's submenu with a separator and package entries.
		GraphicalEditModel model = getEditPartModel();
        if (!(model instanceof PackageEditModel)) {
            return null;  
        }
        PackageEditModel model2 = (PackageEditModel) model;
        IPackageFragment e =null;
        Object e2 = model2.getSourceObject();
        if (e2 instanceof MergedPackage) {
            // For a merged package, only the first Java package the helper lists for the project
            // is used, so that list must not be empty.
            e =(IPackageFragment) MergedPackageHelper.getJavaPackages(model2.getProject(), (MergedPackage) e2).get(0);
        }else {
        	e =(IPackageFragment) model2.getModelObject();
        }
        

        // With no fragment, no menu is built and null is returned.
        if (e==null) {
			return null;
		}
        IMenuManager element = addElementMenu(manager, e);
        element.add(new Separator());
        Action action = new ShowPackageAction(this, Messages.getString(1239), null,e);
        action.setImageDescriptor(Images.PACKAGE);
        element.add(action);
        
        // Uses the same feature 26 check as the element-level eDepend entry.
        if (LicenseManager.isFeatureEnable(DiagramKind.instance, 26, false)) {
			action = new ShowPackageEDependAction(this, Messages.getString(1400), null, e);
			action.setImageDescriptor(Images.PACKAGE);
			element.add(action);
		}
        return element;
	}

    /**
     * A null collection makes applyCollection fall back to the diagram's dependency filter.
     */
    protected Action createDefaultCollectionAction() {
        return createCollectionAction(null);
    }

    protected Action createCollectionAction(Collection collection) {

        // Returns null instead of an action when feature 26 is off, so callers must handle a
        // missing action.
        if (!LicenseManager.isFeatureEnable(DiagramKind.instance,
                26, false)) {
            return null;
        }

        // The collection is stored as given; a null is resolved later by applyCollection.
        Action applyAction = new ApplyCollectionAction(this,
                Messages.getString(1362),
                Images.EDEPEND, collection);
        applyAction.setToolTipText(Messages.getString(1363));
        return applyAction;
    }

    protected void applyCollection(Collection localData) {
        // Needs a part whose model is a schema model. The given collection, or the owning
        // diagram's dependency filter when none is given, is used to refresh the element's profile
        // data.
        SchemaEditModel model = (SchemaEditModel) getEditPartModel();
        Object element = model.getSourceObject();
        IProject project = model.getProject();

        // default filter.
        if (localData == null && model != null && model.getParent() != null) {
            // The owner must be a DiagramEditModel; its options supply the default filter.
            DiagramEditModel dem = (DiagramEditModel) model.getOwner();
            localData = DependencyFilter.getDependencyFilter(dem.getOptions());
        }

        // The source object must be a UML2 Element for this cast.
        DiagramNameHelper.getProfileManager().refreshElement(project, (Element) element,
                localData);
    }

}
