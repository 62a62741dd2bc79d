/*
 * Field access binds helloWorldResult to the one child element of the HelloWorldResponse root. The
 * accessors read and write the field with no checks, so it stays null when the element is absent.
 */
package com.ixvedex.dongmu.plm.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The reply of the HelloWorld operation: one optional string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "helloWorldResult" })
@XmlRootElement(name = "HelloWorldResponse")
public class HelloWorldResponse {

	protected String helloWorldResult;

	public String getHelloWorldResult() {
		return helloWorldResult;
	}

	public void setHelloWorldResult(String value) {
		this.helloWorldResult = value;
	}
}
