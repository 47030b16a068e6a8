/*
 * Base for edit-model objects that report lifecycle steps to java.beans listeners. Each of
 * dispose, activate, deactivate, lock, unlock, select, deselect, show, hide, enable, disable,
 * refresh and reset calls fireChange with its own fixed property name and a null value. Every fire
 * path passes the shared PropertyChangeSupport, this object and the two values to
 * PropertyChangeDispatcher. The support is created lazily on the first add, remove or fire, so
 * registration and firing always use the same listener list.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class AbstractActiveObject extends EObjectImpl implements ActiveObject {
    /**
     * Transient, so Java serialization skips it; getPropertyChangeSupport rebuilds it on demand.
     */
    public transient PropertyChangeSupport propertyChangeSupport;
    /**
     * Reached only through its getter and setter; setting it does not add it to the support's
     * listener list, so it gets no events from the fire methods here.
     */
    public transient PropertyChangeListener propertyChangeListener;

    @Override
    public EClass eStaticClass() {
        // EObjectImpl takes this literal as the default eClass, so the object reports itself as an
        // ACTIVE_OBJECT.
        return EditmodelPackage.Literals.ACTIVE_OBJECT;
    }

    public PropertyChangeListener getPropertyChangeListener() {
        return propertyChangeListener;
    }

    public void setPropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeListener = listener;
    }

    public void dispose() {
        fireChange("Model.diagram.layout", null);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().addPropertyChangeListener(listener);
    }

    public void firePropertyChange(String property, Object oldValue, Object newValue) {
        PropertyChangeDispatcher.firePropertyChange(getPropertyChangeSupport(), this, property, oldValue, newValue);
    }

    public void firePropertyChange(String property, int oldValue, int newValue) {
        // Boxes both ints so the Object-based dispatcher can take them.
        PropertyChangeDispatcher.firePropertyChange(getPropertyChangeSupport(), this, property, new Integer(oldValue), new Integer(newValue));
    }

    public void fireChange(String property, Object newValue) {
        // The old value is always null, so callers send only the new state and the property name.
        PropertyChangeDispatcher.firePropertyChange(getPropertyChangeSupport(), this, property, null, newValue);
    }

    public void activate() {
        fireChange("Model.layout.pack", null);
    }

    public void addListener(ModelChangeEvent propertyArguments) {
        // nothing to do by default
    }

    public void deactivate() {
        fireChange("Model.layout.wire", null);
    }

    public void unlock() {
        fireChange("Wire.router", null);
    }

    public void deselect() {
        fireChange("Deselect", null);
    }

    public void refresh() {
        fireChange("View", null);
    }

    public void show() {
        fireChange("Model.location", null);
    }

    public void enable() {
        fireChange("Model", null);
    }

    public void fireChange(String property) {
        fireChange(property, null);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        // Created on first use with this as event source; add, remove and every fire call go
        // through here, so none of them meets a null support.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        return propertyChangeSupport;
    }

    public void disable() {
        fireChange("Refresh", null);
    }

    public void lock() {
        fireChange("diagram.Refresh", null);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().removePropertyChangeListener(listener);
    }

    public void select() {
        fireChange("Select", null);
    }

    public void hide() {
        fireChange("Append Select", null);
    }

    public void reset() {
        fireChange("Model.children", null);
    }
}
