package it.csi.peas.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyReader {

	/**
	 * The name is resolved as a classpath resource through the class loader, not as a filesystem
	 * path. It is static, so changing it affects every later no-arg instance.
	 */
	protected static String fileName="statements.properties";
	protected Properties configProperties = new Properties();
	protected static final String DIAGNOSTIC = "Problemi nella lettura del file di properties";


	public PropertyReader() throws IOException {
		this(fileName);
	}


	public PropertyReader(String fileName) throws IOException {
		InputStream is = null;
		// If the resource is missing, the stream is null and Properties.load fails. The failure
		// surfaces as an IOException carrying only the original message, with the cause and its
		// stack trace dropped.
		try {
			is = this.getClass().getClassLoader()
					.getResourceAsStream(fileName);
			configProperties.load(is);
		} catch (Exception e) {
			System.out
					.println("Problemi nella lettura del file di properties: "
							+ fileName);
			throw new IOException(e.getMessage());
		} finally {
			// Only the stream opened here is closed. A failure on close is printed and does not
			// replace the outcome of load.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Creates a <code>PropertyReader</code> object to read the properties
	 *
	 *@param inputStream  The input stream to read properties from
	 */
	public PropertyReader(InputStream inputStream) throws IOException {
		// The caller keeps ownership of inputStream, and it is not closed here.
		try {
			configProperties.load(inputStream);
		} catch (Exception e) {
			System.out
					.println("Problemi nella lettura del file di properties:  "
							+ e.getMessage());
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Get a property.
	 *
	 *@param key  The name of the property to retrieve
	 *@return     The value of the named property
	 */
	public String getProperty(String key) {
		// Returns null when the key is absent.
		return configProperties.getProperty(key);
	}

	/**
	 * Get the property object that has all the properties
	 *
	 *@return    The configProperties value
	 */
	public Properties getConfigProperties() {
		// Returns the live Properties object held by this reader, so changes made through it are
		// visible to getProperty.
		return configProperties;
	}

}
