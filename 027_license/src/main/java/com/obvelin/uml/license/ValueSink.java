package com.obvelin.uml.license;

public interface ValueSink
{
    public void setFlag(boolean flag);
    
    public void setValue(double val);
    
    /** resets the sink. */
    public void reset();
    
    /** returns the handle of this sink */
    public Handle getHandle(); 

    /**
     * Returns the value in X axis.
     */
    public double getX();
    
    /**
     * Returns the value in Y axis.
     */
    public double getY();
}
