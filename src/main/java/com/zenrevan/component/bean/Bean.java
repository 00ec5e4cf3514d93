/*
 * Plain value holder whose fields can be set through setters and read only from within the
 * package. Each value kind is kept four ways, as a primitive, a primitive array, a wrapper and a
 * wrapper array. Every combination of single or array, primitive or boxed can therefore be set on
 * its own. A code status and a registration number are held alongside these.
 */
package com.zenrevan.component.bean;

import com.zenrevan.component.code.ICode;
import com.zenrevan.component.value.RegistrationNumber;

public class Bean {
	String name;
	String[] aName;
	/**
	 * Primitive fields default to false or zero when never set, while wrapper fields stay null, so
	 * only the wrappers can tell an unset value apart from zero or false.
	 */
	boolean sex;
	boolean[] aSex;
	Boolean wSex;
	Boolean[] awSex;
	
	short size;
	short[] aSize;
	Short wSize;
	Short[] awSize;
	
	int age;
	int[] aAge;
	Integer wAge;
	Integer[] awAge;
	
	long page;
	long[] aPage;
	Long wPage;
	Long[] awPage;
	
	float tax;
	float[] aTax;
	Float wTax;
	Float[] awTax;
	
	double income;
	double[] aIncome;
	Double wIncome;
	Double[] awIncome;
	
	ICode status;
	/**
	 * Set through setRegistrationNumber, so the setter's property name differs from the field
	 * name.
	 */
	RegistrationNumber rn;
	
	/**
	 * Setters store the given reference as is, so arrays are shared with the caller rather than
	 * copied.
	 */
	public void setName(String name) { this.name = name; }
	public void setAName(String[] aName) { this.aName = aName; }
	
	public void setSex(boolean sex) { this.sex = sex; }
	public void setASex(boolean[] aSex) { this.aSex = aSex; }
	public void setWSex(Boolean wSex) { this.wSex = wSex; }
	public void setAwSex(Boolean[] awSex) { this.awSex = awSex; }
	
	public void setSize(short size) { this.size = size; }
	public void setASize(short[] aSize) { this.aSize = aSize; }
	public void setWSize(Short wSize) { this.wSize = wSize; }
	public void setAwSize(Short[] awSize) { this.awSize = awSize; }
	
	public void setAge(int age) { this.age = age; }
	public void setAAge(int[] aAge) { this.aAge = aAge; }
	public void setWAge(Integer wAge) { this.wAge = wAge; }
	public void setAwAge(Integer[] awAge) { this.awAge = awAge; }
	
	public void setPage(long page) { this.page = page; }
	public void setAPage(long[] aPage) { this.aPage = aPage; }
	public void setWPage(Long wPage) { this.wPage = wPage; }
	public void setAwPage(Long[] awPage) { this.awPage = awPage; }
	
	public void setTax(float tax) { this.tax = tax; }
	public void setATax(float[] aTax) { this.aTax = aTax; }
	public void setWTax(Float wTax) { this.wTax = wTax; }
	public void setAwTax(Float[] awTax) { this.awTax = awTax; }
	
	public void setIncome(double income) { this.income = income; }
	public void setAIncome(double[] aIncome) { this.aIncome = aIncome; }
	public void setWIncome(Double wIncome) { this.wIncome = wIncome; }
	public void setAwIncome(Double[] awIncome) { this.awIncome = awIncome; }
	
	public void setStatus(ICode status) { this.status = status; }
	
	public void setRegistrationNumber(RegistrationNumber rn) { this.rn = rn; }
}
