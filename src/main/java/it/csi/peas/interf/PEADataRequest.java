package it.csi.peas.interf;

import it.csi.csi.wrapper.CSIException;
import it.csi.peas.entity.Basket;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.Transazione;

/**
 * 
 * Repository access services.   
 *
 */
public interface PEADataRequest
{
	/**
	 * Acquisisce il "dump" completo della transazione.
	 * 
	 * @param transactionID
	 * @return la Transazione
	 */
	public Transazione getDatiTransazione(String transactionID) throws TranIDNotFoundException, CSIException;
	
	/**
	 * Restituisce il Basket con il BasketID indicato.
	 * 
	 * @param basketID
	 * @return il Basket
	 */
	public Basket getBasket(String basketID) throws BasketNotFoundException, CSIException;

	/**
	 * Get degli attributi Opzionali della transazione.
	 * 
	 * @param transactionID
	 * @return gli attributi opzionali
	 * 
	 */
	public OptAttr getOptionalAttributes(String transactionID) throws TranIDNotFoundException, CSIException;
	
	/**
	 * Return true se l'applicazione e' abilitata false altrimenti.
	 *
	 * @param appId
	 * @return true se abilitata
	 */
	public boolean isAppIdEnabled(String appId) throws CSIException;
	
	/**
	 * Ritorna un array di stringhe che elenca l'anagrafica
	 * dei gateway di pagamento
	 *
	 */
	public String[] getPaymentGateways() throws CSIException;
	
	/**
	 * Ritorna un array di stringhe che elenca
	 * le modalita' di pagamento abilitate
	 * per il gateway indicato.
	 *
	 */
	public String[] getPaymentModes(String gateway) throws CSIException;
}
