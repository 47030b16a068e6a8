package com.obvelin.uml.core;

/**
 * A view transform of the layout space: a 4x4 homogeneous matrix, applied by Vector3D.transform.
 */
public class LayoutContext {

	public double[][] matrix = { { 1, 0, 0, 0 }, { 0, 1, 0, 0 }, { 0, 0, 1, 0 }, { 0, 0, 0, 1 } };
}
