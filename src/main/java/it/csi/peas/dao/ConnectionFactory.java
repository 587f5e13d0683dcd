package it.csi.peas.dao;

import it.csi.csi.wrapper.UnrecoverableException;
import it.csi.peas.util.PropertyReader;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Fornisce le connessioni al database, secondo i parametri
 * del file database.properties.
 */
public class ConnectionFactory {

	/**
	 * Loaded on the first call only. If reading the file fails, the field stays null and the next
	 * call tries again.
	 */
	private static final String FILE_NAME = "database.properties";
	private static PropertyReader settings;

	/*
	 * Le connessioni si aprono una alla volta: ognuna esegue schema.sql (INIT del file
	 * database.properties), e H2 non regge piu' esecuzioni in parallelo dello script.
	 */
	public static synchronized Connection getConnection() throws UnrecoverableException {
		try {
			if (settings == null)
				settings = new PropertyReader(FILE_NAME);
			// Every call opens a new connection. The caller must close it, through
			// DAO.closeConnection or try-with-resources.
			return DriverManager.getConnection(settings.getProperty("url"),
					settings.getProperty("user"), settings.getProperty("password"));
		} catch (IOException ex) {
			// Only the message is kept. The original exception is not set as the cause.
			throw new UnrecoverableException("[ConnectionFactory::getConnection]: File o proprietà non trovati: " + ex.getMessage());
		} catch (SQLException ex) {
			throw new UnrecoverableException("[ConnectionFactory::getConnection]: Errore nella connessione al database: " + ex.getMessage());
		}
	}
}
