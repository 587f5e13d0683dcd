/*
 * Sostituto minimo della classe omonima del framework CSI (it.csi.csi.wrapper),
 * che nessun registry distribuisce: contiene solo cio' che il progetto usa.
 * Errore di sistema dal quale il servizio non puo' riprendersi.
 */
package it.csi.csi.wrapper;

public class UnrecoverableException extends SystemException {

	public UnrecoverableException(String msg) {
		super(msg);
	}
}
