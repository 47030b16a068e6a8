/*
 * Supplies the diagram editor's helper objects. Each fixed create method returns a new instance of
 * one class, with no caching. createEditPart and createConnectionEditPart pick the class by
 * dispatching the edit model through a ModelVisitor, whose overridden cases choose the result.
 * createUnsupportedPolicy is the one method that always throws.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditModelFactory extends EditModelFactoryBase {

	/**
	 * The model is cast to EObject for dispatch, so it must be one. Only class diagrams, classes,
	 * enumerations and packages have cases here, and the visitor's result is cast to
	 * LazyInitializer, so every case must return one.
	 */
	public LazyInitializer createEditPart(final GraphicalEditModel param) {
		return (LazyInitializer) new ModelVisitor() {
			public Object visitClassDiagram(final ClassDiagramEditModel param) {
				// The palette actions receive both the diagram and its context, read at creation
				// time.
				return new ClassDiagramPaletteActions(param, param.getContext());
			}

			public Object visitClass(final ClassEditModel param) {
				return new ClassActionsProvider();
			}

			public Object visitEnumeration(final EnumerationEditModel param) {
				return new EnumerationActionsProvider();
			}

			// Only the package case passes the model on; the class and enumeration providers are
			// built without it.
			public Object visitPackage(final PackageEditModel param) {
				return new PackageActionsProvider(param);
			}
		}.dispatch((EObject) param);
	}

	public EditableElement createDefaultTool() {
		return new ActionProvider2();
	}

	/**
	 * Drag, resize and marquee trackers each get a separate DefaultActionProvider.
	 */
	public ActionProvider createDragTracker() {
		return new DefaultActionProvider();
	}

	public ActionProvider createResizeTracker() {
		return new DefaultActionProvider();
	}

	/**
	 * Diagram, container, group, node, class, connection and direct-edit behaviors all come back
	 * as a new DiagramActionContribution per call, so callers never share one.
	 */
	public DiagramBehavior createDiagramBehavior() {
		return new DiagramActionContribution();
	}

	public DiagramBehavior createContainerBehavior() {
		return new DiagramActionContribution();
	}

	public DiagramBehavior createGroupBehavior() {
		return new DiagramActionContribution();
	}

	public DiagramBehavior createNodeBehavior() {
		return new DiagramActionContribution();
	}

	public ActionProvider createFigureHelper() {
		return new FigureActionProvider();
	}

	public DiagramBehavior createClassBehavior() {
		return new DiagramActionContribution();
	}

	/**
	 * Not supported by this factory.
	 */
	public DiagramBehavior createUnsupportedPolicy() {
		throw new UnsupportedOperationException();
	}

	public DiagramBehavior createConnectionEditPolicy() {
		return new DiagramActionContribution();
	}

	public ActionProvider createMarqueeTracker() {
		return new DefaultActionProvider();
	}

	public EditPartMarker createFigureFactory() {
		return new SelfSequenceMessageEditAction();
	}

	public EditPartMarker createLabelHelper() {
		return new SequenceMessageEditAction();
	}

	public ConnectionModel createPropertySource() {
		return new DefaultConnectionModel();
	}

	public ContextMenuHandler createLabelEditor() {
		return new DefaultContextMenuHandler();
	}

	public ElementFigureMarker createStyleProvider() {
		return new AttributeDialogAction();
	}

	public ColorScheme createColorScheme() {
		return new DefaultColorScheme();
	}

	public ModelElementContract2 createFontSource() {
		return new ClassEditPartActions();
	}

	public ModelEditPolicy createPopupMenu() {
		return new PrimitiveTypeEditPart3();
	}

	public Commandable createModelListener() {
		return new CommandableModelListener();
	}

	public NotationAdapter createNotationAdapter() {
		return new UmlEditorBase();
	}

	public EditModelMarker2 createTreeEditModel() {
		return new EnumerationContextContributor();
	}

	public DiagramBehavior createDirectEditPolicy() {
		return new DiagramActionContribution();
	}

	public GridHelper createGridHelper() {
		return new DefaultGridHelper();
	}

	public ElementEditModel createSnapHelper() {
		return new ContainerEditPart();
	}

	public ModelElementTrait createRouterHelper() {
		return new ExtendedEditPart();
	}

	public AnchorHelper createAnchorHelper() {
		return new EditOperationAction();
	}

	public ContextMenuSource createCommandStack() {
		return new PackageEditPart();
	}

	public ActionContributor2 createZoomHelper() {
		return new ActionContributor();
	}

	/**
	 * Association, generalization and dependency models have cases, and the chosen object is cast
	 * to MenuContributor.
	 */
	public MenuContributor createConnectionEditPart(final GraphicalEditModel param) {
		return (MenuContributor) new ModelVisitor() {
			public Object caseAssociation(final AssociationEditModel param) {
				return new ContextMenuProvider3();
			}

			public Object caseGeneralization(final GeneralizationEditModel param) {
				return new ClassifierMenuContributor();
			}

			public Object caseDependency(final DependencyEditModel param) {
				// A dependency from a package, for example package A depending on package B, gets
				// DiagramContextMenuPart; a dependency from any other source, including a null
				// source, gets DependencyMenuContributor.
				if (param.getSource() instanceof PackageEditModel) {
					return new DiagramContextMenuPart();
				}
				return new DependencyMenuContributor();
			}
		}.dispatch((EObject) param);
	}
}
