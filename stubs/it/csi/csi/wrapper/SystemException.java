/*
 * Sostituto minimo della classe omonima del framework CSI (it.csi.csi.wrapper),
 * che nessun registry distribuisce: contiene solo cio' che il progetto usa.
 * Errore di sistema (risorse non disponibili).
 */
package it.csi.csi.wrapper;

public class SystemException extends CSIException {

	public SystemException(String msg) {
		super(msg);
	}

	public SystemException(String msg, Throwable cause) {
		super(msg);
		initCause(cause);
	}
}
