package com.obvelin.uml.diagram;

/**
 * The marker interface for compartment host model
 * 
 */
public interface CompartmentHost extends CompartmentOwner {
}
