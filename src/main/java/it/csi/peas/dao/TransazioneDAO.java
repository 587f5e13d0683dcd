/*
 * Stores and reads payment transactions through JDBC, using SQL text looked up by key through res
 * and connections from ConnectionFactory. initTransazione takes a new PS-prefixed ID from a locked
 * counter row, checks the basket, then inserts the transaction in its initial status. The setStato
 * methods then record the configured, start and finish steps, and each first confirms that the ID
 * exists. Reads build a Transazione from its main row, gateway and instrument rows, optional
 * attributes and extra attributes. Every method shares the conn, pstmt and rs fields, so each
 * check or helper call finishes and closes its connection before the caller opens its own.
 */
package it.csi.peas.dao;

import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.entity.ExtraAttribute;
import it.csi.peas.entity.OptAttr;
import it.csi.peas.entity.PaymentGateway;
import it.csi.peas.entity.StrumentoPagamento;
import it.csi.peas.entity.Transazione;
import it.csi.peas.interf.BasketNotFoundException;
import it.csi.peas.interf.TranIDNotFoundException;
import it.csi.peas.util.PrimaryKeyGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.MissingResourceException;

/**
 * Questa classe fornisce l'accesso al database per l'oggetto di business
 * "Transazione" rappresentato dall'oggetto omonimo delle entity class.
 */
public class TransazioneDAO extends DAO {
    /**
     * Each method reassigns this field, and the check helpers do too, which is why callers run
     * those helpers before opening their own connection.
     */
    private Connection conn;
	/**
	 * Reused for one statement after another; methods close it and set it to null between
	 * statements, so the finally block is left with only the last one.
	 */
	private PreparedStatement pstmt;
	/**
	 * Holds the latest query result and is overwritten by the next executeQuery on this instance.
	 */
	private ResultSet rs;

	/**
	 * Inizializza una transazione
	 * 
	 * @param transazione
	 * @return String transactionID
	 * */

