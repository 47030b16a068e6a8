/*
 * Works out which frame compartments of a sequence diagram hold which messages, and sizes
 * collapsed frames to wrap those messages. A helper is built through forDiagram or
 * forDiagramWithFrames. Without a given map, collectFrames walks the diagram to record every
 * message's extent and every compartment's absolute rectangle, and assignMessagesToFrames then
 * files each message under a compartment. layoutFrames grows compartments and collapsed frames
 * bottom-up from those messages and moves the frames, saving their prior bounds. restoreBounds
 * puts the saved bounds back. After dispose both of these throw IllegalStateException.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.EditModelDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Assigns the messages of a sequence diagram to the frame compartments that
 * contain them and lays out the frames around those messages.
 */
public class FrameHelper {

	/**
	 * Both values pad a collapsed frame in calculateBounds: 4 * FRAME_PADDING + FRAME_MARGIN = 48
	 * on the left and right, and FRAME_MARGIN plus an extra 4 * FRAME_PADDING = 40 on top.
	 */
	public static final int FRAME_MARGIN = 8;
	public static final int FRAME_PADDING = 10;

	/**
	 * Used both as the header height added above a first compartment and as the room kept for each
	 * compartment that has no messages.
	 */
	private static final int COMPARTMENT_HEIGHT = 20;

	/**
	 * Maps a compartment to the List of messages filed under it, by assignment or as passed to
	 * forDiagramWithFrames.
	 */
	private final Map messagesByFrame = new HashMap();

	/**
	 * Filled only when the helper computes its own assignment; it stays empty when a map is passed
	 * in.
	 */
	private final Collection unframedMessages = new ArrayList();

	private SequenceDiagramEditModel diagram;

	/**
	 * Holds each moved frame's figure bounds from before its first move, so restoreBounds can undo
	 * the layout.
	 */
	private final Map originalBounds = new HashMap();

	/**
	 * Holds each compartment's bounds as they were before collectFrames set them to null.
	 */
	private final Map originalCompartmentBounds = new HashMap();

	public void layoutFrames() {
		if (diagram == null) {
			throw new IllegalStateException("Disposed");
		}
		// compartments with more children come first
		Map framesAndMessages = new TreeMap(new Comparator() {
			public int compare(Object first, Object second) {
				// Orders by child count, most first; equal counts fall back to hash codes, so
				// distinct compartments rarely compare as 0 and overwrite each other.
				int diff = ((GraphicalEditModel) second).getChildEditModels().size() - ((GraphicalEditModel) first).getChildEditModels().size();
				if (diff == 0) {
					return second.hashCode() - first.hashCode();
				}
				return diff;
			}
		});
		// Each compartment's value starts as the union of its messages' bounds, measured with the
		// target extent included.
		for (Iterator it = messagesByFrame.keySet().iterator(); it.hasNext();) {
			FrameCompartmentEditModel frame = (FrameCompartmentEditModel) it.next();
			List messages = (List) messagesByFrame.get(frame);
			Rectangle union = unionMessageBounds(messages);
			framesAndMessages.put(frame, union);
		}
		Map frameBounds = new HashMap();
		calculateBounds(diagram, framesAndMessages, frameBounds);
		applyFrameBounds(frameBounds);
		framesAndMessages.clear();
		frameBounds.clear();
	}

	/**
	 * Compartment bounds come back from originalCompartmentBounds, which is kept, so a later
	 * layout and restore can reuse them; only the frame map is cleared.
	 */
	public void restoreBounds() {
		if (diagram == null) {
			throw new IllegalStateException("Disposed");
		}
		for (Iterator it = originalCompartmentBounds.keySet().iterator(); it.hasNext();) {
			FrameCompartmentEditModel compartment = (FrameCompartmentEditModel) it.next();
			compartment.setBounds((Rectangle) originalCompartmentBounds.get(compartment));
		}
		for (Iterator it = originalBounds.keySet().iterator(); it.hasNext();) {
			GraphicalEditModel frame = (GraphicalEditModel) it.next();
			Rectangle bounds = (Rectangle) originalBounds.get(frame);
			frame.setLocation(bounds.getLocation());
			frame.setSize(bounds.getSize());
			frame.enable();
		}
		originalBounds.clear();
	}

