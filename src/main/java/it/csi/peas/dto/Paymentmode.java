package it.csi.peas.dto;

/**
 * Una modalita' di pagamento di un gateway (tabella PAYMENTMODE).
 */
public class Paymentmode implements java.io.Serializable {
	private String paymentmodeDescription;

	public String getPaymentmodeDescription() {
		return paymentmodeDescription;
	}
	public void setPaymentmodeDescription(String paymentmodeDescription) {
		this.paymentmodeDescription = paymentmodeDescription;
	}
}
