package com.ixvedex.dongmu.plm.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}getPersonInfoByPidResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getPersonInfoByPidResult"})
@XmlRootElement(name = "getPersonInfoByPidResponse")
public class GetPersonInfoByPidResponse {

    // Holds the reply as one string mapped to the optional getPersonInfoByPidResult element. If
    // the reply has no such element, this stays null, so callers should check it before parsing.
    protected String getPersonInfoByPidResult;

    /**
     * 获取getPersonInfoByPidResult属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetPersonInfoByPidResult() {
        return getPersonInfoByPidResult;
    }

    /**
     * 设置getPersonInfoByPidResult属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetPersonInfoByPidResult(String value) {
        this.getPersonInfoByPidResult = value;
    }

}