	/**
	 * Walks child models from the diagram without descending into sequence items, and moves only
	 * collapsed frames that got computed bounds.
	 */
	private void applyFrameBounds(final Map frameBounds) {
		new EditModelDispatcher() {
			@Override
			public Object visitGraphical(GraphicalEditModel diagram) {
				for (Iterator it = diagram.getChildEditModels().iterator(); it.hasNext();) {
					dispatch((GraphicalEditModel) it.next());
				}
				return null;
			}

			@Override
			public Object visitSequenceItem(SequenceItemEditModel diagram) {
				return this;
			}

			@Override
			public Object visitFrame(FrameEditModel frame) {
				// The original figure bounds are saved only on the first move, so repeated layouts
				// still restore to the pre-layout bounds.
				if (frame.isCollapsed()) {
					Rectangle bounds = (Rectangle) frameBounds.get(frame);
					if (bounds != null) {
						if (frame.isCollapsed()) {
							if (!originalBounds.containsKey(frame)) {
								originalBounds.put(frame, frame.getFigureBounds());
							}
							frame.setSize(bounds.getSize());
							// convert the absolute bounds into coordinates relative to the parent
							Point delta = frame.getParent().getLocation2();
							// calculateBounds yields absolute coordinates. Example: parent
							// location2 (10,20), grandparent absolute (100,50), absolute target
							// (300,400) gives delta (-110,-70) and location (190,330).
							if (!diagram.equals(frame.getParent())) {
								delta.translate(frame.getParent().getParent().getAbsoluteLocation());
							}
							delta.negate();
							frame.setLocation(bounds.getLocation().translate(delta));
							frame.enable();
						}
					}
				}
				return null;
			}
		}.dispatch(diagram);
	}

	/**
	 * Recurses into children first, so nested frames and compartments already have entries when
	 * their parent is handled. Anything under a frame that is not collapsed is left unchanged.
	 */
	private void calculateBounds(GraphicalEditModel root, Map vertices, Map frameBounds) {
		for (Iterator it = root.getChildEditModels().iterator(); it.hasNext();) {
			calculateBounds((GraphicalEditModel) it.next(), vertices, frameBounds);
		}
		if (root instanceof FrameCompartmentEditModel) {
			if (!((FrameEditModel) root.getParent()).isCollapsed()) {
				return;
			}
			Rectangle frameBound = (Rectangle) vertices.get(root);
			if (frameBound != null) {
				// Copied so the union that follows does not alter the message union placed in the
				// map by layoutFrames.
				frameBound = frameBound.getCopy();
			}
			for (Iterator it = root.getChildEditModels().iterator(); it.hasNext();) {
				// Children of a compartment are cast to FrameEditModel; a nested frame adds its
				// computed rectangle to the compartment's.
				FrameEditModel frame = (FrameEditModel) it.next();
				Rectangle msgRect = (Rectangle) frameBounds.get(frame);
				if (msgRect == null) {
					continue;
				}
				if (frameBound == null) {
					frameBound = msgRect.getCopy();
				} else {
					frameBound.union(msgRect);
				}
			}
			((FrameCompartmentEditModel) root).setBounds(frameBound);
			vertices.put(root, frameBound);
		} else if (root instanceof FrameEditModel) {
			Rectangle rect = null;
			if (!((FrameEditModel) root).isCollapsed()) {
				return;
			}
			// missing counts every compartment with no rectangle, and missingFirst counts only
			// those before the first compartment that has one. For compartments [none, y=100 h=50,
			// none] this gives missing=2 and missingFirst=1, so y becomes 80 and height becomes
			// 90.
			int missing = 0;
			int missingFirst = 0;
			boolean firstMissing = true;
			for (Iterator it = root.getChildEditModels().iterator(); it.hasNext();) {
				FrameCompartmentEditModel frame = (FrameCompartmentEditModel) it.next();
				Rectangle frameBound = (Rectangle) vertices.get(frame);
				if (frameBound == null) {
					if (firstMissing) {
						missingFirst++;
					}
					missing++;
				} else {
					firstMissing = false;
					if (rect == null) {
						rect = frameBound.getCopy();
					} else {
						rect.union(frameBound);
					}
				}
			}
			// If no compartment has bounds, the frame keeps its current absolute location and
			// size, with no padding added.
			if (rect == null) {
				rect = new Rectangle(root.getAbsoluteLocation(), root.getSize());
			} else {
				// reserve room for compartments without messages
				if (missing != 0) {
					if (missingFirst > 0) {
						int deltaY = missingFirst * COMPARTMENT_HEIGHT;
						rect.y -= deltaY;
					}
					rect.height += missing * COMPARTMENT_HEIGHT;
				}
				// Continuing the example, expand moves y to 72 and height to 106, and x drops by
				// 48 while width grows by 96. The next two lines then give y=32 and height=146.
				rect.expand(FRAME_PADDING * 4 + FRAME_MARGIN, FRAME_MARGIN);
				rect.y -= (FRAME_PADDING * 4);
				rect.height += (FRAME_PADDING * 4);
			}
			frameBounds.put(root, rect);
		}
	}

