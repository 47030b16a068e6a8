/*
 * Turns the node-like models of an activity diagram into freshly created edit parts, one new
 * instance per visit call. These include the diagram root, states, start and end markers, forks,
 * decisions, partitions, signals, compartments, groups, notes and labels. Most methods are a fixed
 * one-to-one mapping that ignores the model's contents. Only wire labels pick their part by
 * testing the runtime type of model.as(). The owning WireEditPartFactory is stored in a field, but
 * no visit method reads it, so each result depends only on the model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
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

class ActivityPartFactory extends EditModelDispatcher {
  /**
   * Set once by the constructor to the factory that builds this dispatcher. It is final, so it
   * cannot be re-pointed later.
   */
  final WireEditPartFactory owner;

  ActivityPartFactory(WireEditPartFactory owner) {
    this.owner = owner;
  }

  /**
   * Notes get NoteEditPart here, while the class, collaboration and component node factories map
   * the same model type to NotepadEditPart, NotepadEditPart2 and NotepadEditPart3.
   */
  @Override
  public Object visitNotepad(NotepadEditModel model) {
    return new NoteEditPart();
  }

  @Override
  public Object visitResourceLink(ResourceLinkEditModel model) {
    return new ResourceLinkEditPart();
  }

  /**
   * The part is chosen by the runtime type of the object model.as() returns. An
   * ObjectFlowEditModel gives PlainEditPart and a TransitionEditModel gives TextEditPart. Anything
   * else gives WireRouteEditPart, including null, because instanceof is false for null. The
   * ObjectFlowEditModel test runs first, so it wins if both tests would match. as() is called
   * again for the second test whenever the first one fails.
   */
  @Override
  public Object visitWireLabel(WireLabelEditModel model) {
    if (model.as() instanceof ObjectFlowEditModel) {
      return new PlainEditPart();
    } else if (model.as() instanceof TransitionEditModel) {
      return new TextEditPart();
    } else {
      return new WireRouteEditPart();
    }
  }

  @Override
  public Object visitLabel(LabelEditModel model) {
    return new SimpleLabelEditPart();
  }

  @Override
  public Object visitLabelObject(LabelObjectEditModel model) {
    return new DefaultLabelEditPart();
  }

  /**
   * The activity diagram root is given a compartment part, not a diagram-specific part.
   */
  @Override
  public Object visitActivityDiagram(ActivityDiagramEditModel model) {
    return new ActivityCompartmentEditPart();
  }

  @Override
  public Object visitStart(StartEditModel model) {
    return new StartEditPart();
  }

  @Override
  public Object visitEnd(EndEditModel model) {
    return new EndEditPart();
  }

  @Override
  public Object visitState(StateEditModel model) {
    return new StateEditPart();
  }

  @Override
  public Object visitHistory(HistoryEditModel model) {
    return new HistoryEditPart();
  }
  
  @Override
  public Object visitForkJoin(ForkJoinEditModel model) {
    return new ForkJoinEditPart();
  }
  
  /**
   * State ends use EmptyFrameEditPart, the same part type that CollaborationNodeFactory returns
   * for its end models.
   */
  @Override
  public Object visitStateEnd(StateEndEditModel model) {
    return new EmptyFrameEditPart();
  }

  @Override
  public Object visitPartition(PartitionEditModel model) {
    return new PartitionEditPart();
  }
  
  @Override
  public Object visitActivity(ActivityEditModel model) {
    return new ActivityEditPart();
  }
  
  @Override
  public Object visitDecision(DecisionEditModel model) {
    return new DecisionEditPart();
  }
  
  @Override
  public Object visitSignalIn(SignalInEditModel model) {
    return new SignalInEditPart();
  }
  
  @Override
  public Object visitSignalOut(SignalOutEditModel model) {
    return new SignalOutEditPart();
  }
  
  @Override
  public Object visitActivityInstance(ActivityInstanceEditModel model) {
    return new ActivityInstanceEditPart();
  }
  
  /**
   * Compartments here get the generic CompartmentEditPart. ClassDiagramNodeFactory maps the same
   * model type to ClassCompartmentEditPart instead.
   */
  @Override
  public Object visitCompartment(CompartmentEditModel model) {
    return new CompartmentEditPart();
  }
  
  @Override
  public Object visitGroup(GroupEditModel model) {
    return new GroupEditPart();
  }
}
