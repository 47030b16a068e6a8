/*
 * Models one wire made of an ordered chain of wires. Source-side getters and setters go to the
 * first chained wire and target-side ones go to the last, falling back to the inherited fields
 * when the chain is empty. The chain is EMF feature 42, stored in a lazily created resolving list
 * that eGet, eSet, eUnset and eIsSet all route to. Code generation and dirty marking go through
 * each chained wire and then the chain itself.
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

public abstract class WireChainEditModel extends WireEditModelImpl implements ChainWires {
    /**
     * Stays null until getChainedWires is first called.
     */
    public EList wires = null;

    @Override
    public EClass eStaticClass() {
        return ToolsPackage.Literals.CHAIN_WIRES;
    }

    public EList getChainedWires() {
        if (this.wires == null) {
            // A non-containment, resolving list owned by this object under feature 42; its
            // elements must be WireEditModel.
            this.wires = new EObjectResolvingEList(WireEditModel.class, this, 42);
        }
        return this.wires;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 42:
            return getChainedWires();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 42:
            // Replaces the whole chain, so newValue must be a Collection of wires.
            getChainedWires().clear();
            getChainedWires().addAll((Collection) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 42:
            getChainedWires().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 42:
            // Reads the field directly so that a query does not create the list.
            return (this.wires != null) && (!this.wires.isEmpty());
        }
        return super.eIsSet(featureID);
    }

    @Override
    public WireEditModel asWireEditModel() {
        EList list = getChainedWires();
        if (!list.isEmpty()) {
            // For the chain [a, b, c], the source side is a; for a single wire, both ends use the
            // same wire.
            return (WireEditModel) list.get(0);
        }
        return null;
    }

    @Override
    public WireEditModel asWireTargetEditModel() {
        EList list = getChainedWires();
        if (!list.isEmpty()) {
            // For the chain [a, b, c], the target side is c.
            return (WireEditModel) list.get(list.size() - 1);
        }
        return null;
    }

    @Override
    public GraphicalEditModel getSource() {
        WireEditModel wire = asWireEditModel();
        if (wire != null) {
            return wire.getSource();
        }
        return super.getSource();
    }

    @Override
    public void setSource(GraphicalEditModel value) {
        // The value is also stored in the inherited field, which getSource falls back to once the
        // chain is empty.
        super.setSource(value);
        WireEditModel wire = asWireEditModel();
        if (wire != null) {
            wire.setSource(value);
        }
    }

    @Override
    public WireEndEditModel getSourceEnd() {
        WireEditModel wire = asWireEditModel();
        if (wire != null) {
            return wire.getSourceEnd();
        }
        return super.getSourceEnd();
    }

    @Override
    public void setSourceEnd(WireEndEditModel value) {
        super.setSourceEnd(value);
        WireEditModel wire = asWireEditModel();
        if (wire != null) {
            wire.setSourceEnd(value);
        }
    }

    @Override
    public GraphicalEditModel getTarget() {
        WireEditModel wire = asWireTargetEditModel();
        if (wire != null) {
            return wire.getTarget();
        }
        return super.getTarget();
    }

    @Override
    public void setTarget(GraphicalEditModel model) {
        super.setTarget(model);
        // Only the last wire gets the new target; earlier wires are left as they are.
        WireEditModel wire = asWireTargetEditModel();
        if (wire != null) {
            wire.setTarget(model);
        }
    }

    @Override
    public WireEndEditModel getTargetEnd() {
        WireEditModel wire = asWireTargetEditModel();
        if (wire != null) {
            return wire.getTargetEnd();
        }
        return super.getTargetEnd();
    }

    @Override
    public void setTargetEnd(WireEndEditModel value) {
        super.setTargetEnd(value);
        WireEditModel wire = asWireTargetEditModel();
        if (wire != null) {
            wire.setTargetEnd(value);
        }
    }

    @Override
    public void generateCode(CreationCommandFactory factory, IProject prj, IProgressMonitor monitor) {
        // Each chained wire generates its code before the chain itself does.
        for (Iterator iter = getChainedWires().iterator(); iter.hasNext();) {
            WireEditModel wire = (WireEditModel) iter.next();
            wire.generateCode(factory, prj, monitor);
        }
        super.generateCode(factory, prj, monitor);
    }

    @Override
    public void setDirty(boolean dirty) {
        // The flag goes to every chained wire, not only the end wires.
        for (Iterator iter = getChainedWires().iterator(); iter.hasNext();) {
            WireEditModel wire = (WireEditModel) iter.next();
            wire.setDirty(dirty);
        }
        super.setDirty(dirty);
    }
}
