package com.ixvedex.dongmu.plm.util;

import java.util.Map;

/**
 * Holds a row number and a map from String to Integer. Each setter stores the given reference, and
 * each getter returns that same reference.
 */
public class ModelBean {
	
	
	 	private  Integer  RowNO;
	    
	    private Map<String, Integer> TypeMap;

		public Integer getRowNO() {
			return RowNO;
		}

		public void setRowNO(Integer rowNO) {
			RowNO = rowNO;
		}

		public Map<String, Integer> getTypeMap() {
			return TypeMap;
		}

		public void setTypeMap(Map<String, Integer> typeMap) {
			TypeMap = typeMap;
		}
	    
	    
	    

}
