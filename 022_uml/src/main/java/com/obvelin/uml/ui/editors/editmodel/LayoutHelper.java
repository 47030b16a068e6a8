/*
 * Lays out a sequence diagram vertically and can undo that layout. layout takes the root caller of
 * every activation under the diagram's sequence items, sorts the roots by absolute top, and groups
 * roots whose related models (start items, lost/found items, instances) overlap into chains.
 * computeBounds walks each root's message targets depth first, numbering messages, pushing
 * overlapping targets down and stretching callers. arrangeRows then stacks each chain's roots with
 * SPACING between them, every related item's children are centered horizontally, and frames are
 * laid out. When built with support true, the first shift and the original height of each moved or
 * stretched model are recorded so that relayout can reverse them.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.utils.UniqueList;
import com.obvelin.uml.diagram.DiagramPreferences;
import com.obvelin.uml.diagram.EmptyMaps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class LayoutHelper {

	/**
	 * Orders edit models by the y of getAbsoluteLocation. Equal y compares as 0, so Collections.sort, being
	 * stable, keeps their current order.
	 */
	public static final Comparator boundsTopOrder = new Comparator() {			
		public int compare(Object o1, Object o2) {
			Point p1 = ((GraphicalEditModel)o1).getAbsoluteLocation();
			Point p2 = ((GraphicalEditModel)o2).getAbsoluteLocation();
	        if (p1.y == p2.y) {
                return 0;
            } else if (p1.y < p2.y) {
                return -1;
            } else {
                return 1;
            }
		}
	};

	/**
	 * Same ordering as boundsTopOrder but by getLocation2; centerChildren uses it to sort an
	 * item's children before placing them.
	 */
	public static final Comparator locationTopOrder = new Comparator() {			
		public int compare(Object o1, Object o2) {
			Point p1 = ((GraphicalEditModel)o1).getLocation2();
			Point p2 = ((GraphicalEditModel)o2).getLocation2();
	        if (p1.y == p2.y) {
                return 0;
            } else if (p1.y < p2.y) {
                return -1;
            } else {
                return 1;
            }
		}
	};

	private static final int SPACING_SMALL = 8;

	/**
	 * Vertical gap left after each bounds when computeBounds and arrangeRows stack them: a bottom
	 * of 150 puts the next top at 160 or lower.
	 */
	private static final int SPACING = 10;

	private SequenceDiagramEditModel diagram;
	/**
	 * Created by layout and used by applyLayout to restore frame bounds; it stays null when layout
	 * finds no root, which is why applyLayout checks it.
	 */
	private FrameHelper frameHelper;
	/**
	 * Model to its height before extendBottom first stretched it; restoreHeights writes these
	 * back.
	 */
	private Map originalHeights;
	/**
	 * Model to the first vertical shift applied to it by computeBounds or arrangeRows; later
	 * shifts of the same model are not recorded, and restoreShifts moves each model back by the
	 * recorded amount.
	 */
	private Map shifts;
	/**
	 * Passed unchanged to FrameHelper.forDiagramWithFrames; it is null when the helper is built
	 * through create.
	 */
	private Map extraSizes;

	/**
	 * Returns how much of a requested vertical shift a lost/found item, activation or instance can
	 * take, clamped by its assistant, its instance's activations and, recursively, every message
	 * target. The model must be one of those three kinds; any other leaves activation null and the
	 * dereference at startY throws. A zero shift returns 0 at once.
	 */
	public static int computeShift(GraphicalEditModel model, int shift) {
		if (shift == 0) {
			return 0;
		}
        GraphicalEditModel activation = null;
		SequenceAssistantEditModel assistant = null;
        InstanceEditModel instance = null;
		List targets = new ArrayList();
		if (model instanceof LostFoundEditModel) {
            activation = model;
			targets = ActivationHelper.getTargets(model);
			assistant = (SequenceAssistantEditModel)model;
		}
		else if (model instanceof AbstractActivationEditModel) {
            activation = (AbstractActivationEditModel)model;
            targets = ((AbstractActivationEditModel)activation).getMessages();
			assistant = ((AbstractActivationEditModel)activation).getStartItem();
		}
        else if (model instanceof InstanceEditModel) {
            activation = ((InstanceEditModel)model).getActivation();
            targets = ((AbstractActivationEditModel)activation).getMessages();
			assistant = (SequenceAssistantEditModel)model;
            instance = (InstanceEditModel)assistant;
        }		
		int startY = activation.getAbsoluteLocation().y;
		int roughAssistantY = assistant.getAbsoluteLocation().y;
		int result = shift;
		// Upward moves are negative, so Math.max over the targets keeps the smallest move in
		// magnitude: -30 allowed here and -10 by a target give -10.
		if (shift < 0) {
            if (instance != null && instance.isDestroyed()) {
                ActivationEditModel activation2 = instance.getActivation();
				if (activation2 != activation && 
				    activation2.getParentActivation() != ActivationHelper.getRootCaller(activation) &&
                    activation2.getAbsoluteLocation().y + activation2.getSize().height > startY + shift) {
					result = -(startY - (activation2.getAbsoluteLocation().y + activation2.getSize().height));
				}
			}
			else {
				// Keeps the start at least compactHeight + 1 below the assistant's absolute top.
				// The check is skipped when the start sits at the assistant's own y.
				if (roughAssistantY + SequenceItemSizeHelper.compactHeight + 1 > startY + shift && startY != roughAssistantY) {
					// Example: startY 100, assistant top 40 and shift -80 put the start no higher
					// than 41 + compactHeight, so result becomes compactHeight - 59.
					result = roughAssistantY + SequenceItemSizeHelper.compactHeight + 1 - startY;
				}
			}
			for (Iterator i = targets.iterator(); i.hasNext(); ) {
				GraphicalEditModel target = (GraphicalEditModel)i.next();
				result = Math.max(result, computeShift(target, shift));
			}
			return result;
		}
		// Downward moves on an active instance: the activation's bottom must not pass the top of
		// the instance's last activation. With startY 100, height 50, shift 30 and that top at
		// 160, 180 exceeds 160, so result becomes 10.
		if (instance != null && instance.isActive()) {
            ActivationEditModel activation2 = instance.getLastActivation2();
            if (activation2 != activation && startY + shift + activation.getSize().height > activation2.getAbsoluteLocation().y) {
                result = activation2.getAbsoluteLocation().y - (startY + activation.getSize().height);
			}
		}
		// Math.min keeps the smallest downward move that this model and every target allow.
		for (Iterator i = targets.iterator(); i.hasNext(); ) {
			GraphicalEditModel target = (GraphicalEditModel)i.next();
			result = Math.min(result, computeShift(target, shift));
		}
		return result;
	}

	/**
	 * Moves model by shift along y, then moves every model it drives by the same amount. The
	 * recursion has no visited check, so it ends only when the target graph has no cycle. A zero
	 * shift does nothing.
	 */
	public static void shiftModel(GraphicalEditModel model, int shift) {
        if (shift == 0) {
            return;
        }
		Point loc = model.getLocation2();
		loc.y += shift;
		model.setLocation(loc);
		List targets = new ArrayList();
		// For an instance, child activations other than the start one are moved by -shift, undoing
		// the instance's move for them. Nested sub-activations of every child activation, the
		// start one included, get the same -shift.
		if (model instanceof InstanceEditModel) {
            InstanceEditModel instance = (InstanceEditModel)model;
            ActivationEditModel startActivation = instance.getActivation();
            GraphicalEditModel existingTarget = null;
            if (startActivation != null) {
                targets = startActivation.getMessages();
                existingTarget = ActivationHelper.getRootCaller(startActivation);
            }
            List activations = new ArrayList(instance.getChildEditModels());
			for (Iterator i = activations.iterator(); i.hasNext(); ) {
				Object object = i.next();
				if (object instanceof ActivationEditModel) {
					ActivationEditModel activation = (ActivationEditModel)object;
                    if (!activation.equals(startActivation)) {
    					GraphicalEditModel newTarget = ActivationHelper.getRootCaller(activation);
    					Point loc2 = activation.getLocation2();
    					activation.setLocation(loc2.translate(0, -shift));
						// Root callers of those other activations are then shifted by +shift,
						// except the start activation's own root caller.
						if (!newTarget.equals(existingTarget)) {
							targets.add(newTarget);
    					}
                    }
					for (Iterator j = activation.getNestedActivations().iterator(); j.hasNext(); ) {
						SubActivationEditModel subon = (SubActivationEditModel)j.next();
						Point loc2 = subon.getLocation2();
						subon.setLocation(loc2.translate(0, -shift));
					}
				}
			}
		}
		else {
			// Any other model drives the targets that ActivationHelper.getTargets reports for it.
			targets = ActivationHelper.getTargets(model);
		}
		for (Iterator i = targets.iterator(); i.hasNext(); ) {
			GraphicalEditModel target = (GraphicalEditModel)i.next();
			shiftModel(target, shift);
		}
	}

    /**
     * Moves the message's source end and its return arrow's target end by shift, then unlocks
     * both. A null message is ignored, because callers pass getFirstIncomingMessage results that
     * can be null.
     */
    public static void moveMessage(SequenceMessageEditModel message, int shift) {
        if (message != null) {
            WireEndEditModel sourceEnd = message.getSourceEnd();
            Point portPoint = sourceEnd.getLocation2().translate(0, shift);
            sourceEnd.setLocation(portPoint);
			message.unlock();
			ReturnArrowEditModel returnWire = message.getReturnArrow();
			if (returnWire != null) {
				sourceEnd = returnWire.getTargetEnd();
				portPoint = sourceEnd.getLocation2().translate(0, shift);
				sourceEnd.setLocation(portPoint);
				returnWire.unlock();
			}
        }
    }

	/**
	 * Grows every caller above activation by height, walking ActivationHelper.getCallerOf until it
	 * returns null.
	 */
	public static void expandParents(AbstractActivationEditModel activation, int height) {
		GraphicalEditModel current = (GraphicalEditModel)activation;
		while ((current = ActivationHelper.getCallerOf(current)) != null) {
			// Lost/found callers keep their size; continue still advances, because the assignment
			// in the while condition fetches the next caller.
			if(current instanceof LostFoundEditModel){
				continue;				
			}else{
				Dimension size = current.getSize();
				current.setSize(size.expand(0, height));
			}
			
		}
	}

	// Intentionally does nothing.
	public static void extendActivation(AbstractActivationEditModel activation, int maxMessageBottom) {
	}

	/**
	 * Stretches each caller whose bottom (absolute y + height) lies above maxChildBottom so that it
	 * reaches it. For example, y 100, height 40 and maxChildBottom 170 give height 70.
	 */
	public void extendBottom(GraphicalEditModel model, int maxChildBottom) {
		GraphicalEditModel current = model;
		while ((current = ActivationHelper.getCallerOf(current)) != null) {
			if(current instanceof LostFoundEditModel){
				continue;
			}
			Point loc = current.getAbsoluteLocation();
			Dimension size = current.getSize();
			if (loc.y + size.height < maxChildBottom) {
				int delta = 0;
				// Only the height before the first stretch is kept, so restoreHeights returns the
				// model to the height it had before extendBottom first changed it, even when
				// several targets stretch it.
				if (originalHeights != null) {
					if (!originalHeights.containsKey(current)) {
						Integer height = new Integer(size.height);
						originalHeights.put(current, height);
					}
				}
				size.height = maxChildBottom - loc.y + delta;
				current.setSize(size);
			}
		}
	}

	/**
	 * True when any element of list1 is contained in list2; an empty list1 gives false.
	 */
	private static boolean intersects(List list1, List list2) {
		for (int i = 0, n = list1.size(); i < n; i++) {
			if (list2.contains(list1.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps each lost/found or activation root to the models reached from it, and adds all of them,
	 * across every root, to related.
	 */
	private static Map collectRelatedModels(List related, List tops) {
		HashMap map = new HashMap();
		for (Iterator i = tops.iterator(); i.hasNext(); ) {
			GraphicalEditModel root = (GraphicalEditModel)i.next();
			if (root instanceof LostFoundEditModel ||
			    root instanceof AbstractActivationEditModel) {
				map.put(root, new UniqueList());
			}
			collectRelatedModels(related, map, root, root);
		}
		return map;
	}

	/**
	 * An activation adds its start item and follows its messages; an instance message continues
	 * with that instance's activation. A lost/found item adds itself and follows the targets of
	 * its outgoing sequence messages. An instance adds itself and stops there.
	 */
	private static void collectRelatedModels(List related, HashMap map, GraphicalEditModel root, GraphicalEditModel model) {
		// The recursion always passes the same root, so every model reached from it lands in that
		// root's one list.
		List rel = (List)map.get(root);
        if (model instanceof AbstractActivationEditModel) {
            AbstractActivationEditModel activation = (AbstractActivationEditModel)model;
			rel.add(activation.getStartItem());
			related.add(activation.getStartItem());

			List messages = activation.getMessages();
			for (Iterator i = messages.iterator(); i.hasNext(); ) {
				Object next = i.next();
				if (next instanceof InstanceEditModel) {
					InstanceEditModel instance = (InstanceEditModel)next;
                    collectRelatedModels(related, map, root, instance.getActivation());
				}
				else {
	                collectRelatedModels(related, map, root, (GraphicalEditModel)next);					
				}
			}
		}
		else if (model instanceof LostFoundEditModel) {
			LostFoundEditModel lf = (LostFoundEditModel)model;
			rel.add(lf);
			related.add(lf);
			for (Iterator i = lf.getOutWires().iterator(); i.hasNext(); ) {
				WireEditModel wire = (WireEditModel)i.next();
				if (wire instanceof SequenceMessageEditModel) {
					collectRelatedModels(related, map, root, wire.getTarget());
				}
			}
		}
		else if (model instanceof InstanceEditModel) {
			InstanceEditModel instance = (InstanceEditModel)model;
			rel.add(instance);
			related.add(instance);
		}
	}

	/**
	 * For each child model, moves the first incoming message's source end 4 down and the first
	 * outgoing message's source end 4 up.
	 */
	public static void adjustMessageEnds(SequenceItemEditModel assistantEditModel) {
		List models = assistantEditModel.getChildEditModels();
		for (Iterator i = models.iterator(); i.hasNext(); ) {
			GraphicalEditModel model = (GraphicalEditModel)i.next();
			SequenceMessageEditModel incoming = ActivationHelper.getFirstIncomingMessage(model);
			if (incoming != null) {
				WireEndEditModel sourceEnd = incoming.getSourceEnd();
				Point loc = sourceEnd.getAbsoluteLocation();
				loc.y += 4;
				sourceEnd.setLocation(loc);
			}
			SequenceMessageEditModel outgoing = ActivationHelper.getFirstOutgoingMessage(model);
			if (outgoing != null) {
				WireEndEditModel sourceEnd = outgoing.getSourceEnd();
				Point loc = sourceEnd.getAbsoluteLocation();
				loc.y -= 4;
				sourceEnd.setLocation(loc);
			}
		}
	}
	
	/**
	 * Runs the whole layout once. The diagram must be set, or an IllegalStateException is thrown.
	 * With no activations nothing changes and no FrameHelper is made.
	 */
	public void layout() {
        if (diagram == null) {
            throw new IllegalStateException("no diagram");
        }
		List topLevel = collectActivations(diagram);
		if (topLevel.size() == 0) {
			return;
		}
		frameHelper = FrameHelper.forDiagramWithFrames(diagram, extraSizes);

		// Sorting comes first because groupChains numbers roots by their position here ("1" for
		// the topmost), and arrangeRows stacks each chain's roots in this order.
		Collections.sort(topLevel, boundsTopOrder);
		HashMap boundsMap = new HashMap();
		List related = new UniqueList();		
		Map relatedMap = collectRelatedModels(related, topLevel);
		// groupChains also fills boundsMap through computeBounds, which already resolves overlaps
		// inside each root's call tree. arrangeRows then resolves overlaps between roots of one
		// chain and returns the lowest stacked bottom.
		List tops = groupChains(topLevel, relatedMap, boundsMap);
		int diagramHeight = arrangeRows(tops, boundsMap);
		
		// Horizontal centering runs after every vertical shift, over each start item, lost/found
		// item and instance reached from a root.
		for (Iterator i = related.iterator(); i.hasNext(); ) {
			centerChildren((SequenceAssistantEditModel)i.next());
		}

		// topLevel being non-empty means the diagram has at least one child model here.
		GraphicalEditModel lifeline = (GraphicalEditModel)diagram.getChildEditModels().get(0);
		// Asks for the first child to reach 100 past the stacked height: a stacked bottom of 400
		// gives 500.
		SequenceItemSizeHelper.extendItemsToHeight(lifeline, diagramHeight + 100);

		frameHelper.layoutFrames();
		diagram.dispose();
	}
	
	/**
	 * Within each chain, pushes each root below the previous root's bounds plus SPACING, and
	 * returns the largest final nextY over all chains; chains never push one another. An empty
	 * tops list returns 0.
	 */
	private int arrangeRows(List tops, Map relatedMap) {
		int maxBottom = 0;
		for (int i = 0; i < tops.size(); i++) {
			List rowTops = (List)tops.get(i);
			int nextY = 0;
			for (int j = 0; j < rowTops.size(); j++) {
				GraphicalEditModel pairModel = (GraphicalEditModel)rowTops.get(j);
				Rectangle pairBounds = (Rectangle)relatedMap.get(pairModel);
				// Example: a previous bottom of 150 sets nextY to 160; bounds at y 120 pass 121 <
				// 160, so the model shifts by 41 and the stored bounds' y becomes 160.
				if (pairBounds.y + 1 < nextY) {
					int shift = nextY - pairBounds.y + 1;
					if (!shifts.containsKey(pairModel)) {
						shifts.put(pairModel, new Integer(shift));
					}
					shiftModel(pairModel, shift);
					pairBounds.y = nextY;
				}
				nextY = pairBounds.bottom() + SPACING;
			}
			int bottomTop = nextY ;
			if (maxBottom < bottomTop) {
				maxBottom = bottomTop;
			}
		}
		return maxBottom;
	}

	/**
	 * A root joins every existing chain whose related models intersect its own, merging its
	 * relatives into that chain; otherwise it starts a new chain. rows and processed stay
	 * index-aligned: rows holds each chain's roots and processed its accumulated related models.
	 * Every root's bounds are computed here in sorted order, with its 1-based position as its
	 * sequence number.
	 */
	private List groupChains(List topLevel, Map relationships, Map tops) {
		List rows = new UniqueList();
		List processed = new UniqueList();
		for (int i = 0; i < topLevel.size(); i++) {
			GraphicalEditModel startModel = (GraphicalEditModel)topLevel.get(i);
			boolean newChain = true;
			List relatives = (List)relationships.get(startModel);
			for (int j = 0; j < processed.size(); j++) {
				List chain = (List)processed.get(j);
				if (intersects(relatives, chain)) {
					newChain = false;
					chain.addAll(relatives);
					((List)rows.get(j)).add(startModel);
				}
			}
			if (newChain) {
				UniqueList starters = new UniqueList();
				starters.add(startModel);
				rows.add(starters);
				processed.add(new UniqueList(relatives));
			}
			Rectangle size = this.computeBounds(startModel, String.valueOf(i + 1));
			tops.put(startModel, size);
		}
		return rows;
	}

	/**
	 * Returns the root caller of every child of every sequence item directly under the diagram;
	 * other diagram children are skipped.
	 */
	private static List collectActivations(SequenceDiagramEditModel asm) {
        UniqueList starts = new UniqueList();
        for (Iterator i = asm.getChildEditModels().iterator(); i.hasNext(); ) {
            Object next = i.next();
            if (next instanceof SequenceItemEditModel) {
                SequenceItemEditModel assistant = (SequenceItemEditModel)next;
                for (Iterator j = assistant.getChildEditModels().iterator(); j.hasNext(); ) {
                    // Every child model of a sequence item is cast to an activation.
                    AbstractActivationEditModel startActivation = (AbstractActivationEditModel)j.next();
                    starts.add(ActivationHelper.getRootCaller(startActivation));
                }
            }
        }
        return starts;
	}

	/**
	 * Returns the box covering model and, recursively, all its targets, laid out top to bottom.
	 * Each target is numbered, pushed below the previous target's bounds plus SPACING when it
	 * overlaps, and its callers are stretched to cover it. index is model's sequence number and
	 * prefixes its targets' numbers.
	 */
	private Rectangle computeBounds(GraphicalEditModel model, String index) {
		List targets = ActivationHelper.getTargets(model);
		int count = targets.size();
		Rectangle bounds = new Rectangle(model.getAbsoluteLocation(), model.getSize());
		SequenceMessageEditModel firstIncoming = ActivationHelper.getFirstIncomingMessage(model);
		// A sub-activation with no incoming message, or whose incoming message is a destroy,
		// counts 10 taller.
		if (model instanceof SubActivationEditModel &&
		    (firstIncoming == null || firstIncoming.isDestroy())) {
            bounds.height += 10;
		}
		if (count == 0) {
			return bounds;
		}
		// Targets are handled in absolute top order on a copy, so the sort leaves the list from
		// getTargets in its order.
		List sortedList = new ArrayList(targets);
		Collections.sort(sortedList, boundsTopOrder);
		int nextY = 0;
		for (int i = 0; i < sortedList.size(); i++) {
			Object next = sortedList.get(i);
			GraphicalEditModel target = null;
			InstanceEditModel instance = null;
			if (next instanceof InstanceEditModel) {
				instance = (InstanceEditModel)next;
				target = instance.getActivation();
			} else {
				target = (GraphicalEditModel)next;
			}
			String newIndex = index;
			// Numbering happens only when DiagramPreferences enables automatic sequence numbers;
			// the bounds work below runs either way.
			if (DiagramPreferences.isSequenceNumberAutoGenerated()) {
				boolean subVisible = model instanceof AbstractActivationEditModel &&
				    				 ((AbstractActivationEditModel)model).isVisible();
                // The child index is appended only for a model with an incoming message, a
                // statement activation or a visible activation. Otherwise children keep the
                // parent's number. For example, index "2" with the third child gives "2.3".
                if (firstIncoming != null || model instanceof StatementActivationEditModel || subVisible) {
					newIndex += "." + (i + 1);
                }
				SequenceMessageEditModel incoming = ActivationHelper.getFirstIncomingMessage(target);
				// For an instance target, the number goes on the instance's own incoming message.
				if (instance != null) {
					incoming = ActivationHelper.getFirstIncomingMessage(instance);
				}
				if (incoming != null) {
					incoming.setArguments(newIndex);
					incoming.refresh();
				}
			}

			// The target's own subtree is laid out before the target is placed, so a shift moves
			// it together with everything it drives.
			Rectangle whole = computeBounds(target, newIndex);
			// Example: the previous target ends at 150, so nextY is 160; a target at y 140 shifts
			// by 20, its incoming message's source end moves with it, and whole.y becomes 160.
			if (whole.y < nextY) {
				int shift = nextY - whole.y;
				if (!shifts.containsKey(target)) {
					shifts.put(target, new Integer(shift));
				}
				shiftModel(target, shift);
				moveMessage(ActivationHelper.getFirstIncomingMessage(target), shift);
				whole.y = nextY;
			}
			// When the target reaches below the box built so far, its callers are stretched down
			// to the target's bottom.
			if (bounds.bottom() < whole.bottom()) {
				extendBottom(target, whole.bottom());
			}
			nextY = whole.bottom() + SPACING;
			bounds.union(whole);
		}
		return bounds;
	}

	/**
	 * Undoes a previous layout fully, recorded shifts included.
	 */
	public void relayout() {
		applyLayout(true);
	}

	/**
	 * With undo false only heights and frame bounds are restored, and shifted models stay where
	 * they are. Shifts are reversed before heights are restored.
	 */
	public void applyLayout(boolean undo) {
		if (undo) {
			restoreShifts(shifts);
		}
		restoreHeights(originalHeights);
		if(frameHelper!=null){
			frameHelper.restoreBounds();
		}
	}

	private static void restoreShifts(Map shifts) {
		if (shifts == null) {
			return;
		}
		// Each recorded shift is reversed by moving the model by -shift, with its incoming message
		// moved first.
		for (Iterator i = shifts.keySet().iterator(); i.hasNext(); ) {
			GraphicalEditModel model = (GraphicalEditModel)i.next();
			int shift = ((Integer)shifts.get(model)).intValue();
			moveMessage(ActivationHelper.getFirstIncomingMessage(model), -shift);
			shiftModel(model, -shift);
		}
	}

	/**
	 * Writes back each recorded height, keeping the current width; a null map is ignored.
	 */
	private static void restoreHeights(Map originalHeights) {
		if (originalHeights == null) {
			return;
		}
		for (Iterator i = originalHeights.keySet().iterator(); i.hasNext(); ) {
			GraphicalEditModel model = (GraphicalEditModel)i.next();
			Integer height = (Integer)originalHeights.get(model);
			Dimension size = model.getSize();
			size.height = height.intValue();
			model.setSize(size);
		}
	}

	/**
	 * Centers each child of assistant horizontally within its figure bounds in relative top order,
	 * then deactivates each child and refreshes the assistant. deltaX does the centering: item
	 * width 100 and child width 10 give 45.
	 */
	private static void centerChildren(SequenceAssistantEditModel assistant) {
		Rectangle bounds = assistant.getFigureBounds();
		List sources = new ArrayList(assistant.getChildEditModels());
		Collections.sort(sources, locationTopOrder);
		for (Iterator j = sources.iterator(); j.hasNext(); ) {
			GraphicalEditModel model = (GraphicalEditModel)j.next();
			Rectangle bounds2 = model.getFigureBounds().getCopy();
            int nested = 0;
            int deltaX = (bounds.width - bounds2.width) / 2;

			// Children that are not ActivationEditModel must be AbstractActivationEditModel. A
			// sub-activation adds the getLocation x of itself and of each sub-activation parent
			// above it to the centered x.
			if (!(model instanceof ActivationEditModel)) {
				AbstractActivationEditModel activation = (AbstractActivationEditModel)model;
				while (activation instanceof SubActivationEditModel) {
                    nested += ((SubActivationEditModel)activation).getLocation().x;
					activation = ((SubActivationEditModel)activation).getParentActivation2();
				}
			}
			else {
                // An activation lying within the span of a child sorted before it is placed half
                // its own width right of that child: with deltaX 45, width 10 and the older child
                // at x 45, nested is 5 and x becomes 50.
                GraphicalEditModel older = findNearestAbove(sources, model);
                if (older != null) {
                    nested = older.getLocation2().x - deltaX + bounds2.width / 2;
                }
            }
			bounds2.x = deltaX + nested;
			model.setLocation(bounds2.getLocation());
			model.deactivate();
		}
		assistant.refreshAssistant();		
	}

	/**
	 * The scan stops at model, so only sources sorted before it count. A source qualifies when
	 * model's top lies between the source's top and its top plus height. Because sources rise in
	 * y, a later qualifier replaces the kept one while the kept top is strictly above model's top.
	 * Returns null if none qualifies.
	 */
	private static GraphicalEditModel findNearestAbove(List sources, GraphicalEditModel model) {
		GraphicalEditModel nearestAbove = null;
		int nearest = -1;
		Point loc = model.getLocation2();
		for (Iterator i = sources.iterator(); i.hasNext(); ) {
			GraphicalEditModel source = (GraphicalEditModel)i.next();
			if (source.equals(model)) {
				return nearestAbove;
			}
			Point sourceLoc = source.getLocation2();
			if (sourceLoc.y <= loc.y && loc.y <= sourceLoc.y + source.getSize().height) {
				if (nearest < 0 || nearest > sourceLoc.y - loc.y) {
					nearest = sourceLoc.y - loc.y;
					nearestAbove = source;
				}
			}
		}
		return nearestAbove;
	}
	
	private LayoutHelper(SequenceDiagramEditModel diagram, boolean support) {
        this(diagram, support, null);
	}

    /**
     * support true gives fresh maps that record shifts and heights for applyLayout; false points
     * both fields at EmptyMaps.EMPTY.
     */
    private LayoutHelper(SequenceDiagramEditModel diagram, boolean support, Map extraSizes) {
        this.diagram = diagram;
        this.extraSizes = extraSizes;
		if (support) {
			originalHeights = new HashMap();
			shifts = new HashMap();
		}
		else {
			originalHeights = EmptyMaps.EMPTY;
			shifts = EmptyMaps.EMPTY;
		}
	}
	
	public static LayoutHelper create(SequenceDiagramEditModel diagram, boolean support) {
		return new LayoutHelper(diagram, support);
	}

	/**
	 * Like create, with extraSizes handed on to FrameHelper.
	 */
	public static LayoutHelper createWithMap(SequenceDiagramEditModel diagram, boolean support, Map extraSizes) {
		return new LayoutHelper(diagram, support, extraSizes);
	}

	/**
	 * One-shot layout with recording off.
	 */
	public static void layoutDiagram(SequenceDiagramEditModel diagram) {
		LayoutHelper helper = new LayoutHelper(diagram, false);
		helper.layout();
	}
}