    /*
     * Metodo initTransazione
     * inizializza una transazione dopo aver verificato l'esistenza del basket.
     */
	public String initTransazione(Transazione transazione) throws BasketNotFoundException, UnrecoverableException {
		// The ID is generated and committed before the basket is checked, so a missing basket
		// still advances the stored counter.
		transazione.setTransactionID(getNewPrimaryKey());
		// Must run before getConnection below because it reassigns and closes the shared conn and
		// pstmt; it throws BasketNotFoundException when GET_BASKET returns no row.
		checkBasketId(transazione.getBasketID());

		conn = ConnectionFactory.getConnection();
		try {
			// Parameters 1 to 7 must follow the placeholder order of INIT_TRANSAZIONE, and the
			// status is always Transazione.INITIALIZED_STATUS.
			pstmt = conn.prepareStatement(res.getString("INIT_TRANSAZIONE"));

			pstmt.setString(1, transazione.getApplicationID());
			pstmt.setString(2, transazione.getLanguage());
			pstmt.setString(3, transazione.getCcy());
			pstmt.setString(4, transazione.getBuyerEMail());
			pstmt.setString(5, transazione.getBasketID());
			pstmt.setString(6, transazione.getTransactionID());
            pstmt.setInt(7, Transazione.INITIALIZED_STATUS);
			pstmt.executeUpdate();
		} catch (MissingResourceException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage()+"qui");
		} finally {
			closeConnection(conn, pstmt);
		}
		return transazione.getTransactionID();
	}

	/*
	 * Metodo privato che genera il nuovo id di transazione e lo salva in db.
	 */
    private String getNewPrimaryKey() throws UnrecoverableException {

        // Stays empty when GET_LAST_TRANSAZIONE_ID returns no row, and is then passed to the
        // generator as it is.
        String oldPrimaryKey = "";
        /*
         *
         * Estraggo il nuovo ID usando il generatore
         */
        String newPrimaryKey = "";
        conn = ConnectionFactory.getConnection();
        try {
            //Lettura e aggiornamento in un'unica transazione: la riga resta bloccata (FOR UPDATE) fino al commit
            conn.setAutoCommit(false);
            //Prelevo la vecchia chiave da DB
            pstmt = conn.prepareStatement(res.getString("GET_LAST_TRANSAZIONE_ID"));
            rs = pstmt.executeQuery();

            if (rs.next()) {
                //E' un varchar in db per usare il generatore estraggo l'id senza PS
                oldPrimaryKey = rs.getString("TABLE_ID");
                // For example, PS000123 becomes 000123 before generation; a value of exactly PS,
                // or one without PS at position 0, is passed unchanged.
                if (oldPrimaryKey.indexOf("PS") == 0 && !oldPrimaryKey.equals("PS"))
                    oldPrimaryKey = oldPrimaryKey.substring(2);

            }
            // The query statement is closed before pstmt is reused, because the finally block only
            // sees the statement assigned last.
            pstmt.close();
            pstmt =null;
            //Genero il nuovo ID in base al vecchio
            newPrimaryKey = "PS" + PrimaryKeyGenerator.getNextPK(oldPrimaryKey);

            //Aggiorno il vecchio ID in db
            pstmt = conn.prepareStatement(res.getString("UPDATE_LAST_TRANSAZIONE_ID"));
            pstmt.setString(1, newPrimaryKey);
            pstmt.executeUpdate();
            // The commit releases the lock taken by the read; if an SQLException occurs before
            // this point, no commit is made here.
            conn.commit();

        } catch (MissingResourceException ex) {
            throw new UnrecoverableException(ex.getMessage());
        } catch (java.sql.SQLException ex) {
            throw new UnrecoverableException(ex.getMessage() + "getNewPrimaryKey");
        } finally {
            closeConnection(conn, pstmt);
        }
        // The returned key is the same value just written back as the last transaction ID.
        return newPrimaryKey;
}

	/**
	 * Modifica lo stato di una transazione
	 * impostando lo stato e le commissioni applicate
	 * 
	 */
    /*
     * Metodo per le transazioni.
     * Imposta il relativo stato per ogni step della quale si &egrave composta una transazione
     */

	public void setStatoTransazioneStart(String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp,
			double commissioniApplicate) throws UnrecoverableException, TranIDNotFoundException {
		// Runs before the connection is opened because it uses and closes the shared fields; an
		// unknown ID raises TranIDNotFoundException and nothing is updated.
		checkTransactionId(transactionID);

		conn = ConnectionFactory.getConnection();
		try {
			pstmt = conn.prepareStatement(res.getString("SET_STATO_TRANSAZIONE_START"));

			pstmt.setInt(1, codStato);
			pstmt.setDouble(2, commissioniApplicate);
			pstmt.setString(3, transactionID);
			pstmt.executeUpdate();
			// Closed and nulled here so that finally has no open statement left to handle.
			pstmt.close();
			pstmt =null;
		} catch (MissingResourceException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}
		return;
	}

	/**
	 * Modifica lo stato di una transazione
	 * impostando lo stato, le commissioni applicate e i dati bancari
	 * 
	 */
    /*
     * Metodo per le transazioni.
     * Imposta il relativo stato per ogni step della quale si &egrave composta una transazione
     */
	public void setStatoTransazioneFinish(String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp,
			double commissioniApplicate, ExtraAttribute[] transazioneBancariaAttribute) throws UnrecoverableException, TranIDNotFoundException {
		// Same existence check as the other status setters, and it must likewise come before the
		// connection below is opened.
		checkTransactionId(transactionID);

		conn = ConnectionFactory.getConnection();
		try {
			pstmt = conn.prepareStatement(res.getString("SET_STATO_TRANSAZIONE_FINISH"));

			pstmt.setInt(1, codStato);
			pstmt.setDouble(2, commissioniApplicate);
			pstmt.setString(3, transactionID);
			pstmt.executeUpdate();

            pstmt.close();
            pstmt = null;

            //Scrivo i dati bancari
            if(null != transazioneBancariaAttribute &&
               transazioneBancariaAttribute.length > 0){
                // A single statement serves every attribute: each loop pass rebinds the name,
                // value and transaction ID and inserts one row, so a null or empty array writes
                // only the status.
                pstmt = conn.prepareStatement(res.getString("PUT_TRANSAZIONE_EXTRA_ATTRIBUTE"));

                for (int i = 0;i<transazioneBancariaAttribute.length;i++){
                    pstmt.setString(1,transazioneBancariaAttribute[i].getName());
                    pstmt.setString(2,transazioneBancariaAttribute[i].getValue());
                    pstmt.setString(3, transactionID);
                    pstmt.executeUpdate();
                }
            }

        } catch (MissingResourceException ex) {
            throw new UnrecoverableException(ex.getMessage());
        } catch (java.sql.SQLException ex) {
            throw new UnrecoverableException(ex.getMessage());
        } finally {
            closeConnection(conn, pstmt);
        }
    }

	/**
	 * Modifica lo stato di una transazione
	 * impostando lo stato e il payment gateway
	 * 
	 */
    /*
     * Metodo per le transazioni.
     * Imposta il relativo stato per ogni step della quale si &egrave composta una transazione
     */
	public void setStatoTransazioneConfigured(String transactionID, int codStato, PaymentGateway pg, StrumentoPagamento sp,
			double commissioniApplicate) throws UnrecoverableException, TranIDNotFoundException {
		// After the check, three writes follow in order: the status and commission, then the
		// gateway row, then the instrument row.
		checkTransactionId(transactionID);

		conn = ConnectionFactory.getConnection();
		try {
			pstmt = conn.prepareStatement(res.getString("SET_STATO_TRANSAZIONE_CONFIGURED"));

			pstmt.setInt(1, codStato);
			pstmt.setDouble(2, commissioniApplicate);
			pstmt.setString(3, transactionID);
			pstmt.executeUpdate();

            pstmt.close();
            pstmt = null;

			// pg supplies the name and code for the gateway row keyed by the transaction ID, so pg
			// must be non-null here, whereas the start and finish setters never read it.
			pstmt = conn.prepareStatement(res.getString("INSERT_PAYMENT_GATEWAY"));
			pstmt.setString(1, transactionID);
			pstmt.setString(2, pg.getNome());
			pstmt.setString(3, pg.getCod());
			pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;

			// sp is read the same way and must also be non-null; this last statement is closed by
			// the finally block.
			pstmt = conn.prepareStatement(res.getString("INSERT_STRUMENTO_PAGAMENTO"));
			pstmt.setString(1, transactionID);
			pstmt.setString(2, sp.getNome());
			pstmt.setString(3, sp.getCod());
			pstmt.executeUpdate();

		} catch (MissingResourceException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}
		return;
	}


	/*
	 * Imposta attributi opzionali a una transazione
	 */
    /*
     * Metodo setOPtAttributes
     * inizializzare i parametri opzionali
     * diversi da quelli obbligatori quali l'e-mail del compratore e l'ID del basket.
     */
	public void setOptionalAttributes(OptAttr optionalAttr) throws UnrecoverableException, TranIDNotFoundException {
		checkTransactionId(optionalAttr.getTransactionID());
		// checkOptAttr raises TranIDNotFoundException if optional attributes already exist for the
		// ID, so this method inserts only for a transaction that has none yet.
		checkOptAttr(optionalAttr.getTransactionID());
		conn = ConnectionFactory.getConnection();
		try {
            pstmt = conn.prepareStatement(res.getString("SET_OPTIONAL_ATTRIBUTES"));

            // The binding order is transaction ID, tax code, then buyer name, and it must match
            // SET_OPTIONAL_ATTRIBUTES.
            pstmt.setString(1, optionalAttr.getTransactionID());
            pstmt.setString(2, optionalAttr.getBuyerCodFisc());
			pstmt.setString(3, optionalAttr.getBuyerName());

			pstmt.executeUpdate();
			pstmt.close();
            pstmt = null;

			//Inserisco gli Extra Attributes:
			pstmt = conn.prepareStatement(res.getString("GET_OPTIONAL_ATTRIBUTES_ID"));

            pstmt.setString(1, optionalAttr.getTransactionID());

			rs = pstmt.executeQuery();
			// The optional-attribute ID is read back after the insert so the extra attributes can
			// be linked to it; it stays 0 if GET_OPTIONAL_ATTRIBUTES_ID finds no row.
			int codiceOptAttr = 0;
			if (rs.next()) {
				codiceOptAttr = rs.getInt("OPT_ATTR_ID");
			}
			rs.close();
			pstmt.close();
            pstmt = null;

            // A null extra-attribute array skips this step; an empty array prepares the statement
            // but inserts nothing.
            if(null != optionalAttr.getExtraAttributes()){
                pstmt = conn.prepareStatement(res.getString("SET_OPT_ATTR_EXTRA_ATTRIBUTE"));
                for (int i = 0 ; i < optionalAttr.getExtraAttributes().length ;i ++){
                    ExtraAttribute exAttr = optionalAttr.getExtraAttributes()[i] ;

                    // Each extra-attribute row is keyed by the optional-attribute ID, not by the
                    // transaction ID.
                    pstmt.setInt(1, codiceOptAttr);

                    pstmt.setString(2, exAttr.getName());
                    pstmt.setString(3, exAttr.getValue());
                    pstmt.executeUpdate();
                }
            }



		} catch (MissingResourceException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}
		return;
	}

	/*
	 * Getter per attributi opzionali
	 */
	public OptAttr getOptionalAttributes(String transactionID) throws TranIDNotFoundException, UnrecoverableException {
		checkTransactionId(transactionID);

		conn = ConnectionFactory.getConnection();
		OptAttr optAttr = null;
		try {
			pstmt = conn.prepareStatement(res.getString("GET_OPTIONAL_ATTRIBUTES"));
			pstmt.setString(1, transactionID);
            // -1 marks that no optional-attribute row was found; in that case the extra-attribute
            // query is skipped and null is returned.
            int codiceOptAttr = -1;
			rs = pstmt.executeQuery();
			if (rs.next()) {
				optAttr = new OptAttr();
                codiceOptAttr = rs.getInt("OPT_ATTR_ID");
                optAttr.setBuyerCodFisc(rs.getString("BUYER_CODE"));
				optAttr.setBuyerName(rs.getString("BUYER_NAME"));
				optAttr.setTransactionID(rs.getString("TRANSACTION_ID"));
			}

            rs.close();
            pstmt.close();
            pstmt = null;

            if(codiceOptAttr != -1){
                pstmt = conn.prepareStatement(res.getString("GET_OPT_ATTR_EXTRA_ATTRIBUTE"));
                pstmt.setInt(1, codiceOptAttr);
                rs = pstmt.executeQuery();
                while (rs.next()) {

                    // optAttr is non-null here because codiceOptAttr is set only inside the block
                    // that creates optAttr.
                    optAttr.addExtraAttribute(rs.getString("NAME"),rs.getString("VALUE"));
                }
            }

		} catch (MissingResourceException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}

		return optAttr;
	}


    public ExtraAttribute[] getTransazioneExtraAttributes(String transactionID) throws TranIDNotFoundException, UnrecoverableException {
        checkTransactionId(transactionID);
        ExtraAttribute[] extraAttributesArray = null;
        conn = ConnectionFactory.getConnection();
        // Rows are gathered in a Vector first because their count is unknown until the result set
        // is exhausted.
        java.util.Vector extraAttributes = new java.util.Vector();
        try {
            pstmt = conn.prepareStatement(res.getString("GET_TRANSAZIONE_EXTRA_ATTRIBUTE"));
            pstmt.setString(1, transactionID);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ExtraAttribute extrAttr = new ExtraAttribute(rs.getString("NAME"), rs.getString("VALUE"));
                extraAttributes.addElement(extrAttr);
            }
            // With no matching rows this yields a zero-length array rather than null.
            extraAttributesArray = new ExtraAttribute[extraAttributes.size()];
            extraAttributes.copyInto(extraAttributesArray);

        } catch (MissingResourceException ex) {
            throw new UnrecoverableException(ex.getMessage());
        } catch (java.sql.SQLException ex) {
            throw new UnrecoverableException(ex.getMessage());
        } finally {
            closeConnection(conn, pstmt);
        }

        return extraAttributesArray;
    }







	/*
	 * getter per i dati della tabella della transazione
	 */
	public Transazione getDatiTabellaTransazione(String transactionID) throws UnrecoverableException {

		// Unlike the other readers, this method skips the ID check; an unknown ID makes it return
		// null.
		conn = ConnectionFactory.getConnection();
		Transazione transazione = null;
		try {
			pstmt = conn.prepareStatement(res.getString("GET_DATI_TRANSAZIONE"));
			pstmt.setString(1, transactionID);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				transazione = new Transazione();
				transazione.setApplicationID(rs.getString("APPLICATION_ID"));
				transazione.setLanguage(rs.getString("LANGUAGE"));
				transazione.setCcy(rs.getString("CCY"));
				transazione.setBuyerEMail(rs.getString("BUYER_EMAIL"));
				transazione.setBasketID(rs.getString("BASKET_ID"));
				transazione.setCodStato(rs.getInt("COD_STATO"));
				// A null commission column becomes 0.00; otherwise the text is parsed, so "1.50"
				// gives 1.5, and non-numeric text raises NumberFormatException.
				if (null != rs.getString("COMMISSIONI_APPLICATE"))
					transazione.setCommissioniApplicate(Double.parseDouble(rs.getString("COMMISSIONI_APPLICATE")));
				else
					transazione.setCommissioniApplicate(0.00);
				transazione.setTransactionID(rs.getString("TRANSACTION_ID"));

				// Date columns are read as strings and parsed with this pattern; a null or empty
				// string leaves that date unset.
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				String initDate = rs.getString("INIT_DATE");
				String startDate = rs.getString("START_DATE");
				String finishDate = rs.getString("FINISH_DATE");
				// The three parses run in order inside one try, so when one fails, it and the
				// dates after it stay unset and the method continues.
				try {
					if (null != initDate && !initDate.equals(""))
						transazione.setInitDate(sd.parse(initDate));
					if (null != startDate && !startDate.equals(""))
						transazione.setStartDate(sd.parse(startDate));
					if (null != finishDate && !finishDate.equals(""))
						transazione.setFinishDate(sd.parse(finishDate));
				} catch (ParseException ex1) {

				}
			}
			// Returning here still runs finally, which closes the connection and the first
			// statement.
			if (null == transazione)
				return null;

			pstmt.close();
            pstmt = null;
			PaymentGateway pg = null;
			pstmt = conn.prepareStatement(res.getString("GET_PAYMENT_GATEWAY"));
			pstmt.setString(1, transactionID);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				pg = new PaymentGateway();
				pg.setCod(rs.getString("COD"));
				pg.setNome(rs.getString("NOME"));
			}
			// Gateway and instrument are optional: when no row matches, null is stored on the
			// transaction.
			transazione.setGateway(pg);
			pstmt.close();
            pstmt = null;
			StrumentoPagamento sp = null;
			pstmt = conn.prepareStatement(res.getString("GET_STRUMENTO_PAGAMENTO"));
			pstmt.setString(1, transactionID);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				sp = new StrumentoPagamento();
				sp.setCod(rs.getString("COD"));
				sp.setNome(rs.getString("NOME"));
			}
			transazione.setStrumentoPagamento(sp);
		} catch (MissingResourceException ex) {
			ex.printStackTrace();

		} catch (java.sql.SQLException ex) {

			throw new it.csi.peas.interf.IllegalArgumentException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}

		return transazione;
	}

	/*
	 * Getter of transaction data
	 */
	public Transazione getDatiTransazione(String transactionID) throws TranIDNotFoundException, UnrecoverableException {
		// getOptionalAttributes and getTransazioneExtraAttributes check the ID again, and the four
		// reads each open their own connection, outside any common transaction.
		checkTransactionId(transactionID);
		Transazione transazione = getDatiTabellaTransazione(transactionID);
		OptAttr optAttr = getOptionalAttributes(transactionID);
		transazione.setOptAttr(optAttr);
		ExtraAttribute[] extraAttrs = getTransazioneExtraAttributes(transactionID);
		transazione.setExtraAttributes(extraAttrs);
		return transazione;
	}


	/**
	 * Controlla se a una chiave di transazione corrisponde la transazione
	 * corrente
	 *
	 * @param transactionID chiave di transazione.
	 * @throws TranIDNotFoundException
	 */
    /*
     * controllo che l'ID della transazione esista.
     */
	private void checkTransactionId(String transactionID) throws TranIDNotFoundException, UnrecoverableException {

		// Opens its own connection and closes it in finally, replacing the shared fields; callers
		// therefore open theirs only after this returns.
		conn = ConnectionFactory.getConnection();
		try {
			pstmt = conn.prepareStatement(res.getString("CHECK_TRANSACTION_ID"));

			pstmt.setString(1, transactionID);
			rs = pstmt.executeQuery();
			if (!rs.next()) {
				// This exception is not matched by either catch block, so it propagates to the
				// caller once finally has closed the connection.
				throw new TranIDNotFoundException("ID DI TRANSAZIONE NON TROVATO");
			}

		} catch (MissingResourceException ex) {
			ex.printStackTrace();

		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}
		return;
	}

	/**
	 * Controlla che per la transazione non siano gia' presenti attributi
	 * opzionali
	 *
	 * @param transactionID chiave di transazione.
	 */
    /*
     * controllo se esiste l'ID dei parametri opzionali.
     */
	private void checkOptAttr(String transactionID) throws TranIDNotFoundException, UnrecoverableException {

		conn = ConnectionFactory.getConnection();
		try {
			pstmt = conn.prepareStatement(res.getString("CHECK_OPT_ATTR"));

			pstmt.setString(1, transactionID);
			rs = pstmt.executeQuery();
			// Here a found row is the failure case: an existing optional-attribute row raises
			// TranIDNotFoundException with its own message.
			if (rs.next()) {
				throw new TranIDNotFoundException("PER QUESTA TRANSAZIONE E' GIA' PRESENTE UN ATTRIBUTO OPZIONALE");
			}

		} catch (MissingResourceException ex) {
			ex.printStackTrace();

		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}
		return;
	}

	/**
	 * Controlla che la chiave di basket esista
	 *
	 * @param basketID chiave del basket.
	 */
    /*
     * Controllo l'esistenza dell'ID del basket.
     */
	private void checkBasketId(String basketID) throws BasketNotFoundException, UnrecoverableException {
		conn = ConnectionFactory.getConnection();
		try {
			pstmt = conn.prepareStatement(res.getString("GET_BASKET"));
			pstmt.setString(1, basketID);
			rs = pstmt.executeQuery();
			// A missing basket raises BasketNotFoundException, which passes the catch blocks and
			// reaches initTransazione after finally runs.
			if (!rs.next()) {
				throw new BasketNotFoundException("ID DEL BASKET NON TROVATO");
			}

		} catch (MissingResourceException ex) {
			ex.printStackTrace();

		} catch (java.sql.SQLException ex) {
			throw new UnrecoverableException(ex.getMessage());
		} finally {
			closeConnection(conn, pstmt);
		}
		return;
	}

}