	private static Rectangle unionMessageBounds(List messages) {
		Rectangle union = null;
		for (Iterator it = messages.iterator(); it.hasNext();) {
			SequenceMessageEditModel message = (SequenceMessageEditModel) it.next();
			if (union == null) {
				union = messageBounds(message, true);
			} else {
				union.union(messageBounds(message, true));
			}
		}
		return union;
	}

	/**
	 * Spans from the horizontal centre of the source's start item, at the source end's y, to the
	 * centre of the target item. When isReturn is set, dy is added to the target y.
	 */
	private static Rectangle messageBounds(SequenceMessageEditModel message, boolean isReturn) {
		SequenceAssistantEditModel src = null;
		if (message.getSource() instanceof AbstractActivationEditModel) {
			src = ((AbstractActivationEditModel) message.getSource()).getStartItem();
		} else if (message.getSource() instanceof LostFoundEditModel) {
			src = (LostFoundEditModel) message.getSource();
		}
		SequenceAssistantEditModel trg = null;
		int dy = 0;
		// dy is the half header plus activation height for an instance, the figure height for a
		// lost/found item, and otherwise the target activation's height.
		if (message.getTarget() instanceof InstanceEditModel) {
			trg = (InstanceEditModel) message.getTarget();
			dy = SequenceItemSizeHelper.headerHeight / 2 + ((InstanceEditModel) trg).getActivation().getSize().height;
		} else if (message.getTarget() instanceof LostFoundEditModel) {
			trg = (LostFoundEditModel) message.getTarget();
			dy = ((LostFoundEditModel) trg).getFigureBounds().height;
		} else {
			AbstractActivationEditModel activation = (AbstractActivationEditModel) message.getTarget();
			trg = activation.getStartItem();
			dy = activation.getSize().height;
		}
		Point srcPoint = new Point(src.getAbsoluteLocation().x + src.getSize().width / 2, message.getSource().getAbsoluteLocation().y + message.getSourceEnd().getLocation2().y);
		Point trgPoint = new Point(trg.getAbsoluteLocation().x + trg.getSize().width / 2, message.getTarget().getAbsoluteLocation().y + message.getTargetEnd().getLocation2().y + (isReturn ? dy : 0));
		return new Rectangle(srcPoint, trgPoint);
	}

