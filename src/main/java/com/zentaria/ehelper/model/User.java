/*
 * A bean with one field, null until setAccount is called. App.isLoggedIn treats null or empty as
 * logged out.
 */
package com.zentaria.ehelper.model;

/**
 * The logged-in user, held in BaseApplication.loginUser. It carries the account only.
 */
public class User {

	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
