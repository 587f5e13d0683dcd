/*
 * Sostituto minimo dell'interfaccia omonima del framework CSI (it.csi.csi.wrapper),
 * che nessun registry distribuisce: il progetto non ne chiama alcun metodo.
 */
package it.csi.csi.wrapper;

public interface WrapperControl {
}
