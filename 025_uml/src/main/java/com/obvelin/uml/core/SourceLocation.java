package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IStatement;

/**
 * Location backed by a LocalType source, a descriptor and name pair, or a statement.
 */
public class SourceLocation implements LocalType {
    
    /**
     * -1 marks a line or column that was never set.
     */
    private int line = -1;
    
    private int column = -1;
    
    private String fileName;
    
    private LocalType source;
    
    private IStatement statement;
    
    private String descriptor;
    private String name;
    
	public SourceLocation(LocalType source) {
		this.source = source;
	}
	
    public SourceLocation(String descriptor, String name) {
		this.descriptor = descriptor;
		this.name = name;
	}
    
    public SourceLocation(IStatement statement) {
		this.statement = statement;
	}

	/**
	 * The start offset and slot index come only from source and are -1 without one, while the length
	 * falls back to 0.
	 */
	public int getStartPc() {
		if(source != null)
			return source.getStartPc();
		return -1;
    }
    
    public int getLength() {
		if(source != null)
			return source.getLength();
		return 0;
    }
    
    public String getDescriptor() {
    	// An explicit descriptor takes precedence over the one from source.
    	if(descriptor== null && source != null) {
    		return source.getDescriptor();
    	}
    	return descriptor;
    }
    
    public String getName() {
    	if(name== null && source != null) {
    		return source.getName();
    	}
    	return name;
    }
    
	public int getIndex() {
		if(source != null)
			return source.getIndex();
		return -1;
	}
    
    /**
     * Builds a SourcePosition once and caches it. Returns null when neither a source nor a descriptor
     * or name was given.
     */
    public IStatement toStatement() {
    	if(statement == null) {
    		if( source != null) {
	    		// Uses this object's own line and column, not those of source. Names come from
	    		// source even if explicit ones were set.
	    		SourcePosition position = new SourcePosition(getLine(), getColumn());
	    		position.setName(source.getName());
	    		position.setTypeSignature(source.getDescriptor());
	    		statement = position;
    		} else if(name!= null || descriptor != null) {
	    		SourcePosition position = new SourcePosition(getLine(), getColumn());
	    		position.setName(name);
	    		position.setTypeSignature(descriptor);
	    		statement = position;
    		}
    	}
    	return statement;
    }

	public void setStatement(IStatement statement) {
		this.statement = statement;
		// Also copies the statement's location into line. A null statement throws
		// NullPointerException here.
		setLine(statement.getLocation());
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public LocalType getSource() {
		return source;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}
    
}
