/*
 * Keeps a diagram edit model's state as EMF features 31 to 43 and exposes each one twice: through
 * a typed accessor and through the reflective eGet, eSet, eUnset and eIsSet switches, which must
 * agree on every feature ID. A setter stores the new value and, when eNotificationRequired is
 * true, sends a SET notification with the old and new value under that feature's ID. Options and
 * board are two-way references: setOptions and setBoard detach the old target, attach the new one
 * through eInverseRemove and eInverseAdd, and then dispatch one chained notification. Options,
 * properties and the selected-element set are created on first read.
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

public abstract class AbstractEditModel extends AbstractModuleEditModel implements DiagramEditModel {

    /**
     * Feature 31. getLabelObject reads it and resolves a proxy; getLabel4 reads it raw.
     */
    public LabelObjectEditModel label = null;

    /**
     * Feature 32, a two-way reference. Change it only through setOptions, or through
     * basicSetOptions inside an inverse update, so that both ends stay matched. getOptions fills
     * it on first read.
     */
    public DiagramOptions options = null;

    /**
     * Feature 33, a two-way reference that follows the same rules as options, through setBoard and
     * basicSetBoard.
     */
    public Board board = null;

    /**
     * Each DEFAULT_ constant is the value eUnset restores and the baseline eIsSet compares
     * against. A null default makes eIsSet a plain non-null test.
     */
    public static final String DEFAULT_METADATA = null;

    /**
     * Feature 34, read by getDescription and written by setDescription2.
     */
    public String metadata = DEFAULT_METADATA;

    public static final boolean DEFAULT_INITIALIZED = false;

    /**
     * Feature 35, read by isGridVisible and written by setGridVisible.
     */
    public boolean initialized = DEFAULT_INITIALIZED;

    public static final int DEFAULT_SHOW_WIRE_OPTIONS = 0;

    /**
     * Feature 36, read by getZoomLevel and written by setZoomLevel.
     */
    public int showWireOptions = DEFAULT_SHOW_WIRE_OPTIONS;

    public static final double DEFAULT_ZOOM = 1.0;

    /**
     * Feature 37, read by getZoomFactor and written by setZoomFactor.
     */
    public double zoom = DEFAULT_ZOOM;

    public static final int DEFAULT_SCROLLED_X = 0;

    /**
     * Feature 38, read by getGridSize and written by setGridSize.
     */
    public int scrolledX = DEFAULT_SCROLLED_X;

    public static final int DEFAULT_SCROLLED_Y = 0;

    /**
     * Feature 39, read by getMarginX and written by setMarginX.
     */
    public int scrolledY = DEFAULT_SCROLLED_Y;

    public static final int DEFAULT_TAG = 0;

    /**
     * Feature 40, read by getMarginY and written by setMarginY.
     */
    public int tag = DEFAULT_TAG;

    public static final String DEFAULT_KEY = null;

    /**
     * Feature 41, read by getLayoutName and written by setLayoutName.
     */
    public String key = DEFAULT_KEY;

    /**
     * Feature 42. It stays null until getProperties creates it, and eIsSet treats an existing but
     * empty map as unset.
     */
    public EMap properties = null;

    public static final HashSet DEFAULT_MODEL_WIRES = null;

    /**
     * Feature 43, read by getSelectedElements and written by setSelectedElements.
     */
    public HashSet modelWires = DEFAULT_MODEL_WIRES;

    /**
     * Starts false and is only ever set to true, by layoutAll, which callers run once the model is
     * loaded. isReady reports it.
     */
    private boolean resolved = false;

    @Override
    public boolean isValid2() {
        // Reads through getOptions, so the first call may install the default options. The result
        // is false only when no options object is available at all.
        DiagramOptions options = getOptions();
        return options == null ? false : options.isInteractive();
    }

    public boolean isReady() {
        return resolved;
    }

    public void layoutAll() {
        resolved = true;
    }

    /**
     * Nothing restricts node creation on a diagram; a locked diagram gets no creation tools
     * anyway.
     */
    public boolean isNodeCreationDisabled() {
        return false;
    }

    @Override
    public GraphicalEditModel getNextSibling() {
        return this;
    }

    // Creates the label object on first use
    public void setTitle(String title) {
        // The first call builds the label through ModuleLabelFactory.DEFAULT and adds it as a
        // child. Later calls reuse that label, so it is added only once.
        if (label == null) {
            setLabelObject((LabelObjectEditModel) ModuleLabelFactory.DEFAULT.map((GraphicalEditModel) this));
            addChild(label);
        }
        label.setDisplayName(title);
        // Refreshes the label after its name changes, so the new title is applied.
        label.refresh();
    }

    public void loadProperties(Properties properties) {
    }

    public Properties createProperties() {
        return null;
    }

    @Override
    public void setParent2(GraphicalEditModel parent) {
        // The superclass links the parent first, and then the name is taken from the resource.
        // With no resource, the current name stays.
        super.setParent2(parent);
        deriveNameFromResource();
    }

    // Uses the resource file name without its extension as display name
    public void deriveNameFromResource() {
        Resource r = eResource();
        if (r == null)
            return;
        // For example, a last segment of "orders.uml" gives "orders", and "a.b.c" gives "a.b",
        // because only the part after the last dot is cut. A segment with no dot is used whole.
        String s = r.getURI().lastSegment();
        int dot = s.lastIndexOf('.');
        if (dot != -1)
            s = s.substring(0, dot);
        setDisplayName(s);
    }

    @Override
    public EClass eStaticClass() {
        // The feature IDs 31 to 43 used throughout this class belong to the DIAGRAM_EDIT_MODEL
        // class of EditmodelPackage.
        return EditmodelPackage.Literals.DIAGRAM_EDIT_MODEL;
    }

    public LabelObjectEditModel getLabelObject() {
        // When the stored label is an unresolved proxy, it is replaced by the resolved object. A
        // RESOLVE notification for feature 31 is sent only if resolution returned a different
        // object.
        if (label != null && label.eIsProxy()) {
            InternalEObject oldLabel = (InternalEObject) label;
            label = (LabelObjectEditModel) eResolveProxy(oldLabel);
            if (label != oldLabel && eNotificationRequired())
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 31, oldLabel, label));
        }
        return label;
    }

    public LabelObjectEditModel getLabel4() {
        // Does not resolve proxies; eGet uses it when resolve is false.
        return label;
    }

    public void setLabelObject(LabelObjectEditModel newLabel) {
        // A one-way set: no inverse end is updated. The notification is sent even when the new
        // label equals the old one.
        LabelObjectEditModel oldLabel = label;
        label = newLabel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 31, oldLabel, label));
    }

    public String getDescription() {
        return metadata;
    }

    public void setDescription2(String newDescription) {
        // Like the simple setters that follow, it notifies on every call, including when the value
        // does not change.
        String oldDescription = metadata;
        metadata = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 34, oldDescription, metadata));
    }

    public boolean isGridVisible() {
        return initialized;
    }

    public void setGridVisible(boolean newInitialized) {
        boolean oldInitialized = initialized;
        initialized = newInitialized;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 35, oldInitialized, initialized));
    }

    public int getZoomLevel() {
        return showWireOptions;
    }

    public void setZoomLevel(int newShowWireOptions) {
        int oldShowWireOptions = showWireOptions;
        showWireOptions = newShowWireOptions;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 36, oldShowWireOptions, showWireOptions));
    }

    public double getZoomFactor() {
        return zoom;
    }

    public void setZoomFactor(double newZoom) {
        double oldZoom = zoom;
        zoom = newZoom;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 37, oldZoom, zoom));
    }

    public int getGridSize() {
        return scrolledX;
    }

    public void setGridSize(int newScrolledX) {
        int oldScrolledX = scrolledX;
        scrolledX = newScrolledX;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 38, oldScrolledX, scrolledX));
    }

    public int getMarginX() {
        return scrolledY;
    }

    public void setMarginX(int newScrolledY) {
        int oldScrolledY = scrolledY;
        scrolledY = newScrolledY;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 39, oldScrolledY, scrolledY));
    }

    public int getMarginY() {
        return tag;
    }

    public void setMarginY(int newTag) {
        int oldTag = tag;
        tag = newTag;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 40, oldTag, tag));
    }

    public String getLayoutName() {
        return key;
    }

    public void setLayoutName(String newKey) {
        String oldKey = key;
        key = newKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 41, oldKey, key));
    }

    public EMap getProperties() {
        // Created on the first call with this object as owner under feature 42, holding
        // string-to-string entries of type EStringToStringMapEntryImpl.
        if (properties == null) {
            properties = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 42);
        }
        return properties;
    }

    public HashSet getSelectedElements() {
        // Never returns null. A null set is silently replaced by a new empty one, without any
        // notification.
        if (modelWires == null) {
            modelWires = new HashSet();
        }
        return modelWires;
    }

    public void setSelectedElements(HashSet newModelWires) {
        HashSet oldModelWires = modelWires;
        modelWires = newModelWires;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 43, oldModelWires, modelWires));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Called when the opposite end detaches. Cases 32 and 33 clear the field through the
        // basicSet methods, so the other side is not called back. Case 42 removes the entry from
        // the properties list. Any other ID goes to the superclass.
        switch (featureID) {
            case 32:
                return basicSetOptions(null, msgs);
            case 33:
                return basicSetBoard(null, msgs);
            case 42:
                return ((InternalEList) getProperties()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Primitive values are boxed for the reflective caller. For feature 42, coreType chooses
        // between the EMap itself and its java.util.Map view.
        switch (featureID) {
            case 31:
                if (resolve)
                    return getLabelObject();
                return getLabel4();
            case 32:
                return getOptions();
            case 33:
                return getBoard();
            case 34:
                return getDescription();
            case 35:
                return isGridVisible() ? Boolean.TRUE : Boolean.FALSE;
            case 36:
                return new Integer(getZoomLevel());
            case 37:
                return new Double(getZoomFactor());
            case 38:
                return new Integer(getGridSize());
            case 39:
                return new Integer(getMarginX());
            case 40:
                return new Integer(getMarginY());
            case 41:
                return getLayoutName();
            case 42:
                if (coreType)
                    return getProperties();
                else
                    return getProperties().map();
            case 43:
                return getSelectedElements();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Each value must be of the feature's boxed type. For example, feature 36 needs an
        // Integer, and a null there throws NullPointerException when it is unboxed.
        switch (featureID) {
            case 31:
                setLabelObject((LabelObjectEditModel) newValue);
                return;
            case 32:
                setOptions((DiagramOptions) newValue);
                return;
            case 33:
                setBoard((Board) newValue);
                return;
            case 34:
                setDescription2((String) newValue);
                return;
            case 35:
                setGridVisible(((Boolean) newValue).booleanValue());
                return;
            case 36:
                setZoomLevel(((Integer) newValue).intValue());
                return;
            case 37:
                setZoomFactor(((Double) newValue).doubleValue());
                return;
            case 38:
                setGridSize(((Integer) newValue).intValue());
                return;
            case 39:
                setMarginX(((Integer) newValue).intValue());
                return;
            case 40:
                setMarginY(((Integer) newValue).intValue());
                return;
            case 41:
                setLayoutName((String) newValue);
                return;
            case 42:
                ((EStructuralFeature.Setting) getProperties()).set(newValue);
                return;
            case 43:
                setSelectedElements((HashSet) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Each feature goes back to its DEFAULT_ value through its normal setter, so unsetting
        // also notifies. Feature 42 empties the map instead of dropping it.
        switch (featureID) {
            case 31:
                setLabelObject((LabelObjectEditModel) null);
                return;
            case 32:
                setOptions((DiagramOptions) null);
                return;
            case 33:
                setBoard((Board) null);
                return;
            case 34:
                setDescription2(DEFAULT_METADATA);
                return;
            case 35:
                setGridVisible(DEFAULT_INITIALIZED);
                return;
            case 36:
                setZoomLevel(DEFAULT_SHOW_WIRE_OPTIONS);
                return;
            case 37:
                setZoomFactor(DEFAULT_ZOOM);
                return;
            case 38:
                setGridSize(DEFAULT_SCROLLED_X);
                return;
            case 39:
                setMarginX(DEFAULT_SCROLLED_Y);
                return;
            case 40:
                setMarginY(DEFAULT_TAG);
                return;
            case 41:
                setLayoutName(DEFAULT_KEY);
                return;
            case 42:
                getProperties().clear();
                return;
            case 43:
                setSelectedElements(DEFAULT_MODEL_WIRES);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // A feature counts as set only when it differs from its default. Feature 37 uses exact
        // double inequality, so 1.0 read back from storage counts as unset.
        switch (featureID) {
            case 31:
                return label != null;
            case 32:
                return options != null;
            case 33:
                return board != null;
            case 34:
                return DEFAULT_METADATA == null ? metadata != null : !DEFAULT_METADATA.equals(metadata);
            case 35:
                return initialized != DEFAULT_INITIALIZED;
            case 36:
                return showWireOptions != DEFAULT_SHOW_WIRE_OPTIONS;
            case 37:
                return zoom != DEFAULT_ZOOM;
            case 38:
                return scrolledX != DEFAULT_SCROLLED_X;
            case 39:
                return scrolledY != DEFAULT_SCROLLED_Y;
            case 40:
                return tag != DEFAULT_TAG;
            case 41:
                return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY.equals(key);
            case 42:
                return properties != null && !properties.isEmpty();
            case 43:
                // With a null default, any existing set counts as set, even an empty one. A single
                // getSelectedElements call therefore makes feature 43 report set.
                return DEFAULT_MODEL_WIRES == null ? modelWires != null : !DEFAULT_MODEL_WIRES.equals(modelWires);
        }
        return super.eIsSet(featureID);
    }

    public void markClean() {
        // Stores the current set back into the field. The effect is that the set is created if it
        // is missing and, when listeners are attached, a SET notification for feature 43 is sent
        // with equal old and new values.
        setSelectedElements(getSelectedElements());
    }

    public DiagramOptions getOptions() {
        // Assigns getDefaultOptions directly, not through basicSetOptions, so this first fill
        // sends no notification and makes no inverse add.
        if (options == null) {
            options = getDefaultOptions();
        }
        return this.options;
    }

    public NotificationChain basicSetOptions(DiagramOptions newOptions, NotificationChain msgs) {
        // Sets the field and adds a SET notification to the chain, starting the chain when msgs is
        // null. It does not dispatch; the caller dispatches the returned chain.
        DiagramOptions oldOptions = options;
        options = newOptions;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 32, oldOptions, newOptions);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setOptions(DiagramOptions newOptions) {
        // For the same object, only a SET notification with equal values is sent. For a different
        // object, the old options drop the back-reference and the new ones add it, both under
        // inverse ID -33, and everything is dispatched once after the field changes.
        if (newOptions != options) {
            NotificationChain msgs = null;
            if (options != null)
                msgs = ((InternalEObject) options).eInverseRemove(this, -33, null, msgs);
            if (newOptions != null)
                msgs = ((InternalEObject) newOptions).eInverseAdd(this, -33, null, msgs);
            msgs = basicSetOptions(newOptions, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 32, newOptions, newOptions));
        }
    }

    public Board getBoard() {
        return board;
    }

    public NotificationChain basicSetBoard(Board newBoard, NotificationChain msgs) {
        // The same protocol as basicSetOptions, under feature 33.
        Board oldBoard = board;
        board = newBoard;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 33, oldBoard, newBoard);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setBoard(Board newBoard) {
        // Mirrors setOptions, using inverse ID -34 and feature 33.
        if (newBoard != board) {
            NotificationChain msgs = null;
            if (board != null)
                msgs = ((InternalEObject) board).eInverseRemove(this, -34, null, msgs);
            if (newBoard != null)
                msgs = ((InternalEObject) newBoard).eInverseAdd(this, -34, null, msgs);
            msgs = basicSetBoard(newBoard, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 33, newBoard, newBoard));
        }
    }

    @Override
    public String toString() {
        // A proxy prints only the inherited form.
        if (eIsProxy())
            return super.toString();

        // Appends the stored attribute fields under their field names, not under the accessor
        // names. Label, options, board and properties are not printed.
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

    @Override
    public String getTitle() {
        // The title set through setTitle, held by the label object, takes precedence; without one
        // the inherited title is used.
        String title = label == null ? null : label.getDisplayName();
        return title != null ? title : super.getTitle();
    }

    public boolean isPersistent() {
        // Goes through getOptions, so options are created if missing. Any save option other than
        // IN_MEMORY counts as persistent.
        if (getOptions().getSaveOption() != DiagramSaveOption.IN_MEMORY) {
            return true;
        }
        return false;
    }

    public void refreshView() {
        dispose();
    }

    /**
     * Holds the DiagramElement objects registered through addListener. getElements returns this
     * same list, not a copy. Adding an element twice stores it twice, and removeListener deletes
     * only one occurrence.
     */
    private ArrayList listeners = new ArrayList();

    public void addListener(DiagramElement listener) {
        listeners.add(listener);
    }

    public void removeListener(DiagramElement listener) {
        listeners.remove(listener);
    }

    public Collection getElements() {
        return listeners;
    }

}
