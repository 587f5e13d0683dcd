package it.csi.peas.util;

/**
 * Generatore di chiavi primarie seriali.
 */
public class PrimaryKeyGenerator {

	/**
	 * Restituisce la chiave seriale successiva all'ultima registrata.
	 * @param lastPK l'ultima chiave generata
	 * @return la chiave successiva
	 */
	public static String getNextPK(String lastPK) {
		return String.valueOf(Long.parseLong(lastPK.trim()) + 1);
	}
}
