/*
 * Builds the context-menu entries for one diagram element and carries out the work behind them. It
 * holds the current edit part and an optional delegate, and setEditPart and setDelegate keep the
 * two in step. The menu builders read the edit part's model to decide which actions to add, and
 * they place them in the menu groups "group.properties", "group.open" and "group-tools" or in a
 * shared "open_group" submenu. Edits go to the viewer's command stack, diagram opening goes
 * through UMLDiagramUI, and some entries depend on LicenseManager feature checks. An edit part
 * must be set before any builder or unguarded method runs, and every action's run ends with reset,
 * which clears it again.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import java.util.ArrayList;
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
import org.eclipse.jdt.core.IPackageFragmentRoot;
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
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Element;

public class DiagramContextMenu implements ElementEditPolicy, ContextMenuBuilder {

	/**
	 * Id of the shared "open" submenu; getOrCreateOpenGroup and buildOpenMenu look it up first, so
	 * repeated builds add to one submenu rather than creating duplicates.
	 */
	private static final String openGroupPath = "open_group";
	/**
	 * The element the menu was opened for; reset sets it to null.
	 */
	private AbstractGraphicalEditPart editPart;
	/**
	 * Optional helper that adds its own menu items; while it is set, it always gets the same edit
	 * part as this object.
	 */
	private EditPartMenuHandler delegate;

	public DiagramContextMenu() {
	}

	/**
	 * Called at the end of every action's run so that no stale element stays attached; the
	 * delegate is refreshed after it has lost its edit part.
	 */
	public void reset() {
		setEditPart((AbstractGraphicalEditPart) null);
		if (delegate != null) {
			delegate.refresh();
		}
	}

	public void setEditPart(AbstractGraphicalEditPart part) {
		editPart = part;
		if (delegate != null) {
			delegate.setEditPart(part);
		}
	}

	/**
	 * Returns null when no edit part is set; otherwise the edit part's model is assumed to be a
	 * GraphicalEditModel, and the cast fails if it is not.
	 */
	public GraphicalEditModel getEditPartModel() {
		return (editPart != null) ? (GraphicalEditModel) editPart.getModel() : null;
	}

	/**
	 * Running the command through the edit domain's command stack puts it in the editor's undo
	 * history; with no edit part the command is silently dropped.
	 */
	public void executeCommand(final Command cmd) {
		if (getEditPart() != null) {
			getEditPart().getRoot().getViewer().getEditDomain().getCommandStack().execute(cmd);
		}
	}

	/**
	 * This method and the three after it ask the parent model to reorder this model among its
	 * siblings; a model without a parent throws, and no edit part means nothing happens.
	 */
	public void moveModelBackward() {
		GraphicalEditModel editModel = getEditPartModel();
		if (editModel != null) {
			editModel.getParent().moveChildBackward(editModel);
		}
	}

	public void moveModelToBack() {
		GraphicalEditModel editModel = getEditPartModel();
		if (editModel != null) {
			editModel.getParent().moveChildToBack(editModel);
		}
	}

	public void moveModelForward() {
		GraphicalEditModel editModel = getEditPartModel();
		if (editModel != null) {
			editModel.getParent().moveChildForward(editModel);
		}
	}

	public void moveModelToFront() {
		GraphicalEditModel editModel = getEditPartModel();
		if (editModel != null) {
			editModel.getParent().moveChildToFront(editModel);
		}
	}

	/**
	 * Delegate items come first. JFace insertAfter throws IllegalArgumentException if the menu has
	 * no "group.properties" item.
	 */
	public void buildMenu(final IMenuManager menu) {
		if (delegate != null) { // lets the delegate contribute its menu items
			delegate.populateMenu(menu);
		}
		if (canOpenGroup()) {
			Action propertiesAction = new Action(Messages.getMessage(166), DiagramImages.propertiesIcon) {
				public void run() {
					onOpenGroup();
					reset();
				}
			};
			propertiesAction.setToolTipText(Messages.getMessage(165));
			menu.insertAfter("group.properties", propertiesAction);
		}
	}

	/**
	 * Returns false here, so buildMenu and performDefault skip their open-group steps unless this
	 * method is overridden.
	 */
	public boolean canOpenGroup() {
		return false;
	}

	public Command performDefault() {
		if (canOpenGroup()) {
			onOpenGroup();
		}
		return null;
	}

	public void onOpenGroup() {
	}

	/**
	 * Adds the reveal entry only for schema models that have a model object; the edit part must be
	 * set, or getEditPart().getModel() throws.
	 */
	public void addOpenMenu(IMenuManager menu) {
		GraphicalEditModel editModel = (GraphicalEditModel) getEditPart().getModel();
		if (editModel instanceof SchemaEditModel && ((SchemaEditModel) editModel).getModelObject() != null) {
			Action openInFileExplorerAction = new Action(Messages.getMessage(1143), null) {
				public void run() {
					revealInPackageExplorer();
					reset();
				}

			};
			openInFileExplorerAction.setToolTipText(Messages.getMessage(1143));
			openInFileExplorerAction.setImageDescriptor(DiagramImages.packageExplorerIcon);
			menu.insertAfter("group.open", openInFileExplorerAction);
		}

	}

	/**
	 * Model objects that are not Java elements are ignored without any message.
	 */
	public void revealInPackageExplorer() {
		Object modelObject = ((SchemaEditModel) getEditPart().getModel()).getModelObject();
		if (modelObject instanceof IJavaElement) {
			PackageExplorerPart.openInActivePerspective().tryToReveal(modelObject);
		}

	}

	public void setTarget(Object target) {
		if (delegate != null) {
			delegate.setTarget(target);
		}
	}

	public AbstractGraphicalEditPart getEditPart() {
		return editPart;
	}

	/**
	 * Both this method and getEditPartViewer need a non-null edit part.
	 */
	public Point getCursorLocation() {
		return FigureUtil.getCursorLocation(editPart);
	}

	public GraphicalViewer getEditPartViewer() {
		return (GraphicalViewer) editPart.getRoot().getViewer();
	}

	/**
	 * Passing the current edit part on at once means setDelegate and setEditPart can be called in
	 * either order.
	 */
	public void setDelegate(EditPartMenuHandler delegate) {
		this.delegate = delegate;
		if (delegate != null) {
			delegate.setEditPart(editPart);
		}
	}

	public Action createPrintAction() {
		Action printAction = new Action(Messages.getMessage(429), PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_PRINT_EDIT")) {
			public void run() {
				((AbstractDiagramEditPart) getEditPart()).zoomInAction();
				reset();
			}
		};
		printAction.setToolTipText(Messages.getMessage(430));
		printAction.setEnabled(PrinterWrapper.listPrinters().length > 0);
		return printAction;
	}

	/**
	 * Kinds 4, 2 and 1 each get their own label; any other kind returns before an action is
	 * created. The child models are collected when the action runs, not when the menu is built,
	 * and packages are included only for kind 4. The wiring command is chained with a
	 * DiagramCommand2 and run as one command.
	 */
	public void addToolsAction(final IMenuManager menu, final int kind) {
		String actionLabel = null;
		if (kind == 4) {
			actionLabel = Messages.getMessage(1392);
		} else if (kind == 2) {
			actionLabel = Messages.getMessage(1394);
		} else if (kind == 1) {
			actionLabel = Messages.getMessage(1393);
		} else {
			return;
		}
		final String s = actionLabel;
		Action action = new Action(actionLabel) {
			public void run() {
				List models = new ArrayList();
				collectModels(models, kind == 4);
				WireEditModelsCommand cmd = new WireEditModelsCommand(s);
				cmd.setWireOptions(kind);
				cmd.setSelectedObjects(models.toArray());
				executeCommand(cmd.chain(new DiagramCommand2(DiagramContextMenu.this)));
				reset();
			}

		};
		// Disabled when the model is locked; a null edit-part model throws here.
		action.setEnabled(!getEditPartModel().isLocked());
		menu.insertAfter("group-tools", action);
	}

	/**
	 * Walks this model's child models and adds classifiers, plus packages only when
	 * includePackages is true. Other model kinds are not added.
	 */
	private void collectModels(final List models, final boolean includePackages) {
		Iterator it = getEditPartModel().getChildEditModels().iterator();
		EditModelDispatcher visitor = new EditModelDispatcher() {
			@Override
			public Object visitClassifier(ClassifierEditModel theModel) {
				models.add(theModel);
				return theModel;
			}

			@Override
			public Object visitPackage(PackageEditModel theModel) {
				if (includePackages) {
					models.add(theModel);
				}
				return theModel;
			}

		};
		while (it.hasNext()) {
			// The return value of dispatch is not used; only what the visitor adds to models
			// matters.
			visitor.dispatch((GraphicalEditModel) it.next());
		}
	}

	public Action createRefreshAction() {
		Action action = new Action(Messages.getMessage(614), DiagramImages.arrangeIcon) {
			public void run() {
				runDiagramOperation();
				reset();
			}
		};
		action.setEnabled(!getEditPartModel().isLocked());
		return action;
	}

	/**
	 * The edit part's model must be a DiagramEditModel, or the cast throws.
	 */
	public void runDiagramOperation() {
		DiagramEditModel diagramModel = (DiagramEditModel) getEditPart().getModel();
		executeCommand(new AutoLayoutCommand(diagramModel));
	}

	public Action createDefaultCollectionAction() {
		return createCollectionAction(null);
	}

	/**
	 * Returns null when feature 26 is off, so callers must check for null. When run, the action
	 * checks the feature again through HiddenLicenseManager and calls reset whether or not the
	 * diagram was generated. A null collection means generateDiagram derives one.
	 */
	public Action createCollectionAction(final Collection collection) {
		if (!LicenseManager.isFeatureEnable(DiagramKind.instance, 26, false)) {
			return null;
		}
		Action action = new Action(Messages.getMessage(1362), DiagramImages.autodetectedDependencyIcon) {
			@Override
			public void run() {
				if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 26, true)) {
					generateDiagram(collection);
				}
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(1363));
		return action;
	}

	/**
	 * With a null collection and a parent model, the filter comes from the owning diagram's
	 * options; the source object must be a UML Element for the cast to succeed.
	 */
	public void generateDiagram(Collection collection) {
		SchemaEditModel editModel = (SchemaEditModel) getEditPartModel();
		Object type = editModel.getSourceObject();
		IProject project = editModel.getProject();
		if (collection == null && editModel != null && editModel.getParent() != null) {
			DiagramEditModel parentModel = (DiagramEditModel) editModel.getOwner();
			collection = DependencyFilter.getDependencyFilter(parentModel.getOptions());
		}
		DiagramNameHelper.getProfileManager().refreshElement(project, (Element) type, collection);
	}

	public Action createExportMenu(IMenuManager manager) {
		ZoomToolsOwner menu = new ZoomToolsOwner(this, Messages.getMessage(431),
				PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ")) {
			@Override
			public void fillMenu(Menu menu) {
				Action action = new SecondaryToolAction(this, Messages.getMessage(443),
						PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
				action.setToolTipText(Messages.getMessage(443));
				addActionItem(menu, action);

				Action action1 = new QuaternaryToolAction(this, Messages.getMessage(445),
						PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
				action1.setToolTipText(Messages.getMessage(445));
				addActionItem(menu, action1);

				Action action2 = new TertiaryToolAction(this, Messages.getMessage(446),
						PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
				action2.setToolTipText(Messages.getMessage(446));
				addActionItem(menu, action2);

				Action action3 = new PrimaryToolAction(this, Messages.getMessage(444),
						PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"));
				action3.setToolTipText(Messages.getMessage(444));
				addActionItem(menu, action3);
			}

		};
		return menu;
	}

	/**
	 * The model object must be an IMethod, and a null object adds nothing. The open submenu is
	 * created before the licence check, so it can end up without this entry. The sequence options
	 * are copied from the owner diagram's options only when the action runs.
	 */
	public void addSequenceDiagramAction(IMenuManager manager) {
		SchemaEditModel schemaModel = (SchemaEditModel) getEditPart().getModel();
		IMethod method = (IMethod) schemaModel.getModelObject();
		if (method == null) {
			return;
		}
		IMenuManager menu = getOrCreateOpenGroup(manager);
		if (LicenseManager.isFeatureEnable(DiagramKind.instance, 19, false)) {
			Action sequenceAction = new Action(Messages.getMessage(771), null) {
				public void run() {
					SequenceDiagramOptions sOptions = DiagramOptionsFactory.copySequenceOptions(((DiagramEditModel) schemaModel.getOwner()).getOptions());
					SequenceDiagramCommand.generate(method, sOptions);
					reset();
				}
			};
			sequenceAction.setImageDescriptor(DiagramImages.sequenceDiagramOn);
			sequenceAction.setToolTipText(Messages.getMessage(772));
			menu.add(sequenceAction);
		}
	}

	/**
	 * A member that no longer exists is replaced by the result of ElementFilter.resolveMember
	 * before checking for source. Without source, the method returns before creating the submenu,
	 * and model objects that are not members add nothing.
	 */
	public void addOpenSourceAction(IMenuManager manager) {

		GraphicalEditModel editModel = (GraphicalEditModel) getEditPart().getModel();
		IJavaElement element = null;
		if (editModel instanceof SchemaEditModel) {
			element = (IJavaElement) ((SchemaEditModel) editModel).getModelObject();
			if (element instanceof IMember) {
				if (!element.exists()) {
					element = ElementFilter.resolveMember((IMember) element);
				}
			}
			if (element instanceof IMember) {
				if (JavaModelHelper.getSource((IMember) element) == null) {
					return;
				}
				IMenuManager menu = getOrCreateOpenGroup(manager);
				Action action = new Action(Messages.getMessage(21), null) {
					public void run() {
						openSourceInEditor();
						reset();
					}
				};
				action.setToolTipText(Messages.getMessage(21));
				action.setImageDescriptor(JavaPluginImages.DESC_OBJS_CUNIT);
				menu.add(action);
			}
		}
	}

	/**
	 * Finds the submenu by its id and creates it after "group.open" only on the first call.
	 */
	public IMenuManager getOrCreateOpenGroup(IMenuManager manager) {
		IMenuManager openMenu = manager.findMenuUsingPath(openGroupPath);
		if (openMenu == null) {
			openMenu = new MenuManager(Messages.getMessage(1065), openGroupPath);
			manager.insertAfter("group.open", openMenu);
		}
		return openMenu;
	}

	/**
	 * Repeats the existence and source checks at run time. Any failure, including an editor that
	 * is not a JavaEditor, ends in an error dialog that shows the exception message.
	 */
	public void openSourceInEditor() {
		GraphicalEditModel editModel = getEditPartModel();
		IMember element;
		if (editModel instanceof SchemaEditModel) {
			element = (IMember) ((SchemaEditModel) editModel).getModelObject();
			if (element == null) {
				return;
			}
			if (!element.exists()) {
				element = ElementFilter.resolveMember(element);
			}
			if (JavaModelHelper.getSource(element) != null) {
				try {
					JavaEditor editor = (JavaEditor) JavaUI.openInEditor(element);
					ISourceRange range = element.getSourceRange();
					// The member's declaration is highlighted only when a source range is known.
					if (range != null) {
						editor.setHighlightRange(range.getOffset(), range.getLength(), true);
						editor.showsHighlightRangeOnly();
					}
				} catch (Exception e) {
					MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(421),
							e.getMessage());
				}
			}
		}
	}

	/**
	 * Returns null for models that are not schema models, for non-members and for members without
	 * source; otherwise returns the filled open submenu.
	 */
	public IMenuManager createOpenMenu(IMenuManager manager) {
		GraphicalEditModel editModel = getEditPartModel();
		final IJavaElement element;
		if (editModel instanceof SchemaEditModel) {
			element = (IJavaElement) ((SchemaEditModel) editModel).getModelObject();
			if (!(element instanceof IMember)
					|| JavaModelHelper.getSource((IMember) element) == null) {
				return null;
			}
			return buildOpenMenu(manager, element);
		} else {
			return null;
		}
	}

	/**
	 * Entries are added in this order: package-scoped (UML2 only), project-scoped (always),
	 * element (UML2 only), a separator, class diagram (UML2 only), then dependency when feature 26
	 * is on. Each action reads the edit-part model when it runs, before reset clears it.
	 */
	private IMenuManager buildOpenMenu(IMenuManager manager, final IJavaElement element) {
		IMenuManager openMenu = manager.findMenuUsingPath(openGroupPath);
		if (openMenu == null) {
			openMenu = new MenuManager(Messages.getMessage(1065), openGroupPath);
			manager.insertAfter("group.open", openMenu);
		}

		boolean isUml2 = ClassDiagramOptionsUtil.isUml2Type(getEditPartModel());
		if (isUml2) {
			Action action1 = new Action(Messages.getMessage(1066), null) {
				public void run() {
					UMLDiagramUI.openPackageScopedDiagram(element, getEditPartModel().isValid2(),
							ClassDiagramOptionsUtil.getModelType(getEditPartModel()));
					reset();
				}
			};
			action1.setImageDescriptor(DiagramImages.inheritanceDiagramOn);
			openMenu.add(action1);
		}

		Action action2 = new Action(Messages.getMessage(1067), null) {
			public void run() {
				UMLDiagramUI.openProjectScopedDiagram(element, getEditPartModel()
						.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditPartModel()));
				reset();
			}
		};
		action2.setImageDescriptor(DiagramImages.dependenceDiagramOn);
		openMenu.add(action2);
		if (isUml2) {
			Action action3 = new Action(Messages.getMessage(1068), null) {
				public void run() {
					UMLDiagramUI.openElementDiagram(element, getEditPartModel()
							.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditPartModel()));
					reset();
				}
			};
			action3.setImageDescriptor(DiagramImages.associationDiagramOn);
			openMenu.add(action3);
		}
		openMenu.add(new Separator());
		if (isUml2) {
			Action action4 = new Action(Messages.getMessage(784), null) {
				public void run() {
					UMLDiagramUI.openClassDiagram(element, getEditPartModel()
							.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditPartModel()));
					reset();
				}
			};
			action4.setImageDescriptor(DiagramImages.classDiagramOn);
			openMenu.add(action4);
		}

		if (LicenseManager.isFeatureEnable(DiagramKind.instance, 26, false)) {
			Action actionDependance = new Action(Messages.getMessage(1468), null) {
				public void run() {
					ClassDiagramOptions options = UMLDiagramUI.createOptions(element);
					// A package fragment root is shown with project scope; other elements keep the
					// scope set by createOptions.
					if (element instanceof IPackageFragmentRoot) {
						options.setShowScope(ShowScope.inProject);
					}
					options.setVisibilityLevel(4);
					options.setNavigationLevel(1);
					// The options are fixed and marked interactive before the diagram opens.
					options.setInteractive(true);
					options.setDescription("eDepend");
					UMLDiagramUI.openDiagram(
							element, options);
					reset();
				}
			};
			actionDependance.setImageDescriptor(DiagramImages.dependenceDiagramOn);
			openMenu.add(actionDependance);
		}
		return openMenu;
	}

	/**
	 * Returns null unless the model is a PackageEditModel with a resolvable package. For a merged
	 * package, the first Java package that MergedPackageHelper returns stands for the whole merge.
	 */
	public IMenuManager createPackageMenu(IMenuManager manager) {
		GraphicalEditModel editModel = getEditPartModel();
		final PackageEditModel editModel2;
		if (editModel instanceof PackageEditModel) {
			editModel2 = (PackageEditModel) editModel;
		} else {
			return null;
		}
		IPackageFragment element = null;
		Object modelObject = editModel2.getSourceObject();
		if (modelObject instanceof MergedPackage) {
			element = (IPackageFragment) MergedPackageHelper.getJavaPackages(editModel2.getProject(), (MergedPackage) modelObject).get(0);
		} else {
			element = (IPackageFragment) editModel2.getModelObject();
		}

		if (element == null) {
			return null;
		} else {
			final IPackageFragment packageFragment = element;
			// Reuses the shared open submenu and then appends the package-level entries after a
			// separator.
			IMenuManager menu = buildOpenMenu(manager, packageFragment);
			menu.add(new Separator());
			Action action = new Action(Messages.getMessage(1239), null) {
				public void run() {
					UMLDiagramUI.openProjectScopedDiagram(
							new IPackageFragment[] { packageFragment }, getEditPartModel()
									.isValid2(), ClassDiagramOptionsUtil.getModelType(getEditPartModel()));
					reset();
				}
			};
			action.setImageDescriptor(DiagramImages.packageDiagramOn);
			menu.add(action);
			//depend
			if (LicenseManager.isFeatureEnable(DiagramKind.instance, 26, false)) {
				action = new Action(Messages.getMessage(1400), null) {
					public void run() {
						// The package dependency view starts from project options rather than from
						// options derived from the element.
						ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
						options.setInteractive(true);
						options.setDescription("eDepend");
						UMLDiagramUI.openDiagram(
								new IPackageFragment[] { packageFragment }, options);
						reset();
					}
				};
				action.setImageDescriptor(DiagramImages.packageDiagramOn);
				menu.add(action);
			}
			return menu;
		}
	}
}
