package it.csi.peas.entity;

/**
 * Attributo aggiuntivo (nome, valore) di un item o di una transazione.
 */
public class ExtraAttribute implements java.io.Serializable {
	private String name;	/** Nome dell'attributo **/
	private String value;	/** Valore dell'attributo **/

	public ExtraAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
}
