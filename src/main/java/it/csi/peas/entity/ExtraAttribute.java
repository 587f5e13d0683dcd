package it.csi.peas.entity;

/**
 * Attributo aggiuntivo (nome, valore) di un item o di una transazione.
 */
public class ExtraAttribute implements java.io.Serializable {
	private String name;	/** Nome dell'attributo **/
	private String value;	/** Valore dell'attributo **/

	public ExtraAttribute() {
	}

	public ExtraAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
}
