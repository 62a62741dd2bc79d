package com.ixvedex.dongmu.plm.webservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The SOAP port of the WebService1 service (namespace http://tempuri.org/).
 */
@WebService(name = "WebService1Soap", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({ ObjectFactory.class })
public interface WebService1Soap {

	/**
	 * Runs the SQL on the server and answers its rows as a JSON array of objects keyed by column.
	 */
	@WebMethod(action = "http://tempuri.org/getPersonInfoByPid")
	@WebResult(name = "getPersonInfoByPidResult", targetNamespace = "http://tempuri.org/")
	@RequestWrapper(localName = "getPersonInfoByPid", targetNamespace = "http://tempuri.org/", className = "com.ixvedex.dongmu.plm.webservice.GetPersonInfoByPid")
	@ResponseWrapper(localName = "getPersonInfoByPidResponse", targetNamespace = "http://tempuri.org/", className = "com.ixvedex.dongmu.plm.webservice.GetPersonInfoByPidResponse")
	String getPersonInfoByPid(@WebParam(name = "sql", targetNamespace = "http://tempuri.org/") String sql);
}
