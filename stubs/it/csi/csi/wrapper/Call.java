/*
 * Sostituto minimo della classe omonima del framework CSI (it.csi.csi.wrapper),
 * che nessun registry distribuisce: il progetto la usa solo come tipo di un campo.
 */
package it.csi.csi.wrapper;

public class Call {
}
