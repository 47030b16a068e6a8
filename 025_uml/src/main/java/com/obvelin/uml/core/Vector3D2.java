/*
 * A three-component double vector with a copy constructor and an exact componentwise comparison.
 */
package com.obvelin.uml.core;

public class Vector3D2 {
    public double x, y, z;

    public Vector3D2(double ax, double ay, double az) {
	x = ax;
	y = ay;
	z = az;
    }

    public Vector3D2(Vector3D2 p) {
	x = p.x;
	y = p.y;
	z = p.z;
    }

    public boolean isSameAs(Vector3D2 o) {
	// The comparison uses `==` with no tolerance, so NaN never matches and 0.0 matches -0.0.
	if (o.x == x && o.y == y && o.z == z)
	    return true;

	return false;
    }
}
