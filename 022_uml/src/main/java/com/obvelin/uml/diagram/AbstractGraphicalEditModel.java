/*
 * Abstract base for diagram edit models. It keeps EMF structural features 0 to 23 (parent,
 * children, wires, guides, colors, geometry, labels, state, container reference, auto-located
 * flag) in public fields. Those features are reachable both through typed getters and setters and
 * through the reflective eGet, eSet, eUnset and eIsSet switches. Children form a containment tree:
 * insertChild2 and removeChild edit the child list, while getParent and the ancestor walks climb
 * it through the EMF container. Many mutators first consult isLocked and then emit an EMF
 * notification, a fireChange or a firePropertyChange event. The container reference (feature 22)
 * pairs with the target-wire list (feature 21), so setContainer and eInverseAdd keep both ends and
 * the shared property-change listener in step.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.obvelin.tools.modeling.emf.EcoreHelper;

/**
 * 
 * Abstract model.
 * 
 */
public abstract class AbstractGraphicalEditModel extends AbstractActiveObject
		implements GraphicalEditModel {

	/**
	 * Backs getChildEditModels and stays null until first access. eIsSet reads it directly.
	 */
	public EList children = null;

	/**
	 * Backs getOutWires (feature 2).
	 */
	public EList outputs = null;

	/**
	 * Backs getInWires (feature 3).
	 */
	public EList inputs = null;

	/**
	 * May hold an unresolved proxy. getHorizontalGuide resolves it on read, and
	 * getHorizontalGuideRaw returns it as stored (feature 4).
	 */
	public Guide horizontalGuide = null;

	/**
	 * May hold an unresolved proxy. getVerticalGuide resolves it on read, and getVerticalGuideRaw
	 * returns it as stored (feature 5).
	 */
	public Guide verticalGuide = null;

	/**
	 * Default for the name field. eUnset(6) writes it back, and eIsSet(6) compares against it, so
	 * a name of "" counts as unset.
	 */
	public static final String EMPTY = "";

	/**
	 * Feature 6. It is returned by getDisplayName and getQualifiedName, and getLabel falls back to
	 * it when displayName is null.
	 */
	public String name = EMPTY;

	/**
	 * Evaluated once, when the class is loaded. It is the initial value of the background field
	 * and is restored by eUnset(7).
	 */
	public static final RGB DEFAULT_BACKGROUND = UMLPreferences
			.getWhiteRgb();

	/**
	 * Feature 7. It is read by getForeground and written by setForeground.
	 */
	public RGB background = DEFAULT_BACKGROUND;

	/**
	 * Evaluated once, when the class is loaded. It is the initial value of the foreground field
	 * and is restored by eUnset(8).
	 */
	public static final RGB DEFAULT_FOREGROUND = UMLPreferences
			.getBlackRgb();

	/**
	 * Feature 8. It is read by getBackground and getFillColor, and written by setBackground and
	 * setFillColor.
	 */
	public RGB foreground = DEFAULT_FOREGROUND;

	/**
	 * Shared instance that every new model's location starts out referring to. setCenter replaces
	 * the field with a fresh copy rather than mutating it.
	 */
	public static final Point DEFAULT_LOCATION = new Point(0, 0);

	public Point location = DEFAULT_LOCATION;

	/**
	 * A 1x1 size marks a model that has not been sized yet. setSize suppresses the "Model.size"
	 * property event while the old size still equals this value.
	 */
	public static final Dimension DEFAULT_SIZE = new Dimension(1, 1);

	public Dimension size = DEFAULT_SIZE;

	/**
	 * A null font means no font was chosen. getFont passes the null on to DiagramImages.getFont.
	 */
	public static final FontInfo DEFAULT_FONT = null;

	public FontInfo font = DEFAULT_FONT;

	/**
	 * touch writes this same -1, so a touched model reports eIsSet(12) as false.
	 */
	public static final long DEFAULT_TIMESTAMP = -1L;

	public long timestamp = DEFAULT_TIMESTAMP;

	public static final boolean DEFAULT_VIEW_FROZEN = false;

	/**
	 * Feature 13. While it is true, isLocked returns true whatever the resource reports, and every
	 * lock-checking mutator returns early.
	 */
	public boolean viewFrozen = DEFAULT_VIEW_FROZEN;

	public static final String DEFAULT_DISPLAY_NAME = null;

	/**
	 * Feature 14. It overrides the label when non-null; otherwise getLabel returns the name.
	 */
	public String displayName = DEFAULT_DISPLAY_NAME;

	public static final String DEFAULT_STEREOTYPE = null;

	/**
	 * Feature 15. getText and getTooltip both return it, and setTooltip writes it.
	 */
	public String stereotype = DEFAULT_STEREOTYPE;

	public static final Properties DEFAULT_TAGGED_VALUES = null;

	/**
	 * Feature 16. getStyle hands out a clone of it, or a new empty Properties when it is null, so
	 * callers editing the result leave this field alone.
	 */
	public Properties taggedValues = DEFAULT_TAGGED_VALUES;

	public static final Properties DEFAULT_LINKS = null;

	/**
	 * Feature 17. getLayoutData returns it as is, and setAttributes replaces it. It is separate
	 * from getAttributes, which builds a fresh map from hyperlink children.
	 */
	public Properties links = DEFAULT_LINKS;

	public static final EditModelState DEFAULT_STATE = EditModelState.CREATING;

	/**
	 * Feature 18. setState maps null to CREATING. isSelected and isEnabled call getValue on it
	 * directly, so it must not be null when they run.
	 */
	public EditModelState state = DEFAULT_STATE;

	public static final BaseComparator DEFAULT_VIEW_SORTER = null;

	/**
	 * Printed by toString and compared by eIsSet for feature 19.
	 */
	public BaseComparator viewSorter = DEFAULT_VIEW_SORTER;

	public static final String DEFAULT_DESCRIPTION = null;

	/**
	 * Feature 20. getDescription and getTypeName both return it.
	 */
	public String description = DEFAULT_DESCRIPTION;

	/**
	 * Feature 21. It is created lazily by getTargetWires as a list whose inverse is feature 22 of
	 * each element, so adding a model here makes this model that element's container reference.
	 */
	public EList relatedModels = null;

	/**
	 * Feature 22, the other end of feature 21 on the referenced model. It may hold a proxy until
	 * getContainer resolves it.
	 */
	public GraphicalEditModel reference = null;

	public static final boolean DEFAULT_AUTO_LOCATED = false;

	/**
	 * Feature 23. It is read by isDirty and written by setDirty, and applyChange saves it before
	 * setting it, for revertChange to restore.
	 */
	public boolean autoLocated = DEFAULT_AUTO_LOCATED;

	/**
	 * Returned by getRenderer. While it is non-null, sortChildren orders the children by it, and
	 * moveChildToFront, moveChildToBack, moveChildBackward, moveChildForward and setChildren leave
	 * the order alone.
	 */
	public BaseComparator sorter;

	/**
	 * Lazily created by setProperty. It is not an EMF feature, so it takes no part in eGet, eIsSet
	 * or toString, and its transient modifier keeps it out of Java serialization.
	 */
	public transient Map userData = null;

	/**
	 * @return boolean true if the owning diagram's options are read-only
	 */
	public boolean isValid2() {
		// getOwner yields the nearest enclosing DiagramEditModel, found through eContainer, or
		// null. With no diagram or no options the answer is false.
		GraphicalEditModel model = getOwner();
		if (model == null)
			return false;

		// The cast holds because getNextSibling returns only a DiagramEditModel instance or null.
		DiagramOptions options = ((DiagramEditModel) model).getOptions();
		if (options == null)
			return false;

		// The result is whatever the diagram options report as interactive.
		return options.isInteractive();
	}
	
	/**
	 * @return Properties mapping the display names of child hyperlinks to
	 *         their anchors.
	 */
	public Properties getAttributes() {
		// A new map is built on each call, and only direct children are examined; hyperlinks
		// nested deeper are not included.
		Properties attributes = new Properties();
		for (Object obj : getChildEditModels()) {
			if (obj instanceof HyperLinkEditModel) {
				HyperLinkEditModel link = (HyperLinkEditModel) obj;
				attributes.put(link.getDisplayName(), link.getAnchor());
			}
		}
		return attributes;
	}

	@Override
	public EClass eStaticClass() {
		// Reflective EMF access maps feature IDs against this EClass literal.
		return EditmodelPackage.Literals.GRAPHICAL_EDIT_MODEL;
	}

	@Override
	public PropertyChangeSupport getPropertyChangeSupport() {
		// Created on first use with this model as the event source. The field itself is inherited.
		if (propertyChangeSupport == null)
			propertyChangeSupport = new PropertyChangeSupport(this);
		return propertyChangeSupport;
	}

	public String getDisplayName() {
		return name;
	}

	public void setDisplayName(String value) {
		// This guard catches only equal non-null values. The next check covers both being null.
		// Example: name "A" and value "A" returns here, while name "A" and value null goes on,
		// sets null and notifies.
		if (value != null && value.equals(name))
			return;

		if (name == null && value == null) {
			return;
		}
		String oldName = name;
		name = value;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldName, name));
		}
		// The "View" change is fired after the EMF notification, with a null payload.
		fireChange("View", null);
	}

	public String getLabel() {
		if (displayName == null) {
			return getDisplayName();
		}
		return displayName;
	}

	/**
	 * sets the label of this element
	 * 
	 * @param label
	 *            String
	 */
	public void setLabel(String label) {
		// There is no equality check, so the notification for feature 14 is sent even when the
		// label does not change.
		String oldLabel = this.displayName;
		this.displayName = label;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldLabel, displayName));
	}

	/**
	 * @return String stereotype
	 */
	public String getText() {
		return stereotype;
	}

	/**
	 * Final, and it reads the same stereotype field as getText, so subclasses cannot make tooltip
	 * and text differ.
	 */
	public final String getTooltip() {
		return stereotype;
	}

	public void setTooltip(String tooltip) {
		// There is no lock check and no equality check; feature 15 is notified on every call.
		String oldTooltip = this.stereotype;
		this.stereotype = tooltip;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15, oldTooltip, stereotype));
	}

	public Properties getStyle() {
		// The clone keeps callers from editing the stored tagged values. After eUnset(16) stores
		// null, callers get a new empty Properties.
		Properties result = null;
		if (taggedValues == null) {
			result = new Properties();
		} else
			result = (Properties) taggedValues.clone();
		return result;
	}

	public void setStyle(Properties style) {
		// The given Properties object itself is stored, not a copy.
		Properties oldTags = this.taggedValues;
		this.taggedValues = style;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16, oldTags, taggedValues));
	}

	public Properties getLayoutData() {
		// Unlike getStyle, this hands out the live stored object, which may be null.
		return links;
	}

	/**
	 * @param attributes
	 *            the links properties of this model.
	 */
	public void setAttributes(Properties attributes) {
		// Stores the reference given, and is reached reflectively through eSet(17) and eUnset(17).
		Properties oldAttributes = links;
		links = attributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldAttributes, links));
	}

	public EditModelState getState() {
		return state;
	}

	public void setState(EditModelState state) {
		EditModelState oldState = this.state;
		// Null is replaced by CREATING, so through this setter the state field stays non-null.
		this.state = state == null ? DEFAULT_STATE : state;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldState, this.state));
	}

	/**
	 * Feature 7 is kept in the background field; eGet(7) reads it through here.
	 */
	public RGB getForeground() {
		return background;
	}

	public Color getBackgroundColor() {		
		// The color is resolved by ColorDefaults on each call from this model; nothing is cached
		// here.
		return ColorDefaults.getBackgroundColor(this);
	}

	public Color getForegroundColor() {
		// Resolved by ColorDefaults on each call, like getBackgroundColor.
		return ColorDefaults.getForegroundColor(this);
	}

	public void setForeground(RGB rgb) {
		// Writes the background field (feature 7) without any lock or equality check.
		RGB oldRgb = background;
		background = rgb;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				7, oldRgb, background));
	}

	public RGB getBackground() {
		// Feature 8 is kept in the foreground field; getFillColor builds its string from this
		// value.
		return foreground;
	}

	public void setBackground(RGB rgb) {
		// Writes the foreground field (feature 8) without any lock or equality check.
		RGB oldRgb = foreground;
		foreground = rgb;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				8, oldRgb, foreground));
	}

	public String getFillColor() {
		RGB rgb = getBackground();
		// JFace StringConverter writes the color as comma-separated components; for example
		// RGB(255, 0, 0) becomes "255,0,0".
		return rgb == null ? null : StringConverter.asString(rgb);
	}

	public void setFillColor(String fillColor) {
		// asRGB falls back to null for text it cannot parse, so an unreadable string clears the
		// color instead of throwing.
		setBackground(fillColor == null ? null : StringConverter.asRGB(fillColor, null));
	}

	/**
	 * sets the state directly to the state of value 1
	 */
	public void layout2() {
		// The field is assigned directly, bypassing setState, so there is no lock check and no
		// feature 18 notification. Afterwards isEnabled reports true.
		state = EditModelState.get(1);
	}

	/**
	 * @param child
	 *            GraphicalEditModel
	 * @return boolean
	 */
	public boolean contains2(GraphicalEditModel child) {
		// The walk starts at the child's parent, so a model does not contain itself, and a null
		// child throws. Example: this holds A, which holds B, so contains2(B) checks A, then this,
		// and returns true.
		for (GraphicalEditModel child2 = child.getParent(); child2 != null; child2 = child2
				.getParent()) {
			if (child2 == this)
				return true;
		}
		return false;
	}

	/**
	 * return the nearest module that this element is in
	 * 
	 * @return ModuleEditModel
	 */
	public ModuleEditModel getModule() {
		// The search starts at the parent, so a ModuleEditModel never returns itself. The result
		// is null when no ancestor is a module.
		GraphicalEditModel obj = getParent();
		while ((obj != null) && !(obj instanceof ModuleEditModel))
			obj = obj.getParent();
		return (ModuleEditModel) obj;
	}

	/**
	 * return true if the state value is 0
	 * 
	 * @return boolean
	 */
	public boolean isSelected() {
		// state.getValue() is dereferenced without a null check.
		if (state.getValue() == 0)
			return true;
		else
			return false;
	}

	/**
	 * return true if the state value is 1
	 * 
	 * @return boolean
	 */
	public boolean isEnabled() {
		// Value 1 is the state that layout2 assigns.
		if (state.getValue() == 1)
			return true;
		else
			return false;
	}

	/**
	 * collects the children of the given type; if none is found, searches the
	 * children recursively
	 */
	private static void collectInstances(GraphicalEditModel model, Class type,
			Vector result) {
		// Descent happens only at levels where no direct child matched. Example: with children X
		// (a match) and Y (holding a match), only X is collected, because the level already had a
		// hit.
		boolean hasOneFound = false;
		for (Object obj : model.getChildEditModels()) {
			if (type.isInstance(obj)) {
				hasOneFound = true;
				result.addElement(obj);
			}
		}
		if (!hasOneFound) {
			for (Iterator iter = model.getChildEditModels().iterator(); iter
					.hasNext();) {
				// Every child is assumed to be a GraphicalEditModel; any other element would throw
				// ClassCastException.
				GraphicalEditModel childModel = (GraphicalEditModel) iter
						.next();
				collectInstances(childModel, type, result);
			}
		}
	}

	/**
	 * collects the target ends of the model's wires that are instances of the
	 * given type
	 * 
	 * @param model
	 *            GraphicalEditModel
	 * @param result
	 *            Vector
	 */
	private static void collectWireEnds(GraphicalEditModel model, Class type,
			Vector result) {
		// Only the target ends of this model's own out-wire list are checked, with no recursion. A
		// null end fails isInstance and is skipped.
		for (Iterator iter = model.getOutWires().iterator(); iter.hasNext();) {
			WireEditModel objModel = (WireEditModel) iter.next();
			WireEndEditModel end = objModel.getTargetEnd();
			if (type.isInstance(end)) {
				result.addElement(end);
			}
		}
	}

	/**
	 * collects child schema models that have a source object; if none is
	 * found, searches the children recursively
	 * 
	 * @param model
	 *            GraphicalEditModel
	 * @param result
	 *            List
	 */
	private static void collectSchemaModels(GraphicalEditModel model,
			List result) {
		// Schema models without a source object do not count as hits, so a level holding only such
		// models still triggers the descent into every child.
		boolean hasOneFound = false;
		for (Object obj : model.getChildEditModels()) {
			if (obj instanceof SchemaEditModel) {
				SchemaEditModel dbModel = (SchemaEditModel) obj;
				if (dbModel.getSourceObject() != null) {
					hasOneFound = true;
					result.add(obj);
				}
			}
		}
		if (!hasOneFound) {
			for (Iterator iter = model.getChildEditModels().iterator(); iter
					.hasNext();) {
				GraphicalEditModel modelI = (GraphicalEditModel) iter.next();
				collectSchemaModels(modelI, result);
			}
		}
	}

	/**
	 * collects the target ends of the model's wires that have a source object
	 * 
	 * @param model
	 *            GraphicalEditModel
	 * @param result
	 *            List
	 */
	private static void collectSchemaWireEnds(GraphicalEditModel model,
			List result) {
		// Each out wire is assumed to have a target end, because getSourceObject is called on it
		// directly.
		for (Iterator iter = model.getOutWires().iterator(); iter.hasNext();) {
			WireEditModel objModel = (WireEditModel) iter.next();
			WireEndEditModel end = objModel.getTargetEnd();
			if (end.getSourceObject() != null)
				result.add(end);
		}
	}

	/**
	 * find all schema models associated with this model
	 * 
	 * @return List
	 */
	public List getChildren() {
		// The schema models found in the child tree come first in the list, followed by the
		// qualifying wire ends.
		ArrayList result = new ArrayList();
		collectSchemaModels(this, result);
		collectSchemaWireEnds(this, result);
		return result;
	}

	/**
	 * find all instances associates with this model
	 * 
	 * @return List
	 */
	public List getChildrenOfType(Class type) {
		// Matching children, or descendants when no direct child matched, are listed before the
		// matching wire ends.
		Vector result = new Vector();
		collectInstances(this, type, result);
		collectWireEnds(this, type, result);
		return result;
	}

	public void resetTimestamps() {
		// The whole subtree is reset, starting from this model.
		resetTimestampsIn(this);
	}

	/**
	 * reset timestamps
	 * 
	 * @param model
	 *            GraphicalEditModel
	 */
	private static void resetTimestampsIn(GraphicalEditModel model) {
		// The model is touched before its children and its wires are visited. A wire reached twice
		// is simply set to -1 again.
		model.touch();
		Iterator iter;
		for (iter = model.getChildEditModels().listIterator(); iter.hasNext();) {
			GraphicalEditModel o = (GraphicalEditModel) iter.next();
			resetTimestampsIn(o);
		}
		for (Iterator iter2 = model.getAllWires().iterator(); iter2
				.hasNext();)
			resetTimestampsIn((GraphicalEditModel) iter2.next());
	}

	/**
	 * Add the specified listener from the listener lists
	 * 
	 * @param listener
	 *            ModelChangeEvent
	 */
	@Override
	public void addListener(ModelChangeEvent listener) {
		Iterator iter;
		// The listener reaches children and wires first, and each of them repeats this for its own
		// subtree. This model registers itself last, through super.
		for (iter = getChildEditModels().listIterator(); iter.hasNext();)
			((GraphicalEditModel) iter.next()).addListener(listener);

		for (Iterator iter2 = getAllWires().iterator(); iter2.hasNext();)
			((GraphicalEditModel) iter2.next()).addListener(listener);
		super.addListener(listener);
	}

	/**
	 * get all wires of this model whose source and target are the same
	 * 
	 * @return WireEditModel[]
	 */
	public WireEditModel[] getWires() {
		// The set drops repeats, and source and target are compared by identity. The array's order
		// follows HashSet iteration, not wire-list order.
		HashSet result = new HashSet();
		for (Iterator iter = getAllWires().iterator(); iter.hasNext();) {
			WireEditModel wModel = (WireEditModel) iter.next();
			if (wModel.getSource() == wModel.getTarget())
				if (!result.contains(wModel))
					result.add(wModel);
		}
		WireEditModel wireMdel[] = new WireEditModel[result.size()];
		result.toArray(wireMdel);
		return wireMdel;
	}

	/**
	 * remove this model from its parent and deactivate it
	 */
	public void updateColors() {
		// removeChild returns without removing when the parent is locked, but deactivateTree still runs
		// here.
		if (getParent() != null)
			getParent().removeChild(this);
		else
			PluginLog.logTrace("");
		deactivateTree();

	}

	/**
	 * execute
	 * 
	 * @return Condition
	 */
	public CommandResult execute(IProgressMonitor monitor) {
		// Only wires are visited, in-wires before out-wires, and children are skipped. The first
		// wire whose result evaluates false ends the loop with NEVER. With no wires the result is
		// ALWAYS.
		for (Iterator iter = getAllWires().iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			if (!model.execute(monitor).evaluate())
				return Condition.NEVER;
		}
		return Condition.ALWAYS;
	}

	public boolean runCommand(CommandResult when, IProgressMonitor monitor) {
		// The loop stops at the first wire that returns false, and the remaining wires are not
		// run. With no wires the result is true.
		for (Iterator iter = getAllWires().iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			if (!model.runCommand(when, monitor))
				return false;
		}
		return true;
	}

	/**
	 * load
	 */
	public void load(IProgressMonitor monitor) {
		// Only the wires are loaded, in-wires first; children are not visited.
		for (Iterator iter = getAllWires().iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.load(monitor);
		}
	}

	/**
	 * save
	 */
	public void save(IProgressMonitor monitor) {
		// Only the wires are saved, in the same order as in load; children are not visited.
		for (Iterator iter = getAllWires().iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.save(monitor);
		}
	}

	/**
	 * return the controller maintaining the model state
	 * 
	 * @return EditContext
	 */
	public EditContext getController() {
		// The parent is asked first. A model contained through another feature, such as an
		// out-wire, asks its EMF container instead. The search ends with null at a root.
		GraphicalEditModel model = getParent();
		if (model != null)
			return model.getController();
		EObject obj = eContainer();
		if (obj instanceof GraphicalEditModel)
			return ((GraphicalEditModel) obj).getController();
		return null;
	}

	/**
	 * Adds specified model.
	 * 
	 * @param model
	 *            GraphicalEditModel
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel addChild(GraphicalEditModel model) {
		// Index -1 falls outside the list bounds, so insertChild2 appends the model.
		return insertChild(model, -1);
	}

	/**
	 * Inserts the specified model at the specified position
	 * 
	 * @param model
	 *            GraphicalEditModel
	 * @param index
	 *            int
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel insertChild(GraphicalEditModel model, int index) {
		return insertChild2(model, index);
	}

	public final GraphicalEditModel insertChild2(GraphicalEditModel model, int index) {
		// A locked parent hands back the model without adding it, so callers cannot tell from the
		// return value whether the insert took place.
		if (isLocked())
			return model;

		EList myChildren = this.getChildEditModels();
		if (myChildren.contains(model)) // 已加过
			return model;

		// The old parent has to be read before the add, because adding to this containment list
		// moves the model out of its previous container.
		GraphicalEditModel oldParent = model.getParent();

		// An index out of range appends. Example: with 3 children, both index 3 and index 5
		// append, while index 1 inserts before the current second child.
		if (index >= 0 && index < myChildren.size()) {
			myChildren.add(index, model);
		} else {
			myChildren.add(model);
		}
		if (oldParent != null) // 原来的parent已经修改，不在chain中了
			oldParent.reset();
		// With a sorter set, the sort can override the position just requested.
		sortChildren();
		fireChange("Model.children", model);
		return model;
	}

	/**
	 * Sets the sorter for the order of model's children
	 * 
	 * @param sorter
	 *            BaseComparator
	 */
	public void setRenderer(BaseComparator sorter) {
		// Setting a null sorter makes sortChildren return at once, so the existing order stays.
		// There is no feature 19 notification.
		if (isLocked())
			return;

		this.sorter = sorter;
		sortChildren();
	}

	/**
	 * get description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	public final String getTypeName() {
		// Returns the description field, the same value as getDescription.
		return description;
	}

	public void setDescription(String description) {
		// Stores the value without a lock or equality check and notifies feature 20.
		String oldDescription = this.description;
		this.description = description;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					20, oldDescription,
					this.description));
	}

	public EList getTargetWires() {
		// Feature 21 with inverse 22. Adding X here makes EMF call X.eInverseAdd(this, 22), which
		// sets X's reference to this model.
		if (relatedModels == null)
			relatedModels = new EObjectWithInverseResolvingEList(
					com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel.class,
					this, 21, 22);
		return relatedModels;
	}

	public GraphicalEditModel getContainer() {
		// A proxy is resolved at most once per read. The RESOLVE notification goes out only if
		// resolution produced a different object.
		if (reference != null && reference.eIsProxy()) {
			InternalEObject oldContainer = (InternalEObject) reference;

			reference = (GraphicalEditModel) eResolveProxy(oldContainer);

			if (reference != oldContainer) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							22, oldContainer,
							reference));
			}
		}
		return reference;
	}

	public GraphicalEditModel getReferenceRaw() {
		// Read by eGet(22) when no resolution is requested.
		return reference;
	}

	public NotificationChain basicSetReference(GraphicalEditModel newReference,
			NotificationChain msgs) {
		// Only this end is updated here. Callers take care of the inverse list, and the
		// notification is queued in the chain, starting a new chain when msgs is null.
		GraphicalEditModel oldContainer = reference;
		reference = newReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 22, oldContainer,
					newReference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}
	
	public PropertyChangeListener createPropertyChangeListener() {
		// Subclasses can override this to supply another listener; getPropertyChangeListener calls
		// it lazily.
		return new EditModelPropertyListener(this);
	}
	
	@Override
	public PropertyChangeListener getPropertyChangeListener() {
		// A missing listener is installed through super.setPropertyChangeListener, so the
		// container registration in this class's override is skipped at that point. setContainer
		// registers the listener whenever the container changes.
		PropertyChangeListener propertyChangeListener1 = super.getPropertyChangeListener();
		if (propertyChangeListener == null) {
			propertyChangeListener1 = createPropertyChangeListener();
			super.setPropertyChangeListener(propertyChangeListener1);
		}
		return propertyChangeListener1;
	}
	
	@Override
	public void setPropertyChangeListener(PropertyChangeListener listener) {
		// Swaps the registration on the current (resolved) container from the old listener to the
		// new one. Passing the listener already held does nothing.
		if (propertyChangeListener != listener){
			GraphicalEditModel container = getContainer();
			if (container != null){
				if (propertyChangeListener != null)
					container.removePropertyChangeListener(propertyChangeListener);
				if (listener != null)
					container.addPropertyChangeListener(listener);
			}
			super.setPropertyChangeListener(listener);
		}
	}

	public void setContainer(GraphicalEditModel newContainer) {
		// Fetched first, because getPropertyChangeListener may create the listener that is then
		// moved between containers.
		PropertyChangeListener propertyChangeListener1 = getPropertyChangeListener();
		if (newContainer != reference) {
			NotificationChain msgs = null;
			// Leaving the old container means removing this model from its feature 21 list and
			// detaching the shared listener from it.
			if (reference != null) {
				msgs = ((InternalEObject) reference)
						.eInverseRemove(
								this,
								21,
								com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel.class,
								msgs);
				if (propertyChangeListener1 != null)
					reference.removePropertyChangeListener(propertyChangeListener1);
			}
			// Joining the new container means adding this model to its feature 21 list and
			// attaching the listener there.
			if (newContainer != null) {
				msgs = ((InternalEObject) newContainer)
						.eInverseAdd(
								this,
								21,
								com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel.class,
								msgs);
				if (propertyChangeListener1 != null) 
					newContainer.addPropertyChangeListener(propertyChangeListener1);
			}
			// All queued notifications, from both ends and from this field, are dispatched
			// together after every update is done.
			msgs = basicSetReference(newContainer, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else {
			// Setting the same container only sends a notification whose old and new values are
			// equal.
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET,
						22, newContainer,
						newContainer));
		}
	}

	/**
	 * Returns the auto-located flag
	 * 
	 * @return boolean
	 */
	public boolean isDirty() {
		// Returns the autoLocated field (feature 23).
		return autoLocated;
	}

	/**
	 * set dirty
	 * 
	 * @param newDirty
	 *            boolean
	 */
	public void setDirty(boolean newDirty) {
		boolean oldDirty = autoLocated;
		// Stores the flag without a lock check and notifies feature 23 every time.
		autoLocated = newDirty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					23, oldDirty, autoLocated));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// These inverse calls come from the other end of a relation. Case 0: a new parent adding
		// this model as a child, so it first leaves its current container. Case 21: a model whose
		// container became this. Case 22: this model being added to another's target list, which
		// first leaves the old reference's list.
		switch (featureID) {
		case 0:
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetParent((com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel) otherEnd,
					msgs);
		case 1:
			// basicAdd adds without starting another inverse call, which would otherwise bounce
			// back to the object that started it.
			return ((InternalEList) getChildEditModels()).basicAdd(otherEnd, msgs);
		case 21:
			return ((InternalEList) getTargetWires()).basicAdd(otherEnd, msgs);
		case 22:
			if (reference != null)
				msgs = ((InternalEObject) reference)
						.eInverseRemove(
								this,
								21,
								com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel.class,
								msgs);
			return basicSetReference(
					(com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Each case undoes only this end. Case 2 is reached when an out-wire contained here moves
		// to another container, and case 22 clears the reference when the referenced model drops
		// this model from its target list.
		switch (featureID) {
		case 0:
			return basicSetParent((GraphicalEditModel) null, msgs);
		case 1:
			return ((InternalEList) getChildEditModels()).basicRemove(otherEnd,
					msgs);
		case 2:
			return ((InternalEList) getOutWires()).basicRemove(otherEnd, msgs);
		case 21:
			return ((InternalEList) getTargetWires()).basicRemove(otherEnd,
					msgs);
		case 22:
			return basicSetReference((GraphicalEditModel) null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(
			NotificationChain msgs) {
		// A model held as a child (feature 0) asks its parent to drop it from the parent's
		// children list, which is feature 1.
		switch (eContainerFeatureID) {
		case 0:
			return eInternalContainer().eInverseRemove(this,
					1,
					com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve flag picks resolved or raw values for features 4, 5 and 22. Primitive
		// features come back boxed.
		switch (featureID) {
		case 0:
			return getParent();
		case 1:
			return getChildEditModels();
		case 2:
			return getOutWires();
		case 3:
			return getInWires();
		case 4:
			if (resolve)
				return getHorizontalGuide();
			return getHorizontalGuideRaw();
		case 5:
			if (resolve)
				return getVerticalGuide();
			return getVerticalGuideRaw();
		case 6:
			return getDisplayName();
		case 7:
			return getForeground();
		case 8:
			return getBackground();
		case 9:
			return getLocation2();
		case 10:
			return getSize();
		case 11:
			return getFontInfo();
		case 12:
			return new Long(getTimestamp());
		case 13:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return getLabel();
		case 15:
			return getText();
		case 16:
			return getStyle();
		case 17:
			return getLayoutData();
		case 18:
			return getState();
		case 19:
			return getRenderer();
		case 20:
			return getDescription();
		case 21:
			return getTargetWires();
		case 22:
			if (resolve)
				return getContainer();
			return getReferenceRaw();
		case 23:
			return isDirty() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// List features are replaced by clearing and then adding all new elements. Clearing
		// feature 1 detaches every current child first. Typed setters such as setParent, setSize
		// and setRenderer still apply their lock checks.
		switch (featureID) {
		case 0:
			setParent((GraphicalEditModel) newValue);
			return;
		case 1:
			getChildEditModels().clear();
			getChildEditModels().addAll((Collection) newValue);
			return;
		case 2:
			getOutWires().clear();
			getOutWires().addAll((Collection) newValue);
			return;
		case 3:
			getInWires().clear();
			getInWires().addAll((Collection) newValue);
			return;
		case 4:
			setHorizontalGuide((Guide) newValue);
			return;
		case 5:
			setVerticalGuide((Guide) newValue);
			return;
		case 6:
			setDisplayName((String) newValue);
			return;
		case 7:
			setForeground((RGB) newValue);
			return;
		case 8:
			setBackground((RGB) newValue);
			return;
		case 9:
			setLocation((Point) newValue);
			return;
		case 10:
			setSize((Dimension) newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			// newValue has to be a non-null Long, or unboxing throws.
			setTimestamp(((Long) newValue).longValue());
			return;
		case 13:
			// Goes through setLocked, which has no lock check of its own, so a frozen model can be
			// unfrozen reflectively.
			setLocked(((Boolean) newValue).booleanValue());
			return;
		case 14:
			setLabel((String) newValue);
			return;
		case 15:
			setTooltip((String) newValue);
			return;
		case 16:
			setStyle((Properties) newValue);
			return;
		case 17:
			setAttributes((Properties) newValue);
			return;
		case 18:
			setState((EditModelState) newValue);
			return;
		case 19:
			setRenderer((BaseComparator) newValue);
			return;
		case 20:
			setDescription((String) newValue);
			return;
		case 21:
			getTargetWires().clear();
			getTargetWires().addAll((Collection) newValue);
			return;
		case 22:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 23:
			setDirty(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each feature goes back to the constant its field started with. The list features are
		// emptied, and reference features 0, 4, 5 and 22 are set to null.
		switch (featureID) {
		case 0:
			setParent((GraphicalEditModel) null);
			return;
		case 1:
			getChildEditModels().clear();
			return;
		case 2:
			getOutWires().clear();
			return;
		case 3:
			getInWires().clear();
			return;
		case 4:
			setHorizontalGuide((Guide) null);
			return;
		case 5:
			setVerticalGuide((Guide) null);
			return;
		case 6:
			// When name is already "", setDisplayName returns without notifying.
			setDisplayName(EMPTY);
			return;
		case 7:
			// Feature 7 is kept in the background field, so it is reset to DEFAULT_BACKGROUND;
			// feature 8 pairs with DEFAULT_FOREGROUND in the same way.
			setForeground(DEFAULT_BACKGROUND);
			return;
		case 8:
			setBackground(DEFAULT_FOREGROUND);
			return;
		case 9:
			setLocation(DEFAULT_LOCATION);
			return;
		case 10:
			setSize(DEFAULT_SIZE);
			return;
		case 11:
			setFontInfo(DEFAULT_FONT);
			return;
		case 12:
			setTimestamp(DEFAULT_TIMESTAMP);
			return;
		case 13:
			setLocked(DEFAULT_VIEW_FROZEN);
			return;
		case 14:
			setLabel(DEFAULT_DISPLAY_NAME);
			return;
		case 15:
			setTooltip(DEFAULT_STEREOTYPE);
			return;
		case 16:
			setStyle(DEFAULT_TAGGED_VALUES);
			return;
		case 17:
			setAttributes(DEFAULT_LINKS);
			return;
		case 18:
			setState(DEFAULT_STATE);
			return;
		case 19:
			setRenderer(DEFAULT_VIEW_SORTER);
			return;
		case 20:
			setDescription(DEFAULT_DESCRIPTION);
			return;
		case 21:
			getTargetWires().clear();
			return;
		case 22:
			setContainer((GraphicalEditModel) null);
			return;
		case 23:
			setDirty(DEFAULT_AUTO_LOCATED);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// List features count as set only when they have been created and are non-empty, so a
		// getter that lazily creates an empty list does not make one set. The other features
		// compare against their defaults.
		switch (featureID) {
		case 0:
			return getParent() != null;
		case 1:
			return children != null && !children.isEmpty();
		case 2:
			return outputs != null && !outputs.isEmpty();
		case 3:
			return inputs != null && !inputs.isEmpty();
		case 4:
			return horizontalGuide != null;
		case 5:
			return verticalGuide != null;
		case 6:
			// EMPTY is not null, so this reduces to !"".equals(name); a null name counts as set.
			return EMPTY == null ? name != null : !EMPTY
					.equals(name);
		case 7:
			return DEFAULT_BACKGROUND == null ? background != null : !DEFAULT_BACKGROUND
					.equals(background);
		case 8:
			return DEFAULT_FOREGROUND == null ? foreground != null : !DEFAULT_FOREGROUND
					.equals(foreground);
		case 9:
			return DEFAULT_LOCATION == null ? location != null : !DEFAULT_LOCATION
					.equals(location);
		case 10:
			return DEFAULT_SIZE == null ? size != null : !DEFAULT_SIZE.equals(size);
		case 11:
			return DEFAULT_FONT == null ? font != null : !DEFAULT_FONT.equals(font);
		case 12:
			return timestamp != DEFAULT_TIMESTAMP;
		case 13:
			// Reports only the stored flag, not the resource read-only state that isLocked also
			// takes into account.
			return viewFrozen;
		case 14:
			return DEFAULT_DISPLAY_NAME == null ? displayName != null : !DEFAULT_DISPLAY_NAME
					.equals(displayName);
		case 15:
			return DEFAULT_STEREOTYPE == null ? stereotype != null : !DEFAULT_STEREOTYPE
					.equals(stereotype);
		case 16:
			return DEFAULT_TAGGED_VALUES == null ? taggedValues != null : !DEFAULT_TAGGED_VALUES
					.equals(taggedValues);
		case 17:
			return DEFAULT_LINKS == null ? links != null : !DEFAULT_LINKS.equals(links);
		case 18:
			return state != DEFAULT_STATE;
		case 19:
			return DEFAULT_VIEW_SORTER == null ? viewSorter != null : !DEFAULT_VIEW_SORTER
					.equals(viewSorter);
		case 20:
			return DEFAULT_DESCRIPTION == null ? description != null : !DEFAULT_DESCRIPTION
					.equals(description);
		case 21:
			return relatedModels != null && !relatedModels.isEmpty();
		case 22:
			return reference != null;
		case 23:
			return autoLocated != DEFAULT_AUTO_LOCATED;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * sort the child elements according to the current sorter
	 */
	public void sortChildren() {
		// There is no lock check here. Children are reordered only when a sorter is present.
		final EList children = getChildEditModels();
		if (sorter == null || children.isEmpty())
			return;
		// A snapshot array is sorted, because the live list cannot be handed to Arrays.sort.
		Object array[] = children.toArray();
		Arrays.sort(array, sorter);
		// Moving elements to index 0 from last to first leaves the list in sorted order. Example:
		// sorted [A, B, C] gives C first, then B before it, then A, for A, B, C.
		int i = array.length - 1;
		for (; i >= 0; i--)
			children.move(0, array[i]);

		// One event is fired after all the moves, not one per move.
		fireChange("Model.reorder children", children);
	}

	/**
	 * Moves the child to the front (index 0) of the child list, where it is drawn first, behind
	 * its siblings.
	 */
	public void moveChildToFront(GraphicalEditModel child) {
		if (isLocked()) {
			return;
		}
		final EList children = getChildEditModels();
		// Manual ordering is ignored while a sorter is set, because the next sort would undo it
		// anyway. The child has to be in the list already.
		if (children.isEmpty() || sorter != null) {
			return;
		}
		children.move(0, child);
		fireChange("Model.reorder children", child);
	}

	/**
	 * get the topmost ancestor of this model
	 * 
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel getPreviousSibling() {
		// Climbs parent links only. The result is this model when it has no parent.
		GraphicalEditModel base = this;
		for (GraphicalEditModel base1 = getParent(); base1 != null; base1 = base1
				.getParent()) {
			base = base1;
		}
		return base;
	}

	/**
	 * find the nearest containing DiagramEditModel, starting with this model
	 * 
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel getNextSibling() {
		// Climbs eContainer instead of getParent, so it also passes through non-child containment
		// such as an out-wire list. Every container is cast to GraphicalEditModel. This model is
		// returned when it is itself a diagram.
		GraphicalEditModel model = this;
		do {
			if (model instanceof DiagramEditModel)
				return model;
			model = (GraphicalEditModel) model.eContainer();
		} while (model != null);
		return null;
	}

	/**
	 * get owner
	 * 
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel getOwner() {
		// The owner is worked out from position on each call.
		return getNextSibling();
	}

	public SchemaEditModel getSchemaModel() {
		// Starts with this model itself, so a schema model is its own schema model.
		for (GraphicalEditModel model = this; model != null; model = model.getParent()) {
			if (model instanceof SchemaEditModel)
				return (SchemaEditModel) model;
		}
		return null;
	}

	/**
	 * Adds the location of this model and of each of its parents.
	 */
	public void translateToAbsolute(Rectangle rect) {
		// The rectangle is changed in place and includes this model's own location. Example: a
		// model at (5, 5) inside a parent at (10, 20) moves a rectangle at (0, 0) to (15, 25).
		for (GraphicalEditModel model = this; model != null; model = model.getParent()) {
			rect.translate(model.getLocation2());
		}
	}

	public void notifyChildrenChanged() {
		// Fires with a null payload, for listeners that only need to know the children changed.
		fireChange("Model.children", null);
	}

	/**
	 * A model outside a schema has no package, so its name stands alone.
	 */
	public String getQualifiedName() {
		// Subclasses may add a prefix; here the name alone is returned.
		return getDisplayName();
	}

	/**
	 * The owner follows from where the model sits (getOwner), so nothing is kept here; schema
	 * models hand it on to their delegates.
	 */
	public void setOwner(GraphicalEditModel owner) {
	}

	/**
	 * Appends the model again as a child.
	 */
	public void restore(GraphicalEditModel model) {
		// Goes through insertChild, so the lock, duplicate and sorter rules of insertChild2 apply.
		insertChild(model, -1);
	}

	/**
	 * setProperty
	 * 
	 * @param s
	 *            String
	 * @param obj
	 *            Object
	 */
	public void setProperty(String s, Object obj) {
		// The map is created on the first write, so models without user data pay nothing. A later
		// put with the same key replaces the earlier value.
		if (userData == null)
			userData = new HashMap();
		userData.put(s, obj);
	}

	/**
	 * get property from s
	 * 
	 * @param s
	 *            String
	 * @return Object
	 */
	public Object getProperty(String s) {
		// Returns null both for a missing key and when no map has been created yet.
		if (userData == null)
			return null;
		else
			return userData.get(s);
	}

	/**
	 * remove the user data property
	 * 
	 * @param s
	 *            String
	 */
	public void removeProperty(String s) {
		// With no map there is nothing to remove, and no map is created.
		if (userData == null)
			return;
		else
			userData.remove(s);
	}

	/**
	 * moves the given children to the front of the child list, in order
	 * 
	 * @param children
	 *            List
	 */
	public void setChildren(List children) {
		// Listed models move to positions 0, 1, 2 in list order, and each has to be a child
		// already. Example: [A, B, C, D] with [C, A] gives C, A, B, D.
		if (isLocked()) {
			return;
		}
		final EList mychildren = getChildEditModels();
		if (!mychildren.isEmpty() && sorter == null) {
			int id = 0;
			for (int i = 0; i < children.size(); i++) {
				GraphicalEditModel model = (GraphicalEditModel) children.get(i);
				mychildren.move(id++, model);
			}
			// Fired once after all the moves, whenever the child list is non-empty and no sorter
			// is set.
			fireChange("Model.reorder children", mychildren);
		}
	}

	public void moveChildToBack(GraphicalEditModel child) {
		if (isLocked())
			return;

		EList children = this.getChildEditModels();
		if (children.isEmpty() || sorter != null)
			return;

		// The last position is drawn last, in front of its siblings.
		int index = children.size() - 1;
		children.move(index, child);

		fireChange("Model.reorder children", child);
	}

	public void moveChildBackward(GraphicalEditModel child) {
		if (isLocked())
			return;

		EList children = this.getChildEditModels();
		if (children.isEmpty() || sorter != null)
			return;

		// One step toward the end of the list. Example: with 4 children, a child at index 1 moves
		// to 2, and a child at index 3 stays put with no event.
		int index = children.indexOf(child);
		if (index < children.size() - 1) {
			index++;
			children.move(index, child);
			fireChange("Model.reorder children", child);
		}
	}

	public void moveChildForward(GraphicalEditModel child) {
		if (isLocked()) {
			return;
		}
		EList mychildren = this.getChildEditModels();
		if (mychildren.isEmpty() || sorter != null) {
			return;
		}
		// One step toward index 0. A child already at index 0 or absent from the list (index -1)
		// causes no move and no event.
		int i = mychildren.indexOf(child);
		if (i > 0) {
			mychildren.move(i - 1, child);
			fireChange("Model.reorder children", child);
		}
	}

	/**
	 * Moves the specified children to end of child list
	 * 
	 * @param children
	 *            List
	 */
	public void addChildren(List children) {
		if (isLocked()) {
			return;
		}
		// The sorter is not checked here, unlike in the other reordering methods.
		final EList mychildren = this.getChildEditModels();
		if (!mychildren.isEmpty()) {
			// Each listed model in turn goes to the last index, so they end up at the tail in list
			// order. Example: [A, B, C, D] with [A, B] gives C, D, A, B.
			int size = mychildren.size() - 1;
			for (int i = 0; i < children.size(); i++) {
				GraphicalEditModel model = (GraphicalEditModel) children.get(i);
				mychildren.move(size, model);
			}
			fireChange("Model.reorder children", mychildren);
		}
	}

	/**
	 * detach a child from parent
	 * 
	 * @param child
	 *            GraphicalEditModel
	 */
	public void removeChild(GraphicalEditModel child) {
		// While the parent is locked, the child stays, along with its wires and its active state.
		if (isLocked()) {
			return;
		}
		EList mychildren = getChildEditModels();
		if (!mychildren.isEmpty()) {
			// updateColors is called on each of the child's wires before the child leaves the
			// list.
			List wires = child.getAllWires();
			for (Iterator iter = wires.iterator(); iter.hasNext();) {
				WireEditModel wire = (WireEditModel) iter.next();
				wire.updateColors();
			}
			mychildren.remove(child);
			// The child's subtree is deactivated after it is removed and before listeners are
			// told.
			child.deactivateTree();
			fireChange("Model.children", child);
		}
	}

	public void activate2() {
		// A locked model keeps all of its children.
		if (isLocked()) {
			return;
		}

		// The copy is needed because removeChild removes each child from the live list; iterating that
		// list directly would skip elements or fail.
		List children = new ArrayList(getChildEditModels());
		for (int i = 0; i < children.size(); i++) {
			GraphicalEditModel child = (GraphicalEditModel) children.get(i);
			removeChild(child);
		}
	}

	/**
	 * deactivate
	 */
	public void deactivateTree() {
		// Only children and out-wires are visited. In-wires belong to other models and are
		// deactivated there.
		Iterator iter;
		// Deactivation recurses into every child and every wire in the out-wire list. The calls sit
		// in the loop update clause.
		for (iter = getChildEditModels().iterator(); iter.hasNext(); ((GraphicalEditModel) iter
				.next()).deactivateTree())
			;
		for (iter = getOutWires().iterator(); iter.hasNext(); ((GraphicalEditModel) iter
				.next()).deactivateTree())
			;
	}

	/**
	 * Gets a copy of the Model's location
	 * 
	 * @return Point
	 */
	public Point getLocation2() {
		// A copy, so callers may translate or scale the result without moving the model.
		return new Point(location);
	}

	/**
	 * @param newlocation
	 *            Point
	 */
	public void setCenter(Point newlocation) {
		if (isLocked()) {
			return;
		}
		// An equal location ends the call with no notification or event.
		if (getLocation2().equals(newlocation)) {
			return;
		}

		Point oldLocation = location;
		// A copy of the argument is stored, so later changes to the caller's Point do not move the
		// model. Both the EMF notification and the "Model.location" property event are sent.
		location = new Point(newlocation);
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, oldLocation, location));
		}
		firePropertyChange("Model.location", oldLocation, location);
	}

	/**
	 * @param p
	 *            Point
	 */
	public void setLocationDirect(Point p) {
		// Stores the caller's Point itself, with no lock check, no copy and no events.
		location = p;
	}

	public void setLocation(Point p) {
		// Both eSet(9) and eUnset(9) reach setCenter through here.
		setCenter(p);
	}

	/**
	 * @param x
	 *            int
	 * @param y
	 *            int
	 */
	public void setLocation(int x, int y) {
		// The lock check returns before a Point is even built.
		if (isLocked()) {
			return;
		}
		setLocation(new Point(x, y));
	}

	/**
	 * @param x
	 *            float
	 * @param y
	 *            float
	 */
	public void scale2(float x, float y) {
		// Only the location is scaled, not the size. Example: (10, 20) scaled by 0.5 on both axes
		// becomes (5, 10).
		if (isLocked()) {
			return;
		}
		if (location == null) {
			return;
		}

		// The field is copied before scaling, so the stored Point is not altered before
		// setLocation compares it with the result.
		setLocation(new Point(location).scale(x, y));
	}

	/**
	 * @param zoom
	 *            float
	 */
	public void setZoom(float zoom) {
		if (isLocked()) {
			return;
		}

		// Applies the same factor on both axes to the location only.
		scale2(zoom, zoom);
	}

	/**
	 * Gets the Model's location translated by the locations of all ancestors
	 * 
	 * @return Point
	 */
	public Point getAbsoluteLocation() {
		// Example: a model at (5, 5) whose parent is at (10, 0), and whose grandparent is at (100,
		// 100), gives (115, 105).
		Point location1 = getLocation2();
		GraphicalEditModel base;
		for (base = getParent(); base != null; base = base.getParent())
			location1.translate(base.getLocation2());

		return location1;
	}

	/**
	 * get translated
	 * 
	 * @param d
	 *            Point
	 * @return Point
	 */
	public Point getTranslated2(Point d) {
		// The caller's Point is changed in place and returned, offset by this model's location and
		// every ancestor's.
		for (GraphicalEditModel base = this; base != null; base = base
				.getParent())
			d.translate(base.getLocation2());

		return d;
	}

	/**
	 * translates the rectangle by the locations of this model and its
	 * ancestors
	 * 
	 * @param rect
	 *            Rectangle
	 * @return Rectangle
	 */
	public Rectangle intersect(Rectangle rect) {
		// The rectangle is translated in place, not intersected, and the same instance is
		// returned.
		for (GraphicalEditModel base = this; base != null; base = base
				.getParent())
			rect.translate(base.getLocation2());

		return rect;
	}

	/**
	 * moves the location by the given offset
	 * 
	 * @param d
	 *            Point
	 * @return Point
	 */
	public Point getNegated(Point d) {
		// The model moves by the offset and the new location is returned. Example: at (10, 10)
		// with d of (3, -2) the model ends up at (13, 8).
		return getPoint(d.x, d.y);
	}

	public Point getPoint(int dx, int dy) {
		// Goes through setLocation(int, int), so a locked model does not move and its unchanged
		// location is returned.
		setLocation((location.x + dx), (location.y + dy));
		return getLocation2();
	}

	/**
	 * Gets the Model's size
	 * 
	 * @return Dimension
	 */
	public Dimension getSize() {
		// A copy, or null when the size was cleared.
		if (size == null)
			return null;
		else
			return new Dimension(size);
	}

	public void setTextExtent(String name, int size, int style) {
		// Delegates to setFontInfo, so the lock and equality checks apply.
		setFontInfo(new FontInfo(name, size, style));
	}

	/**
	 * @param newSize
	 *            Dimension
	 */
	public void setSize(Dimension newSize) {
		if (isLocked()) {
			return;
		}
		// A null current size always lets the new value through.
		if (size != null && size.equals(newSize)) {
			return;
		}

		Dimension oldSize = size;
		// The caller's Dimension is stored without copying.
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldSize, size));

		// The property event is skipped while the old size was the 1x1 placeholder. Example: (1,
		// 1) to (100, 50) only notifies EMF; a later change to (120, 50) also fires "Model.size".
		if (!DEFAULT_SIZE.equals(oldSize))
			firePropertyChange("Model.size", oldSize, size);
	}

	public FontInfo getFontInfo() {
		return font;
	}

	/**
	 * setFontInfo
	 * 
	 * @param newFont
	 *            FontInfo
	 */
	public void setFontInfo(FontInfo newFont) {
		if (isLocked())
			return;

		// Equality goes through FontInfo.equals. With no current font, the change always proceeds.
		if (font != null && font.equals(newFont))
			return;
		FontInfo oldFont = font;
		font = newFont;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldFont, font));
		firePropertyChange("Model.font", oldFont, font);
	}

	public Font getFont() {
		// The Font is looked up on each call from the stored FontInfo, which may be null.
		return DiagramImages.getFont(font);
	}

	/**
	 * get this model or the nearest ancestor of the given type
	 * 
	 * @param clazz
	 *            Class
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel getChildOfType(Class clazz) {
		// Starts with this model, so a model matching the type returns itself.
		for (GraphicalEditModel base = this; base != null; base = base
				.getParent())
			if (clazz.isInstance(base))
				return base;

		return null;
	}

	/**
	 * get figure bound
	 * 
	 * @return Rectangle
	 */
	public Rectangle getFigureBounds() {
		// With no size there are no bounds, and null is returned.
		if (getSize() == null)
			return null;
		Point location1 = getLocation2();
		if (location1 == null)
			location1 = new Point(0, 0);
		return new Rectangle(location1, getSize());
	}

	/**
	 * Get handle bound
	 * 
	 * @return Rectangle
	 */
	public Rectangle getHandleBounds() {
		Rectangle rect = getFigureBounds();
		// The parent adds its own location and its ancestors'. This model's location is already in
		// the figure bounds. Example: bounds (5, 5, 10, 10) under a parent at (100, 0) become
		// (105, 5, 10, 10).
		if (getParent() != null)
			getParent().intersect(rect);
		return rect;
	}

	/**
	 * get preferred bound
	 * 
	 * @return Rectangle
	 */
	public Rectangle getPreferredBounds() {
		Rectangle rect = getFigureBounds();
		Iterator iter;
		// union grows the rectangle in place to cover the figure bounds of every model whose
		// container is this one. Example: (0, 0, 10, 10) with (20, 5, 5, 5) becomes (0, 0, 25,
		// 10).
		for (iter = getTargetWires().iterator(); iter.hasNext(); rect
				.union(((GraphicalEditModel) iter.next()).getFigureBounds()))
			;
		return rect;
	}

	public BaseComparator getRenderer() {
		// The sorter set by setRenderer, which eGet(19) also returns.
		return sorter;
	}

	public void addInWire(WireEditModel input) {
		if (isLocked())
			return;
		EList inputs = this.getInWires();

		// The in-wire list does not hold duplicates, so adding a wire already present is ignored,
		// but the event still fires.
		inputs.add(input);

		fireChange("Model.inputs", input);
	}

	public void addOutWire(WireEditModel output) {
		if (isLocked())
			return;
		EList outputs = this.getOutWires();

		// The out-wire list is a containment list, so adding a wire takes it out of its previous
		// container.
		outputs.add(output);

		fireChange("Model.outputs", output);
	}

	public void removeInWire(WireEditModel input) {
		if (isLocked())
			return;
		EList inputs = this.getInWires();
		// The event fires even when the wire was not in the list.
		inputs.remove(input);

		fireChange("Model.inputs", input);
	}

	public void removeOutWire(WireEditModel output) {
		if (isLocked())
			return;
		EList outputs = this.getOutWires();
		// Removing the wire from this containment list clears the wire's container.
		outputs.remove(output);

		fireChange("Model.outputs", output);
	}

	/**
	 * return all wires of this model
	 * 
	 * @return List
	 */
	public List getAllWires() {
		// In wires come first, then out wires. The list is a fresh copy, so changing it leaves the
		// model alone.
		List children = new ArrayList(getInWires());
		// Out-wires come after the in-wires.
		Iterator iter = getOutWires().iterator();
		while (iter.hasNext()) {
			children.add(iter.next());
		}
		return children;
	}

	/**
	 * always returns false here
	 * 
	 * @param aModel
	 *            GraphicalEditModel
	 * @return boolean
	 */
	public boolean isAncestorOf(GraphicalEditModel aModel) {
		return false;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long newTimestamp) {
		// No lock check: timestamps change even on frozen or read-only models.
		long oldTimestamp = timestamp;
		timestamp = newTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldTimestamp, timestamp));
	}

	/**
	 * reset the timestamp
	 */
	public void touch() {
		// -1 is also DEFAULT_TIMESTAMP, so a touched model reports eIsSet(12) as false.
		setTimestamp(-1L);
	}

	public boolean isHidden() {
		return false;
	}

	/**
	 * The auto-located flag held before applyChange, put back by revertChange.
	 */
	private boolean dirtyBeforeChange;

	/**
	 * marks the model auto-located, so the layout places it again
	 */
	public void applyChange() {
		// Only one level is saved. Example: false, then apply (saves false), then apply again
		// (saves true), then revert leaves true.
		dirtyBeforeChange = isDirty();
		setDirty(true);
	}

	public void applyFollowingChange() {
		// Handled the same way as a first change.
		applyChange();
	}

	public void revertChange() {
		// Without an earlier applyChange the saved value is the field default false, so the flag
		// becomes false.
		setDirty(dirtyBeforeChange);
	}

	public boolean isLocked() {
		// frozen views and read-only resources are locked
		if (viewFrozen)
			return true;
		else {
			// A model outside any resource, or whose resource maps to no workspace IResource, is
			// unlocked unless frozen. Otherwise EclipseUtils decides, on every call.
			if (eResource() != null) {
				IResource resource = EcoreHelper.getIResource(eResource());
				if (resource != null) {
					return EclipseUtils.isReadOnly(resource);
				}
			}
			return false;
		}
	}

	/**
	 * set locked
	 * 
	 * @param flag
	 *            boolean
	 */
	public void setLocked(boolean flag) {
		// There is no lock check, so a frozen model can be unfrozen. A read-only resource still
		// makes isLocked return true afterwards.
		boolean locked = viewFrozen;
		viewFrozen = flag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, locked, viewFrozen));
	}

	public GraphicalEditModel getParent() {
		// Only containment through feature 0, being in a parent's children list, counts as a
		// parent, so a wire held in an out-wire list has no parent.
		if (eContainerFeatureID != 0)
			return null;
		return (GraphicalEditModel) eContainer();
	}

	/**
	 * basic set parent
	 * 
	 * @param newParent
	 *            GraphicalEditModel
	 * @param msgs
	 *            NotificationChain
	 * @return NotificationChain
	 */
	public NotificationChain basicSetParent(GraphicalEditModel newParent,
			NotificationChain msgs) {
		// Sets the container through feature 0 without touching the parent's list, and queues any
		// notification in the chain.
		msgs = eBasicSetContainer((InternalEObject) newParent,
				0, msgs);
		return msgs;
	}

	/**
	 * @param newParent
	 *            GraphicalEditModel
	 */
	public void setParent(GraphicalEditModel newParent) {
		// Only this model's lock is checked, not the new parent's.
		if (isLocked()) {
			return;
		}
		// The move goes ahead when the container differs, or when it is the same object but
		// reached through another feature (such as an out-wire list) and newParent is non-null.
		if ((newParent != eContainer)
				|| (eContainerFeatureID != 0 && newParent != null)) {
			// EcoreUtil.isAncestor is true when newParent is this model or lies inside it, which
			// would make a containment cycle.
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + toString()
								+ ".");
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// The new parent adds this model to its children (feature 1) through eInverseAdd, and
			// the container is set afterwards, so both ends agree before the dispatch.
			if (newParent != null)
				msgs = ((InternalEObject) newParent).eInverseAdd(this,
						1,
						com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newParent,
					0, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, newParent, newParent));
	}

	public EList getChildEditModels() {
		// Containment with inverse feature 0: adding a model here sets its container feature to 0,
		// which getParent then reads.
		if (children == null)
			children = new EObjectContainmentWithInverseEList(
					com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel.class,
					this, 1, 0);
		return children;
	}

	public EList getOutWires() {
		// A containment list without an inverse, so the contained wire's getParent returns null.
		if (outputs == null)
			outputs = new EObjectContainmentEList(
					com.obvelin.uml.ui.editors.editmodel.WireEditModel.class, this,
					2);
		return outputs;
	}

	public EList getInWires() {
		// A non-containment list without an inverse, so the wire is not told that it was added
		// here.
		if (inputs == null)
			inputs = new EObjectResolvingEList(
					com.obvelin.uml.ui.editors.editmodel.WireEditModel.class, this,
					3);
		return inputs;
	}

	public Guide getHorizontalGuide() {
		// A proxy is replaced by the resolved object on first read. A RESOLVE notification follows
		// only when resolution produced a different object.
		if (horizontalGuide != null && horizontalGuide.eIsProxy()) {
			InternalEObject oldHorizontalGuide = (InternalEObject) horizontalGuide;
			horizontalGuide = (Guide) eResolveProxy(oldHorizontalGuide);
			if (horizontalGuide != oldHorizontalGuide) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							4,
							oldHorizontalGuide, horizontalGuide));
			}
		}
		return horizontalGuide;
	}

	public Guide getHorizontalGuideRaw() {
		return horizontalGuide;
	}

	public void setHorizontalGuide(Guide newHorizontalGuide) {
		// Stores the guide without a lock check or an inverse update.
		Guide oldHorizontalGuide = horizontalGuide;
		horizontalGuide = newHorizontalGuide;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldHorizontalGuide,
					horizontalGuide));
	}

	public Guide getVerticalGuide() {
		// Proxy resolution follows the same pattern as getHorizontalGuide.
		if (verticalGuide != null && verticalGuide.eIsProxy()) {
			InternalEObject oldVerticalGuide = (InternalEObject) verticalGuide;
			verticalGuide = (Guide) eResolveProxy(oldVerticalGuide);
			if (verticalGuide != oldVerticalGuide) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							5,
							oldVerticalGuide, verticalGuide));
			}
		}
		return verticalGuide;
	}

	public Guide getVerticalGuideRaw() {
		return verticalGuide;
	}

	public void setVerticalGuide(Guide newVerticalGuide) {
		// Stores the guide without a lock check or an inverse update.
		Guide oldVerticalGuide = verticalGuide;
		verticalGuide = newVerticalGuide;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldVerticalGuide,
					verticalGuide));
	}

	/**
	 * toString
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// A proxy shows only the inherited text, without its field values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		// Fields are printed by their field names, so the background field, for example, shows the
		// value getForeground returns.
		result.append(name);
		result.append(", backgroundRGB: ");
		result.append(background);
		result.append(", foregroundRGB: ");
		result.append(foreground);
		result.append(", location: ");
		result.append(location);
		result.append(", size: ");
		result.append(size);
		result.append(", fontInfo: ");
		result.append(font);
		result.append(", timstampe: ");
		result.append(timestamp);
		result.append(", viewFrozen: ");
		result.append(viewFrozen);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", stereotype: ");
		result.append(stereotype);
		result.append(", taggedValues: ");
		result.append(taggedValues);
		result.append(", links: ");
		result.append(links);
		result.append(", state: ");
		result.append(state);
		result.append(", viewSorter: ");
		result.append(viewSorter);
		result.append(", description: ");
		result.append(description);
		result.append(", autoLocated: ");
		result.append(autoLocated);
		result.append(')');
		return result.toString();
	}

	public void validate() {
		// Children, then in wires, then out wires are validated before this model is deactivated.
		for (Iterator iter = getChildEditModels().iterator(); iter.hasNext();) {
			// The recursion runs bottom-up: every descendant and wire is validated and deactivated
			// before this model deactivates itself.
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.validate();
		}
		for (Iterator iter = getInWires().iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.validate();
		}
		for (Iterator iter = getOutWires().iterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.validate();
		}
		// The inherited deactivate runs only after all children, in-wires and out-wires are
		// validated.
		deactivate();
	}
}
