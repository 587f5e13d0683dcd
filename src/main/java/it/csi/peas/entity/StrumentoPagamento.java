package it.csi.peas.entity;

/**
 * Lo strumento di pagamento usato da una transazione.
 */
public class StrumentoPagamento implements java.io.Serializable {
	private String cod;	/** Codice dello strumento **/
	private String nome;	/** Nome dello strumento **/

	public void setCod(String cod) {
		this.cod = cod;
	}
	public String getCod() {
		return cod;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getNome() {
		return nome;
	}
}
