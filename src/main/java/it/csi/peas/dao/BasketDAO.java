/*
 * Stores baskets and their items through JDBC, fetching every SQL statement by key from res. A new
 * basket gets its key from a counter row that getNewPrimaryKey reads and advances in its own
 * committed transaction. Each item gets an internal key from a sequence query, and its extra
 * attributes are stored against that key. getBasket rebuilds a Basket with its items and each
 * item's attributes; putItem and removeItem first check that the basket exists and finish by
 * updating its last change date.
 */
package it.csi.peas.dao;

import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.entity.Basket;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.Item;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.ItemNotFoundException;
import it.csi.peas.util.PrimaryKeyGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

/**
 * Il Data Access Object utilizzato per la persistenza degli
 * oggetti di tipo Basket e dei relativi items.
 */ 
public class BasketDAO extends DAO {

  /**
   * Connection, statement and result set are shared instance fields that every public method
   * overwrites, so calls on one instance must not overlap.
   */
  private Connection conn;
	private PreparedStatement pstmt;
	private ResultSet rs;
  Logger logger = Logger.getLogger("peasnewsrv");
  

  
/**
 * Metodo che crea un nuovo Basket vuoto nel database
 * @return la chiave primaria assegnata al basket in formato String
 * @throws UnrecoverableException
 */
	public String getNewBasket() throws UnrecoverableException{
	  logger.info("[BasketDAO::getNewBasket]: BEGIN");
		String pk = null;
    // The key must be generated before conn is assigned below, because getNewPrimaryKey assigns
    // and closes conn itself; reversing the order would leave this method with a closed
    // connection.
    pk = getNewPrimaryKey();
		conn = ConnectionFactory.getConnection();

		try{
			// The counter was already committed by getNewPrimaryKey, so if this insert fails that
			// key stays consumed and the next basket gets the following one.
			pstmt = conn.prepareStatement(res.getString("GET_NEW_BASKET"));
			pstmt.setString(1, pk);
      pstmt.executeUpdate();
		}catch (MissingResourceException ex){
			pk = null;
			throw new UnrecoverableException("[BasketDAO::getNewBasket]: "+ 
            "File o proprietà non trovati: "+ex.getMessage());
		}catch(SQLException ex){
			pk = null;
			throw new UnrecoverableException("[BasketDAO::getNewBasket]: "+
					"Errore SQL nella creazione del basket: "+
					ex.getMessage());
			
		}finally{
			closeConnection(conn, pstmt);
		}
		logger.info("[BasketDAO::getNewBasket]: END");
		return pk;
	}
	
/**
 * Metodo per il recupero di un basket con i dati contenuti nel database.
 * @param basketId la chiave primaria del basket
 * @return il basket cercato con i relativi items
 * @throws UnrecoverableException
 */	
	public Basket getBasket(String basketId) throws UnrecoverableException, BasketNotFoundException{
	  logger.info("[BasketDAO::getBasket]: BEGIN");
	  conn = ConnectionFactory.getConnection();
		PreparedStatement pstmt2 = null;
	  ResultSet rs2 = null;
	 	Basket basket = null;
	 	try{
	 		//Estrazione del basket
	 		pstmt = conn.prepareStatement(res.getString("GET_BASKET"));
			// A basketId with no matching row ends the method with BasketNotFoundException before
			// any Basket is built.
			pstmt.setString(1, basketId);
			rs = pstmt.executeQuery();
			
			if (!rs.next())
				throw new BasketNotFoundException("[BasketDAO::getBasket]: Identificatore di Basket inesistente");
		
			basket = new Basket();
			basket.setId(rs.getString(1));
      // Dates are read as text and parsed with this pattern; a null or empty column leaves that
      // date unset.
      SimpleDateFormat sd =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String creationDate = rs.getString("CREATION_DATE");
      String lastChangeDate = rs.getString("LAST_CHANGE_DATE");
      
      
      // A ParseException is swallowed, so a date stored in any other layout also leaves the field
      // unset instead of failing the lookup.
      try{
        if (null != creationDate && !creationDate.equals(""))
          basket.setCreationDate(sd.parse(creationDate));
        
        if (null != lastChangeDate && !lastChangeDate.equals(""))
          basket.setLastChangeDate(sd.parse(lastChangeDate));
        
      }catch (ParseException ex){}
	 			
			// Items are read by column position: column 1 is the internal key used to link extra
			// attributes, column 2 is the caller-facing item id, and columns 4 to 8 fill quantity,
			// unit price, description, creation date and total price.
			pstmt = conn.prepareStatement(res.getString("GET_ITEMS"));
			pstmt.setString(1, basketId);
			rs = pstmt.executeQuery();
			
			while(rs.next()){
				Item item = new Item();
				item.setItemID(rs.getInt(2));
				item.setQuantity(rs.getInt(4));
				item.setPriceItem(rs.getDouble(5));
				item.setDescription(rs.getString(6));
				item.setCreationDate(rs.getDate(7));
				item.setPriceTotal(rs.getDouble(8));
	 			basket.addItem(item);
        /* Cerco tutti gli extra Attributes relativi all'item inerente */
        int itemPkId = rs.getInt(1);
        // A second statement is needed here because pstmt's result set is still being iterated in
        // the outer loop; reusing pstmt would replace rs.
        pstmt2 = conn.prepareStatement(res.getString("GET_ITEM_EXTRA_ATTRIBUTES"));
        pstmt2.setInt(1, itemPkId);
        rs2 = pstmt2.executeQuery();
        while(rs2.next()){
          item.addExtraAttribute(rs2.getString(1), rs2.getString(2));
        }
	 		}
       
	 	}catch (MissingResourceException ex){
	 		throw new UnrecoverableException("[BasketDAO::getBasket]: File o proprietà non trovati: "+ex.getMessage());
	 	}catch (SQLException ex){
	 		throw new UnrecoverableException("[BasketDAO::getBasket]: Errore SQL nella ricerca del basket: "+ex.getMessage());
	 	}finally{
			closeConnection(conn, pstmt);
      closeConnection(conn, pstmt2);
		}
	  logger.info("[BasketDAO::getBasket]: END");
	 	return basket;
	}
	
/**
 * Metodo per il settaggio di un item su un basket
 * @param basketId la chiave primaria del basket
 * @param item l'item da settare sul basket
 * @throws UnrecoverableException
 */	
	public void putItem(String basketId, Item item) throws UnrecoverableException, 
                                                        BasketNotFoundException, 
                                                        it.csi.peas.interf.IllegalArgumentException{
	  
    logger.info("[BasketDAO::putItem]: BEGIN");
	  conn = ConnectionFactory.getConnection();
	  
	  int itemPkId = -1;
    // Records which step was running, so that an SQLException message names it; for example, a
    // failure while inserting extra attributes ends with "put_item_extra_attribute".
    String debug = "";
	  try{
        debug = "get_basket";
	  		pstmt = conn.prepareStatement(res.getString("GET_BASKET"));
				pstmt.setString(1, basketId);
				rs = pstmt.executeQuery();
				
				if (!rs.next())
					throw new BasketNotFoundException("[BasketDAO::putItem]: Identificatore di Basket inesistente");
	  		 
        debug = "get_item";
        pstmt = conn.prepareStatement(res.getString("GET_ITEM"));
				pstmt.setInt(1, item.getItemID());
				pstmt.setString(2, basketId);
				rs = pstmt.executeQuery();
				
				// Item ids must be unique within one basket; the same id can exist in other
				// baskets because GET_ITEM filters on both item id and basket id.
				if (rs.next())
					throw new it.csi.peas.interf.IllegalArgumentException("[BasketDAO::putItem]: Identificatore di Item già esistente");
	  		 
        //Generazione primary key mediante sequenza
        debug = "item_next_val";
        // The internal key comes from a sequence query and is separate from item.getItemID(); it
        // becomes the first column of the item row and the link for its extra attributes.
        pstmt = conn.prepareStatement(res.getString("ITEM_NEXT_VAL"));
        rs = pstmt.executeQuery();
        if (!rs.next())
          throw new UnrecoverableException("[BasketDAO::putItem]: Impossibile generare la chiave primaria");
         
        itemPkId = rs.getInt(1);

        System.out.println("Pk per nuovo item: " + itemPkId);
        logger.debug("Pk per nuovo item: " + itemPkId);
        //Inserimento item nel basket
        debug = "put_item";
	  		pstmt = conn.prepareStatement(res.getString("PUT_ITEM"));
        pstmt.setInt(1, itemPkId);
				pstmt.setInt(2, item.getItemID());
				pstmt.setString(3, basketId);
				pstmt.setInt(4, item.getQuantity());
				pstmt.setDouble(5, item.getPriceItem());
				pstmt.setString(6, item.getDescription());
				pstmt.setDouble(7, item.getPriceTotal());
				pstmt.executeUpdate();
				ExtraAttribute []  items = item.getExtraAttributes();
        
        // A null attribute array skips this block, and an empty one runs the loop zero times. Each
        // attribute is inserted with the new internal key as its third parameter.
        if (null != item.getExtraAttributes()){
          debug = "put_item_extra_attribute";
          pstmt = conn.prepareStatement(res.getString("PUT_ITEM_EXTRA_ATTRIBUTE"));
          for (int i=0; i<items.length; i++){
            pstmt.setString(1, items[i].getName());
            pstmt.setString(2, items[i].getValue());
            pstmt.setInt(3, itemPkId);
            pstmt.executeUpdate();
          }
        }
        // The basket's last change date is updated only after the item and its attributes were
        // inserted, so a failure in those steps leaves the date untouched.
        debug = "UPDATE_LAST_CHANGE_DATE";
        pstmt = conn.prepareStatement(res.getString("UPDATE_LAST_CHANGE_DATE"));
        debug += " res.getString="+res.getString("UPDATE_LAST_CHANGE_DATE");
        debug += "   basketID: "+basketId;
        pstmt.setString(1,basketId);
        pstmt.executeUpdate();

    }catch (MissingResourceException ex){
      throw new UnrecoverableException("[BasketDAO::putItem]: File o proprietà non trovati: "+ex.getMessage());
    }catch (SQLException ex){
       // The SQL error is wrapped as UnrecoverableException, with the debug trail appended to the
       // driver message.
       throw new UnrecoverableException("[BasketDAO::putItem]: Errore SQL nell'aggiunta dell'item"+ex.getMessage() + " " + debug);
    }finally{
      closeConnection(conn, pstmt);
      logger.info("[BasketDAO::putItem]: END");
    }
	}
	
/**
 * Metodo per la rimozione di un item all'interno di un basket
 * @param basketId la chiave primaria del basket
 * @param itemId l'id dell'item da rimuovere
 * @throws UnrecoverableException
 */
	public void removeItem(String basketId, int itemId) 
  throws UnrecoverableException, BasketNotFoundException, ItemNotFoundException{
    logger.info("[BasketDAO::removeItem]: BEGIN");
	  conn = ConnectionFactory.getConnection();
	  
	  int itemPkId = -1;
	  try{
        
        pstmt = conn.prepareStatement(res.getString("GET_BASKET"));
        pstmt.setString(1, basketId);
        rs = pstmt.executeQuery();
      // removeItem checks twice: a missing basket raises BasketNotFoundException, and a missing
      // item in an existing basket raises ItemNotFoundException.
      if (!rs.next())
        throw new BasketNotFoundException("[BasketDAO::removeItem]: Identificatore di Basket inesistente");
      

      pstmt = conn.prepareStatement(res.getString("GET_ITEM"));
      pstmt.setInt(1, itemId);
      pstmt.setString(2, basketId);
      rs = pstmt.executeQuery();
      
      if (!rs.next())
        throw new ItemNotFoundException("[BasketDAO::removeItem]: Item non esistente");
      
      // The internal key is read from the item row found here, because extra attributes are linked
      // by that key and not by the caller's item id.
      itemPkId = rs.getInt(1);
      
      //Rimozione degli extra attribute relativi all'item
      pstmt = conn.prepareStatement(res.getString("REMOVE_ITEM_EXTRA_ATTRIBUTES"));
      // Attributes are deleted before the item row so that no attribute rows are left pointing at
      // a key that no longer exists.
      pstmt.setInt(1, itemPkId);
      pstmt.executeUpdate();
      
      
      //Rimozione dell'item nel Basket
      pstmt = conn.prepareStatement(res.getString("REMOVE_ITEM"));
      // REMOVE_ITEM takes basket id first and item id second, the reverse of the GET_ITEM
      // parameter order above.
      pstmt.setString(1, basketId);
      pstmt.setInt(2, itemId);
      pstmt.executeUpdate();
      
      
      // The last change date is touched only after both deletes ran without an exception.
      pstmt = conn.prepareStatement(res.getString("UPDATE_LAST_CHANGE_DATE"));
      pstmt.setString(1,basketId);
      pstmt.executeUpdate();


	  }catch (MissingResourceException ex){
	    throw new UnrecoverableException("[BasketDAO::removeItem]: Errore di recupero risorsa nella rimozione di un item:"+
          ex.getMessage());
	  }catch (SQLException ex){
	    throw new UnrecoverableException("[BasketDAO::removeItem]: Errore SQL nella rimozione di un item:"+ex.getMessage());
	  }finally{
	    closeConnection(conn, pstmt);
      logger.info("[BasketDAO::removeItem]: END");
	  }
	}
	
/**
 * Metodo che ritorna una nuova chiave primaria di tipo seriale
 * @return la chiave primaria assegnata al basket in formato String
 * @throws UnrecoverableException
 */
  private String getNewPrimaryKey() throws UnrecoverableException{
    
    logger.info("[BasketDAO::getNewPrimaryKey]: BEGIN");
    String oldPrimaryKey = "";
    String newPrimaryKey = "";
    conn = ConnectionFactory.getConnection();
    logger.debug("Conn: " + conn);
    try{
      //Lettura e aggiornamento in un'unica transazione: la riga resta bloccata (FOR UPDATE) fino al commit
      conn.setAutoCommit(false);
      //Ottenimento dell'ultimo ID generato
      logger.debug("STRINGA QUERY " + res.getString("GET_LAST_BASKET_ID"));
			// GET_LAST_BASKET_ID must return at least one row holding TABLE_ID; an empty table is
			// treated as unrecoverable, since there is no previous key to advance.
			pstmt = conn.prepareStatement(res.getString("GET_LAST_BASKET_ID"));
      
			rs = pstmt.executeQuery();
			if (! rs.next()){
				throw new UnrecoverableException("[BasketDAO::getNewPrimaryKey]: Non è presente alcun ID di " +
						"basket da cui ottenere il successivo");
			}
			oldPrimaryKey = rs.getString("TABLE_ID");
      pstmt.close();
			
			pstmt = null;
  			
			// The next key is derived only from the last stored one, and the UPDATE below writes
			// it back, so the following call starts from this value.
			newPrimaryKey = PrimaryKeyGenerator.getNextPK(oldPrimaryKey);
			pstmt = conn.prepareStatement(res.getString("UPDATE_LAST_BASKET_ID"));
			pstmt.setString(1, newPrimaryKey);
			pstmt.executeUpdate();
			// Both the read and the update belong to the same transaction, since autocommit was
			// switched off above; this commit ends it, and no key is returned without it.
			conn.commit();

    }catch (MissingResourceException ex){
      throw new UnrecoverableException(
					ex.getMessage());
    }catch (SQLException ex){
      throw new UnrecoverableException(
          "[BasketDAO::getNewPrimaryKey]: "+ 
              "Errore SQL nella creazione del nuovo id per il basket: "+
              ex.getMessage());
    }finally{
      closeConnection(conn, pstmt);
      logger.info("[BasketDAO::getNewPrimaryKey]: END");

    }
    // The key returned here is the same value that was committed to the counter row, and
    // getNewBasket inserts the basket with it.
    return newPrimaryKey;
  }
  
}
