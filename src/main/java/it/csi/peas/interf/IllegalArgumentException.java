/*
 * Unrecoverable exception. Inside this package its simple name hides
 * java.lang.IllegalArgumentException.
 */
package it.csi.peas.interf;

import it.csi.csi.wrapper.UnrecoverableException;

public class IllegalArgumentException extends UnrecoverableException {
	public IllegalArgumentException(String message){
		super(message);
	}
}
