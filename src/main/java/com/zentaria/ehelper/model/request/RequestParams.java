/*
 * Plain holder for five optional string slots and a count, reached only through getters and
 * setters; unlike the other request types it is not Serializable.
 */
package com.zentaria.ehelper.model.request;

public class RequestParams {
	/**
	 * 第一
	 */
	private String first;
	/**
	 * 第二
	 */
	private String second;
	/**
	 * 第三
	 */
	private String third;
	/**
	 * 第四
	 */
	private String fourth;
	/**
	 * 最后一个
	 */
	private String last; 
	/**
	 * A primitive, so it starts at 0 and cannot be null; none of the string setters change it, so
	 * callers must set it themselves.
	 */
	private int count;
	public String getFirst() {
		return first;
	}



	public void setCount(int count) {
		this.count = count;
	}


	public void setFirst(String first) {
		this.first = first;
	}



	public String getSecond() {
		return second;
	}



	public void setSecond(String second) {
		this.second = second;
	}



	public String getThird() {
		return third;
	}



	public void setThird(String third) {
		this.third = third;
	}



	public String getFourth() {
		return fourth;
	}



	public void setFourth(String fourth) {
		this.fourth = fourth;
	}




	/**
	 * 个数
	 * <p>
	 * 默认0
	 * </p>
	 */
	public int getCount() {
		return count;
	}


	public void setLast(String last) {
		this.last = last;
	}



	public String getLast() {
		return last;
	}

	
}
