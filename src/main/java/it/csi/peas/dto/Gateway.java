package it.csi.peas.dto;

/**
 * Un gateway di pagamento (tabella GATEWAY).
 */
public class Gateway implements java.io.Serializable {
	/** Provider del gateway: lo identifica */
	private String gatewayProvider;

	public String getGatewayProvider() {
		return gatewayProvider;
	}
	public void setGatewayProvider(String gatewayProvider) {
		this.gatewayProvider = gatewayProvider;
	}
}
