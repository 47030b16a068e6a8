/*
 * Disconnects the wires around a tree of graphical models and later reconnects them. collectWires
 * recurses through a model's child edit models, which it treats as wires, then its incoming target
 * wires, then its child models. It detaches each wire and records it in wires or connections.
 * releaseWires reattaches every recorded wire and empties both lists, so each collect must be
 * followed by a release.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.UniqueList;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WireEditModelCollector {
	
	public List wires;
	public List connections;
	

	public WireEditModelCollector() {
		super();
		wires = new UniqueList();
		connections = new UniqueList();
	}
	
	/**
	 * Detaches the wires of the given model and of all its children and records
	 * them so that {@link #releaseWires()} can attach them again.
	 * @param graphicalEditModel
	 */
	public void collectWires(GraphicalEditModel graphicalEditModel) {
		// Walk a copy of the child models, so that detaching inside the loop cannot change the
		// list being iterated.
		List children = new ArrayList(graphicalEditModel.getChildEditModels());
		for (int i = 0; i < children.size(); i++) {
			// Every child edit model is cast to WireEditModel, so a child that is not a wire
			// throws ClassCastException.
			WireEditModel wireEditModel = (WireEditModel)children.get(i);
			wireEditModel.detach();
			if (wireEditModel instanceof GeneralizationEditModel) {
				GeneralizationEditModel generalizationEditModel = (GeneralizationEditModel)wireEditModel;
				// Before this generalization loses its ends, any sub-generalizations hanging on it
				// are moved onto its target so they stay connected.
				if (generalizationEditModel.getChildren().size() != 0) {
					relinkSubGeneralizations(generalizationEditModel);
				}
			}
			wires.add(wireEditModel);
			// The recursion collects wires attached to this wire while its source and target are
			// still in place, and only then are the ends detached.
			collectWires(wireEditModel);
			wireEditModel.detachSource();
			wireEditModel.detachTarget();
		}
		children.clear();
		
		// Incoming wires are kept apart in connections, and releaseWires reattaches them after the
		// wires list.
		children = new ArrayList(graphicalEditModel.getTargetWires());
		for (int i = 0; i < children.size(); i++) {			
			WireEditModel wireEditModel = (WireEditModel)children.get(i);
			wireEditModel.detach();
			connections.add(wireEditModel);
			collectWires(wireEditModel);
			wireEditModel.detachSource();
			wireEditModel.detachTarget();
		}
		children.clear();
		
		for (Iterator iter = graphicalEditModel.getChildren().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			collectWires(element);
		}	
		
	}
	
	/**
	 * Reattaches in the order recorded, and the lists are cleared, so a second call without a new
	 * collect does nothing.
	 */
	public void releaseWires(){
		for (int i = 0; i < wires.size(); i++) {
			WireEditModel wire = (WireEditModel)wires.get(i);
			wire.attachSource();
			wire.attachTarget();
		}
		wires.clear();
		
		for (int i = 0; i < connections.size(); i++) {
			WireEditModel wire = (WireEditModel)connections.get(i);
			wire.attachSource();
			wire.attachTarget();
		}
		connections.clear();
	}
	
	/**
	 * Reconnects the sub generalizations to the target of the given generalization.
	 * @param generalizationEditModel
	 */
	private void relinkSubGeneralizations(final GeneralizationEditModel generalizationEditModel){
		for (Object element : generalizationEditModel.getWires()){		
			if (element instanceof GeneralizationEditModel){
				GeneralizationEditModel sub = (GeneralizationEditModel) element;
				sub.detachTarget();
				// The target end is cleared before the parent generalization's end and target are
				// assigned, and reroute runs before both ends are attached again.
				sub.setTargetEnd((WireEndEditModel) null);
				sub.setTargetEnd(generalizationEditModel
						.getTargetEnd());
				sub.setTarget(generalizationEditModel
						.getTarget());
				sub.reroute();
				sub.attachSource();
				sub.attachTarget();
			}
		}
	}
	
}
