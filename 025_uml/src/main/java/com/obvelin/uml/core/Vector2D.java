/*
 * Mutable two-dimensional vector with public coordinates that the layout reads, scales and writes
 * back; translate adds offsets in place, and isSameAs compares both coordinates exactly.
 */
package com.obvelin.uml.core;

public class Vector2D {

	public double x;
	public double y;

	public Vector2D (){}
	
	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public Vector2D (Vector2D other) {
		this.x = other.x;
		this.y = other.y;
	}

	public boolean isSameAs(Vector2D other) {
		return (other.x == this.x && other.y == this.y) ? true : false;
	}
	
	public void set (double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public void copyFrom (Vector2D other) {
		this.x = other.x;
		this.y = other.y;
	}
	
	public void translate (double x, double y) {
		this.x += x;
		this.y += y;
	}
}
