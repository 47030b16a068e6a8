/*
 * Contributes the context menu and member-editing actions for a class node in the diagram.
 * buildMenu fills the new, open and show groups and adds three tool submenus, and the anonymous
 * menu actions call a method here and then reset(). Most methods wrap getClassifierDelegate() or
 * the current edit model in a GEF command and run it through executeCommand. Attribute and
 * operation creation instead open dialogs and, on OK, change the EClass directly and mark its
 * resource modified. The chain actions receive this part so they can batch the same per-item
 * commands, and connection removal asks each connection edit part for a delete command.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.ModelAnnotationEditor;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class ClassEditPart2 extends ClassifierEditPart implements
		DiagramEditContribution, CommandPolicy {
	/**
	 * The cast needs the edit part's model to be a ClassEditModel; any other model raises
	 * ClassCastException here and in callers such as createAttribute and the open actions.
	 */
	public ClassEditModel getClassModel() {
		return (ClassEditModel) getEditPart().getModel();
	}

	/**
	 * Adds the named element to the schema model.
	 */
	public void addNamedElement(String selected) {
		executeCommand(new ClassifierShowCommand(getClassifierDelegate(), selected));

	}

	/**
	 * Lets the user check which members to show. The dialog is pre-checked from the attribute
	 * container, and the hiding command runs only when the dialog returns Window.OK.
	 */
	public void editAttributes() {
		ClassifierEditModel model = getEditModel();

		MemberFigure memberFigure = model.getAttributeContainer();
		EClass eClass = (EClass) model.getSourceObject();
		ElementLabelProvider labelProvider = model.getController()
				.getLabelProvider();

		// The dialog tree is built from eClass by a sub-type provider, where editOperations uses a
		// super-type provider.
		SubTypeContentProvider contentProvider = new SubTypeContentProvider(eClass);

		CheckboxDialog dialog = new CheckboxDialog(UMLPlugin.getShell(), Messages
				.getMessage(497));
		dialog.setLabelProvider(labelProvider);
		dialog.setContentProvider(contentProvider);
		dialog.setInput(eClass);
		dialog.setExpandAll(true);
		// Installed before the same figure is passed to setViewerState below.
		memberFigure.setConverter(new ClassifierModelAdapter());

		dialog.setViewerState(memberFigure);

		// Any other return, such as a cancel, leaves the model untouched.
		if (dialog.open() == Window.OK) {
			MemberFigure results = dialog.getViewerState();

			// The hiding command is built from the dialog's returned state before the optional
			// move command runs, but it is executed last, so when the dialog's extra option is
			// selected the move comes before the hiding.
			ClassifierHidingCommand command = new ClassifierHidingCommand(getEditPartViewer(), getClassifierDelegate(),
					results);

			if (dialog.getSelected()) {
				executeCommand(new MoveClassifiersCommand(getClassifierDelegate()));
			}

			executeCommand(command);
		}
	}

	/**
	 * Same dialog flow as editAttributes, but with the operation container, a super-type content
	 * provider, message 505 and a HideEditModelsCommand; afterwards it calls reselectAll, so the
	 * edit part must be an AbstractModelEditPart.
	 */
	public void editOperations() {
		ClassifierEditModel model = getEditModel();
		
		MemberFigure memberFigure = model.getOperationContainer();
		EClass eClass = (EClass) model.getSourceObject();
		ElementLabelProvider labelProvider = model.getController()
				.getLabelProvider();

		SuperTypeContentProvider contentProvider = new SuperTypeContentProvider(eClass);

		CheckboxDialog dialog = new CheckboxDialog(UMLPlugin.getShell(), Messages
				.getMessage(505));
		dialog.setLabelProvider(labelProvider);
		dialog.setContentProvider(contentProvider);
		dialog.setInput(eClass);
		dialog.setExpandAll(true);
		memberFigure.setConverter(new ClassifierModelAdapter());

		dialog.setViewerState(memberFigure);

		if (dialog.open() == Window.OK) {
			MemberFigure results = dialog.getViewerState();

			HideEditModelsCommand command = new HideEditModelsCommand(getEditPartViewer(), getClassifierDelegate(),
					results);
			
			if (dialog.getSelected()) {
				executeCommand(new MoveClassifiersCommand(getClassifierDelegate()));
			}

			executeCommand(command);
			((AbstractModelEditPart) getEditPart()).reselectAll();
		}
	}

	/**
	 * Adds the classifier with the given name to the schema model.
	 */
	public void addClassifier(String selected) {
		// The edit part must be an AbstractModelEditPart for the reselectAll call that follows the
		// command.
		executeCommand(new AddClassifierCommand(getClassifierDelegate(), selected));
		((AbstractModelEditPart) getEditPart()).reselectAll();
	}

	/**
	 * Classifiers offered one by one, and all together as a chain, in createClassifiersMenu.
	 */
	public EClassifier[] getClassifiers() {
		return getClassifierDelegate().getNewSuperclasses();
	}

	public EClassifier[] getAvailableClassifiers() {
		return getClassifierDelegate().getSuperclassCandidates();
	}

	/**
	 * Feeds createReferencesMenu, which builds one association item per reference.
	 */
	public EReference[] getReferences() {
		return getClassifierDelegate().getReferences();
	}

	/**
	 * Gates the three actions after the separator in the associations submenu; when this is false
	 * they are shown disabled.
	 */
	public boolean isEditable() {
	    return getClassifierDelegate().isModifiable();
	}

	/**
	 * Feeds createNamedElementsMenu; only ENamedElement entries with a non-null name become single
	 * items.
	 */
	public EObject[] getNamedElements() {
		return getClassifierDelegate().getHiddenElements();
	}

	/**
	 * Enables or disables the three actions at the end of the dependencies submenu.
	 */
	public boolean canAddDependencies() {
		return getClassifierDelegate().hasVisibleDependencies();
	}

	public void addAttributeAt(String selected, Rectangle location) {
		executeCommand(new CreateWireCommand(getClassifierDelegate(), selected, location));
	}
	
	/**
	 * Runs a RestorePositionsCommand on the delegate and is offered by the first action after the
	 * dependency deletions.
	 */
	public void addDiagramNode() {
		executeCommand(new RestorePositionsCommand(getClassifierDelegate()));
	}
	
	/**
	 * Acts on the edit model directly rather than through executeCommand; the menu enables it only
	 * while the model is collapsed.
	 */
	public void reload() {
		ClassifierEditModel model = getEditModel();
		model.resetLayout();
	}
	
	/**
	 * Runs the same MoveClassifiersCommand that editAttributes and editOperations run when their
	 * dialog option is selected.
	 */
	public void addGeneralization() {
		executeCommand(new MoveClassifiersCommand(getClassifierDelegate()));
	}
	
	public void addRealization() {
		executeCommand(new AddRealizationCommand(getClassifierDelegate()));
	}
	
	public void removeSelected() {
		// The vector starts with this model and addGeneralizations appends the related models, so
		// one MultiModelCommand2 covers them all; when nothing is appended it covers this model
		// alone.
		Vector models = new Vector();
		ClassifierEditModel model = getEditModel();
		models.addElement(model);
		model.addGeneralizations(models);
		executeCommand(new MultiModelCommand2(models));
	}
	
	public void hideAssociations() {
		// Same as removeSelected, except that the extra models come from addInterfaces.
		Vector models = new Vector();
		ClassifierEditModel model = getEditModel();
		models.addElement(model);
		model.addInterfaces(models);
		executeCommand(new MultiModelCommand2(models));
	}
	
	public void groupSelectedClasses() {
		Vector models = new Vector();
		ClassifierEditModel model = getEditModel();
		models.addElement(model);
		model.addInterfaces(models);
		// The vector always holds this model, so a size below two means addInterfaces appended
		// nothing and no one-member group is made; createGroup and createGroupAndRemove make no
		// such check.
		if (models.size() < 2) {
			return;
		}
		// Three steps run under one labelled compound. ReparentModelCommand places the new group
		// frame in this model's parent, CompoundEditModelCommand moves the collected models into
		// that frame, and MultiModelCommand2 then acts on the frame; the one frame instance is
		// what links the three steps.
		CompoundEditCommand command = new CompoundEditCommand();
		command.setLabel(Messages.getMessage(514));
		ReparentModelCommand command2 = new ReparentModelCommand();
		GroupEditModel frame = EditmodelFactory.defaultFactory.createGroupEditModel();
		command2.setModel(frame);
		command2.setContainer(model.getParent());
		command.add(command2);
		
		CompoundEditModelCommand command3 = new CompoundEditModelCommand();
		command3.addModels(models);
		command3.setTarget(frame);
		command.add(command3);
		command.add(new MultiModelCommand2(frame));
		
		executeCommand(command);
		
	}

	/**
	 * Works like groupSelectedClasses, but the group holds this model and its generalizations, and
	 * it goes ahead even when the vector holds only this model.
	 */
	public void createGroup() {
		Vector models = new Vector();
		ClassifierEditModel model = getEditModel();
		models.addElement(model);
		model.addGeneralizations(models);
		CompoundEditCommand command = new CompoundEditCommand();
		command.setLabel(Messages.getMessage(514));
		ReparentModelCommand command2 = new ReparentModelCommand();
		GroupEditModel frame = EditmodelFactory.defaultFactory.createGroupEditModel();
		command2.setModel(frame);
		command2.setContainer(model.getParent());
		command.add(command2);
		
		CompoundEditModelCommand command3 = new CompoundEditModelCommand();
		command3.addModels(models);
		command3.setTarget(frame);
		command.add(command3);
		command.add(new MultiModelCommand2(frame));
		
		executeCommand(command);
		
	}

	/**
	 * Works like createGroup, with the models collected by addAssociations.
	 */
	public void createGroupAndRemove() {

		Vector models = new Vector();
		ClassifierEditModel model = getEditModel();
		models.addElement(model);
		model.addAssociations(models);
		CompoundEditCommand command = new CompoundEditCommand();
		command.setLabel(Messages.getMessage(514));
		ReparentModelCommand command2 = new ReparentModelCommand();
		GroupEditModel frame = EditmodelFactory.defaultFactory.createGroupEditModel();
		command2.setModel(frame);
		command2.setContainer(model.getParent());
		command.add(command2);
		
		CompoundEditModelCommand command3 = new CompoundEditModelCommand();
		command3.addModels(models);
		command3.setTarget(frame);
		command.add(command3);
		command.add(new MultiModelCommand2(frame));
		
		executeCommand(command);
	}

	/**
	 * Works like removeFromView's siblings removeSelected and hideAssociations, with the extra
	 * models collected by addAssociations.
	 */
	public void removeFromView() {
		Vector models = new Vector();
		ClassifierEditModel model = getEditModel();
		models.addElement(model);
		model.addAssociations(models);
		executeCommand(new MultiModelCommand2(models));
	}
	
	private void createAttribute() {
		ClassEditModel model = getClassModel();
		// The shell comes from the active workbench window; getActiveWorkbenchWindow() returns
		// null when there is no active window, and this call then fails.
		Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		AttributeEditDialog dialog = new AttributeEditDialog(shell, model.getProject(), model, null);
		// A fresh attribute is created on each call; on cancel it is dropped and the class is left
		// unchanged.
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		dialog.setAttribute(attribute);
		dialog.create();
		if (dialog.open() == Window.OK) {
			EClass element = (EClass) model.getSourceObject();
			element.getEStructuralFeatures().add(attribute);
			// eResource() is null for a class that is not in any resource, so the class must be
			// contained in one; setModified marks that resource dirty.
			element.eResource().setModified(true);
		}
	}
	
	/**
	 * The operation passed to setOperation seeds the dialog, and on OK the dialog applies its
	 * edits to it before it is added to the class.
	 */
	private void createOperation() {
		createOperation(EcoreFactory.eINSTANCE.createEOperation());
	}

	private void createOperation(EOperation operation) {
		ClassEditModel model = getClassModel();
		Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		OperationEditDialog dialog = new OperationEditDialog(shell, model.getProject(), model, true);
		dialog.setOperation(operation);
		dialog.create();
		if (dialog.open() == Window.OK) {
			// On OK, the operation added is the one returned by the dialog's operation model; on
			// cancel nothing is added.
			operation = dialog.getOperationModel().getOperation();
			EClass element = (EClass) model.getSourceObject();
			element.getEOperations().add(operation);
			element.eResource().setModified(true);
		}
	}
	
	/**
	 * As createOperation, with the dialog seeded with an EMF validation signature: a boolean
	 * result and the parameters diagnostics (EDiagnosticChain) and context (EMap).
	 */
	private void createValidationOperation() {
		EOperation operation = EcoreFactory.eINSTANCE.createEOperation();
		operation.setEType(EcorePackage.eINSTANCE.getEBoolean());
		EParameter diagnostics = EcoreFactory.eINSTANCE.createEParameter();
		diagnostics.setName("diagnostics");
		diagnostics.setEType(EcorePackage.eINSTANCE.getEDiagnosticChain());
		operation.getEParameters().add(diagnostics);
		EParameter context = EcoreFactory.eINSTANCE.createEParameter();
		context.setName("context");
		context.setEType(EcorePackage.eINSTANCE.getEMap());
		operation.getEParameters().add(context);
		createOperation(operation);
	}
	
	private void openModelProperties() {
		ClassifierEditModel model = getEditModel();
		
		// The return value of open() is ignored.
		new ClassifierPropertiesDialog(UMLPlugin.getShell(), model).open();
	}

	@Override
	public boolean canOpenGroup() {
		return true;
	}

	@Override
	public void onOpenGroup() {
		// create() builds the dialog before open() shows it, and the result of open() is not used.
		ClassEditModel model = (ClassEditModel) getEditPart().getModel();
		EClass eClass = (EClass) model.getSourceObject();

		ClassCreationWizardDialog dialog = new ClassCreationWizardDialog(UMLPlugin.getShell(), eClass, model.getProject());
		dialog.create();
		dialog.open();
	}
	
	/**
	 * generateSource and openDocumentation both run SchemaDiagramGenerator.createDiagram on the
	 * class model.
	 */
	public void generateSource() {
		SchemaDiagramGenerator generator = new SchemaDiagramGenerator(getClassModel());
		generator.createDiagram();
	}
	
	/**
	 * Does the same work as generateSource and backs the first item of the open submenu.
	 */
	private void openDocumentation() {
		new SchemaDiagramGenerator(getClassModel()).createDiagram();
	}
	
	private void openStereotypes() {
		ClassOptionsProvider provider = new ClassOptionsProvider(getClassModel());
		provider.createDiagram();
	}
	
	private void openTaggedValues() {
		ClassDiagramOptionsFactory factory = new ClassDiagramOptionsFactory(getClassModel());
		factory.createDiagram();
	}
	
	@Override
	public void buildMenu(IMenuManager manager) {
		// The anchors used below (group.new, group.open, group.show, group-tools) must already
		// exist in the manager, because JFace insertAfter throws IllegalArgumentException for an
		// unknown id.
		super.buildMenu(manager);
		IMenuManager parent = manager;
		// An existing new submenu registered under this path is reused; otherwise one is created
		// after group.new, so that several contributions share one submenu.
		IMenuManager menu = parent.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
		if (menu == null) {
			menu = new MenuManager(Messages.getMessage(167), IPopupMenuConstants.ITEM_NEW);
			parent.insertAfter("group.new", menu);

		}
		ClassifierEditModel model = getEditModel();
		
		// The annotation, create-attribute, create-operation and validation-method items are offered
		// only while the model reports isHidden().
		if (model.isHidden()) {
			menu.add(new Action("Documentation Annotation", Images.DOCUMENTATION) {
				public void run() {
					ModelAnnotationEditor.editDocumentation(getEditModel());
					reset();
				}
			});
			menu.add(new Action("Constraints Annotation", Images.constraintsIcon) {
				public void run() {
					ModelAnnotationEditor.editConstraints(getEditModel());
					reset();
				}
			});
		}
		// The members separator is added even when none of the three member items below are.
		menu.add(new Separator("members"));
		if (model.isHidden()) {
			Action action = null;
			action = new Action(Messages.getMessage(184),
					DiagramImages.emfEAttribute) {
				public void run() {
					createAttribute();
					reset();
				}
			};
			action.setToolTipText(Messages.getMessage(185));
			menu.add(action);
		}
		
		if (model.isHidden()) {
			Action action = null;
			action = new Action(Messages.getMessage(186),
					DiagramImages.emfEOperation) {
				public void run() {
					createOperation();
					reset();
				}
			};
			action.setToolTipText(Messages.getMessage(187));
			menu.add(action);
		}
		
		if (model.isHidden()) {
			Action action = new Action("Valiation Method", DiagramImages.emfEOperation) {
				public void run() {
					createValidationOperation();
					reset();
				}
			};
			action.setToolTipText(Messages.getMessage(187));
			menu.add(action);
		}
		
		parent = manager;
		// Same find-or-create step for the open submenu, with the id item-open.
		menu = parent.findMenuUsingPath("item-open");
		if (menu == null) {
			menu = new MenuManager(Messages.getMessage(1065), "item-open");
			parent.insertAfter("group.open", menu);
		}
		Action action;
		action = new Action(Messages.getMessage(1066), null) {
			public void run() {
				openDocumentation();
				reset();
			}			
		};
		action.setImageDescriptor(DiagramImages.inheritanceDiagramOn);
		menu.add(action);
		
		action = new Action(Messages.getMessage(1067), null) {
			public void run() {
				openStereotypes();
				reset();
			}			
		};
		action.setImageDescriptor(DiagramImages.dependenceDiagramOn);
		menu.add(action);
		
		action = new Action(Messages.getMessage(1068), null) {
			public void run() {
				openTaggedValues();
				reset();
			}			
		};
		action.setImageDescriptor(DiagramImages.associationDiagramOn);
		menu.add(action);
		
		menu.add(new Separator());
		action = new Action(Messages.getMessage(784), null) {
			public void run() {
				generateSource();
				reset();
			}			
		};
		action.setImageDescriptor(DiagramImages.classDiagramOn);
		menu.add(action);		
		
		// This is captured once, when the menu is built, so the two refresh actions below act on
		// this model. openModelProperties, by contrast, reads the model when it runs.
		final ClassifierEditModel classifierModel = getEditModel();
		action = new Action(Messages.getMessage(192), null) {

			public void run() {
				openModelProperties();
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(193));
		// Each insertAfter on group.show puts its item directly after the anchor, so the three
		// items end up in reverse order: message 196, then 194, then 192.
		manager.insertAfter("group.show", action);
		
		action = new Action(Messages.getMessage(194), null) {
			public void run() {
				classifierModel.refreshMembers();
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(195));
		manager.insertAfter("group.show", action);

		action = new Action(Messages.getMessage(196), null) {
			public void run() {
				classifierModel.refreshLayout();
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(197));
		manager.insertAfter("group.show", action);

		parent = manager;
		menu = new MenuManager(Messages.getMessage(659), "item-associations");
		fillAssociationsMenu(menu);
		// These three submenus also go directly after group-tools, so they appear in the order
		// dependencies, attributes, associations.
		parent.insertAfter("group-tools", menu);
		
		parent = manager;
		menu = new MenuManager(Messages.getMessage(662), "item-associations");
		fillAttributesMenu(menu);
		parent.insertAfter("group-tools", menu);
		
		parent = manager;
		menu = new MenuManager(Messages.getMessage(721), "item-dependencies");
		fillDependenciesMenu(menu);
		parent.insertAfter("group-tools", menu);
	}

	public MenuManager createReferencesMenu(final Rectangle bounds) {
		final EReference[] references = getReferences();
		final MenuManager menu = new MenuManager(Messages.getMessage(207));
		
		if (references.length > 0) {
			Action action = null;
			for (int i = 0; i < references.length; i++) {
				final String name = references[i].getName();
				final String type = references[i].getEType().getName();
				// A reference with no name or no type name gets no item, but it still goes into
				// the chain action below, which receives the whole array.
				if (name == null || type == null)
					continue;
				// For a reference named owner of type Person the label reads "-> Person(owner)";
				// run passes the captured name, not the label.
				action = new Action("-> " + type + "(" + name + ")", null) {
					public void run() {
						addReference(name, bounds);
						reset();
					}
				};
				action.setToolTipText(Messages.getMessage(208));
				menu.add(action);

			}
			menu.add(new Separator());
			String chain = Messages.getMessage(1540);
			// The chain action creates associations for all references at once, using the same
			// bounds.
			menu.add(new ReferenceChainAction(this, chain, chain, references, bounds));
			return menu;
		}
		// With no references the submenu is returned empty.
		return menu;
	}
	public void fillAssociationsMenu(final IMenuManager menu) {
		// getCopy() gives the actions their own rectangle, so they keep the figure bounds as they
		// were when the menu was built.
		menu.add(createReferencesMenu(getClassifierFigure().getBounds().getCopy()));
		final Collection connections = getAssociationConnections();
		if (!connections.isEmpty()) {
			// Offered only when at least one association connection exists; DataAction carries the
			// collection, and run reads it back with getData().
			Action action = new DataAction(Messages.getMessage(1560), null, connections) {
				public void run() {
					deleteConnections((Collection) getData());
					reset();
				}
			};
			menu.add(action);
		}
		menu.add(new Separator());
		
		// This action and the two after it are enabled only when the delegate reports the
		// classifier as modifiable.
		Action action = new Action(Messages.getMessage(212), null) {
			public void run() {
				addRealization();
				reset();
			}
		};
		menu.add(action);
		action.setEnabled(isEditable());
		
		action = new Action(Messages.getMessage(660), null) {
			public void run() {
				removeFromView();
				reset();
			}
		};
		action.setEnabled(isEditable());
		menu.add(action);
		
		action = new Action(Messages.getMessage(661), null) {
			public void run() {
				createGroupAndRemove();
				reset();
			}
		};
		action.setEnabled(isEditable());
		menu.add(action);

	}
	
	public void fillAttributesMenu(final IMenuManager menu) {
		final ClassifierEditModel model = getEditModel();
		// Both flags are read once, at build time. reload is enabled only while the model is
		// collapsed, and addGeneralization, removeSelected and createGroup only while it is
		// visible in the diagram.
		final boolean collapsed = model.isCollapsed();
		final boolean visible = model.isVisibleInDiagram();
		// editAttributes and editOperations are always enabled.
		Action action = new Action(Messages.getMessage(211), null) {
			public void run() {
				editAttributes();
				reset();
			}
		};
		menu.add(action);
		action = new Action(Messages.getMessage(508), null) {
			public void run() {
				reload();
				reset();
			}
		};
		menu.add(action);
		action.setEnabled(collapsed);
		action = new Action(Messages.getMessage(340), null) {
			public void run() {
				addGeneralization();
				reset();
			}
		};
		menu.add(action);
		action.setEnabled(visible);
		action = new Action(Messages.getMessage(506), null) {
			public void run() {
				editOperations();
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(507));
		menu.add(action);
		menu.add(createClassifiersMenu());
		action = new Action(Messages.getMessage(663), null) {
			public void run() {
				removeSelected();
				reset();
			}
		};
		action.setEnabled(visible);
		menu.add(action);
		
		action = new Action(Messages.getMessage(664), null) {
			public void run() {
				createGroup();
				reset();
			}
		};
		action.setEnabled(visible);
		menu.add(action);
	}

	public void deleteConnections(final Collection connections) {
		// One delete request is reused for every connection part; each part returns its own
		// command or null, and nulls are skipped.
		GroupRequest deleteRequest = new GroupRequest("delete");
		final CompoundCommand command = new CompoundCommand(Messages
				.getMessage(44));
		Collection objects = connections;
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			EditPart element = (EditPart) iter.next();
			Command command2 = element.getCommand(deleteRequest);
			if (command2 != null) {
				command.add(command2);
			}
		}

		// A GEF CompoundCommand cannot execute when it is empty or when any child cannot, so an
		// empty collection, or one part whose command refuses, leaves every connection in place.
		if (command.canExecute()) {
			executeCommand(command);
		}
	}
	
	public MenuManager createClassifiersMenu() {
		MenuManager addClassMenu = new MenuManager(Messages
				.getMessage(213));

		final EClassifier[] classifiers = getClassifiers();
		if (classifiers.length > 0) {
			Action action = null;
			EClassifier classifier = null;
			for (int i = 0; i < classifiers.length; i++) {
				classifier = classifiers[i];
				// The label from ResourceUtil.getLabel doubles as the name: run passes getText()
				// to addClassifier, and ClassifierChainAction derives names the same way.
				action = new Action(ResourceUtil.getLabel(classifier),
						null) {
					public void run() {
						addClassifier(getText());
						reset();
					}
				};
				// Interfaces get the interface icon and other EClasses the class icon; data types
				// and any other classifier get no image.
				if (classifier instanceof EClass) {
					if (((EClass) classifier).isInterface()) {
						action.setImageDescriptor(DiagramImages.interfaceIcon);
					}
					else {
						action.setImageDescriptor(DiagramImages.classIcon);
					}
				}
				else if (classifier instanceof EDataType) {
					
				}

				action.setToolTipText(Messages.getMessage(214));
				addClassMenu.add(action);

			}
			addClassMenu.add(new Separator());
			final String chain = Messages.getMessage(1541);
			addClassMenu.add(new ClassifierChainAction(this, chain, chain, classifiers));
			return addClassMenu;
		}
		return addClassMenu;
	}

	public MenuManager createNamedElementsMenu(final Rectangle bounds) {
		
		final EObject[] elements = getNamedElements();
		final MenuManager menu = new MenuManager(Messages.getMessage(644));
		if (elements.length > 0) {
			Action action = null;
			EObject element = null;
			for (int i = 0; i < elements.length; i++) {
				element = elements[i];
				// Only named elements with a non-null name get an item; the chain action still
				// receives the whole array and filters by type itself.
				if (element instanceof ENamedElement) {
					final String name = ((ENamedElement) element).getName();
					if (name == null)
						continue;
					action = new Action(name, null) {
						public void run() {
							// getText() is the element name, because the action was labelled with
							// it.
							addAttributeAt(getText(), bounds);
							reset();
						}
					};
					menu.add(action);
				}
			}
			menu.add(new Separator());
			String chain = Messages.getMessage(1542);
			menu.add(new NamedElementChainAction(this, chain, chain, elements, bounds));
			return menu;
		}
		return menu;
	}

	public Collection getOutgoingDependencies() {
		// Collects, in a HashSet, the edit part's source connections whose model is a
		// DependencyEditModel; getIncomingDependencies does the same with the target connections.
		Collection outgoings = new HashSet();
		for (Iterator iter = getEditPart().getSourceConnections().iterator(); iter.hasNext();) {
			EditPart element = (EditPart) iter.next();
			if (element.getModel() instanceof DependencyEditModel) {
				outgoings.add(element);
			}
		}
		return outgoings;
	}

	public Collection getIncomingDependencies() {
		Collection outgoings = new HashSet();
		for (Iterator iter = getEditPart().getTargetConnections().iterator(); iter.hasNext();) {
			EditPart element = (EditPart) iter.next();
			if (element.getModel() instanceof DependencyEditModel) {
				outgoings.add(element);
			}
		}
		return outgoings;
	}
	
	public void fillDependenciesMenu(final IMenuManager menu) {
		menu.add(createNamedElementsMenu(getClassifierFigure().getBounds()
				.getCopy()));
		final Collection incomings = getIncomingDependencies();
		if (!incomings.isEmpty()) {
			Action action = new DataAction(Messages.getMessage(1565), null, incomings) {
				public void run() {
					deleteConnections((Collection) getData());
					reset();
				}
			};
			menu.add(action);
		}

		final Collection outgoings = getOutgoingDependencies();
		if (!outgoings.isEmpty())  {			  
			Action action = new DataAction(Messages.getMessage(1564), null, outgoings) {
				public void run() {
					deleteConnections((Collection) getData());
					reset();
				}
			};
			menu.add(action);
		}
		
		// The combined action appears only when both directions have dependencies, and the HashSet
		// union counts a self-dependency, which is in both sets, only once. For example, two
		// incoming and one outgoing part, none shared, give three parts to delete.
		if (!outgoings.isEmpty() && !incomings.isEmpty()) {
			Collection objects = new HashSet(incomings);
			objects.addAll(outgoings);
			Action action = new DataAction(Messages.getMessage(1561), null, objects) {
				public void run() {
					deleteConnections((Collection) getData());
					reset();
				}
			};
			menu.add(action);
		}
		
		menu.add(new Separator());
		
		// The last three actions are enabled only when the delegate reports visible dependencies.
		Action action = new Action(Messages.getMessage(724), null) {
			public void run() {
				addDiagramNode();
				reset();
			}
		};
		menu.add(action);
		action.setEnabled(canAddDependencies());
		
		action = new Action(Messages.getMessage(722), null) {
			public void run() {
				hideAssociations();
				reset();
			}
		};
		action.setEnabled(canAddDependencies());
		menu.add(action);
		
		action = new Action(Messages.getMessage(723), null) {
			public void run() {
				groupSelectedClasses();
				reset();
			}
		};
		action.setEnabled(canAddDependencies());
		menu.add(action);
	}
	
	@Override
	public IFigure getClassifierFigure() {
		return getEditPart().getFigure();
	}

	public Collection getAssociationConnections() {
		// Gathers association connections from both the source and target lists; the HashSet keeps
		// a self-association, which appears in both, only once.
		Collection connections = new HashSet();
		for (Iterator iter = getEditPart().getSourceConnections().iterator(); iter
				.hasNext();) {
			EditPart element = (EditPart) iter.next();
			if (element.getModel() instanceof AssociationEditModel) {
				connections.add(element);
			}
		}

		for (Iterator iter = getEditPart().getTargetConnections().iterator(); iter
				.hasNext();) {
			EditPart element = (EditPart) iter.next();
			if (element.getModel() instanceof AssociationEditModel) {
				connections.add(element);
			}
		}
		return connections;
	}
	
	/**
	 * Creates an association for the named reference at the given bounds.
	 */
	public void addReference(String selected, Rectangle bounds) {
		executeCommand(new CreateAssociationCommand(getClassifierDelegate(), selected, bounds));
	}

}
