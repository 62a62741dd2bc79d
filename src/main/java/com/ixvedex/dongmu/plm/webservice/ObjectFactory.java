package com.ixvedex.dongmu.plm.webservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ixvedex.dongmu.plm.webservice package.
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ixvedex.dongmu.plm.webservice
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link HelloWorldResponse }
     *
     */
    public HelloWorldResponse createHelloWorldResponse() {
        // Each call returns a new instance. Nothing is cached or shared between calls.
        return new HelloWorldResponse();
    }

    /**
     * Create an instance of {@link GetPersonInfoByPid }
     *
     */
    public GetPersonInfoByPid createGetPersonInfoByPid() {
        // The new request starts with sql null, so it is marshalled without an sql element until
        // setSql is given a value.
        return new GetPersonInfoByPid();
    }

    /**
     * Create an instance of {@link GetPersonInfoByPidResponse }
     *
     */
    public GetPersonInfoByPidResponse createGetPersonInfoByPidResponse() {
        return new GetPersonInfoByPidResponse();
    }

    /**
     * Create an instance of {@link HelloWorld }
     *
     */
    public HelloWorld createHelloWorld() {
        // HelloWorld has no fields, so this instance marshals to an empty HelloWorld element.
        return new HelloWorld();
    }

}
