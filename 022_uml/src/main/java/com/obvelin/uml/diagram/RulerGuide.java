/*
 * Holds one guide of a ruler as an EMF object: its offset along the ruler and a contained list of
 * entries, each pairing a diagram model with a position. A model-to-entry map is built lazily from
 * that list and must match it. removeModel and setPositionFor update both, while eSet and eUnset
 * of the list drop the map so the next lookup rebuilds it. The parent ruler's orientation decides
 * which guide slot of a model is set, and each membership change fires a property change.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.BoardFactory;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.GuideEntry;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class RulerGuide extends AbstractActiveObject implements Guide {
    public EList guideEntries = null;
    public static final int GUIDES_FEATURE_ID = 0;
    public int location = 0;
    /**
     * Null sentinel meaning the map is not built yet; getEntryMap compares against it before
     * rebuilding.
     */
    public static final HashMap EMPTY_MAP = null;
    
    public HashMap entryMap = EMPTY_MAP;
    public EClass eStaticClass() {
        return BoardPackage.Literals.GUIDE;
    }
  
	public EList getEntries() {
		if (guideEntries == null) {
			guideEntries = new EObjectContainmentEList(GuideEntry.class, this, GUIDES_FEATURE_ID);
		}
		return guideEntries;
	}
	public int getOffset() {
	    return location;
	}

	/**
	 * Fires the property change for figure listeners and, only when EMF adapters are attached, an
	 * EMF SET notification for feature 1 carrying the old and new offset.
	 */
	public void setOffset(int offset) {
		int oldLoc = this.location;
		this.location = offset;
		firePropertyChange("Ruler.guide.location", oldLoc, this.location);
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 1, oldLoc, this.location));
	}

    /**
     * Builds the map on first use, or after eSet or eUnset reset it, by replaying every entry in
     * the list; later calls return the cached map.
     */
    public HashMap getEntryMap() {
        if (entryMap == EMPTY_MAP) {
            entryMap = new HashMap();
            rebuildEntryMap();
        }
        return entryMap;
    }
    
    /**
     * Keyed by each entry's model, so if two entries share a model the later one in the list wins.
     */
    public void rebuildEntryMap() {
        entryMap.clear();
        for (Iterator iter = getEntries().iterator(); iter.hasNext();) {
            GuideEntry ent = (GuideEntry)iter.next();
            entryMap.put(ent.getModel(), ent);
        }
    }

    public Set getModels() {
        return getEntryMap().keySet();
    }

    /**
     * Throws instead of returning a default, so callers must already know the model is on this
     * guide.
     */
    public int getPositionFor(GraphicalEditModel model) {
        GuideEntry ent = (GuideEntry)getEntryMap().get(model);
        if (ent != null)
            return ent.getPosition();
        throw new IllegalStateException("non entry");
    }

    public void removeModel(GraphicalEditModel node) {
        GuideEntry ent = (GuideEntry)getEntryMap().get(node);
        // A model that is not on this guide is ignored. Otherwise its entry leaves both the list
        // and the map, and the model's guide slot for this orientation is cleared.
        if (ent != null) {
            guideEntries.remove(ent);
            getEntryMap().remove(node);
            if (isVisible())
                node.setVerticalGuide(null);
            else
                node.setHorizontalGuide(null);
            firePropertyChange("Ruler.children.changed", null, node);
        }
    }
    
    public void setPositionFor(GraphicalEditModel node, int pos) {
        // Returns early only when the model is already here at the same position, so an unchanged
        // position fires no event.
        if (getEntryMap().containsKey(node) && getPositionFor(node) == pos)
            return;
        Guide g = isVisible()? node.getVerticalGuide() : node.getHorizontalGuide();
        // A model sits on only one guide per orientation, so it is first removed from any other
        // guide that holds it.
        if (g != null && g != this)
            g.removeModel(node);
        GuideEntry ent = (GuideEntry)getEntryMap().get(node);
        if(ent == null) {
            ent = BoardFactory.eINSTANCE.createGuideEntry();
            ent.setModel(node);
            guideEntries.add(ent);
            getEntryMap().put(node, ent);
        }
        ent.setPosition(pos);
        if (isVisible())
            node.setVerticalGuide(this);
        else
            node.setHorizontalGuide(this);
        firePropertyChange("Ruler.children.changed", null, node);
    }
    
    public boolean isVisible() {
        // The guide must be contained in a ruler, and a detached guide throws. The result is true
        // when the parent ruler is not vertical, and callers then use the vertical guide slot.
        Ruler parent = (Ruler)eContainer();
        if (parent == null)
            throw new IllegalStateException();
        return !parent.isVertical();
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case GUIDES_FEATURE_ID:
                return ((InternalEList)getEntries()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case GUIDES_FEATURE_ID:
                return getEntries();
            case 1:
                return new Integer(getOffset());
            case 2:
                return getEntryMap();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case GUIDES_FEATURE_ID:
                getEntries().clear();
                getEntries().addAll((Collection) newValue);
                entryMap = EMPTY_MAP;
                return;
            case 1:
                setOffset(((Integer) newValue).intValue());
                return;
        }
        super.eSet(featureID, newValue);
    }


    public void eUnset(int featureID) {
        switch (featureID) {
            case GUIDES_FEATURE_ID:
                getEntries().clear();
                entryMap = EMPTY_MAP;
                return;
            case 1:
                setOffset(0);
                return;
        }
        super.eUnset(featureID);
    }


    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case GUIDES_FEATURE_ID:
                return guideEntries != null && !guideEntries.isEmpty();
            case 1:
                return location != 0;
            case 2:
                return EMPTY_MAP == null? entryMap != null : !EMPTY_MAP.equals(entryMap);
        }
        return super.eIsSet(featureID);
    }
    
    public String toString() {
        if (eIsProxy()) return super.toString();
        
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (position: ");
        result.append(location);
        result.append(", map: ");
        result.append(entryMap);
        result.append(')');
        return result.toString();
    }

}
