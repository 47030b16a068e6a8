/*
 * Holds the persistent state of a diagram edit model as EMF features: a label reference, contained
 * options and board, view attributes such as zoom and scroll offsets, a string-to-string tag map
 * and a set of model wires. Each attribute setter stores the value and, when anyone listens, fires
 * a SET notification carrying a feature ID from 31 to 43. The reflective eGet, eSet, eUnset and
 * eIsSet switch on those same IDs, so a new feature needs an entry in all four plus its setter.
 * Options, tags and model wires are created on first read. Attaching a graphical model renames the
 * diagram after its resource file, while the listener list and loaded flag sit outside the
 * reflective switches and send no notifications.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Feature IDs 31 to 43 follow on from those of AbstractModuleEditModel, and any ID not matched in
 * a reflective switch here falls through to the superclass.
 */
public abstract class DiagramEditModelBase extends AbstractModuleEditModel
		implements DiagramEditModel {
	
	/**
	 * The cached value of the '{@link #getLabelEditModel() <em>Label Edit Model</em>}' reference.
	 * @see #getLabelEditModel()
	 */
	public LabelObjectEditModel labelEditModel = null;

	/**
	 * The cached value of the '{@link #getOptions() <em>Options</em>}' containment reference.
	 * @see #getOptions()
	 */
	public DiagramOptions options = null;

	/**
	 * The cached value of the '{@link #getBoard() <em>Board</em>}' containment reference.
	 * @see #getBoard()
	 */
	public Board board = null;

	/**
	 * The default value of the '{@link #getMetadata() <em>Metadata</em>}' attribute.
	 * @see #getMetadata()
	 */
	public static final String METADATA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetadata() <em>Metadata</em>}' attribute.
	 * @see #getMetadata()
	 */
	public String metadata = METADATA_EDEFAULT;

	/**
	 * The default value of the '{@link #isInitialized() <em>Initialized</em>}' attribute.
	 * @see #isInitialized()
	 */
	public static final boolean INITIALIZED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInitialized() <em>Initialized</em>}' attribute.
	 * @see #isInitialized()
	 */
	public boolean initialized = INITIALIZED_EDEFAULT;

	/**
	 * The default value of the '{@link #getShowWireOptions() <em>Show Wire Options</em>}' attribute.
	 * @see #getShowWireOptions()
	 */
	public static final int SHOW_WIRE_OPTIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getShowWireOptions() <em>Show Wire Options</em>}' attribute.
	 * @see #getShowWireOptions()
	 */
	public int showWireOptions = SHOW_WIRE_OPTIONS_EDEFAULT;
    
	/**
	 * The default value of the '{@link #getZoom() <em>Zoom</em>}' attribute.
	 * @see #getZoom()
	 */
	public static final double ZOOM_EDEFAULT = 1.0;

	/**
	 * The cached value of the '{@link #getZoom() <em>Zoom</em>}' attribute.
	 * @see #getZoom()
	 */
	public double zoom = ZOOM_EDEFAULT;

	/**
	 * The default value of the '{@link #getScrolledX() <em>Scrolled X</em>}' attribute.
	 * @see #getScrolledX()
	 */
	public static final int SCROLLED_X_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getScrolledX() <em>Scrolled X</em>}' attribute.
	 * @see #getScrolledX()
	 */
	public int scrolledX = SCROLLED_X_EDEFAULT;

	/**
	 * The default value of the '{@link #getScrolledY() <em>Scrolled Y</em>}' attribute.
	 * @see #getScrolledY()
	 */
	public static final int SCROLLED_Y_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getScrolledY() <em>Scrolled Y</em>}' attribute.
	 * @see #getScrolledY()
	 */
	public int scrolledY = SCROLLED_Y_EDEFAULT;

	/**
	 * The default value of the '{@link #getTag() <em>Tag</em>}' attribute.
	 * @see #getTag()
	 */
	public static final int TAG_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTag() <em>Tag</em>}' attribute.
	 * @see #getTag()
	 */
	public int tag = TAG_EDEFAULT;

	/**
	 * The default value of the '{@link #getKey() <em>Key</em>}' attribute.
	 * @see #getKey()
	 */
	public static final String KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKey() <em>Key</em>}' attribute.
	 * @see #getKey()
	 */
	public String key = KEY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTags() <em>Tags</em>}' map.
	 * @see #getTags()
	 */
	public EMap tags = null;

	/**
	 * The default value of the '{@link #getModelWires() <em>Model Wires</em>}' attribute.
	 * @see #getModelWires()
	 */
	public static final HashSet MODEL_WIRES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getModelWires() <em>Model Wires</em>}' attribute.
	 * @see #getModelWires()
	 */
	public HashSet modelWires = MODEL_WIRES_EDEFAULT;
	
	/**
	 * Returns false when getOptions yields null, otherwise delegates to the options' own wire
	 * flag; the showWireOptions attribute is not consulted.
	 */
	public boolean hasWireOptions() {
        DiagramOptions options = getOptions();
        return options == null ? false : options.isWireOptionsEnabled();
    }

    /**
     * A non-null displayName field takes precedence over the name the superclass would compute.
     */
    public String getDisplayName() {
        if (displayName != null)
            return displayName;
        return super.getDisplayName();
    }
    
    /**
     * True for every save option except IN_MEMORY; because getOptions creates options on first
     * access, calling this before any options were set still asks the object made by
     * createOptions.
     */
    public boolean requiresSave() {
        if (getOptions().getSaveOption() != DiagramSaveOption.IN_MEMORY)
            return true;
        return false;
    }
    
    /**
     * Only the children are refreshed; the model wire set is updated separately through
     * refreshModelWires.
     */
    public void refresh() {
     	refreshChildren();
    } 

    /**
     * Plain list outside the EMF feature set: adding the same listener twice keeps two entries,
     * and removeListener drops only the first match.
     */
    private ArrayList listeners = new ArrayList();

    /**
     * Adds the given listener.
     * 
     * @param listener
     */
    public void addListener(EditModelListener listener) {
        listeners.add(listener);
    }
    
    /**
     * Removes the given listener.
     * 
     * @param listener
     */
    public void removeListener(EditModelListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * Returns the collection of registered listeners.
     * 
     * @return the collection of registered listeners.
     */
    public Collection getListeners() {
        // Returns the live list rather than a copy, so iterating it while listeners are added or
        // removed can throw ConcurrentModificationException.
        return listeners;
    }
    
	/**
	 * Does nothing here, and createProperties returns null, so callers of either must cope with no
	 * Properties object.
	 */
	public void applyProperties(Properties properties) {
	}

	public Properties createProperties() {
		return null;
	}
	
	 /**
	  * Creates the label on first call only: the factory result is stored through
	  * setLabelEditModel before addChild, so the field passed to addChild is already non-null.
	  * Later calls reuse that label and only change its text before update is called.
	  */
	 public void applyLabel(String text) {
	        if(labelEditModel == null) {
	        	LabelObjectEditModel label = (LabelObjectEditModel)LabelObjectFactory.INSTANCE.createLabelModel(this);
	        	setLabelEditModel(label);
	        	addChild(labelEditModel);
	        }
	        labelEditModel.setText(text);
	        labelEditModel.update();
	    }
	
	 public GraphicalEditModel asGraphicalEditModel() {
	        return this;
	    }

	/**
	 * Set only by markLoaded and never cleared; it is not an EMF feature, so setting it sends no
	 * notification.
	 */
	private boolean loaded = false;
	
	 /**
	  * The rename runs after the superclass attach, so the name is refreshed each time a graphical
	  * model is attached.
	  */
	 public void attachGraphicalModel(GraphicalEditModel model) {
	        super.attachGraphicalModel(model);
	        updateMetadataFromResource();
	    }

	 /**
	  * Uses the last URI segment minus its final extension as the name: "orders.cld" becomes
	  * "orders", "a.b.c" becomes "a.b", and a segment with no dot is kept whole. Without a
	  * resource nothing changes.
	  */
	 public void updateMetadataFromResource() {
	        Resource resource = eResource();
	        if (resource == null)
	            return;
	        String id = resource.getURI().lastSegment();
	        int dot = id.lastIndexOf('.');
	        if (dot != -1)
	            id = id.substring(0, dot);
	        setName(id);
	    }
	 
	 public boolean isLoaded() {
	        return loaded;
	    }
	    
	    public void markLoaded() {
	        loaded = true;
	    }

		/**
		 * Binds this object to the DIAGRAM_EDIT_MODEL EClass, whose features carry the IDs used in
		 * the switches below.
		 */
		public EClass eStaticClass() {
			return EditmodelPackage.Literals.DIAGRAM_EDIT_MODEL;
		}

		/**
		 * If the label is an unresolved proxy, it is resolved and the field replaced; a RESOLVE
		 * notification fires only when resolution produced a different object. eGet uses this when
		 * asked to resolve, whereas getLabelEditModel returns the raw field, possibly still a
		 * proxy.
		 */
		public LabelObjectEditModel resolveLabelEditModel() {
			if (labelEditModel != null && labelEditModel.eIsProxy()) {
				InternalEObject oldLabelEditModel = (InternalEObject)labelEditModel;
				labelEditModel = (LabelObjectEditModel)eResolveProxy(oldLabelEditModel);
				if (labelEditModel != oldLabelEditModel) {
					if (eNotificationRequired())
						eNotify(new ENotificationImpl(this, Notification.RESOLVE, 31, oldLabelEditModel, labelEditModel));
				}
			}
			return labelEditModel;
		}

		public LabelObjectEditModel getLabelEditModel() {
			return labelEditModel;
		}

		/**
		 * Non-containment reference: no inverse add or remove happens, so the label's container is
		 * not changed here.
		 */
		public void setLabelEditModel(LabelObjectEditModel newLabelEditModel) {
			LabelObjectEditModel oldLabelEditModel = labelEditModel;
			labelEditModel = newLabelEditModel;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 31, oldLabelEditModel, labelEditModel));
		}

		public String getMetadata() {
			return metadata;
		}

		public void setMetadata(String newMetadata) {
			String oldMetadata = metadata;
			metadata = newMetadata;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 34, oldMetadata, metadata));
		}

		public boolean isInitialized() {
			return initialized;
		}

		public void setInitialized(boolean newInitialized) {
			boolean oldInitialized = initialized;
			initialized = newInitialized;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 35, oldInitialized, initialized));
		}

		public int getShowWireOptions() {
			return showWireOptions;
		}

		public void setShowWireOptions(int newShowWireOptions) {
			int oldShowWireOptions = showWireOptions;
			showWireOptions = newShowWireOptions;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 36, oldShowWireOptions, showWireOptions));
		}

		public double getZoom() {
			return zoom;
		}

		/**
		 * No range check is made; any double, including zero or a negative value, is stored and
		 * notified.
		 */
		public void setZoom(double newZoom) {
			double oldZoom = zoom;
			zoom = newZoom;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 37, oldZoom, zoom));
		}

		public int getScrolledX() {
			return scrolledX;
		}

		public void setScrolledX(int newScrolledX) {
			int oldScrolledX = scrolledX;
			scrolledX = newScrolledX;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 38, oldScrolledX, scrolledX));
		}

		public int getScrolledY() {
			return scrolledY;
		}

		public void setScrolledY(int newScrolledY) {
			int oldScrolledY = scrolledY;
			scrolledY = newScrolledY;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 39, oldScrolledY, scrolledY));
		}

		public int getTag() {
			return tag;
		}

		public void setTag(int newTag) {
			int oldTag = tag;
			tag = newTag;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 40, oldTag, tag));
		}

		public String getKey() {
			return key;
		}

		public void setKey(String newKey) {
			String oldKey = key;
			key = newKey;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 41, oldKey, key));
		}

		/**
		 * Built on first read and bound to feature ID 42, so changes to its entries notify this
		 * object and eInverseRemove can route removals back into the map.
		 */
		public EMap getTags() {
			if (tags == null) {
				tags = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 42);
			}
			return tags;
		}

		/**
		 * Created empty on first read; from then on eIsSet(43) reports true even for an empty set,
		 * because the default is null.
		 */
		public HashSet getModelWires() {
			if(modelWires == null)
				modelWires = new HashSet();
			return modelWires;
		}

		/**
		 * Replaces the whole set; adding to or removing from the HashSet itself sends no
		 * notification.
		 */
		public void setModelWires(HashSet newModelWires) {
			HashSet oldModelWires = modelWires;
			modelWires = newModelWires;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 43, oldModelWires, modelWires));
		}

		/**
		 * Called when a contained options object, board or tag entry is detached from this object:
		 * the matching reference is cleared, or the entry dropped from the map, and the
		 * notifications are chained onto msgs for the caller to dispatch.
		 */
		public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
			switch (featureID) {
				case 32:
					return basicSetOptions(null, msgs);
				case 33:
					return basicSetBoard(null, msgs);
				case 42:
					return ((InternalEList)getTags()).basicRemove(otherEnd, msgs);
			}
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}

		/**
		 * Primitive attributes come back boxed; for the tags, coreType chooses between the EMap
		 * itself and its java.util.Map view.
		 */
		public Object eGet(int featureID, boolean resolve, boolean coreType) {
			switch (featureID) {
				case 31:
					if (resolve) return resolveLabelEditModel();
					return getLabelEditModel();
				case 32:
					return getOptions();
				case 33:
					return getBoard();
				case 34:
					return getMetadata();
				case 35:
					return isInitialized() ? Boolean.TRUE : Boolean.FALSE;
				case 36:
					return new Integer(getShowWireOptions());
				case 37:
					return new Double(getZoom());
				case 38:
					return new Integer(getScrolledX());
				case 39:
					return new Integer(getScrolledY());
				case 40:
					return new Integer(getTag());
				case 41:
					return getKey();
				case 42:
					if (coreType) return getTags();
					else return getTags().map();
				case 43:
					return getModelWires();
			}
			return super.eGet(featureID, resolve, coreType);
		}

		/**
		 * Each value must be the boxed type of its attribute, such as a Double for zoom and an
		 * Integer for scroll offsets, so a null or mismatched value throws a cast or null-pointer
		 * error. The tags case replaces the map's contents with newValue.
		 */
		public void eSet(int featureID, Object newValue) {
			switch (featureID) {
				case 31:
					setLabelEditModel((LabelObjectEditModel)newValue);
					return;
				case 32:
					setOptions((DiagramOptions)newValue);
					return;
				case 33:
					setBoard((Board)newValue);
					return;
				case 34:
					setMetadata((String)newValue);
					return;
				case 35:
					setInitialized(((Boolean)newValue).booleanValue());
					return;
				case 36:
					setShowWireOptions(((Integer)newValue).intValue());
					return;
				case 37:
					setZoom(((Double)newValue).doubleValue());
					return;
				case 38:
					setScrolledX(((Integer)newValue).intValue());
					return;
				case 39:
					setScrolledY(((Integer)newValue).intValue());
					return;
				case 40:
					setTag(((Integer)newValue).intValue());
					return;
				case 41:
					setKey((String)newValue);
					return;
				case 42:
					((EStructuralFeature.Setting)getTags()).set(newValue);
					return;
				case 43:
					setModelWires((HashSet)newValue);
					return;
			}
			super.eSet(featureID, newValue);
		}

		/**
		 * Returns each feature to its default: references to null, zoom to 1.0, the numeric
		 * attributes to 0, and the tag map is emptied rather than set to null.
		 */
		public void eUnset(int featureID) {
			switch (featureID) {
				case 31:
					setLabelEditModel((LabelObjectEditModel)null);
					return;
				case 32:
					setOptions((DiagramOptions)null);
					return;
				case 33:
					setBoard((Board)null);
					return;
				case 34:
					setMetadata(METADATA_EDEFAULT);
					return;
				case 35:
					setInitialized(INITIALIZED_EDEFAULT);
					return;
				case 36:
					setShowWireOptions(SHOW_WIRE_OPTIONS_EDEFAULT);
					return;
				case 37:
					setZoom(ZOOM_EDEFAULT);
					return;
				case 38:
					setScrolledX(SCROLLED_X_EDEFAULT);
					return;
				case 39:
					setScrolledY(SCROLLED_Y_EDEFAULT);
					return;
				case 40:
					setTag(TAG_EDEFAULT);
					return;
				case 41:
					setKey(KEY_EDEFAULT);
					return;
				case 42:
					getTags().clear();
					return;
				case 43:
					setModelWires(MODEL_WIRES_EDEFAULT);
					return;
			}
			super.eUnset(featureID);
		}

		/**
		 * A feature counts as set only when it differs from its default, so a zoom of 1.0 or a
		 * scroll offset of 0 reads as unset even after an explicit assignment.
		 */
		public boolean eIsSet(int featureID) {
			switch (featureID) {
				case 31:
					return labelEditModel != null;
				case 32:
					return options != null;
				case 33:
					return board != null;
				case 34:
					return METADATA_EDEFAULT == null ? metadata != null : !METADATA_EDEFAULT.equals(metadata);
				case 35:
					return initialized != INITIALIZED_EDEFAULT;
				case 36:
					return showWireOptions != SHOW_WIRE_OPTIONS_EDEFAULT;
				case 37:
					return zoom != ZOOM_EDEFAULT;
				case 38:
					return scrolledX != SCROLLED_X_EDEFAULT;
				case 39:
					return scrolledY != SCROLLED_Y_EDEFAULT;
				case 40:
					return tag != TAG_EDEFAULT;
				case 41:
					return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
				case 42:
					return tags != null && !tags.isEmpty();
				case 43:
					return MODEL_WIRES_EDEFAULT == null ? modelWires != null : !MODEL_WIRES_EDEFAULT.equals(modelWires);
			}
			return super.eIsSet(featureID);
		}

		/**
		 * Passes the set created on demand by getModelWires, never null, to updateModelWires.
		 */
		public void refreshModelWires(){
			updateModelWires(getModelWires());
		}

		/**
		 * Returns the diagram options, creating them on first access.
		 */
		public DiagramOptions getOptions() {
			// The createOptions result is assigned straight to the field, so this first creation
			// sends no SET notification and makes no inverse add.
			if (options == null) {
			options = createOptions();
			}
			return options;
		}

		/**
		 * Assigns without touching the other side of the containment; the notification is appended
		 * to msgs, or becomes the chain when msgs is null, and the caller must dispatch it.
		 */
		public NotificationChain basicSetOptions(DiagramOptions newOptions, NotificationChain msgs) {
			DiagramOptions oldOptions = options;
			options = newOptions;
			if (eNotificationRequired()) {
				ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 32, oldOptions, newOptions);
				if (msgs == null) msgs = notification; else msgs.add(notification);
			}
			return msgs;
		}

		/**
		 * The old options are detached and the new ones attached first, then the field is set, and
		 * all resulting notifications dispatch together. -33 is EMF's code for the container side
		 * of feature 32 (-1 minus 32). Setting the same instance again sends only a notification
		 * whose old and new values are equal.
		 */
		public void setOptions(DiagramOptions newOptions) {
			if (newOptions != options) {
				NotificationChain msgs = null;
				if (options != null)
					msgs = ((InternalEObject)options).eInverseRemove(this, -33, null, msgs);
				if (newOptions != null)
					msgs = ((InternalEObject)newOptions).eInverseAdd(this, -33, null, msgs);
				msgs = basicSetOptions(newOptions, msgs);
				if (msgs != null) msgs.dispatch();
			}
			else if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 32, newOptions, newOptions));
		}

		public Board getBoard() {
			return board;
		}

		public NotificationChain basicSetBoard(Board newBoard, NotificationChain msgs) {
			Board oldBoard = board;
			board = newBoard;
			if (eNotificationRequired()) {
				ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 33, oldBoard, newBoard);
				if (msgs == null) msgs = notification; else msgs.add(notification);
			}
			return msgs;
		}

		/**
		 * Same pattern as setOptions for feature 33, with -34 as its opposite-feature code; unlike
		 * getOptions, getBoard never creates a board.
		 */
		public void setBoard(Board newBoard) {
			if (newBoard != board) {
				NotificationChain msgs = null;
				if (board != null)
					msgs = ((InternalEObject)board).eInverseRemove(this, -34, null, msgs);
				if (newBoard != null)
					msgs = ((InternalEObject)newBoard).eInverseAdd(this, -34, null, msgs);
				msgs = basicSetBoard(newBoard, msgs);
				if (msgs != null) msgs.dispatch();
			}
			else if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 33, newBoard, newBoard));
		}

		/**
		 * Proxies print only the superclass form; otherwise the attribute values are appended,
		 * while references, tags and listeners are left out.
		 */
		public String toString() {
			if (eIsProxy()) return super.toString();

			StringBuffer result = new StringBuffer(super.toString());
			result.append(" (metadata: ");
			result.append(metadata);
			result.append(", initialized: ");
			result.append(initialized);
			result.append(", showWireOptions: ");
			result.append(showWireOptions);
			result.append(", zoom: ");
			result.append(zoom);
			result.append(", scrolledX: ");
			result.append(scrolledX);
			result.append(", scrolledY: ");
			result.append(scrolledY);
			result.append(", tag: ");
			result.append(tag);
			result.append(", key: ");
			result.append(key);
			result.append(", modelWires: ");
			result.append(modelWires);
			result.append(')');
			return result.toString();
		}

} //DiagramEditModelBase
