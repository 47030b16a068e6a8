/*
 * Wire model whose ends come from an ordered chain of member wires held in EMF feature 42. The
 * source and source end are read from the first wire, and the target and target end from the last.
 * Setters store the value on this wire and then copy it to the matching end wire, while initialize
 * and setWiresVisible go to every member before this wire. With an empty chain, each end accessor
 * falls back to this wire's own value.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.ChainWires;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * Wire made of a chain of wires; 42 is the feature id of the wires list.
 */
public abstract class AbstractWireChain extends WireEditModelImpl2 implements
		ChainWires {

	/**
	 * Created lazily by getWires and kept null until then, so eIsSet can answer without allocating
	 * a list.
	 */
	public EList wires = null;

	public EClass eStaticClass() {
		return ToolsPackage.Literals.CHAIN_WIRES;
	}

	public EList getWires() {
		if (wires == null) {
			// Non-containment list that resolves proxies and reports changes under feature 42, the
			// id the reflective methods below switch on.
			wires = new EObjectResolvingEList(WireEditModel.class, this, 42);
		}
		return wires;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 42:
			return getWires();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 42:
			// Replaces the whole chain; newValue must be a Collection or the cast fails.
			getWires().clear();
			getWires().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 42:
			getWires().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 42:
			// Reads the field directly, so a list that was never created or is empty counts as
			// unset.
			return wires != null && !wires.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.tools.ChainWires#asSourceWire()
	 */
	public WireEditModel asSourceWire() {
		EList list = getWires();
		// First member, or null when empty; for a one-wire chain this and asTargetWire return the
		// same wire.
		return !list.isEmpty() ? (WireEditModel) list.get(0) : null;
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.tools.ChainWires#asTargetWire()
	 */
	public WireEditModel asTargetWire() {
		EList list = getWires();
		return !list.isEmpty() ? (WireEditModel) list.get(list.size() - 1)
				: null;
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#getSource()
	 */
	public GraphicalEditModel getSource() {
		WireEditModel wireModel = asSourceWire();
		// Falls back to this wire's own source only while the chain is empty.
		return wireModel != null ? wireModel.getSource() : super.getSource();
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#setSource(com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel)
	 */
	public void setSource(GraphicalEditModel value) {
		// Sets this wire first so the value is kept even for an empty chain, then mirrors it on
		// the first member so getSource returns it.
		super.setSource(value);
		WireEditModel wireModel = asSourceWire();
		if (wireModel != null) {
			wireModel.setSource(value);
		}
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#getSourceEnd()
	 */
	public WireEndEditModel getSourceEnd() {
		WireEditModel wireModel = asSourceWire();
		return wireModel != null ? wireModel.getSourceEnd() : super
				.getSourceEnd();
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#setSourceEnd(com.obvelin.uml.ui.editors.editmodel.WireEndEditModel)
	 */
	public void setSourceEnd(WireEndEditModel value) {
		super.setSourceEnd(value);
		WireEditModel wireModel = asSourceWire();
		if (wireModel != null) {
			wireModel.setSourceEnd(value);
		}
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#getTarget()
	 */
	public GraphicalEditModel getTarget() {
		WireEditModel wireModel = asTargetWire();
		return wireModel != null ? wireModel.getTarget() : super.getTarget();
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#setTarget(com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel)
	 */
	public void setTarget(GraphicalEditModel value) {
		// Same pattern as setSource, applied to the last member, the one getTarget reads.
		super.setTarget(value);
		WireEditModel wireModel = asTargetWire();
		if (wireModel != null) {
			wireModel.setTarget(value);
		}
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#getTargetEnd()
	 */
	public WireEndEditModel getTargetEnd() {
		WireEditModel wireModel = asTargetWire();
		return wireModel != null ? wireModel.getTargetEnd() : super
				.getTargetEnd();
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#setTargetEnd(com.obvelin.uml.ui.editors.editmodel.WireEndEditModel)
	 */
	public void setTargetEnd(WireEndEditModel value) {
		super.setTargetEnd(value);
		WireEditModel wireModel = asTargetWire();
		if (wireModel != null) {
			wireModel.setTargetEnd(value);
		}
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#initialize(ConnectionPolicyFactory, IProject, IProgressMonitor)
	 */
	public void initialize(ConnectionPolicyFactory factory, IProject project,
			IProgressMonitor monitor) {
		// Each member is initialized before this wire's own super.initialize runs.
		Iterator it = getWires().iterator();
		while (it.hasNext()) {
			WireEditModel wire = (WireEditModel) it.next();
			wire.initialize(factory, project, monitor);
		}
		super.initialize(factory, project, monitor);
	}

	/**
	 * @see com.obvelin.uml.ui.editors.editmodel.WireEditModel#setWiresVisible(boolean)
	 */
	public void setWiresVisible(boolean value) {
		Iterator it = getWires().iterator();
		while (it.hasNext()) {
			WireEditModel wire = (WireEditModel) it.next();
			wire.setWiresVisible(value);
		}
		super.setWiresVisible(value);
	}

}
