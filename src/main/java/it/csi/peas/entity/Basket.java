package it.csi.peas.entity;

import java.util.Vector;

/**
 * Il paniere dei pagamenti, con i suoi items.
 */
public class Basket implements java.io.Serializable {
	private String id; /** Identificativo del basket (BasketID) **/
	private java.util.Date creationDate; /** Data di creazione del basket **/
	private java.util.Date lastChangeDate; /** Data dell'ultima modifica del basket **/
	private Vector items = new Vector();

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setCreationDate(java.util.Date creationDate) {
		this.creationDate = creationDate;
	}
	public java.util.Date getCreationDate() {
		return creationDate;
	}
	public void setLastChangeDate(java.util.Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
	public java.util.Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void addItem(Item item) {
		items.add(item);
	}
	public void setItems(Item[] items) {
		this.items = new Vector(java.util.Arrays.asList(items));
	}
	public Item[] getItems() {
		Item[] ris = new Item[items.size()];
		items.copyInto(ris);
		return ris;
	}
}
