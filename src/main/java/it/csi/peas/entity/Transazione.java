/*
 * Serializable transaction record: identifiers, language and currency codes, a status code,
 * gateway, payment instrument, three dates and extra attributes. Extra attributes are held twice:
 * as the array passed in and as a Hashtable index by name built from it. readExtraAttribute uses
 * the index, while getExtraAttributes returns the array.
 */
package it.csi.peas.entity;

import java.util.Hashtable;

public class Transazione implements java.io.Serializable{
	/**
	 * Fixed so the serialized form stays compatible across rebuilds while the fields keep
	 * matching.
	 */
	static final long serialVersionUID = -4295695946308756931L;
	public static final String ITALIAN_LANGUAGE ="ITA";
	public static final String ENGLISH_LANGUAGE ="ENG";
	public static final String EURO_CURRENCY ="EUR";
	public static final String USDOLLAR_CURRENCY ="USD";
	
	
	/**
	 * Values for codStato. The constructor starts at 0, and setCodStato accepts any int without
	 * checking it against these values.
	 */
	public static final int NOT_INITIALIZED_STATUS = 0;
	public static final int INITIALIZED_STATUS = 1;
	public static final int CONFIGURED_STATUS = 2;
	public static final int STARTED_STATUS = 3;
	public static final int SUCCESSFUL_STATUS = 4;
	public static final int UNSUCCESSFUL_STATUS = 5;
	public static final int INCASSOKO = 6;

	private String transactionID; // campo -> ID transazione (TransactionID)
	private String applicationID; // campo  -> ID Applicazione (ApplicationID)
	private String language; // campo  -> Lingua (Language), "ITA"/"ENG"
	private int amount; // campo  -> Importo totale della transazione (Amount)
	private String ccy; // campo  -> ValuteTransazione(Currency) Esempio.EUR
	private String buyerEMail; // campo  -> E-mail remittente (EMail)
	private String basketID; // BasketID
	private OptAttr optAttr;  // AttrOpz
	private int codStato; // StatoTransaz
	private PaymentGateway gateway; // Gateway di pagamento usato
	private double commissioniApplicate; // CommissioniApplicate
	private java.util.Date initDate; // Data di inserimento della Transazione
	private java.util.Date startDate; // Data di inizio della Transazione
	private java.util.Date finishDate; // Data di conclusione della Transazione
	private StrumentoPagamento strumentoPagamento;	// StrumentoPagamento usato
	private Hashtable extraAttributesHT;
	private ExtraAttribute[] extraAttributes;
	
	
	/**
	 * Defaults are language ITA, currency EUR and status 0, with references null. amount and
	 * commissioniApplicate keep Java's default of zero.
	 */
	public Transazione(){
		this.transactionID = null;
		this.applicationID = null;
		this.language = ITALIAN_LANGUAGE;
		this.ccy = EURO_CURRENCY;
		this.buyerEMail = null;
		this.basketID = null;
		this.optAttr = null;
		this.codStato = NOT_INITIALIZED_STATUS;
		this.gateway = null;
		this.initDate = null;
		this.startDate = null;
		this.finishDate = null;
		this.strumentoPagamento=null;
		extraAttributesHT=null;
		extraAttributes=null;
	}

	
	public String getTransactionID() {
		return transactionID;
	}
	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}
	public void setApplicationID(String id) {
		applicationID = id;
	}

	
	/**
	 * The order matters: the array is stored first and the index is then rebuilt from it. So
	 * readExtraAttribute only sees attributes passed here last. For example, [{a,1},{a,2}] keeps
	 * both in the array, but the index maps "a" to the second.
	 */
	public void setExtraAttributes(ExtraAttribute[] extraAttributes) {
		this.extraAttributes=extraAttributes;
		handleExtraAttributes();
	}
	
	/**
	 * Always installs a fresh Hashtable, even for a null array, so afterwards the index is empty
	 * rather than null. A null element throws NullPointerException.
	 */
	private void handleExtraAttributes() {
		int lung = getExtraAttributes() == null ? 0 : getExtraAttributes().length;
		Hashtable h=new Hashtable(lung);
		this.setExtraAttributesHT(h);
		for(int i=0; i<lung; i++)
			extraAttributesHT.put(getExtraAttributes()[i].getName(), getExtraAttributes()[i]);
		
	}
	/**
	 * Returns the stored array itself. Changes made through setExtraAttributesHT do not show up
	 * here.
	 */
	public ExtraAttribute[] getExtraAttributes (){
		return this.extraAttributes;
	}

	
	/**
	 * Returns null when there is no index or no entry with that name.
	 */
	public ExtraAttribute readExtraAttribute(String name){
		if(extraAttributesHT!=null)
			return (ExtraAttribute)extraAttributesHT.get(name);
		return null;
	}
	
	
	public String getApplicationID() {
		return applicationID;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getLanguage() {
		return language;
	}
	
	public void setCcy(String ccy) {
		this.ccy = ccy;
	}
	
	public String getCcy() {
		return ccy;
	}
	
	public void setBuyerEMail(String buyerEMail) {
		this.buyerEMail = buyerEMail;
	}
	
	public String getBuyerEMail() {
		return buyerEMail;
	}
	
	public void setBasketID(String basketID) {
		this.basketID = basketID;
	}
	
	public String getBasketID() {
		return basketID;
	}
	
	public void setOptAttr(OptAttr optAttr) {
		this.optAttr = optAttr;
	}
	
	public OptAttr getOptAttr() {
		return optAttr;
	}
	
	public void setCodStato(int codStato) {
		this.codStato = codStato;
	}
	
	public int getCodStato() {
		return codStato;
	}

	public void setGateway(PaymentGateway gateway) {
		this.gateway = gateway;
	}

	public PaymentGateway getGateway(){
		return gateway;
	}

	public void setCommissioniApplicate(double comm){
		commissioniApplicate = comm;
	}
	
	public double getCommissioniApplicate(){
		return commissioniApplicate;
	}
	public void setInitDate(java.util.Date initDate){
		this.initDate=initDate;
	}
	public java.util.Date getInitDate(){
		return initDate;
	}
	public void setStartDate(java.util.Date startDate){
		this.startDate=startDate;
	}
	public java.util.Date getStartDate(){
		return startDate;
	}
	
	public void setFinishDate(java.util.Date finishDate){
		this.finishDate=finishDate;
	}
	public java.util.Date getFinishDate(){
		return finishDate;
	}
	public void setStrumentoPagamento(StrumentoPagamento strPag){
		strumentoPagamento=strPag;
	}
	
	public StrumentoPagamento getStrumentoPagamento(){
		return strumentoPagamento ;
	}


	public Hashtable getExtraAttributesHT() {
		return extraAttributesHT;
	}


	/**
	 * Replaces the index without touching the array, so afterwards getExtraAttributes and
	 * readExtraAttribute can disagree.
	 */
	public void setExtraAttributesHT(Hashtable extraAttributesHT) {
		this.extraAttributesHT = extraAttributesHT;
	}
}
