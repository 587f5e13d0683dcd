/*
 * Holds a transaction's optional data: three string fields that start as empty strings, plus extra
 * attributes kept only in a Hashtable keyed by attribute name. setExtraAttributes replaces that
 * map, addExtraAttribute adds to it and readExtraAttribute looks up one name. getExtraAttributes
 * builds a new array from the map on each call.
 */
package it.csi.peas.entity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OptAttr implements java.io.Serializable {
	private String buyerName;	/**   Nome e Cognome dell'acquirente **/
	private String buyerCodFisc;	/**   Codice fiscale dell'acquirente **/
	private String transactionID;	/** Identifica univocamente la Transazione. **/
	private Hashtable extraAttributesHT;
	public OptAttr(){
		this.buyerName = "";
		this.buyerCodFisc = "";
		this.transactionID = "";
		extraAttributesHT = null;
	}
	
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	public String getBuyerName() {
		return buyerName;
	}
	public void setBuyerCodFisc(String s) {
		buyerCodFisc = s;
	}
	public String getBuyerCodFisc() {
		return buyerCodFisc;
	}

	public String getTransactionID() {
		return transactionID;
	}
	public void setTransactionID(String s) {
		transactionID = s;
	}

	/**
	 * A null array sets the map to null. Otherwise entries are keyed by getName(), so with
	 * duplicate names the last one in the array wins. A null element or null name throws
	 * NullPointerException, because Hashtable rejects null keys.
	 */
	public void setExtraAttributes(ExtraAttribute[] extraAttributes){
		if(extraAttributes!=null){
			int lung = extraAttributes.length;
			extraAttributesHT= new Hashtable(lung);
			for(int i=0; i<lung; i++)
				extraAttributesHT.put(extraAttributes[i].getName(), extraAttributes[i]);
		}
		else
			extraAttributesHT = null;
	}
	public ExtraAttribute[] getExtraAttributes (){
		if(extraAttributesHT!=null){
			Vector v = new Vector();
			Enumeration e = extraAttributesHT.elements();
			while(e.hasMoreElements())
				v.add(e.nextElement());
				// This check runs once, after the loop. The array's order follows Hashtable
				// enumeration, not insertion. An empty map returns null, just like a missing one.
				if(v.size()>0){
						ExtraAttribute[] ris = new ExtraAttribute[v.size()];
						v.copyInto(ris);
						return ris;						
						}
				else
						return null;
		}
		return null;
	}

	/**
	 * Creates the map on first use. Adding an existing name replaces the earlier attribute.
	 */
	public void addExtraAttribute(String name, String value){
		if(extraAttributesHT==null) extraAttributesHT=new Hashtable();
		extraAttributesHT.put(name, new ExtraAttribute(name, value));
	}

	public ExtraAttribute readExtraAttribute(String name){
		if(extraAttributesHT!=null)
			return (ExtraAttribute)extraAttributesHT.get(name);
		return null;
	}
}
