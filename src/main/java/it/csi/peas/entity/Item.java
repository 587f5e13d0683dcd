package it.csi.peas.entity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One basket line. Extra attributes live in a table keyed by name, so two attributes with the same
 * name cannot coexist.
 */
public class Item implements java.io.Serializable {
private int itemID; /** Campo -> ItemID **/
private double priceItem; /** Campo -> Prezzo unitario (PriceItem) **/
private String description; /** Campo -> Descrizione (Description) **/
private java.util.Date creationDate; /** Campo -> Data di creazione dell'Item **/
private int quantity; /** quantità di Item, valore 1 di default */
private double priceTotal;
private Hashtable extraAttributesHT;
private ExtraAttribute[] extraAttributes;

public Item(){
	/*
	 * Creation Date of the Item
	 */
    this.creationDate = new java.util.Date();
    /*
     * Default quantity
     */
    this.quantity = 1;
    /*
     * Default Price
     */
    this.priceItem = 0d;
    /*
     * Default description
     */
    this.description = "";
    /*
     * These data MUST be given the system user
     */
    this.itemID=-1;
    // priceTotal is never derived from quantity and priceItem; callers must set it themselves.
    this.priceTotal=0d;
    extraAttributesHT = null;
    extraAttributes = null;
}

public void setItemID(int itemID){
	this.itemID=itemID;
}
public int getItemID (){
	return this.itemID;
}
public void setQuantity(int quantity){
	this.quantity=quantity;
}
public int getQuantity (){
	return this.quantity;
}

public void setPriceItem(double priceItem){
	this.priceItem=priceItem;
}
public double getPriceItem (){
	return this.priceItem;
}
public void setDescription(String description){
	this.description=description;
}

public String getDescription (){
	return this.description;
}
public void setCreationDate(java.util.Date creationDate){
	this.creationDate=creationDate;
}
public java.util.Date getCreationDate (){
	return this.creationDate;
}

public void setPriceTotal(double priceTotal){
	this.priceTotal=priceTotal;
}
public double getPriceTotal (){
	return this.priceTotal;
}

/**
 * With itemID 5, description "Pen", quantity 2, priceItem 1.5 and priceTotal 3.0 this gives
 * "5:Pen,<date>,2X1.5=3.0", where the date is Date.toString().
 */
public String dump (){
	return getItemID() + ":" + description + "," + getCreationDate() + "," + getQuantity() + "X" + getPriceItem() + "=" + getPriceTotal();

}
/** Sostituisce gli extra-attribute con quelli presenti nell'array</br>
 * Se nell'array sono presenti piu' extra-attribute con lo stesso nome, resta l'ultimo
 * @param extraAttributes
 */
public void setExtraAttributes(ExtraAttribute[] extraAttributes){
	this.extraAttributes=extraAttributes;
	int lung = extraAttributes == null ? 0 : extraAttributes.length;
	// A null array yields an empty table rather than null. Each element and its name must be
	// non-null, since Hashtable rejects null keys.
	extraAttributesHT= new Hashtable(lung);
	for(int i=0; i<lung; i++)
		extraAttributesHT.put(extraAttributes[i].getName(), extraAttributes[i]);
}
/**
 * Rebuilds the array from the table, so order follows Hashtable enumeration, not insertion.
 * Returns null, never an empty array, when there are no attributes.
 */
public ExtraAttribute[] getExtraAttributes (){
	if(extraAttributesHT!=null){
		Vector v = new Vector();
		Enumeration e = extraAttributesHT.elements();
		while(e.hasMoreElements())
			v.add(e.nextElement());
			if(v.size()>0){
				extraAttributes = new ExtraAttribute[v.size()];
				v.copyInto(extraAttributes);
				return extraAttributes;
			}	
		else
			return null;
	}
	return null;
}

/**
 * Replaces any attribute with the same name. The array is refreshed on the next getExtraAttributes
 * call.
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
