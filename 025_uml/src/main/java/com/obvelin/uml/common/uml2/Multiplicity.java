/*
 * Holds a multiplicity as lower and upper bounds plus an array dimension, and renders it either as
 * cardinality text such as "0..1", "*" or "1..*" or as a Java array suffix. An upper of -1 prints
 * as "*" and is treated as many by isSingle. The bounds and the dimension are set independently
 * through the constructors or setters, and no step compares lower with upper.
 */
package com.obvelin.uml.common.uml2;

/**
 * Multiplicity value support.
 * 
 * Can represent an single or N-ary multiplicity.
 */
public class Multiplicity implements Cloneable{

	private int dimension = 0;
	private int lower = 0;
	private int upper = 1;
	
	/**
	 * Constructor
	 */
	public Multiplicity(){
	    this(0,1);
	}
	/**
	 * Lower stays 0 and upper stays 1 from the field initialisers, so new Multiplicity(2) is 0..1
	 * with dimension 2, and getJavaString returns "" for it because upper is 1.
	 */
	public Multiplicity(int dimension){
		this.dimension=dimension;
	}
	
	public Multiplicity(int lower, int upper) {
		this.dimension=0;
		this.lower=lower;
		this.upper=upper;
	}
	
	/**
	 * Make a shallow copy of this multiplicity.
	 */
	public Object clone() {
		// Object.clone copies the three int fields; since the class implements Cloneable the catch
		// branch and the null return are not reached.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Two multiplicities are equal only when lower, upper and dimension all match, so 0..1 with
	 * dimension 0 differs from 0..1 with dimension 2.
	 */
	public boolean equals(Object obj){
		if(!(obj instanceof Multiplicity)){
			return false;
		}
		Multiplicity m =(Multiplicity)obj;
		if(m.lower==this.lower && m.upper==this.upper && m.dimension==this.dimension)
			return true;
		else return 	false;
	}
	
	public boolean isSingle() {
		// True for an upper of 0 or 1; -1 has to be excluded explicitly because it is numerically
		// below 1 yet means "*".
		return getUpper()<=1 && getUpper()!=-1;
	}
	
	public boolean isNary(){
		// Any nonzero dimension makes the value n-ary even with upper 1, and so does any upper
		// other than 1, including -1 and 0.
		return dimension!=0 || getUpper()!=1;
		
	}

	/**
	 * Lower 0 with upper -1 gives just "*", 1..1 collapses to "1", and every other pair prints in
	 * full, e.g. lower 1 with upper -1 gives "1..*" and the default gives "0..1".
	 */
	public String getCardinality(){
		if(lower ==0 && upper == -1 )
			return getUpperString();
		if(lower == 1 && upper== 1)
			return "1";
		return lower+".."+getUpperString();
	}
	
	public String getUpperString(){
		if(upper ==-1)
			return "*";
		return upper+"";
	}
	
	public String toSimpleString() {
		return getCardinality();
	}
	public String toString(){
		return "["+getCardinality()+"]";
	}

	public String getJavaString() {
		// One "[]" is appended per dimension, so dimension 3 with upper -1 gives "[][][]"; an
		// upper of exactly 1 suppresses the suffix whatever the dimension.
		if(dimension==0 || getUpper()==1)
			return"";
		StringBuffer sb= new StringBuffer();
		for (int i = 0; i < dimension; i++) {
			sb.append("[]");
		}
		return sb.toString();
	}
	
	/**
	 * dimension.
	 */
	public int getDimension() {
		return dimension;
	}
	/**
	 * Set dimension.
	 * @param dimension
	 */
	public void setDimension(int dimension) {
		this.dimension = dimension;
	}
	
	/**
	 * lower.
	 */
	public int getLower() {
		return lower;
	}
	/**
	 * Set lower.
	 */
	public void setLower(int lower) {
		this.lower = lower;
	}
	/**
	 * upper.
	 */
	public int getUpper() {
		return upper;
	}
	/**
	 * set upper.
	 * @param upper
	 */
	public void setUpper(int upper) {
		this.upper = upper;
	}
	
}
