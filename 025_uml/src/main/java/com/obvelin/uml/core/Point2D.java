/*
 * Mutable point with public double coordinates; the copy constructor and copyFrom copy values, and
 * isSamePoint tests exact equality of both coordinates, so any rounding difference counts as
 * different.
 */
package com.obvelin.uml.core;

public class Point2D {
    
    public double x;

    public double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point2D(Point2D other) {
        this.x = other.x;
        this.y = other.y;
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void copyFrom(Point2D other) {
        this.x = other.x;
        this.y = other.y;
    }

    public boolean isSamePoint(Point2D other) {
        return (other.x == this.x && other.y == this.y) ? true : false;
    }
    
}
