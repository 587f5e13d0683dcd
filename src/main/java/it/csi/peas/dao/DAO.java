package it.csi.peas.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Base dei Data Access Object: le istruzioni SQL, lette dal file
 * statements.properties, e la chiusura delle risorse JDBC.
 */
public abstract class DAO {

	/**
	 * Loaded once, when the class is initialised. If statements.properties is missing,
	 * initialising any DAO fails.
	 */
	protected static ResourceBundle res = ResourceBundle.getBundle("statements");

	/**
	 * Chiude lo statement e la connessione, se presenti.
	 */
	public static void closeConnection(Connection conn, Statement stmt) {
		// Closes the statement before its connection. A close error is logged and never rethrown.
		try {
			if (stmt != null)
				stmt.close();
			if (conn != null)
				conn.close();
		} catch (SQLException ex) {
			Logger.getLogger("peasnewsrv").error("[DAO::closeConnection]: Errore nella chiusura della connessione: " + ex.getMessage());
		}
	}
}