	/**
	 * Children are visited before the compartment itself is put into frames, so nested
	 * compartments come earlier in the LinkedHashMap than the compartments around them.
	 */
	private void collectFrames(GraphicalEditModel root, Map messages, Map frames) {
		for (Iterator it = root.getOutWires().iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof SequenceMessageEditModel) {
				SequenceMessageEditModel msg = (SequenceMessageEditModel) next;
				messages.put(msg, messageBounds(msg, false));
			}
		}
		for (Iterator it = root.getChildEditModels().iterator(); it.hasNext();) {
			collectFrames((GraphicalEditModel) it.next(), messages, frames);
		}
		if (root instanceof FrameCompartmentEditModel) {
			// the first compartment also covers the frame header
			int compartmentDelta = 0;
			// Only the first compartment of a frame is stretched up by COMPARTMENT_HEIGHT, so
			// messages in the header area still count as inside it.
			if (root.getParent().getChildEditModels().indexOf(root) == 0) {
				compartmentDelta = COMPARTMENT_HEIGHT;
			}
			FrameCompartmentEditModel c = (FrameCompartmentEditModel) root;
			if (!originalCompartmentBounds.containsKey(c)) {
				originalCompartmentBounds.put(root, c.getBounds());
			}
			// Bounds are reset to null after the original is saved; calculateBounds sets them
			// again during layout.
			c.setBounds((Rectangle) null);
			frames.put(new Rectangle(root.getAbsoluteLocation().translate(0, -compartmentDelta), root.getSize().expand(0, compartmentDelta)), root);
		}
	}

	/**
	 * A message goes to the first compartment rectangle that fully contains it. Since inner
	 * compartments were inserted first, the innermost one wins, and a message contained by none
	 * stays unassigned.
	 */
	private void assignMessagesToFrames(Map messages, Map frames) {
		Rectangle[] frameBounds = (Rectangle[]) frames.keySet().toArray(new Rectangle[frames.size()]);

		for (Iterator iter = messages.keySet().iterator(); iter.hasNext();) {
			SequenceMessageEditModel msg = (SequenceMessageEditModel) iter.next();
			Rectangle msgBounds = (Rectangle) messages.get(msg);
			for (int i = 0; i < frameBounds.length; i++) {
				Rectangle frameRect = frameBounds[i];
				if (frameRect.contains(msgBounds)) {
					GraphicalEditModel parent = (GraphicalEditModel) frames.get(frameRect);
					List childMessages = (List) messagesByFrame.get(parent);
					if (childMessages == null) {
						childMessages = new ArrayList();
						messagesByFrame.put(parent, childMessages);
					}
					childMessages.add(msg);
					break;
				}
			}
		}
	}

	public static FrameHelper forDiagram(SequenceDiagramEditModel diagram) {
		return forDiagramWithFrames(diagram, null);
	}

	/**
	 * A non-null map is copied as is, with no collection pass; unframedMessages then stays empty.
	 */
	public static FrameHelper forDiagramWithFrames(SequenceDiagramEditModel diagram, Map messagesByFrame) {
		FrameHelper helper = new FrameHelper(diagram);
		if (messagesByFrame == null) {
			Map messages = new HashMap();
			Map frames = new LinkedHashMap();
			helper.collectFrames(diagram, messages, frames);
			helper.assignMessagesToFrames(messages, frames);
			// Unframed messages are all collected messages minus those filed under some
			// compartment.
			helper.unframedMessages.addAll(messages.keySet());
			for (Iterator it = helper.messagesByFrame.values().iterator(); it.hasNext();) {
				List messsagesInFrame = (List) it.next();
				helper.unframedMessages.removeAll(messsagesInFrame);
			}
			messages.clear();
			frames.clear();
		} else {
			helper.messagesByFrame.putAll(messagesByFrame);
		}
		return helper;
	}

	/**
	 * Clears state and drops the diagram, which makes later layoutFrames and restoreBounds calls
	 * throw. unframedMessages is left as it is.
	 */
	public void dispose() {
		messagesByFrame.clear();
		diagram = null;
		originalBounds.clear();
		originalCompartmentBounds.clear();
	}

	private FrameHelper(SequenceDiagramEditModel diagram) {
		this.diagram = diagram;
	}

	/**
	 * Returns the live map, not a copy, so callers' changes affect later layouts.
	 */
	public Map getMessagesByFrame() {
		return messagesByFrame;
	}

	public Collection getUnframedMessages() {
		return unframedMessages;
	}

}
