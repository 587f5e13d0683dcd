package it.csi.peas.entity;

/**
 * Il gateway di pagamento usato da una transazione.
 */
public class PaymentGateway implements java.io.Serializable {
	private String cod;	/** Codice del gateway **/
	private String nome;	/** Nome del gateway **/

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
