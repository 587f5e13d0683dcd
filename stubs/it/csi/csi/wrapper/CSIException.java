/*
 * Sostituto minimo della classe omonima del framework CSI (it.csi.csi.wrapper),
 * che nessun registry distribuisce: contiene solo cio' che il progetto usa.
 */
package it.csi.csi.wrapper;

public class CSIException extends Exception {

	public CSIException(String msg) {
		super(msg);
	}
}
