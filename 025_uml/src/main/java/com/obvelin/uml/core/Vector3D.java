/*
 * Holds a mutable 3D point that callers change in place and maps it through a LayoutContext's 4x4
 * matrix.
 */
package com.obvelin.uml.core;

public class Vector3D {
	public double x, y, z;

	public Vector3D() { /* do nothing */
	}

	public Vector3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3D(Vector3D v) {
		this.x = v.x;
		this.y = v.y;
		this.z = v.z;
	}

	/**
	 * Compares components exactly, so any NaN component is never equal.
	 */
	public boolean isEqualTo(Vector3D other) {
		return other.x == x && other.y == y && other.z == z;
	}

	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void copyFrom(Vector3D v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}

	public void add(double deltaX, double deltaY, double deltaZ) {
		x += deltaX;
		y += deltaY;
		z += deltaZ;
	}

	/**
	 * Treats the point as (x, y, z, 1), multiplies it by lc.matrix and divides by the fourth row's
	 * result w. With identity rows and matrix[0][3] = 5, x grows by 5; a w of zero gives infinite
	 * or NaN components.
	 */
	public void transform(LayoutContext lc) {
		double[][] transformation = lc.matrix;
		double tempX = transformation[0][0] * x + transformation[0][1] * y
				+ transformation[0][2] * z + transformation[0][3];
		double tempY = transformation[1][0] * x + transformation[1][1] * y
				+ transformation[1][2] * z + transformation[1][3];
		double tempZ = transformation[2][0] * x + transformation[2][1] * y
				+ transformation[2][2] * z + transformation[2][3];
		double w = transformation[3][0] * x + transformation[3][1] * y
				+ transformation[3][2] * z + transformation[3][3];
		x = tempX / w;
		y = tempY / w;
		z = tempZ / w;
	}
}
