package com.obvelin.uml.diagram;

/**
 * Accessors for a set of model markers.
 */
public interface PropertySet {

	/**
	 * The accessors differ only by suffix. The Upper variants are separate methods; nothing in
	 * this interface ties them to their lower-case counterparts.
	 */
	public ModelMarkerBase getPropertyC();

	public ModelMarkerBase getPropertyD();

	public ModelMarkerBase getPropertyE();

	public ModelMarkerBase getPropertyH();

	public ModelMarkerBase getPropertyO();

	public ModelMarkerBase getPropertyI();

	public ModelMarkerBase getPropertyL();

	public ModelMarkerBase getPropertyG();

	public ModelMarkerBase getPropertyU();

	public ModelMarkerBase getPropertyW();

	public ModelMarkerBase getPropertyQ();

	public ModelMarkerBase getPropertyS();

	public ModelMarkerBase getPropertyGUpper();

	public ModelMarkerBase getPropertyX();

	public ModelMarkerBase getPropertyP();

	public ModelMarkerBase getPropertyF();

	public ModelMarkerBase getPropertyCUpper();

	public ModelMarkerBase getPropertyR();

	public ModelMarkerBase getPropertyDUpper();

	public ModelMarkerBase getPropertyZ();

	public ModelMarkerBase getPropertyAUpper();

	public ModelMarkerBase getPropertyA();

	public ModelMarkerBase getPropertyJ();

	public ModelMarkerBase getPropertyV();

	public ModelMarkerBase getPropertyT();

	public ModelMarkerBase getPropertyY();

	public ModelMarkerBase getPropertyBUpper();

	public ModelMarkerBase getPropertyK();

	public ModelMarkerBase getPropertyN();

	public ModelMarkerBase getPropertyM();

	public ModelMarkerBase getPropertyB();

	public ModelMarkerBase getPropertyEUpper();

	public ModelMarkerBase getPropertyFUpper();
}
