/*
 * Bundles a target object, a method name and its arguments for later reading.
 */
package com.alnevio.correspondence.b;

public class Invocation {
	private Object target = null;
	private String methodName = "";
	private Object[] args = null;
	
	public Invocation(Object target, String methodName, Object... args) {
		this.target = target;
		this.methodName = methodName;
		this.args = args;
	}

	public Object getTarget() {
		return target;
	}

	public String getMethodName() {
		return methodName;
	}

	public Object[] getArgs() {
		// Null arguments are replaced once by an empty array, so getArgs never returns null.
		if (args == null) {
			args = new Object[] {};
		}
		return args;
	}

}
