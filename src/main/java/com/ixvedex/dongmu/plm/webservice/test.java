/*
 * Sends a product query through the SOAP service port, prints the returned text, then parses that
 * text as a JSON array into product beans.
 */
package com.ixvedex.dongmu.plm.webservice;

import com.ixvedex.dongmu.plm.bean.TMomProductBean;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class test {
	public static void main(String[] args) {
		WebService1 ws1 = new WebService1();
		WebService1Soap wss = ws1.getWebService1Soap();
		String sql="SELECT PUID, POBJECT_TYPE,PPA6,XH,KHMC,KHXMH,CPMC,KHTH,CLBZ,SJRY,CXYJ,ZXYJ,to_char(CJSJ,'yyyy-MM-DD HH24:MI:SS') as CJSJ  FROM TM2_PRODUCT WHERE 1=1";
		String result = wss.getPersonInfoByPid(sql);
		System.out.println(result);
		// Parsing assumes the reply is a JSON array string; other text makes json-lib throw.
		JSONArray json = JSONArray.fromObject(result);
		for (int i = 0; i < json.size(); i++) {
			JSONObject obj = JSONObject.fromObject(json.get(i));
			TMomProductBean bean = (TMomProductBean)JSONObject.toBean(obj, TMomProductBean.class);
		}
	}
}
