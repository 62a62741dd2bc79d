package com.ixvedex.dongmu.plm.util;

import javax.swing.table.DefaultTableModel;

public class MyTableModel extends DefaultTableModel {

	public MyTableModel(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		// The column class comes from row 0, and a null there, or no row at all, reports String.
		Object o = getRowCount() == 0 ? null : getValueAt(0, columnIndex);
		if (o == null){ // 如果是null值，获取不到对象的Class对象
			return String.class;
		}
		// 根据列获取该列的值返回该值的Class对象
		return getValueAt(0, columnIndex).getClass();
	   
	}
	
	
	 @Override  
	    public boolean isCellEditable(int rowIndex, int columnIndex) { 
	        // No cell is ever editable.
	        return false;  
	    } 

}
