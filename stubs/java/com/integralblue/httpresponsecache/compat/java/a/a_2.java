package com.integralblue.httpresponsecache.compat.java.a;

/**
 * Stand-in for the obfuscated exception of the HTTP response cache library that
 * manager/OperationPosition catches around reading its cache file. Unchecked, so that the catch
 * compiles; nothing here throws it.
 */
public class a_2 extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
