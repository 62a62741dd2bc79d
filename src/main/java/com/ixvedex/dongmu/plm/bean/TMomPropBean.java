package com.ixvedex.dongmu.plm.bean;

import java.util.Arrays;
import java.util.Date;

/**
 * One property: its metadata plus one value slot per type, scalar and array. Nothing ties propType
 * to which slot is filled, and several slots may be set at once. Readers must pick the slot
 * themselves.
 */
public class TMomPropBean {

	/**
	 * Defaults to false. Bean introspection sees this as property "notNull", because the getter is
	 * isNotNull() and the setter is setNotNull().
	 */
	private boolean isNotNull = false;// 是否是必填项
	/**
	 * Defaults to 0. This class enforces no meaning for the number.
	 */
	private int propType = 0;// 字段类型
	private String propDisName;// 属性显示名称
	private String propName;// 属性名称

	private String valueStr;// 属性值
	private Integer valueInt;
	private Double valueDouble;
	private Date valueDate;
	private Float valueFloat;

	private String[] valueStrs;// 属性值数组
	private Integer[] valueInts;
	private Double[] valueDoubles;
	private Date[] valueDates;
	private Float[] valueFloats;

	public String getPropDisName() {
		return propDisName;
	}

	public boolean isNotNull() {
		return isNotNull;
	}

	public void setNotNull(boolean isNotNull) {
		this.isNotNull = isNotNull;
	}

	public int getPropType() {
		return propType;
	}

	public void setPropType(int propType) {
		this.propType = propType;
	}

	public void setPropDisName(String propDisName) {
		this.propDisName = propDisName;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getValueStr() {
		return valueStr;
	}

	public void setValueStr(String valueStr) {
		this.valueStr = valueStr;
	}

	public Integer getValueInt() {
		return valueInt;
	}

	public void setValueInt(Integer valueInt) {
		this.valueInt = valueInt;
	}

	public Double getValueDouble() {
		return valueDouble;
	}

	public void setValueDouble(Double valueDouble) {
		this.valueDouble = valueDouble;
	}

	public Date getValueDate() {
		return valueDate;
	}

	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}

	public Float getValueFloat() {
		return valueFloat;
	}

	public void setValueFloat(Float valueFloat) {
		this.valueFloat = valueFloat;
	}

	public String[] getValueStrs() {
		return valueStrs;
	}

	public void setValueStrs(String[] valueStrs) {
		this.valueStrs = valueStrs;
	}

	public Integer[] getValueInts() {
		return valueInts;
	}

	public void setValueInts(Integer[] valueInts) {
		this.valueInts = valueInts;
	}

	public Double[] getValueDoubles() {
		return valueDoubles;
	}

	public void setValueDoubles(Double[] valueDoubles) {
		this.valueDoubles = valueDoubles;
	}

	public Date[] getValueDates() {
		return valueDates;
	}

	public void setValueDates(Date[] valueDates) {
		this.valueDates = valueDates;
	}

	public Float[] getValueFloats() {
		return valueFloats;
	}

	public void setValueFloats(Float[] valueFloats) {
		this.valueFloats = valueFloats;
	}

	/**
	 * Prints "TMom001PropBean" as its prefix instead of this class name, and leaves out isNotNull
	 * and propType. Null arrays print as "null".
	 */
	@Override
	public String toString() {
		return "TMom001PropBean [propDisName=" + propDisName + ", propName="
				+ propName + ", valueStr=" + valueStr + ", valueInt="
				+ valueInt + ", valueDouble=" + valueDouble + ", valueDate="
				+ valueDate + ", valueFloat=" + valueFloat + ", valueStrs="
				+ Arrays.toString(valueStrs) + ", valueInts="
				+ Arrays.toString(valueInts) + ", valueDoubles="
				+ Arrays.toString(valueDoubles) + ", valueDates="
				+ Arrays.toString(valueDates) + ", valueFloats="
				+ Arrays.toString(valueFloats) + "]";
	}

}
