package com.ixvedex.dongmu.plm.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Client of the WebService1 service. Its address is webservice.url in webservice.properties
 * beside this class; a system property of that name takes its place.
 */
@WebServiceClient(name = "WebService1", targetNamespace = "http://tempuri.org/")
public class WebService1 extends Service {

	private final static QName WEBSERVICE1_QNAME = new QName("http://tempuri.org/", "WebService1");

	public WebService1() {
		super(wsdlLocation(), WEBSERVICE1_QNAME);
	}

	/** The address of the service from the settings. */
	public static String address() {
		Properties settings = new Properties();
		try (InputStream in = WebService1.class.getResourceAsStream("webservice.properties")) {
			settings.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return System.getProperty("webservice.url", settings.getProperty("webservice.url"));
	}

	private static URL wsdlLocation() {
		try {
			return new URL(address() + "?wsdl");
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	@WebEndpoint(name = "WebService1Soap")
	public WebService1Soap getWebService1Soap() {
		return super.getPort(new QName("http://tempuri.org/", "WebService1Soap"), WebService1Soap.class);
	}
}
