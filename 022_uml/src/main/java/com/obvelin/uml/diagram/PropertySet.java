/*
 * Declares thirty-three getters that take no arguments and each return an ElementEditPolicy;
 * implementers decide which policy each one hands back.
 */
package com.obvelin.uml.diagram;

/**
 * Accessors for a set of model markers.
 */
public interface PropertySet {

	public ElementEditPolicy getPropertyC();

	public ElementEditPolicy getPropertyD();

	public ElementEditPolicy getPropertyE();

	public ElementEditPolicy getPropertyH();

	public ElementEditPolicy getPropertyO();

	public ElementEditPolicy getPropertyI();

	public ElementEditPolicy getPropertyL();

	public ElementEditPolicy getPropertyG();

	public ElementEditPolicy getPropertyU();

	public ElementEditPolicy getPropertyW();

	public ElementEditPolicy getPropertyQ();

	public ElementEditPolicy getPropertyS();

	/**
	 * This is a separate member from getPropertyG, not an overload. Each of the seven Upper
	 * getters has a lower-case getter of the same letter.
	 */
	public ElementEditPolicy getPropertyGUpper();

	public ElementEditPolicy getPropertyX();

	public ElementEditPolicy getPropertyP();

	public ElementEditPolicy getPropertyF();

	public ElementEditPolicy getPropertyCUpper();

	public ElementEditPolicy getPropertyR();

	public ElementEditPolicy getPropertyDUpper();

	public ElementEditPolicy getPropertyZ();

	public ElementEditPolicy getPropertyAUpper();

	public ElementEditPolicy getPropertyA();

	public ElementEditPolicy getPropertyJ();

	public ElementEditPolicy getPropertyV();

	public ElementEditPolicy getPropertyT();

	public ElementEditPolicy getPropertyY();

	public ElementEditPolicy getPropertyBUpper();

	public ElementEditPolicy getPropertyK();

	public ElementEditPolicy getPropertyN();

	public ElementEditPolicy getPropertyM();

	public ElementEditPolicy getPropertyB();

	public ElementEditPolicy getPropertyEUpper();

	public ElementEditPolicy getPropertyFUpper();
}
