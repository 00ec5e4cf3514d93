/*
 * Unchecked exception that wraps failures, often with a code such as SKCC_1026 as its message, and
 * can carry message parameters.
 */
package com.zenrevan.base;

public class SystemException extends RuntimeException {

	private static final long serialVersionUID = 6795499320335393595L;
	/**
	 * Stays null unless one of the two constructors that take parameters sets it;
	 * getMessageParameter returns this same array.
	 */
	private String[] messageParameter = null;
	
	public SystemException() {
		
	}
	
	public SystemException(String msg) {
		
		super(msg);
	}
	
	public SystemException(String msg, String[] messageParameter) {
		super(msg);
		this.messageParameter = messageParameter;
	}
	
	public SystemException (Throwable cause){
		
		super (cause);
	}
	
	public SystemException (String msg, Throwable cause){
		
		super (msg, cause);
	}
	
	public SystemException (String msg, String[] messageParameter, Throwable cause){
		
		super (msg, cause);
		this.messageParameter = messageParameter;
	}
	
	public String[] getMessageParameter(){
		
		return this.messageParameter;
	}
	
	
}
