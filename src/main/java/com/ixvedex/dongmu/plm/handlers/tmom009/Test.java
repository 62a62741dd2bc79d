/*
 * Standalone entry point that loads sql.properties from this package, prints every key and value,
 * and sends the CPTJSQL value to the getPersonInfoByPid web-service call. It then prints the reply
 * and turns each element of the returned JSON array into a TMomProductBean.
 */
package com.ixvedex.dongmu.plm.handlers.tmom009;

import com.ixvedex.dongmu.plm.bean.TMomProductBean;
import com.ixvedex.dongmu.plm.webservice.WebService1;
import com.ixvedex.dongmu.plm.webservice.WebService1Soap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class Test {

	public static void main(String[] args) {

		InputStream in = new BufferedInputStream(StatisticsDialog.class.getResourceAsStream("sql.properties"));
		Properties pro = new Properties();
		// If loading throws, the trace is printed and the run goes on with whatever was read, so
		// CPTJSQL may be null.
		try {
			pro.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 我们可以通过StringPropertyNames()方法将属性列表中所有的键及其值放入一个 Set 中，再返回
		// Set<String>数据类型。
		Iterator<String> iterator = pro.stringPropertyNames().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			System.out.println(key + ":" + pro.getProperty(key));
		}
		
		String sql=pro.getProperty("CPTJSQL");
		
		WebService1 factory = new WebService1();
		WebService1Soap webService1Soap = factory.getWebService1Soap();
		String searchResult = webService1Soap.getPersonInfoByPid(sql);
		
		System.out.println(searchResult);
		
		// The reply has to be JSON array text. Each element becomes a JSONObject, and its keys are
		// matched to TMomProductBean properties.
		JSONArray json=JSONArray.fromObject(searchResult);
		for(int i=0;i<json.size();i++)
		{
			JSONObject obj = JSONObject.fromObject(json.get(i));
			TMomProductBean bean = (TMomProductBean) JSONObject.toBean(obj, TMomProductBean.class);
			
		}

}
}
