/*
 * Maps edit models to new edit parts through two anonymous EditModelDispatcher visitors built in
 * the constructor. nodeFactory covers node and label models, and edgeFactory covers indications,
 * transitions, object flows and a visitEObject case. Each visit ignores most of its argument and
 * returns a freshly created part, so no part is shared between models. getDiagramEditPartFactory
 * hands out edgeFactory and getConnectionEditPartFactory hands out nodeFactory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditModelFactoryProvider extends EditPartFactoryBase {
	
	/**
	 * Public and non-final, so other code may replace either dispatcher after construction.
	 */
	public EditModelDispatcher nodeFactory;
	public EditModelDispatcher edgeFactory;
	
	public EditModelFactoryProvider() {
		super();
		// Visit methods not overridden here keep EditModelDispatcher's own behavior.
		nodeFactory = new EditModelDispatcher() {

			@Override
			public Object visitNotepad(NotepadEditModel object) {
				return new NotepadEditPart();
			}

			@Override
			public Object visitResourceLink(ResourceLinkEditModel object) {
				return new ResourceLinkEditPart();
			}

			@Override
			public Object visitWireLabel(WireLabelEditModel object) {
				// The part chosen for a wire label depends on its parent model. An object-flow
				// parent gives DirectEditEnabledPart and a transition parent gives
				// DirectEditEditPart2. Any other parent, including null (instanceof is false for
				// null), gives RefreshTreeItem.
				if (object.getParent() instanceof ObjectFlowEditModel) {
					return new DirectEditEnabledPart();
				} else if (object.getParent() instanceof TransitionEditModel) {
					return new DirectEditEditPart2();
				}
				return new RefreshTreeItem();
			}

			@Override
			public Object visitLabel(LabelEditModel object) {
				return new LabelEditPart();
			}

			@Override
			public Object visitLabelObject(LabelObjectEditModel object) {
				return new DirectEditEditPart();
			}

			@Override
			public Object visitActivityDiagram(ActivityDiagramEditModel object) {
				return new LayoutEditPart2();
			}

			@Override
			public Object visitStart(StartEditModel object) {
				return new StartEditPart();
			}

			@Override
			public Object visitEnd(EndEditModel object) {
				return new PackageEditPart2();
			}

			@Override
			public Object visitState(StateEditModel object) {
				return new StateEditPart2();
			}

			@Override
			public Object visitHistory(HistoryEditModel object) {
				return new NoteEditPart();
			}

			@Override
			public Object visitForkJoin(ForkJoinEditModel object) {
				return new ForkJoinEditPart();
			}

			@Override
			public Object visitStateEnd(StateEndEditModel object) {
				return new AbstractElementPart();
			}

			@Override
			public Object visitPartition(PartitionEditModel object) {
				return new PartitionEditPart();
			}

			@Override
			public Object visitActivity(ActivityEditModel object) {
				return new ActivityEditPart();
			}

			@Override
			public Object visitDecision(DecisionEditModel object) {
				return new DecisionEditPart();
			}

			@Override
			public Object visitSignalIn(SignalInEditModel object) {
				return new SignalInEditPart2();
			}

			@Override
			public Object visitSignalOut(SignalOutEditModel object) {
				return new SignalOutEditPart();
			}

			@Override
			public Object visitActivityInstance(ActivityInstanceEditModel object) {
				return new ActivityInstanceEditPart();
			}

			@Override
			public Object visitCompartment(CompartmentEditModel object) {
				return new CompartmentEditPart();
			}

			@Override
			public Object visitGroup(GroupEditModel object) {
				return new GroupEditPart();
			}

		};

		// These cases create connection parts. visitEObject returns WireEditPart2 for whatever
		// model the dispatcher routes there.
		edgeFactory = new EditModelDispatcher() {

			@Override
			public Object visitIndication(IndicationEditModel object) {
				return new NotepadLinkEditPart3();
			}

			@Override
			public Object visitTransition(TransitionEditModel object) {
				return new WireFigureFactory();
			}

			@Override
			public Object visitObjectFlow(ObjectFlowEditModel object) {
				return new WireConnectionPart2();
			}

			@Override
			public Object visitEObject(EObject object) {
				return new WireEditPart2();
			}

		};
	}

	@Override
	public EditModelDispatcher getDiagramEditPartFactory() {
		// Returns edgeFactory, the dispatcher whose cases build connection parts.
		return edgeFactory;
	}

	@Override
	public EditModelDispatcher getConnectionEditPartFactory() {
		// Returns nodeFactory, the dispatcher whose cases build node and label parts.
		return nodeFactory;
	}
}
