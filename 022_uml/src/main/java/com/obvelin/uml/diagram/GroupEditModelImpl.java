/*
 * Keeps a group of graphical edit models whose children hold locations relative to the group's
 * location. insertChild and addMembers shift existing children when a newcomer lies above or left
 * of the group, convert the newcomer to group-relative coordinates, and register the group as its
 * property listener. updateBounds2 then refits the group to the union of its children. Removal
 * passes the group location to each child and hands it to the group's parent, and filterTopLevel
 * keeps a nested element from being added apart from its ancestor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Group Edit Model</b></em>'.
 */
public class GroupEditModelImpl extends AbstractGraphicalEditModel implements GroupEditModel {

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.GROUP_EDIT_MODEL;
    }
    /**
     * Returns the elements of col that have no ancestor in col: with a parent P and its child C
     * both in col, only P is kept. An empty input gives the shared immutable empty list, and every
     * element must be a GraphicalEditModel or the cast fails.
     */
    public static Collection   filterTopLevel(Collection  col) {
        if (col.size() == 0) {
            return Collections.EMPTY_LIST;
        }
        Collection  result = new ArrayList  ();
        for (Iterator iter = col.iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            if (!hasAncestorIn(col, element)) {
                result.add(element);
            }
        }
        return result;
    }
    /**
     * Starts from element's parent rather than element, so an element never counts as its own
     * ancestor; the walk stops at the first ancestor in col or at a null parent.
     */
    public static boolean hasAncestorIn(Collection  col, GraphicalEditModel element) {
        GraphicalEditModel father = element.getParent();
        while (father != null) {
            if (col.contains(father)) {
                return true;
            }
            father = father.getParent();
        }
        return false;
    }
    /**
     * Add members to this group. Some children in the graph will be adjusted to reflect their new position relateively to this group. 
     * @param members the editmodels to add to this group
     */
    public void addMembers(Collection  members) {
        // select only the top-level elements from the collection
        members = filterTopLevel(members);
        if (members.size() == 0) {
            return;
        }

        if (members.size() == 0) {
            return;
        }
        Point locationBefore = getLocation2();

        // The first member's rectangle becomes the accumulator that union grows to cover all
        // members.
        Rectangle unionFigureBounds = null;
        for (Iterator iter = members.iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            Rectangle rect = element.getFigureBounds();
            if (unionFigureBounds == null) {
                unionFigureBounds = rect;
            } else {
                unionFigureBounds.union(rect);
            }
        }


        if (getChildEditModels().size() != 0) {
            // Offsets are clamped to zero or below, so only members reaching above or left of the
            // group cause a shift: group at (100,100) and union at (80,120) give xOffset -20 and
            // yOffset 0, and each child is passed (20, 0).
            int xOffset = unionFigureBounds.x - locationBefore.x;
            int yOffset = unionFigureBounds.y - locationBefore.y;
            if (xOffset > 0) {
                xOffset = 0;
            }
            if (yOffset > 0) {
                yOffset = 0;
            }


            if (xOffset < 0 || yOffset < 0) {
                Iterator iter = getChildEditModels().iterator();
                while (iter.hasNext()) {
                    GraphicalEditModel targetWire = (GraphicalEditModel) iter.next();
                    targetWire.getPoint(-xOffset,-yOffset);
                }
            }
            // With existing children the union also covers the group's current bounds, so adding
            // members never shrinks the group.
            unionFigureBounds.union(getFigureBounds());

        }


        setSize(unionFigureBounds.getSize());
        setLocation(unionFigureBounds.getLocation());


        // Each member is given the negated new group location before being inserted through the
        // superclass, which skips this class's own insertChild adjustment.
        Point locationRef = getLocation2();
        locationRef.negate();
        for (Iterator iter = members.iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            element.getNegated(locationRef);
            super.insertChild(element, -1);
            element.addPropertyChangeListener((PropertyChangeListener) this);
        }

        updateBounds2();

    }

    public void addMember(GraphicalEditModel child) {
        addChild(child);
    }

    @Override
    public GraphicalEditModel insertChild(GraphicalEditModel child, int index) {
        final Rectangle before = child.getFigureBounds();
        Point locationBefore = getLocation2();       
        
        // recalculate the group size
        if (getChildEditModels().size() == 0) {
            // first one in group
            setSize(before.getSize());
            // The first child sets the group's size and location to its own bounds and is placed
            // at the group origin (0,0).
            setLocation(before.x, before.y);
            child.setLocation(0,0);
        } else {
            // Only negative offsets matter: a child at (50,70) joining a group at (60,60) gives
            // xOffset -10 and yOffset 0.
            int xOffset = before.x - locationBefore.x;
            int yOffset = before.y - locationBefore.y;
            if (xOffset > 0) {
                xOffset = 0;
            }
            if (yOffset > 0) {
                yOffset = 0;
            }
            
            if (xOffset < 0 || yOffset < 0) {
                //children shoud be shifted right-bottom-ward by the offset, because there is something on top-left
                for (Iterator iter = getChildEditModels().iterator(); iter.hasNext();) {
                    GraphicalEditModel element = (GraphicalEditModel) iter.next();
                    element.getPoint(-xOffset, -yOffset);
                }
                getPoint(xOffset,yOffset);

            }
            
            /*
             * Within a Group:
             * 'size' indicates the size of the group ==> SHOULD be enough to PACK ALL chilldren in. 
             * Group#location == min(children#location) ==> newGroupLocation
             * ## location is used for packing children
             */
            //shift childs location
            Point groupLocation = getLocation2();
            // The new child is passed the negated group location, so its position ends up relative
            // to the group.
            child.getPoint(-groupLocation.x, -groupLocation.y);
        }

        //add child
        GraphicalEditModel result = super.insertChild(child,index);
        child.addPropertyChangeListener((PropertyChangeListener) this);
        //have changed location && size: need to update other editmodels

        updateBounds2();
        
        return result;
    }

    /**
     * Takes a snapshot of the children before updateBounds hands them to the parent, then recurses
     * into each nested GroupEditModel in that snapshot.
     */
    public void layoutGroup() {
        List  children = new ArrayList  (getChildEditModels());

        updateBounds();

        // lay out nested groups
        for (Iterator iter = children.iterator(); iter.hasNext();) {
            Object child = iter.next();
            if (child instanceof GroupEditModel) {
                ((GroupEditModel)child).layoutGroup();
            }
        }
    }

    /**
     * Each child is unregistered, passed the group location and added to the parent; a null parent
     * fails on the first child.
     */
    public void removeMembers(Collection  children) {
        GraphicalEditModel parent = this.getParent();
        Point oldLocation = getLocation2();
        for (Iterator iter = children.iterator(); iter.hasNext();) {
            GraphicalEditModel child = (GraphicalEditModel) iter.next();
            child.removePropertyChangeListener((PropertyChangeListener) this);

            child.getPoint(oldLocation.x, oldLocation.y);
            parent.addChild(child);

        }
        updateBounds2();
    }
    /**
     * Moves every child to the parent as removeMembers does, looping over a copy so that changes
     * to the child list during the move do not affect the loop.
     */
    public void updateBounds() {
        GraphicalEditModel parent = this.getParent();
        Point oldLocation = this.getLocation2();
        Iterator iter = new ArrayList  (getChildEditModels()).iterator();
        while (iter.hasNext()) {
            final GraphicalEditModel stc = (GraphicalEditModel) iter.next();
            stc.removePropertyChangeListener((PropertyChangeListener) this);
            stc.getPoint(oldLocation.x, oldLocation.y);
            parent.addChild(stc);
        }
    }
    public void removeMember(GraphicalEditModel child) {
        GraphicalEditModel parent = this.getParent();
        Point oldLocation = getLocation2();

        child.removePropertyChangeListener((PropertyChangeListener) this);
        child.getPoint(oldLocation.x, oldLocation.y);
        parent.addChild(child);

        reset();
        updateBounds2();
    }
    /**
     * Child bounds are relative, so each is translated by the group origin before the union;
     * children are then passed minus the union's offset, and the group takes the union's location
     * and size. With no children nothing changes. Example: group at (100,100) with one child at
     * (10,20) sized 30x40 gives union (110,120), offsets 10 and 20, and the child is passed
     * (-10,-20).
     */
    public void updateBounds2() {
        Rectangle bounds = getFigureBounds();
        Iterator iter = getChildEditModels().iterator();
        Rectangle result = null;//children don't have the group location we hold.
        while (iter.hasNext()) {
            final GraphicalEditModel stc = (GraphicalEditModel) iter.next();
            Rectangle editModelBounds = stc.getFigureBounds();
            editModelBounds.translate(bounds.x, bounds.y);
            if (result == null) {
                result = editModelBounds;
            } else {
                result.union(editModelBounds);
            }
        }
        if (result == null) {
            return;
        }
        int xOffset = result.x - bounds.x;
        int yOffset = result.y - bounds.y;
        iter = getChildEditModels().iterator();
        while (iter.hasNext()) {
            final GraphicalEditModel stc = (GraphicalEditModel) iter.next();
            stc.getPoint(-xOffset, -yOffset);
        }
        setLocation(result.x, result.y);
        setSize(result.getSize());
    }
    
    /**
     * Only the six listed property names call activate; any other event is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        if ("Model.drop.children".equals(prop) || "Model.location".equals(prop)
                || "Model.size".equals(prop) || "Model.inputs".equals(prop)
                || "Model.layout.pack".equals(prop) || "Model.outputs".equals(prop)) {
            activate();
        }
    }



} // GroupEditModelImpl
